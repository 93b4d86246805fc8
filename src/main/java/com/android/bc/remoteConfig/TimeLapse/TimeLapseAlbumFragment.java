/*
 * Shows time-lapse tasks in two grids of two columns, one for generating tasks and one for
 * finished tasks, and both adapters share a single delegate. Each time the fragment becomes
 * visible, it locks portrait orientation, drops finished rows whose tasks are flagged deleted,
 * shows the loader and asks the presenter for task info. The presenter replies through
 * LoadDataSuccess or loadDataFailed, and LoadDataSuccess turns each task list into fresh row
 * models. The delegate sends row events to the presenter: opening a task, confirming a delete, and
 * starting or cancelling file-info requests as rows appear or leave. Presenter callbacks are
 * removed whenever the fragment becomes invisible.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.BaseLoadingFragment;
import com.android.bc.remoteConfig.Contract.TimeLapseAlbumContract;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.Presenter.TimeLapseAlbumPresentImpl;
import com.android.bc.remoteConfig.TimeLapse.photo.TimeLapsePhotoAlbumFragment;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * 延时摄影相册列表的视图
 */
public class TimeLapseAlbumFragment extends BaseLoadingFragment implements TimeLapseAlbumContract.View {
    private static final String TAG = "TimeLapseAlbumFragment";
    private TimeLapseAlbumAdapter mGeneratingAdapter;
    private TimeLapseAlbumAdapter mFinishAdapter;
    private TimeLapseAlbumContract.Presenter mPresenter;
    private RecyclerView mGeneratingRecyclerView;
    private RecyclerView mFinishRecyclerView;
    private View mNoFileLayout;
    private boolean isEditMode = false;

    @Override
    public void initView(View rootView) {
        mNoFileLayout = rootView.findViewById(R.id.no_file_layout);
        mGeneratingRecyclerView = rootView.findViewById(R.id.time_lapse_album_generating_recycler_view);
        mFinishRecyclerView = rootView.findViewById(R.id.time_lapse_album_finished_recycler_view);
        mFinishRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mNavigationBar.hideRightButton();
        mNavigationBar.setTitle(R.string.timelapse_gallery_title);
        // One delegate serves both adapters, so rows in either grid behave the same.
        TimeLapseAlbumAdapter.TimeLapseAlbumItemHolderDelegate delegate = new TimeLapseAlbumAdapter.TimeLapseAlbumItemHolderDelegate() {
            @Override
            public void onItemClick(TimeLapseAlbumAdapter.TimeLapseAlbumItemModel model) {
                // The presenter is told about the task first. Navigation goes ahead only if the
                // global channel then holds a current time-lapse task.
                mPresenter.setCurrentTask(model);
                if (GlobalAppManager.getInstance().getCurrentGlobalChannel().getCurrentTimeLapseTask() == null) {
                    return;
                }
                // Video tasks open the player; all other tasks open the photo album.
                if (model.getData().isVideoType()) {
                    goToSubFragment(new TimeLapseVideoPlayerFragment());
                } else {
                    goToSubFragment(new TimeLapsePhotoAlbumFragment());
                }
            }

            @Override
            public void onDeleteClick(TimeLapseTaskData taskData) {
                // Deletion starts only from the dialog's positive button. The result comes back
                // through onDeleteTaskSuccess or onDeleteTaskFailed.
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_delete_button)
                        .setMessage(R.string.common_delete_file_check_dialog_msg)
                        .setConfirmColor(Utility.getResColor(R.color.common_red_text))
                        .setPositiveButton(R.string.common_view_delete_button,
                                (di, i) -> mPresenter.deleteTimeLapseTask(taskData))
                        .setNegativeButton(R.string.common_dialog_cancel_button, null).create().show();
            }

            @Override
            public void ViewAttached(TimeLapseTaskData taskData) {
                Log.d(TAG, "ViewAttached: data = " + taskData.getId());
                // Starts fetching the task's file info when its row appears; onViewDetached
                // cancels the request if the row scrolls away first.
                mPresenter.getTimeLapseFileInfo(taskData);
            }

            @Override
            public void onViewDetached(TimeLapseTaskData taskData) {
                mPresenter.removeGetTimeLapseFileInfoCommand(taskData);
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
        // Retrying shows the loader again and repeats the same request made in onFragmentVisible.
        mLoadDataView.setRetryListener(v -> {
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.setLoading();
            mPresenter.getTimeLapseTaskInfo();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here with this fragment as its view; later methods use
        // mPresenter without a null check, except onFragmentInVisible.
        mPresenter = new TimeLapseAlbumPresentImpl(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous fragment before the base class handles the back press.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (mPresenter != null) {
            // Stops presenter callbacks while the fragment is hidden; onFragmentVisible requests
            // the data again.
            mPresenter.removeAllCallback();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.time_lapse_album_fragment_layout;
    }

    @Override
    public void removeAllCallback() {
    }

    @Override
    public void loadDataFailed() {
        // Switches the loading view to its failed state, which offers the retry set up in
        // initListener.
        mLoadDataView.setLoadFailedState(R.string.nothing);
    }

    @Override
    public void LoadDataSuccess(ArrayList<TimeLapseTaskData> generatingTaskList, ArrayList<TimeLapseTaskData> finishedTaskList) {
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
        // If either list is null, or both are empty, the empty layout is shown and both adapters
        // are cleared so no earlier items remain.
        if (generatingTaskList == null || finishedTaskList == null || (!(generatingTaskList.size() > 0 || finishedTaskList.size() > 0))) {
            mGeneratingAdapter.setModel(new ArrayList<>());
            mGeneratingAdapter.notifyDataSetChanged();
            mFinishAdapter.setModel(new ArrayList<>());
            mFinishAdapter.notifyDataSetChanged();
            mNoFileLayout.setVisibility(View.VISIBLE);
            return;
        }
        mNoFileLayout.setVisibility(View.GONE);
        mPresenter.getIsAdmin();
        Log.d(TAG, "LoadDataSuccess: mGeneratingTaskList.size = " + generatingTaskList.size() + " mFinishedTaskList.size = " + finishedTaskList.size());
        // Each list becomes new row models, so edit and downloading flags are recomputed for every
        // row on each load.
        mGeneratingAdapter.setModel(dataModelToViewModel(generatingTaskList));
        mGeneratingAdapter.notifyDataSetChanged();
        mFinishAdapter.setModel(dataModelToViewModel(finishedTaskList));
        mFinishAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPhotoFileInfoAndImageSuccess(TimeLapseTaskData taskData) {
        // The update is moved onto the main thread. Both adapters are asked because the task may
        // be in either grid; each adapter changes only a row whose id matches.
        runOnUiThread(() -> {
            mGeneratingAdapter.notifyItemChanged(taskData);
            mFinishAdapter.notifyItemChanged(taskData);
        });
    }

    @Override
    public void onDeleteTaskSuccess(TimeLapseTaskData taskData) {
        // Only the finished grid is updated here, since delete buttons are hidden for generating
        // tasks.
        mFinishAdapter.deleteTaskData(taskData);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mFinishAdapter != null) {
            // Removes rows already flagged as deleted before the new load begins, so they
            // disappear without waiting for the reply.
            mFinishAdapter.deleteItemIfTaskHaveDeleted();
        }
        mLoadDataView.setLoading();
        mPresenter.getTimeLapseTaskInfo();
    }

    @Override
    public void onDeleteTaskFailed() {
        BCToast.showToast(getContext(), "delete task failed~~~");
    }

    private ArrayList<TimeLapseAlbumAdapter.TimeLapseAlbumItemModel> dataModelToViewModel(ArrayList<TimeLapseTaskData> data) {
        ArrayList<TimeLapseAlbumAdapter.TimeLapseAlbumItemModel> models = new ArrayList<>();
        for (TimeLapseTaskData taskData : data) {
            // Each model takes the fragment's isEditMode flag. This class never changes the flag
            // from its initial false, so new rows start outside edit mode.
            TimeLapseAlbumAdapter.TimeLapseAlbumItemModel model = new TimeLapseAlbumAdapter.TimeLapseAlbumItemModel(taskData, isEditMode);
            models.add(model);
        }
        return models;
    }
}
