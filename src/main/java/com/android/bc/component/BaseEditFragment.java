/*
 * Provides a single-field text editing page. Subclasses supply the title, hint, starting text,
 * length limit and save action, and this class wires them into an edit box and a navigation bar
 * with back and save buttons. The starting text is kept in mValidContent, and a text watcher
 * mirrors every edit into mTempEditContent. Saving passes mTempEditContent to onSave, and going
 * back compares the two fields to decide whether to ask about unsaved changes. The tip view shows
 * validation messages only when a positive maximum length selects the name-filtering watcher.
 */
package com.android.bc.component;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.TextWatcher.NameFilterWatcher;
import com.android.bc.remoteConfig.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;

public abstract class BaseEditFragment extends BaseRemoteLoadFragment {

    private BCClearEditView mNameEditText;

    private TextView mEditTitle;

    private TextView mTipTv;

    /**
     * Text the page started from, as returned by getValidContentToFillIn. Back navigation compares
     * the edited text against it, and a null value turns that comparison off.
     */
    protected String mValidContent;

    /**
     * Latest text in the edit box, updated by whichever watcher setListener installs. Both the
     * save button and the unsaved-changes dialog pass this value to onSave.
     */
    protected String mTempEditContent;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.base_edit_page;
    }

    @Override
    protected void findContainerChildViews() {
        View view = getView();
        mNameEditText = view.findViewById(R.id.edit_name_text);
        mEditTitle = view.findViewById(R.id.edit_title);
        mTipTv = view.findViewById(R.id.tip);
        // The left navigation button goes through backToLastFragment, so it gets the
        // unsaved-changes check; the right button saves.
        mBCNavigationBar.showEditMode(v -> backToLastFragment(), v -> onTitleRightButtonClick());
        mEditTitle.setText(getEditTitleStr());
        mNameEditText.setHint(getEditHintStr());
        mNameEditText.setHintTextColor(Utility.getResColor(R.color.text_hint2));
        // A maximum of zero or less means no length filter here, and the plain watcher in
        // setListener is used instead.
        int maxLength = getMaxLength();
        if (maxLength > 0) {
            mNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        mValidContent = getValidContentToFillIn();
        // Both fields start from the same value, so an untouched page compares equal and goes back
        // without a dialog.
        mTempEditContent = mValidContent;
        mNameEditText.setText(mValidContent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        int maxLength = getMaxLength();
        if (maxLength > 0) {
            // NameFilterWatcher is given the same limit and reports through onShowIllegalContent,
            // which shows the message in the tip view or hides the view when the text is
            // acceptable.
            mNameEditText.addTextChangedListener(new NameFilterWatcher(maxLength) {
                @Override
                public void onShowIllegalContent(boolean isIllegal, String illegalMessage, boolean isFinished) {
                    if (isIllegal) {
                        mTipTv.setVisibility(View.VISIBLE);
                        mTipTv.setText(illegalMessage);
                    } else {
                        mTipTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The superclass runs its own checks first; the text is then copied into
                    // mTempEditContent whatever those checks reported.
                    super.afterTextChanged(editable);
                    mTempEditContent = editable.toString();
                }
            });
        } else {
            // Without a limit only afterTextChanged does any work, keeping mTempEditContent in
            // step with the box.
            mNameEditText.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mTempEditContent = editable.toString();
                }
            });
        }
    }

    /**
     * Changes the tip text but not its visibility, so the message is seen only while the tip view
     * is already visible.
     */
    protected void setTipText(String tip) {
        mTipTv.setText(tip);
    }

    @Override
    protected void onTitleRightButtonClick() {
        onSave(mTempEditContent);
    }

    @Override
    public void backToLastFragment() {
        // A null starting value never asks; otherwise any difference asks, including clearing the
        // text to empty. For example, starting with "Door" and editing to "Door2" shows the
        // dialog.
        boolean isNeedConfirmBackWithNoSave =
            mValidContent != null && !mValidContent.equals(mTempEditContent);
        if (isNeedConfirmBackWithNoSave) {
            mSafeInfoDialog =
                new BCDialogBuilder(getContext())
                    .setTitle(getTitleTextRes())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes only calls onSave with the edited text; this dialog does not
                            // itself leave the page.
                            onSave(mTempEditContent);
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No discards the edit: the keyboard is closed and the superclass
                            // navigation runs directly, skipping this override so the check is not
                            // repeated.
                            hideSoftInput();
                            BaseEditFragment.super.backToLastFragment();
                        }
                    })
                    .create();
            mSafeInfoDialog.show();
        } else {
            hideSoftInput();
            super.backToLastFragment();
        }
    }

    protected abstract void onSave(String editStr);

    protected abstract String getValidContentToFillIn();

    protected abstract String getEditHintStr();

    protected abstract String getEditTitleStr();

    protected abstract int getMaxLength();

    @Override
    protected void refreshDataAndItems() {
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean isHidden) {
        return false;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }
}
