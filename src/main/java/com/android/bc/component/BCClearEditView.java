/*
 * Adds a clear button to an editable text field that is shown only while the field has focus and
 * holds text. Tapping the button empties the field. The class keeps the button in the field's
 * right-hand drawable slot and uses one flag to skip redundant drawable updates. Focus changes are
 * reported to an optional OnFocusChange delegate. Text watchers added from outside are recorded so
 * that clearTextChangedListeners can remove all of them in one call, while the field's own watcher
 * stays attached.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

// 带清除按钮的输入框
public class BCClearEditView extends EditTextInListView {

    private static final String TAG = BCClearEditView.class.getSimpleName();
    /**
     * Minimum text length at which the clear button may appear; with 1, any non-empty text
     * qualifies.
     */
    private static final int EDIT_CONTENT_MIN = 1;
    private Drawable mClearDrawable;
    /**
     * Applied through setTextSize(float), so the value is in scaled pixels (sp).
     */
    public static final int TEXT_SIZE = 15;
    /**
     * Tracks whether the right drawable slot currently holds mClearDrawable;
     * setClearDrawableVisible compares its new state against this flag and returns early when
     * nothing changes.
     */
    private boolean mIsClearBtnOnShow;
    /**
     * Master switch: when false, the clear button stays hidden whatever the text or focus.
     */
    private Boolean mIsAllowShowClearDrawable;
    private Boolean mIsHasFocus;

    private OnFocusChange delegate;

    public BCClearEditView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The span between getTotalPaddingRight and getPaddingRight is the width of the
                // right compound drawable (plus its drawable padding). While the button is hidden
                // both values are equal, so the span is empty and a tap there clears nothing.
                if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                    setText("");
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public BCClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BCClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        setImeOptions(EditorInfo.IME_ACTION_DONE);

        Drawable drawable = getResources().getDrawable(R.drawable.btn_close_selector);
        // The bounds must be set by hand because setCompoundDrawables draws a drawable at the
        // bounds it already has and does not use its intrinsic size.
        drawable.setBounds(0, 0, (int) Utility.dip2px(14), (int) Utility.dip2px(14));
        setCompoundDrawables(null, null, drawable, null);

        setTextSize(TEXT_SIZE);

        // Index 2 is the right-hand slot (left, top, right, bottom). The reference is kept so the
        // drawable can be put back after it has been removed.
        mClearDrawable = getCompoundDrawables()[2];
        mIsAllowShowClearDrawable = true;
        // Set to true before hiding so that the next call sees a change and actually removes the
        // drawable; otherwise the button would stay visible on an empty field.
        mIsClearBtnOnShow = true;
        setClearDrawableVisible(false);

        setListener();
    }

    public void setListener() {
        // A view holds only one focus listener, so replacing it from outside stops the clear
        // button from updating; callers should observe focus through setOnFocusChangeDelegate
        // instead.
        setOnFocusChangeListener(new FocusChangeListener());
        addTextChangedListener(new TextChangeListener());
    }

    protected void setClearDrawableVisible(boolean visible) {
        boolean isNeedChangeVisible = mIsClearBtnOnShow;
        mIsClearBtnOnShow = mIsAllowShowClearDrawable && visible;

        if (isNeedChangeVisible == mIsClearBtnOnShow) {
            return;
        }
        Drawable right = mIsClearBtnOnShow ? mClearDrawable : null;

        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // switches between the clear drawable and null.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    public void setIsAllowShowClearDrawable(Boolean isAllowShowClearDrawable) {
        // The new value takes effect on the next text or focus change, not immediately.
        mIsAllowShowClearDrawable = isAllowShowClearDrawable;
    }

    public void setOnFocusChangeDelegate(OnFocusChange delegate){
        this.delegate = delegate;
    }

    // The watchers added from outside, so a reused row can drop them all at once.
    private List<TextWatcher> mAddedTextWatchers;

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // The view's own TextChangeListener is not recorded, which is why
        // clearTextChangedListeners leaves it attached.
        if (!(watcher instanceof TextChangeListener)) {
            if (mAddedTextWatchers == null) {
                mAddedTextWatchers = new ArrayList<>();
            }
            mAddedTextWatchers.add(watcher);
        }
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mAddedTextWatchers != null) {
            mAddedTextWatchers.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    /**
     * Removes every watcher added from outside; the view's own clear-button watcher stays.
     */
    public void clearTextChangedListeners() {
        if (mAddedTextWatchers == null) {
            return;
        }
        for (TextWatcher watcher : mAddedTextWatchers) {
            // Calls super directly because the overridden removeTextChangedListener would remove
            // items from mAddedTextWatchers while this loop is iterating over it.
            super.removeTextChangedListener(watcher);
        }
        mAddedTextWatchers.clear();
    }

    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editContent = getText().toString();
            // For example, "" gives length 0, which hides the button, and "a" gives length 1,
            // which shows it.
            Boolean isContentVisible = EDIT_CONTENT_MIN <= editContent.length();
            setClearDrawableVisible(isContentVisible);
        }
    }

    private class FocusChangeListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Reads the view's own focus state into mIsHasFocus; the button follows the text only
            // while focused and is always hidden after focus is lost.
            mIsHasFocus = hasFocus();
            if (mIsHasFocus) {
                String editContent = getText().toString();
                Boolean isContentVisible = EDIT_CONTENT_MIN <= editContent.length();
                setClearDrawableVisible(isContentVisible);
                if(delegate != null){
                    delegate.onFocus();
                }
            } else {
                setClearDrawableVisible(false);
                if(delegate != null){
                    delegate.onNotFocus();
                }
            }
        }
    }

    public interface OnFocusChange {
        void onFocus();

        void onNotFocus();
    }
}
