/*
 * Stand-in for android.support.v4.view.PagerAdapter (support-core-ui, excluded from the build): the served
 * material-calendarview 1.4.3's month adapter extends it; AndroidX's PagerAdapter does the work.
 */
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
