/*
 * Keeps edited text to ASCII letters, digits and backslash, then caps its length. afterTextChanged
 * finds the last disallowed character, deletes only that one and reports it. It then truncates
 * anything past mMaxLength and sends a second report.
 */
package com.android.bc.component.TextWatcher;

import android.text.Editable;

import com.android.bc.R;
import com.android.bc.util.Utility;

public abstract class PathFilterWatcher extends BaseTextWatcher {

    public PathFilterWatcher(int maxLength) {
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
            char[] nameArray = s.toString().toCharArray();
            boolean hasErrorChar = false;
            for (int i = nameArray.length - 1; i >= 0; i--) {
                char character = nameArray[i];
                // Forward slash, dot, colon and space are all rejected; for the text a\b.c the dot
                // at index 3 is removed, giving a\bc.
                if (!((character >= '0' && character <= '9')
                        || (character >= 'A' && character <= 'Z')
                        || (character >= 'a' && character <= 'z')
                        || (character == '\\')
                )) {
                    hasErrorChar = true;
                    position = i;
                    break;
                }
            }
            if (hasErrorChar) {
                // Only one deletion happens per call; on a TextView the edit re-runs the watcher,
                // which clears any remaining disallowed characters one by one from the end.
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
