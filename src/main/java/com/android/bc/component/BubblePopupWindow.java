/*
 * Shows a pop-up bubble next to an anchor view, with the bubble's leg pointing at the centre of
 * the anchor. setBubbleView must be called first. It wraps the content in a BubbleLayout once, and
 * show() uses that layout without a null check. show() works as a toggle: if the pop-up is already
 * open, it closes it. Otherwise it measures the content and shifts it sideways so it stays 10dp
 * inside the parent width. It then moves the leg by the same shift and places the window above or
 * below the anchor.
 */
package com.android.bc.component;

import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;
import com.bc.library.component.BubbleLayout.BubbleLegOrientation;

public class BubblePopupWindow extends PopupWindow {
    private Context context;
    private BubbleLayout bubbleView;
    private boolean mIsNeedShadow = false;
    /**
     * Screen y of the window from the last show() call; getmY() returns it.
     */
    private int yPosition;

    public BubblePopupWindow(Context context) {
        this.context = context;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Only the first call has any effect; later content views are ignored. setIsNeedShadow must be
     * called before this, because the shadow flag is copied into the layout only here.
     */
    public void setBubbleView(View contentView) {
        if (bubbleView == null) {
            bubbleView = new BubbleLayout(context);
            bubbleView.setIsNeedShadow(mIsNeedShadow);
            bubbleView.setBackgroundColor(Color.TRANSPARENT);
            bubbleView.addView(contentView);
            setContentView(bubbleView);
        }
    }

    /**
     * show BubblePop
     *
     * @param anchor   show on this view
     * @param gravtiy  show position, TOP || BOTTOM
     * @param window:  MainWindow
     * @param parentW: width of MainWindow
     */
    public void show(View anchor, int gravtiy, Window window, int parentW, int offsetX, View contentView) {
        // A call while the pop-up is open dismisses it instead of showing it.
        if (!isShowing()) {
            int anchorLoc[] = new int[2];
            anchor.getLocationOnScreen(anchorLoc);
            int offset = 0;

            contentView.measure(makeMeasureSpec(0, UNSPECIFIED),
                    makeMeasureSpec(0, UNSPECIFIED));
            int contentWidth = contentView.getMeasuredWidth();
            // TOP puts the bubble above the anchor, so the leg points down; BOTTOM does the
            // opposite. Any other gravity keeps LEFT, and nothing is shown.
            BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
            if (gravtiy == Gravity.TOP) {
                orientation = BubbleLegOrientation.BOTTOM;
            } else if (gravtiy == Gravity.BOTTOM) {
                orientation = BubbleLegOrientation.TOP;
            }
            // get the center position of anchor
            int anchorCenter = anchorLoc[0] + anchor.getWidth() / 2;
            int padding = (int) Utility.dip2px(10);
            int sidePadding = padding;
            // Example: padding 30 px, anchorCenter 100, contentWidth 400. 100 - 200 = -100 is
            // below 30, so offset = 130. The right-hand check, 300 > parentW - 30, fails for
            // parentW 1080. If both sides overflow, the right-hand value wins.
            if (anchorCenter - contentWidth / 2 < sidePadding) {
                offset = -(anchorCenter - contentWidth / 2 - sidePadding);
            }
            if (anchorCenter + contentWidth / 2 > parentW - sidePadding) {
                offset = parentW - sidePadding - (anchorCenter + contentWidth / 2);
            }
            // get the x-position of popupWindow
            int x = (anchorCenter + offset) - parentW / 2;
            // The leg sits at the content's half width minus the shift, so it stays under the
            // anchor centre. In the example it sits 200 - 130 = 70 px from the bubble's left edge,
            // which is 30 + 70 = 100 on screen.
            bubbleView.setBubbleParams(orientation, contentWidth / 2.0f - offset);
            if (gravtiy == Gravity.TOP) {
                // get top to show
                yPosition = anchorLoc[1] - getMeasureHeight();
                showAtLocation(window.getDecorView(), Gravity.TOP, x, yPosition);
            } else if (gravtiy == Gravity.BOTTOM) {
                yPosition = anchorLoc[1] + anchor.getMeasuredHeight();
                showAtLocation(window.getDecorView(), Gravity.TOP, x, yPosition);
            }
        } else {
            dismiss();
        }

    }

    public int getMeasureHeight() {
        // A measure spec of 0 is UNSPECIFIED, so the height is the content's natural height.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }

    public void setParam(int widthSize, int heightSize) {
        setWidth(widthSize);
        setHeight(heightSize);
    }

    public void setBgColor(int color) {
        bubbleView.setBgColor(color);
    }

    public BubbleLayout getBubbleView() {
        return bubbleView;
    }

    public int getmY() {
        return yPosition;
    }

    public void setIsNeedShadow(boolean needShadow) {
        mIsNeedShadow = needShadow;
    }
}
