/*
 * Sets up a password-entry modal on top of BCModalDialog. findViews overrides the base setup hook:
 * it inflates a layout with three clearable password fields, a tip text and a description text,
 * configures them, sets the title and installs the layout as the dialog content. Only the first
 * field is left visible. The getters return the inner EditText of each field and the two text
 * views, so callers can read input or change wording. The fields they read stay null until
 * findViews has run.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class LoginPasswordModalDialog extends BCModalDialog {

    private final String TAG = "LoginPasswordModalDialog";
    private LinearLayout mDialogContent;
    private BaseClearEdit mEditTextView1;
    private BaseClearEdit mEditTextView2;
    private BaseClearEdit mEditTextView3;
    private TextView mTipText;
    private TextView mDescriptionView;

    public LoginPasswordModalDialog(Context context) {
        super(context);
    }

    public LoginPasswordModalDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        // The base setup runs first, because mLayoutInflater, mContext, setTitle and setContent
        // used below are inherited from BCModalDialog.
        super.findViews();

        // The layout is inflated without a parent, so its size comes only from the layout params
        // passed to setContent at the end.
        mDialogContent = (LinearLayout) mLayoutInflater.inflate(R.layout.base_local_password_dialog_layout, null);
        mEditTextView1 = (BaseClearEdit) mDialogContent.findViewById(R.id.base_dialog_input_editText1);
        mEditTextView2 = (BaseClearEdit) mDialogContent.findViewById(R.id.base_dialog_input_editText2);
        mEditTextView3 = (BaseClearEdit) mDialogContent.findViewById(R.id.base_dialog_input_editText3);
        mTipText = (TextView) mDialogContent.findViewById(R.id.base_dialog_tip_textview);
        mDescriptionView = (TextView) mDialogContent.findViewById(R.id.base_dialog_descript_textview);

        mEditTextView1.getEditText().setTypeface(Typeface.SANS_SERIF);
        // Combining the password variation with the text class makes the field mask what is typed,
        // and all three fields get the same pair.
        mEditTextView1.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mEditTextView2.getEditText().setTypeface(Typeface.SANS_SERIF);
        mEditTextView2.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mEditTextView3.getEditText().setTypeface(Typeface.SANS_SERIF);
        mEditTextView3.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Only the first field gets a hint.
        Utility.setEditHint(mEditTextView1.getEditText(), mContext, R.string.common_password_password_description);
        mEditTextView1.setMaxNum(10);
        mEditTextView2.setMaxNum(10);
        mEditTextView3.setMaxNum(10);
        // Fields two and three start as GONE, so they take no space in the dialog.
        mEditTextView2.setVisibility(View.GONE);
        mEditTextView3.setVisibility(View.GONE);

        setTitle(R.string.welcome_page_password_protected_dialog_title);
        mTipText.setText(R.string.common_password_password_placeholder);
        mDescriptionView.setText("");
        setContent(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT), mDialogContent);
    }

    public EditText getInputEditText1() {
        return mEditTextView1.getEditText();
    }

    public EditText getInputEditText2() {
        return mEditTextView2.getEditText();
    }

    public EditText getInputEditText3() {
        return mEditTextView3.getEditText();
    }

    public TextView getDescriptTextView() {
        return mDescriptionView;
    }

    public TextView getTipText() {
        return mTipText;
    }
}
