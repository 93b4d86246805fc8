/*
 * Builds one input row from an inflated layout with a left icon, a clearable edit box and a right
 * icon, and can turn that row into a password field whose right icon toggles whether the text is
 * shown. Each constructor inflates the row before attaching the focus listener, because that
 * listener needs the edit box that findViews looks up. The right icon's selected state stands for
 * visible text, and setPasswordExplicit keeps the icon and the edit box's transformation in step.
 * The left icon is selected only while the edit box has focus.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class EditItemSettingLayout extends RelativeLayout {

    private RelativeLayout mEditItemBaseLayout;

    private LayoutInflater mLayoutInflater;
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private BCClearEditView mEditText;

    private boolean mIsPasswordType;

    public EditItemSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
        setListener();
    }

    public EditItemSettingLayout(Context context) {
        super(context);
        findViews(context);
        setListener();
    }

    public EditItemSettingLayout(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews(context);
        setListener();
    }

    private void setListener() {
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                                               @Override
                                               public void onFocusChange(View v, boolean hasFocus) {
                                                   mLeftButton.setSelected(hasFocus);
                                               }
                                           }
        );
    }

    public void findViews(Context context) {
        mLayoutInflater = LayoutInflater.from(getContext());

        // Inflated without a parent, so the layout params set below decide the row's size rather
        // than the XML root's.
        View mView =
            mLayoutInflater.inflate(R.layout.edit_item_setting_layout, null, false);
        mEditItemBaseLayout =
            (RelativeLayout) mView.findViewById(R.id.edit_item_setting_base_layout);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row takes the full width minus a 30 dp
        // margin on each side, and is only as tall as its content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        int widthMargin = (int) (Utility.dip2px(30));
        layoutParams.setMargins(widthMargin, 0, widthMargin, 0);
        this.addView(mView, layoutParams);

        mLeftButton = (ImageView) mView.findViewById(R.id.left_image);
        mRightButton = (ImageView) mView.findViewById(R.id.right_image);
        mEditText = (BCClearEditView) mView.findViewById(R.id.center_edit);
    }

    /**
     * Toggles from the icon's current state: selected (text shown) masks the text, and unselected
     * reveals it.
     */
    public class PasswordEyeClickClass implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (mRightButton.isSelected()) {
                setPasswordExplicit(false);
            } else {
                setPasswordExplicit(true);
            }
        }
    }

    public void setIsPasswordType(boolean isPasswordType) {
        this.mIsPasswordType = isPasswordType;

        // The icon is selected here and then unselected by setPasswordExplicit(false), so a
        // password field always starts with its text masked.
        if (isPasswordType) {
            mRightButton.setVisibility(VISIBLE);
            mRightButton.setImageResource(R.drawable.edittext_password_selector);
            mRightButton.setSelected(true);

            setPasswordExplicit(false);

            // Setting a click listener makes the icon clickable again, so calling this after
            // disableExplicit undoes that call.
            mRightButton.setOnClickListener(new PasswordEyeClickClass());
        } else {
            // A plain field hides the icon and removes any password masking.
            mRightButton.setVisibility(GONE);
            setPasswordExplicit(true);
        }
    }

    /**
     * Only blocks clicks; the text stays masked or shown as it currently is.
     */
    public void disableExplicit() {
        mRightButton.setClickable(false);
    }
    
    public void enableExplicit(){
        mRightButton.setClickable(true);
    }

    private void setPasswordExplicit(boolean isExplicit) {
        if (isExplicit) {
            // A null transformation shows the raw characters.
            mEditText.setTransformationMethod(null);
            mRightButton.setSelected(true);
        } else {
            mRightButton.setSelected(false);
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        // In both branches the cursor is placed after the last character.
        mEditText.setSelection(mEditText.getText().length());
    }

    public void editTextRequestFocus() {
        mEditText.setSelection(mEditText.getText().length());
        // Focusability is enabled before requestFocus, because a view that cannot take focus
        // ignores the request.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }

    public ImageView getLeftButton() {
        return mLeftButton;
    }

    public ImageView getRightButton() {
        return mRightButton;
    }

    public BCClearEditView getEditText() {
        return mEditText;
    }
}
