/*
 * Builds a three-slot toolbar from a fixed layout: left text and icon, a centre title, and right
 * text and image, each slot inside its own RelativeLayout container. All three constructors end in
 * initViewAttribute, which inflates the layout, finds the child views, reads the XML attributes
 * once and applies them. The remaining methods change those views at runtime or hand them out. The
 * add*View methods empty a container before adding new content, so the matching text and icon
 * setters then act on views that are no longer on screen.
 */
package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import com.android.bc.R;

public class CommonToolbar extends LinearLayout {

    /**
     * Kept for the LayoutInflater used by the add*View methods that take a layout id.
     */
    protected Context mContext;

    protected Toolbar mToolbar;

    // Left
    protected RelativeLayout mLeftContainer;
    protected ImageView mLeftIcon;
    protected TextView mLeftText;
    /**
     * These fields hold what initViewAttribute read from XML; later setters change the views
     * directly and, apart from setLeftIconState for leftIconState, leave these fields as they were
     * read.
     */
    protected String leftText;
    protected float leftTextSize;
    protected int leftTextColor;
    /**
     * Defaults to true when the attribute is absent; false makes the left icon GONE instead of
     * merely invisible.
     */
    protected boolean leftIconState;
    /**
     * 0 means "not set", in which case the image from the inflated layout is kept.
     */
    protected int leftIconResource;
    protected int leftIconBackgroundResource;

    // Center
    protected RelativeLayout mCenterContainer;
    protected TextView mTitleText;
    protected String titleText;
    protected float titleTextSize;
    protected int titleTextColor;

    // Right
    protected RelativeLayout mRightContainer;
    protected TextView mRightText;
    protected ImageView mRightImage;
    protected String rightText;
    protected float rightTextSize;
    protected int rightTextColor;
    protected int rightIconResource;
    protected int rightIconBackgroundResource;

    public CommonToolbar(Context context) {
        this(context, null);
    }

    /**
     * Constructor used for XML inflation; it passes a default style attribute of 0.
     */
    public CommonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr reaches the superclass only, because obtainStyledAttributes below is called
     * with attrs alone.
     */
    public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViewAttribute(context, attrs);
    }

    /**
     * Must run before any other method here, since every view field is assigned only in this
     * method.
     */
    private void initViewAttribute(Context context, AttributeSet attrs) {

        mContext = context;

        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is what lets the findViewById calls below find them.
        inflate(context, R.layout.layout_common_toolbar, this);

        // 实例化View
        mToolbar = findViewById(R.id.common_toolbar);
        mLeftContainer = findViewById(R.id.common_toolbar_left_container);
        mCenterContainer = findViewById(R.id.common_toolbar_center_container);
        mRightContainer = findViewById(R.id.common_toolbar_right_container);
        mLeftText = findViewById(R.id.common_toolbar_left_text);
        mTitleText = findViewById(R.id.common_toolbar_center_text);
        mRightText = findViewById(R.id.common_toolbar_right_text);
        mLeftIcon = findViewById(R.id.common_toolbar_left_image);
        mRightImage = findViewById(R.id.common_toolbar_right_image);

        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        // Computed once and shared as the fallback for all three text sizes when their attributes
        // are absent.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        try {
            // Each number is a position inside the R.styleable.CommonToolbar array, so adding or
            // reordering that array's attributes changes which attribute each call reads.
            leftIconState = ta.getBoolean(2, true);
            leftText = ta.getString(3);
            // getDimension returns pixels, so the default is 14 sp converted to pixels in the same
            // way. At density 3 and font scale 1 that is 42 px.
            leftTextSize = ta.getDimension(5, defaultTextSize);
            leftTextColor = ta.getColor(4, Color.parseColor("#000000"));
            // getResourceId returns the default 0 when the attribute is missing, and the checks
            // below treat 0 as "keep the layout's own image".
            leftIconResource = ta.getResourceId(1, 0);
            leftIconBackgroundResource = ta.getResourceId(0, 0);

            titleText = ta.getString(11);
            titleTextSize = ta.getDimension(13, defaultTextSize);
            titleTextColor = ta.getColor(12, Color.parseColor("#000000"));

            rightText = ta.getString(8);
            rightTextSize = ta.getDimension(10, defaultTextSize);
            rightTextColor = ta.getColor(9, Color.parseColor("#000000"));
            rightIconResource = ta.getResourceId(7, 0);
            rightIconBackgroundResource = ta.getResourceId(6, 0);
        } finally {
            // 回收TypeArray
            ta.recycle();
        }

        // Null or empty text hides the view as INVISIBLE, which keeps its space in the layout;
        // setLeftText reverses this.
        if (!TextUtils.isEmpty(leftText)) {
            mLeftText.setText(leftText);
        } else {
            mLeftText.setVisibility(INVISIBLE);
        }
        // The pixel size is passed to setTextSize in pixels, so no scale is applied to it a second
        // time.
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        mLeftText.setTextColor(leftTextColor);
        // Only the icon's visibility depends on leftIconState; the image and background are
        // applied only when their ids are non-zero.
        if (leftIconState) {
            mLeftIcon.setVisibility(VISIBLE);
            if (leftIconResource != 0) {
                mLeftIcon.setImageResource(leftIconResource);
            }
            if (leftIconBackgroundResource != 0) {
                mLeftIcon.setBackgroundResource(leftIconBackgroundResource);
            }
        } else {
            mLeftIcon.setVisibility(GONE);
        }

        // The title is set VISIBLE explicitly, so the layout's own visibility for it does not
        // decide whether a non-empty title shows.
        if (!TextUtils.isEmpty(titleText)) {
            mTitleText.setVisibility(VISIBLE);
            mTitleText.setText(titleText);
        } else {
            mTitleText.setVisibility(INVISIBLE);
        }
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mTitleText.setTextColor(titleTextColor);
        if (!TextUtils.isEmpty(rightText)) {
            mRightText.setText(rightText);
        } else {
            mRightText.setVisibility(INVISIBLE);
        }
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        mRightText.setTextColor(rightTextColor);
        // The right image has no visibility attribute; with a 0 id it shows whatever the layout
        // gave it.
        if (rightIconResource != 0) {
            mRightImage.setImageResource(rightIconResource);
        }
        if (rightIconBackgroundResource != 0) {
            mRightImage.setBackgroundResource(rightIconBackgroundResource);
        }

    }

    public boolean isLeftIconState() {
        return leftIconState;
    }

    /**
     * Also stores the flag, so isLeftIconState reports the last value set here, not only the XML
     * value.
     */
    public void setLeftIconState(boolean leftIconState) {
        this.leftIconState = leftIconState;
        if (leftIconState) {
            mLeftIcon.setVisibility(VISIBLE);
        } else {
            mLeftIcon.setVisibility(GONE);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getLeftText() {
        return mLeftText;
    }

    /**
     * Only an INVISIBLE view is revealed: one set to GONE elsewhere stays GONE. An empty string
     * still makes the view VISIBLE.
     */
    public void setLeftText(String text) {
        if (mLeftText.getVisibility() == INVISIBLE) {
            mLeftText.setVisibility(VISIBLE);
        }
        mLeftText.setText(text);
    }

    public ImageView getLeftImage() {
        return mLeftIcon;
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    public void setTitleText(String text) {
        if (mTitleText.getVisibility() == INVISIBLE) {
            mTitleText.setVisibility(VISIBLE);
        }
        mTitleText.setText(text);
    }

    public TextView getRightText() {
        return mRightText;
    }

    public void setRightText(String text) {
        if (mRightText.getVisibility() == INVISIBLE) {
            mRightText.setVisibility(VISIBLE);
        }
        mRightText.setText(text);
    }

    public ImageView getRightImage() {
        return mRightImage;
    }

    public RelativeLayout getLeftContainer() {
        return mLeftContainer;
    }

    public RelativeLayout getCenterContainer() {
        return mCenterContainer;
    }

    public RelativeLayout getRightContainer() {
        return mRightContainer;
    }

    public void setTitleBackground(Drawable drawable) {
        // Changes the inner Toolbar's background, not this LinearLayout's.
        mToolbar.setBackgroundDrawable(drawable);
    }

    public void setTitleBackgroundColor(@ColorRes int colorResource) {
        // Takes a colour resource id such as R.color.x, not a colour value; getColor resolves it
        // before it is applied.
        mToolbar.setBackgroundColor(getResources().getColor(colorResource));
    }

    public void setTitleBackgroundResource(int resId) {
        mToolbar.setBackgroundResource(resId);
    }

    /**
     * setTextSize(int) reads the size as sp.
     */
    public void setLeftTextSize(int size) {
        mLeftText.setTextSize(size);
    }

    public void setLeftTextColor(@ColorInt int color) {
        mLeftText.setTextColor(color);
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public void setLeftIconBackgroundResource(int resId) {
        mLeftIcon.setBackgroundResource(resId);
    }

    /**
     * The size is read as sp, as in setLeftTextSize, so 14 here matches the 14 sp default used
     * when the XML attribute is absent.
     */
    public void setTitleTextSize(int size) {
        mTitleText.setTextSize(size);
    }

    public void setTitleTextColor(@ColorInt int color) {
        mTitleText.setTextColor(color);
    }

    public void setRightTextSize(int size) {
        mRightText.setTextSize(size);
    }

    public void setRightTextColor(@ColorInt int color) {
        mRightText.setTextColor(color);
    }

    public void setRightIcon(int resId) {
        mRightImage.setImageResource(resId);
    }

    public void setRightIconBackgroundResource(int resId) {
        mRightImage.setBackgroundResource(resId);
    }

    /**
     * The listener goes on the container, so the whole left area is the tap target.
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        mLeftContainer.setOnClickListener(listener);
    }

    /**
     * A null activity is ignored and leaves any earlier listener in place. Otherwise this replaces
     * a listener set with setLeftOnClickListener, since a view keeps only one click listener.
     */
    public void setLeftFinishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mLeftContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setRightOnClickListener(OnClickListener listener) {
        mRightContainer.setOnClickListener(listener);
    }

    /**
     * Left  容器方法
     *
     * @param layoutRes 布局资源文件ID
     */
    public void addLeftView(@LayoutRes int layoutRes) {
        // An id of 0 is ignored. The layout is inflated with a null root, so layout_* attributes
        // on its root element are not applied and addView gives it default parameters.
        if (layoutRes == 0 || mLeftContainer == null) {
            return;
        }
        // addView之前，先removeAllViews()
        mLeftContainer.removeAllViews();
        // 动态加载xml布局文件为 view 对象
        View view = LayoutInflater.from(mContext).inflate(layoutRes, null);
        mLeftContainer.addView(view);
    }

    /**
     * 动态加载的Left View
     *
     * @param view View视图
     */
    public void addLeftView(View view) {
        // The container is cleared first, so the slot holds exactly this view. addView throws if
        // the view already has another parent.
        if (view == null || mLeftContainer == null) {
            return;
        }
        // addView之前，先removeAllViews()
        mLeftContainer.removeAllViews();
        mLeftContainer.addView(view);
    }

    /**
     * Takes Gravity flags, for example Gravity.CENTER, and applies them to the children of the
     * left container.
     */
    public void setLeftViewGravity(int leftGravity) {
        mLeftContainer.setGravity(leftGravity);
    }

    /**
     * Center  容器方法
     *
     * @param layoutRes 布局资源文件ID
     */
    public void addTitleView(@LayoutRes int layoutRes) {
        // Same replace-all rule as addLeftView but for the centre slot; the default title TextView
        // is removed, so setTitleText afterwards updates a view that is no longer shown.
        if (layoutRes == 0 || mCenterContainer == null) {
            return;
        }
        // addView之前，先removeAllViews()
        mCenterContainer.removeAllViews();
        // 动态加载xml布局文件为 view 对象
        View view = LayoutInflater.from(mContext).inflate(layoutRes, null);
        mCenterContainer.addView(view);
    }

    /**
     * 动态加载的Center View
     *
     * @param view View视图
     */
    public void addTitleView(View view) {
        // Centre-slot counterpart of addLeftView(View): a null view is ignored, and otherwise this
        // view becomes the slot's only child.
        if (view == null || mCenterContainer == null) {
            return;
        }
        // addView之前，先removeAllViews()
        mCenterContainer.removeAllViews();
        mCenterContainer.addView(view);
    }

    public void setTitleViewGravity(int titleGravity) {
        mCenterContainer.setGravity(titleGravity);
    }

    /**
     * Right  容器方法
     *
     * @param layoutRes 布局资源文件ID
     */
    public void addRightView(@LayoutRes int layoutRes) {
        // Right-slot counterpart of addLeftView(int); both the default right text and image are
        // removed from the container.
        if (layoutRes == 0 || mRightContainer == null) {
            return;
        }
        // addView之前，先removeAllViews()
        mRightContainer.removeAllViews();
        // 动态加载xml布局文件为 view 对象
        View view = LayoutInflater.from(mContext).inflate(layoutRes, null);
        mRightContainer.addView(view);
    }

    /**
     * 动态加载的Right View
     *
     * @param view View视图
     */
    public void addRightView(View view) {
        // Right-slot counterpart of addLeftView(View); getRightText and getRightImage still return
        // the removed default views.
        if (view == null || mRightContainer == null) {
            return;
        }
        // addView之前，先removeAllViews()
        mRightContainer.removeAllViews();
        mRightContainer.addView(view);
    }

    public void setRightViewGravity(int rightGravity) {
        mRightContainer.setGravity(rightGravity);
    }

    /**
     * 尺寸单位转换
     *
     * @param context 上下文
     * @param value   dp、sp->px    pt、px->dp、sp
     * @param type    true为像素转dp或sp，false为dp或sp转像素
     * @return int类型的数值
     */
    private int getTypedValue(Context context, float value, boolean type) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // type true divides by density and false multiplies, and adding 0.5 before the int cast
        // rounds positive values to the nearest integer: 56 at density 3 gives 168.5, which
        // becomes 168, and 168 back gives 56.5, which becomes 56. Density, not the font scale, is
        // used, so sp is treated the same as dp.
        return (int) (type ? (value / scale + 0.5f) : (value * scale + 0.5f));
    }

}
