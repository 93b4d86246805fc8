/*
 * Shows a time-lapse task's album as a list of days. It links the adapter's delegate events to the
 * presenter and the presenter's results to the adapter. Each time the fragment becomes visible it
 * shows the loading view and asks for the task's dates. Success hides the loading view and fills
 * the adapter, while failure shows a retry that repeats the request. Card attach, detach and click
 * become queue, dequeue and open-day-detail actions. Becoming invisible closes the device-side
 * search.
 */
package com.android.bc.remoteConfig.TimeLapse.photo;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.remoteConfig.TimeLapse.detail.TimeLapsePhotoAlbumOneDayDetailFragment;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;

import java.util.Calendar;

public class TimeLapsePhotoAlbumFragment extends BaseLoadingFragment implements TimeLapsePhotoAlbumContract.View {

    private static final String TAG = TimeLapsePhotoAlbumFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private TimeLapsePhotoAlbumAdapter mAdapter;
    private TimeLapsePhotoAlbumContract.Presenter mPresenter;

    @Override
    public String getModuleName() {
        return "Timelapse";
    }

    /**
     * Returns an empty title until initData has created the presenter. After that, the title is
     * the task's localized name.
     */
    @Override
    public String getTitleText() {
        if (mPresenter == null) {
            return "";
        }
        TimelapseTask timeLapseTaskInfo = mPresenter.getTimeLapseTaskInfo();
        return timeLapseTaskInfo.getLocalizedNameFromProperty();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.time_lapse_photo_album_fragment_layout;
    }

    @Override
    public void initView(android.view.View view) {
        mRecyclerView = view.findViewById(R.id.time_lapse_photo_album_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TimeLapsePhotoAlbumAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // Attach queues a lookup for that day, and detach drops a queued lookup for that day.
        // Click opens the one-day detail for the same task and day.
        mAdapter.setDelegate(new TimeLapsePhotoAlbumAdapter.TimeLapsePhotoAlbumAdapterDelegate() {
            @Override
            public void onItemBound(Calendar calendar, int position) {
                mPresenter.searchFileIfNecessary(calendar, position);
            }

            @Override
            public void onItemHided(Calendar calendar) {
                mPresenter.stopSearchFileInfNecessary(calendar);
            }

            @Override
            public void onItemClick(Calendar calendar) {
                Log.d(TAG, "onItemClick: ");
                goToSubFragment(TimeLapsePhotoAlbumOneDayDetailFragment.newInstance(mPresenter.getTimeLapseTaskInfo(), calendar));
            }
        });
        // Sets the loading state again and repeats the date request, which reports back through
        // onGetDateInfoSuccess or onGetDateInfoFailed.
        mLoadDataView.setRetryListener(v -> {
            mLoadDataView.setLoading();
            mPresenter.getTimeLapseDateInfo();
        });
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new TimeLapsePhotoAlbumPresenterImpl(this);
    }


    /**
     * Runs the date request on every visibility change, not just the first. On success the adapter
     * is rebuilt and all days are looked up again as they attach.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        mLoadDataView.setLoading();
        mPresenter.getTimeLapseDateInfo();//获取日期信息
    }

    @Override
    public void removeAllCallback() {
        if (mPresenter != null) {
            mPresenter.removeAllCallback();//移除所有订阅回调
        }
    }

    @Override
    public void onGetDateInfoFailed() {
        mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
    }

    /**
     * Marks loading done and also hides the loading view, so the list beneath becomes visible.
     */
    @Override
    public void onGetDateInfoSuccess(TimelapseTask task) {
        mLoadDataView.loadSuccess();
        mLoadDataView.setVisibility(android.view.View.GONE);
        mAdapter.setData(task);
    }

    /**
     * Tells the device to close the task's JPEG search. The command queue is not cleared here.
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        mPresenter.closeSearch();
    }

    @Override
    public void getTimeLapseFileSuccess(Integer seq) {
        mAdapter.notifyItem(seq);
    }
}
