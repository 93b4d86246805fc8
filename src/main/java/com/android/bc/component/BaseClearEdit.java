/*
 * Wraps an EditText with a clear icon from an inflated layout, shows the icon only while the field
 * has text, and cuts typed or pasted text down to mMaxNum characters.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;

/**
 * 对EditText的封装，增加清除按钮
 */
public class BaseClearEdit extends LinearLayout {

    public static final String TAG = "BaseClearEdit";

    /**
     * Character limit applied in afterTextChanged, 31 by default. Changing it does not shorten
     * text already in the field until the next edit.
     */
    private int                 mMaxNum = 31;
    private Context             mContext;
    private EditText            mEditText;
    private LayoutInflater      mLayoutInflater;
    private ImageView           mClearImageView;          // 清除edittext内容的图标

    public BaseClearEdit(Context context) {
        super(context);
        mContext = context;
        findViews();
    }

    public BaseClearEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext    = context;
        findViews();
    }

    public void findViews() {

        mLayoutInflater = LayoutInflater.from(mContext);
        LinearLayout rootLayout = (LinearLayout)mLayoutInflater.inflate(R.layout.base_with_clear_edit_layout, null, false);
        // The inflated layout fills this view; both constructors run findViews, so views and
        // listeners exist once construction ends.
        addView(rootLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEditText       = rootLayout.findViewById(R.id.clearedit_item_edit);
        mClearImageView = rootLayout.findViewById(R.id.clearedit_item_clear_button);

        setListener();
    }

    public void setListener() {
        mClearImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Emptying the text also fires the watcher, which hides the icon as well.
                mEditText.setText("");
                mClearImageView.setVisibility(View.INVISIBLE);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp = "";
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The icon shows for any non-empty text, including text set from code.
                if(!mEditText.getText().toString().equals("")){
                    mClearImageView.setVisibility(View.VISIBLE);
                } else {
                    mClearImageView.setVisibility(View.INVISIBLE);
                }
                temp = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mEditText.getSelectionStart();
                selectionEnd = mEditText.getSelectionEnd();
                // cut the text down to mMaxNum characters
                if (temp.length() > mMaxNum) {
                    // Example with limit 31: pasting so a field holds 40 characters deletes
                    // indexes 31 to 39, leaving 31. setText fires the watcher again, but 31 is not
                    // over the limit so it stops there, and the cursor moves to the end.
                    s.delete(mMaxNum, temp.length());
                    mEditText.setText(s);
                    mEditText.setSelection(s.length());
                }
            }
        });
    }

    public ImageView getClearImageView() {
        return mClearImageView;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public int getMaxNum() {
        return mMaxNum;
    }

    public void setMaxNum(int mMaxNum) {
        this.mMaxNum = mMaxNum;
    }
}
