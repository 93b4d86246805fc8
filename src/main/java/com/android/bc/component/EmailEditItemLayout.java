/*
 * A form row holding one text field, an optional icon on the right and four divider lines. Each
 * constructor inflates the row layout, adds it as the first child at the item-height dimension,
 * and starts in the single divider style. setData resets the field's hint and input type, fills
 * the text, moves the cursor to the end and shows or hides the icon. setDiverMode picks which top
 * and bottom dividers show, so rows can be stacked into a group. Callers read or change the
 * entered text through the EditText that getEditText() returns.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.bc.R;

public class EmailEditItemLayout extends RelativeLayout {
    /**
     * Divider modes for setDiverMode. TOP and SINGLE show the long top line, and BOTTOM and SINGLE
     * show the long bottom line. TOP and CENTER show the short bottom line instead.
     */
    public static final int ITEM_DIVER_MODE_TOP = 0;
    public static final int ITEM_DIVER_MODE_CENTER = 1;
    public static final int ITEM_DIVER_MODE_BOTTOM = 2;
    public static final int ITEM_DIVER_MODE_SINGLE = 3;
    public static final int REMOTE_CONFIG_DEFAULT_BLANK_ITEM_HEIGHT = 45;
    /**
     * Passing this as rightImgResId to setData hides the right icon rather than loading a
     * resource.
     */
    public static final int NO_IMAGE_RESOURCES = 0;
    private static final String TAG = "EmailEditItemLayout";
    private LinearLayout mLayout;

    private int mItemMode;

    private EditText mEditText;

    private int mDiverMode;

    private View mTopLongDiver;

    private View mTopShortDiver;

    private View mBottomLongDiver;

    private View mBottomShortDiver;

    private ImageView mCustomRightView;

    private LayoutInflater mLayoutInflater;

    private int mValue;

    private Object mTag;

    public EmailEditItemLayout(Context context) {
        super(context);
        findViews();
    }

    public EmailEditItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    /**
     * Called from both constructors; each call inflates the row and adds it as another child of
     * this layout.
     */
    public void findViews() {
        mLayoutInflater = LayoutInflater.from(getContext());
        RelativeLayout v = (RelativeLayout) mLayoutInflater.inflate(R.layout.remote_email_edit_item_layout, null, false);
        // The dimension is converted to pixels and truncated to int, so 44.5px becomes 44.
        // Explicit params are needed because the view was inflated without a root.
        addView(v, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.remote_config_item_height)));

        mLayout = v.findViewById(R.id.remote_base_item_layout);

        mEditText = v.findViewById(R.id.remote_base_item_edit);
        mCustomRightView = v.findViewById(R.id.remote_base_item_custom_view);

        mTopLongDiver = v.findViewById(R.id.remote_base_item_top_lone_diver);
        mTopShortDiver = v.findViewById(R.id.remote_base_item_top_short_diver);
        mBottomLongDiver = v.findViewById(R.id.remote_base_item_bottom_lone_diver);
        mBottomShortDiver = v.findViewById(R.id.remote_base_item_bottom_short_diver);


        mValue = 0;

        // Long lines top and bottom, which suits a row standing alone until a caller picks a group
        // position.
        setDiverMode(EmailEditItemLayout.ITEM_DIVER_MODE_SINGLE);
    }

    public void setDefaultMode() {
        mEditText.setHint("");
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Child 0 is the row added in findViews, so this shows the whole inflated row.
        getChildAt(0).setVisibility(VISIBLE);
    }

    public void setData(String defaultValue, String hint, int rightImgResId) {
        setDefaultMode();
        mEditText.setText(defaultValue);
        mEditText.setHint(hint);
        mEditText.setSelection(mEditText.getText().length());
        // A resource id of 0 hides the icon, so no image resource is loaded for it.
        if (rightImgResId == NO_IMAGE_RESOURCES) {
            mCustomRightView.setVisibility(GONE);
        } else {
            mCustomRightView.setVisibility(VISIBLE);
            mCustomRightView.setImageResource(rightImgResId);
        }

    }

    public void setDiverMode(int diverMode) {
        // Stored even when the value matches no case below.
        mDiverMode = diverMode;
        switch (diverMode) {
            case EmailEditItemLayout.ITEM_DIVER_MODE_TOP:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.VISIBLE);
                mBottomShortDiver.setVisibility(View.VISIBLE);
                mBottomLongDiver.setVisibility(View.GONE);
                break;
            case EmailEditItemLayout.ITEM_DIVER_MODE_CENTER:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.GONE);
                mBottomShortDiver.setVisibility(View.VISIBLE);
                mBottomLongDiver.setVisibility(View.GONE);
                break;
            case EmailEditItemLayout.ITEM_DIVER_MODE_BOTTOM:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.GONE);
                mBottomShortDiver.setVisibility(View.GONE);
                mBottomLongDiver.setVisibility(View.VISIBLE);
                break;
            case EmailEditItemLayout.ITEM_DIVER_MODE_SINGLE:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.VISIBLE);
                mBottomShortDiver.setVisibility(View.GONE);
                mBottomLongDiver.setVisibility(View.VISIBLE);
                break;
            // An unknown mode only logs, so the divider visibilities from the previous mode stay
            // as they were.
            default:
                Log.e(TAG, "(refreshDiverMode) --- error mode");
                break;
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getCustomRightView() {
        return mCustomRightView;
    }
}
