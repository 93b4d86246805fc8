/*
 * Describes a detection area as width, height and a boolean mask.
 */
package com.android.bc.bean.channel;

public interface IDetectArea {
    int getScopeWidth();

    int getScopeHeight();

    boolean[] getScopeMask();
}
