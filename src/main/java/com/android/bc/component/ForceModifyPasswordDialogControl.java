/*
 * Shows an AlertDialog that asks for a new password twice, checks it and reports the result to a
 * PasswordDialogDelegate. The constructor inflates the layout, builds the dialog and runs
 * findViews, so the widgets exist before any other call. showDialog clears the fields, shows the
 * dialog and only then installs the button handlers, which validate input and call the delegate.
 * setMaxPasswordLength adds text watchers that cut off over-long input. The validation and the
 * watchers all write into mDescriptTextView, which serves as the one error line.
 */
package com.android.bc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.bc.R;

/**
 * Password dialog for setting a new password.
 * You need to call {@link #setPasswordDialogDelegate(PasswordDialogDelegate)} to monitor dialog states.
 * Available method:
 * {@link #setPasswordDialogDelegate(PasswordDialogDelegate)}
 * {@link #showDialog()}
 * {@link #hideDialog()}
 * {@link #setMaxPasswordLength(int)}
 */
public class ForceModifyPasswordDialogControl {

    private Context mContext;

    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;

    private View mContentLayout;

    private TextView mTipTextView;
    private BaseClearEdit mNewPassEditText;
    private BaseClearEdit mConfirmPassEditText;
    private TextView mDescriptTextView;

    private PasswordDialogDelegate mDelegate;

    /**
     * This is 0 until setMaxPasswordLength runs, but no watcher reads it before that call, because
     * the call is what attaches the watchers.
     */
    private int mMaxPasswordLength;

    public ForceModifyPasswordDialogControl(Context context) {
        mContext = context;
        mContentLayout = LayoutInflater.from(mContext).inflate(R.layout.base_password_dailog, null);

        mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setTitle(R.string.common_password_create_password_description);
        mBuilder.setPositiveButton(R.string.common_dialog_ok_button, null);
        mBuilder.setNegativeButton(R.string.common_dialog_cancel_button, null);

        mAlertDialog = mBuilder.create();
        mAlertDialog.setView(mContentLayout);
        findViews();
    }

     /**
      * The old input and error are cleared on each show, so a reopened dialog never shows the
      * previous attempt.
      */
     public void showDialog() {
        mNewPassEditText.getEditText().setText("");
        mConfirmPassEditText.getEditText().setText("");
        mDescriptTextView.setText("");
        String newpass = mNewPassEditText.getEditText().getText().toString();
        String confirm = mConfirmPassEditText.getEditText().getText().toString();
        // Both fields were just emptied, so this puts each cursor at position 0.
        mNewPassEditText.getEditText().setSelection(newpass.length());
        mConfirmPassEditText.getEditText().setSelection(confirm.length());
        mAlertDialog.show();

        // AlertDialog.getButton returns null before show(), so the handlers are attached here and
        // replaced on each show. Because they override the default button handling, the dialog no
        // longer closes on its own, which keeps it open while a validation error is shown.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no delegate set, OK does nothing and the dialog stays open.
                if (mDelegate != null) {
                    mDescriptTextView.setText("");
                    String errTip = "";
                    String newPwd = mNewPassEditText.getEditText().getText().toString();
                    String confirmPwd = mConfirmPassEditText.getEditText().getText().toString();
                    boolean isPass = true;
                    // The length check comes first, so "abc12" typed in both fields gives the
                    // at-least-6 error, while "abcdef" and "abcdeg" pass it and fail the equality
                    // check.
                    if (newPwd.length() < 6) {
                        errTip = mContext.getResources().getString(R.string.device_password_dialog_err_at_least_6);
                        isPass = false;
                    } else if (!newPwd.equals(confirmPwd)) {
                        errTip = mContext.getResources().getString(R.string.device_password_dialog_err_not_the_same);
                        isPass  = false;
                    }

                    // The dialog is closed before the delegate gets the password, so the delegate
                    // can show other UI.
                    if (isPass) {
                        hideDialog();
                        mDelegate.okClick(v, newPwd);
                    } else {
                        mDescriptTextView.setText(errTip);
                    }
                }
            }
        });
        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with OK, cancel has no effect until a delegate is set.
                if (mDelegate != null) {
                    hideDialog();
                    mDelegate.cancelClick(v);
                }
            }
        });
    }

    public void setPasswordDialogDelegate(PasswordDialogDelegate passwordDialogDelegate) {
        mDelegate = passwordDialogDelegate;
    }

    public void setMaxPasswordLength(int maxPasswordLength) {
        mMaxPasswordLength = maxPasswordLength;
        setMaxLengthListener();
    }

    /**
     * Each call attaches another pair of watchers, and all of them read the same
     * mMaxPasswordLength.
     */
    private void setMaxLengthListener() {
        final EditText editText = mNewPassEditText.getEditText();
        mNewPassEditText.getEditText().addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isPasswordBeyondMax;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                // This updates the error line while the user types: the limit message appears as
                // soon as the text is too long, and the message is cleared once the text fits
                // again.
                isPasswordBeyondMax = temp.length() > mMaxPasswordLength;
                if (isPasswordBeyondMax) {
                    mDescriptTextView.setText(R.string.device_password_dialog_err_no_more_than_31);
                } else {
                    // The line is only cleared when it holds text, which saves a setText on every
                    // keystroke.
                    if (mDescriptTextView.getText() != null && !mDescriptTextView.getText().toString().isEmpty()) {
                        mDescriptTextView.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp is the live text, so its length here is the length after the edit.
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                if (temp.length() > mMaxPasswordLength) {
                    // This removes the single character before the cursor. For example, with a
                    // limit of 31 and a 32nd character typed at the end, the selection is 32..32,
                    // so delete(31, 32) leaves 31 characters and the cursor goes back to 31.
                    s.delete(selectionStart - 1, selectionEnd);
                    //When the editText modifies the content, the cursor will move back to the top of the input default. Here is the manual operation to make the cursor stay in the original position.
                    int tempSelection = selectionStart - 1;
                    editText.setText(s);
                    editText.setSelection(tempSelection);
                    // Changing the text above runs this watcher again, and its onTextChanged then
                    // sees in-range text and clears the error, so the message is set again here as
                    // the last step.
                    mDescriptTextView.setText(R.string.device_password_dialog_err_no_more_than_31);
                }
            }
        });

        final EditText confirmEditText = mConfirmPassEditText.getEditText();
        // This has the same behaviour as the new-password watcher, but for the confirm field. The
        // limit message goes to the same shared error line.
        mConfirmPassEditText.getEditText().addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isPasswordBeyondMax;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                isPasswordBeyondMax = temp.length() > mMaxPasswordLength;
                if (isPasswordBeyondMax) {
                    mDescriptTextView.setText(R.string.device_password_dialog_err_no_more_than_31);
                } else {
                    if (mDescriptTextView.getText() != null && !mDescriptTextView.getText().toString().isEmpty()) {
                        mDescriptTextView.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = confirmEditText.getSelectionStart();
                selectionEnd = confirmEditText.getSelectionEnd();
                if (temp.length() > mMaxPasswordLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    //When the editText modifies the content, the cursor will move back to the top of the input default. Here is the manual operation to make the cursor stay in the original position.
                    int tempSelection = selectionStart - 1;
                    confirmEditText.setText(s);
                    confirmEditText.setSelection(tempSelection);
                    mDescriptTextView.setText(R.string.device_password_dialog_err_no_more_than_31);
                }
            }
        });
    }

    public void hideDialog() {
        mAlertDialog.dismiss();
    }

    /**
     * This sets up both fields as hidden-text password inputs with small hints. It passes 31 to
     * setMaxNum on each field, a value that does not depend on mMaxPasswordLength.
     */
    private void findViews() {
        mTipTextView = mContentLayout.findViewById(R.id.password_dialog_tip_textview);
        mNewPassEditText = mContentLayout.findViewById(R.id.password_dialog_new_editText);
        mConfirmPassEditText = mContentLayout.findViewById(R.id.password_dialog_confirm_editText);
        mDescriptTextView = mContentLayout.findViewById(R.id.password_dialog_descript_textview);

        mNewPassEditText.getEditText().setTypeface(Typeface.SANS_SERIF);
        mNewPassEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mConfirmPassEditText.getEditText().setTypeface(Typeface.SANS_SERIF);
        mConfirmPassEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The hint size is fixed at 12 dip, the true flag giving device-independent pixels,
        // whatever size the typed text uses. The same span object is applied to both hints.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        String newpassdesc = mContext.getResources().getString(R.string.remote_config_password_page_new_password_tip);
        SpannableString passtext = new SpannableString(newpassdesc);
        passtext.setSpan(ass, 0, passtext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNewPassEditText.getEditText().setHint(passtext);
        mNewPassEditText.setMaxNum(31);

        String confirmdesc = mContext.getResources().getString(R.string.common_password_confirm_password_description);
        SpannableString confirmtext = new SpannableString(confirmdesc);
        confirmtext.setSpan(ass, 0, confirmtext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mConfirmPassEditText.getEditText().setHint(confirmtext);
        mConfirmPassEditText.setMaxNum(31);

        mTipTextView.setText(R.string.device_password_dialog_message);
    }

    /**
     * okClick only receives a password of at least 6 characters that equals the confirmation, and
     * both callbacks run after the dialog has been dismissed.
     */
    public interface PasswordDialogDelegate {
        /**
         * callback after click ok button
         * @param view
         * @param pass new password
         */
        void okClick(View view, String pass);

        /**
         * callback after click cancel button
         * @param view
         */
        void cancelClick(View view);
    }

}
