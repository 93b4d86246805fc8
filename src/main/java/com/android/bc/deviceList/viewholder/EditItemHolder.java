/*
 * Binds a text-entry item to a VerticalEditText and sends every change back through the holder's
 * listeners. Each change carries the new text in a Bundle under TEXT, and is also stored on the
 * item. On each bind, setEditTextFilter first resets the input rules, then applies the rules
 * chosen by the item's tag. These can be a regex, a maximum length, whether empty or trimmed input
 * is allowed, and a correction of numbers when the field loses focus. filterEditText later runs
 * the view's check when the adapter sends the FILTER_FTP_EDIT_TEXT payload, and reports the result
 * with the item's tag.
 */
package com.android.bc.deviceList.viewholder;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.otherbean.EditItem;
import com.android.bc.component.editText.VerticalEditText;
import com.android.bc.util.Utility;

import java.util.List;

public class EditItemHolder extends RemoteViewHolder<EditItem> {

    private final VerticalEditText mEditText;
    /**
     * This is the item bound most recently. The shared text watcher reads it, so changes are
     * credited to whichever item the recycled view shows now.
     */
    private EditItem mData;
    private TextWatcher mTextWatcher;
    /**
     * This is the Bundle key under which onTextChanged passes the current text.
     */
    public static final String TEXT = "TEXT";
    /**
     * This payload marker asks filterEditText to validate the field.
     */
    public static final String FILTER_FTP_EDIT_TEXT = "FILTER_FTP_EDIT_TEXT";

    public EditItemHolder(View itemView) {
        super(itemView);
        mEditText = itemView.findViewById(R.id.ftp_edit_text);
    }

    @Override
    public void bindViewData(EditItem data) {
        mData = data;
        // Only one watcher is created per holder. A new one on each bind would stack listeners on
        // the same view, and each keystroke would be reported several times.
        if (mTextWatcher == null) {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Bundle args = new Bundle();
                args.putString(TEXT, s.toString());
                // The item is updated before the listeners are told, so a listener that reads the
                // item sees the new text.
                mData.setInputText(s.toString());
                if (mListenerDiff != null) {
                    mListenerDiff.onItemClick(mData.getSortIndex(), false, args);
                }
                if (mListener != null) {
                    mListener.onItemEvent(mData.getTag(), false, args);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEditText.addTextChangedListener(mTextWatcher);
        }
        mEditText.setTitle(mData.getTitle());
        mEditText.setIsRequired(data.isShowRedDot());
        mEditText.setText(data.getInputText());
        mEditText.setHintText(data.getHint());
        mEditText.setEnabled(!data.isForbidEdit());
        // The rules run after setText. The focus-loss correction installed here only acts on later
        // focus changes.
        setEditTextFilter(mData);
    }

    private void setEditTextFilter(EditItem item) {
        // Tags are compared as strings holding numbers, so getTag() must not be null. A tag
        // matching no branch gets no extra rules: the rules of an item bound before are cleared first.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setRegex("");
        mEditText.setMaxLengthLimit(Integer.MAX_VALUE);
        mEditText.setIsAllowEmpty(false);
        mEditText.setIsAllowTrimSpace(true);
        mEditText.setIsAllowNoBreakSpace(true);
        mEditText.setEditTextFocusChangeListener(hasFocus -> { });
        // Tag 2 allows at most 255 characters. Allowed characters are letters, digits and
        // -+@.:/_%.
        if (item.getTag().equals(String.valueOf(2))) {
            mEditText.setMaxLengthLimit(255);
            mEditText.setRegex("^[A-Za-z0-9-+@.:\\/_%]*$");
            mEditText.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
            String bubbleTips = String.format(
                    Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips3),
                    Utility.getResString(com.mcu.bralerex.R.string.common_letter),
                    Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                    "-+@.:/_%");
            mEditText.setRegexErrorTip(bubbleTips);
        } else if (item.getTag().equals(String.valueOf(3))) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The word-bounded alternatives accept whole numbers from 0 to 65535 with no leading
            // zeros. For example, "65535" and "0" pass, but "65536" and "070" fail.
            mEditText.setRegex("\\b(?:[0-9]|[1-9][0-9]{1,3}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]|6553[0-5])\\b");
            mEditText.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
            String bubbleTips = String.format(
                    Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips1),
                    Utility.getResString(com.mcu.bralerex.R.string.common_port_bubble_tips));
            mEditText.setRegexErrorTip(bubbleTips);
        } else if (item.getTag().equals(String.valueOf(6))) {
            // The maximum length comes from the item itself. Spaces are kept exactly as typed.
            mEditText.setMaxLengthLimit(item.getMaxUsernameLength());
            mEditText.setIsAllowTrimSpace(false);
            mEditText.setIsAllowNoBreakSpace(false);
        } else if (item.getTag().equals(String.valueOf(7))) {
            // This is a password-style field that may be left empty, with at most 127 characters
            // and spaces kept as typed.
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEditText.setIsAllowEmpty(true);
            mEditText.setMaxLengthLimit(127);
            mEditText.setIsAllowTrimSpace(false);
            mEditText.setIsAllowNoBreakSpace(false);
        } else if (item.getTag().equals(String.valueOf(13))) {
            mEditText.setIsAllowEmpty(true);
            mEditText.setMaxLengthLimit(255);
            mEditText.setIsAllowTrimSpace(false);
            mEditText.setIsAllowNoBreakSpace(false);
        } else if (item.getTag().equals(String.valueOf(21))) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditText.setIsAllowEmpty(true);
            // Empty input is allowed while typing. On focus loss, the value is forced into the
            // range 10 to 1024.
            final int MIN_VALUE = 10;
            final int MAX_VALUE = 1024;
            autoCorrectInputValue(MIN_VALUE, MAX_VALUE);
        } else if (item.getTag().equals(String.valueOf(23)) ||
                item.getTag().equals(String.valueOf(32))) {
            mEditText.setMaxLengthLimit(123);
            // These two tags reject the characters \ / : * ? " < > | and allow at most 123
            // characters.
            mEditText.setRegex("^[^\\\\\\/\\:\\*\\?\\\"\\<\\>\\|]*$");
            mEditText.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
            String error = String.format(Utility.getResString(com.mcu.bralerex.R.string.edit_rule_ftp_photos_or_overwrite_recordings_name_error), "\\/:*?\"<>|");
            mEditText.setRegexErrorTip(error);
            mEditText.setIsAllowTrimSpace(false);
            mEditText.setIsAllowNoBreakSpace(false);
        }else if (item.getTag().equals(String.valueOf(27))) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // This is clamped to 0 to 2560 and rounded up to a multiple of 8 on focus loss. Tag 28
            // below does the same with 1920.
            final int MAX_VALUE = 2560;
            autoCorrectImageResolution(MAX_VALUE);
        }else if (item.getTag().equals(String.valueOf(28))) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            final int MAX_VALUE = 1920;
            autoCorrectImageResolution(MAX_VALUE);
        }else if(item.getTag().equals(String.valueOf(30))){
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            final int MIN_VALUE = 2;
            final int MAX_VALUE = 1800;
            // This is clamped to 2 to 1800 on focus loss. Unlike tag 21, empty input is not
            // allowed here.
            autoCorrectInputValue(MIN_VALUE, MAX_VALUE);
        }
    }

    /**
     * Installs a focus listener that clamps the trimmed text into min to max once the field loses
     * focus. Empty text or text that is not an integer becomes min. For example, with min 10 and
     * max 1024, "5" becomes "10", "2000" becomes "1024", "abc" becomes "10", and "512" is left as
     * typed.
     */
    private void autoCorrectInputValue(int min, int max){
        mEditText.setEditTextFocusChangeListener(hasFocus -> {
            // 焦点切换后，焦点不再在这个输入框内
            if (!hasFocus){
                String currentValue = mEditText.getText().trim();
                if(TextUtils.isEmpty(currentValue)){
                    mEditText.setText(String.valueOf(min));
                } else {
                    try {
                        int value = Integer.parseInt(currentValue);
                        if(value < min){
                            mEditText.setText(String.valueOf(min));
                        } else if(value > max){
                            mEditText.setText(String.valueOf(max));
                        }
                    } catch (NumberFormatException ignore) {
                        mEditText.setText(String.valueOf(min));
                    }
                }
            }
        });
    }

    /**
     * Installs a focus listener that, on focus loss, clamps the number to 0 to maxValue and rounds
     * it up to a multiple of 8. The text is not trimmed, so anything Integer.parseInt rejects,
     * such as " 12", is replaced with 0.
     */
    private void autoCorrectImageResolution(int maxValue){
        mEditText.setEditTextFocusChangeListener(hasFocus -> {
            if(!hasFocus){
                try{
                    if (mEditText.getText().isEmpty() || Integer.parseInt(mEditText.getText()) < 0){
                        mEditText.setText(String.valueOf(0));
                    } else if(Integer.parseInt(mEditText.getText()) > maxValue){
                        mEditText.setText(String.valueOf(maxValue));
                    } else {
                        // Round up to a multiple of 8.
                        int originW = Integer.parseInt(mEditText.getText());
                        // Adding 7 and then clearing the low three bits rounds up to the next
                        // multiple of 8. For example, 1001 becomes 1008 & ~7 = 1008, while 1000
                        // becomes 1007 & ~7 = 1000. Both maximums are multiples of 8, so the
                        // result never goes past them.
                        int fitW = (originW + 7) & (~7);
                        mEditText.setText(String.valueOf(fitW));
                    }
                } catch (NumberFormatException ignore){
                    mEditText.setText(String.valueOf(0));
                }
            }
        });
    }

    /**
     * The adapter calls this with the payloads of a partial rebind. The check runs only if one
     * payload equals FILTER_FTP_EDIT_TEXT and a diff listener is set. If the check does not run,
     * nothing is reported.
     */
    public void filterEditText(List<Object> payloads) {
        boolean isFilter = false;
        for (Object o : payloads) {
            if (o.equals(FILTER_FTP_EDIT_TEXT)) {
                isFilter = true;
                break;
            }
        }
        if (mEditText != null && mListenerDiff != null && isFilter) {
            boolean result = mEditText.filterEditText();
            // The tag goes with the result so the listener can tell which field passed or failed.
            mListenerDiff.onFilterInputResult(mData.getTag(), result);
        }
    }
}
