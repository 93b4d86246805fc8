/*
 * Builds a drop-down bubble with four mode icons and reports the tapped icon through
 * NvrModeSelectListener. The constructor inflates the layout, picks day or night artwork, attaches
 * click handling and wraps the content in a rounded, shadowed BubbleLayout. show() measures the
 * content, so the bubble's pointer and the horizontal offset can center the popup under the
 * anchor; calling it while the popup is open closes it instead. Each icon tap fires the matching
 * callback and then dismisses the popup.
 */
package com.android.bc.deviceList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.bc.R;
import com.bc.library.component.BubbleLayout;
import com.android.bc.util.Utility;

public class NvrModePopupWindow extends PopupWindow implements View.OnClickListener {

    private final View contentView;
    private BubbleLayout bubbleLayout;

    private final Context context;

    private ImageView modeTypeOne;
    private ImageView modeTypeTwo;
    private ImageView modeTypeThree;
    private ImageView modeTypeFour;

    private NvrModeSelectListener listener;


    /**
     * The order matters: initListener needs the views that initView finds, and setChildView wraps
     * the same inflated content.
     */
    @SuppressLint("CutPasteId")
    public NvrModePopupWindow(Context context, NvrModeSelectListener listener) {
        this.context = context;
        this.listener = listener;

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(false);
        // With clipping disabled, the popup may extend past the screen edges instead of being
        // shifted back inside.
        setClippingEnabled(false);
        contentView = View.inflate(context, R.layout.nvr_mode_popup_window_layout, null);

        initView(contentView);
        initListener();
        setChildView(contentView);
    }

    private void initView(View contextView) {
        modeTypeOne = contextView.findViewById(R.id.nvr_mode_1);
        // The night-mode flag is read once here, so the artwork does not change while this popup
        // instance exists.
        modeTypeOne.setImageResource(Utility.getIsNightMode() ? R.drawable.devices_channel_black_1 : R.drawable.devices_channel_1);
        modeTypeTwo = contextView.findViewById(R.id.nvr_mode_2);
        modeTypeTwo.setImageResource(Utility.getIsNightMode() ? R.drawable.devices_channel_black_2 : R.drawable.devices_channel_2);
        modeTypeThree = contextView.findViewById(R.id.nvr_mode_3);
        modeTypeThree.setImageResource(Utility.getIsNightMode() ? R.drawable.devices_channel_black_3 : R.drawable.devices_channel_3);
        modeTypeFour = contextView.findViewById(R.id.nvr_mode_4);
        modeTypeFour.setImageResource(Utility.getIsNightMode() ? R.drawable.devices_channel_black_4 : R.drawable.devices_channel_4);
    }

    private void initListener() {
        modeTypeOne.setOnClickListener(this);
        modeTypeTwo.setOnClickListener(this);
        modeTypeThree.setOnClickListener(this);
        modeTypeFour.setOnClickListener(this);
    }

    public void setChildView(View contentView) {
        // The content is wrapped only once; later calls leave the existing bubble and its content
        // unchanged.
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(context);
            bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            // The bubble fill is opaque dark grey in night mode and opaque white otherwise, while
            // the view's own background stays transparent.
            bubbleLayout.setBgColor(Utility.getIsNightMode() ? 0XFF424242 : 0XFFFFFFFF);
            bubbleLayout.setRadius(Utility.dip2px(6));
            bubbleLayout.addView(contentView);
            bubbleLayout.setIsNeedShadow(true, 3, 3);
            setContentView(bubbleLayout);
        }

    }

    public void show(View view) {
        if (!isShowing()) {
            // Measuring with UNSPECIFIED specs gives the content's natural width before it is
            // shown, because the popup has not yet been laid out.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = contentView.getMeasuredWidth();
            bubbleLayout.setIsNeedShadow(true);
            // The pointer sits at half the content width, so it points at the middle of the popup,
            // which the offset below lines up with the anchor's center.
            bubbleLayout.setBubbleParams(BubbleLayout.BubbleLegOrientation.TOP, measuredWidth / 2);
            // Shifts by half the width difference to centre the popup under the anchor. E.g.
            // 300 px content under a 100 px anchor gives x offset -100. Narrower content shifts
            // rightward.
            showAsDropDown(view, (view.getWidth() - measuredWidth) / 2, 0);
        } else {
            // Repeated calls toggle the popup, so a second tap on the anchor closes it.
            dismiss();
        }
    }

    public void setListener(NvrModeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each icon maps to exactly one callback, which runs before the dismiss; the listener must
        // be non-null when an icon is tapped.
        if (v == modeTypeOne) {
            listener.onSelectModeOne();
            this.dismiss();
        }
        if (v == modeTypeTwo) {
            listener.onSelectModeTwo();
            this.dismiss();
        }
        if (v == modeTypeThree) {
            listener.onSelectModeThree();
            this.dismiss();
        }
        if (v == modeTypeFour) {
            listener.onSelectModeFour();
            this.dismiss();
        }
    }

    public interface NvrModeSelectListener {
        void onSelectModeOne();

        void onSelectModeTwo();

        void onSelectModeThree();

        void onSelectModeFour();
    }

}
