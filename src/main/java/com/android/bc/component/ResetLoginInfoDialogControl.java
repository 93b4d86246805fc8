/*
 * Wraps an AlertDialog that asks for a user name and password. The constructor inflates the
 * content layout, builds the dialog with OK and Cancel buttons, attaches the layout and sets up
 * the two clearable edit fields. showDialog clears the description line, moves the cursors to the
 * end of the text, shows the dialog and only then binds the buttons to the delegate. Getters
 * expose the fields, the description view and the buttons, so the caller can read input, show a
 * message and close the dialog with hideDialog.
 */
package com.android.bc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.bc.R;

/**
 * the helper of base reset login information dialog
 */
public class ResetLoginInfoDialogControl {
    private Context mContext;

    private View mContentLayout;

    private TextView mTipTextView;
    private BaseClearEdit mUserNameEditText;
    private BaseClearEdit mPasswordEditText;
    private TextView mDescribeTextView;

    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;

    private ResetDialogDelegate mDelegate;

    // **********************************************************************************************************
    // initial methods
    // **********************************************************************************************************

    public ResetLoginInfoDialogControl(Context context) {
        this.mContext = context;

        LayoutInflater factory = LayoutInflater.from(this.mContext);
        this.mContentLayout = factory.inflate(R.layout.base_reset_logininfo_dialog, null);

        mBuilder = new AlertDialog.Builder(this.mContext);
        mBuilder.setTitle(R.string.device_login_dialog_titile);
        // Null listeners here; the real handlers are attached in showDialog, because AlertDialog
        // creates its buttons only when the dialog is first shown.
        mBuilder.setPositiveButton(R.string.common_dialog_ok_button, null);
        mBuilder.setNegativeButton(R.string.common_dialog_cancel_button, null);

        mAlertDialog = mBuilder.create();
        mAlertDialog.setView(mContentLayout);

        // Must run after the inflate above, since every lookup searches mContentLayout.
        findViews();
    }

    public void showDialog(){
        // Wipes any message left from a previous showing, while the typed name and password are
        // kept.
        mDescribeTextView.setText("");
        String userName = mUserNameEditText.getEditText().getText().toString();
        String password = mPasswordEditText.getEditText().getText().toString();
        // Puts the cursor after any text kept from earlier, e.g. a 5-character name gets selection
        // 5.
        mUserNameEditText.getEditText().setSelection(userName.length());
        mPasswordEditText.getEditText().setSelection(password.length());
        mAlertDialog.show();

        // A listener set directly on the button replaces the dialog's own click handling, so the
        // dialog stays open until the delegate calls hideDialog; with no delegate the buttons do
        // nothing.
        Button confirmButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.okClick(view);
            }
        });
        Button cancelButton = mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.cancelClick(view);
            }
        });
    }

    /**
     * May be called before or after showDialog, because the click lambdas read mDelegate when a
     * button is clicked.
     */
    public void setPasswordDialogDelegate(ResetDialogDelegate delegate){
        mDelegate = delegate;
    }

    public void hideDialog(){
        mAlertDialog.dismiss();
    }

    private void findViews() {
        mTipTextView = (TextView) mContentLayout.findViewById(R.id.restinfo_dialog_tip_textview);

        mUserNameEditText = (BaseClearEdit ) mContentLayout.findViewById(R.id.reset_dialog_user_editText);
        mPasswordEditText = (BaseClearEdit) mContentLayout.findViewById(R.id.reset_dialog_password_editText);

        mDescribeTextView = (TextView) mContentLayout.findViewById(R.id.reset_dialog_descript_textview);

        // Sets the typeface explicitly so the password field matches the other text fields.
        mPasswordEditText.getEditText().setTypeface(Typeface.SANS_SERIF);
        mPasswordEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The second argument true makes the 12 a dip size; the same span object is applied to
        // both hints.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
        String usernameDescript = mContext.getResources().getString(R.string.common_username_description);
        SpannableString ss = new SpannableString(usernameDescript);
        ss.setSpan(textSize, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserNameEditText.getEditText().setHint(ss);
        // Both fields get the same limit of 31 through setMaxNum.
        mUserNameEditText.setMaxNum(31);

        String passwordDescript = mContext.getResources().getString(R.string.common_password_password_description);
        ss = new SpannableString(passwordDescript);
        ss.setSpan(textSize, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPasswordEditText.getEditText().setHint(ss);
        mPasswordEditText.setMaxNum(31);

        mTipTextView.setText(R.string.device_login_page_enter_user_name_and_password_tip);
    }

    public EditText getUserNameEditText() {
        return mUserNameEditText.getEditText();
    }

    public EditText getPasswordEditText() {
        return mPasswordEditText.getEditText();
    }

    public TextView getDescribeTextView(){
        return mDescribeTextView;
    }

    /**
     * Returns null until showDialog has shown the dialog at least once, for the same reason the
     * listeners are bound late.
     */
    public Button getOkButton() {
        return mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public Button getCancelButton() {
        return mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    }

    public interface ResetDialogDelegate {
        void okClick(View view);
        void cancelClick(View view);
    }
}
