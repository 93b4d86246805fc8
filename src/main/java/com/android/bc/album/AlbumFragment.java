/*
 * Shows the album's images and videos in a three-column grid, where date header rows span the full
 * width, and switches between a preview mode and an edit mode. In preview mode a tap opens
 * PictureViewerFragment; in edit mode taps select items and the selected ones can be deleted. The
 * data lives in an AlbumInfoBean created in onCreate and shared with AlbumListAdapter, and the
 * bean reports query and delete results back through the AlbumSqlCompleteDelegate callbacks.
 * onViewCreated must look up views, then wire listeners and build the adapter, and only then start
 * the media query, either directly or after the read-media permission request. mAlbumType records
 * the current mode and decides what the right navigation text does.
 */
package com.android.bc.album;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.bc.R;
import com.android.bc.album.bean.AlbumInfoBean;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.PermissionUtil;
import com.bumptech.glide.Glide;
import com.bralerex.design.component.PermissionsDialogUtil;

import java.util.Map;

public class AlbumFragment extends BCFragment implements AlbumSqlCompleteDelegate,
        AlbumListAdapter.GoPreviewDelegate {
    public static final String TAG = "AlbumFragment";

    /**
     * Values of mAlbumType: PREVIEW_TYPE hides selection markers and the delete button, EDIT_TYPE
     * shows both.
     */
    public static final int PREVIEW_TYPE = 2;
    public static final int EDIT_TYPE = 1;

    public static final int SELECT_ALL = 3;
    public static final int SELECT_NONE = 4;
    private RecyclerView mAlbumRecyclerView;
    private AlbumInfoBean mAlbumBean;
    private BCNavigationBar mNavigationBar;
    private AlbumListAdapter mAlbumListAdapter;
    private FrameLayout mDeleteButton;
    private View mNoFileLayout;
    /**
     * Starts in preview mode; only showEditMode and showPreviewMode change it, and the right-text
     * click listener reads it to choose which way to toggle.
     */
    private int mAlbumType = PREVIEW_TYPE;
    /**
     * Label inside the delete button; its alpha is lowered to show that delete is disabled.
     */
    private TextView mDeleteTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSystemStatusBar();
        // findViews must run before initViews, because initViews dereferences the navigation bar,
        // delete button and recycler view.
        findViews(view);
        initViews();
        // Without read-media permission the query waits for the permission result; otherwise it
        // starts at once, and the results arrive later in onQueryComplete.
        if (!PermissionUtil.checkReadMediaPermission(getActivity())) {
            requestPermissionAndGetData();
        } else {
            mAlbumBean.queryImageAndVideo();
        }
    }

    /**
     * The callback ignores the result map and checks permission again itself, so a partial grant
     * is judged by the same rule as the startup check. On refusal the grid is hidden, the empty
     * layout is shown, and a dialog points the user to the media permission setting.
     */
    public void requestPermissionAndGetData() {
        ActivityResultLauncher<String[]> requestAccessPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> o) {
                        if (PermissionUtil.checkReadMediaPermission(getActivity())) {
                            mAlbumBean.queryImageAndVideo();
                        } else {
                            BCLog.e(TAG, "requestPermissionAndGetData, refuse permission");
                            showNoFileLayout(true);
                            PermissionsDialogUtil.showGuideToMediaPermissionDialog(requireContext(), () -> null, null);
                        }
                    }
                });
        PermissionUtil.requestReadMediaPermission(requestAccessPermissionLauncher);
    }

    /**
     * The bean starts the delete and the screen returns to preview mode at once; the toast and the
     * list refresh come later in onDeleteSuccessfully.
     */
    public void deleteAlbum() {
        mAlbumBean.deleteSelectedPicture();
        showPreviewMode();
    }

    /**
     * Back finishes the whole hosting activity; the navigation bar's left icon is routed here too.
     */
    @Override
    public boolean onBackPressed() {
        requireActivity().finish();
        return super.onBackPressed();
    }

    private void initViews() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        // Right navigation text toggles the mode: it reads "edit" in preview mode and "cancel" in
        // edit mode.
        View.OnClickListener rightTextClickListener = view -> {
            if (PREVIEW_TYPE == mAlbumType) {
                showEditMode();
            } else {
                showPreviewMode();
            }
        };
        // In edit mode the left text works as a select-all toggle: with 5 of 5 files selected it
        // clears them all and relabels itself "select all", while with 2 of 5 it selects
        // everything and relabels itself "unselect all". The label always names the action the
        // next tap will perform.
        View.OnClickListener selectAllOrNoneClickListener = view -> {
            if (mAlbumBean.getSelectedFileCount() == mAlbumBean.getFileCount()) {
                mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.player_views_channel_selection_page_select_all));
                selectNonePicture();
            } else {
                mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.player_views_channel_selection_page_unselect_all));
                selectAllPicture();
            }
        };
        mNavigationBar.setLeftTextClickListener(selectAllOrNoneClickListener);
        mNavigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_view_edit_button), rightTextClickListener);
        // Delete asks for confirmation first. Touching outside the dialog does not close it, so
        // only yes or no dismiss it, and only yes deletes.
        mDeleteButton.setOnClickListener(view -> {
            AlertDialog alertDialog = new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.common_view_delete_button)
                    .setMessage(com.mcu.bralerex.R.string.common_whether_sure_delete_selected_file)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> deleteAlbum())
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        });
        // This fragment is passed twice: as the fragment Glide binds image loads to, and as the
        // GoPreviewDelegate for taps.
        mAlbumListAdapter = new AlbumListAdapter(this, mAlbumBean, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Reads the bean's list directly: entries of type 2 (date headers) take all 3 columns and
        // others take one. A day with 4 items therefore shows a header row, then a row of 3 and a
        // row of 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Date header items span the whole row
                if (2 == mAlbumBean.getFileInfoList().get(position).getType()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        mAlbumRecyclerView.setLayoutManager(gridLayoutManager);
        mAlbumRecyclerView.setAdapter(mAlbumListAdapter);
        // The cast relies on the recycler view's item animator being a SimpleItemAnimator. Turning
        // off change animations means the rebind of a toggled cell after notifyItemChanged does
        // not cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mAlbumRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    /**
     * Exactly one of the empty layout and the grid is visible at any time.
     */
    private void showNoFileLayout(boolean isShow) {
        if (isShow) {
            mNoFileLayout.setVisibility(View.VISIBLE);
            mAlbumRecyclerView.setVisibility(View.GONE);
        } else {
            mNoFileLayout.setVisibility(View.GONE);
            mAlbumRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean is built here, before onViewCreated, because both initViews and the first query
        // use it; it registers this fragment to receive query and delete callbacks.
        if (getContext() == null) {
            return;
        }
        mAlbumBean = new AlbumInfoBean(getContext());
        mAlbumBean.setAlbumQueryCompleteDelegate(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        showSystemStatusBar();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Each edit session starts with nothing selected: selections are cleared, and the delete
     * button is disabled until an item is picked.
     */
    private void showEditMode() {
        mNavigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
        mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.player_views_channel_selection_page_select_all));
        setSelectMode(true);
        mAlbumType = EDIT_TYPE;
        mDeleteButton.setVisibility(View.VISIBLE);
        selectNonePicture();
        refreshDeleteButtonBySelectedFileCount();
    }

    /**
     * The left side goes back to showing only its icon (the back action) and selection markers are
     * hidden. Selections are not cleared here; showEditMode clears them on entry.
     */
    private void showPreviewMode() {
        mNavigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_view_edit_button));
        mNavigationBar.showLeftTextOnly(false);
        mNavigationBar.showLeftIconOnly(true);
        setSelectMode(false);
        mDeleteButton.setVisibility(View.GONE);
        mAlbumType = PREVIEW_TYPE;
    }

    /**
     * The adapter reads the bean's select flag on every bind and tap, so a full rebind is needed
     * to show or hide the markers on every visible cell.
     */
    private void setSelectMode(boolean select) {
        mAlbumBean.setSelectMode(select);
        mAlbumListAdapter.notifyDataSetChanged();
    }

    private void selectAllPicture() {
        mAlbumBean.selectAllPicture();
        refreshDeleteButtonBySelectedFileCount();
        mAlbumListAdapter.notifyDataSetChanged();
    }

    private void selectNonePicture() {
        mAlbumBean.selectNonePicture();
        refreshDeleteButtonBySelectedFileCount();
        mAlbumListAdapter.notifyDataSetChanged();
    }

    private void findViews(View root) {
        mAlbumRecyclerView = root.findViewById(R.id.album_recyclerView);
        mNavigationBar = root.findViewById(R.id.album_fragment_navigation_bar);
        mDeleteButton = root.findViewById(R.id.album_delete_button);
        mNoFileLayout = root.findViewById(R.id.no_file_layout);
        mDeleteTv = root.findViewById(R.id.album_delete_tv);
    }

    @Override
    public void onQueryComplete() {
        // View changes are posted to the UI thread, and a detached fragment skips them.
        runOnUiThread(() -> {
            if (isDetached()) {
                return;
            }
            // When files exist, the adapter is refreshed after a 250 ms delay on mUIHandler, and
            // the detach check is repeated at that point. An empty result only shows the empty
            // layout.
            boolean hasFiles = mAlbumBean.getFileInfoList().size() > 0;
            if (hasFiles) {
                mUIHandler.postDelayed(() -> {
                    if (isDetached()) {
                        return;
                    }
                    mAlbumListAdapter.notifyDataSetChanged();
                }, 250);
            }
            showNoFileLayout(!hasFiles);
        });
    }

    @Override
    public void onDeleteSuccessfully() {
        if (isDetached()) {
            return;
        }
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_delete_succeeded);
        showPreviewMode();
        mAlbumListAdapter.notifyDataSetChanged();
        showNoFileLayout(mAlbumBean.getFileInfoList().size() == 0);
    }

    @Override
    public void onDeleteFail() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getContext() == null) {
            return;
        }
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void onGoPicturePreviewDelegate(int currentPosition) {
        goToSubFragment(PictureViewerFragment.newInstance(mAlbumBean, currentPosition));
    }

    @Override
    public void onFileSelected() {
        refreshDeleteButtonBySelectedFileCount();
        refreshSelectAllOrNoneButtonBySelectedFileCount();
    }

    /**
     * The label comes from the bean's isSelectAllFile, while the toggle listener compares the
     * selected and total counts directly.
     */
    private void refreshSelectAllOrNoneButtonBySelectedFileCount() {
        Log.d(TAG, "refreshSelectAllOrNoneButtonBySelectedFileCount: "
                + mAlbumBean.getSelectedFileCount() + " " + mAlbumBean.getFileInfoList().size());
        if (mAlbumBean.isSelectAllFile()) {
            mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.player_views_channel_selection_page_unselect_all));
        } else {
            mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.player_views_channel_selection_page_select_all));
        }
    }

    /**
     * Delete is enabled only when at least one file is selected; when disabled it is
     * half-transparent and not clickable, so the confirmation dialog cannot open with nothing
     * selected.
     */
    private void refreshDeleteButtonBySelectedFileCount() {
        if (mAlbumBean.getSelectedFileCount() > 0) {
            mDeleteTv.setAlpha(1);
            mDeleteButton.setClickable(true);
        } else {
            mDeleteTv.setAlpha(0.5f);
            mDeleteButton.setClickable(false);
        }
    }
}
