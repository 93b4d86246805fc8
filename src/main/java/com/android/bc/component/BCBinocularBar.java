/*
 * A two-tab bar that switches between a left and a right camera. Each tab is a clickable view with
 * a matching card, and only the selected tab's card is visible. Clicks route through
 * setCurrentTab, which updates card visibility and tells the listener only when the tab actually
 * changes. Card state before the first change comes from the inflated layout.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BaseLayout;

public class BCBinocularBar extends BaseLayout {
    private BCBinocularBarListener mListener;
    private View mLeftView;
    private View mRightView;
    private View mLeftCard;
    private View mRightCard;
    private int mCurrentTab = 0;

    public BCBinocularBar(Context context) {
        this(context, null);
    }

    public BCBinocularBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCBinocularBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }

        findViews();
        initViews();
    }

    public void findViews() {
        // The layout is inflated directly into this view. setTitles later relies on mInflateLayout
        // to find its text views.
        mInflateLayout = mLayoutInflater.inflate(R.layout.base_binocular_bar, this);
        if (mInflateLayout == null) {
            Utility.showErrorTag();
            return;
        }

        mLeftView = mInflateLayout.findViewById(R.id.left_camera_tab);
        mLeftCard = mInflateLayout.findViewById(R.id.left_camera_card);
        mRightView = mInflateLayout.findViewById(R.id.right_camera_tab);
        mRightCard = mInflateLayout.findViewById(R.id.right_camera_card);
    }

    private void initViews() {
        // Tab 0 is the left camera and tab 1 the right camera. Callers use the same numbers.
        mLeftView.setOnClickListener(view -> setCurrentTab(0));
        mRightView.setOnClickListener(view -> setCurrentTab(1));
    }

    public void setCurrentTab(int tabId) {
        // Selecting the current tab again is ignored, so the listener only hears about real
        // changes.
        if (tabId == mCurrentTab) {
            return;
        }
        mCurrentTab = tabId;
        switch (mCurrentTab) {
            case 0:
                mLeftCard.setVisibility(VISIBLE);
                mRightCard.setVisibility(INVISIBLE);
                break;
            case 1:
                mLeftCard.setVisibility(INVISIBLE);
                mRightCard.setVisibility(VISIBLE);
                break;
            // Any other id is still stored and reported to the listener, but the cards are left
            // unchanged.
            default:
                Utility.showErrorTag();
                break;
        }

        if (mListener != null) {
            mListener.onSelectedTabChanged(tabId);
        }
    }

    public void setTitles(int leftStringResId, int rightStringResId) {
        if (mInflateLayout == null) {
            return;
        }

        TextView leftTitle0 = mInflateLayout.findViewById(R.id.left_camera_title_0);
        TextView leftTitle1 = mInflateLayout.findViewById(R.id.left_camera_title_1);
        // Each side has two title views that get the same text. Nothing is set for a side unless
        // both of its views are found.
        if (leftTitle0 != null && leftTitle1 != null) {
            leftTitle0.setText(leftStringResId);
            leftTitle1.setText(leftStringResId);
        }

        TextView rightTitle0 = mInflateLayout.findViewById(R.id.right_camera_title_0);
        TextView rightTitle1 = mInflateLayout.findViewById(R.id.right_camera_title_1);
        if (rightTitle0 != null && rightTitle1 != null) {
            rightTitle0.setText(rightStringResId);
            rightTitle1.setText(rightStringResId);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setListener(BCBinocularBarListener listener) {
        mListener = listener;
    }

    public interface BCBinocularBarListener {
        void onSelectedTabChanged(int tabId);
    }
}
