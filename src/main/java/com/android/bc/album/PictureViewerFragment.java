/*
 * Shows a swipeable full-screen viewer over a list of captured images and videos. It offers share,
 * open-with and delete actions for the item currently on screen. A PictureViewerBean owns the file
 * list: it is either built directly from an album's list with a starting position, or filled by a
 * query by path, whose onQueryComplete callback then installs the pager adapter. The adapter calls
 * back here for play and tap events, and delete results arrive both through the bean's delegate
 * and through the "delete_video" event bus. Share, open and delete use the pager's current item as
 * the index into the bean's list, so the two must stay in step.
 */
package com.android.bc.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.ShareVideoActivity;
import com.android.bc.album.bean.AlbumInfoBean;
import com.android.bc.album.bean.FileInfoBean;
import com.android.bc.album.bean.PictureViewerBean;
import com.android.bc.album.photoview.PhotoViewPager;
import com.android.bc.component.BCBubblePopupWindow;
import com.android.bc.component.BCFragment;
import com.android.bc.database.DBManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.greendao.DBFileInfo;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.util.ScreenUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;

public class PictureViewerFragment extends BCFragment implements PictureViewerViewPagerAdapter.ViewPagerAdapterDelegate, AlbumSqlCompleteDelegate {
    private final static String TAG = "PictureViewerFragment";

    private PhotoViewPager mViewPager;
    private PictureViewerViewPagerAdapter mViewPagerAdapter;

    private ImageView mBackButton;
    private ImageView mShareButton;
    private ImageView mMoreButton;
    private LinearLayout mNavigationBar;

    private BCBubblePopupWindow mMoreItemBubblePopupWindow;
    private BCBubblePopupWindow mShareItemBubblePopupWindow;
    private FileInfoBean mShareFileInfoBean;

    private AlbumInfoBean mAlbumBean;
    private PictureViewerBean mPictureViewerBean;
    private String mFilePath;
    private boolean mIsNeedToQuery;
    private int mFirstPosition;

    private PermissionUtil.PermissionGrant mWritePermissionGrant;

    private FrameLayout flContainer;

    /**
     * Builds a viewer over an album's already loaded list; no query runs, so onViewCreated sets up
     * the pager at once and opens it at firstDisplayPosition.
     */
    public static PictureViewerFragment newInstance(AlbumInfoBean bean, int firstDisplayPosition) {
        PictureViewerFragment fragment = new PictureViewerFragment();
        fragment.mAlbumBean = bean;
        fragment.mIsNeedToQuery = false;
        fragment.mFirstPosition = firstDisplayPosition;
        return fragment;
    }

    /**
     * Builds a viewer that must look its file list up by path; the pager gets no adapter until
     * onQueryComplete fires.
     */
    public static PictureViewerFragment newInstance(String filePath) {
        PictureViewerFragment fragment = new PictureViewerFragment();
        fragment.mIsNeedToQuery = true;
        fragment.mFilePath = filePath;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picture_viewer_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews();
        // If neither source was given, the method returns before the event observer is registered,
        // and the button handlers do nothing because mPictureViewerBean stays null.
        if (mFilePath != null || mAlbumBean != null) {
            if (mIsNeedToQuery) {
                mPictureViewerBean = new PictureViewerBean(getContext());
                mPictureViewerBean.queryByPath(mFilePath);
            } else {
                mPictureViewerBean = new PictureViewerBean(mAlbumBean.getFileInfoList(), mFirstPosition, getContext());
                setViewPager();
            }
            // Registers this fragment to receive query completion and delete results from the
            // bean.
            mPictureViewerBean.setAlbumQueryCompleteDelegate(this);
        } else {
            return;
        }

        // Observing with the view lifecycle owner ties the subscription to this view, so it ends
        // when the view is destroyed. A true value runs the same path as the bean's delete-success
        // callback.
        LiveEventBus.get("delete_video", Boolean.class).observe(getViewLifecycleOwner(), isDeleteSuccess -> {
            BCLog.d(TAG, "isDeleteSuccess " + String.valueOf(isDeleteSuccess));
            if (isDeleteSuccess){
                onDeleteSuccessfully();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(newConfig);
        // Padding depends on orientation, so it is reapplied after every configuration change.
        adaptStatusBar();
    }

    @Override
    protected void onFragmentVisible() {
        // When the fragment is shown again, the status bar is hidden and any popup left open is
        // dismissed.
        super.onFragmentVisible();
        hideSystemStatusBar();
        hideAllPopupWindow();
    }

    private void initViews() {
        adaptStatusBar();
        mMoreButton.setOnClickListener(clickedView -> {
            // The more and share handlers act only when the list has at least one entry, because
            // both index into it with the pager's current item.
            if (mPictureViewerBean != null && mPictureViewerBean.getmFileInfoList() != null
                    && mPictureViewerBean.getmFileInfoList().size() != 0) {
                showMorePopupButton();
            }
        });
        mBackButton.setOnClickListener(clickedView -> onBackPressed());
        mShareButton.setOnClickListener(clickedView -> {
            if (mPictureViewerBean != null && mPictureViewerBean.getmFileInfoList() != null
                    && mPictureViewerBean.getmFileInfoList().size() != 0) {
                FileInfoBean fileInfoBean = mPictureViewerBean.getmFileInfoList().get(mViewPager.getCurrentItem());
                // Type 1 goes straight to the system share sheet; any other type gets the popup
                // that offers web or app sharing.
                if (fileInfoBean.getType() == 1) {
                    shareToOtherApp(fileInfoBean);
                } else {
                    showShareVideoPopupWindow(fileInfoBean);
                }
            }
        });
    }

    private void adaptStatusBar() {
        // In landscape there is no top padding; in portrait the container is pushed down by the
        // status bar height.
        if (Utility.getIsLandscape()) {
            flContainer.setPadding(0, 0, 0, 0);
        } else {
            flContainer.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Returns false when the path does not exist or when building or checking the File throws, for
     * example a null path makes the File constructor throw NullPointerException.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Shows a bubble under the share button with web and app share choices. The popup and its
     * listeners are built only on first use, so the listeners read mShareFileInfoBean, which is
     * refreshed on every call, rather than the argument of the first call.
     */
    private void showShareVideoPopupWindow(final FileInfoBean fileInfoBean) {
        Activity activity = getActivity();
        if (activity == null)
            return;
        if (!fileIsExists(fileInfoBean.getPath())) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        // The popup is shown at the full display width measured here.
        WindowManager wm = getActivity().getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        mShareFileInfoBean = fileInfoBean;
        if (mShareItemBubblePopupWindow == null) {
            mShareItemBubblePopupWindow = new BCBubblePopupWindow(getContext());
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.picture_viewer_share_bubble_view,
                    mShareItemBubblePopupWindow.getBubbleLayout(), false);
            mShareItemBubblePopupWindow.setChildView(contentView);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mShareItemBubblePopupWindow.setBackgroundDrawable(dw);
            activity = getActivity();
            if (activity == null)
                return;

            View shareToWebButton = contentView.findViewById(R.id.picture_viewer_bubble_share_web_button);
            View shareToAppButton = contentView.findViewById(R.id.picture_viewer_bubble_share_app3_button);
            // The web button is hidden unless the client check passes; because the popup is
            // cached, this and the description text below are decided only once.
            if (!AppClient.getIsBralerexClient()) {
                shareToWebButton.setVisibility(View.GONE);
            }
            TextView desView = contentView.findViewById(R.id.tv_share_des);
            // The chosen format string takes the app name as its argument; which string is used
            // depends on isCaptureSalesOn when the popup is first built.
            desView.setText(String.format(Utility.getResString(
                    GlobalApplication.getInstance().isCaptureSalesOn() ?
                            com.mcu.bralerex.R.string.capture_video_share_description :
                            com.mcu.bralerex.R.string.capture_video_share_description_no_gift),
                    AppClient.getAppName()));
            shareToWebButton.setOnClickListener(clickedView -> {
                shareToWeb(mShareFileInfoBean);
                mShareItemBubblePopupWindow.dismiss();
            });
            shareToAppButton.setOnClickListener(clickedView -> {
                shareToOtherApp(mShareFileInfoBean);
                mShareItemBubblePopupWindow.dismiss();
            });
        }
        mShareItemBubblePopupWindow.show(mShareButton, Gravity.BOTTOM, width);
    }

    /**
     * Opens ShareVideoActivity with the file path under "SHARE_PATH" and a device model under
     * "model". A missing file or one that fails the quality check stops here with a toast.
     */
    private void shareToWeb(final FileInfoBean fileInfoBean) {
        if (!fileIsExists(fileInfoBean.getPath())) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        if (!Utility.isHighQuality(fileInfoBean.getPath())) {
            Utility.showToast(com.mcu.bralerex.R.string.capture_video_share_to_web_function_low_resolution, Toast.LENGTH_LONG);
            return;
        }
        Intent jumpDetailIntent = new Intent(getActivity(), ShareVideoActivity.class);
        jumpDetailIntent.putExtra("SHARE_PATH", fileInfoBean.getPath());
        // The database lookup uses the file path as the file id; when there is no record or no
        // device type, an empty string is sent, so the "model" extra is present either way.
        DBFileInfo dbFileInfo = DBManager.getInstance().getVideoFileInfoByFileId(fileInfoBean.getPath());
        if (dbFileInfo != null && !TextUtils.isEmpty(dbFileInfo.getDeviceType())) {
            jumpDetailIntent.putExtra("model", dbFileInfo.getDeviceType());
        } else {
            jumpDetailIntent.putExtra("model", "");
        }
        startActivity(jumpDetailIntent);
    }

    /**
     * Sends the file to another app through an ACTION_SEND chooser.
     */
    private void shareToOtherApp(final FileInfoBean fileInfoBean) {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        if (!fileIsExists(fileInfoBean.getPath())) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (fileInfoBean.getType() == 0) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        // The content URI comes from FileProvider, and the grant flags let the receiving app open
        // it through that URI.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, "com.mcu.bralerex.fileProvider", new File(fileInfoBean.getPath())));
        activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * Dismisses whichever popups are showing.
     */
    private void hideAllPopupWindow() {
        if (mShareItemBubblePopupWindow != null && mShareItemBubblePopupWindow.isShowing()) {
            mShareItemBubblePopupWindow.dismiss();
        }
        if (mMoreItemBubblePopupWindow != null && mMoreItemBubblePopupWindow.isShowing()) {
            mMoreItemBubblePopupWindow.dismiss();
        }
    }

    /**
     * Deleting starts at the dialog's yes button, which calls this method. It requests permission
     * with code 2, and on grant the bean deletes the current item, later reporting through
     * onDeleteSuccessfully or onDeleteFail. The grant callback is created once and reused, and the
     * same object is passed on in onRequestPermissionsResult.
     */
    public void requestStoragePermissionAndDelete() {
        if (mWritePermissionGrant == null)
            mWritePermissionGrant = new PermissionUtil.PermissionGrant() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    Log.d(this.getClass().getName(), "test (onPermissionGranted) --- ");
                    switch (requestCode) {
                        case 2:
                            // The item is read when permission is granted, not when the dialog was
                            // confirmed, so it is whichever page is on screen at that moment.
                            FileInfoBean fileInfoBean = mPictureViewerBean.getmFileInfoList().get(mViewPager.getCurrentItem());
                            if (fileInfoBean == null) {
                                return;
                            }
                            if (mPictureViewerBean != null) {
                                mPictureViewerBean.deleteWithPath(fileInfoBean);
                            }
                            break;
                    }
                }

                @Override
                public void onPermissionDenied(int requestCode, boolean isPermanentlyDenied) {
                    switch (requestCode) {
                        case 2:
                            // Only a permanent denial shows a toast; an ordinary denial is silent.
                            if (isPermanentlyDenied) {
                                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_capture_sdcard_unavailable);
                            }
                            break;
                    }
                }
            };
        PermissionUtil.requestPermission(this, 2, mWritePermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to PermissionUtil together with the same grant object that
        // the request used.
        PermissionUtil.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mWritePermissionGrant);
    }

    /**
     * Shows the more bubble with delete and open actions, built on first use and then reused. Its
     * listeners look up the current item at click time, so they still act on the right page after
     * paging.
     */
    private void showMorePopupButton() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        WindowManager wm = activity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        if (mMoreItemBubblePopupWindow == null) {
            mMoreItemBubblePopupWindow = new BCBubblePopupWindow(getContext());
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.picture_viewer_more_bubble_view,
                    mMoreItemBubblePopupWindow.getBubbleLayout(), false);
            mMoreItemBubblePopupWindow.setChildView(contentView);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mMoreItemBubblePopupWindow.setBackgroundDrawable(dw);
            activity = getActivity();
            if (activity == null)
                return;
            View deleteButton = contentView.findViewById(R.id.picture_viewer_bubble_delete_button);
            View shareButton = contentView.findViewById(R.id.picture_viewer_bubble_share_button);
            deleteButton.setOnClickListener(clickedView -> {
                showDeleteDialog();
                mMoreItemBubblePopupWindow.dismiss();
            });
            shareButton.setOnClickListener(clickedView -> {
                mMoreItemBubblePopupWindow.dismiss();
                FileInfoBean fileInfoBean = mPictureViewerBean.getmFileInfoList().get(mViewPager.getCurrentItem());
                if (fileInfoBean == null) {
                    return;
                }
                // Opens the file in an external viewer with a FileProvider content URI, using an
                // image MIME type for type 1 and a video type otherwise.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.mcu.bralerex.fileProvider", new File(fileInfoBean.getPath()));
                if (1 == fileInfoBean.getType()) {
                    intent.setDataAndType(contentUri, "image/*");
                } else {
                    intent.setDataAndType(contentUri, "video/*");
                }
                startActivity(intent);
            });
        }
        mMoreItemBubblePopupWindow.show(mMoreButton, Gravity.BOTTOM, width);
    }

    /**
     * Only the yes button goes on to the permission request and deletion, and touching outside
     * does not close the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog deleteDialog = new BCDialogBuilder(getContext())
                .setTitle(com.mcu.bralerex.R.string.common_view_delete_button)
                .setMessage(com.mcu.bralerex.R.string.common_whether_sure_delete_this_file)
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        requestStoragePermissionAndDelete();
                    }
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
    }

    /**
     * Creates a new adapter over the bean's list and jumps to the bean's first selected position.
     * It runs once the list is ready, either directly from onViewCreated or from onQueryComplete.
     */
    private void setViewPager() {
        mViewPagerAdapter = new PictureViewerViewPagerAdapter(mPictureViewerBean.getmFileInfoList(), this);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(mPictureViewerBean.getFirstSelectedPosition());
    }

    private void findViews(View view) {
        mViewPager = view.findViewById(R.id.picture_viewer_view_pager);
        mBackButton = view.findViewById(R.id.album_viewer_navigation_bar_left_button);
        mShareButton = view.findViewById(R.id.album_viewer_navigation_bar_share_button);
        mMoreButton = view.findViewById(R.id.album_viewer_navigation_bar_more_button);
        mNavigationBar = view.findViewById(R.id.top_navigation_bar);
        flContainer = view.findViewById(R.id.fl_container);
    }

    @Override
    public boolean onBackPressed() {
        // Navigates back first, then lets the base class supply the return value.
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Uses the position the adapter passes in rather than the pager's current item.
     */
    @Override
    public void goToVideoPlayerFragment(int position) {
        if (getActivity() == null)
            return;
        goToSubFragment(VideoViewerFragment.newInstance(mPictureViewerBean.getmFileInfoList().get(position)));
    }

    @Override
    public void onPhotoViewClicked(int position) {
        // Each tap on a photo toggles the navigation bar between visible and gone.
        if (mNavigationBar.getVisibility() == View.VISIBLE) {
            mNavigationBar.setVisibility(View.GONE);
        } else {
            mNavigationBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryComplete() {
        setViewPager();
    }

    /**
     * The album entry is removed first, while the current index still points at the deleted file.
     * Then the bean drops its selected item and the adapter rebuilds its pages. When nothing is
     * left, the viewer closes.
     */
    @Override
    public void onDeleteSuccessfully() {
        if (mAlbumBean != null) {
            mAlbumBean.deleteItem(mPictureViewerBean.getmFileInfoList().get(mViewPager.getCurrentItem()));
        }
        mPictureViewerBean.deleteSelectedItem();
        mViewPagerAdapter.notifyDataSetChanged();
        if (mPictureViewerBean.getmFileInfoList() == null || mPictureViewerBean.getmFileInfoList().size() == 0) {
            onBackPressed();
        }
    }

    @Override
    public void onDeleteFail() {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }

}
