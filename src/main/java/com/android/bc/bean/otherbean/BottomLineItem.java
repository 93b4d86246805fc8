/*
 * Lets a row item store whether a bottom line is shown, through a setter and a matching getter.
 */
package com.android.bc.bean.otherbean;

public interface BottomLineItem
{
    void setHasBottomLine(boolean isShowBottomLine);

    boolean isHasBottomLine();
}
