/*
 * Stand-in for android.support.v4.util.SparseArrayCompat (support-compat, excluded from the build): the served
 * material-calendarview 1.4.3 caches its days in one; AndroidX's SparseArrayCompat does the work.
 */
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
