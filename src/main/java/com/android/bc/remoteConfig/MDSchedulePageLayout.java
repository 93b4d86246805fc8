package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.component.BasePageLayout;

/**
 * Page with the motion-detection schedule: one row per weekday, each with its 24 hour slots and a
 * copy button. Taps on the back button and on a copy button go to the delegate.
 */
public class MDSchedulePageLayout extends BasePageLayout {
    private static final String TAG = "MDSchedulePageLayout";

    private MDSchedulePageDelegate mMDSchedulePageDelegate;

    private MDScheduleAdapter mMDScheduleAdapter;

    public MDSchedulePageLayout(Context context) {
        super(context);
        findViews();
    }

    public MDSchedulePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public MDSchedulePageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findViews();
    }

    /**
     * Every constructor ends here. The list is inflated into mContentLayout from BasePageLayout,
     * and the navigation bar is set up.
     */
    private void findViews() {
        mInflateLayout = mLayoutInflater.inflate(R.layout.md_schedule_fragment_content, null, false);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mInflateLayout, layoutParams);
        mListView = (ListView) mInflateLayout.findViewById(R.id.remote_md_schedule_listview);

        mNavigationBar.setTitle(R.string.motion_config_page_schedule_item);
        mNavigationBar.getLeftButton().setVisibility(VISIBLE);
        mUnderBarLayout.setVisibility(GONE);

        // The adapter reads the edit channel itself each time it draws a row.
        mMDScheduleAdapter = new MDScheduleAdapter(getContext());
        mListView.setAdapter(mMDScheduleAdapter);

        // A null divider removes the separator lines between list rows.
        mListView.setDivider(null);

        setListener();
    }

    public void setListener() {
        mNavigationBar.getLeftButton().setOnClickListener(new LeftButtonClick());
    }

    /**
     * Redraws every day row from the detector's current time table, for example after days were
     * copied.
     */
    public void refreshListView() {
        mMDScheduleAdapter.notifyDataSetChanged();
    }

    public MDSchedulePageDelegate getMDSchedulePageDelegate() {
        return mMDSchedulePageDelegate;
    }

    /**
     * The adapter gets the same delegate, because the copy buttons live in its rows.
     */
    public void setMDSchedulePageDelegate(MDSchedulePageDelegate mdSchedulePageDelegate) {
        this.mMDSchedulePageDelegate = mdSchedulePageDelegate;
        mMDScheduleAdapter.setMDSchedulePageDelegate(mdSchedulePageDelegate);
        //关联完再刷新一次界面
        refreshListView();
    }

    private class LeftButtonClick implements OnClickListener {

        @Override
        public void onClick(View view) {
            // A tap before a delegate is set is only logged.
            if (mMDSchedulePageDelegate == null) {
                Log.e(TAG, "(onClick) --- mMDSchedulePageDelegate is null");
                return;
            }
            mMDSchedulePageDelegate.leftButtonClick(view);
        }
    }

    public interface MDSchedulePageDelegate {
        void leftButtonClick(View view);

        void copyButtonClick(int index);
    }
}
