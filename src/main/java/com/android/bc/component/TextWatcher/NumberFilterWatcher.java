/*
 * Keeps edited text to the digits 0 to 9 and caps its length, reporting each removal through
 * onShowIllegalContent. One call deletes at most one non-digit, the last one in the text, and then
 * truncates anything past mMaxLength.
 */
package com.android.bc.component.TextWatcher;

import android.text.Editable;

import com.android.bc.R;
import com.android.bc.util.Utility;

public abstract class NumberFilterWatcher extends BaseTextWatcher {

    public NumberFilterWatcher(int maxLength) {
        super(maxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            boolean isDeleted = false;
            int position = 0;
            // 数据合法性检测
            char[] charArray = s.toString().toCharArray();
            boolean hasErrorChar = false;
            // Only ASCII digits pass, so a minus sign, a decimal point or a full-width digit
            // counts as illegal; "12a3b" loses 'b' first, and then 'a' on the re-triggered pass.
            for (int i = charArray.length - 1; i >= 0; i--) {
                char character = charArray[i];
                if (!(character >= '0' && character <= '9')) {
                    hasErrorChar = true;
                    position = i;
                    break;
                }
            }
            if (hasErrorChar) {
                s.delete(position, position + 1);
                isDeleted = true;
                onShowIllegalContent(true, Utility.getResString(R.string.common_not_support_character), isDeleted);
            } else {
                onShowIllegalContent(false, Utility.getResString(R.string.common_not_support_character), isDeleted);
            }

            // 限制最多输入
            if (s.length() > mMaxLength && mMaxLength > 0) {
                s.delete(mMaxLength, s.length());
                isDeleted = false;
                onShowIllegalContent(true, Utility.getResString(R.string.common_view_string_length_over_limited), isDeleted);
            }
        } catch (Exception e) {
        }
    }
}
