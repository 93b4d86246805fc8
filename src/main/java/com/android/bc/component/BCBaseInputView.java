/*
 * Base view for input fields: it inflates a shared layout holding a content container, a bottom
 * line, an error row and a tips button. showError makes the error row visible, sets its text and
 * turns the line red; hideError hides the row and restores a divider colour chosen for day or
 * night mode. The tips button appears only when setIsCanShowTipsButton has enabled it and the
 * showError call also asks for it. Tapping the button opens a bubble popup under it, sized against
 * the screen of the Activity found by unwrapping the view's context.
 */
package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class BCBaseInputView extends LinearLayout implements InputErrorTipsInterface {

    protected LinearLayout mContainer;
    protected View mLine;
    protected View mErrorLl;
    protected TextView mErrorTv;
    protected View mRelativeLayout;
    protected View mTipsButton;
    /**
     * Gate for the tips button; it is false after construction and changed only by
     * setIsCanShowTipsButton.
     */
    protected boolean mIsCanShowTipsButton;
    protected String mBubbleTipString;

    /**
     * Created on the first tap and reused afterwards, together with its text view mBubbleTipTv.
     */
    protected BCBubblePopupWindow mTipsBubbleWindow;
    protected TextView mBubbleTipTv;

    public BCBaseInputView(Context context) {
        super(context);
        mIsCanShowTipsButton = false;
        // init must run before initListener, since the listener is attached to mTipsButton found
        // in init.
        init(context);
        initListener();
    }

    public BCBaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsCanShowTipsButton = false;
        init(context);
        initListener();
    }

    public BCBaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsCanShowTipsButton = false;
        init(context);
        initListener();
    }

    private void init(Context context){
        // With attachToRoot true the layout's children are added to this view and the returned
        // root is this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.base_input_layout, this, true);
        mContainer = root.findViewById(R.id.base_input_container_layout);
        mLine = root.findViewById(R.id.input_bottom_line);
        mErrorLl = root.findViewById(R.id.error_tip);
        mErrorTv = root.findViewById(R.id.tv_tip);
        mRelativeLayout = root.findViewById(R.id.rl_bottom);
        mTipsButton = root.findViewById(R.id.tips_button);
    }

    private void initListener() {
        mTipsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowErrorBubbleTips();
            }
        });
    }

    @Override
    public void onShowErrorBubbleTips() {
        Context context = getContext();
        Activity activity;
        try {
            // The context can be a wrapper rather than the Activity itself, so wrappers are
            // unwrapped to reach it.
            activity = findActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // With no Activity in the context chain, no bubble is shown.
        if (activity == null) {
            return;
        }

        WindowManager windowManager = activity.getWindowManager();
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);
        // Screen width in pixels from the default display, passed to show together with the anchor
        // and gravity.
        int screenWidth = point.x;

        // The bubble is built once; its text is set to the current tip string on each show.
        if (mTipsBubbleWindow == null) {
            mTipsBubbleWindow = new BCBubblePopupWindow(getContext());
            View view = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.edit_bubble_tips_layout, mTipsBubbleWindow.getBubbleLayout(), false);
            TextView videoSourceTipTv = view.findViewById(R.id.edit_bubble_tips_tv);
            mBubbleTipTv = videoSourceTipTv;
            mTipsBubbleWindow.setChildView(view);
            mTipsBubbleWindow.getBubbleLayout().setRadius(Utility.getResDimention(R.dimen.dp_10));
        }
        mBubbleTipTv.setText(mBubbleTipString);
        // Offset is half the button's measured width minus half its height, e.g. a 48 by 24 px
        // button gives 24 - 12 = 12.
        mTipsBubbleWindow.setTriangleXOff(mTipsButton.getMeasuredWidth() / 2 - mTipsButton.getMeasuredHeight() / 2);
        mTipsBubbleWindow.show(mTipsButton, Gravity.BOTTOM, screenWidth);
    }

    @Override
    public void setIsCanShowTipsButton(boolean isCanShowTipsButton, @Nullable String bubbleTipString) {
        // The string may be null. It is read each time the bubble is shown.
        mBubbleTipString = bubbleTipString;
        mIsCanShowTipsButton = isCanShowTipsButton;
    }

    /**
     * Walks the getBaseContext chain. It returns the first Activity found, or null once the chain
     * reaches a context that is not a ContextWrapper.
     */
    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * This form always hides the tips button.
     */
    public void showError(String error) {
        mErrorLl.setVisibility(View.VISIBLE);
        mErrorTv.setText(error);
        showOrHideTipsButton(false);
        mLine.setBackgroundResource(R.color.common_red_text);    //set line red
    }

    /**
     * Same as the string form, but the text comes from a string resource id.
     */
    public void showError(int errorId) {
        mErrorLl.setVisibility(View.VISIBLE);
        mErrorTv.setText(errorId);
        showOrHideTipsButton(false);
        mLine.setBackgroundResource(R.color.common_red_text);     // red
    }

    /**
     * The button shows only if it is also enabled by mIsCanShowTipsButton.
     */
    public void showError(String error, boolean isTipsButtonShow) {
        mErrorLl.setVisibility(View.VISIBLE);
        mErrorTv.setText(error);
        showOrHideTipsButton(isTipsButtonShow);
        mLine.setBackgroundResource(R.color.common_red_text);    //set line red
    }

    /**
     * Leaves the tips button's visibility as it is.
     */
    public void hideError() {
        mErrorLl.setVisibility(View.GONE);
        mErrorTv.setText("");
        mLine.setBackgroundResource(Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider_e1e1e1);
    }

    public boolean isShowingError() {
        return mErrorLl.getVisibility() == View.VISIBLE;
    }

    /**
     * Both the enable flag and the caller's request must be true; otherwise the button is GONE.
     */
    protected void showOrHideTipsButton(boolean isShow) {
        if (mIsCanShowTipsButton && isShow) {
            mTipsButton.setVisibility(VISIBLE);
        } else {
            mTipsButton.setVisibility(GONE);
        }
    }
}
