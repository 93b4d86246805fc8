/*
 * A labelled text input row built on BCBaseInputView, with a clear button, an optional image,
 * inline error display and a bubble tip. init inflates the row into the base container and
 * attaches a watcher that shows the clear button only while there is text and hides any error on
 * every change. setData fills in the label, text and hint and attaches one filter watcher chosen
 * by type. That watcher reports illegal content to the error display and forwards each change to
 * the OnContentChanged listener. onShowErrorBubbleTips shows the stored tip string in a popup
 * below the tips button.
 */
package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

/**
 * 输入控件，包含实时提示、错误提示、气泡提示
 */
public class RemoteEditLayout extends BCBaseInputView implements InputErrorTipsInterface {

    private EditText mRightEt;
    private TextView mLeftTv;
    private ImageView mRightImageView;
    private ImageView mClearBtn;
    private android.text.TextWatcher mFilterWatcher;


    public RemoteEditLayout(Context context) {
        super(context);
        init(context);
    }

    public RemoteEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RemoteEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true places the row inside the base class's mContainer, and the lookups
        // below search from that container.
        View view = inflater.inflate(R.layout.remote_edit, mContainer, true);
        mLeftTv = (TextView) view.findViewById(R.id.tv_remote_edit);
        mRightEt = (EditText) view.findViewById(R.id.edt_remote_common);
        // Done is the default keyboard action; setEditImeOption replaces it.
        mRightEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mRightImageView = (ImageView) view.findViewById(R.id.remote_edit_left_image_view);
        mClearBtn = (ImageView) view.findViewById(R.id.im_remote_edit_delete);
        // Emptying the text runs every attached watcher, so the clear button hides itself, any
        // error is cleared and, when a filter is set, the listener is told of the change.
        mClearBtn.setOnClickListener(v -> mRightEt.setText(""));
        // This watcher is added before any filter watcher, and TextView calls watchers in the
        // order they were added. Its hideError therefore runs first, and an error the filter
        // reports for the same change stays shown.
        mRightEt.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(getContent().length() > 0){
                    mClearBtn.setVisibility(View.VISIBLE);
                }
                else{
                    mClearBtn.setVisibility(View.GONE);
                }
                hideError();
            }
        });
    }

    /**
     * 设置初始化数据
     *
     * @param leftText  左边label
     * @param edtText   右边内容
     * @param hint      输入hint
     * @param maxLimit  输入最大长度
     * @param filterTyp 过滤类型
     */
    /**
     * The older form: also sets whether the bottom line fills the row (the last row of a group)
     * and whether the input is aligned left.
     */
    public void setData(String leftText, String edtText, String hint, boolean isBottomLineFill, boolean isGravityLeft, int maxLimit, int filterTyp) {
        // Applies the five-argument form first and then the bottom line: a filled line uses a
        // color resource, otherwise a divider drawable, both from the com.mcu.bralerex resources.
        setData(leftText, edtText, hint, maxLimit, filterTyp);
        mLine.setBackgroundResource(isBottomLineFill ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
        setIsGravityLeft(isGravityLeft);
    }

    public void setData(String leftText, String edtText, String hint, int maxLimit, int filterTyp) {
        // An empty label hides the label view, and a later non-empty label makes it visible again.
        if (TextUtils.isEmpty(leftText)) {
            mLeftTv.setVisibility(GONE);
        } else {
            mLeftTv.setVisibility(VISIBLE);
            mLeftTv.setText(leftText);
        }
        // The new text is set while the previous call's filter watcher is still attached. That
        // watcher, not the new one, sees this text and may call the listener; the new filter
        // checks only later edits.
        mRightEt.setText(edtText);
        mRightEt.setHint(hint);

        // Each call replaces the filter watcher of the previous call. A value outside 1 to 5 adds
        // neither a filter nor a change callback.
        mRightEt.removeTextChangedListener(mFilterWatcher);
        mFilterWatcher = null;
        switch (filterTyp) {
            //昵称
            case 1:
                // Cases 1 to 5 differ only in the filter class. Each override sends
                // illegal-content reports to setIllegalTipVisibility and calls the listener after
                // the base afterTextChanged, so the listener gets the text as it stands once the
                // filter's own handling is done.
                mRightEt.addTextChangedListener(mFilterWatcher = new NameFilterWatcher(maxLimit) {
                    @Override
                    public void onShowIllegalContent(boolean illegalShow, String tip, boolean isCanShowCheckedR) {
                        setIllegalTipVisibility(illegalShow, tip, isCanShowCheckedR);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            case 2:
                mRightEt.addTextChangedListener(mFilterWatcher = new NormalContentFilterWatcher(maxLimit) {
                    @Override
                    public void onShowIllegalContent(boolean illegalShow, String tip, boolean isCanShowCheckedR) {
                        setIllegalTipVisibility(illegalShow, tip, isCanShowCheckedR);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            case 3:
                mRightEt.addTextChangedListener(mFilterWatcher = new NumberFilterWatcher(maxLimit) {
                    @Override
                    public void onShowIllegalContent(boolean illegalShow, String tip, boolean isCanShowCheckedR) {
                        setIllegalTipVisibility(illegalShow, tip, isCanShowCheckedR);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            case 4:
                mRightEt.addTextChangedListener(mFilterWatcher = new PathFilterWatcher(maxLimit) {
                    @Override
                    public void onShowIllegalContent(boolean illegalShow, String tip, boolean isCanShowCheckedR) {
                        setIllegalTipVisibility(illegalShow, tip, isCanShowCheckedR);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
            //密码
            case 5:
                mRightEt.addTextChangedListener(mFilterWatcher = new PwSingleByteFilterWatcher(maxLimit) {
                    @Override
                    public void onShowIllegalContent(boolean illegalShow, String tip, boolean isCanShowCheckedR) {
                        setIllegalTipVisibility(illegalShow, tip, isCanShowCheckedR);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        notifyDataChange(s.toString());
                    }
                });
                break;
        }
    }

    private void notifyDataChange(String data) {
        // With no listener set, the change is dropped.
        if (null != mOnContentChanged) {
            mOnContentChanged.onContentChanged(data);
        }
    }

    private void setIllegalTipVisibility(boolean illegalShow, String tip, boolean isCanShowCheckedR) {
        // A report with illegalShow false clears any error being shown.
        if (illegalShow) {
            showError(tip, isCanShowCheckedR);
        } else {
            hideError();
        }
    }

    public EditText getRightEt() {
        return mRightEt;
    }

    public void setIsGravityLeft(boolean isLeft) {
        // Left alignment uses START and right alignment uses END, so both follow the layout
        // direction; the text is always centred vertically.
        if (isLeft) {
            getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            getRightEt().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    public String getContent() {
        return mRightEt.getText().toString();
    }

    /**
     * Returns the same string as getContent.
     */
    public String getEditContent() {
        return mRightEt.getText().toString();
    }

    @Override
    public void onShowErrorBubbleTips() {
        Context context = getContext();
        Activity activity;
        // The context can be a wrapper rather than the Activity itself, so wrappers are unwrapped
        // to reach it.
        try {
            activity = findActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Without a reachable Activity, the bubble is not shown.
        if (activity == null) return;
        WindowManager windowManager = activity.getWindowManager();
        Point size = new Point();
        // The screen width in pixels is passed to show together with the anchor and the gravity.
        windowManager.getDefaultDisplay().getSize(size);
        int width = size.x;
        // The bubble is built once and then reused; its text is set to the current tip string on
        // each show.
        if (mTipsBubbleWindow == null) {
            mTipsBubbleWindow = new BCBubblePopupWindow(getContext());
            // The tip layout is inflated against the bubble layout only to get its layout params;
            // it is not attached there, and setChildView adds it.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.edit_bubble_tips_layout, mTipsBubbleWindow.getBubbleLayout(), false);
            TextView mTextView = (TextView) root.findViewById(R.id.edit_bubble_tips_tv);
            mBubbleTipTv = mTextView;
            mTipsBubbleWindow.setChildView(root);
            mTipsBubbleWindow.getBubbleLayout().setRadius(Utility.getResDimention(R.dimen.dp_10));
        }
        mBubbleTipTv.setText(mBubbleTipString);
        // The triangle offset is half the button's width minus half its height, so a 60 by 40 px
        // button gives 10. Both are measured sizes, so the button must have been measured first,
        // otherwise they read 0.
        mTipsBubbleWindow.setTriangleXOff(mTipsButton.getMeasuredWidth() / 2 - mTipsButton.getMeasuredHeight() / 2);
        mTipsBubbleWindow.show(mTipsButton, Gravity.BOTTOM, width);
    }

    /* --- START --- 输入框内容改变接口 */
    private OnContentChanged mOnContentChanged;

    public void setOnContentChanged(OnContentChanged onContentChanged) {
        mOnContentChanged = onContentChanged;
    }

    public interface OnContentChanged {
        void onContentChanged(String content);
    }
    /* --- END --- 输入框内容改变接口 */

    public void setBottomLayoutBackground(int colorId) {
        // The argument is used as an ARGB color value, not a resource id, so a resource must be
        // resolved with getColor before it is passed.
        mRelativeLayout.setBackgroundColor(colorId);
    }


    @Override
    public void setIsCanShowTipsButton(boolean isCanShowTipsButton, String tipsString) {
        // This only stores the values; the string is what onShowErrorBubbleTips shows the next
        // time the bubble opens.
        mIsCanShowTipsButton = isCanShowTipsButton;
        mBubbleTipString = tipsString;
    }


    public void setRightImageView(int resId){
        // No method here hides the image again once it has been shown.
        mRightImageView.setVisibility(VISIBLE);
        mRightImageView.setImageResource(resId);
    }

    public void setEditImeOption(int imeOption){
        mRightEt.setImeOptions(imeOption);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Watchers added here stay attached alongside the filter watcher, because setData removes
        // only its own filter watcher.
        mRightEt.addTextChangedListener(watcher);
    }
}
