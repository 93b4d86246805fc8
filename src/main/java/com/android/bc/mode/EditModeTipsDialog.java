/*
 * Shows a full-screen, transparent help dialog whose layout includes sample action icons, with
 * three tip bubbles pointing at them. The bubbles are created and added in init, but they can only
 * be positioned once the dialog is on screen and its views have window coordinates. show therefore
 * registers a one-shot global layout listener before showing, and that listener calls
 * showBubbleView, which sets margins inside the content FrameLayout relative to the icons.
 */
package com.android.bc.mode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;

public class EditModeTipsDialog extends Dialog {
    private FrameLayout mContentView;
    private ModeSelectTipsView onBubbleView;
    private ModeSelectTipsView offBubbleView;
    private ModeSelectTipsView selectDeviceBubbleView;
    private ImageView onImageView;
    private ImageView offImageView;
    private ImageView selectDeviceImageView;
    private FrameLayout.LayoutParams onLayoutParams;
    private FrameLayout.LayoutParams offLayoutParams;
    private FrameLayout.LayoutParams selectDeviceLayoutParams;
    private TextView mButton;


    EditModeTipsDialog(Context context) {
        super(context);
        init();
    }

    /**
     * requestFeature has to come before setContentView; Android rejects feature requests after
     * content has been added.
     */
    private void init() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mContentView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.mode_tips_dialog_layout, null);
        setContentView(mContentView);
        if (getWindow() == null) {
            return;
        }
        // Transparent background with match_parent size makes the layout cover the whole window;
        // tapping outside or the button dismisses the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);

        // Bubbles are built in code and added after the inflated children, so they are drawn on
        // top of them.
        onBubbleView = new ModeSelectTipsView(getContext());
        offBubbleView = new ModeSelectTipsView(getContext());
        selectDeviceBubbleView = new ModeSelectTipsView(getContext());

        onImageView = (ImageView) mContentView.findViewById(R.id.edit_mode_action1);
        offImageView = (ImageView) mContentView.findViewById(R.id.edit_mode_action4);
        selectDeviceImageView = (ImageView) mContentView.findViewById(R.id.mode_describe_select_device_image_view);
        mButton = (TextView) mContentView.findViewById(R.id.mode_tips_button);

        onLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        offLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        selectDeviceLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        // Add the bubble views to the content view
        mContentView.addView(onBubbleView);
        mContentView.addView(offBubbleView);
        mContentView.addView(selectDeviceBubbleView);
        // The button's only action is to close the dialog.
        mButton.setOnClickListener((view) -> {
            dismiss();
        });
    }


    /**
     * Requires a finished layout: the coordinates and sizes it reads are 0 before the first layout
     * pass.
     */
    private void showBubbleView() {
        int[] parentPoint = new int[2];
        // The content view's window position is used as the origin, because the margins are
        // relative to this FrameLayout.
        mContentView.getLocationInWindow(parentPoint);
        initLocationOfBubbleView(onImageView,
                onLayoutParams,
                onBubbleView,
                com.mcu.bralerex.R.string.common_view_on_button,
                BubbleLayout.BubbleLegOrientation.BOTTOM,
                parentPoint[1],
                parentPoint[0]);
        initLocationOfBubbleView(offImageView,
                offLayoutParams,
                offBubbleView,
                com.mcu.bralerex.R.string.common_view_off_full,
                BubbleLayout.BubbleLegOrientation.BOTTOM,
                parentPoint[1],
                parentPoint[0]);

        // The select-device bubble sits below its icon rather than above it, with its leg pointing
        // up.
        int[] parentSelectPoint = new int[2];
        selectDeviceImageView.getLocationInWindow(parentSelectPoint);
        // Gap in pixels between the bottom of the icon and the top of the bubble.
        int padding = 10;
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        selectDeviceBubbleView.setText(Utility.getResString(com.mcu.bralerex.R.string.device_scene_help_page_scene_select_device));
        selectDeviceBubbleView.measure(wSpec, hSpec);
        int width = selectDeviceBubbleView.getMeasuredWidth();
        // Centres the bubble horizontally on the icon. Example: icon x 300, parent x 0, icon width
        // 40, bubble width 100 gives 300 + 20 - 50 = 270.
        selectDeviceLayoutParams.leftMargin = (parentSelectPoint[0] - parentPoint[0]) + (int) (selectDeviceImageView.getWidth() / 2f) - (int) (width / 2f);
        // Places the bubble's top just below the icon: icon y + icon height - parent y + 10.
        selectDeviceLayoutParams.topMargin = parentSelectPoint[1] + selectDeviceImageView.getMeasuredHeight() - parentPoint[1] + padding;
        selectDeviceBubbleView.setLayoutParams(selectDeviceLayoutParams);
        selectDeviceBubbleView.setBubbleParams(BubbleLayout.BubbleLegOrientation.TOP,
                (int) (width / 2f));
    }


    /**
     * Positions a bubble above an icon, centred horizontally, with its leg at the bubble's
     * horizontal centre. parentX and parentY are the content view's window coordinates.
     */
    private void initLocationOfBubbleView(ImageView imageView,
                                          FrameLayout.LayoutParams layoutParams,
                                          ModeSelectTipsView tipsView,
                                          int resId,
                                          BubbleLayout.BubbleLegOrientation orientation,
                                          int parentY,
                                          int parentX) {
        int[] currentPoint = new int[2];
        imageView.getLocationInWindow(currentPoint);
        // An UNSPECIFIED measure gives the bubble's natural size for its text, which the margin
        // arithmetic needs before the bubble is laid out.
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tipsView.setText(Utility.getResString(resId));
        tipsView.measure(wSpec, hSpec);
        int height = tipsView.getMeasuredHeight();
        int width = tipsView.getMeasuredWidth();
        layoutParams.leftMargin = (currentPoint[0] - parentX) + (int) (imageView.getWidth() / 2f) - (int) (width / 2f);
        // Puts the bubble's bottom edge on the icon's top edge. Example: icon y 500, bubble height
        // 80, parent y 0 gives a topMargin of 420.
        layoutParams.topMargin = currentPoint[1] - height - parentY;
        tipsView.setLayoutParams(layoutParams);
        tipsView.setBubbleParams(orientation,
                (int) (width / 2f));
    }

    /**
     * The listener is added before super.show so the first layout of the dialog triggers the
     * bubble positioning.
     */
    @Override
    public void show() {
        ViewTreeObserver viewTreeObserver = mContentView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showBubbleView();
                ViewTreeObserver currentObserver = mContentView.getViewTreeObserver();
                // Removes itself after the first run so later layouts, including the ones caused
                // by setting the bubbles' layout params, do not position them again; an observer
                // that is no longer alive is skipped.
                if (currentObserver.isAlive()) {
                    currentObserver.removeOnGlobalLayoutListener(this);
                }
            }
        });
        super.show();
    }

}
