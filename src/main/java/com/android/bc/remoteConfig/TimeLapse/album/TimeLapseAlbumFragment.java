/*
 * Shows a device's time-lapse results in two two-column grids, one for tasks still generating and
 * one for finished tasks, both backed by TimeLapseAlbumAdapter with one shared delegate. A
 * TimeLapseAlbumPresentImpl created in initData loads and deletes tasks and reports back through
 * the TimeLapseAlbumContract.View methods. Each time the fragment becomes visible it locks
 * portrait, prunes deleted finished items and requests the task list again; when it is hidden, the
 * presenter's callbacks are removed. Cells request file info from the presenter as they attach and
 * notify it as they detach, and file-info results refresh matching cells in both grids.
 */
package com.android.bc.remoteConfig.TimeLapse.album;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.TimeLapse.photo.TimeLapsePhotoAlbumFragment;
import com.android.bc.remoteConfig.TimeLapse.player.TimeLapseVideoPlayerFragment;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class TimeLapseAlbumFragment extends BaseLoadingFragment implements TimeLapseAlbumContract.View {

    private static final String TAG = "TimeLapseAlbumFragment";
    private TimeLapseAlbumContract.Presenter mPresenter;
    private RecyclerView mGeneratingRecyclerView;
    private RecyclerView mFinishRecyclerView;
    private TimeLapseAlbumAdapter mGeneratingAdapter;
    private TimeLapseAlbumAdapter mFinishAdapter;
    /**
     * Copied into every item model that dataModelToViewModel builds.
     */
    private boolean isEditMode = false;
    private View mNoFileLayout;

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (mPresenter != null) {
            // Callbacks are dropped while hidden; onFragmentVisible requests the data again.
            mPresenter.removeAllCallback();
        }
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.time_lapse_album_fragment_layout;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.timelapse_gallery_title);
    }

    @Override
    public void initView(View rootView) {
        mNoFileLayout = rootView.findViewById(com.android.bc.R.id.no_file_layout);
        mGeneratingRecyclerView = rootView.findViewById(com.android.bc.R.id.time_lapse_album_generating_recycler_view);
        mFinishRecyclerView = rootView.findViewById(com.android.bc.R.id.time_lapse_album_finished_recycler_view);
        mFinishRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // One delegate serves both grids, so clicks, deletes and file-info requests behave the
        // same in either list.
        TimeLapseAlbumAdapter.TimeLapseAlbumItemHolderDelegate delegate = new TimeLapseAlbumAdapter.TimeLapseAlbumItemHolderDelegate() {
            @Override
            public void onItemClick(TimeLapseAlbumAdapter.TimeLapseAlbumItemModel model) {
                // The presenter is told the current task first. Navigation happens only if the
                // edit channel exists and holds an edit time-lapse task; video tasks open the
                // video player and all others open the photo album.
                mPresenter.setCurrentTask(model);
                Channel selectedChannel = getEditChannel();
                if (selectedChannel == null) {
                    return;
                }

                if (selectedChannel.getTimelapse().getEditTimeLapseTask() == null) {
                    return;
                }

                if (model.getData().isVideoType()) {
                    goToSubFragment(new TimeLapseVideoPlayerFragment());
                } else {
                    goToSubFragment(new TimeLapsePhotoAlbumFragment());
                }
            }

            @Override
            public void onDeleteClick(TimelapseTask data) {
                // Only the positive button starts the delete. Cancel passes a null listener and
                // just closes the dialog.
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_delete_button)
                        .setMessage(R.string.common_delete_file_check_dialog_msg)
                        .setConfirmColor(Utility.getResColor(R.color.red_6))
                        .setPositiveButton(R.string.common_view_delete_button, (dialog, which) ->
                                mPresenter.deleteTimeLapseTask(data))
                        .setNegativeButton(R.string.common_dialog_cancel_button, null)
                        .create().show();
            }

            @Override
            public void ViewAttached(TimelapseTask data) {
                Log.d(TAG, "ViewAttached: data = " + data.taskId());
                // Reached only for cells whose model does not yet have file info.
                mPresenter.getTimeLapseFileInfo(data);
            }

            @Override
            public void onViewDetached(TimelapseTask data) {
                // Counterpart to ViewAttached: the presenter is told when a cell leaves the
                // window.
                mPresenter.removeGetTimeLapseFileInfoCommand(data);
            }
        };

        mFinishAdapter = new TimeLapseAlbumAdapter(delegate);
        mFinishRecyclerView.setAdapter(mFinishAdapter);


        mGeneratingRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mGeneratingAdapter = new TimeLapseAlbumAdapter(delegate);
        mGeneratingRecyclerView.setAdapter(mGeneratingAdapter);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // Retry shows the loading view again and repeats the same request that onFragmentVisible
        // makes.
        mLoadDataView.setRetryListener(view -> {
                    mLoadDataView.setVisibility(View.VISIBLE);
                    mLoadDataView.setLoading();
                    mPresenter.getTimeLapseTaskInfo();
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here and used without a null check in onFragmentVisible and in
        // the delegate, so this must run before either.
        mPresenter = new TimeLapseAlbumPresentImpl(this, getIsHomeBaseIpc());
    }

    @Override
    public void loadDataFailed() {
        mLoadDataView.setLoadFailedState(R.string.common_load_failed);
    }

    @Override
    public void LoadDataSuccess(List<TimelapseTask> mGeneratingTaskList, List<TimelapseTask> mFinishedTaskList) {
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
        // A null list, or two empty lists, shows the empty-state layout. Both adapters are
        // cleared so no earlier items remain.
        if (mGeneratingTaskList == null || mFinishedTaskList == null || (mGeneratingTaskList.size() <= 0 && mFinishedTaskList.size() <= 0)) {
            mGeneratingAdapter.setModel(new ArrayList<>());
            mGeneratingAdapter.notifyDataSetChanged();
            mFinishAdapter.setModel(new ArrayList<>());
            mFinishAdapter.notifyDataSetChanged();
            mNoFileLayout.setVisibility(View.VISIBLE);
            return;
        }

        mNoFileLayout.setVisibility(View.GONE);
        Log.d(TAG, "LoadDataSuccess: mGeneratingTaskList.size = " + mGeneratingTaskList.size()+" mFinishedTaskList.size = "+mFinishedTaskList.size());
        // Each list becomes fresh item models carrying the current edit mode and fisheye flag, and
        // each grid is then fully redrawn.
        mGeneratingAdapter.setModel(dataModelToViewModel(mGeneratingTaskList));
        mGeneratingAdapter.notifyDataSetChanged();
        mFinishAdapter.setModel(dataModelToViewModel(mFinishedTaskList));
        mFinishAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPhotoFileInfoAndImageSuccess(TimelapseTask data) {
        // Posted to each RecyclerView so the adapter update runs on the main thread. An adapter
        // holding no item with this task id ignores it.
        mGeneratingRecyclerView.post(() -> mGeneratingAdapter.notifyItemChanged(data));
        mFinishRecyclerView.post(() -> mFinishAdapter.notifyItemChanged(data));
    }

    @Override
    public void onDeleteTaskSuccess(TimelapseTask task) {
        // Only the finished grid removes the task.
        mFinishAdapter.deleteTaskData(task);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (getActivity() != null) {
            // Portrait is requested again on every return to this screen.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mFinishAdapter != null) {
            // Items whose task is already marked deleted are removed at once, before the reload
            // below replaces both lists.
            mFinishAdapter.deleteItemIfTaskHaveDeleted();
        }
        mLoadDataView.setLoading();
        mPresenter.getTimeLapseTaskInfo();
    }

    @Override
    public void onDeleteTaskFailed() {
        BCToast.showToast(getContext(), R.string.sidebar_cloud_video_page_delete_failed);
    }

    @Override
    public void removeAllCallback() {

    }


    /**
     * Builds one item model per task, in order. getEditChannel is looked up for each task, and the
     * fisheye flag stays false when there is no channel or no device.
     */
    private List<TimeLapseAlbumAdapter.TimeLapseAlbumItemModel> dataModelToViewModel(List<TimelapseTask> models) {
        List<TimeLapseAlbumAdapter.TimeLapseAlbumItemModel> newModels = new ArrayList<>();
        for (TimelapseTask model : models) {
            TimeLapseAlbumAdapter.TimeLapseAlbumItemModel temp = new TimeLapseAlbumAdapter.TimeLapseAlbumItemModel(model, isEditMode);
            Channel selectedChannel = getEditChannel();
            if (selectedChannel != null && selectedChannel.getDevice() != null) {
                temp.setFishEye(selectedChannel.getDevice().isFishEyeDevice());
            }
            newModels.add(temp);
        }
        return newModels;
    }

}
