/*
 * Runs a guided tip overlay in stages: a delayed animation, then a step-one bubble, then a
 * step-two bubble that holds three pointer tips aimed at the on, off and select-device icons.
 * showAnimationView waits for one layout pass before starting the animation. The animation's
 * next-step click calls showStepOne, the step-one button calls showStepTwo, and the step-two
 * button hides this whole view. showStepTwo waits for the next layout and then calls show().
 * show() turns the icons' on-screen coordinates into margins inside mStepTwoBubbleView, so these
 * calls work only after the views involved have been laid out.
 */
package com.android.bc.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.bc.R;
import com.android.bc.component.BubbleLayout2;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BubbleLayout;

public class ModeTipsView extends FrameLayout {

    private View mStepOneParent;
    private View mStepTwoParent;
    private View mContainer;
    private BCNavigationBar mNavigationBar;
    private BubbleLayout2 mStepOneBubbleView;
    private BubbleLayout2 mStepTwoBubbleView;
    private ImageView mOnImageView;
    private ImageView mOffImageView;
    private ImageView mSelectDeviceImageView;

    /**
     * Created in code rather than inflated, then added to mStepTwoBubbleView in initView, so their
     * margins are offsets inside that bubble.
     */
    private ModeSelectTipsView mOnBubbleView;
    private ModeSelectTipsView mOffBubbleView;
    private ModeSelectTipsView mSelectDeviceBubbleView;

    /**
     * One params object per tip, reused on every call to show(); each call overwrites its margins.
     */
    private FrameLayout.LayoutParams mOnLayoutParams;
    private FrameLayout.LayoutParams mOffLayoutParams;
    private FrameLayout.LayoutParams mSelectDeviceLayoutParams;

    private ModeTipsStepOneAnimationView mModeTipsStepOneAnimationView;

    public ModeTipsView(Context context) {
        super(context);
        // With attachToRoot true, inflate adds the layout's children to this FrameLayout and
        // returns this view, so initView searches this view's own children; all three constructors
        // repeat these same three steps.
        View view = LayoutInflater.from(context).inflate(R.layout.mode_descripetion_layout, this, true);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(view);
    }

    public ModeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.mode_descripetion_layout, this, true);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(view);
    }

    public ModeTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view  = LayoutInflater.from(context).inflate(R.layout.mode_descripetion_layout, this, true);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(view);
    }

    private void initView(View rootView) {
        mOnBubbleView = new ModeSelectTipsView(getContext());
        mOffBubbleView = new ModeSelectTipsView(getContext());
        mSelectDeviceBubbleView = new ModeSelectTipsView(getContext());
        mContainer = rootView.findViewById(R.id.container);
        mModeTipsStepOneAnimationView = rootView.findViewById(R.id.mode_tips_animation_view);
        mNavigationBar = rootView.findViewById(R.id.mode_describe_navigation_bar);
        mStepOneParent = rootView.findViewById(R.id.mode_tips_step_one_parent);
        mStepTwoParent = rootView.findViewById(R.id.mode_tips_step_two_parent);
        mStepOneBubbleView = rootView.findViewById(R.id.mode_tips_step_one_layout);
        mStepTwoBubbleView = rootView.findViewById(R.id.mode_tips_step_two_layout);
        View mStepOneButton = rootView.findViewById(R.id.mode_tips_step_one_button);
        View mStepTwoButton = rootView.findViewById(R.id.mode_tips_step_two_button);

        mOnImageView = rootView.findViewById(R.id.edit_mode_action1);
        mOffImageView = rootView.findViewById(R.id.edit_mode_action4);
        mSelectDeviceImageView = rootView.findViewById(R.id.mode_describe_select_device_image_view);

        // Added in this order, so a later tip draws above an earlier one where they overlap.
        mStepTwoBubbleView.addView(mOnBubbleView);
        mStepTwoBubbleView.addView(mOffBubbleView);
        mStepTwoBubbleView.addView(mSelectDeviceBubbleView);

        mStepOneButton.setOnClickListener(v -> showStepTwo());

        // Hides the whole overlay, including the animation and both steps.
        mStepTwoButton.setOnClickListener(v -> setVisibility(GONE));

        mOnLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mOffLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mSelectDeviceLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The tips stay hidden until the layout listener in showStepTwo shows them after they have
        // been positioned.
        hideButtonTips();

        mModeTipsStepOneAnimationView.setNextStepClickListener(v -> {
            mModeTipsStepOneAnimationView.setVisibility(View.GONE);
            showStepOne();
        });
    }

    public void showAnimationView(){
        ViewTreeObserver observer = mStepOneParent.getViewTreeObserver();
        // A one-shot listener: the first layout pass after this call schedules the animation, then
        // removes itself. removeOnGlobalLayoutListener throws on an observer that is no longer
        // alive, so the isAlive check guards it.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The animation starts 500 ms after that layout pass, not right away.
                ModeTipsView.this.postDelayed(() -> {
                    mModeTipsStepOneAnimationView.setVisibility(View.VISIBLE);
                    mModeTipsStepOneAnimationView.showCenterImageAnimation();
                }, 500);

                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void showStepOne() {
        mModeTipsStepOneAnimationView.setVisibility(View.GONE);
        mStepOneBubbleView.setVisibility(View.VISIBLE);

        int[] location = new int[2];
        mStepOneParent.getLocationOnScreen(location);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        // Measured with UNSPECIFIED specs, so getMeasuredHeight returns the parent's natural
        // height and not a size limited by its container.
        mStepOneParent.measure(w, h);

        LayoutParams lp = (LayoutParams)mStepOneBubbleView.getLayoutParams();
        // The screen y is used directly as a margin. Example: parent at screen y 200 with measured
        // height 80 gives topMargin 280, just under the parent, if the bubble's container starts
        // at the top of the screen.
        lp.topMargin = location[1] + mStepOneParent.getMeasuredHeight();
        mStepOneBubbleView.setLayoutParams(lp);
    }

    private void hideButtonTips() {
        mOnBubbleView.setVisibility(View.GONE);
        mOffBubbleView.setVisibility(View.GONE);
        mSelectDeviceBubbleView.setVisibility(View.GONE);
    }

    private void showButtonTips() {
        mOnBubbleView.setVisibility(View.VISIBLE);
        mOffBubbleView.setVisibility(View.VISIBLE);
        mSelectDeviceBubbleView.setVisibility(View.VISIBLE);
    }

    public void showStepTwo() {
        LayoutParams containerLayoutParams = (LayoutParams)mContainer.getLayoutParams();
        // Lowers the container's stored top margin by the step-one parent's last measured height,
        // such as the one taken in showStepOne.
        containerLayoutParams.topMargin -= mStepOneParent.getMeasuredHeight();

        mStepOneBubbleView.setVisibility(View.GONE);
        mStepTwoBubbleView.setVisibility(View.VISIBLE);

        int[] location = new int[2];
        mStepTwoParent.getLocationOnScreen(location);

        int w = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.UNSPECIFIED);

        mStepTwoParent.measure(w, h);

        LayoutParams lp = (LayoutParams)mStepTwoBubbleView.getLayoutParams();
        // Same placement rule as in showStepOne: the screen y of the step-two parent plus its
        // unconstrained measured height.
        lp.topMargin = location[1] + mStepTwoParent.getMeasuredHeight();
        mStepTwoBubbleView.setLayoutParams(lp);

        ViewTreeObserver observer = mSelectDeviceBubbleView.getViewTreeObserver();
        // show() needs the real widths and screen positions of the step-two bubble and the icons,
        // so it waits for their next layout pass; the listener runs only once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showButtonTips();
                show();

                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * On and off tips sit above their icons with the leg at the bottom; the select-device tip sits
     * just below its icon with the leg at the top. All margins are relative to
     * mStepTwoBubbleView's screen position.
     */
    public void show() {

        int[] parentLocation = new int[2];
        mStepTwoBubbleView.getLocationOnScreen(parentLocation);

        // The bubble's y is passed before its x, which matches the (y, x) order of the last two
        // parameters.
        initLocationOfBubbleView(mOnImageView, mOnLayoutParams, mOnBubbleView, com.mcu.bralerex.R
                .string.common_view_on_button, BubbleLayout.BubbleLegOrientation.BOTTOM, parentLocation[1], parentLocation[0]);
        initLocationOfBubbleView(mOffImageView, mOffLayoutParams, mOffBubbleView, com.mcu.bralerex.R
                .string.common_view_off_full, BubbleLayout.BubbleLegOrientation.BOTTOM, parentLocation[1], parentLocation[0]);

        int[] selectLocation = new int[2];
        mSelectDeviceImageView.getLocationOnScreen(selectLocation);

        int w = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.UNSPECIFIED);

        mSelectDeviceBubbleView.setText(Utility.getResString(com.mcu.bralerex.R.string.device_scene_help_page_scene_select_device));
        // The text is set before measuring, so the measured width fits this string.
        mSelectDeviceBubbleView.measure(w, h);
        // Centring and clamping below use the select-device tip's measured width.
        int mWidth = mSelectDeviceBubbleView.getMeasuredWidth();

        // Centres the tip on the icon. Example: icon at screen x 500, icon width 40, bubble x 0,
        // tip width 200 gives 500 + 20 - 100 = 420.
        mSelectDeviceLayoutParams.leftMargin = selectLocation[0] - parentLocation[0] +
                mSelectDeviceImageView.getWidth() / 2 - (mWidth / 2);

        // Keeps the tip inside the bubble. With a bubble width of 560, 420 + 200 = 620 is too
        // wide, so the margin becomes 360; a negative margin becomes 0.
        if (mSelectDeviceLayoutParams.leftMargin + mWidth > mStepTwoBubbleView.getWidth()) {
            mSelectDeviceLayoutParams.leftMargin = mStepTwoBubbleView.getWidth() - mWidth;
        } else if (mSelectDeviceLayoutParams.leftMargin < 0) {
            mSelectDeviceLayoutParams.leftMargin = 0;
        }
        // Puts the tip 10 pixels below the icon's top edge, measured in the bubble's coordinates.
        mSelectDeviceLayoutParams.topMargin = selectLocation[1] - parentLocation[1] + 10;

        mSelectDeviceBubbleView.setLayoutParams(mSelectDeviceLayoutParams);
        // The leg offset is the icon's centre measured from the tip's left edge. In the example
        // that is 520 - 360 = 160, so the leg still points at the icon after clamping.
        mSelectDeviceBubbleView.setBubbleParams(BubbleLayout.BubbleLegOrientation.TOP,
                selectLocation[0] - parentLocation[0] + mSelectDeviceImageView.getWidth() / 2 - mSelectDeviceLayoutParams.leftMargin);

        mSelectDeviceBubbleView.setText(Utility.getResString(com.mcu.bralerex.R.string.device_scene_help_page_scene_select_device));
    }

    /**
     * Fills lp, text and leg for one tip placed above its icon, using the same centring and
     * clamping as the select-device tip in show(). x and y are the screen position of
     * mStepTwoBubbleView.
     */
    private void initLocationOfBubbleView(ImageView imageView, FrameLayout.LayoutParams lp,
                                          ModeSelectTipsView bubbleView, int resId,
                                          BubbleLayout.BubbleLegOrientation popOrientation, int y, int x) {
        String onStateText = Utility.getResString(resId);
        bubbleView.setText(onStateText);

        int[] location = new int[2];
        imageView.getLocationOnScreen(location);

        int w = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.UNSPECIFIED);

        bubbleView.measure(w, h);
        int mHeight = bubbleView.getMeasuredHeight();
        int mWidth = bubbleView.getMeasuredWidth();

        lp.leftMargin = location[0] - x +
                imageView.getWidth() / 2 - (mWidth / 2);

        if (lp.leftMargin + mWidth > mStepTwoBubbleView.getWidth()) {
            lp.leftMargin = mStepTwoBubbleView.getWidth() - mWidth;
        } else if (lp.leftMargin < 0) {
            lp.leftMargin = 0;
        }

        // Puts the tip above the icon. Example: icon screen y 900, icon height 60, tip height 100,
        // bubble y 300 gives 900 - 60 - 100 - 300 = 440.
        lp.topMargin = location[1] - imageView.getMeasuredHeight() - mHeight - y;

        bubbleView.setLayoutParams(lp);
        // The leg offset is the icon's centre minus the clamped left margin, so the leg tracks the
        // icon even when the tip is shifted.
        bubbleView.setBubbleParams(popOrientation, location[0] - x +
                imageView.getWidth() / 2 - lp.leftMargin);
    }
}
