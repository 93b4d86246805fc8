/*
 * Shows a small bubble-shaped popup with cruise and delete actions placed above an anchor view.
 * The constructor inflates the layout, wires both buttons to the listener, and wraps the content
 * in a BubbleLayout that becomes the window's content. show measures that content to place the
 * popup and its pointer leg relative to the anchor; calling it while the popup is showing
 * dismisses it instead.
 */
package com.android.bc.player.consolefragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;

public class CruisePopupWindow extends PopupWindow {
    private final View contentView;
    private final Context context;
    private BubbleLayout bubbleLayout;
    private CruisePopupWindowListener listener;

    public CruisePopupWindow(Context mContext, CruisePopupWindowListener listener){
        this.context = mContext;
        this.listener = listener;
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // Disabling clipping lets the negative offsets in show push the window past the screen
        // bounds rather than being clamped.
        this.setClippingEnabled(false);
        contentView = View.inflate(mContext, R.layout.ptz_cruise_pop_layout,null);
        this.initView(contentView);
        setChildView(contentView);

    }

    private void initView(View v){
        TextView cruiseButton = v.findViewById(R.id.ptz_pop_cruise);
        TextView deleteButton = v.findViewById(R.id.ptz_pop_delete);

        // Each action notifies the listener before dismissing, so listener must be non-null by the
        // time either button is tapped.
        cruiseButton.setOnClickListener(clickedView -> {
            listener.onClickCruiseButton();
            dismiss();
        });

        deleteButton.setOnClickListener(clickedView -> {
            listener.onClickDeleteButton();
            dismiss();
        });

    }

    public void setChildView(View childView) {
        // Only the first call builds the bubble; later calls leave the existing content unchanged.
        // The bubble colour is chosen from night mode when it is built.
        if (bubbleLayout == null){
            bubbleLayout = new BubbleLayout(context);
            bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            bubbleLayout.setBgColor(Utility.getIsNightMode()?0xff424142:0xFFFFFFFF);
            bubbleLayout.setRadius(Utility.dip2px( 6));
            bubbleLayout.addView(childView);
            this.setContentView(bubbleLayout);
        }
    }

    public void show(View mAnchorView) {
        if (!(this.isShowing())) {
            int widHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hei = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The content is measured with unspecified specs because it has not been laid out
            // before the first show.
            contentView.measure(widHeight, hei);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();

            bubbleLayout.setIsNeedShadow(true);
            bubbleLayout.setBubbleParams(BubbleLayout.BubbleLegOrientation.BOTTOM, width-mAnchorView.getWidth()/2);
            // The offsets put the popup above the anchor with their right edges aligned. For
            // content 200x80 and an anchor 40x40, the x offset is -160 and the y offset is -120,
            // which lifts the popup from below the anchor to sit on top of it. The leg sits 180
            // from the left edge, over the anchor's centre.
            this.showAsDropDown(mAnchorView, -(width - mAnchorView.getWidth()), - (height + mAnchorView.getHeight()));
        } else {
            this.dismiss();
        }
    }
    
    public void setListener(CruisePopupWindowListener listener) {
        this.listener = listener;
    }

    public interface CruisePopupWindowListener{
        void onClickCruiseButton();

        void onClickDeleteButton();

    }
}
