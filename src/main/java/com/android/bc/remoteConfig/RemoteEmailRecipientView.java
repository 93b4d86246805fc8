/*
 * Implements one email-recipient input row: a label, an edit field, and three buttons (clear,
 * delete-item and apply-sender) inflated into the base view's container. The focus and text
 * listeners installed in initView decide which buttons show. While the field is focused, clear
 * shows when there is text, and apply-sender shows when the field is empty and allowed. On losing
 * focus, delete-item returns if allowed, and a non-empty entry that is not an email address raises
 * a format error. setData fills the row and may attach a filter watcher chosen by filterType,
 * whose illegal-content reports are routed to showError or hideError. The two mIsShow flags gate
 * buttons both in the listeners and in their setters.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCBaseInputView;
import com.android.bc.component.InputErrorTipsInterface;
import com.android.bc.component.TextWatcher.NameFilterWatcher;
import com.android.bc.component.TextWatcher.NormalContentFilterWatcher;
import com.android.bc.component.TextWatcher.NumberFilterWatcher;
import com.android.bc.component.TextWatcher.PathFilterWatcher;
import com.android.bc.component.TextWatcher.PwSingleByteFilterWatcher;
import com.android.bc.util.Utility;

/**
 * Extends the base input view, which supplies the inherited mContainer, mLine and mRelativeLayout
 * fields and the showError and hideError methods used throughout.
 */
public class RemoteEmailRecipientView extends BCBaseInputView implements InputErrorTipsInterface {
    private TextView mLeftTv;
    private EditText mRightEt;
    private ImageView mClearBtn;
    /**
     * When true, afterTextChanged returns right after hiding the error, so button visibility is
     * left as it was.
     */
    private boolean isDisableEdit = false;
    /**
     * Assigned only by the two-argument constructor; otherwise it stays null and the clear button
     * skips the onClear callback.
     */
    private RemoteEmailRecipientViewDelegate mDelegate;
    private View mDeleteItemButton;
    private View mApplySenderButton;
    private ImageView mRightImageView;
    /**
     * Both flags start true and are read by the listeners each time, so changing them affects the
     * next focus or text event as well as the immediate visibility set by their setters.
     */
    private boolean mIsShowDeleteButton = true;
    private boolean mIsShowApplySenderButton = true;

    public RemoteEmailRecipientView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_email_recipient_layout,
                mContainer, true);
        initView(view);
    }

    /**
     * The delegate is stored before initView so the clear-button listener can reach it.
     */
    public RemoteEmailRecipientView(Context context, RemoteEmailRecipientViewDelegate delegate) {
        super(context);
        mDelegate = delegate;
        View view = LayoutInflater.from(context).inflate(R.layout.remote_email_recipient_layout,
                mContainer, true);
        initView(view);
    }

    public RemoteEmailRecipientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_email_recipient_layout,
                mContainer, true);
        initView(view);
    }

    public RemoteEmailRecipientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_email_recipient_layout,
                mContainer, true);
        initView(view);
    }

    /**
     * Must run after inflation, since every lookup targets views from
     * remote_email_recipient_layout.
     */
    private void initView(View view) {
        mLeftTv = view.findViewById(R.id.tv_remote_edit);
        mRightEt = view.findViewById(R.id.edt_remote_common);
        mRightEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mRightImageView = view.findViewById(R.id.remote_edit_left_image_view);
        mClearBtn = view.findViewById(R.id.im_remote_edit_delete);
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides any error and, while
                // focused, swaps the clear button for the apply-sender button.
                mRightEt.setText("");
                if(mDelegate != null){
                    mDelegate.onClear();
                }
                mRightEt.setText("");
            }
        });
        mDeleteItemButton = view.findViewById(R.id.im_remote_delete_item_button);
        mApplySenderButton = view.findViewById(R.id.apply_sender_button);
        mRightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the disabled check, so any edit, including a programmatic one,
                // removes a format error shown when focus was last lost.
                hideError();
                if (isDisableEdit)
                    return;
                // hasFocus is the row's own, and it is true when the edit field inside it holds
                // focus; text set while unfocused, for example by setData, therefore leaves the
                // buttons untouched.
                if (hasFocus() && !isDisableEdit) {
                    if (getContent().length() > 0) {
                        mClearBtn.setVisibility(View.VISIBLE);
                        mApplySenderButton.setVisibility(View.GONE);
                    } else {
                        mClearBtn.setVisibility(View.GONE);
                        if (mIsShowApplySenderButton) {
                            mApplySenderButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        mRightEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While editing, the delete-item button is hidden, so at most one of clear or
                    // apply-sender appears beside the field.
                    mDeleteItemButton.setVisibility(View.GONE);
                    if (getContent().length() > 0) {
                        mClearBtn.setVisibility(View.VISIBLE);
                        mApplySenderButton.setVisibility(View.GONE);
                    } else {
                        mClearBtn.setVisibility(View.GONE);
                        if (mIsShowApplySenderButton) {
                            mApplySenderButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (mIsShowDeleteButton) {
                        mDeleteItemButton.setVisibility(View.VISIBLE);
                    }
                    mClearBtn.setVisibility(View.GONE);
                    mApplySenderButton.setVisibility(View.GONE);
                    // Validation runs only on blur, and an empty field is accepted. For example,
                    // "abc" shows common_mailbox_error_format, while "" shows nothing.
                    if (!Utility.isEmailAddress(getContent())
                            && !TextUtils.isEmpty(getContent())) {
                        showError(R.string.common_mailbox_error_format);
                    }
                }
            }
        });
    }

    /**
     * Each call adds the chosen filter watcher alongside any earlier ones. An empty leftData hides
     * the label, and a later non-empty call sets its text without making it visible again.
     * isRightTvDisable disables the field.
     */
    public void setData(String leftData,
                        String rightData,
                        String hint,
                        boolean isLineDark,
                        boolean isRightTvDisable,
                        int maxNum,
                        int filterType) {
        if (TextUtils.isEmpty(leftData)) {
            mLeftTv.setVisibility(View.GONE);
        } else {
            mLeftTv.setText(leftData);
        }
        mRightEt.setText(rightData);
        mRightEt.setHint(hint);
        // A dark line uses null_shape as its background; otherwise the divider2 color is used.
        mLine.setBackgroundResource(isLineDark ? R.drawable.null_shape : R.color.divider2);
        mRightEt.setEnabled(!isRightTvDisable);
        // filterType selects the watcher class, each built with maxNum; for example, 3 attaches
        // NumberFilterWatcher(maxNum). Values outside 1 to 5 attach no filter.
        switch (filterType) {
            case 2:
                NormalContentFilterWatcher mNormalContentFilterWatcher = new NormalContentFilterWatcher(maxNum) {
                    @Override
                    public void onShowIllegalContent(boolean isShowError, String res, boolean isFullHalf) {
                        // Each anonymous watcher forwards its illegal-content report here. Its
                        // afterTextChanged override only calls the superclass.
                        setIllegalTipVisibility(isShowError, res, isFullHalf);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                };
                mRightEt.addTextChangedListener(mNormalContentFilterWatcher);
                break;
            case 4:
                PathFilterWatcher pathFilterWatcher = new PathFilterWatcher(maxNum) {
                    @Override
                    public void onShowIllegalContent(boolean isShowError, String res, boolean isFullHalf) {
                        setIllegalTipVisibility(isShowError, res, isFullHalf);
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                        super.afterTextChanged(arg0);
                    }
                };
                mRightEt.addTextChangedListener(pathFilterWatcher);
                break;
            case 5:
                PwSingleByteFilterWatcher pwSingleByteFilterWatcher = new PwSingleByteFilterWatcher(maxNum) {
                    @Override
                    public void onShowIllegalContent(boolean isShowError, String res, boolean isFullHalf) {
                        setIllegalTipVisibility(isShowError, res, isFullHalf);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                };
                mRightEt.addTextChangedListener(pwSingleByteFilterWatcher);
                break;
            case 1:
                NameFilterWatcher nameFilterWatcher = new NameFilterWatcher(maxNum) {
                    @Override
                    public void onShowIllegalContent(boolean isShowError, String res, boolean isFullHalf) {
                        setIllegalTipVisibility(isShowError, res, isFullHalf);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                };
                mRightEt.addTextChangedListener(nameFilterWatcher);
                break;
            case 3:
                NumberFilterWatcher numberFilterWatcher = new NumberFilterWatcher(maxNum) {
                    @Override
                    public void onShowIllegalContent(boolean isShowError, String res, boolean isFullHalf) {
                        setIllegalTipVisibility(isShowError, res, isFullHalf);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                };
                mRightEt.addTextChangedListener(numberFilterWatcher);
                break;

        }
    }

    /**
     * Sets visibility directly; the next focus change or edit recomputes it from the content.
     */
    public void setClearButtonVisible(boolean visible) {
        if (visible) {
            mClearBtn.setVisibility(View.VISIBLE);
        } else {
            mClearBtn.setVisibility(View.GONE);
        }
    }

    /**
     * isShowError picks between showError with the watcher's message and hideError. isFullHalf is
     * passed through to showError.
     */
    private void setIllegalTipVisibility(boolean isShowError, String res, boolean isFullHalf) {
        if (isShowError) {
            showError(res, isFullHalf);
        } else {
            hideError();
        }
    }

    /**
     * Read by both listeners on every event to decide visibility and validity from the current
     * text.
     */
    public String getContent() {
        return mRightEt.getText().toString();
    }

    public EditText getRightEt() {
        return mRightEt;
    }

    /**
     * The delete-item button is only visible while the field is unfocused and mIsShowDeleteButton
     * is true, so this listener can fire only then.
     */
    public void setDeleteDelegate(OnClickListener listener) {
        mDeleteItemButton.setOnClickListener(listener);
    }

    /**
     * The apply-sender button is only visible while the field is focused and empty.
     */
    public void setApplySenderAddressListener(OnClickListener listener) {
        mApplySenderButton.setOnClickListener(listener);
    }

    /**
     * Setting text fires afterTextChanged, so any shown error is hidden.
     */
    public void setContent(String inputContent) {
        mRightEt.setText(inputContent);
    }

    /**
     * The argument is applied as a packed color int.
     */
    public void setBottomLayoutBackground(int id) {
        mRelativeLayout.setBackgroundColor(id);
    }

    public void setBottomLine(boolean isShow) {
        mLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabling shows the button at once only when the field lacks focus. Otherwise, the focus-loss
     * branch shows it later because the flag is now true.
     */
    public void setIsShowDeleteButton(boolean isShow) {
        mIsShowDeleteButton = isShow;
        if (!isShow) {
            mDeleteItemButton.setVisibility(View.GONE);
        } else if (!mRightEt.isFocused()) {
            mDeleteItemButton.setVisibility(View.VISIBLE);
        }
    }

    public boolean isIsShowApplySenderButton() {
        return mIsShowApplySenderButton;
    }

    /**
     * Disabling hides the button at once. Enabling does not show it until the next focus gain or
     * text change with an empty, focused field.
     */
    public void setIsShowApplySenderButton(boolean isShow) {
        mIsShowApplySenderButton = isShow;
        if (!isShow) {
            mApplySenderButton.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the caller passed to the two-argument constructor; onClear is invoked between
     * the two clears of the field when the clear button is tapped.
     */
    interface RemoteEmailRecipientViewDelegate {
        void onClear();
    }
}
