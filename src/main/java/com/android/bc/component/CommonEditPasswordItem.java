/*
 * Password input row. The inflated layout supplies an edit field, an eye toggle, a clear button
 * and optional icons, all placed inside the base view's container. Each constructor finds the
 * views first and only then wires the eye and clear clicks. The field starts masked, and the eye
 * button's selected state is the only record of whether the text is shown. After construction,
 * callers invoke init to set the hint and attach a single-byte password watcher. That watcher's
 * error callbacks feed the base view's showError and hideError, and its text changes go to an
 * optional listener.
 */
package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.TextWatcher.PwSingleByteFilterWatcher;
import com.android.bc.util.Utility;

public class CommonEditPasswordItem extends BCBaseInputView implements InputErrorTipsInterface {

    private EditText mEditText;
    private ImageView mEyeButton;
    private ImageView mPwIcon;
    private ImageView mRightImageView;

    private ImageView mPwClearIcon;
    private OnTextChangedListener mOnTextChangedListener;
    private boolean mIsPwIconVisible;
    /**
     * When true, the watcher added by init neither shows nor hides error tips, so a tip already on
     * screen stays up.
     */
    private boolean mIsDisableLengthErrorTip;

    public CommonEditPasswordItem(Context context) {
        super(context);
        findViews(context);
        setListener();
    }

    public CommonEditPasswordItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
        setListener();
    }

    public CommonEditPasswordItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews(context);
        setListener();
    }

    /**
     * Must run after findViews: both image views have to be assigned already, or this throws a
     * NullPointerException.
     */
    private void setListener() {
        mEyeButton.setOnClickListener(new PasswordEyeClickClass());
        mPwClearIcon.setOnClickListener(new PasswordClearClickClass());
    }

    private void findViews(Context context) {
        // With attachToRoot true, inflate returns the root, so this is mContainer itself and the
        // cast needs it to be a LinearLayout; the ids below are looked up under it.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.common_edit_password_item,
                        mContainer,
                        true);
        mEyeButton = view.findViewById(R.id.pw_eye);
        mPwIcon = view.findViewById(R.id.pw_icon);
        mPwClearIcon = view.findViewById(R.id.pw_clear);
        mEditText = view.findViewById(R.id.center_edit);

        // The soft keyboard shows a Done action for this field.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        mRightImageView = view.findViewById(R.id.remote_edit_left_image_view);
        // Starts masked with the eye unselected, so the first eye click reveals the text.
        setPasswordExplicit(false);
        if (mIsPwIconVisible) {
            mPwIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * The flag is read on every watcher callback, so it applies from the next edit onward.
     */
    public void disableLengthErrorTip() {
        mIsDisableLengthErrorTip = true;
    }

    public interface OnTextChangedListener {
        void onTextChanged(Editable s);
    }

    /**
     * Needs an Activity context, reached through any wrappers; a null context returns without
     * showing anything. The bubble is built once; its text is set on each show.
     */
    @Override
    public void onShowErrorBubbleTips() {
        Activity activity;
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
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Screen width in pixels, passed to show along with the anchor.
        int width = size.x;

        // Built on the first show and reused afterwards; mBubbleTipTv is assigned in the same
        // block, so it is non-null by the time setText runs.
        if (mTipsBubbleWindow == null) {
            mTipsBubbleWindow = new BCBubblePopupWindow(getContext());
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.edit_bubble_tips_layout,
                            mTipsBubbleWindow.getBubbleLayout(),
                            false);
            TextView tv = view.findViewById(R.id.edit_bubble_tips_tv);
            mBubbleTipTv = tv;
            mTipsBubbleWindow.setChildView(view);
            mTipsBubbleWindow.getBubbleLayout()
                    .setRadius(Utility.getResDimention(R.dimen.dp_10));
        }
        mBubbleTipTv.setText(mBubbleTipString);

        // Offsets the bubble's pointer by half the tips button's measured width minus half its
        // height; a 48x24 button gives 24 - 12 = 12 pixels. Measured sizes are used, so the button
        // must already have been laid out.
        mTipsBubbleWindow.setTriangleXOff(mTipsButton.getMeasuredWidth() / 2
                - mTipsButton.getMeasuredHeight() / 2);
        mTipsBubbleWindow.show(mTipsButton, Gravity.BOTTOM, width);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mOnTextChangedListener = listener;
    }

    /**
     * Each call adds another watcher, so calling init twice runs two filters, each with its own
     * maxLength.
     */
    public void init(int maxLength, String hint) {
        mEditText.setHint(hint);
        mEditText.addTextChangedListener(new PwSingleByteFilterWatcher(maxLength) {
            @Override
            public void onShowIllegalContent(boolean isShow,
                                             String text,
                                             boolean showBubble) {
                if (mIsDisableLengthErrorTip) {
                    return;
                }

                if (isShow) {
                    showError(text, showBubble);
                } else {
                    hideError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // super runs the filtering first, so the listener receives the text after any
                // filtering.
                super.afterTextChanged(s);
                if (mOnTextChangedListener != null) {
                    mOnTextChangedListener.onTextChanged(s);
                }
            }
        });
    }

    /**
     * A null transformation shows plain text, and the password transformation masks it. In both
     * branches the selection is then moved to the end so the cursor stays after the last
     * character.
     */
    private void setPasswordExplicit(boolean isExplicit) {
        if (isExplicit) {
            mEditText.setTransformationMethod(null);
            mEyeButton.setSelected(true);
        } else {
            mEyeButton.setSelected(false);
            mEditText
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * Puts the cursor at the end, then makes the field focusable in touch mode so that
     * requestFocus from code can take effect.
     */
    public void editTextRequestFocus() {
        mEditText.setSelection(mEditText.getText().length());
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }

    /**
     * Returns the eye toggle, not mRightImageView.
     */
    public ImageView getRightButton() {
        return mEyeButton;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getContent() {
        return String.valueOf(mEditText.getText());
    }

    public void showPwIcon() {
        mIsPwIconVisible = true;
        if (mPwIcon != null) {
            mPwIcon.setVisibility(VISIBLE);
        }
    }

    public class PasswordClearClickClass implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            // Clearing goes through setText, so the init watcher and any OnTextChangedListener
            // receive the empty text.
            mEditText.setText("");
        }

    }

    public class PasswordEyeClickClass implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The selected state flips on every click through setPasswordExplicit.
            if (mEyeButton.isSelected()) {
                setPasswordExplicit(false);
            } else {
                setPasswordExplicit(true);
            }
        }
    }

    /**
     * Only stores the values. The tip string is copied into the bubble each time it is shown.
     */
    @Override
    public void setIsCanShowTipsButton(boolean isCanShow, String tipsString) {
        mIsCanShowTipsButton = isCanShow;
        mBubbleTipString = tipsString;
    }

    /**
     * Takes a drawable resource id and forces the view visible whatever the layout set.
     */
    public void setRightImageView(int r) {
        mRightImageView.setVisibility(VISIBLE);
        mRightImageView.setImageResource(r);
    }
}
