/*
 * Provides a top bar with a title, an optional subtitle, left and right text buttons, and a
 * loading animation that can replace the title. The constructor inflates the bar through the base
 * class's inflater and caches each child. The other methods toggle the visibility, text, listeners
 * and styling of those cached children, so findViews must have run before any of them is called.
 * The bar's background opacity follows setAlpha.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class BCLandscapeNavigationBar extends BaseLayout {

    private static final String TAG = "BCLandscapeNavigationBar";

    private LinearLayout mContainer;
    private TextView     mTitleTextView;
    private TextView     mSubTitleText;
    private TextView     mLeftTv;
    private TextView     mRightTv;
    private View         mImProgress;
    private AnimationDrawable mAnimationDrawable;

    public BCLandscapeNavigationBar(Context context) {
        this(context, null);
    }

    public BCLandscapeNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCLandscapeNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews();
        initViews();
    }

    public void findViews() {
        // Inflating with this view as root attaches the bar layout directly as a child of this
        // view.
        mInflateLayout = mLayoutInflater.inflate(R.layout.base_landscape_navigationbar, this);
        mContainer =
                (LinearLayout) mInflateLayout.findViewById(R.id.base_navigationbar);
        mTitleTextView =
                (TextView) mInflateLayout.findViewById(R.id.base_navigationbar_title);
        mSubTitleText =
                (TextView) mInflateLayout.findViewById(R.id.sub_title_text);
        mLeftTv = (TextView) mInflateLayout.findViewById(R.id.left_text_btn);
        mRightTv = (TextView) mInflateLayout.findViewById(R.id.confirm_text_button);

        mImProgress = mInflateLayout.findViewById(R.id.im_nav_progress);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.loading_anim_gray_dark_list);
        mImProgress.setBackground(drawable);
        // The background is read back as an AnimationDrawable, so the drawable resource has to be
        // an animation list or the cast throws.
        mAnimationDrawable = (AnimationDrawable) mImProgress.getBackground();
    }

    /**
     * Swaps the title for the progress indicator and starts its frame animation; stopProgress
     * undoes both and restores the title.
     */
    public void showProgress(){
        mTitleTextView.setVisibility(GONE);
        mImProgress.setVisibility(VISIBLE);

        if(mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    public void stopProgress(){
        mTitleTextView.setVisibility(VISIBLE);
        mImProgress.setVisibility(GONE);

        if(mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    private void initViews() {

    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        if (mContainer != null) {
            // Besides fading the whole view, this makes the container's background white with
            // matching opacity, so alpha 0.5 gives 127. The null check covers a call that arrives
            // before findViews has set the container.
            mContainer.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
        }
    }

    /**
     * Applies the resource to the inner container rather than to this view itself.
     */
    public void setBackground(int resid) {
        mContainer.setBackgroundResource(resid);
    }

    public void setTitle(String titleText) {
        mTitleTextView.setText(titleText);
    }

    public void setTitle(int resId) {
        mTitleTextView.setText(resId);
    }

    public void setTitleColor(int color) {
        this.mTitleTextView.setTextColor(color);
    }

    public void showSubTitle(String title){
        mSubTitleText.setVisibility(VISIBLE);
        mSubTitleText.setText(title);
    }

    public void showSubTitle(int resId){
        mSubTitleText.setVisibility(VISIBLE);
        mSubTitleText.setText(resId);
    }

    public void hideSubTitle(){
        mSubTitleText.setVisibility(GONE);
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * Shows both buttons with the common cancel and save strings but leaves their click listeners
     * unchanged. showEditMode does the same and also attaches listeners.
     */
    public void showEditPageBarMode() {
        mLeftTv.setVisibility(VISIBLE);
        mLeftTv.setText(R.string.common_dialog_cancel_button);
        mRightTv.setVisibility(VISIBLE);
        mRightTv.setText(R.string.common_dialog_save_button);
    }

    public void showEditMode(OnClickListener leftButtonOnClickListener, OnClickListener rightButtonOnClickListener) {
        showLeftTextView(Utility.getResString(R.string.common_dialog_cancel_button), leftButtonOnClickListener);
        showRightTextView(Utility.getResString(R.string.common_dialog_save_button), rightButtonOnClickListener);
    }

    public TextView getRightTextView() {
        return this.mRightTv;
    }
    public void showRightTextView(String text, final OnClickListener listener) {
        mRightTv.setVisibility(VISIBLE);
        mRightTv.setText(text);
        mRightTv.setOnClickListener(listener);
    }

    /**
     * Shows and relabels the right button but keeps whatever listener it already had.
     */
    public void showRightTextView(String text) {
        mRightTv.setVisibility(VISIBLE);
        mRightTv.setText(text);
    }

    /**
     * Changes only the enabled flag, unlike setRightTextViewClickable, which also changes
     * clickability, opacity and color.
     */
    public void setRightTextViewEnable(boolean isClick) {
        mRightTv.setEnabled(isClick);
    }
    public void hideRightTextView() {
        mRightTv.setVisibility(GONE);
    }

    public void showRightTextView() {
        mRightTv.setVisibility(VISIBLE);
    }
    public void setRightTextViewClickable(boolean isClickable) {
        // The disabled state blocks clicks and dims the button to 40% opacity with a plain color;
        // enabling restores full opacity and the selector color.
        if (isClickable) {
            mRightTv.setClickable(true);
            mRightTv.setAlpha(1.0f);
            mRightTv.setTextColor(Utility.getResColor(R.color.right_top_button_text_color_selector));
        } else {
            mRightTv.setClickable(false);
            mRightTv.setAlpha(0.4f);
            mRightTv.setTextColor(Utility.getResColor(R.color.mode_normal_color));
        }
    }
    public void setRightTextViewListener(OnClickListener rightTextViewClickListener) {
        mRightTv.setOnClickListener(rightTextViewClickListener);
    }

    /**
     * Has the same effect as setRightTextViewListener; each replaces the right button's previous
     * listener.
     */
    public void setRightClickListener(OnClickListener rightTextListener) {
        mRightTv.setOnClickListener(rightTextListener);
    }

    public void setRightTextSize(float textSize) {
        // The size is taken in raw pixels, not scaled sp.
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public TextView getLeftTv() {
        return this.mLeftTv;
    }

    public void showLeftTextView(String text) {
        mLeftTv.setVisibility(VISIBLE);
        mLeftTv.setText(text);
    }

    public void showLeftTextView(String text, final OnClickListener listener) {
        mLeftTv.setVisibility(VISIBLE);
        mLeftTv.setText(text);
        mLeftTv.setOnClickListener(listener);
    }

    public void hideLeftTextView() {
        mLeftTv.setVisibility(GONE);
    }
    /**
     * Replaces the left button's listener without changing its visibility or text.
     */
    public void setLeftClickListener(OnClickListener leftTextListener) {
        mLeftTv.setOnClickListener(leftTextListener);
    }
}
