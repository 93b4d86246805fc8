/*
 * Shows the time-lapse JPEG files of one task on one day in a three-column grid, and acts as the
 * View for an MVP presenter. newInstance stores the task and the day and builds the presenter, so
 * instances must come from it. initData opens the device search. The presenter answers with
 * openSearchTimeLapseFileSuccess or openSearchTimeLapseFileFailed, and on success the adapter
 * receives the task and day. When scrolling stops, the visible range goes to the presenter, and
 * finished lookups come back through onSearchFileSuccess to redraw the cells.
 */
package com.android.bc.remoteConfig.TimeLapse.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.remoteConfig.TimeLapse.TimeLapsePhotoOneDayDetailAdapter;
import com.android.bc.remoteConfig.TimeLapse.TimeLapsePhotoViewFragment;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;

import java.util.Calendar;

public class TimeLapsePhotoAlbumOneDayDetailFragment
        extends BaseLoadingFragment
        implements TimeLapsePhotoOneDayDetailContract.View {

    private static final String TAG = TimeLapsePhotoAlbumOneDayDetailFragment.class.getSimpleName();


    private RecyclerView                          mRecyclerView;
    private TimeLapsePhotoOneDayDetailAdapter     mAdapter;
    private TimelapseTask                         mCurrentTask;
    private Calendar                              mCalendar;

    private TimeLapsePhotoOneDayDetailContract.Presenter mPresent;

    /**
     * The fields are assigned directly and not passed as arguments, so the presenter holds the
     * same task and Calendar references as the fragment.
     */
    public static TimeLapsePhotoAlbumOneDayDetailFragment newInstance(TimelapseTask task, Calendar calender) {
        TimeLapsePhotoAlbumOneDayDetailFragment fragment = new TimeLapsePhotoAlbumOneDayDetailFragment();
        fragment.mCurrentTask = task;
        fragment.mCalendar = calender;
        fragment.mPresent = new TimeLapsePhotoOneDayDetailPresenterImpl(fragment,fragment.mCurrentTask, fragment.mCalendar);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.time_lapse_photo_album_detail_fragment_layout;
    }

    @Override
    public String getTitleText() {
        // Returns an empty title when the fragment was created without newInstance, because that
        // leaves the presenter null.
        if(mPresent == null) return "";
        return mPresent.getTitle();
    }

    @Override
    public void initView(View cacheView) {
        mRecyclerView = cacheView.findViewById(R.id.photo_detail_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mAdapter = new TimeLapsePhotoOneDayDetailAdapter(new TimeLapsePhotoOneDayDetailAdapter.TimeLapsePhotoOneDayDetailAdapterDelegate() {
            @Override
            public void onItemClick(int fileIndex) {
                // Passes the tapped file index with the same task and day, so the photo viewer
                // opens on that file.
                goToSubFragment(TimeLapsePhotoViewFragment.newInstance(mCurrentTask,mCalendar,fileIndex));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onFragmentVisible() {
        // The adapter exists only after initView has run. Reloading it here refreshes the grid
        // each time the fragment becomes visible again.
        if(mAdapter!=null) {
            mAdapter.setData(mCurrentTask, mCalendar);
        }

        super.onFragmentVisible();
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(view->{
            onBackPressed();
        });

        // Retry shows the loading state and then repeats the same open-search call that initData
        // makes.
        mLoadDataView.setRetryListener(view->{
            mLoadDataView.setLoading();
            mPresent.openSearch();
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d(TAG, "onScrollStateChanged: scroll stop");
                    BC_TIMELAPSE_FILE_PAIR_BEAN[] fileList= mPresent.getFileList();
                    // A null file list counts as empty.
                    int curFileListSize = fileList==null?0:fileList.length;
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    if(layoutManager == null)return;
                    // Grid positions become file-list indices counted from the end. With 30 files
                    // and positions 6 to 14 visible, goMaxIndex is 29 - 14 = 15 and goMinIndex is
                    // 29 - 6 = 23, so the presenter receives 15 and 23.
                    int goMaxIndex = curFileListSize  - 1 - layoutManager.findLastVisibleItemPosition();
                    int goMinIndex = curFileListSize  - 1 - layoutManager.findFirstVisibleItemPosition();
                    mPresent.getFileInfoIfNecessary(goMaxIndex,goMinIndex);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's pending download queue when the fragment is destroyed.
        mAdapter.clearDownloadQueue();
    }

    @Override
    public void removeAllCallback() {
        // Unsubscribes pending device replies first, then closes the search session on the device.
        mPresent.removeAllCallback();
        mPresent.closeSearch();
    }

    @Override
    public void initData(Bundle argument) {
        mLoadDataView.setLoading();
        mPresent.openSearch();
    }

    @Override
    public void openSearchTimeLapseFileFailed() {
        mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
    }

    @Override
    public void openSearchTimeLapseFileSuccess() {
        mLoadDataView.stopLoading();
        // Hides the loading view completely so that the grid under it is shown.
        mLoadDataView.setVisibility(View.GONE);
        mAdapter.setData(mCurrentTask, mCalendar);
    }



    @Override
    public void onSearchFileSuccess() {
        // After the full refresh, each visible position from first to last is also rebound one by
        // one.
        mAdapter.notifyDataSetChanged();
        GridLayoutManager layoutManager = (GridLayoutManager)mRecyclerView.getLayoutManager();
        int goMinIndex = layoutManager.findFirstVisibleItemPosition();
        int goMaxIndex = layoutManager.findLastVisibleItemPosition();
        for (int i = goMinIndex;i<=goMaxIndex;i++){
            mAdapter.notifyItemChanged(i);
        }
    }

}
