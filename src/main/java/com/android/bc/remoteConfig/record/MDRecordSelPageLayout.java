/*
 * Builds a list page inside the content area provided by BasePageLayout, with rows supplied by a
 * RemoteMDRecordingAdapter that is given the channel currently held as the edit channel in
 * GlobalAppManager. Each constructor runs the same setup: it inflates the content, binds the
 * adapter and hooks item clicks. A click is passed by position to an MDRecordSelPageDelegate set
 * from outside. Until a delegate is set, clicks are logged and dropped. Setting the delegate
 * redraws the list.
 */
package com.android.bc.remoteConfig.record;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.component.BasePageLayout;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;

public class MDRecordSelPageLayout extends BasePageLayout {

    private static final String TAG = "MDRecordSelPageLayout";
    private Context mContext;
    private RemoteMDRecordingAdapter mRemoteMDRecordingAdapter;
    private MDRecordSelPageDelegate mMDRecordSelPageDelegate;

    public MDRecordSelPageLayout(Context context) {
        super(context);
        findViews();
    }

    public MDRecordSelPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public MDRecordSelPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews();
    }

    /**
     * mLayoutInflater, mContentLayout, mListView, mNavigationBar and mUnderBarLayout are
     * inherited, and super() has already run when this is called. Inflating with a null parent
     * ignores the root's own layout params, so MATCH_PARENT params are supplied when the view is
     * added to mContentLayout.
     */
    private void findViews() {
        mContext = getContext();
        mInflateLayout = mLayoutInflater.inflate(R.layout.md_record_fragment_content, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mInflateLayout, layoutParams);

        mListView = (ListView) mInflateLayout.findViewById(R.id.remote_md_recording_sel_listview);

        mNavigationBar.setTitle(R.string.motion_triggered_page_titile);
        mNavigationBar.getLeftButton().setVisibility(View.VISIBLE);
        mUnderBarLayout.setVisibility(View.GONE);

        mRemoteMDRecordingAdapter = new RemoteMDRecordingAdapter(mContext);
        // setSelChannel is called only here, with the edit channel as it is when the page is
        // built.
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        mRemoteMDRecordingAdapter.setSelChannel(channel);
        mListView.setAdapter(mRemoteMDRecordingAdapter);
        mListView.setDivider(null);

        setListener();
    }

    public void setListener(){
        mListView.setOnItemClickListener(new ListViewItemClick());
    }

    /**
     * This only notifies the adapter. A missing delegate is logged but does not stop the refresh.
     */
    public void refreshView(){
        mRemoteMDRecordingAdapter.notifyDataSetChanged();
        if (null == mMDRecordSelPageDelegate){
            Log.e(TAG, "(refreshView) --- mMDRecordSelPageDelegate is null");
        }
    }

    private class ListViewItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null == mMDRecordSelPageDelegate){
                Log.e(TAG, "(onClick) --- mMDRecordSelPageDelegate is null");
                return;
            }
            mMDRecordSelPageDelegate.listViewItemClick(position);
        }
    }

    public MDRecordSelPageDelegate getMDRecordSelPageDelegate() {
        return mMDRecordSelPageDelegate;
    }

    public void setMDRecordSelPageDelegate(MDRecordSelPageDelegate recordSelPageDelegate) {
        this.mMDRecordSelPageDelegate = recordSelPageDelegate;
        refreshView();
    }

    public RemoteMDRecordingAdapter getRemoteMDRecordingAdapter() {
        return mRemoteMDRecordingAdapter;
    }

    /**
     * The list is rebound to the new adapter. No channel is set on the new adapter here.
     */
    public void setRemoteMDRecordingAdapter(RemoteMDRecordingAdapter recordingAdapter) {
        this.mRemoteMDRecordingAdapter = recordingAdapter;
        mListView.setAdapter(this.mRemoteMDRecordingAdapter);
    }

    /**
     * Implemented by whoever owns the page. It receives the clicked row's position exactly as the
     * ListView reports it.
     */
    public interface MDRecordSelPageDelegate{
        void listViewItemClick(int position);
    }

}
