/*
 * General text input row inside the base view's container, made of an optional left image, an eye
 * toggle for masking, a delete button and the edit field. Attributes read in initView set the eye,
 * the hint and the left image. initListener then installs the click handlers, an input filter that
 * rejects Chinese characters, and a watcher that shows the delete button only when there is text.
 * Callers choose a content filter through the flag given to addTextChangedListener, and that
 * filter's error callbacks pass through setIllegalTipVisibility to the base view's showError and
 * hideError. Only the constructors that take an AttributeSet build the child views.
 */
package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.TextWatcher.NameFilterWatcher;
import com.android.bc.component.TextWatcher.NormalContentFilterWatcher;
import com.android.bc.component.TextWatcher.NumberFilterWatcher;
import com.android.bc.component.TextWatcher.PathFilterWatcher;
import com.android.bc.component.TextWatcher.PwSingleByteFilterWatcher;
import com.android.bc.util.Utility;

public class CommonEditText extends BCBaseInputView implements InputErrorTipsInterface {
    /***Password input type 密码***/
    public static final int INPUT_TYPE_PASSWORD = 129;

    private ImageView mImLeft;
    private ImageView mImPassword;
    private ImageView mImDelete;
    private EditText mEdt;
    private boolean mEnablePassword;
    /**
     * Read by the input filter on every edit; the default of true rejects Chinese characters.
     */
    private boolean mIsFilterChinese = true;

    public CommonEditText(Context context) {
        super(context);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        String hintStr = null;
        int left = -1;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);
            // Styleable entries are read by index: 0 enables the eye, 1 is the hint, 2 is the left
            // image resource. The defaults are false, null and -1, and -1 leaves the layout's
            // image untouched.
            mEnablePassword = a.getBoolean(0, false);
            hintStr = a.getString(1);
            left = a.getResourceId(2, -1);
            a.recycle();
        }
        // Inflates into mContainer; the returned v is that parent, and the ids are looked up under
        // it.
        View v = View.inflate(context, R.layout.common_edittext_layout, mContainer);
        mImLeft = v.findViewById(R.id.im_left);
        if (left != -1) {
            mImLeft.setImageResource(left);
        }
        mImPassword = v.findViewById(R.id.im_password);
        mImDelete = v.findViewById(R.id.im_delete);
        mEdt = v.findViewById(R.id.edt_common);
        if (!TextUtils.isEmpty(hintStr)) {
            mEdt.setHint(hintStr);
        }
        initViewData();
        // Sets the base view's divider line to 0.5dp converted to pixels.
        ViewGroup.LayoutParams lp = mLine.getLayoutParams();
        lp.height = (int) Utility.dip2px(0.5F);
        mLine.setLayoutParams(lp);
        initListener();
        // The text is empty at this point, so the delete button starts hidden and the watcher
        // toggles it afterwards.
        mImDelete.setVisibility(View.GONE);
        mImPassword.setVisibility(mEnablePassword ? VISIBLE : GONE);
    }

    public void setMaxText(int max) {
        // setFilters replaces the whole array. After this call the Chinese-character filter from
        // initListener is no longer applied, and only the length cap remains.
        InputFilter[] filters = {new InputFilter.LengthFilter(max)};
        mEdt.setFilters(filters);
    }

    private void initViewData() {
        // Picks the delete drawable by night mode once, at construction.
        mImDelete.setImageResource(Utility.getIsNightMode() ? R.drawable.edt_delete
                : R.drawable.edit_delete_d);
    }

    /**
     * Shared sink for every filter watcher added by addTextChangedListener.
     */
    private void setIllegalTipVisibility(boolean isShow, String text, boolean showBubble) {
        if (isShow) {
            showError(text, showBubble);
        } else {
            hideError();
        }
    }

    private void initListener() {
        mImPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state records visibility, so each click flips it; focus then
                // returns to the field.
                setPasswordVisible(!mImPassword.isSelected());
                mEdt.requestFocus();
            }
        });
        mImDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdt.setText("");
                mEdt.requestFocus();
            }
        });
        // Returning null accepts the inserted text as it is; returning an empty string drops the
        // whole insertion. Pasting "ab中" therefore inserts nothing, not "ab". An empty source, as
        // on deletion, always passes.
        mEdt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (TextUtils.isEmpty(source) || !mIsFilterChinese) {
                return null;
            }
            char[] chars = source.toString().toCharArray();
            for (char aChar : chars) {
                if (Utility.isChineseCharacter(aChar)) {
                    return "";
                }
            }
            return null;
        }});
        mEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is shown only while the field holds text, including after
                // setText and after the delete button clears it.
                if (TextUtils.isEmpty(mEdt.getText().toString())) {
                    mImDelete.setVisibility(GONE);
                } else {
                    mImDelete.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setLeftImage(int resId) {
        mImLeft.setImageResource(resId);
    }

    public void hideLeftImage() {
        mImLeft.setVisibility(GONE);
    }

    public CharSequence getText() {
        return mEdt.getText();
    }

    public void setText(String text) {
        mEdt.setText(text);
    }

    /**
     * Forwarded to the inner field, so the listener reports focus changes of the edit text rather
     * than of this container.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        mEdt.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * A selected eye means plain text. The cursor is moved to the end after the transformation
     * changes.
     */
    public void setPasswordVisible(boolean isVisible) {
        mImPassword.setSelected(isVisible);
        if (isVisible) {
            mEdt.setTransformationMethod(null);
        } else {
            mEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEdt.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        mEdt.setSelection(mEdt.getText().length());
    }

    public void setTextColor(int color) {
        mEdt.setTextColor(color);
    }

    public void setHint(String hint) {
        if (mEdt != null) {
            mEdt.setHint(hint);
        }
    }

    public void setHint(int resourceId) {
        if (mEdt != null) {
            mEdt.setHint(resourceId);
        }
    }

    public void setHintColor(int color) {
        mEdt.setHintTextColor(color);
    }

    public void requestEditTextFocus() {
        mEdt.requestFocus();
    }

    @Override
    public void setIsCanShowTipsButton(boolean isCanShow, String tipsString) {
        mIsCanShowTipsButton = isCanShow;
        mBubbleTipString = tipsString;
    }

    /**
     * The flag picks the watcher: 1 name, 2 normal content, 3 number, 4 path, 5 and 7 single-byte
     * password; any other value adds nothing. max is passed to the chosen watcher. Each call adds
     * one more watcher rather than replacing the last one.
     */
    public void addTextChangedListener(int max, int flag) {
        switch (flag) {
            case 1:
                mEdt.addTextChangedListener(new NameFilterWatcher(max) {
                    @Override
                    public void onShowIllegalContent(boolean isShow,
                                                     String text,
                                                     boolean showBubble) {
                        setIllegalTipVisibility(isShow, text, showBubble);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 2:
                mEdt.addTextChangedListener(new NormalContentFilterWatcher(max) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String text,
                                                     boolean showBubble) {
                        setIllegalTipVisibility(isShow, text, showBubble);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 3:
                mEdt.addTextChangedListener(new NumberFilterWatcher(max) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String text, boolean showBubble) {
                        setIllegalTipVisibility(isShow, text, showBubble);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 5:
            case 7:
                mEdt.addTextChangedListener(new PwSingleByteFilterWatcher(max) {
                    @Override
                    public void onShowIllegalContent(boolean isShow,
                                                     String text,
                                                     boolean showBubble) {
                        setIllegalTipVisibility(isShow, text, showBubble);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                    }
                });
                break;
            case 4:
                mEdt.addTextChangedListener(new PathFilterWatcher(max) {
                    @Override
                    public void onShowIllegalContent(boolean isShow, String text,
                                                     boolean showBubble) {
                        setIllegalTipVisibility(isShow, text, showBubble);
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
    }

    /**
     * Needs an Activity context, reached through any wrappers. The bubble text is set on each show.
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

        // Created on the first show; mBubbleTipTv is assigned in the same block, so it is non-null
        // when setText runs.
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

        // The pointer offset is half the tips button's measured width minus half its height; a
        // 60x20 button gives 30 - 10 = 20 pixels.
        mTipsBubbleWindow.setTriangleXOff(mTipsButton.getMeasuredWidth() / 2
                - mTipsButton.getMeasuredHeight() / 2);
        mTipsBubbleWindow.show(mTipsButton, Gravity.BOTTOM, width);
    }

    /**
     * Passing INPUT_TYPE_PASSWORD makes the field a password text field.
     */
    public void setEditInputType(int type) {
        mEdt.setInputType(type);
    }

    /**
     * Read by the filter when text is inserted, so the change applies only to later input;
     * existing text is not re-checked.
     */
    public void setIsFilterChinese(boolean enable) {
        mIsFilterChinese = enable;
    }

    /**
     * Overrides the visibility chosen from the attribute at construction.
     */
    public void setIsNeedShowPasswordEye(boolean isShow) {
        mImPassword.setVisibility(isShow ? VISIBLE : GONE);
    }
}
