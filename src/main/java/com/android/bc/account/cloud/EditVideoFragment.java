/*
 * Lets the user pick cloud videos from a list passed in the fragment arguments, rename a single
 * one through RenameVideoFragment, or delete the selected ones in batched server requests. Adapter
 * positions and infoList indexes refer to the same item, because every adapter model is built from
 * infoList in order. isEditSuccess collects any successful rename or delete and is reported to
 * EditVideoListener on back. Deletion shares pendingDeleteCount and deletedFileIds between the
 * per-batch callbacks, so the list is trimmed only after every batch has replied. onViewCreated
 * reads the arguments, builds the views, then wires listeners, and the selection and action
 * listeners are only attached when the adapter exists.
 */
package com.android.bc.account.cloud;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.CloudStorage.CloudVideoAdapter;
import com.android.bc.CloudStorage.CloudVideoItemData;
import com.android.bc.CloudStorage.RenameVideoFragment;
import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.DeleteUserVideoRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.List;

public class EditVideoFragment extends BCFragment
{
    private static final String TAG = "EditVideoFragment";

    /**
     * Argument key for the ArrayList of CloudVideoInfo to show.
     */
    public static final String CLOUD_VIDEO_DATA = "CLOUD_VIDEO_DATA";
    /**
     * Argument key for the list position to scroll to. If it is absent, getInt returns 0.
     */
    public static final String VIDEO_LIST_SCROLL_POSITION = "VIDEO_LIST_SCROLL_POSITION";

    private BCNavigationBar navigationBar;

    private LinearLayout editVideoLayout;
    private LinearLayout deleteVideoLayout;
    private ImageView editVideoImage;
    private ImageView deleteVideoImage;
    private TextView editVideoText;
    private TextView deleteVideoText;

    private RecyclerView recyclerView;

    private CloudVideoAdapter adapter;
    private ArrayList<CloudVideoInfo> infoList;

    private EditVideoListener listener;
    private int scrollPosition;

    private DeleteVideoCallback deleteVideoCallback;
    private List<DeleteUserVideoRequest> deleteVideoRequestList;
    // Batches still waiting for a reply, and the ids whose deletion was confirmed
    private int pendingDeleteCount;
    private final List<Long> deletedFileIds = new ArrayList<>();

    // Record if the edit operation is success
    private boolean isEditSuccess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.edit_cloud_video_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getEditVideoData();
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed()
    {
        // Expects setEditVideoListener to have been called, since the result is handed over before
        // leaving.
        listener.onEditResult(isEditSuccess);
        backToLastFragment();
        return super.onBackPressed();
    }

    private void getEditVideoData()
    {
        if (getArguments() == null)
        {
            Log.e(TAG, "getEditVideoData getArguments error");
            return;
        }
        // getParcelableArrayList can yield null here, in which case initRecyclerView builds no
        // adapter.
        infoList = getArguments().getParcelableArrayList(CLOUD_VIDEO_DATA);
        scrollPosition = getArguments().getInt(VIDEO_LIST_SCROLL_POSITION);
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setTitle(Utility.getResString(R.string.sidebar_cloud_video_page_selection) + "(0)");

        editVideoLayout = view.findViewById(R.id.edit_video_layout);
        deleteVideoLayout = view.findViewById(R.id.delete_video_layout);
        editVideoImage = view.findViewById(R.id.edit_video_img);
        deleteVideoImage = view.findViewById(R.id.delete_video_img);
        editVideoText = view.findViewById(R.id.edit_video_text);
        deleteVideoText = view.findViewById(R.id.delete_video_text);

        recyclerView = view.findViewById(R.id.video_list);
        initRecyclerView();
    }

    private void initRecyclerView()
    {
        if (infoList == null || infoList.size() == 0)
        {
            Log.e(TAG, "initRecyclerView infoList is null");
            return;
        }
        if (getContext() == null)
        {
            return;
        }
        Log.d(TAG, "initRecyclerView infoList size: " + infoList.size());
        adapter = new CloudVideoAdapter(getContext(), infoList.size());
        // The margin dimension is doubled to cover both the left and right sides of the list.
        int listHorizonMargin = (int) (Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin) * 2 );
        adapter.listHorizonMargin = listHorizonMargin;
        // Footer hidden and edit mode on, so each cell is selectable rather than playable.
        adapter.setIsHideFooter(true);

        ArrayList<CloudVideoItemData> itemDataArrayList = new ArrayList<>();
        for (CloudVideoInfo info : infoList)
        {
            String fileName = info.getFileNameWithTime();
            itemDataArrayList.add(new CloudVideoItemData(fileName, info.coverUrl, info.size, "", info.expiredAt));
        }
        adapter.setModel(itemDataArrayList);
        adapter.setIsInEditMode(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Restores the caller's scroll position before the layout manager is attached.
        gridLayoutManager.scrollToPosition(scrollPosition);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initListener()
    {
        navigationBar.setLeftClickListener(view -> onBackPressed());

        // With no videos there is no adapter, so only the back button is wired and the edit and
        // delete actions stay inert.
        if (adapter == null)
        {
            return;
        }

        navigationBar.setRightClickListener(view -> adapter.selectOrCancelAll());

        adapter.setOnSelectedItemChangeListener(selectedList ->
        {
            if (selectedList == null)
            {
                return;
            }
            // Both calls receive the new selection count, which drives button enablement, the
            // title counter and the select-all toggle.
            refreshEditUi(selectedList.size());
            refreshNavigationBar(selectedList.size());
        });

        editVideoLayout.setOnClickListener(view ->
        {
            List<Integer> selectedList = adapter.getSelectedList();
            // Rename needs exactly one selected position that still falls inside infoList.
            if (selectedList == null || selectedList.size() != 1 || selectedList.get(0) < 0 || selectedList.get(0) >= infoList.size())
            {
                return;
            }
            int selectedPosition = selectedList.get(0);
            CloudVideoInfo selectedItem = infoList.get(selectedPosition);
            Long id = selectedItem.id;
            if (id == null)
            {
                Utility.showErrorTag();
                return;
            }

            RenameVideoFragment fragment = new RenameVideoFragment();
            Bundle args = new Bundle();
            args.putLong("FILE_ID", id);
            args.putString("VIDEO_NAME", selectedItem.getFileNameNotEmpty());
            fragment.setArguments(args);
            fragment.setCloudVideoListFetcher(new RenameVideoFragment.RenameVideoListener()
            {
                @Override
                public List<CloudVideoInfo> getCloudVideoInfoList()
                {
                    // Returns this fragment's own infoList reference rather than a copy.
                    return infoList;
                }

                @Override
                public void onRenameResult(boolean isRenameSuccess)
                {
                    Log.d(TAG, "onRenameResult: " + isRenameSuccess);
                    if (isRenameSuccess)
                    {
                        isEditSuccess = true;
                        // The rows are rebuilt from infoList, so a rename written into its entries
                        // shows in the grid.
                        refreshVideoName(selectedPosition);
                    }
                }
            });
            goToSubFragment(fragment);
        });

        deleteVideoLayout.setOnClickListener(view ->
        {
            List<Integer> selectedList = adapter.getSelectedList();
            if (selectedList == null || selectedList.size() == 0)
            {
                Utility.showErrorTag();
                return;
            }

            // Out-of-range positions and videos without an id are skipped, so fileIds can be
            // shorter than the selection. The dialog shows the number of videos to delete.
            List<Long> fileIds = new ArrayList<>();
            // Positions are checked against the current infoList size because the selection comes
            // from the adapter.
            for (int i : selectedList)
            {
                int size = infoList.size();
                if (i < 0 || i >= size)
                {
                    continue;
                }
                CloudVideoInfo info = infoList.get(i);
                if (info.id == null)
                {
                    continue;
                }
                fileIds.add(info.id);
            }

            // The count in the message is fileIds.size(), so skipped rows are not counted. For
            // example, 3 selected with one lacking an id shows 2.
            String dialogMsg = String.format(Utility.getResString(R.string.sidebar_cloud_video_page_delete_dialog_msg), fileIds.size());
            BCDialogBuilder builder = new BCDialogBuilder(getContext());
            builder.setTitle(R.string.common_view_delete_button)
                    .setMessage(dialogMsg)
                    .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> deleteVideos(fileIds))
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .create().show();
        });
    }

    private void refreshEditUi(int selectedSize)
    {
        // Edit is enabled only for exactly one selected video, while delete is enabled for one or
        // more.
        boolean isEnable1 = selectedSize == 1;
        editVideoText.setTextColor(isEnable1 ? (Utility.getIsNightMode() ? -1973791 : -13421773) : Utility.getIsNightMode() ? -1973791 : -1973791);
        editVideoLayout.setEnabled(isEnable1);
        editVideoImage.setSelected(isEnable1);

        boolean isEnable2 = selectedSize > 0;
        deleteVideoText.setTextColor(isEnable2 ? (Utility.getIsNightMode() ? -1973791 : -13421773) : Utility.getIsNightMode() ? -1973791 : -1973791);
        deleteVideoLayout.setEnabled(isEnable2);
        deleteVideoImage.setSelected(isEnable2);
    }

    private void refreshNavigationBar(int selectedSize)
    {
        // The title count is read from the adapter, but the select-all toggle uses the argument.
        String title = Utility.getResString(R.string.sidebar_cloud_video_page_selection) + "(" + adapter.getSelectedList().size() + ")";
        navigationBar.setTitle(title);

        // When every video is selected, the right button offers unselect all. For example, 5 of 5
        // selected shows unselect all, and 4 of 5 shows select all.
        boolean isSelectAll = selectedSize == infoList.size();
        String rightText = isSelectAll ? Utility.getResString(R.string.player_views_channel_selection_page_unselect_all) : Utility.getResString(R.string.player_views_channel_selection_page_select_all);
        navigationBar.setRightText(rightText);
    }

    private void refreshVideoName(int selectedPosition)
    {
        ArrayList<CloudVideoItemData> itemDataList = new ArrayList<>();
        for (CloudVideoInfo info : infoList)
        {
            String fileName = info.getFileNameWithTime();
            itemDataList.add(new CloudVideoItemData(fileName, info.coverUrl, info.size, "", info.expiredAt));
        }
        // Clears the selection and resets the bar and buttons to zero before swapping the model,
        // then redraws only the renamed cell.
        adapter.clearSelectedList();
        refreshNavigationBar(0);
        refreshEditUi(0);
        adapter.setModel(itemDataList);
        adapter.notifyItemChanged(selectedPosition);
    }

    private void refreshVideoList()
    {
        // This relies on the selection still holding the positions that were chosen when deletion
        // started.
        List<Integer> selectedList = adapter.getSelectedList();
        if (selectedList == null || selectedList.size() == 0)
        {
            Log.d(TAG, "refreshVideoList: selectedList is null");
            return;
        }
        // Matches are gathered first and removed in a second pass, because removing inside the
        // first loop would shift the indexes that later selected positions point to.
        ArrayList<CloudVideoInfo> tmp = new ArrayList<>();
        for (Integer selectedPosition : selectedList)
        {
            CloudVideoInfo cloudVideoInfo = infoList.get(selectedPosition);
            if (deletedFileIds.contains(cloudVideoInfo.id))
            {
                tmp.add(cloudVideoInfo);
            }
        }
        for (CloudVideoInfo info : tmp)
        {
            infoList.remove(info);
        }

        Log.d(TAG, "refreshVideoList info list size: " + infoList.size());

        ArrayList<CloudVideoItemData> itemDataList = new ArrayList<>();
        for (CloudVideoInfo info : infoList)
        {
            String fileName = info.getFileNameWithTime();
            itemDataList.add(new CloudVideoItemData(fileName, info.coverUrl, info.size, "", info.expiredAt));
        }
        // Positions change after removal, so the whole list is redrawn and the selection cleared.
        adapter.clearSelectedList();
        refreshNavigationBar(0);
        refreshEditUi(0);
        adapter.setModel(itemDataList);
        adapter.notifyDataSetChanged();
    }

    private void deleteVideos(List<Long> fileIds)
    {
        if (fileIds == null || fileIds.size() == 0)
        {
            Log.d(TAG, "deleteVideos: file list is null");
            return;
        }

        // Ids confirmed in an earlier round must not count toward this one.
        deletedFileIds.clear();

        if (deleteVideoRequestList == null)
        {
            deleteVideoRequestList = new ArrayList<>();
        }
        else
        {
            for (DeleteUserVideoRequest request : deleteVideoRequestList)
            {
                // Requests still outstanding from a previous round are cancelled before new ones
                // are built.
                request.cancelTask();
            }
            deleteVideoRequestList.clear();
        }

        // Split the ids into requests of at most 100 files each
        int n = fileIds.size();
        int delSize = 0;
        while (delSize < n)
        {
            List<Long> tempList = new ArrayList<>();
            // For example, 250 ids become batches of 100, 100 and 50, which gives three requests
            // and a pendingDeleteCount of 3.
            int minSize = Math.min(n - delSize, 100);
            for (int i = delSize; i < delSize + minSize; i++)
            {
                tempList.add(fileIds.get(i));
            }
            deleteVideoCallback = new DeleteVideoCallback(tempList);
            DeleteUserVideoRequest request = new DeleteUserVideoRequest(deleteVideoCallback, tempList);
            deleteVideoRequestList.add(request);
            delSize = delSize + minSize;
        }
        // Each batch reports to its own callback. Once every batch has replied, only the rows of
        // confirmed batches are removed and the selection is cleared.
        pendingDeleteCount = deleteVideoRequestList.size();
        for (DeleteUserVideoRequest request : deleteVideoRequestList)
        {
            request.sendRequestAsync();
        }
        // The progress bar stays up until onDeleteBatchFinished sees the last reply.
        getProgressBar().show(Utility.getResString(R.string.sidebar_cloud_video_page_deleting));
    }

    private void onDeleteBatchFinished()
    {
        // Called once per batch reply, whether the batch succeeded or failed.
        pendingDeleteCount--;
        if (pendingDeleteCount > 0)
        {
            return;
        }
        getProgressBar().dismiss();
        // If every batch was rejected, nothing is removed and the selection stays as it was.
        if (!deletedFileIds.isEmpty())
        {
            refreshVideoList();
        }
    }

    public void setEditVideoListener(EditVideoListener listener)
    {
        this.listener = listener;
    }

    public interface EditVideoListener
    {
        void onEditResult(boolean isEditSuccess);
    }

    /**
     * One instance per batch. It keeps that batch's ids so a confirmation marks exactly those
     * files as deleted.
     */
    private class DeleteVideoCallback implements BaseRequest.Delegate
    {
        private final List<Long> batchFileIds;

        DeleteVideoCallback(List<Long> batchFileIds)
        {
            this.batchFileIds = batchFileIds;
        }

        @Override
        public void onConfirm(String content)
        {
            Log.d(TAG, "DeleteVideoCallback onConfirm: success");
            // A toast is shown for each batch reply, so a multi-batch delete can show several.
            Utility.showToast(R.string.sidebar_cloud_video_page_delete_succeed);
            // Any confirmed batch counts as a successful edit, even if other batches fail.
            isEditSuccess = true;
            deletedFileIds.addAll(batchFileIds);
            onDeleteBatchFinished();
        }

        @Override
        public void onReject(int error, String content)
        {
            BCLog.e(TAG, "DeleteVideoCallback onReject code: " + error + " msg: " + content);
            Utility.showToast(R.string.sidebar_cloud_video_page_delete_failed);
            onDeleteBatchFinished();
        }
    }
}
