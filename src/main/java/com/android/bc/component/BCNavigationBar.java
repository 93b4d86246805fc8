/*
 * A custom top bar: the three-argument constructor reads styled attributes into fields, inflates
 * R.layout.base_navigationbar and caches its child views in findViews, then initViews applies the
 * divider and background before refreshBar decides which icons, text buttons and spacers are
 * visible. The shared state is mLeftText, mRightText and the four icon resource ids. Setters
 * change one of these fields and call refreshBar, so the button layout is recomputed from them.
 * The showXxxOnly, hide and enable methods touch a single view directly, and the next refreshBar
 * can override what they did. When attrs is null or the view is in edit mode, no child views are
 * looked up, so methods that use a child view need the attrs path to have run first.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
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

import androidx.core.content.ContextCompat;

import com.android.bc.R;
import com.android.bc.util.ViewUtils;

/**
 * <b>Description: </b> This is customization bar that instead of the normal one <br>
 * default with back button<br>
 */

public class BCNavigationBar extends BaseLayout {

    private static final String TAG = "BCNavigationBar";


    /**选中View容器**/
    private LinearLayout mContainer;

    /**首页左边按钮(ImageButton)**/
    private ImageView mLeftButton;

    /**首页左边按钮(TextButton)**/
    private TextView mLeftTv;

    /**额外左边按钮**/
    private ImageView mExtraLeftBt;

    /**右边按钮(ImageButton)**/
    private ImageView mRightButton;

    /**首页右边按钮(TextBUtton)**/
    private TextView mRightTv;

    /**额外右边按钮(ImageButton)**/
    private ImageView mExtraRightBt;

    /**分割线**/
    private View mDivideLine;

    private TextView mTitleTextView;

    /**首页左边文字按钮**/
    private String mLeftText;

    /**首页右边文字按钮**/
    private String mRightText;

    /**首页标题**/
    private String mTitle;

    /**标题位置的加载动画**/
    private View mImProgress;

    /**左边文字按钮后面的spacer**/
    private Space mLeftTextSp;

    /**右边文字按钮后面的spacer**/
    private Space mRightTextSp;

    /**mImProgress图标drawable**/
    private AnimationDrawable mAnimationDrawable;

    /**首页left image**/
    private int mLeftIconRes = -1;

    /**左边额外的按钮**/
    private int mExtraLeftIconRes = -1;

    /**首页right image**/
    private int mRightIconRes = -1;

    /**首页extra right image**/
    private int mExtraRightIconRes = -1;

    /** 透明背景 **/
    private boolean mTransparent;

    /**
     * Read from show_divide_line and applied only in initViews, where a transparent bar overrules
     * it.
     */
    private boolean mShowDivideLine;

    /**
     * When true, findViews inserts a spacer the height of the status bar at the top of the
     * container.
     */
    private boolean mWithStatus;

    /** 首页右button 文字是否加粗 **/
    private Boolean mRightTextBold = false;

    /**
     * Chains down to the three-argument constructor with null attrs, which skips findViews and
     * initViews, so a bar built from code alone has no child views cached.
     */
    public BCNavigationBar(Context context) {
        this(context, null);
    }

    /**
     * Layout inflation from XML uses this form; defStyle is passed as 0.
     */
    public BCNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute reading, view lookup and initial layout all sit inside one branch that runs only
     * outside the layout editor and only when attrs is present.
     */
    public BCNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode() && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BCNavigationBar);
            // Defaults: transparent is true, the divider is hidden, the left icon is the grey back
            // selector, and -1 means no icon.
            mTransparent = ta.getBoolean(R.styleable.BCNavigationBar_transparent, true);
            mShowDivideLine = ta.getBoolean(R.styleable.BCNavigationBar_show_divide_line, false);
            mLeftIconRes = ta.getResourceId(R.styleable.BCNavigationBar_left_icon, R.drawable.selector_back_button_grey);
            mExtraLeftIconRes = ta.getResourceId(R.styleable.BCNavigationBar_extra_left_icon, -1);
            mRightIconRes = ta.getResourceId(R.styleable.BCNavigationBar_right_icon, -1);
            mExtraRightIconRes = ta.getResourceId(R.styleable.BCNavigationBar_extra_right_icon, -1);
            mLeftText = ta.getString(R.styleable.BCNavigationBar_left_text);
            mRightText = ta.getString(R.styleable.BCNavigationBar_right_text);
            mTitle = ta.getString(R.styleable.BCNavigationBar_title);
            // Comes from ImmersiveEffectUtil rather than an attribute, and must be known before
            // findViews, which reads it.
            mWithStatus = ImmersiveEffectUtil.navigationAddHolder();
            mRightTextBold = ta.getBoolean(R.styleable.BCNavigationBar_right_text_bold, false);
            // The TypedArray is recycled once every value has been copied into fields; it must not
            // be read after this.
            ta.recycle();
            // Order matters, because initViews and refreshBar use the views that findViews looks
            // up.
            findViews();
            initViews();
        }
    }

    /**
     * Calling this again inflates another copy of the layout into this view.
     */
    public void findViews() {
        mInflateLayout = mLayoutInflater.inflate(R.layout.base_navigationbar, this);
        mContainer = (LinearLayout) mInflateLayout.findViewById(R.id.base_navigationbar);

        // Index 0 puts the spacer above everything else in the container; its height comes from
        // getStatusBarHeight.
        if (mWithStatus) {
            FrameLayout statusView = new FrameLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            mContainer.addView(statusView, 0, layoutParams);
        }

        mTitleTextView = (TextView) mInflateLayout.findViewById(R.id.base_navigationbar_title);
        mLeftButton = (ImageView) mInflateLayout.findViewById(R.id.base_left_button);
        mRightButton = (ImageView) mInflateLayout.findViewById(R.id.base_right_button);
        mExtraLeftBt = (ImageView) mInflateLayout.findViewById(R.id.extra_left_button);
        mExtraRightBt = (ImageView) mInflateLayout.findViewById(R.id.extra_right_button);
        mDivideLine = mInflateLayout.findViewById(R.id.divider_line);
        mLeftTv = (TextView) mInflateLayout.findViewById(R.id.left_text_btn);
        mRightTv = (TextView) mInflateLayout.findViewById(R.id.right_text_btn);
        mImProgress = mInflateLayout.findViewById(R.id.im_nav_progress);
        mLeftTextSp = (Space) mInflateLayout.findViewById(R.id.sp_left_text_holder);
        mRightTextSp = (Space) mInflateLayout.findViewById(R.id.sp_right_text_holder);

        // The dark or light loading animation is chosen once, at lookup time, from the current
        // night mode.
        Drawable anim = ViewUtils.getIsNightMode() ? ContextCompat.getDrawable(mContext, R.drawable.loading_anim_gray_dark_list) :
                ContextCompat.getDrawable(mContext, R.drawable.loading_anim_gray_light_list);
        mImProgress.setBackground(anim);
        // The cast requires both drawables to be animation lists; this reference is what
        // showProgress and stopProgress start and stop.
        mAnimationDrawable = (AnimationDrawable) mImProgress.getBackground();
    }

    /**
     * Swaps the title for the spinner; the title text is kept and comes back with stopProgress.
     */
    public void showProgress() {
        mTitleTextView.setVisibility(View.GONE);
        mImProgress.setVisibility(View.VISIBLE);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }

    }

    /**
     * Reports the spinner's visibility, not AnimationDrawable.isRunning, so it stays true from
     * showProgress until stopProgress.
     */
    public boolean getProgressIsRunning() {
        return mImProgress.getVisibility() == View.VISIBLE;
    }

    public void stopProgress() {
        mTitleTextView.setVisibility(View.VISIBLE);
        mImProgress.setVisibility(View.GONE);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * The divider follows the attribute first; a transparent bar then hides it and clears the
     * container background, and refreshBar lays out the buttons.
     */
    private void initViews() {

        mDivideLine.setVisibility(mShowDivideLine ? View.VISIBLE : View.GONE);
        if (mTransparent) {
            // Transparent wins: with both transparent and show_divide_line true, the divider stays
            // hidden.
            mDivideLine.setVisibility(View.GONE);
            mContainer.setBackgroundColor(ViewUtils.getResColor(R.color.transparent, getContext()));
        }
        refreshBar();
    }


    /**
     * Text mode is on when either side has non-empty text. In text mode each side shows its text
     * if it has some, otherwise its icon button unless that icon is -1, and the extra icons are
     * hidden. Example: left "Cancel" and right empty shows the left text, hides the left icon, and
     * shows the right icon only if mRightIconRes is not -1. isTextMode uses the same test.
     */
    private void refreshBar() {
        // Base icon visibility; the text-mode branch below recomputes it, while the other branch
        // keeps it.
        mLeftButton.setVisibility(mLeftIconRes == -1 ? View.INVISIBLE : View.VISIBLE);
        mRightButton.setVisibility(mRightIconRes == -1 ? View.INVISIBLE : View.VISIBLE);

        if (!TextUtils.isEmpty(mLeftText) || !TextUtils.isEmpty(mRightText)) {
            // Both icons and both extras are hidden first; further down, an icon comes back only
            // on a side without text.
            mLeftButton.setVisibility(View.INVISIBLE);
            mRightButton.setVisibility(View.INVISIBLE);
            mExtraLeftBt.setVisibility(View.INVISIBLE);
            mExtraRightBt.setVisibility(View.INVISIBLE);
            // Both spacers stay visible in text mode, even when only one side has text.
            mLeftTextSp.setVisibility(View.VISIBLE);
            mRightTextSp.setVisibility(View.VISIBLE);
            mLeftTv.setVisibility(TextUtils.isEmpty(mLeftText) ? View.INVISIBLE : View.VISIBLE);
            mRightTv.setVisibility(TextUtils.isEmpty(mRightText) ? View.INVISIBLE : View.VISIBLE);
            mLeftButton.setVisibility(
                    TextUtils.isEmpty(mLeftText) && mLeftIconRes != -1 ? View.VISIBLE : View.INVISIBLE);
            mRightButton.setVisibility(
                    TextUtils.isEmpty(mRightText) && mRightIconRes != -1 ? View.VISIBLE : View.INVISIBLE);
            mLeftTv.setText(mLeftText);
            mRightTv.setText(mRightText);
            // Reapplies the typeface because showEditMode and showEditPageBarMode change the bold
            // flag before calling here.
            setRightTextBold(mRightTextBold);
        } else {
            // With no text and no extra icons, all text, spacer and extra views collapse to GONE;
            // with at least one extra icon the extras become INVISIBLE or VISIBLE, so both keep
            // their space.
            if (mExtraLeftIconRes == -1 && mExtraRightIconRes == -1) {
                mLeftTv.setVisibility(View.GONE);
                mRightTv.setVisibility(View.GONE);
                mLeftTextSp.setVisibility(View.GONE);
                mRightTextSp.setVisibility(View.GONE);
                mExtraLeftBt.setVisibility(View.GONE);
                mExtraRightBt.setVisibility(View.GONE);
            } else {
                mLeftTv.setVisibility(View.GONE);
                mRightTv.setVisibility(View.GONE);
                mLeftTextSp.setVisibility(View.GONE);
                mRightTextSp.setVisibility(View.GONE);
                mExtraLeftBt.setVisibility(
                        mExtraLeftIconRes == -1 ? View.INVISIBLE : View.VISIBLE);
                mExtraRightBt.setVisibility(
                        mExtraRightIconRes == -1 ? View.INVISIBLE : View.VISIBLE);
                if (mExtraLeftIconRes != -1) {
                    mExtraLeftBt.setImageResource(mExtraLeftIconRes);
                }
                if (mExtraRightIconRes != -1) {
                    mExtraRightBt.setImageResource(mExtraRightIconRes);
                }
            }
        }
        mLeftButton.setImageResource(mLeftIconRes);
        // The right image changes only for a real id, so after setRightIcon(-1) the previous image
        // stays in the hidden view.
        if (mRightIconRes != -1) {
            mRightButton.setImageResource(mRightIconRes);
        }
        // An empty or null title leaves the current text, so refreshBar never clears a title set
        // earlier.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTextView.setText(mTitle);
        }
    }

    /**
     * set navigation back to default
     */
    public void recoverDefault() {
        // Restores the icon and text fields to the constructor defaults; the title, bold flag,
        // listeners and divider are left as they are.
        mLeftIconRes = R.drawable.selector_back_button_grey;
        mRightIconRes = -1;
        mExtraLeftIconRes = -1;
        mExtraRightIconRes = -1;
        // Empty strings turn text mode off just as null would, since TextUtils.isEmpty treats both
        // alike.
        mLeftText = "";
        mRightText = "";
        refreshBar();
    }

    /**
     * Besides the view alpha, a non-transparent bar paints its container white by day or black at
     * night with alpha byte (int)(alpha * 255); for example 0.5 gives 127.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // mContainer is null until findViews has run, for example during construction or when
        // attrs was null.
        if (mTransparent || mContainer == null) {
            return;
        }

        if (!ViewUtils.getIsNightMode()) {
            mContainer.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
        } else {
            mContainer.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }
    }

    /**
     * A transparent bar ignores the color; otherwise the inner rl_bar_container view is painted
     * rather than this view.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (mTransparent) {
            return;
        }
        mInflateLayout.findViewById(R.id.rl_bar_container).setBackgroundColor(color);
    }

    /**
     * Overloads View.setBackground(Drawable) rather than overriding it, and unlike
     * setBackgroundColor it does not check mTransparent.
     */
    public void setBackground(int resource) {
        mContainer.setBackgroundResource(resource);
    }

    /**
     * The title is stored as well, so a later refreshBar writes back the same text.
     */
    public void setTitle(String title) {
        mTitle = title;
        mTitleTextView.setText(title);
    }

    /**
     * The string is resolved into mTitle so a later refreshBar rewrites the same text.
     */
    public void setTitle(int res) {
        mTitle = getResources().getString(res);
        mTitleTextView.setText(res);
    }

    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * Unlike initViews, no mTransparent check, so this can show the divider on a transparent bar.
     */
    public void setDividerVisible(boolean visible) {
        mDivideLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Enters text mode with the common cancel and save strings and a bold right text; no listeners
     * are set here.
     */
    public void showEditPageBarMode() {
        mLeftText = getResources().getString(R.string.common_dialog_cancel_button);
        mRightText = getResources().getString(R.string.common_dialog_save_button);
        mRightTextBold = true;
        refreshBar();
    }

    /**
     * Same as showEditPageBarMode, plus listeners on the two text views only; refreshBar then
     * hides both icons because both sides have text.
     */
    public void showEditMode(View.OnClickListener onLeftClickListener,
                             View.OnClickListener onRightClickListener) {
        mLeftText = getResources().getString(R.string.common_dialog_cancel_button);
        mRightText = getResources().getString(R.string.common_dialog_save_button);
        mRightTextBold = true;
        mLeftTv.setOnClickListener(onLeftClickListener);
        mRightTv.setOnClickListener(onRightClickListener);

        refreshBar();
    }

    /**
     * The flag is stored so refreshBar reapplies it; a null argument throws NullPointerException
     * when unboxed.
     */
    public void setRightTextBold(Boolean rightTextBold) {
        mRightTextBold = rightTextBold;
        if(rightTextBold) {
            //设置字体加粗
            mRightTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            //设置字体正常
            mRightTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Enable or disable text format right tv
     *
     * @param enable
     */
    public void setRightTextViewEnable(boolean enable) {
        mRightTv.setEnabled(enable);
    }

    /**
     * Enable or disable text format right icon
     *
     * @param enable
     */
    public void setRightButtonEnable(boolean enable) {
        mRightButton.setEnabled(enable);
    }

    /**
     * disable clickable
     *
     * @param clickable
     */
    public void setRightTextViewClickable(boolean clickable) {
        // Only clickability, alpha and text color change: 0.4 alpha with mode_normal_color when
        // off, 1.0 with the selector color when on; the enabled state is separate.
        if (clickable) {
            mRightTv.setClickable(true);
            mRightTv.setAlpha(1F);
            mRightTv.setTextColor(ViewUtils
                    .getResColor(R.color.right_top_button_text_color_selector, getContext()));
        } else {
            mRightTv.setClickable(false);
            mRightTv.setAlpha(0.4f);
            mRightTv.setTextColor(
                    ViewUtils.getResColor(R.color.mode_normal_color, getContext()));
        }
    }


    public void setRightTextViewListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    /**
     * Set right listener which will present for right bt and right text view
     *
     * @param clickListener
     */
    public void setRightClickListener(View.OnClickListener clickListener) {
        // One listener on both views, so it fires whether refreshBar shows the right icon or the
        // right text.
        mRightButton.setOnClickListener(clickListener);
        mRightTv.setOnClickListener(clickListener);
    }

    public void setRightTextClickListener(View.OnClickListener clickListener) {
        mRightTv.setOnClickListener(clickListener);
    }

    /**
     * Set right text size
     *
     * @param size
     */
    public void setRightTextSize(float size) {
        // Size is in raw pixels, not sp: 42f gives 42 px, which equals 14sp only at a scale factor
        // of 3.
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * show right text only
     *
     * @param visible
     */
    public void showRightTextOnly(boolean visible) {
        // Visibility holds only until the next refreshBar, which recomputes it.
        mRightTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * show right icon only
     *
     * @param visible
     */
    public void showRightIconOnly(boolean visible) {
        mRightButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void showRightExtraIconOnly(boolean visible) {
        mExtraRightBt.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Set extra right icon clickListener
     *
     * @param clickListener
     */
    public void setExtraRightClickListener(View.OnClickListener clickListener) {
        mExtraRightBt.setOnClickListener(clickListener);
    }

    /**
     * Set right text
     *
     * @param text
     */
    public void setRightText(String text) {
        // Any non-empty text puts the whole bar in text mode, which also hides the extra icons on
        // both sides.
        mRightText = text;
        refreshBar();
    }

    /**
     * Set the right text and listener together
     *
     * @param text
     * @param clickListener
     */
    public void setRightText(String text, View.OnClickListener clickListener) {
        // The listener goes on the right text view only, not on the right icon.
        setRightText(text);
        mRightTv.setOnClickListener(clickListener);
    }

    /**
     * Set right icon
     *
     * @param res
     */
    public void setRightIcon(int res) {
        // -1 hides the right icon; in text mode the icon shows only while the right text is empty.
        mRightIconRes = res;
        refreshBar();
    }

    /**
     * After setRightIcon(-1) this can still return the earlier image, since refreshBar keeps it.
     */
    public Drawable getRightDrawable() {
        return mRightButton.getDrawable();
    }

    /**
     * Set the extra right icon
     *
     * @param res
     */
    public void setExtraRightIcon(int res) {
        // Shown only outside text mode; with any left or right text the extra icon stays hidden.
        mExtraRightIconRes = res;
        refreshBar();
    }

    public void setRightIconPadding(int dimen) {
        mRightButton.setPadding(dimen, dimen, dimen, dimen);
    }

    /**
     * Set right text color
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        mRightTv.setTextColor(color);
    }

    public void setRightTextAlpha(float alpha) {
        mRightTv.setAlpha(alpha);
    }

    /**
     * Covers the left icon and left text but not the extra left button; setOnBackClickListener
     * routes here.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
        mLeftTv.setOnClickListener(listener);
    }

    public void setLeftTextClickListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
    }

    public void setExtraLeftClickListener(View.OnClickListener listener) {
        mExtraLeftBt.setOnClickListener(listener);
    }

    public void showLeftIconOnly(boolean visible) {
        mLeftButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void showLeftTextOnly(boolean visible) {
        mLeftTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftIcon(int res) {
        // -1 hides the left icon; in text mode it shows only while the left text is empty.
        mLeftIconRes = res;
        refreshBar();
    }

    public void setExtraLeftIcon(int res) {
        mExtraLeftIconRes = res;
        refreshBar();
    }

    /**
     * Set the left text
     *
     * @param text
     */
    public void setLeftText(String text) {
        mLeftText = text;
        refreshBar();
    }

    /**
     * Set the left text and listener together
     *
     * @param text
     * @param clickListener
     */
    public void setLeftText(String text, View.OnClickListener clickListener) {
        setLeftText(text);
        mLeftTv.setOnClickListener(clickListener);
    }

    /**
     * Set the left text color
     *
     * @param color
     */
    public void setLeftTextColor(int color) {
        mLeftTv.setTextColor(color);
    }

    public void setLeftTextViewEnable(boolean enable) {
        mLeftTv.setEnabled(enable);
    }

    /**
     * Basically it works like showEditMode or showEditPageBarMode
     *
     * @return
     */
    public boolean isTextMode() {
        return !TextUtils.isEmpty(mLeftText) || !TextUtils.isEmpty(mRightText);
    }

    public ImageView getLeftButton() {
        return mLeftButton;
    }

    public TextView getLeftTv() {
        return mLeftTv;
    }

    public ImageView getRightButton() {
        return mRightButton;
    }

    /**
     * Returns the same view as getRightTv.
     */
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
     * GONE frees the icon's space, unlike the INVISIBLE that refreshBar uses, until refreshBar
     * runs again.
     */
    public void hideRightButton() {
        mRightButton.setVisibility(View.GONE);
    }

    /**
     * Shows text on the right side in place of the right icon.
     */
    public void showRightTextView(String text) {
        setRightText(text);
    }

    /**
     * refreshBar runs first, so its result (INVISIBLE while left text keeps text mode on, GONE
     * otherwise) is then forced to GONE.
     */
    public void hideRightTextView() {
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
        // mRightText is not cleared, so the next refreshBar can show the right text again.
        mRightButton.setVisibility(View.GONE);
        mRightTv.setVisibility(View.GONE);
    }

    /**
     * The channel picker of a settings page opens from the title.
     */
    public void setChannelSelectClickListener(View.OnClickListener listener) {
        mTitleTextView.setOnClickListener(listener);
    }

    /**
     * Disabling also marks all six buttons selected, so drawables with a selected state can show
     * it; enabling clears selected. Visibility is untouched.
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
     * 获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        // getIdentifier returns 0 when the name is not found, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        float dimension = getResources().getDimension(R.dimen.dp_22);

        // The larger value wins: with 63 px from the platform and dp_22 resolving to 66.0, 66 is
        // returned, truncated to int.
        if (dimension > result) {
            return (int) dimension;
        }
        return result;
    }
}
