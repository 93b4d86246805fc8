/*
 * A settings row that, when built, inflates one of two child layouts chosen by the item_mode
 * attribute and caches its title, end text, arrow, left icon and red dot views. The constructor
 * reads item_mode and item_bg, then findViews inflates into this view and fills the cached fields.
 * Every setter except the subtitle and description ones checks its cached view for null. Those
 * calls therefore do nothing when no layout was inflated, as with item_mode missing, 2 or unknown.
 * setSubtitle and setDescription instead look up their views by id on each call.
 */
package com.android.bc.sysconfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

/**
 * 设置页面一项
 */
public class SettingsItemLayout extends RelativeLayout {

    /**
     * Values of the item_mode attribute; only 0 and 1 select a layout in findViews.
     */
    private static final int VIEW_MODE_CHECK = 0;
    private static final int VIEW_MODE_SUB = 1;
    private static final int VIEW_MODE_NORMAL = 2;

    private int mViewMode;
    /**
     * -1 means no item_bg was given, so the inner container keeps its own background.
     */
    private int mItemBg = -1;

    private TextView mTvEnd;
    private TextView mTextTitle;
    private ImageView mRightArrow;
    private ImageView mIconLeft;
    private ImageView mRedDot;
    private View layoutContainer;

    public SettingsItemLayout(Context context) {
        this(context, null);
    }

    public SettingsItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attrs is null when the row is created from code. mViewMode then keeps its field default
        // 0, which is VIEW_MODE_CHECK, so the check layout is still inflated.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemLayout);
            // An absent item_mode reads as -1, and the early return below then leaves every cached
            // view null.
            mViewMode = ta.getInt(R.styleable.SettingsItemLayout_item_mode, -1);
            mItemBg = ta.getResourceId(R.styleable.SettingsItemLayout_item_bg, -1);;
            // A TypedArray must be recycled after use; both values have already been copied into
            // fields.
            ta.recycle();
        }

        if (-1 == mViewMode) {
            return;
        }

        findViews();
    }

    private void findViews() {
        int layoutId = 0;

        switch (mViewMode) {
            case VIEW_MODE_CHECK:
                layoutId = R.layout.app_settings_item_check;
                break;
            case VIEW_MODE_SUB:
                layoutId = R.layout.app_settings_item_sub;
                break;
            // VIEW_MODE_NORMAL and any other value inflate nothing, so the setters that check for
            // null become no-ops.
            default:
                return;

        }

        // With attachToRoot true, inflate returns this row itself, so the lookups below search the
        // whole item.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        if (null == rootView) {
            return;
        }


        mTextTitle = rootView.findViewById(R.id.text_view);
        mRightArrow = rootView.findViewById(R.id.right_image_view);
        mIconLeft = rootView.findViewById(R.id.item_icon_left);
        mRedDot = rootView.findViewById(R.id.item_red_dot);
        mTvEnd = rootView.findViewById(R.id.tv_end);

        layoutContainer = rootView.findViewById(R.id.layout_container);
        // item_bg is applied to the inner layout_container, not to this row.
        if (mItemBg != -1) {
            layoutContainer.setBackgroundResource(mItemBg);
        }
    }

    public void setText(CharSequence text) {

        if (null != mTextTitle) {
            mTextTitle.setText(text);
        }

    }

    public void setText(int resId) {
        if (null != mTextTitle) {
            mTextTitle.setText(resId);
        }
    }

    public void setRedDotVisible(Boolean visible) {
        if (null != mRedDot) {
            mRedDot.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setEndText(CharSequence text) {
        if (null != mTvEnd) {
            mTvEnd.setVisibility(VISIBLE);
            mTvEnd.setText(text);
        }

    }

    public void setEndText(int resId) {
        if (null != mTvEnd) {
            mTvEnd.setVisibility(VISIBLE);
            mTvEnd.setText(resId);
        }
    }

    /**
     * Mirrors the selection onto the arrow so its drawable can show a checked state.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (null != mRightArrow) {
            mRightArrow.setSelected(selected);
        }
    }

    @Override
    public boolean isSelected() {
        // When an arrow exists, its selection is treated as the row's state. A selection set
        // directly on the arrow is therefore reported here too.
        if (mRightArrow != null) {
            return mRightArrow.isSelected();
        }
        return super.isSelected();
    }

    public void showEndText() {
        if (null != mTvEnd) {
            mTvEnd.setVisibility(VISIBLE);
        }
    }

    public void hideEndText() {
        if (null != mTvEnd) {
            mTvEnd.setVisibility(GONE);
        }
    }

    public void setEndImage(int resId) {
        if (null != mRightArrow) {
            mRightArrow.setImageResource(resId);

        }
    }

    public void showEndImage() {
        if (null != mRightArrow) {
            mRightArrow.setVisibility(VISIBLE);
        }
    }

    public void hideEndImage() {
        if (null != mRightArrow) {
            mRightArrow.setVisibility(GONE);
        }
    }

    public void setLeftIconImgRes(int iconResId) {
        if (null != mIconLeft) {
            mIconLeft.setVisibility(VISIBLE);
            mIconLeft.setImageResource(iconResId);
        }
    }

    /**
     * 用于VIEW_MODE_NORMAL
     */
    public void setSubtitle(String subtitile) {
        // Looked up on each call with no null check, so the text_sub_view id must exist in this
        // row's view tree.
        TextView subTitleView = findViewById(R.id.text_sub_view);
        subTitleView.setVisibility(VISIBLE);
        subTitleView.setText(subtitile);
    }
    /**
     * 用于VIEW_MODE_NORMAL
     */
    public void setSubtitle(int subtitileId) {
        TextView subTitleView = findViewById(R.id.text_sub_view);
        subTitleView.setVisibility(VISIBLE);
        subTitleView.setText(subtitileId);
    }

    /**
     * 用于VIEW_MODE_NORMAL
     */
    public void setDescription(String description) {
        // Like setSubtitle, this needs text_description to exist in this row's view tree.
        TextView textDescription = findViewById(R.id.text_description);
        textDescription.setVisibility(VISIBLE);
        textDescription.setText(description);
    }
}
