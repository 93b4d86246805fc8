/*
 * Builds a login text field that wraps an EditText with a left icon, a clear button, a password
 * eye toggle and an error bubble. init inflates the layout into the base class's container and
 * wires listeners that run on every edit: a filter that drops chunks containing Chinese
 * characters, and a watcher that shows the clear button only while text is present. setData then
 * sets the text, hint and icon, and attaches one validation watcher chosen by a type code. That
 * watcher reports bad input to setIllegalTipVisibility, which shows or hides the error. The error
 * bubble is built lazily in onShowErrorBubbleTips and reads the text last stored by
 * setIsCanShowTipsButton.
 */
package com.android.bc.deviceconfig;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCBaseInputView;
import com.android.bc.component.BCBubblePopupWindow;
import com.android.bc.component.InputErrorTipsInterface;
import com.android.bc.component.TextWatcher.CountFilterWatcher;
import com.android.bc.component.TextWatcher.NameFilterWatcher;
import com.android.bc.component.TextWatcher.NormalContentFilterWatcher;
import com.android.bc.component.TextWatcher.NumberFilterWatcher;
import com.android.bc.component.TextWatcher.PathFilterWatcher;
import com.android.bc.component.TextWatcher.PwSingleByteFilterWatcher;
import com.android.bc.util.Utility;

public class LoginInputView extends BCBaseInputView implements InputErrorTipsInterface
{
    private ImageView mLeftImage;
    private ImageView mRightButton;

    private EditText mEditView;
    private ImageView mPasswordEye;
    private TextView mDefaultAccountTip;
    private String mBubbleTipString;

    private BCBubblePopupWindow mTipsBubbleWindow;

    public LoginInputView(Context context) {
        super(context);

        init();
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LoginInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Every constructor calls this, so each instance has its layout and listeners before any
     * setter runs. The setters dereference the views found here, so the inflated layout must
     * contain every id looked up below. The clear button starts hidden because the watcher below
     * only updates it when the text changes.
     */
    private void init() {
        LinearLayout loginEdit = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.device_login_edit, mContainer, true);

        mEditView = loginEdit.findViewById(R.id.edt_common);
        mLeftImage = loginEdit.findViewById(R.id.im_left);
        mRightButton = loginEdit.findViewById(R.id.im_delete);
        mDefaultAccountTip = loginEdit.findViewById(R.id.default_account_tip);
        mPasswordEye = loginEdit.findViewById(R.id.password_visible_eye);
        mRightButton.setVisibility(GONE);
        // A selected eye means the text is shown in plain form. Selecting it drops the
        // transformation, and deselecting it restores password masking and start alignment. When
        // there is text, focus returns and the cursor moves to the end, so typing continues after
        // the last character.
        mPasswordEye.setOnClickListener(view -> {
            if (mPasswordEye.isSelected()) {
                mEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEditView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                mPasswordEye.setSelected(false);
            } else {
                mEditView.setTransformationMethod(null);
                mPasswordEye.setSelected(true);
            }

            if (!TextUtils.isEmpty(mEditView.getText().toString())) {
                mEditView.requestFocus();
                mEditView.setSelection(mEditView.getText().length());
            }
        });
        // Clearing through setText fires the watcher below, which hides this button again.
        mRightButton.setOnClickListener(view -> mEditView.setText(""));

        // Reject any input that contains Chinese characters
        mEditView.setFilters(new InputFilter[] {
                (source, start, end, dest, dstart, dend) -> {
                    // The filter checks the whole source, not just start to end. Returning an
                    // empty string drops the entire chunk, so pasting ab中 inserts nothing rather
                    // than ab. Returning null keeps the input unchanged.
                    if (!TextUtils.isEmpty(source)) {
                        char[] chars = source.toString().toCharArray();
                        for (char aChar : chars) {
                            if (Utility.isChineseCharacter(aChar)) {
                                return "";
                            }
                        }
                    }

                    return null;
                }
        });

        mEditView.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is visible only while there is something to clear.
                if (TextUtils.isEmpty(mEditView.getText().toString())) {
                    mRightButton.setVisibility(GONE);
                } else {
                    mRightButton.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Each call adds another validation watcher alongside any added earlier. setText runs before
     * that watcher is attached, so the starting value is not checked by it. length is handed to
     * the chosen watcher as its limit.
     */
    public void setData(String value, String hint, int length, int textWatcherType, int leftImageId) {
        mEditView.setText(value);
        mEditView.setHint(hint);
        setEditViewWatcher(textWatcherType, length);

        mLeftImage.setImageResource(leftImageId);
    }

    // 1: name, 2: normal content, 3: number, 4: path, 5: single-byte password, 7: count
    private void setEditViewWatcher(int textWatcherType, int textWatchLength) {
        // Each case attaches the matching filter watcher and forwards its illegal-content reports
        // to setIllegalTipVisibility. After the filter's own afterTextChanged has run, it passes
        // the finished text to notifyDataChange. A type with no case, such as 6, attaches nothing.
        switch (textWatcherType) {
            case 2:
                mEditView.addTextChangedListener(new NormalContentFilterWatcher(textWatchLength) {
                    @Override
                    public void onShowIllegalContent(boolean isVisibility, String bubbleTip,
                            boolean isBottomTip) {
                        setIllegalTipVisibility(isVisibility, bubbleTip, isBottomTip);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        notifyDataChange(editable.toString());
                    }
                });
                break;
            case 1:
                mEditView.addTextChangedListener(new NameFilterWatcher(textWatchLength) {
                    @Override
                    public void onShowIllegalContent(boolean isVisibility, String bubbleTip,
                            boolean isBottomTip) {
                        setIllegalTipVisibility(isVisibility, bubbleTip, isBottomTip);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        notifyDataChange(editable.toString());
                    }
                });
                break;
            case 5:
                mEditView.addTextChangedListener(new PwSingleByteFilterWatcher(textWatchLength) {
                    @Override
                    public void onShowIllegalContent(boolean isVisibility, String bubbleTip,
                            boolean isBottomTip) {
                        setIllegalTipVisibility(isVisibility, bubbleTip, isBottomTip);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        notifyDataChange(editable.toString());
                    }
                });
                break;

            case 4:
                mEditView.addTextChangedListener(new PathFilterWatcher(textWatchLength) {
                    @Override
                    public void onShowIllegalContent(boolean isVisibility, String bubbleTip,
                            boolean isBottomTip) {
                        setIllegalTipVisibility(isVisibility, bubbleTip, isBottomTip);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        notifyDataChange(editable.toString());
                    }
                });
                break;
            case 3:
                mEditView.addTextChangedListener(new NumberFilterWatcher(textWatchLength) {
                    @Override
                    public void onShowIllegalContent(boolean isVisibility, String bubbleTip,
                            boolean isBottomTip) {
                        setIllegalTipVisibility(isVisibility, bubbleTip, isBottomTip);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        notifyDataChange(editable.toString());
                    }
                });
                break;
            case 7:
                mEditView.addTextChangedListener(new CountFilterWatcher(textWatchLength) {
                    @Override
                    public void onShowIllegalContent(boolean isVisibility, String bubbleTip,
                            boolean isBottomTip) {
                        setIllegalTipVisibility(isVisibility, bubbleTip, isBottomTip);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        notifyDataChange(editable.toString());
                    }
                });
                break;
        }
    }

    private void notifyDataChange(String newData) {
    }

    /**
     * This adds a separate watcher that runs alongside the ones from init and setData, and each
     * call adds one more. The tip shows only when the whole text is exactly admin, case-sensitive,
     * and hides for anything else, including empty text.
     */
    public void setDefaultAccountTipListener() {
        mEditView.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ("admin".equals(mEditView.getText().toString())) {
                    mDefaultAccountTip.setVisibility(VISIBLE);
                } else {
                    mDefaultAccountTip.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * This is the single entry point for the filter watchers: true passes the tip text and
     * placement flag to showError, and false calls hideError.
     */
    public void setIllegalTipVisibility(boolean isVisibility, String newBubbleTip,
            boolean isBottomTip) {
        if (isVisibility) {
            showError(newBubbleTip, isBottomTip);
        } else {
            hideError();
        }
    }

    public void requestEditFocus() {
        mEditView.requestFocus();
    }

    @Override
    public void onShowErrorBubbleTips() {
        // The window manager is reached through an Activity; a wrapper context is unwrapped to
        // reach it.
        Activity activity = null;

        // A failure while finding the Activity is logged and the bubble is skipped, and so is a
        // null result. As a result, no bubble appears for a context with no Activity behind it.
        try {
            activity = findActivity(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (activity == null) {
            return;
        }

        WindowManager wm = activity.getWindowManager();
        Point screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        int width = screenSize.x;

        // The bubble is built once and reused; its text is set to mBubbleTipString on each show.
        if (mTipsBubbleWindow == null) {
            mTipsBubbleWindow = new BCBubblePopupWindow(getContext());
            View childView = LayoutInflater.from(getContext())
                    .inflate(R.layout.edit_bubble_tips_layout,
                            mTipsBubbleWindow.getBubbleLayout(), false);
            TextView tipsText = childView.findViewById(R.id.edit_bubble_tips_tv);
            // The TextView is kept so that later shows only update its text instead of inflating
            // the layout again.
            mBubbleTipTv = tipsText;
            mTipsBubbleWindow.setChildView(childView);

            mTipsBubbleWindow.getBubbleLayout().setRadius(
                    Utility.getResDimention(R.dimen.dp_10));
        }
        // This runs on every show, so a tip stored after the bubble was built still appears.
        mBubbleTipTv.setText(mBubbleTipString);

        // The bubble's pointer is offset by half the anchor's width minus half its height; for
        // example, a 48 by 24 pixel button gives 12. Measured sizes are 0 before the first layout
        // pass, which gives an offset of 0.
        mTipsBubbleWindow.setTriangleXOff(mTipsButton.getMeasuredWidth() / 2
                - mTipsButton.getMeasuredHeight() / 2);
        mTipsBubbleWindow.show(mTipsButton, Gravity.BOTTOM, width);
    }

    @Override
    public void setIsCanShowTipsButton(boolean isCanShow, String bubbleTipString) {
        // The tip text is stored for the bubble and shown on its next show.
        mIsCanShowTipsButton = isCanShow;
        mBubbleTipString = bubbleTipString;
    }

    public void initText(String text) {
        mEditView.setText(text);
    }

    public void initText(SpannableStringBuilder builder) {
        mEditView.setText(builder);
    }

    /**
     * Puts the cursor after the last character; the null check skips the call when there is no
     * text object.
     */
    public void setSelection() {
        if (mEditView.getText() != null) {
            mEditView.setSelection(mEditView.getText().length());
        }
    }

    /**
     * Returns the current text as a String, which is the empty string when the field is empty.
     */
    public String getText() {
        return mEditView.getText().toString();
    }

    public void setTransformationMethod(TransformationMethod method) {
        mEditView.setTransformationMethod(method);
    }

    public void setTypeface(Typeface typeface) {
        mEditView.setTypeface(typeface);
    }

    /**
     * Only shows or hides the eye; masking itself is set through setTransformationMethod or
     * setInputType.
     */
    public void setIsPassword(boolean isPassword) {
        mPasswordEye.setVisibility(isPassword ? VISIBLE : GONE);
    }

    public void setInputType(int inputType) {
        mEditView.setInputType(inputType);
    }
}
