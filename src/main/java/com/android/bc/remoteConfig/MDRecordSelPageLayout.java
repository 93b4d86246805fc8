/*
 * Builds the motion-triggered recording selection page: a list of channel options inside a base
 * page layout with a navigation bar. Each constructor inflates the content into the inherited
 * content area, binds a RemoteMDRecordingAdapter to the channel being edited and wires item
 * clicks. The page does not act on choices itself. It passes the clicked position to a delegate
 * that the owner sets later.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.component.BasePageLayout;
import com.android.bc.global.GlobalAppManager;

public class MDRecordSelPageLayout extends BasePageLayout {
    private static final String TAG = "MDRecordSelPageLayout";

    private Context  mContext;

    private MDRecordSelPageDelegate mMDRecordSelPageDelegate;

    private RemoteMDRecordingAdapter mRemoteMDRecordingAdapter;

    public MDRecordSelPageLayout(Context context) {
        super(context);
        findViews();
    }

    public MDRecordSelPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public MDRecordSelPageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findViews();
    }

    private void findViews() {
        mContext = getContext();
        // The content is inflated without a parent, then added to mContentLayout with MATCH_PARENT
        // in both directions so it fills the page body.
        mInflateLayout = mLayoutInflater.inflate(R.layout.md_record_fragment_content, null, false);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mInflateLayout, layoutParams);
        mListView = (ListView) mInflateLayout.findViewById(R.id.remote_md_recording_sel_listview);

        mNavigationBar.setTitle(R.string.motion_triggered_page_titile);
        mNavigationBar.getLeftButton().setVisibility(VISIBLE);
        // The lower bar area of the base layout is hidden because this page needs only the list.
        mUnderBarLayout.setVisibility(GONE);

        mRemoteMDRecordingAdapter = new RemoteMDRecordingAdapter(mContext);
        // The adapter is tied to the channel being edited at construction time, so a channel
        // chosen later is not picked up here.
        mRemoteMDRecordingAdapter.setSelChannel(GlobalAppManager.getInstance().getEditChannel());
        mListView.setAdapter(mRemoteMDRecordingAdapter);

        mListView.setDivider(null);

        setListener();
    }

    public void setListener() {
        mListView.setOnItemClickListener(new ListViewItemClick());
    }

    /**
     * Redraws the list from the adapter's data. A missing delegate is logged only, so refreshing
     * works before the owner connects.
     */
    public void refreshView() {
        mRemoteMDRecordingAdapter.notifyDataSetChanged();

        if (mMDRecordSelPageDelegate == null) {
            Log.e(TAG, "(refreshView) --- mMDRecordSelPageDelegate is null");
        }

    }

    public MDRecordSelPageDelegate getMDRecordSelPageDelegate() {
        return mMDRecordSelPageDelegate;
    }

    public void setMDRecordSelPageDelegate(MDRecordSelPageDelegate mMDRecordSelPageDelegate) {
        this.mMDRecordSelPageDelegate = mMDRecordSelPageDelegate;
        //关联完再刷新一次界面
        refreshView();
    }

    public RemoteMDRecordingAdapter getRemoteMDRecordingAdapter() {
        return mRemoteMDRecordingAdapter;
    }

    /**
     * A replacement adapter is attached to the list directly. Unlike the constructor's adapter, it
     * gets no channel set here.
     */
    public void setRemoteMDRecordingAdapter(RemoteMDRecordingAdapter mRemoteMDRecordingAdapter) {
        this.mRemoteMDRecordingAdapter = mRemoteMDRecordingAdapter;
        mListView.setAdapter(this.mRemoteMDRecordingAdapter);
    }

    private class ListViewItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks before a delegate is attached are logged and dropped, so no selection is lost
            // by a crash but none is acted on either.
            if (mMDRecordSelPageDelegate == null) {
                Log.e(TAG, "(onClick) --- mMDRecordSelPageDelegate is null");
                return;
            }
            mMDRecordSelPageDelegate.listViewItemClick(position);
        }
    }

    public interface MDRecordSelPageDelegate {
        void listViewItemClick(int position);
    }
}
