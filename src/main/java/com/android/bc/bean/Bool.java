/*
 * Byte, int and bitmap encodings of false and true; the bitmap true is -1, with every bit set.
 */
package com.android.bc.bean;

public class Bool {
    public final static byte BYTE_FALSE = 0;
    public final static byte BYTE_TRUE = 1;

    public final static int BITMAP_FALSE =  0;
    public final static int BITMAP_TRUE =  -1;

    public final static int INT_FALSE =  0;
    public final static int INT_TRUE =  1;
}
