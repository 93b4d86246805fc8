/*
 * A focusable popup that shows a drag-mode hint, wrapped in a rounded gray BubbleLayout, placed to
 * the left of an anchor view. The constructor inflates the hint layout and wraps it once; show
 * then works as a toggle. When the popup is hidden, show picks the GIF background, measures the
 * content and the anchor, and posts the display 800 ms later. When it is already showing, show
 * dismisses it.
 */
package com.android.bc.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;

import pl.droidsonroids.gif.GifImageView;

public class DragModePopupWindow extends PopupWindow {

    private final View contentView;
    private final Context context;
    private BubbleLayout bubbleLayout;

    public DragModePopupWindow(Context context) {
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setClippingEnabled(false);

        contentView =
            View.inflate(context, R.layout.fish_eye_popup_window_layout, null);

        setChildView(contentView);
    }

    /**
     * Only the first call has any effect: once bubbleLayout exists, later child views are ignored,
     * so the view passed by the constructor stays the content.
     */
    public void setChildView(View childView){
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(context);
            bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            bubbleLayout.setBgColor(Utility.getResColor(com.mcu.bralerex.R.color.gray_10));
            bubbleLayout.setRadius(Utility.dip2px(12f));
            bubbleLayout.addView(childView);
            this.setContentView(
                bubbleLayout);
        }
    }

    public void show(View anchor, boolean top, boolean isBox) {
        if (!isShowing()) {
            GifImageView gif = contentView.findViewById(R.id.drag_mode_gif_view);
            if (gif!=null){
                gif.setBackgroundResource(
                    isBox?com.mcu.bralerex.R.drawable.dargmode_tips_2:com.mcu.bralerex.R.drawable.dargmode_tips);
            }
            // Unspecified specs measure the content and the anchor at their natural sizes, since
            // neither may be laid out yet; w and h are read now and captured by the delayed task.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(widthSpec, heightSpec);
            anchor.measure(widthSpec, heightSpec);
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            bubbleLayout.setIsNeedShadow(true);
            bubbleLayout.setBubbleParams(BubbleLayout.BubbleLegOrientation.RIGHT, 0);
            // isShowing stays false until this task runs, so a second show call within the 800 ms
            // posts another show instead of dismissing.
            UIHandler.postDelayed(()->{
                if (top) {
                    // An x offset of -w puts the popup's right edge on the anchor's left edge,
                    // where the right-pointing leg sits. For y, h = 200 and anchor height 60 give
                    // -100 - 30 = -130, which centers the popup on the anchor; the other branch
                    // uses 60/3 = 20, giving -120, so it sits 10 px lower.
                    this.showAsDropDown(anchor, -w,-h/ 2 - anchor.getMeasuredHeight()/ 2);
                } else {
                    this.showAsDropDown(anchor, -w ,-h/ 2 - anchor.getMeasuredHeight()/ 3);
                }
            },800);
        } else {
            this.dismiss();
        }
    }
}
