/*
 * Strips leading spaces and every non-ASCII character from a password field, then caps its length.
 * Unlike the other filters, it can remove several characters in one call, re-encoding the text
 * after each deletion. It reports once for the whole pass, before the separate length report.
 */
package com.android.bc.component.TextWatcher;

import android.text.Editable;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.util.Utility;

public abstract class PwSingleByteFilterWatcher extends BaseTextWatcher {

    public PwSingleByteFilterWatcher(int maxLength) {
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

        boolean isDeleted = false;
        // Android's default charset is UTF-8, so any byte with the high bit set belongs to a
        // non-ASCII character.
        byte[] pwBytes = s.toString().getBytes();
        // 第一个字符不能为空格
        // 只能是单字节字符
        int length = pwBytes.length;
        int realPosition, deletedLength = 0;

        Log.d(this.getClass().getName(), "test (afterTextChanged) --- length = " + length);
        for (int i = 0; i < length; i++) {
            // Each deletion shifts later characters left, so subtracting deletedLength re-examines
            // the same index; the bytes before the first non-ASCII one are all single ASCII
            // characters, so byte and char indices agree there.
            realPosition = i - deletedLength;
            if (realPosition >= pwBytes.length) {
                break;
            }
            byte newValue = pwBytes[realPosition];
            // Because a removed leading space is followed by a re-check of index 0, "  x" loses
            // both spaces in one call.
            if (realPosition == 0 && newValue == ' ') {
                s.delete(0, 1);
                pwBytes = s.toString().getBytes();
                isDeleted = true;
                deletedLength++;
            } else if ((newValue & 0x80) != 0) {
                Log.d(this.getClass().getName(), "test (afterTextChanged) --- realIndex = "
                        + realPosition + "; deletedLength = " + deletedLength);
                // Removes the whole code point; for "aéb" the two-byte é at index 1 goes, and the
                // loop then sees 'b' at index 1.
                s.delete(realPosition, realPosition + Character.charCount(Character.codePointAt(s, realPosition)));
                pwBytes = s.toString().getBytes();
                isDeleted = true;
                deletedLength++;
            }
        }

        // 数据合法性检测
        if (isDeleted) {
            onShowIllegalContent(true, Utility.getResString(R.string.common_not_support_character), isDeleted);
        } else {
            onShowIllegalContent(false, Utility.getResString(R.string.common_not_support_character), isDeleted);
        }

        // 限制最多输入
        if (s.length() > mMaxLength && mMaxLength > 0) {
            isDeleted = false;
            s.delete(mMaxLength, s.length());
            onShowIllegalContent(true, Utility.getResString(R.string.common_view_string_length_over_limited), isDeleted);
        }
    }
}
