/*
 * Renders a configurable top navigation bar: left and right icon buttons, optional extra icons
 * beside them, left and right text buttons, a title (text or image), a divider and a progress
 * animation that can replace the title. XML attributes and setters write into the m* state fields,
 * and refreshBar() turns that state into visibilities, images and texts, so any direct visibility
 * tweak is undone by the next setter that calls refreshBar(). Construction must run findViews()
 * before initViews(), because the latter touches the looked-up views. Click listeners are wrapped
 * so that they are ignored while the progress animation is visible.
 */
package com.bc.library.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.ViewUtils;

public class BCNavigationBar extends BaseLayout {

    private ImageView mLeftButton;
    private ImageView mRightButton;
    private LottieAnimationView mRightAnimation;
    private ImageView mExtraLeftBt;
    private ImageView mExtraRightBt;
    private TextView mTitleTextView;
    private View mDivideLine;
    private TextView mLeftTv; // 左侧文字按钮
    private TextView mRightTv; // 右侧文字按钮
    private LottieAnimationView mImProgress; // IM 进度条
    private LinearLayout mContainer;
    private Space mLeftTextSp; // holder for left text
    private Space mRightTextSp; // holder for right text
    private ImageView mTitleImage;

    /**
     * -1 means no icon on that side; refreshBar() and the setters test against it.
     */
    private int mLeftIconRes = -1; // 左侧按钮的图标
    private int mExtraLeftIconRes = -1; //左侧额外按钮的图标
    private int mRightIconRes = -1; // 右侧按钮的图标
    private int mExtraRightIconRes = -1; //右侧额外按钮的图标
    private String mLeftText; // 左侧按钮的文字
    private String mRightText; // 右侧按钮的文字
    private String mTitle;// 标题
    /**
     * Taken from ImmersiveEffectUtil, not from XML; when true findViews() inserts a
     * status-bar-height spacer at the top.
     */
    private boolean mWithStatus; // 是否要带上状态 以及占位布局
    private Boolean mRightTextBold = false; // 右侧按钮的文字是否加粗
    /**
     * In transparent mode the divider is hidden and setAlpha/setBackgroundColor return early,
     * leaving the background transparent.
     */
    private boolean mTransparent; // 整个 bar 是否是透明的
    private boolean mShowDivideLine; // 是否显示分割线

    public BCNavigationBar(Context context) {
        this(context, null);
    }

    public BCNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults when an attribute is absent: transparent true, divider false, left icon the
        // grey back selector, other icons -1 (none), texts and title null.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BCNavigationBar);

        mTransparent = attributes.getBoolean(R.styleable.BCNavigationBar_transparent, true);
        mShowDivideLine = attributes.getBoolean(R.styleable.BCNavigationBar_show_divide_line, false);
        mLeftIconRes = attributes.getResourceId(R.styleable.BCNavigationBar_left_icon, com.bc.resources.R.drawable.selector_back_button_grey);
        mExtraLeftIconRes = attributes.getResourceId(R.styleable.BCNavigationBar_extra_left_icon, -1);
        mRightIconRes = attributes.getResourceId(R.styleable.BCNavigationBar_right_icon, -1);
        mExtraRightIconRes = attributes.getResourceId(R.styleable.BCNavigationBar_extra_right_icon, -1);
        mLeftText = attributes.getString(R.styleable.BCNavigationBar_left_text);
        mRightText = attributes.getString(R.styleable.BCNavigationBar_right_text);
        mTitle = attributes.getString(R.styleable.BCNavigationBar_title);
        mWithStatus = ImmersiveEffectUtil.navigationAddHolder();
        mRightTextBold = attributes.getBoolean(R.styleable.BCNavigationBar_right_text_bold, false);

        // The typed array is recycled as soon as all values are copied into fields; nothing reads
        // it afterwards.
        attributes.recycle();

        findViews();
        initViews();
    }

    public void findViews() {
        mInflateLayout = mLayoutInflater.inflate(R.layout.base_navigationbar, this);
        mContainer = mInflateLayout.findViewById(R.id.base_navigationbar);
        // The spacer goes in at index 0 so the bar content sits below the system status bar; its
        // height comes from getStatusBarHeight().
        if (mWithStatus) {
            FrameLayout flHolder = new FrameLayout(getContext());
            LinearLayout.LayoutParams flLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            mContainer.addView(flHolder, 0, flLp);
        }
        mTitleTextView = mInflateLayout.findViewById(R.id.base_navigationbar_title);
        mLeftButton = mInflateLayout.findViewById(R.id.base_left_button);
        mRightButton = mInflateLayout.findViewById(R.id.base_right_button);
        mRightAnimation = mInflateLayout.findViewById(R.id.right_animation);
        mExtraLeftBt = mInflateLayout.findViewById(R.id.extra_left_button);
        mExtraRightBt = mInflateLayout.findViewById(R.id.extra_right_button);
        mDivideLine = mInflateLayout.findViewById(R.id.divider_line);
        mLeftTv = mInflateLayout.findViewById(R.id.left_text_btn);
        mRightTv = mInflateLayout.findViewById(R.id.right_text_btn);
        mImProgress = mInflateLayout.findViewById(R.id.im_nav_progress);
        mLeftTextSp = mInflateLayout.findViewById(R.id.sp_left_text_holder);
        mRightTextSp = mInflateLayout.findViewById(R.id.sp_right_text_holder);
        mTitleImage = mInflateLayout.findViewById(R.id.ivTitle);
    }

    public void showProgress() {
        // The title is hidden while the animation runs in its place; stopProgress() reverses this.
        mTitleTextView.setVisibility(GONE);
        mImProgress.setVisibility(VISIBLE);
        if (mImProgress != null) {
            mImProgress.playAnimation();
        }
        // Must follow the visibility change, because checkTextBtStatus() reads the progress
        // visibility to choose the alpha.
        checkTextBtStatus();
    }

    public boolean getProgressIsRunning() {
        // Progress state is derived only from visibility; there is no separate flag, so hiding the
        // view by other means also counts as stopped.
        return mImProgress.getVisibility() == VISIBLE;
    }

    public void stopProgress() {
        mTitleTextView.setVisibility(VISIBLE);
        mImProgress.setVisibility(GONE);
        if (mImProgress != null) {
            mImProgress.cancelAnimation();
        }
        checkTextBtStatus();
    }

    /**
     * 进度显示时文字按钮半透明，否则不透明
     */
    private void checkTextBtStatus() {
        if (getProgressIsRunning()) {
            mRightTv.setAlpha(0.4f);
            mLeftTv.setAlpha(0.4f);
        } else {
            mRightTv.setAlpha(1.0f);
            mLeftTv.setAlpha(1.0f);
        }
    }

    private void initViews() {
        mDivideLine.setVisibility(mShowDivideLine ? VISIBLE : GONE);
        // Transparent mode overrides show_divide_line, so the divider stays hidden even if the
        // attribute asked for it.
        if (mTransparent) {
            mDivideLine.setVisibility(GONE);
            mContainer.setBackgroundColor(ViewUtils.getResColor(com.bc.resources.R.color.transparent, getContext()));
        }
        refreshBar();
    }

    /**
     * Recomputes the whole bar from the fields; called after every state setter, so the field
     * values, not earlier visibility calls, decide what is shown.
     */
    private void refreshBar() {
        // Baseline visibility for the icons; the text-mode branch below replaces it.
        mLeftButton.setVisibility((mLeftIconRes == -1 ? INVISIBLE : VISIBLE));
        mRightButton.setVisibility((mRightIconRes == -1 ? INVISIBLE : VISIBLE));

        // Text mode, the same test as isTextMode(): both spacers show and extra icons are hidden.
        // A side shows its icon only if it has no text and an icon. Example: left text "Cancel",
        // right text empty, right icon set: left text visible, left icon invisible, right text
        // invisible, right icon visible.
        if (!TextUtils.isEmpty(mLeftText) || !TextUtils.isEmpty(mRightText)) {
            mLeftButton.setVisibility(INVISIBLE);
            mRightButton.setVisibility(INVISIBLE);
            mExtraLeftBt.setVisibility(INVISIBLE);
            mExtraRightBt.setVisibility(INVISIBLE);

            mLeftTextSp.setVisibility(VISIBLE);
            mRightTextSp.setVisibility(VISIBLE);
            mLeftTv.setVisibility(TextUtils.isEmpty(mLeftText) ? INVISIBLE : VISIBLE);
            mRightTv.setVisibility(TextUtils.isEmpty(mRightText) ? INVISIBLE : VISIBLE);
            mLeftButton.setVisibility(TextUtils.isEmpty(mLeftText) && mLeftIconRes != -1 ? VISIBLE : INVISIBLE);
            mRightButton.setVisibility(TextUtils.isEmpty(mRightText) && mRightIconRes != -1 ? VISIBLE : INVISIBLE);

            mLeftTv.setText(mLeftText);
            mRightTv.setText(mRightText);
            setRightTextBold(mRightTextBold);
        } else if (mExtraLeftIconRes == -1 && mExtraRightIconRes == -1) {
            mLeftTv.setVisibility(GONE);
            mRightTv.setVisibility(GONE);
            mLeftTextSp.setVisibility(GONE);
            mRightTextSp.setVisibility(GONE);
            mExtraLeftBt.setVisibility(GONE);
            mExtraRightBt.setVisibility(GONE);
        } else { // both texts are empty, but there are extra icons
            mLeftTv.setVisibility(GONE);
            mRightTv.setVisibility(GONE);
            mLeftTextSp.setVisibility(GONE);
            mRightTextSp.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the unused extra slot's space, so the layout stays
            // symmetric when only one extra icon exists.
            mExtraLeftBt.setVisibility((mExtraLeftIconRes == -1 ? INVISIBLE : VISIBLE));
            mExtraRightBt.setVisibility((mExtraRightIconRes == -1 ? INVISIBLE : VISIBLE));


            if (mExtraLeftIconRes != -1) mExtraLeftBt.setImageResource(mExtraLeftIconRes);
            if (mExtraRightIconRes != -1) mExtraRightBt.setImageResource(mExtraRightIconRes);
        }

        mLeftButton.setImageResource(mLeftIconRes);

        if (mRightIconRes != -1) mRightButton.setImageResource(mRightIconRes);

        // An empty or null title leaves whatever text the title view already holds.
        if (!TextUtils.isEmpty(mTitle)) mTitleTextView.setText(mTitle);
    }

    /**
     * 恢复默认的图标和文字
     */
    public void recoverDefault() {
        // Restores icons and texts only; the title, bold flag and listeners keep their current
        // values.
        mLeftIconRes = com.bc.resources.R.drawable.selector_back_button_grey;
        mRightIconRes = -1;
        mExtraLeftIconRes = -1;
        mExtraRightIconRes = -1;
        mLeftText = "";
        mRightText = "";
        refreshBar();
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // mContainer is null until findViews() runs, so calls made during superclass construction
        // only set the view alpha.
        if (mTransparent || mContainer == null) {
            return;
        }
        if (!ViewUtils.getIsNightMode()) {
            // The alpha also fades the background: day mode gives white, night mode black.
            // Example: alpha 0.5 gives (int)127.5 = 127, so argb(127, 255, 255, 255).
            mContainer.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
        } else {
            mContainer.setBackgroundColor(Color.argb((int) (255 * alpha), 0, 0, 0));
        }
    }

    /**
     * 透明模式下忽略，否则设置 rl_bar_container 的背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        if (mTransparent) {
            return;
        }
        // Colours rl_bar_container, an inner view, whereas setBackground and setAlpha act on the
        // outer base_navigationbar container.
        mInflateLayout.findViewById(R.id.rl_bar_container).setBackgroundColor(color);
    }

    /**
     * 标题栏内部容器 rl_bar_container，页面可在其中加入自己的标题视图
     */
    public ViewGroup getActualContainer() {
        return mInflateLayout.findViewById(R.id.rl_bar_container);
    }

    public void setBackground(int resId) {
        mContainer.setBackgroundResource(resId);
    }

    public void setTitle(String title) {
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void setTitle(int stringId) {
        // The resolved string is stored so that a later refreshBar() keeps showing it.
        mTitle = getResources().getString(stringId);
        mTitleTextView.setText(stringId);
    }

    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setDividerVisible(boolean visible) {
        mDivideLine.setVisibility((visible ? VISIBLE : GONE));
    }

    public void showEditPageBarMode() {
        // Sets cancel/save texts with a bold right text, which puts refreshBar() into text mode;
        // no listeners are attached here, unlike showEditMode.
        mLeftText = getResources().getString(com.bc.resources.R.string.common_dialog_cancel_button);
        mRightText = getResources().getString(com.bc.resources.R.string.common_dialog_save_button);
        mRightTextBold = true;
        refreshBar();
    }

    public void showEditMode(View.OnClickListener leftBtListener, View.OnClickListener rightBtListener) {
        mLeftText = getResources().getString(com.bc.resources.R.string.common_dialog_cancel_button);
        mRightText = getResources().getString(com.bc.resources.R.string.common_dialog_save_button);
        mRightTextBold = true;
        // Each listener is wrapped, so taps are dropped while progress is showing; a null listener
        // is accepted and simply does nothing.
        mLeftTv.setOnClickListener(new WrapperClickListener(leftBtListener));
        mRightTv.setOnClickListener(new WrapperClickListener(rightBtListener));
        refreshBar();
    }

    public void setRightTextBold(Boolean bold) {
        mRightTextBold = bold;
        if (bold) {
            mRightTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mRightTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setRightTextViewEnable(boolean enable) {
        mRightTv.setEnabled(enable);
    }

    public void setRightButtonEnable(boolean enable) {
        mRightButton.setEnabled(enable);
    }

    /**
     * Returns the live view; changes made through it can be overwritten by refreshBar().
     */
    public ImageView getRightButton() {
        return mRightButton;
    }

    public void hideRightButton() {
        mRightButton.setVisibility(View.GONE);
    }

    public ImageView getLeftButton() {
        return mLeftButton;
    }

    public TextView getLeftTv() {
        return mLeftTv;
    }

    public TextView getRightTextView() {
        return mRightTv;
    }

    public TextView getRightTv() {
        return mRightTv;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    /**
     * Shows text on the right side in place of the right icon.
     */
    public void showRightTextView(String text) {
        setRightText(text);
    }

    public void hideRightTextView() {
        // refreshBar() runs first because in text mode it would set the right text INVISIBLE; the
        // GONE set afterwards then removes its space.
        mRightText = "";
        refreshBar();
        mRightTv.setVisibility(View.GONE);
    }

    /**
     * Shows text on the left side in place of the back icon.
     */
    public void showLeftTextView(String text) {
        setLeftText(text);
    }

    /**
     * Hides the right icon and text, which the settings pages use as their save button.
     */
    public void hideSaveButton() {
        mRightButton.setVisibility(View.GONE);
        mRightTv.setVisibility(View.GONE);
    }

    /**
     * The channel picker of a settings page opens from the title.
     */
    public void setChannelSelectClickListener(View.OnClickListener listener) {
        // Unlike the button listeners this one is not wrapped, so it still fires while progress is
        // showing.
        mTitleTextView.setOnClickListener(listener);
    }

    /**
     * Shows the picker's icon after the title, which takes the channel select click.
     */
    public void showChannelSelView(int imageRes) {
        // Places the drawable at the end (right) side of the title text; 0 in the other slots
        // means no drawable.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageRes, 0);
    }

    /**
     * A page that edits one channel only takes the picker's icon and click off the title.
     */
    public void hideChannelSelView() {
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTitleTextView.setOnClickListener(null);
    }

    public void setRightTextViewClickable(boolean clickable) {
        // Clickable state, alpha and colour change together so a disabled right text looks dimmed;
        // the enabled colour is a selector resource.
        if (clickable) {
            mRightTv.setClickable(true);
            mRightTv.setAlpha(1f);
            mRightTv.setTextColor(ViewUtils.getResColor(com.bc.resources.R.color.right_top_button_text_color_selector, getContext()));
        } else {
            mRightTv.setClickable(false);
            mRightTv.setAlpha(0.4f);
            mRightTv.setTextColor(ViewUtils.getResColor(com.bc.resources.R.color.b_6, getContext()));
        }
    }

    public void setRightTextViewListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setRightClickListener(View.OnClickListener listener) {
        // Icon and text each get their own wrapper around the same listener, so one handler covers
        // whichever of the two refreshBar() shows.
        mRightButton.setOnClickListener(new WrapperClickListener(listener));
        mRightTv.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setRightTextSize(float size) {
        // The size is taken in pixels, not scaled sp.
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void showRightTextOnly(boolean visible) {
        mRightTv.setVisibility((visible ? VISIBLE : INVISIBLE));
    }

    public void showRightIconOnly(boolean visible) {
        mRightButton.setVisibility((visible ? VISIBLE : INVISIBLE));
    }

    public void showRightExtraIconOnly(boolean visible) {
        mExtraRightBt.setVisibility((visible ? VISIBLE : INVISIBLE));
    }

    public void setExtraRightClickListener(View.OnClickListener listener) {
        mExtraRightBt.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setExtraRightBtPadding(int imagePadding) {
        mExtraRightBt.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
    }

    // 若右侧按钮是文字， 有时候需要改变文字
    public void setRightText(String text) {
        // Any non-empty text switches the bar into text mode on the next refreshBar(), hiding the
        // extra icons on both sides.
        mRightText = text;
        refreshBar();
    }

    public void setRightText(String text, View.OnClickListener listener) {
        setRightText(text);
        // The listener is attached after refreshBar(); it stays on the view even if the text later
        // becomes empty.
        mRightTv.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setRightIcon(int imageRes) {
        mRightIconRes = imageRes;
        refreshBar();
    }

    public Drawable getRightDrawable() {
        return mRightButton.getDrawable();
    }

    public void setExtraRightIcon(int imageRed) {
        mExtraRightIconRes = imageRed;
        refreshBar();
    }

    public void setRightIconPadding(int imagePadding) {
        mRightButton.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
    }

    public void startRightAnimation() {
        mRightAnimation.setVisibility(VISIBLE);
        mRightAnimation.playAnimation();
    }

    public void stopRightAnimation() {
        mRightAnimation.setVisibility(GONE);
        mRightAnimation.cancelAnimation();
    }

    public void setRightTextColor(int colorRes) {
        mRightTv.setTextColor(colorRes);
    }

    public void setRightTextAlpha(float alpha) {
        mRightTv.setAlpha(alpha);
    }

    // 若左侧按钮既有文字又有按钮时，两侧都绑定监听
    public void setLeftClickListener(View.OnClickListener listener) {
        // Binding both views means a side showing either its icon or its text reacts the same way.
        mLeftButton.setOnClickListener(new WrapperClickListener(listener));
        mLeftTv.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setLeftTextClickListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setExtraLeftClickListener(View.OnClickListener listener) {
        mExtraLeftBt.setOnClickListener(new WrapperClickListener(listener));
    }

    /**
     * 控制左侧按钮的图标是否显示
     *
     * @param visible true:显示 false:消失
     */
    public void showLeftIconOnly(boolean visible) {
        mLeftButton.setVisibility((visible ? VISIBLE : INVISIBLE));
    }

    public void showLeftTextOnly(boolean visible) {
        mLeftTv.setVisibility((visible ? VISIBLE : INVISIBLE));
    }

    public void setLeftIcon(int imageRes) {
        mLeftIconRes = imageRes;
        refreshBar();
    }

    public void setExtraLeftIcon(int imageRes) {
        mExtraLeftIconRes = imageRes;
        refreshBar();
    }

    public void setLeftText(String text) {
        mLeftText = text;
        refreshBar();
    }

    public void setLeftText(String text, View.OnClickListener listener) {
        setLeftText(text);
        mLeftTv.setOnClickListener(new WrapperClickListener(listener));
    }

    public void setLeftTextColor(int colorRes) {
        mLeftTv.setTextColor(colorRes);
    }

    public void setLeftTextViewEnable(boolean enable) {
        mLeftTv.setEnabled(enable);
    }

    public void setImageTitle(int src) {
        mTitleImage.setImageResource(src);
        mTitleImage.setVisibility(VISIBLE);
        // INVISIBLE keeps the title's layout space, so the image replaces it without shifting
        // neighbouring views.
        mTitleTextView.setVisibility(INVISIBLE);
    }

    public boolean isTextMode() {
        // Mirrors the first-branch test in refreshBar(), so it reports which layout the bar is
        // currently showing.
        return !TextUtils.isEmpty(mLeftText) || !TextUtils.isEmpty(mRightText);
    }

    private int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension and returns the larger of it and the
        // library's own dimension. Example: platform 63 px and library 66 px returns 66; platform
        // 72 px returns 72.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int androidStatusH = getResources().getDimensionPixelSize(resourceId);
        float snackBarHeight = getResources().getDimension(R.dimen.dp_22);
        if (snackBarHeight > androidStatusH) {
            return (int) snackBarHeight;
        } else {
            return androidStatusH;
        }
    }

    /**
     * Every control gets enabled = enable and selected = !enable, so both states always switch
     * together.
     */
    public void setTitleButtonsEnable(boolean enable) {
        mLeftButton.setEnabled(enable);
        mLeftButton.setSelected(!enable);
        mLeftTv.setEnabled(enable);
        mLeftTv.setSelected(!enable);
        mExtraLeftBt.setEnabled(enable);
        mExtraLeftBt.setSelected(!enable);
        mRightButton.setEnabled(enable);
        mRightButton.setSelected(!enable);
        mRightTv.setEnabled(enable);
        mRightTv.setSelected(!enable);
        mExtraRightBt.setEnabled(enable);
        mExtraRightBt.setSelected(!enable);
    }

    /**
     * Gate for all wrapped clicks: the wrapped listener runs only when progress is not visible and
     * the listener is non-null.
     */
    class WrapperClickListener implements View.OnClickListener {
        private final View.OnClickListener listener;

        public WrapperClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (!getProgressIsRunning() && this.listener != null) {
                this.listener.onClick(v);
            }
        }
    }
}
