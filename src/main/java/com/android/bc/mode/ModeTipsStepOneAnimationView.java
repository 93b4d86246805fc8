/*
 * Shows the first page of a mode tutorial: a title, a description, a centre icon, an animated
 * wizard image loaded with Glide, a bottom card and a next-step button. showCenterImageAnimation
 * rebuilds the animations from the current on-screen positions and slides the bottom card up into
 * place. When the slide ends, the top texts and icon are hidden, the card's texts and the wizard
 * image are shown, and the items list fades in. The next-step click is handed to the listener
 * passed in.
 */
package com.android.bc.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;
import com.bumptech.glide.Glide;

public class ModeTipsStepOneAnimationView extends LinearLayout
{

    private ImageView mCenterImageView;
    private LinearLayout mBottomCardLayout;
    private View mDetailTv;
    private View mTitleTv;
    private View mTopTitleTv;
    private View mTopDescTv;
    private ImageView mTopGifView;
    private View mNextStepView;
    private View mItemsLayout;

    AnimationSet centerImageAnimationSet;
    Animation centerImageScaleAnimation;
    Animation centerImageTranslate;

    Animation BottomCardViewAlpha;
    Animation BottomCardViewTranslate;

    public ModeTipsStepOneAnimationView(Context context)
    {
        super(context);
        initView(context);
    }

    public ModeTipsStepOneAnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public ModeTipsStepOneAnimationView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View contentView =
            LayoutInflater.from(context).inflate(R.layout.mode_tips_step_one_animation_layout, this);
        mCenterImageView = contentView.findViewById(R.id.ivTopIcon);
        mTopGifView = contentView.findViewById(R.id.ivTopGif);
        mBottomCardLayout = contentView.findViewById(R.id.llBottomCard);
        mTitleTv = contentView.findViewById(R.id.tvTitleBottomCard);
        mDetailTv = contentView.findViewById(R.id.tvDescBottomCard);
        mTopTitleTv = contentView.findViewById(R.id.tvTitle);
        mTopDescTv = contentView.findViewById(R.id.tvDesc);
        mItemsLayout = contentView.findViewById(R.id.llItems);
        mNextStepView = contentView.findViewById(R.id.next_step_button);

        // Glide loads the wizard drawable into the top image view at construction and ties the
        // request to this view's lifecycle.
        Glide.with(this).load(com.mcu.bralerex.R.drawable.scene_mode_wizard).into(mTopGifView);
    }

    /**
     * Must run after layout, because the translate distance uses window positions and the measured
     * height. showCenterImageAnimation rebuilds everything on each call so those values are
     * current.
     */
    private void initAnimation() {
        centerImageAnimationSet = new AnimationSet(true);
        // Scales from 1.0 to 0.9 on both axes around the centre over 150 ms. One reverse repeat
        // makes it shrink and then return, 300 ms in total.
        centerImageScaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1, 0.9f
            , Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,
            0.5f);
        centerImageScaleAnimation.setDuration(150);
        centerImageScaleAnimation.setRepeatCount(1);
        centerImageScaleAnimation.setRepeatMode(Animation.REVERSE);
        centerImageScaleAnimation.setFillAfter(true);

        int[] ints = new int[2];
        mBottomCardLayout.getLocationInWindow(ints);
        int[] centerIV = new int[2];
        mCenterImageView.getLocationInWindow(centerIV);
        // Moves the icon so its vertical centre lands on the card's top edge. With the card top at
        // 800, the icon top at 300 and an icon height of 120: 800 - 60 - 300 = 440, giving a new
        // top of 740 and a centre at 800.
        centerImageTranslate = new TranslateAnimation(0,0,0,ints[1] -
            mCenterImageView.getMeasuredHeight()/2 - centerIV[1]);
        centerImageTranslate.setDuration(300);
        centerImageTranslate.setFillAfter(true);
        centerImageAnimationSet.addAnimation(centerImageScaleAnimation);
        centerImageAnimationSet.addAnimation(centerImageTranslate);
        centerImageAnimationSet.setFillAfter(true);

        // Fades the items list from transparent to opaque over 150 ms.
        BottomCardViewAlpha = new AlphaAnimation(0,1);
        BottomCardViewAlpha.setDuration(150);

        // No horizontal movement. Vertically it starts one of its own heights below its place and
        // ends in place over 300 ms, so the card slides up.
        BottomCardViewTranslate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0
            ,Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_SELF, 1,
            Animation.RELATIVE_TO_SELF, 0);
        BottomCardViewTranslate.setDuration(300);
        BottomCardViewTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // INVISIBLE keeps these views' space, so the card and items do not shift when the
                // top content disappears.
                mTopTitleTv.setVisibility(INVISIBLE);
                mTopDescTv.setVisibility(INVISIBLE);
                mCenterImageView.setVisibility(INVISIBLE);

                mTitleTv.setVisibility(VISIBLE);
                mDetailTv.setVisibility(VISIBLE);
                mTopGifView.setVisibility(VISIBLE);
                startAlphaAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

    public void showCenterImageAnimation() {
        initAnimation();
        showBottomCardViewAnimation();
    }

    public void showBottomCardViewAnimation() {
        // Made visible before starting, since an animation on a hidden view is not drawn.
        mBottomCardLayout.setVisibility(VISIBLE);
        mBottomCardLayout.startAnimation(BottomCardViewTranslate);
    }

    private void startAlphaAnimation() {
        mItemsLayout.setVisibility(VISIBLE);
        mItemsLayout.startAnimation(BottomCardViewAlpha);
    }

    public void setNextStepClickListener(OnClickListener listener) {
        mNextStepView.setOnClickListener(listener);
    }

}
