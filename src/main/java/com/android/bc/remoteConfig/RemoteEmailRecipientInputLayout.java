/*
 * A labelled single-line input row for an email recipient, with a clear button, an error tip and a
 * sender button. setData fills the label, text and hint, picks the underline drawable, enables or
 * disables editing, and installs at most one filter watcher chosen by illegalType. That watcher
 * reports illegal input through showError or hideError and passes each change to the
 * OnContentChanged listener. A second watcher, added once in init, shows the clear button only
 * when editable text is non-empty and clears the error on every change. Focus gain and loss go to
 * an optional OnFocusChangeDelegate.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCBaseInputView;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.component.TextWatcher.NameFilterWatcher;
import com.android.bc.component.TextWatcher.NormalContentFilterWatcher;
import com.android.bc.component.TextWatcher.NumberFilterWatcher;
import com.android.bc.component.TextWatcher.PathFilterWatcher;
import com.android.bc.component.TextWatcher.PwSingleByteFilterWatcher;

public class RemoteEmailRecipientInputLayout extends BCBaseInputView {

    private TextView mLeftTv;
    private EditText mRightEt;
    private ImageView mClearBtn;
    /**
     * Set at the end of setData; while true, the permanent watcher leaves the clear button's
     * visibility alone.
     */
    private boolean isDisableEdit = false;
    private RemoteEditLayout.OnContentChanged mOnContentChanged;
    private LinearLayout mSenderButton;
    private OnFocusChangeDelegate onFocusDelegate;
    /**
     * The filter watcher now attached, kept so setData can remove it before adding another.
     */
    private TextWatcher mFilterWatcher;

    public RemoteEmailRecipientInputLayout(Context context) {
        super(context);
        init(context);
    }

    public RemoteEmailRecipientInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RemoteEmailRecipientInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The row's layout is inflated into mContainer, which comes from BCBaseInputView.
        View root = LayoutInflater.from(context).inflate(R.layout.remote_email_recipient_input_layout, mContainer, true);
        mLeftTv = (TextView) root.findViewById(R.id.tv_remote_edit);
        mRightEt = (EditText) root.findViewById(R.id.edt_remote_common);
        mClearBtn = (ImageView) root.findViewById(R.id.im_remote_edit_delete);
        mSenderButton = (LinearLayout) root.findViewById(R.id.sender_button);

        // Setting empty text fires the watchers, which hide the clear button and, when a filter is
        // attached, report the empty content.
        mClearBtn.setOnClickListener((view) -> mRightEt.setText(""));

        mRightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isDisableEdit) {
                    int len = getContent().length();
                    if (len > 0) {
                        mClearBtn.setVisibility(VISIBLE);
                    } else {
                        mClearBtn.setVisibility(GONE);
                    }
                }
                // Runs even when editing is disabled, so any text change clears an error that is
                // showing.
                hideError();
            }
        });

        // Focus changes are forwarded only when a delegate is set.
        mRightEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (null != onFocusDelegate) {
                        onFocusDelegate.onFocus();
                    }
                } else {
                    if (null != onFocusDelegate) {
                        onFocusDelegate.onNotFocus();
                    }
                }
            }
        });
    }

    private void setSenderButtonVisibility(boolean isVisible) {
        if (isVisible) {
            mSenderButton.setVisibility(VISIBLE);
        } else {
            mSenderButton.setVisibility(GONE);
        }
    }

    /**
     * An empty blueStr hides the label; a non-empty one is set as its text without changing
     * visibility. content must not be null, since its length is read. setText runs before the
     * watchers are swapped, so the new content passes through the filter watcher from an earlier
     * call, if there is one, and not through the new one.
     */
    public void setData(String blueStr, String content, String hint, boolean isGradientShadowLine,
                        boolean isDisableEdit, int maxLength, int illegalType) {
        if (TextUtils.isEmpty(blueStr)) {
            mLeftTv.setVisibility(GONE);
        } else {
            mLeftTv.setText(blueStr);
        }
        mRightEt.setText(content);
        if (content.length() > 0) {
            mClearBtn.setVisibility(VISIBLE);
        } else {
            mClearBtn.setVisibility(GONE);
        }
        mRightEt.setHint(hint);
        mLine.setBackgroundResource(isGradientShadowLine ? R.drawable.shadow_shape : R.drawable.shape_line_remote);
        /**
         * 添加对输入框输入内容是否合法的限制
         */
        mRightEt.setEnabled(!isDisableEdit);
        // add all type of illegal content.
        if (mFilterWatcher != null) {
            // Removing the previous filter stops repeated setData calls from stacking watchers on
            // the same EditText.
            mRightEt.removeTextChangedListener(mFilterWatcher);
            mFilterWatcher = null;
        }
        // illegalType 1 to 5 picks a filter limited by maxLength. Any other value leaves no
        // filter, so no illegal tip is shown and onContentChanged is never called.
        switch (illegalType) {
            case 1:
                // Each case calls super.afterTextChanged first so the filter runs, then reports
                // the resulting text; the cases below follow the same pattern with another filter
                // class.
                mRightEt.addTextChangedListener(mFilterWatcher = new NameFilterWatcher(maxLength) {
                    @Override
                    public void onShowIllegalContent(boolean isShowIllegalTip, String tipStr, boolean isIllegal) {
                        setIllegalTipVisibility(isShowIllegalTip, tipStr);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            case 2:
                mRightEt.addTextChangedListener(mFilterWatcher = new NormalContentFilterWatcher(maxLength) {
                    @Override
                    public void onShowIllegalContent(boolean isShowIllegalTip, String tipStr, boolean isIllegal) {
                        setIllegalTipVisibility(isShowIllegalTip, tipStr);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            case 3:
                mRightEt.addTextChangedListener(mFilterWatcher = new NumberFilterWatcher(maxLength) {
                    @Override
                    public void onShowIllegalContent(boolean isShowIllegalTip, String tipStr, boolean isIllegal) {
                        setIllegalTipVisibility(isShowIllegalTip, tipStr);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            case 4:
                mRightEt.addTextChangedListener(mFilterWatcher = new PathFilterWatcher(maxLength) {
                    @Override
                    public void onShowIllegalContent(boolean isShowIllegalTip, String tipStr, boolean isIllegal) {
                        setIllegalTipVisibility(isShowIllegalTip, tipStr);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            case 5:
                mRightEt.addTextChangedListener(mFilterWatcher = new PwSingleByteFilterWatcher(maxLength) {
                    @Override
                    public void onShowIllegalContent(boolean isShowIllegalTip, String tipStr, boolean isIllegal) {
                        setIllegalTipVisibility(isShowIllegalTip, tipStr);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
        }
        // The flag is stored only after the watchers are in place. When editing is enabled, the
        // clear button is set again from content; when it is disabled, the visibility chosen above
        // stays.
        this.isDisableEdit = isDisableEdit;
        if (!isDisableEdit) {
            int len = content.length();
            if (len > 0) {
                mClearBtn.setVisibility(VISIBLE);
            } else {
                mClearBtn.setVisibility(GONE);
            }
        }
    }

    /**
     * Drops the horizontal padding of the main content, keeps the vertical padding, and switches
     * the underline to the long line drawable.
     */
    public void disableHorizonMargin() {
        View v = findViewById(R.id.main_content_rl);
        v.setPadding(0, v.getPaddingTop(), 0, v.getPaddingBottom());
        mLine.setBackgroundResource(R.drawable.shape_line_remote_long);
    }

    private void notifyDataChange(String content) {
        if (mOnContentChanged != null) {
            mOnContentChanged.onContentChanged(content);
        }
    }

    /**
     * Turns the filter's show flag into showing or hiding the error with the given tip text.
     */
    private void setIllegalTipVisibility(boolean isShowIllegalTip, String tipStr) {
        if (isShowIllegalTip) {
            showError(tipStr);
        } else {
            hideError();
        }
    }

    public EditText getRightEt() {
        return mRightEt;
    }

    /**
     * Aligns the input text to the start or the end, always centered vertically.
     */
    public void setIsGravityLeft(boolean isGravityLeft) {
        if (isGravityLeft) {
            getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            getRightEt().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    public String getContent() {
        return mRightEt.getText().toString();
    }

    public String getEditContent() {
        return mRightEt.getText().toString();
    }

    public View getmLine() {
        return mLine;
    }

    public void setOnContentChanged(RemoteEditLayout.OnContentChanged mOnContentChanged) {
        this.mOnContentChanged = mOnContentChanged;
    }

    public interface OnContentChanged {
        void onContentChanged(String newContent);
    }

    public LinearLayout getmSenderButton() {
        return mSenderButton;
    }

    public void setmSenderButton(LinearLayout mSenderButton) {
        this.mSenderButton = mSenderButton;
    }

    public OnFocusChangeDelegate getOnFocusDelegate() {
        return onFocusDelegate;
    }

    public void setOnFocusDelegate(OnFocusChangeDelegate onFocusDelegate) {
        this.onFocusDelegate = onFocusDelegate;
    }

    /**
     * Receives focus gain and loss from the EditText listener set up in init.
     */
    public interface OnFocusChangeDelegate {
        void onFocus();

        void onNotFocus();
    }
}
