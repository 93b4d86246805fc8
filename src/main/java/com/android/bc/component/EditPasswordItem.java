/*
 * A compound view holding a password edit field and a toggle image. Tapping the image switches
 * between masked and plain text, and the image's selected state mirrors that choice. Each
 * constructor inflates the row, which starts masked, and then attaches the toggle listener.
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

public class EditPasswordItem extends RelativeLayout {

    private BCClearEditView mEditText;

    private ImageView mRightButton;

    /**
     * Current visibility; the toggle flips it and setPasswordVisible keeps it in step with the
     * field.
     */
    private boolean mIsPasswordVisible;

    public EditPasswordItem(Context context) {
        super(context);
        findViews(context);
        setListener();
    }

    public EditPasswordItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
        setListener();
    }

    public EditPasswordItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews(context);
        setListener();
    }

    private void setListener() {
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordVisible(!mIsPasswordVisible);
            }
        });
    }

    /**
     * Inflate this element and find its views.
     *
     * @param context context from outside.
     */
    public void findViews(Context context) {
        // Initiate the main content
        RelativeLayout child = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.edit_password_layout, null, false);
        // Width fills the parent, and height comes from a dimension resource, so the row has a
        // fixed height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) Utility.getResDimention(R.dimen.local_password_edit_item_height));

        addView(child, params);

        mRightButton = (ImageView) child.findViewById(R.id.right_image);
        mEditText = (BCClearEditView) child.findViewById(R.id.center_edit);

        // The field starts masked, with the toggle image unselected.
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean isVisible) {
        mRightButton.setSelected(isVisible);
        if (isVisible) {
            // A null transformation method shows the raw characters.
            mEditText.setTransformationMethod(null);
        } else {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end after the transformation changes; for example, an
        // 8-character password leaves it at position 8.
        mEditText.setSelection(mEditText.getText().length());
        mIsPasswordVisible = isVisible;
    }

    /**
     * Callers read or fill the password through this field.
     */
    public BCClearEditView getEditText() {
        return mEditText;
    }
}
