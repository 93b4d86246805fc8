/*
 * Keeps an edited name to the allowed characters and to a length cap, and reports each check
 * through onShowIllegalContent. After every change, afterTextChanged removes the last disallowed
 * character it finds and then trims the text to mMaxLength when that is positive and exceeded. The
 * removal and the trim are reported separately, with the not-supported message and the over-limit
 * message.
 */
package com.android.bc.component.TextWatcher;

import android.text.Editable;

import com.android.bc.R;
import com.android.bc.util.Utility;

/**
 * Filter for names: ASCII letters, digits, spaces and the characters [ ] { } - + = are allowed,
 * the same set the name editors check with their regex.
 */
public abstract class NameFilterWatcher extends BaseTextWatcher {

    public NameFilterWatcher(int maxLength) {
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
            // Scanning from the end picks the last disallowed character. For example, "a#b$" loses
            // "$" first, and the nested call then removes "#".
            for (int i = nameArray.length - 1; i >= 0; i--) {
                char character = nameArray[i];
                if (!((character >= '0' && character <= '9')
                        || (character >= 'A' && character <= 'Z')
                        || (character >= 'a' && character <= 'z')
                        || character == ' '
                        || character == '['
                        || character == ']'
                        || character == '{'
                        || character == '}'
                        || character == '-'
                        || character == '+'
                        || character == '='
                )) {
                    hasErrorChar = true;
                    position = i;
                    break;
                }
            }
            if (hasErrorChar) {
                // Deleting edits s, which calls afterTextChanged again, so the remaining
                // disallowed characters are removed one per nested call.
                s.delete(position, position + 1);
                isDeleted = true;
                // The nested calls run inside delete, so the innermost clean pass reports false
                // first and the outer passes then report true. The last report for a pasted bad
                // character is therefore true.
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
