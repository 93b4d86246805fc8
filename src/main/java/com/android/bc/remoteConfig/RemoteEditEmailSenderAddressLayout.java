/*
 * Provides a labelled single-line text input row, inflated into the container supplied by
 * BCBaseInputView, with an optional left label, a clear button and an extra right-side text view.
 * init wires the clear button to empty the field, and adds a watcher that hides any error and
 * shows the clear button only while the field holds text and editing is allowed. setData fills the
 * row, decides whether the field is enabled, and can attach one of five filter watchers. Each
 * filter's illegal-content callback goes through setIllegalTipVisibility to showError or
 * hideError.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCBaseInputView;
import com.android.bc.component.TextWatcher.NameFilterWatcher;
import com.android.bc.component.TextWatcher.NormalContentFilterWatcher;
import com.android.bc.component.TextWatcher.NumberFilterWatcher;
import com.android.bc.component.TextWatcher.PathFilterWatcher;
import com.android.bc.component.TextWatcher.PwSingleByteFilterWatcher;

public class RemoteEditEmailSenderAddressLayout extends BCBaseInputView {
    private EditText mRightEt;
    private ImageView mClearBtn;
    private TextView mLeftTv;
    private TextView mRightTv;
    /**
     * Mirrors the isEdit flag from setData. While true, the EditText is disabled and the watcher
     * in init stops toggling the clear button, so the button stays hidden.
     */
    private boolean isDisableEdit = false;
    public RemoteEditEmailSenderAddressLayout(Context context) {
        super(context);
        init(context);
    }

    public RemoteEditEmailSenderAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RemoteEditEmailSenderAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The layout is attached to mContainer (attachToRoot true),
     * so inflate returns that container and the findViewById lookups search inside it.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.remote_email_edit_sender_address, mContainer, true);
        mLeftTv = (TextView) view.findViewById(R.id.tv_remote_edit);
        mRightEt = (EditText) view.findViewById(R.id.edt_remote_common);
        mClearBtn = (ImageView) view.findViewById(R.id.im_remote_edit_delete);
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged, which then hides this button because
                // the content length is zero.
                mRightEt.setText("");
            }
        });

        mRightTv=(TextView)view.findViewById(R.id.right_tv);

        mRightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher is added before any filter watcher from setData, so it runs first
                // on each edit. A filter that finds illegal content in the same edit can show the
                // error again after it has been cleared here.
                hideError();
                if (!isDisableEdit){
                    if (getContent().length() > 0) {
                        mClearBtn.setVisibility(VISIBLE);
                    } else {
                        mClearBtn.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * isDraw true swaps the divider to null_shape; false paints it with divider2. filterType 1 to
     * 5 adds a name, normal-content, number, path or single-byte password filter built with count.
     * filterType 0 and any other value add no filter.
     */
    public void setData(String left, String right, String hint, boolean isDraw, boolean isEdit,
                        int count, int filterType) {
        if (TextUtils.isEmpty(left)) {
            mLeftTv.setVisibility(GONE);
        } else {
            mLeftTv.setText(left);
            mLeftTv.setVisibility(VISIBLE);
        }
        // setText fires afterTextChanged before isDisableEdit is updated below. Any clear-button
        // state set by that callback is replaced by the explicit visibility logic at the end of
        // this method.
        mRightEt.setText(right);
        mRightEt.setHint(hint);
        mLine.setBackgroundResource(isDraw ? R.drawable.null_shape : R.color.divider2);
        // isEdit true disables input, so in that case the shown value is read-only.
        mRightEt.setEnabled(!isEdit);
        switch (filterType) {
            case 0:
                break;
            case 1:
                mRightEt.addTextChangedListener(new NameFilterWatcher(count) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String content, boolean isName) {
                        setIllegalTipVisibility(isShow, content);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 2:
                mRightEt.addTextChangedListener(new NormalContentFilterWatcher(count) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String content, boolean isName) {
                        setIllegalTipVisibility(isShow, content);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 3:
                mRightEt.addTextChangedListener(new NumberFilterWatcher(count) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String content, boolean isName) {
                        setIllegalTipVisibility(isShow, content);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 4:
                mRightEt.addTextChangedListener(new PathFilterWatcher(count) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String content, boolean isName) {
                        setIllegalTipVisibility(isShow, content);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 5:
                mRightEt.addTextChangedListener(new PwSingleByteFilterWatcher(count) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String content, boolean isName) {
                        setIllegalTipVisibility(isShow, content);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            default:
                break;
        }
        mClearBtn.setVisibility(isEdit ? GONE : VISIBLE);
        isDisableEdit=isEdit;
        if (!isDisableEdit){
            if (right.length() > 0) {
                mClearBtn.setVisibility(VISIBLE);
            } else {
                mClearBtn.setVisibility(GONE);
            }
        }
    }
    /**
     * Shared target of every filter watcher's onShowIllegalContent. isShow true shows content as
     * the error text, and false clears the error.
     */
    private void setIllegalTipVisibility(boolean isShow,String content){
        if (isShow){
            showError(content);
        }else {
            hideError();
        }
    }

    /**
     * set watcher
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        mRightEt.addTextChangedListener(textWatcher);
    }

    public EditText getRightEt() {
        return mRightEt;
    }

    /**
     * getContent and getEditContent both build the same string from the EditText's current text.
     */
    public String getContent(){
        return mRightEt.getText().toString();
    }

    public String getEditContent() {
        return mRightEt.getText().toString();
    }

    public TextView getRightTv() {
        return mRightTv;
    }
}
