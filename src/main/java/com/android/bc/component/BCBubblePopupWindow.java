/*
 * A focusable popup that wraps one child view in a BubbleLayout and places it next to an anchor
 * view. show measures the bubble, picks offsets and the leg direction from the gravity, and moves
 * the leg so it points at the anchor's center. Calling show while the popup is visible dismisses
 * it instead. setChildView must be called first, because the bubble layout exists only after that
 * call.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bc.library.component.BubbleLayout;

public class BCBubblePopupWindow extends PopupWindow {

    /**
     * Extra horizontal shift added to the bubble leg position computed in show.
     */
    private float triangleXOff = 0;

    private Context mContext;

    private BubbleLayout mBubbleLayout;

    public BCBubblePopupWindow(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(true);
    }

    public void setChildView(View child) {
        // Only the first call takes effect. Later children are ignored because the bubble already
        // exists.
        if(mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(mContext);
            mBubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            mBubbleLayout.addView(child);

            setContentView(mBubbleLayout);
        }
    }

    public void setIsHaveShadow(boolean isHaveShadow){
        mBubbleLayout.setIsNeedShadow(isHaveShadow);
    }

    public void show(View parent, int gravity, int screenWidth) {
        int location[] = new int[2];
        parent.getLocationOnScreen(location);
        if(!isShowing()) {
            int xOff = 0, yOff = 0;
            BubbleLayout.BubbleLegOrientation orientation;
            // Measured unconstrained so the bubble's natural size can be used before it is shown.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mBubbleLayout.measure(widthSpec, heightSpec);
            int childHeight = mBubbleLayout.getMeasuredHeight();
            int childWidth = mBubbleLayout.getMeasuredWidth();
            switch(gravity) {
                case Gravity.BOTTOM:
                // BOTTOM and any unlisted gravity show the popup below the anchor, with the leg on
                // the bubble's top edge.
                default:
                    yOff = 0;
                    orientation = BubbleLayout.BubbleLegOrientation.TOP;
                    break;
                case Gravity.RIGHT:
                case Gravity.END:

                    // Centers the bubble vertically on the anchor. With an anchor 100 high and a
                    // bubble 60 high, yOff is -50 - 30 = -80, which lifts the bubble from the
                    // anchor's bottom so its center lines up with the anchor's.
                    yOff = -parent.getHeight()/2 - childHeight/2;
                    Log.d(BCBubblePopupWindow.this.getClass().toString(), "show: yOff = " + yOff
                            + " parent.getHeight() = " + parent.getHeight() +
                            " childHeight / 2 = " + childHeight / 2);
                    orientation = BubbleLayout.BubbleLegOrientation.LEFT;
                    xOff = parent.getWidth();
                    break;
                case Gravity.TOP:
                    orientation = BubbleLayout.BubbleLegOrientation.BOTTOM;
                    // Moves up by the anchor height plus the bubble height, so the bubble's bottom
                    // edge sits on the anchor's top.
                    yOff = -parent.getHeight() - childHeight;
                    break;
            }
            // When the bubble would run past the screen, the leg moves right by the overflow. For
            // example, x 900, width 300, screen 1080 and anchor width 100 give 1200 - 1080 + 50 =
            // 170. Otherwise the leg sits at 50, the anchor's center.
            if (location[0] + childWidth > screenWidth) {
                mBubbleLayout.setBubbleParams(orientation,
                        location[0] + childWidth - screenWidth + parent.getWidth() / 2 + triangleXOff);
            } else {
                mBubbleLayout.setBubbleParams(orientation, parent.getWidth() / 2 + triangleXOff);
            }
            showAsDropDown(parent, xOff, yOff);
        }else{
            dismiss();
        }
    }

    public BubbleLayout getBubbleLayout() {
        return mBubbleLayout;
    }

    public float getTriangleXOff() {
        return triangleXOff;
    }

    public void setTriangleXOff(float triangleXOff) {
        this.triangleXOff = triangleXOff;
    }
}
