/*
 * Shows a popup that wraps a description layout in a rounded, shadowed bubble and displays it
 * above an anchor view with the bubble's leg pointing at it. Calling show opens the popup when it
 * is hidden and dismisses it when it is showing. The bubble is built once, in the constructor,
 * through setChildView.
 */
package com.android.bc.mode;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;

public class ModeOperateDescriptionPopupWindow extends PopupWindow
{

    private View modeOperateDescriptionLayout;
    private Context context;
    private BubbleLayout bubbleLayout;

    public ModeOperateDescriptionPopupWindow(Context context)
    {
        super();
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // With clipping off, the popup may extend past the screen edges, which the upward offset
        // in show can require.
        this.setClippingEnabled(false);
        modeOperateDescriptionLayout =
            LayoutInflater.from(context).inflate(R.layout.mode_operate_description_layout, null);
        setChildView(modeOperateDescriptionLayout);
    }

    public void setChildView(View view)
    {
        // Only the first call builds the bubble. Later calls, including with a different view,
        // change nothing.
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(context);
            bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            bubbleLayout.setBgColor(
                Utility.getIsNightMode() ? 0xff424242 : 0xFFFFFFFF);
            bubbleLayout.setRadius(Utility.dip2px(6));
            bubbleLayout.addView(view);
            bubbleLayout.setIsNeedShadow(true, 3, 3);
            this.setContentView(bubbleLayout);
        }
    }

    public void show(View view)
    {
        if (!this.isShowing()) {
            int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
            // Measured with UNSPECIFIED specs so the popup's natural height is known before it is
            // placed.
            modeOperateDescriptionLayout.measure(width, height);
            int measuredHeight = modeOperateDescriptionLayout.getMeasuredHeight();
            bubbleLayout.setIsNeedShadow(true, 3, 3);
            if (view == null) {
                return;
            }
            if (bubbleLayout == null) {
                return;
            }
            // The leg sits at the bubble's bottom, half the anchor's width in from the left. The x
            // offset is 0, so the bubble starts at the anchor's left edge. The y offset lifts the
            // popup by the anchor's height plus its own height: a 40 px anchor and 100 px content
            // give -140, so the popup's bottom meets the anchor's top.
            bubbleLayout
                .setBubbleParams(BubbleLayout.BubbleLegOrientation.BOTTOM, view.getWidth() / 2);
            // show the bubble above the anchor view
            this.showAsDropDown(view, 0, -view.getHeight() - measuredHeight);
            Log.d(getClass().toString(), "show: width =" + view.getWidth());
        } else {
            // A second call while visible closes the popup, which makes show a toggle.
            this.dismiss();
        }
    }
}
