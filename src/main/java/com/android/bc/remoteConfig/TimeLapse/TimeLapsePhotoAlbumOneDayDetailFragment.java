/*
 * Shows one day's time-lapse files in a three-column grid, built from a day given as milliseconds
 * in the fragment arguments. initData creates the presenter for that day and opens a file search.
 * Success fills the adapter with the returned day info, and failure shows a retry state that opens
 * the search again. When scrolling stops, the visible grid range is turned into file positions
 * counted from the end and passed to the presenter, and each finished search redraws the visible
 * cells. Tapping a cell opens a single-photo view by index, and teardown removes callbacks and
 * closes the search.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.remoteConfig.BaseLoadingFragment;
import com.android.bc.remoteConfig.Contract.TimeLapsePhotoOneDayDetailContract;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.Presenter.TimeLapsePhotoOneDayDetailPresenterImpl;

public class TimeLapsePhotoAlbumOneDayDetailFragment extends BaseLoadingFragment
        implements TimeLapsePhotoOneDayDetailContract.View {
    private static final String TAG = "TimeLapsePhotoAlbumOneDayDetailFragment";
    private TimeLapsePhotoOneDayDetailContract.Presenter mPresent;

    private RecyclerView mRecyclerView;

    private TimeLapsePhotoOneDayDetailAdapter mAdapter;

    public static TimeLapsePhotoAlbumOneDayDetailFragment newInstance(
            TimeLapseTaskData.CalenderInfo calenderInfo) {
        TimeLapsePhotoAlbumOneDayDetailFragment fragment =
                new TimeLapsePhotoAlbumOneDayDetailFragment();
        Bundle args = new Bundle();
        // Only the day's time in milliseconds is stored, under the key "date" that initData reads
        // back; the CalenderInfo object itself is not passed on.
        args.putLong("date", calenderInfo.getDate().getTimeInMillis());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.photo_detail_recycler_view);
        mNavigationBar.hideRightButton();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter =
                new TimeLapsePhotoOneDayDetailAdapter(
                        new TimeLapsePhotoOneDayDetailAdapter
                                .TimeLapsePhotoOneDayDetailAdapterDelegate() {
                            @Override
                            public void onItemClick(int index) {
                                // The adapter's index goes to the photo view unchanged.
                                goToSubFragment(TimeLapsePhotoViewFragment.newInstance(index));
                            }
                        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onFragmentVisible() {
        // mAdapter is null until initView has run; once it exists, each visibility change refills
        // the grid from the presenter's current day info, for example after returning from the
        // photo view.
        if (mAdapter != null) {
            mAdapter.setData(mPresent.getCalenderInfo());
            mPresent.updateSearchCommandQueueCount();
        }
        super.onFragmentVisible();
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mLoadDataView.setRetryListener(
                v -> {
                    mLoadDataView.setLoading();
                    mPresent.openSearch();
                });
        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            @NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Log.d(TAG, "onScrollStateChanged: scroll stop");
                            GridLayoutManager manager =
                                    (GridLayoutManager) recyclerView.getLayoutManager();
                            // Grid positions run opposite to file positions, so both ends are
                            // mirrored and swapped. With 30 files and grid items 6 to 14 visible,
                            // posStart is 30 - 1 - 14 = 15 and posEnd is 30 - 1 - 6 = 23. When
                            // nothing is visible, both find methods return NO_POSITION (-1), so
                            // both values equal the total.
                            int posStart =
                                    mPresent.getCalenderInfo().getFileTotalSize()
                                            - 1
                                            - manager.findLastVisibleItemPosition();
                            int posEnd =
                                    mPresent.getCalenderInfo().getFileTotalSize()
                                            - 1
                                            - manager.findFirstVisibleItemPosition();
                            mPresent.getFileInfoIfNecessary(posStart, posEnd);
                        }
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void removeAllCallback() {
        // Teardown both drops the view callbacks and closes the open search.
        mPresent.removeAllCallback();
        mPresent.closeSearch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.time_lapse_photo_album_detail_fragment_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        // Without arguments, no presenter is created and no search is opened.
        if (bundle == null) {
            return;
        }
        mPresent =
                new TimeLapsePhotoOneDayDetailPresenterImpl(this, bundle.getLong("date"));
        // Loading is shown before the search opens, so the success or failure callback replaces
        // it.
        mLoadDataView.setLoading();
        mPresent.openSearch();
        mNavigationBar.setTitle(mPresent.getTitle());
    }

    @Override
    public void openSearchTimeLapseFileFailed() {
        mLoadDataView.setLoadFailedState(R.string.nothing);
    }

    @Override
    public void openSearchTimeLapseFileSuccess(TimeLapseTaskData.CalenderInfo calenderInfo) {
        // Success stops the loading animation and removes the loading view before the grid gets
        // its data.
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
        mAdapter.setData(calenderInfo);
    }

    @Override
    public void onSearchFileSuccess() {
        // After the full refresh, each visible cell from the first to the last, inclusive, is also
        // marked as changed.
        mAdapter.notifyDataSetChanged();
        GridLayoutManager manager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int from = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        for (int i = from; i <= end; i++) {
            mAdapter.notifyItemChanged(i);
        }
    }
}
