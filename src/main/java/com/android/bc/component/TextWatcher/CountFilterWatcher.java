/*
 * Enforces only a length cap on edited text: every change first reports a clean state, then cuts
 * anything past mMaxLength and reports the overflow.
 */
package com.android.bc.component.TextWatcher;

import android.text.Editable;

import com.android.bc.R;
import com.android.bc.util.Utility;

public abstract class CountFilterWatcher extends BaseTextWatcher {

    public CountFilterWatcher(int maxLength) {
        super(maxLength);
    }

    /**
     * Empty here, so both reports sent from afterTextChanged do nothing unless a subclass
     * overrides this.
     */
    @Override
    public void onShowIllegalContent(boolean isShowToast, String message, boolean show) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 限制最多输入
        try {
            onShowIllegalContent(false, Utility.getResString(R.string.common_not_support_character), false);
            // A cap of zero or less turns truncation off; with a cap of 4, "abcdef" becomes
            // "abcd".
            if (s.length() > mMaxLength && mMaxLength > 0) {
                s.delete(mMaxLength, s.length());
                onShowIllegalContent(true, Utility.getResString(R.string.common_view_string_length_over_limited), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
