/*
 * Builds a compound password field: it inflates a layout holding an edit field and an image, and
 * tapping the image toggles the text between masked and plain. Each constructor builds the views
 * first and then attaches the click listener, because the listener needs the image to exist.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class EditLocalPasswordItem extends RelativeLayout {

    private ImageView mRightButton;
    private BCClearEditView mEditText;
    private boolean mIsPasswordVisible;

    public EditLocalPasswordItem(Context context) {
        super(context);
        findViews(context);
        setListener();
    }

    public EditLocalPasswordItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
        setListener();
    }

    public EditLocalPasswordItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews(context);
        setListener();
    }

    private void setListener() {
        mRightButton.setOnClickListener(view -> {
            setPasswordVisible(!mIsPasswordVisible);
        });
    }

    public void findViews(Context context) {
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.edit_local_password_layout, null, false);
        // The inflated layout fills the width and takes its height from a dimension resource.
        addView(layout, new LayoutParams(
                LayoutParams.MATCH_PARENT, (int)Utility.getResDimention(R.dimen.local_password_edit_item_height)));

        mRightButton = layout.findViewById(R.id.right_image);
        mEditText = layout.findViewById(R.id.center_edit);

        setPasswordVisible(false);
    }

    /**
     * findViews starts the field masked, and the image's selected state mirrors visibility.
     * Resetting the selection keeps the cursor at the end of the text after the switch.
     */
    private void setPasswordVisible(boolean isVisible) {
        mRightButton.setSelected(isVisible);
        if (isVisible) {
            mEditText.setTransformationMethod(null);
        } else {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEditText.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        }
        mEditText.setSelection(mEditText.getText().length());

        // Stored last, so the click listener flips from the state just applied.
        mIsPasswordVisible = isVisible;
    }

    public BCClearEditView getEditText(){
        return mEditText;
    }
}
