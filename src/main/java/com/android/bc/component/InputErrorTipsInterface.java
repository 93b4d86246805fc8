/*
 * Callbacks to show an input error bubble and toggle its tips button.
 */
package com.android.bc.component;

public interface InputErrorTipsInterface
{
    void onShowErrorBubbleTips();

    void setIsCanShowTipsButton(boolean isShow, String bundleData);
}
