/*
 * Shows a ModeEditView inside a rounded bubble as a focusable popup placed above an anchor view,
 * with the bubble's leg on its bottom edge. The constructor gives the ModeEditView a dismiss
 * callback that closes this popup, so a tap on either of its buttons closes the popup before the
 * caller's delegate runs. show acts as a toggle: calling it while the popup is visible dismisses
 * it instead.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;

public class ModeEditPopupWindow extends PopupWindow {
    private BubbleLayout mBubbleLayout;
    private Context context;
    private ModeEditView modeEditView;

    private static final int LEFT_OFF = 15;

    public ModeEditPopupWindow(Context context, ModeEditView.ModeEditViewDelegate delegate){
        super();
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // Disabling clipping lets the popup extend past the screen edges, which the negative
        // offsets in show can require.
        setClippingEnabled(false);

        modeEditView = new ModeEditView(context, delegate, new ModeEditView.PopupWindowDelegate() {
            @Override
            public void onDismiss() {
                ModeEditPopupWindow.this.dismiss();
            }
        });
        setChildView(modeEditView);
    }

    /**
     * Only the first call has an effect; once the bubble exists, later views are ignored. The
     * bubble's fill follows night mode: dark grey at night, white otherwise.
     */
    public void setChildView(View view) {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(context);
            mBubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            mBubbleLayout.setBgColor(Utility.getIsNightMode() ? 0xff424242 : 0xffffffff);
            mBubbleLayout.setRadius(Utility.dip2px(6f));
            mBubbleLayout.addView(view);
            mBubbleLayout.setIsNeedShadow(true, 3, 3);
            setContentView(mBubbleLayout);
        }
    }


    public void show(View anchorView){
        if (!isShowing()) {
            // The content has not been laid out yet, so it is measured with UNSPECIFIED specs to
            // get its natural size for positioning.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            modeEditView.measure(w, h);
            int height = modeEditView.getMeasuredHeight();
            int width = modeEditView.getMeasuredWidth();
            mBubbleLayout.setIsNeedShadow(true);
            mBubbleLayout.setBubbleParams(BubbleLayout.BubbleLegOrientation.BOTTOM, width/2);
            // The x offset centres the popup over the anchor, and the y offset lifts it by the
            // anchor height plus the popup height so it sits just above. For example, popup width
            // 200 and anchor width 100 give an x offset of -50; the leg at width/2 then points at
            // the anchor's middle.
            this.showAsDropDown(anchorView, -(width - anchorView.getWidth())/2, - anchorView.getHeight() - height);
        } else {
            dismiss();
        }
    }

}
