/*
 * Builds an AlertDialog around a layout with two clearable text fields, a description line and a
 * tip line, and passes OK and Cancel clicks to an EditDialogDelegate instead of closing. The
 * constructor inflates the layout, creates the dialog and calls findViews, which sets defaults:
 * second field as password, empty hints and tip, and 31-character limits. Callers then set title,
 * hints, tip and delegate, call showDialog, and close it with hideDialog when the delegate
 * decides. mData carries any object the caller attaches for the delegate to read back.
 */
package com.android.bc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.bc.R;

public class BaseEditDialogControl {
    private String TAG = "BaseEditDialogControl";


    // ******************  INNER INTERFACE ******************  //
    public interface EditDialogDelegate {
        public void okClick(View view);
        public void cancelClick(View view);
    }

    /**
     * Modes for setEditTextType; any other value leaves the input type unchanged.
     */
    public static final int Edit_Mode_NORMAL = 0;
    public static final int Edit_Mode_PASSWORD = 1;


    // ******************  Filed Desciption  ******************  //
    protected Context                   mContext;

    protected View                      mContentLayout;
    protected BaseClearEdit             mEditText1;
    protected BaseClearEdit             mEditText2;
    protected TextView                  mDescriptTextView;
    protected TextView                  mTipTextView;

    protected Object                    mData;                                          // pass data to the dialog
    private AlertDialog.Builder         mBuilder;
    private AlertDialog                 mAlertDialog;
    private EditDialogDelegate          mDelegate;


    // ******************  Life Cycle Method ******************  //
    public BaseEditDialogControl(Context context) {

        mContext = context;
        mContentLayout = LayoutInflater.from(context).inflate(R.layout.base_password_dailog, null);

        // create alert dialog
        mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setTitle("");
        // Null listeners here only create the buttons; their real handlers are attached in
        // showDialog after show().
        mBuilder.setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, null);
        mBuilder.setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null);
        mAlertDialog = mBuilder.create();
        // Puts the inflated layout into the dialog; findViews comes after because it looks up
        // views inside this layout.
        mAlertDialog.setView(mContentLayout);
        findViews();
    }

    /**
     * Each show starts with empty fields and description, so text from an earlier show is not
     * kept; the cursor is placed at the end, which is position 0 here.
     */
    public void showDialog() {

        // init the editText and descriptTextView
        mEditText1.getEditText().setText("");
        mEditText2.getEditText().setText("");

        mDescriptTextView.setText("");
        String editText1Content = mEditText1.getEditText().getText().toString();
        String editText2Content = mEditText2.getEditText().getText().toString();
        mEditText1.getEditText().setSelection(editText1Content.length());
        mEditText2.getEditText().setSelection(editText2Content.length());

        mAlertDialog.show();

        // Set button listener here to prevent the dialog from closing automatically when the button is clicked
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((view)->{
            if (mDelegate != null) {
                // The description is cleared before okClick so the delegate can write a fresh
                // message, such as a validation error, for this attempt.
                mDescriptTextView.setText("");
                mDelegate.okClick(view);
            }

        });
        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener((view)->{
            if (mDelegate != null) {
                mDelegate.cancelClick(view);
            }

        });
    }

    public void hideDialog() {
        mAlertDialog.dismiss();
    }

    private void findViews() {

        mTipTextView = mContentLayout.findViewById(R.id.password_dialog_tip_textview);
        mEditText1          = mContentLayout.findViewById(R.id.password_dialog_new_editText);
        mEditText2          = mContentLayout.findViewById(R.id.password_dialog_confirm_editText);
        mDescriptTextView        = mContentLayout.findViewById(R.id.password_dialog_descript_textview);

        // set font of editText
        mEditText1.getEditText().setTypeface(Typeface.SANS_SERIF);
        mEditText2.getEditText().setTypeface(Typeface.SANS_SERIF);

        // set editText2 to password style
        setEditTextType(mEditText2.getEditText(), Edit_Mode_PASSWORD);

        // init editText, descript, maxNumber of editText1/editText2
        setEditText1Hint("");
        // Limits go to the BaseClearEdit wrappers, which truncate any longer input.
        setEditText1MaxNum(31);
        setEditText2Hint("");
        setEditText2MaxNum(31);
        mTipTextView.setText("");
    }

    public void setEditTextType(EditText editText, int editTextMode) {
        switch (editTextMode) {
            case Edit_Mode_NORMAL:{
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
            case Edit_Mode_PASSWORD:{
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            }
        }
    }

    public void setEditText1MaxNum(int maxNum) {
        mEditText1.setMaxNum(maxNum);
    }

    public void setEditText1Hint(int hintId) {
        // The hint is sized to 12 density-independent pixels (the true flag) over its whole
        // length, apart from the field's own text size.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
        String  hintString = mContext.getResources().getString(hintId);
        SpannableString ss = new SpannableString(hintString);
        ss.setSpan(textSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText1.getEditText().setHint(ss);
    }
    public void setEditText1Hint(String hintString) {
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
        SpannableString ss = new SpannableString(hintString);
        ss.setSpan(textSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText1.getEditText().setHint(ss);
    }

    public void setEditText2MaxNum(int maxNum) {
        mEditText2.setMaxNum(maxNum);
    }

    public void setEditText2Hint(int hintId) {
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
        String  hintString = mContext.getResources().getString(hintId);
        SpannableString ss = new SpannableString(hintString);
        ss.setSpan(textSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText2.getEditText().setHint(ss);
        // Also sets the second field's limit back to 31, replacing any value from an earlier
        // setEditText2MaxNum call.
        mEditText2.setMaxNum(31);
    }

    public void setEditText2Hint(String hintString) {
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
        SpannableString ss = new SpannableString(hintString);
        ss.setSpan(textSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText2.getEditText().setHint(ss);
        mEditText2.setMaxNum(31);
    }

    public void setTip(int tipId) {
        mTipTextView.setText(tipId);
    }

    public void setTip(String tipString) {
        mTipTextView.setText(tipString);
    }

    public void setTitle(int titleId) {
        mAlertDialog.setTitle(titleId);
    }

    public void setTitle(String title) {
        mAlertDialog.setTitle(title);
    }

    // ******************  Setter and Getter Method ******************  //
    public EditText getEditText1() {
        return mEditText1.getEditText();
    }

    public EditText getEditText2() {
        return mEditText2.getEditText();
    }


    /**
     * Returns null until the dialog has been shown once, since AlertDialog creates its buttons
     * then.
     */
    public Button getOkButton() {
        return mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    }

    public Button getCancelButton() {
        return mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    }

    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    public Object getData() {
        return mData;
    }

    public TextView getDescriptTextView() {
        return mDescriptTextView;
    }

    public TextView getTipTextView() {
        return mTipTextView;
    }

    public void setData(Object data) {
        mData = data;
    }
    public void setEditDialogDelegate(EditDialogDelegate editDialogDelegate) {
        mDelegate = editDialogDelegate;
    }
}
