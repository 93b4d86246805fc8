package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.bc.remoteConfig.common.RemoteItemLayout;

import java.util.List;

/**
 * Setting item with an icon, a title and an optional prompt, above a SingleSelectView of three or
 * four choices.
 */
public class SingleSelectLayout extends LinearLayout {
    private static final String TAG = "SingleSelectLayout";

    private RemoteItemLayout mTitleItem;
    private SingleSelectView mSelectView;

    public SingleSelectLayout(Context context) {
        super(context);
        init();
    }

    public SingleSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTitleItem = new RemoteItemLayout(getContext());
        addView(mTitleItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSelectView = new SingleSelectView(getContext());
        addView(mSelectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param drawable  icon left of the title, 0 for none
     * @param prompt    line under the title, null for none
     * @param itemNames three or four choices
     * @param selIndex  the choice shown as selected
     */
    public void setData(int drawable, String title, String prompt, List<String> itemNames, int selIndex) {
        mTitleItem.setSysInfoModeWithParams(drawable, title, prompt, "");
        mSelectView.setItemNameList(itemNames);
        mSelectView.setSelectItem(selIndex);
    }

    public void setOnItemClickListener(SingleSelectView.OnItemClickListener listener) {
        mSelectView.setOnItemClickListener(listener);
    }
}
