/*
 * Lets a list item record and report whether it draws a bottom line.
 */
package com.android.bc.deviceList.bean;

public interface BottomLineItem
{
    void setHasBottomLine(boolean hasBottomLine);
    boolean isHasBottomLine();
}
