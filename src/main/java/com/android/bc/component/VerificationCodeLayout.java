/*
 * Builds a row of single-digit input boxes for a numeric code and keeps only one of them focusable
 * at a time, moving focus forward as digits arrive and back on delete. Each box's text watcher,
 * delete-key listener and paste listener work on the shared list editViews, whose index equals
 * each box's view id. Input of more than one character, whether typed into a box or pasted, goes
 * through setCodeContent, which spreads digits into the empty boxes. Each digit set there
 * re-enters that box's watcher, so filling the last box joins all boxes and hands the code to
 * OnInputListener. setCodeNumber rebuilds every box and discards what was entered.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VerificationCodeLayout extends RelativeLayout {

    private final static String TAG = "VerificationCodeLayout";

    private final Context context;
    /**
     * Boxes in left-to-right order; a box's position in this list equals the view id it gets in
     * initView, and the listeners use that id as their index. Each initView call replaces the list
     * with a new one.
     */
    private List<VerifyCodeEditText> editViews;
    /**
     * Container from the inflated layout that holds the single row built by initView;
     * setCodeNumber empties it before rebuilding.
     */
    private LinearLayout inputLayout;
    /** default 6 **/
    private int codeNumber;
    /**
     * edit width.
     */
    private int editTextWidth;
    /**
     * edit height.
     */
    private int editTextHeight;

    /** Edit margin. */
    private int margin;

    /**
     * Called only when the last box receives a single digit; may be null, in which case completion
     * is silent.
     */
    private OnInputListener onInputListener;

    public VerificationCodeLayout(Context context) {
        this(context, null);
    }

    public VerificationCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadView(attrs);
    }

    /**
     * Inflates the layout into this view, then reads the size attributes, falling back to 6 boxes,
     * 44dp square boxes and a 10dp gap. If reading the attributes throws, the fields keep their
     * zero values and initView still runs with them.
     */
    private void loadView(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.verification_code_layout, this);
        inputLayout = view.findViewById(R.id.verify_code_content);
        TypedArray array;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.VerificationEditText);
            codeNumber = array.getInt(R.styleable.VerificationEditText_code_number, 6);
            editTextWidth = array.getDimensionPixelOffset(R.styleable.VerificationEditText_edit_text_width, (int) Utility.dip2px(44));
            editTextHeight = array.getDimensionPixelOffset(R.styleable.VerificationEditText_edit_text_height, (int) Utility.dip2px(44));
            margin = array.getDimensionPixelOffset(R.styleable.VerificationEditText_edit_text_margin, (int) Utility.dip2px(10));
            array.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        editViews = new ArrayList<>();
        LinearLayout rootLayout = new LinearLayout(context);
        for (int i = 0; i < codeNumber; i++) {
            // Each box comes from its own inflated item layout; the item root is what goes into
            // the row, and the edit text is found inside it.
            View view = LayoutInflater.from(context).inflate(R.layout.verification_code_item, null);
            VerifyCodeEditText myEditText = view.findViewById(R.id.tv_code);
            // The id doubles as the box index: the listeners read it back to learn their position,
            // so it must match the order of editViews.
            myEditText.setId(i);
            // Set input listener
            myEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box with setText("") below re-enters this watcher with empty
                    // text, and this early return makes that pass do nothing.
                    if (s == null || s.length() <= 0) {
                        return;
                    }
                    String str = s.toString();
                    int id = myEditText.getId();
                    // Avoid exceeding the maximum number.
                    if ((id + str.length()) > codeNumber) {
                        myEditText.setText("");
                        return;
                    }
                    if (str.length() == 1) {
                        // Single number, focus to the next one.
                        if (id < codeNumber - 1) {
                            // One digit: hand focus to the next box; setFocusEdit also makes this
                            // box unfocusable.
                            setFocusEdit(id + 1);
                        } else {
                            // Input complete.
                            StringBuilder stringBuilder = new StringBuilder();
                            // Last box filled: joins the text of every box in order and reports
                            // it.
                            for (int j = 0; j < codeNumber; j++) {
                                String str1 = editViews.get(j).getText().toString();
                                stringBuilder.append(str1);
                            }
                            if (onInputListener != null) {
                                onInputListener.onInputComplete(stringBuilder.toString());
                            }
                        }
                    } else { // Fill code and Automatic verification code complete.
                        // More than one character landed here. The box is cleared so it counts as
                        // empty, then the whole string is spread across the empty boxes, starting
                        // with this one.
                        myEditText.setText("");
                        setCodeContent(str);
                    }
                }
            });
            // Set keyboard listener
            myEditText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete is handled only on key down and only when this box is already empty;
                    // in a non-empty box the default delete removes its own digit.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        int id = myEditText.getId();
                        String str = myEditText.getText().toString();
                        if (str.equals("")) {
                            // On an empty box other than the first, the previous box is cleared
                            // and focused; on the first box the key is consumed with no effect.
                            if (id >= 1) {
                                removeCode(id - 1);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Listen for clipboard
            myEditText.setClipboardListener((id, text) -> {
                // get clipboard content
                setCodeContent(text);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(editTextWidth, editTextHeight);
            // Only boxes after the first get a start margin, so gaps appear between boxes and not
            // before the row.
            if (i != 0) {
                params.setMarginStart(margin);
            }
            //circle EditText add here
            rootLayout.addView(view, params);
            // Number input makes the keyboard offer digits; setCodeContent separately rejects any
            // character outside 0-9.
            myEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editViews.add(myEditText);
        }
        inputLayout.addView(rootLayout);
        // set the first No.1 edit focus.
        setFocusEdit(0);
    }

    /**
     * Set the content
     * @param content The code content.
     */
    private void setCodeContent(String content) {
        Log.d(TAG,"initView: zhan tie shijian " + content);
        // Validation is all or nothing: one character outside 0-9 drops the whole content. Digits
        // then go in order into each empty box, filled boxes are skipped, and digits left when no
        // empty box remains are ignored. Example with boxes "1" and five empty: "2345" fills boxes
        // 1 to 4 and box 5 stays empty. Each setText re-enters that box's watcher as a one-digit
        // change, which moves focus and, at the last box, reports the code.
        char[] array = content.toCharArray();
        for (char itemContent : array) {
            if (itemContent < '0' || itemContent > '9') {
                Log.d(TAG,"onTextContextMenuItem: content error");
                return;
            }
        }
        int contentIndex = 0;
        for (int i = 0; i < editViews.size(); i++) {
            VerifyCodeEditText item = editViews.get(i);
            String itemStr = item.getText().toString();
            if (TextUtils.isEmpty(itemStr)) {
                if (contentIndex < content.length()) {
                    item.setText(String.valueOf(content.charAt(contentIndex)));
                    contentIndex ++;
                } else {
                    Log.d(TAG,"onTextContextMenuItem: over content length");
                    return;
                }
            }
        }
    }

    /**
     * Set focus edit.
     * @param position The focus position.
     */
    private void setFocusEdit(int position) {
        // Out-of-range positions are ignored, so callers can pass id + 1 without a bounds check.
        if (position < 0 || position >= editViews.size()) {
            return;
        }
        // Only the target box stays focusable and the others are made unfocusable, so touching
        // another box cannot move the cursor there and input follows the focus order.
        for (int i = 0; i < editViews.size(); i++) {
            if (i == position) {
                editViews.get(i).setFocusable(true);
                editViews.get(i).setFocusableInTouchMode(true);
                editViews.get(i).requestFocus();
            } else {
                editViews.get(i).setFocusable(false);
                editViews.get(i).setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * set delete code.
     * @param id delete the given ID code
     */
    private void removeCode(int id) {
        // Focus moves first, so the box being cleared is the one that takes the next digit.
        setFocusEdit(id);
        EditText editText = editViews.get(id);
        editText.setText("");
    }

    /**
     * Clear the content.
     */
    public void clearContent() {
        // Each cleared box fires its watcher with empty text, which returns at once, so focus
        // changes only through setFocusEdit(0) below.
        for (int i = 0; i < editViews.size(); i++) {
            editViews.get(i).setText("");
        }
        // set the first No.1 edit focus.
        setFocusEdit(0);
    }

    /**
     * show input method.
     */
    public void showSoftInput() {
        if (editViews == null || editViews.size() == 0) {
            Log.d(TAG,"showSoftInput: editView list error");
            return;
        }
        // Targets the first empty box. When every box holds a digit, nothing is focused and the
        // keyboard is not shown. The focusability of the other boxes is not changed here.
        for (int i = 0; i < editViews.size(); i++) {
            if (TextUtils.isEmpty(Objects.requireNonNull(editViews.get(i).getText()).toString())) {
                Log.d(TAG, "showSoftInput position: " + i);
                editViews.get(i).setFocusable(true);
                editViews.get(i).setFocusableInTouchMode(true);
                editViews.get(i).requestFocus();
                Utility.showInputMethod(editViews.get(i));
                break;
            }
        }
    }

    /**
     * close input method.
     */
    public void hideSoftInput() {
        if (editViews == null || editViews.size() == 0) {
            Log.d(TAG,"showSoftInput: editView list error");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService (Context.INPUT_METHOD_SERVICE);
        // All boxes sit in the same window, so the first box's window token serves for hiding the
        // keyboard.
        imm.hideSoftInputFromWindow(editViews.get(0).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * set the number of code.
     * @param codeNumber like 6
     */
    public void setCodeNumber(int codeNumber) {
        // The new count is stored even before the layout exists. Once inputLayout is set, the old
        // row is removed and initView builds a fresh row and list, losing typed digits but keeping
        // the listener.
        this.codeNumber = codeNumber;
        if (inputLayout == null) {
            return;
        }
        // Empty and reinitialized one.
        inputLayout.removeAllViews();
        initView();
    }

    /**
     * If there is one, monitor input.
     */
    public interface OnInputListener {
        /**
         * returns the code.
         * @param code The code content.
         */
        void onInputComplete(String code);
    }

    /**
     * set the InputListener.
     * @param onInputListener The InputListener to set.
     */
    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
