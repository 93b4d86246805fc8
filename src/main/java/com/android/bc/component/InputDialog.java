/*
 * Shows a full-screen, transparent dialog with one text box for entering a name and a confirm
 * button that is enabled only when the box is non-empty. A length filter caps input at 31
 * characters. A text watcher rewrites each edit, dropping a leading space and, unless the device
 * being edited supports Chinese, every non-ASCII character, and shows a tip explaining what was
 * removed. Confirming hands the text to InputListener.onInputDone, and a click on the content
 * view's background dismisses directly. Closing the soft keyboard saves a draft in the static
 * sLastName, calls onCancel and dismisses; the draft refills the box in the next dialog, and a
 * confirm clears it.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class InputDialog extends Dialog {

    private View mContentView;

    private EditText mEditView;

    private TextView mConfirmBtn;

    private InputListener mListener;

    /**
     * Static, so it outlives each dialog: written when the keyboard closes, set to empty after
     * confirm, and read into the box in onCreate.
     */
    private static String sLastName;

    private TextView mInputTipTv;

    private View mInputTipLl;

    private BCKeyboardHelper mKeyBoardListener;

    /**
     * Set by MaxTextLengthFilter on every filtered edit; while it is true, the watcher leaves the
     * length tip visible instead of hiding it.
     */
    private boolean mLengthLimited;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is removed before setContentView, since window features cannot be
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//把标题去掉
        // Adjust-pan moves the window up rather than resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1, -1 is MATCH_PARENT in both directions, so the window covers the screen behind a
        // see-through background.
        getWindow().setLayout(-1, -1);

        mEditView = (EditText) findViewById(R.id.edt_input);
        mEditView.setText(sLastName);
        mEditView.setSelection(mEditView.getText().length());

        // Replaces any filters from the layout with the 31-character cap.
        mEditView.setFilters(new InputFilter[]{new MaxTextLengthFilter(31)});

        mConfirmBtn = (TextView) findViewById(R.id.input_confirm);

        // Confirm is disabled here only when there is no draft to restore.
        if (sLastName == null || TextUtils.isEmpty(sLastName)) {
            setConfirmEnable(false);
        }

        mInputTipTv = (TextView) findViewById(R.id.input_tip);
        mInputTipLl = findViewById(R.id.input_tip_layout);

        setListener();
        // Created last, after the views and listeners, and its KeyboardListener records its
        // creation time.
        mKeyBoardListener = new BCKeyboardHelper(mContentView, new KeyboardListener());
    }

    private void setListener() {

        mContentView.setOnClickListener(v -> {
            dismiss();
        });

        mEditView.addTextChangedListener(new TextWatcher() {
            // Holds the last string this watcher wrote back. Both callbacks return early when the
            // text equals it, which stops the setText below from filtering its own output again in
            // a loop.
            String tmp = null;

            public int latestTextSelection;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equals(tmp)) {
                    return;
                }
                // start + count is the cursor position just after the inserted text; for example,
                // typing one character at index 4 gives 5.
                latestTextSelection = i + i2;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                if (temp.equals(tmp)) {
                    return;
                }

                // Uses the platform default encoding, UTF-8 on Android, in which every byte of a
                // non-ASCII character has its top bit set, so such characters are dropped whole.
                byte[] bytes = temp.getBytes();
                List<Byte> list = new ArrayList<>();

                boolean isInvalidChar = false;

                for (int i = 0; i < bytes.length; i++) {
                    // Only a space as the very first byte is dropped, and later spaces are kept;
                    // for example, " ab" becomes "ab".
                    if (i == 0 && bytes[0] == ' ') {
                        isInvalidChar = true;
                        showInputTip(R.string.live_page_toolbar_position_wrong_format);
                        continue;
                    }

                    boolean isSupportChinese = false;
                    // The device ability is read again for each byte; with no edit device or no
                    // ability info, only ASCII is allowed.
                    Device device = GlobalAppManager.getInstance().getEditDevice();
                    if (device != null) {
                        if (device.getDBAbilityInfo() != null) {
                            isSupportChinese = device.getDBAbilityInfo().getIsSupportChinese();
                        }
                    }

                    // keep ASCII bytes, or every byte when the device accepts Chinese
                    if (isSupportChinese || (bytes[i] & 0x80) == 0) {
                        list.add(bytes[i]);
                    } else {
                        isInvalidChar = true;
                        showInputTip(R.string.live_page_toolbar_position_wrong_format);
                    }
                }

                // The tip is hidden only when nothing was removed and the length filter did not
                // cut the last edit.
                if (!isInvalidChar && !mLengthLimited) {
                    hideInputTip();
                }

                byte[] nBytes = new byte[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    nBytes[i] = list.get(i);
                }
                // The rewritten string is recorded before setText, so the callbacks that setText
                // triggers recognise it and return early.
                tmp = new String(nBytes);
                mEditView.setText(tmp);

                // Removed characters can shorten the text, so the saved cursor position is clamped
                // to the new length; for example, a cursor at 5 after filtering down to 3
                // characters becomes 3.
                int position = latestTextSelection;
                if (position > mEditView.getText().length()) {
                    position = mEditView.getText().length();
                }
                mEditView.setSelection(position);

                // Confirm follows whether the filtered text is empty, so text made only of removed
                // characters leaves it disabled.
                if (TextUtils.isEmpty(tmp)) {
                    setConfirmEnable(false);
                } else {
                    setConfirmEnable(true);
                }
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Opens the soft keyboard on the box as soon as the dialog appears.
                Utility.showInputMethod(mEditView);
            }
        });

        mConfirmBtn.setOnClickListener(v -> {
            // Ignores a click when the box is empty.
            if (TextUtils.isEmpty(mEditView.getText().toString())) {
                return;
            }

            if (mListener != null) {
                mListener.onInputDone(mEditView.getText().toString());
            }
            // Clears the draft so the next dialog opens empty.
            sLastName = "";
            dismiss();
        });
    }

    private void setConfirmEnable(boolean enable) {
        mConfirmBtn.setEnabled(enable);
        if (enable) {
            mConfirmBtn.setAlpha(1.0f);
        } else {
            mConfirmBtn.setAlpha(0.5f);
        }
    }

    private void hideInputTip() {
        mInputTipLl.setVisibility(View.GONE);
    }

    private void showInputTip(int textId) {
        mInputTipLl.setVisibility(View.VISIBLE);
        mInputTipTv.setText(textId);
    }

    private void showInputTip(String s) {
        mInputTipLl.setVisibility(View.VISIBLE);
        mInputTipTv.setText(s);
    }

    public void setInputListener(InputListener listener) {
        mListener = listener;
    }

    public interface InputListener {
        void onInputDone(String name);

        void onCancel();
    }

    private class KeyboardListener implements BCKeyboardHelper.SoftKeyboardStateListener {

        private final long mCreateTime;

        private KeyboardListener() {
            super();
            mCreateTime = System.currentTimeMillis();
        }

        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        }

        @Override
        public void onSoftKeyboardClosed() {
            // Close events in the first 200 ms after this listener was built are ignored; after
            // that, closing the keyboard ends the dialog as a cancel.
            if (System.currentTimeMillis() - mCreateTime > 200) {
                sLastName = mEditView.getText().toString();
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        }
    }

    /**
     * Caps the total length in chars (UTF-16 units) rather than bytes, cutting inserted text to
     * fit and showing the limit tip whenever anything is cut.
     */
    class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;

        /**
         * 构造函数
         *
         * @param max 允许输入的最大长度
         */
        public MaxTextLengthFilter(int max) {
            mMaxLength = max;
        }

        /**
         * source: the new text, of which [start, end) is inserted.
         * dest: the current content, of which [dstart, dend) is replaced.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
            // room left once the replaced part of dest is removed
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            // A deletion has sourceLength 0, so keep is never below it and mLengthLimited is
            // cleared.
            int sourceLength = end - start;

            // For example, with a maximum of 31, 30 chars present and nothing replaced, keep = 31
            // - 30 = 1; pasting "abc" gives sourceLength 3, so the tip shows and only "a" is
            // inserted.
            mLengthLimited = keep < sourceLength;
            if (mLengthLimited) {
                showInputTip(String.format(Utility.getResString(R.string.live_page_toolbar_position_length_limit), mMaxLength));
            }

            // With keep at 0 or below, for example 31 chars already present and nothing selected,
            // every insert is refused; returning null keeps the source unchanged, as the
            // InputFilter contract defines.
            if (keep <= 0) {
                // 不允许输入，返回空字符
                return "";
            } else if (keep >= sourceLength) {
                // 允许原字符串登场
                return null;
            } else {
                // 返回新输入字符串中可以登场的部分
                return source.subSequence(start, start + keep);
            }
        }
    }
}
