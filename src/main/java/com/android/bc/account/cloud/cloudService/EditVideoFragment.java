/*
 * Shows a grid of cloud videos taken from the fragment arguments in selection mode, and lets the
 * user rename one selected video or delete any number of them. onViewCreated reads the arguments,
 * builds the adapter from infoList and wires the listeners; each selection change updates the
 * title count, the select-all text and whether edit and delete are enabled. Rename opens
 * RenameVideoFragment and rebuilds the names on success, while delete asks for confirmation, sends
 * the ids in batches of up to 100 and removes each confirmed batch from infoList. Whether any edit
 * succeeded is kept in isEditSuccess and reported to EditVideoListener when the user goes back.
 */
package com.android.bc.account.cloud.cloudService;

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

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.account.cloud.cloudService.request.DeleteUserVideoRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * infoList is both the source of the adapter model and the list that renames and deletions change
 * in place, so adapter positions index straight into it.
 */
public class EditVideoFragment extends BCFragment
{
    private static final String TAG = "EditVideoFragment";

    /**
     * Argument keys: the caller puts the parcelable video list and the scroll position of the
     * previous list under these.
     */
    public static final String CLOUD_VIDEO_DATA = "CLOUD_VIDEO_DATA";
    public static final String VIDEO_LIST_SCROLL_POSITION = "VIDEO_LIST_SCROLL_POSITION";

    /**
     * Adapter positions map one-to-one to indexes here; every model rebuild walks this list in
     * order to keep that true.
     */
    private ArrayList<CloudVideoInfo> infoList;
    /**
     * Defaults to 0 when the argument is absent, since Bundle.getInt returns 0 for a missing key.
     */
    private int scrollPosition;

    private BCNavigationBar navigationBar;

    private LinearLayout editVideoLayout;
    private LinearLayout deleteVideoLayout;
    private ImageView editVideoImage;
    private ImageView deleteVideoImage;
    private TextView editVideoText;
    private TextView deleteVideoText;

    private RecyclerView recyclerView;
    private CloudVideoAdapter adapter;

    /**
     * Holds the requests of the most recent delete only; a new delete cancels and replaces them.
     */
    private List<DeleteUserVideoRequest> deleteVideoRequestList;
    private DeleteVideoCallback deleteVideoCallback;
    /**
     * Ids of the batch whose confirm arrived last; each batch's onConfirm overwrites it just
     * before refreshVideoList reads it.
     */
    private List<Long> confirmedIdList;

    /**
     * Becomes true after any successful rename or delete batch and is never reset, so one success
     * is enough for onBackPressed to report true.
     */
    private boolean isEditSuccess;

    private EditVideoListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.edit_cloud_video_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the data must be read before initView builds the adapter from infoList,
        // and initListener needs navigationBar and adapter set up by initView.
        getEditVideoData();
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed()
    {
        // The listener is used without a null check, so setEditVideoListener must be called before
        // the user can go back.
        listener.onEditResult(isEditSuccess);

        backToLastFragment();
        return super.onBackPressed();
    }

    private void getEditVideoData()
    {
        if(null == getArguments())
        {
            Log.e(TAG, "getEditVideoData getArguments error");
            return;
        }
        // Returns null if the key is missing, and initRecyclerView then leaves the list empty.
        infoList = getArguments().getParcelableArrayList(CLOUD_VIDEO_DATA);
        scrollPosition = getArguments().getInt(VIDEO_LIST_SCROLL_POSITION);
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        // The title starts with a count of 0 because the adapter starts with nothing selected.
        navigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_selection) + "(0)");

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
        // With no data no adapter is created, and initListener then stops after wiring only the
        // back button.
        if(null == infoList || infoList.size() == 0)
        {
            Log.e(TAG, "initRecyclerView infoList is null");
            return;
        }

        if(null == getContext())
        {
            return;
        }

        Log.d(TAG, "initRecyclerView infoList size: " + infoList.size());
        // Initialize adapter
        adapter = new CloudVideoAdapter(getContext(), infoList.size());

        // Set horizontal margin of the list
        float marginDp = 2 * Utility.getResDimention(com.bc.library.R.dimen.cloud_video_list_left_right_margin);
        // The margin dimension is doubled, covering the left and right sides.
        adapter.listHorizonMargin = (int)marginDp;

        // Hide footer in edit video list
        adapter.setIsHideFooter(true);

        // Build the item model for the adapter
        ArrayList<CloudVideoItemData> model = new ArrayList<>();
        CloudVideoItemData data;
        // The model is built once per video in list order, so item i in the adapter is
        // infoList.get(i); null keys become empty strings.
        for(CloudVideoInfo info:infoList)
        {
            String fileName = info.getFileNameWithTime();
            String customerKey = info.customerKey == null ? "" : info.customerKey;
            String customerKeyMD5 = info.customerKeyMD5 == null ? "" : info.customerKeyMD5;
            data = new CloudVideoItemData(fileName, info.coverUrl, customerKey, customerKeyMD5, info.size, "",
                                                info.expiredAt, info.oldPinCodeMode, info.cmkId);
            model.add(data);
        }
        adapter.setModel(model);
        // Edit mode is set after the model, so the adapter shows selection state for the items it
        // already holds.
        adapter.setIsInEditMode(true);

        // Scroll to the position passed in by the caller
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // scrollToPosition on the layout manager before it is attached takes effect at the first
        // layout.
        layoutManager.scrollToPosition(scrollPosition);

        recyclerView.setLayoutManager(layoutManager);

        // Add space item decoration
        CloudVideoAdapter.SpaceItemDecoration spaceItemDecoration = new CloudVideoAdapter.SpaceItemDecoration();
        recyclerView.addItemDecoration(spaceItemDecoration);

        // Set adapter to recycler
        recyclerView.setAdapter(adapter);
    }

    private void initListener()
    {
        // The back button is wired before the adapter check so leaving still works when there is
        // no list.
        navigationBar.setLeftClickListener(v -> onBackPressed());

        if(null == adapter)
        {
            return;
        }

        // The right button toggles between selecting and clearing all items; the selection
        // listener below then updates its text.
        navigationBar.setRightClickListener(v -> adapter.selectOrCancelAll());

        adapter.setOnSelectedItemChangeListener(list ->
        {
            if(null == list)
            {
                return;
            }
            refreshEditUi(list.size());
            refreshNavigationBar(list.size());
        });

        editVideoLayout.setOnClickListener(v ->
        {
            // Rename needs exactly one selected item; with zero or several the tap does nothing.
            List<Integer> selectedlist = adapter.getSelectedList();
            if(null == selectedlist || selectedlist.size() != 1)
            {
                return;
            }

            // Positions are range-checked against infoList because a stale selection may point
            // past the end after deletions.
            if(selectedlist.get(0) < 0 || selectedlist.get(0) >= infoList.size())
            {
                return;
            }
            final int selectedIndex = selectedlist.get(0);
            CloudVideoInfo videoInfo = infoList.get(selectedIndex);
            // A video without a server id cannot be renamed, so an error is shown instead.
            Long fileId = videoInfo.id;
            if(null == fileId)
            {
                Utility.showErrorTag();
                return;
            }

            // Go to rename video fragment.
            RenameVideoFragment renameVideoFragment = new RenameVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("FILE_ID", fileId);
            bundle.putString("VIDEO_NAME", videoInfo.getFileNameNotEmpty());
            renameVideoFragment.setArguments(bundle);
            // The rename screen gets the live infoList, so a rename it applies there is what
            // refreshVideoName shows afterwards.
            renameVideoFragment.setCloudVideoListFetcher(new RenameVideoFragment.RenameVideoListener()
            {
                @Override
                public List<CloudVideoInfo> getCloudVideoInfoList()
                {
                    return infoList;
                }

                @Override
                public void onRenameResult(boolean isSuccess)
                {
                    Log.d(TAG, "onRenameResult: " + isSuccess);
                    if(isSuccess)
                    {
                        isEditSuccess = true;
                        // selectedIndex was captured when the rename opened; it stays valid only
                        // while infoList is not changed in between.
                        refreshVideoName(selectedIndex);
                    }
                }
            });
            goToSubFragment(renameVideoFragment);
        });

        deleteVideoLayout.setOnClickListener(v ->
        {
            List<Integer> selectedlist = adapter.getSelectedList();
            // An empty selection shows an error instead of opening the dialog.
            if(null == selectedlist || selectedlist.size() == 0)
            {
                Utility.showErrorTag();
                return;
            }

            // Out-of-range positions and videos without an id are skipped, so the dialog count can
            // be lower than the selection count, for example 3 selected with one missing id gives
            // 2.
            List<Long> fileList = new ArrayList<>();
            int size = infoList.size();
            for(int position:selectedlist)
            {
                if(position < 0 || position >= size)
                {
                    continue;
                }
                CloudVideoInfo cloudVideoInfo = infoList.get(position);
                if(null == cloudVideoInfo.id)
                {
                    continue;
                }
                fileList.add(cloudVideoInfo.id);
            }

            String message = String.format(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_delete_dialog_msg), fileList.size());
            // deleteVideos only runs on OK; Cancel just closes the dialog and keeps the selection.
            new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.common_view_delete_button)
                    .setMessage(message)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialogInterface, i) -> deleteVideos(fileList))
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .create()
                    .show();
        });
    }

    private void refreshEditUi(int selectedCount)
    {
        // Editing is allowed only for a single selected video whose oldPinCodeMode is 0; any other
        // mode keeps the button disabled.
        boolean isEnableEdit = selectedCount == 1;
        if(isEnableEdit)
        {
            List<Integer> selectedlist = adapter.getSelectedList();
            if(null == selectedlist || selectedlist.size() != 1)
            {
                return;
            }

            if(selectedlist.get(0) < 0 || selectedlist.get(0) >= infoList.size())
            {
                return;
            }

            final int selectedIndex = selectedlist.get(0);
            CloudVideoInfo videoInfo = infoList.get(selectedIndex);
            if(videoInfo.oldPinCodeMode == 0)
            {
                isEnableEdit = true;
            }
            else
            {
                isEnableEdit = false;
            }
        }
        int editVideoTextColor;

        // Enabled text follows night mode, while disabled text uses one fixed color in both modes.
        if(isEnableEdit)
        {
            editVideoTextColor = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
        }
        else
        {
            editVideoTextColor = 0xFFE1E1E1;
        }
        editVideoText.setTextColor(editVideoTextColor);
        editVideoLayout.setEnabled(isEnableEdit);
        editVideoImage.setSelected(isEnableEdit);

        // Delete is enabled for one or more selected items, regardless of pin code mode.
        boolean isDeleteEnable = selectedCount > 0;
        int deleteVideoTextColor;

        if(isDeleteEnable)
        {
            deleteVideoTextColor = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
        }
        else
        {
            deleteVideoTextColor = 0xFFE1E1E1;
        }
        deleteVideoText.setTextColor(deleteVideoTextColor);
        deleteVideoLayout.setEnabled(isDeleteEnable);
        deleteVideoImage.setSelected(isDeleteEnable);
    }

    private void refreshNavigationBar(int selectedCount)
    {
        // The count in the title comes from the adapter's selected list, not from the
        // selectedCount argument.
        navigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_selection) + "("
                                       + adapter.getSelectedList().size() + ")");

        // When every item is selected the right button offers unselect-all, otherwise select-all;
        // for an empty list a count of 0 also reads as all selected.
        boolean selectedAll = selectedCount == infoList.size();
        String rightTextStr =
                selectedAll ? Utility.getResString(com.mcu.bralerex.R.string.player_views_channel_selection_page_unselect_all)
                        : Utility.getResString(com.mcu.bralerex.R.string.player_views_channel_selection_page_select_all);
        navigationBar.setRightText(rightTextStr);
    }

    /**
     * The selection is cleared before the new model is set, so the buttons return to disabled and
     * the title to 0.
     */
    private void refreshVideoName(int selectedPosition)
    {
        ArrayList<CloudVideoItemData> model = new ArrayList<>();
        CloudVideoItemData data;
        for(CloudVideoInfo info:infoList)
        {
            String fileName = info.getFileNameWithTime();
            String customerKey = info.customerKey == null ? "" : info.customerKey;
            String customerKeyMD5 = info.customerKeyMD5 == null ? "" : info.customerKeyMD5;
            data = new CloudVideoItemData(fileName, info.coverUrl, customerKey, customerKeyMD5, info.size, "",
                                                info.expiredAt, info.oldPinCodeMode, info.cmkId);
            model.add(data);
        }
        adapter.clearSelectedList();
        refreshNavigationBar(0);
        refreshEditUi(0);
        adapter.setModel(model);
        // Only the renamed row is redrawn, since positions are unchanged by a rename.
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * Each batch from deleteVideos confirms here separately and removes only the items whose ids
     * were in that batch; each call also clears the selection.
     */
    private void refreshVideoList()
    {
        // Guards against a call without a confirmed batch.
        if(null == confirmedIdList || confirmedIdList.size() == 0)
        {
            Log.d(TAG, "refreshVideoList: confirmedIdList is null");
            return;
        }

        // Items are gathered first and then removed by object, because removing from infoList
        // while iterating over it is not allowed.
        ArrayList<CloudVideoInfo> removedList = new ArrayList<>();
        for(CloudVideoInfo info:infoList)
        {
            if(null != info.id && confirmedIdList.contains(info.id))
            {
                removedList.add(info);
            }
        }

        for(CloudVideoInfo info:removedList)
        {
            infoList.remove(info);
        }

        Log.d(TAG, "refreshVideoList info list size: " + infoList.size());
        // Init model
        ArrayList<CloudVideoItemData> model = new ArrayList<>();
        CloudVideoItemData data;
        for(CloudVideoInfo info:infoList)
        {
            String fileName = info.getFileNameWithTime();
            String customerKey = info.customerKey == null ? "" : info.customerKey;
            String customerKeyMD5 = info.customerKeyMD5 == null ? "" : info.customerKeyMD5;
            data = new CloudVideoItemData(fileName, info.coverUrl, customerKey, customerKeyMD5, info.size, "",
                                                info.expiredAt, info.oldPinCodeMode, info.cmkId);
            model.add(data);
        }
        adapter.clearSelectedList();
        refreshNavigationBar(0);
        refreshEditUi(0);
        adapter.setModel(model);
        adapter.notifyDataSetChanged();
    }

    /**
     * Splits the ids into requests of at most 100; for 250 ids index moves 0, 100, 200 with sizes
     * 100, 100 and 50, giving three requests.
     */
    private void deleteVideos(List<Long> fileIdList)
    {
        if(null == fileIdList || fileIdList.size() == 0)
        {
            Log.d(TAG, "deleteVideos: file list is null");
            return;
        }

        // Send requests to delete the videos, at most 100 videos per request
        if(null == deleteVideoCallback)
        {
            deleteVideoCallback = new DeleteVideoCallback();
        }

        if(null == deleteVideoRequestList)
        {
            deleteVideoRequestList = new ArrayList<>();
        }
        else
        {
            // Requests from an earlier delete are cancelled so their responses cannot change the
            // list after this new delete starts.
            for(DeleteUserVideoRequest request:deleteVideoRequestList)
            {
                request.cancelTask();
            }
            deleteVideoRequestList.clear();
        }
        int size = fileIdList.size();
        int index = 0;
        while(index < size)
        {
            List<Long> list = new ArrayList<>();
            // The last batch takes only what remains, so no id is sent twice or left out.
            int requestSize = Math.min(size - index, 100);
            for(int i = index; i < index + requestSize; i ++)
            {
                list.add(fileIdList.get(i));
            }
            DeleteUserVideoRequest deleteRequest = new DeleteUserVideoRequest(new BaseRequest.Delegate()
            {
                @Override
                public void onConfirm(String responseValue)
                {
                    // Each batch's delegate keeps its own id list and hands it over through
                    // confirmedIdList just before the shared callback runs.
                    confirmedIdList = list;
                    deleteVideoCallback.onConfirm(responseValue);
                }

                @Override
                public void onReject(int errorCode, String errorValue)
                {
                    deleteVideoCallback.onReject(errorCode, errorValue);
                }
            }, list);
            deleteVideoRequestList.add(deleteRequest);
            index += requestSize;
        }

        // All batches are built before any is sent, so deleteVideoRequestList is complete when
        // responses start to arrive.
        for(DeleteUserVideoRequest request:deleteVideoRequestList)
        {
            request.sendRequestAsync();
        }

        // One progress bar covers all batches; the first confirm or reject dismisses it.
        getProgressBar().show(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_deleting));
    }

    /**
     * Must be set by the caller before the fragment is shown, because onBackPressed calls it.
     */
    public void setEditVideoListener(EditVideoListener listener)
    {
        this.listener = listener;
    }

    /**
     * Receives true if at least one rename or delete succeeded while this screen was open.
     */
    public interface EditVideoListener
    {
        public void onEditResult(boolean isSuccess);
    }

    /**
     * Shared by all batches of a delete, so each batch shows its own toast.
     */
    private class DeleteVideoCallback implements BaseRequest.Delegate
    {
        @Override
        public void onConfirm(String responseValue)
        {
            Log.d(TAG, "DeleteVideoCallback onConfirm: success");
            Utility.showToast(com.mcu.bralerex.R.string.sidebar_cloud_video_page_delete_succeed);
            getProgressBar().dismiss();
            isEditSuccess = true;
            // Removes only the ids of the batch that just confirmed; the other batches update the
            // list when they confirm.
            refreshVideoList();
        }

        @Override
        public void onReject(int errorCode, String errorValue)
        {
            BCLog.e(TAG, "DeleteVideoCallback onReject code: " + errorCode + " msg: " + errorValue);
            Utility.showToast(com.mcu.bralerex.R.string.sidebar_cloud_video_page_delete_failed);
            // A failed batch leaves infoList and the selection as they were, so those videos stay
            // listed.
            getProgressBar().dismiss();
        }
    }
}
