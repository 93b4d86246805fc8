/*
 * A row view with a title, an optional description and a toggle button. Tapping the button flips
 * the stored selection, swaps the image and then reports the new state to the listener;
 * setSelectItem changes the same state without notifying anyone.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;

public class SelectItemView extends FrameLayout
{

    private TextView mTitleTv;
    private TextView mDescribeTv;
    private ImageView mSelBtn;

    /**
     * Holds the toggle state; setSelectItem keeps the button image in step with it.
     */
    private boolean mIsItemSelected;
    private OnSelectClickListener mOnSelectClickListener;

    public interface OnSelectClickListener
    {
        void onSelectBtnClick(boolean isItemSelected);
    }

    public SelectItemView(Context context)
    {
        super(context);
        init();
    }

    public SelectItemView(Context context,
                          AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SelectItemView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view, attaching its root here, and then starts unselected.
     */
    private void init()
    {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        View view = mLayoutInflater.inflate(R.layout.select_item, this, true);

        mTitleTv = view.findViewById(R.id.title_tv);
        mDescribeTv = view.findViewById(R.id.describe_tv);
        mSelBtn = view.findViewById(R.id.sel_btn);
        setSelectItem(false);

        // The listener is optional; the toggle happens either way.
        mSelBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mIsItemSelected = !mIsItemSelected;
                setSelectItem(mIsItemSelected);

                if (mOnSelectClickListener != null)
                {
                    mOnSelectClickListener.onSelectBtnClick(mIsItemSelected);
                }
            }
        });
    }

    /**
     * A null or empty description is hidden with GONE so it takes no space; any other text makes
     * the view visible again.
     */
    public void setContent(String title, String describe)
    {
        mTitleTv.setText(title);
        if (TextUtils.isEmpty(describe))
        {
            mDescribeTv.setVisibility(View.GONE);
        }
        else
        {
            mDescribeTv.setVisibility(View.VISIBLE);
            mDescribeTv.setText(describe);
        }
    }

    /**
     * Sets the state and image only; unlike a tap, it never calls the listener, so callers can
     * restore a state without triggering a callback.
     */
    public void setSelectItem(boolean isSelect)
    {
        mIsItemSelected = isSelect;
        mSelBtn.setImageResource(isSelect ? com.mcu.bralerex.R.drawable.common_selected
                : com.mcu.bralerex.R.drawable.common_unselected);

    }

    public boolean isItemSelected()
    {
        return mIsItemSelected;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener)
    {
        mOnSelectClickListener = onSelectClickListener;
    }
}
