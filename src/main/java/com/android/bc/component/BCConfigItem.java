/*
 * Shows a settings row built from an inflated layout: an icon, a title, a subtitle and a
 * right-hand image. Text and icon can come from XML attributes at construction or be set later
 * through the public setters. The right image takes its own click listener.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;

public class BCConfigItem extends FrameLayout {

    private ImageView mIcon;
    private TextView  mTitle;
    private TextView  mSubTitle;
    private ImageView mImgRight;

    public BCConfigItem(Context context) {
        super(context);
        init(null);
    }

    public BCConfigItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BCConfigItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View mainView = inflate(getContext(), R.layout.congfig_item_layout, this);
        mIcon = (ImageView) mainView.findViewById(R.id.item_config_icon);
        mTitle = (TextView) mainView.findViewById(R.id.item_config_title);
        mSubTitle = (TextView) mainView.findViewById(R.id.item_config_subtitle);
        mImgRight = (ImageView) mainView.findViewById(R.id.item_config_img_right);
        int iconId = 0;
        String title = null;
        String subTitle = null;
        // When the view is built in code there are no attributes, so the inflated layout's own
        // text and image stay in place.
        if (attrs != null) {
            TypedArray typedArray =
                    getContext().obtainStyledAttributes(attrs, R.styleable.BCConfigItem);
            // Styleable indices are read directly: 2 as title, 1 as subtitle and 0 as icon
            // resource. These indices depend on the order of the generated attribute array.
            title = typedArray.getString(2);
            subTitle = typedArray.getString(1);
            iconId = typedArray.getResourceId(0, 0);
            // The TypedArray is recycled only after every value has been copied into locals.
            typedArray.recycle();
        }
        if (title != null) {
            mTitle.setText(title);
        }
        if (subTitle != null) {
            mSubTitle.setText(subTitle);
        }
        // A resource id of 0 means no icon attribute was given, so the layout's default icon is
        // kept.
        if (iconId != 0) {
            mIcon.setImageResource(iconId);
        }
    }

    public void setText(CharSequence title, CharSequence subTitle) {
        mTitle.setText(title);
        mSubTitle.setText(subTitle);
    }

    public void setIconImageResource(int iconId) {
        mIcon.setImageResource(iconId);
    }

    public void setOnRightClickListener(OnClickListener clickListener) {
        mImgRight.setOnClickListener(clickListener);
    }

}
