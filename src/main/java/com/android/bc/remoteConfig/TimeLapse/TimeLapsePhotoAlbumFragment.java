/*
 * Shows a vertical list of time-lapse days and lets a presenter load the date information and the
 * per-day file searches behind it. Each time the fragment becomes visible it shows the loading
 * view and asks the presenter for date info. Success hides that view and hands the data to the
 * adapter, while failure shows a retry state whose listener repeats the same request. The
 * adapter's delegate forwards row bind, hide and click events, so the presenter starts or stops a
 * search per day and a finished search refreshes only the matching row. Becoming invisible closes
 * the search.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.remoteConfig.BaseLoadingFragment;
import com.android.bc.remoteConfig.Contract.TimeLapsePhotoAlbumContract;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.Presenter.TimeLapsePhotoAlbumPresenterImpl;

import java.util.Calendar;

public class TimeLapsePhotoAlbumFragment extends BaseLoadingFragment
        implements TimeLapsePhotoAlbumContract.View {
    private static final String TAG = "TimeLapsePhotoAlbumFragment";

    private TimeLapsePhotoAlbumContract.Presenter mPresenter;

    private TimeLapsePhotoAlbumAdapter mAdapter;

    private RecyclerView mRecyclerView;

    @Override
    public void initView(View view) {
        reportEvent("enterPhotoGalleryPage");

        mRecyclerView = view.findViewById(R.id.time_lapse_photo_album_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TimeLapsePhotoAlbumAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The right navigation button is not used on this page, so it is hidden once the view is
        // built.
        mNavigationBar.hideRightButton();
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mAdapter.setDelegate(
                new TimeLapsePhotoAlbumAdapter.TimeLapsePhotoAlbumAdapterDelegate() {
                    @Override
                    public void onItemBound(Calendar date, int position) {
                        // The position given here comes back through getTimeLapseFileSuccess,
                        // which lets the fragment refresh that single row instead of the whole
                        // list.
                        mPresenter.searchFileIfNecessary(date, position);
                    }

                    @Override
                    public void onItemHided(Calendar date) {
                        // Rows scrolled out of view stop their pending file search, so searches
                        // run only for rows on screen.
                        mPresenter.stopSearchFileInfNecessary(date);
                    }

                    @Override
                    public void onItemClick(TimeLapseTaskData.CalenderInfo calenderInfo) {
                        Log.d(TAG, "onItemClick: ");
                        // The chosen day is stored on the presenter before the detail page opens;
                        // that page is created from the day's date alone.
                        mPresenter.setCurrentCalenderInfo(calenderInfo);
                        goToSubFragment(
                                TimeLapsePhotoAlbumOneDayDetailFragment.newInstance(calenderInfo));
                    }
                });
        mLoadDataView.setRetryListener(
                v -> {
                    // The retry path repeats the same two steps as onFragmentVisible: show
                    // loading, then request the date info again.
                    mLoadDataView.setLoading();
                    mPresenter.getTimeLapseDateInfo();
                });
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new TimeLapsePhotoAlbumPresenterImpl(this);
        // The title comes from the task info that the presenter already holds, so the presenter
        // must exist before this line.
        mNavigationBar.setTitle(mPresenter.getTimeLapseTaskInfo().getNameFormProperty());
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The request runs on every visibility change, not only once, so returning from the detail
        // page reloads the date info.
        mLoadDataView.setLoading();
        mPresenter.getTimeLapseDateInfo();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.time_lapse_photo_album_fragment_layout;
    }

    @Override
    public void removeAllCallback() {
        // removeAllCallback checks for a null presenter, so it can run even when initData never
        // built one.
        if (mPresenter != null) {
            mPresenter.removeAllCallback();
        }
    }

    @Override
    public void onGetDateInfoFailed() {
        // Failure leaves the loading view visible in its failed state, and its retry listener
        // issues the request again.
        mLoadDataView.setLoadFailedState(R.string.nothing);
    }

    @Override
    public void onGetDateInfoSuccess(final TimeLapseTaskData timeLapseTaskData) {
        mLoadDataView.loadSuccess();
        // After a successful load the loading view is removed from the layout so the list is
        // visible.
        mLoadDataView.setVisibility(View.GONE);
        mAdapter.setData(timeLapseTaskData);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Closing the search here stops file searches while another page, such as the day detail,
        // is on top.
        mPresenter.closeSearch();
    }

    @Override
    public void getTimeLapseFileSuccess(Integer positionInCalenderInfo) {
        // The argument is the row position first passed through onItemBound, so only that row
        // redraws.
        mAdapter.notifyItem(positionInCalenderInfo);
    }

    @Override
    public String getModuleName() {
        return "Timelapse";
    }
}
