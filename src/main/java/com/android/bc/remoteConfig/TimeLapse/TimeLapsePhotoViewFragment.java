/*
 * Shows the time-lapse JPEGs of one task and date in a swipeable pager, and lets the user share,
 * save to the album or delete the photo on screen. Pages run in reverse list order: pager item i
 * shows list entry (length - 1 - i), so with 10 files item 0 shows entry 9. On opening and on each
 * page selection, downloadCheck shows the save button if the original is already local, or hides
 * it and downloads the original to the cache first. A search queue for missing file info is handed
 * to the adapter. A confirmed device delete updates the task's list and then refreshes the pager
 * or leaves the screen.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.R;
import com.android.bc.album.photoview.PhotoViewPager;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.File;
import java.util.Calendar;

/**
 * Implements the page-change listener itself so onPageSelected can re-run downloadCheck for each
 * newly shown photo.
 */
public class TimeLapsePhotoViewFragment extends BCFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = TimeLapsePhotoViewFragment.class.getSimpleName();

    /**
     * Argument key for the pager item to open first, read back in getData.
     */
    private static final String SELECTED_FILE_INDEX = "SELECTED_FILE_INDEX";

    private PhotoViewPager mViewPager;
    private View mDeleteButton;
    private View mBackButton;
    private View mShareButton;
    private View mDownLoadButton;
    private View mTopNavigationLayout;
    private FrameLayout flContainer;

    private Channel mChannel;
    private TimelapseTask mCurrentTask;
    private int mCurrentPosition;
    private TLPhotoViewerViewPagerAdapter mViewPagerAdapter;

    private LoadingDialog mLoadDialog;
    private ICallbackDelegate mDeleteDelegate;
    private Calendar mCalendar;

    /**
     * Task and date go straight into fields, so only the start position is stored in the bundle.
     * getData later replaces the task with the channel's edit task whenever arguments exist.
     */
    public static TimeLapsePhotoViewFragment newInstance(TimelapseTask currentTask, Calendar currentCalendar,
                                                         int currentSelectPosition) {
        final TimeLapsePhotoViewFragment fragment = new TimeLapsePhotoViewFragment();
        fragment.mCurrentTask = currentTask;
        fragment.mCalendar = currentCalendar;
        Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_FILE_INDEX, currentSelectPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_photo_view_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        getData();
        initViews();
        initListener();
        downloadCheck();
    }

    /**
     * Without arguments it returns early, keeping the task from newInstance and leaving the start
     * position at 0.
     */
    private void getData() {
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mCurrentTask = mChannel.getTimelapse().getEditTimeLapseTask();
        // bundle.get returns Object; the cast unboxes the Integer stored by newInstance.
        mCurrentPosition = (int) bundle.get(SELECTED_FILE_INDEX);
    }

    private void initListener() {
        mBackButton.setOnClickListener(v -> {
            onBackPressed();
        });

        mShareButton.setOnClickListener(v -> {
            final BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList = getFileInfoList();
            if (fileInfoList == null) {
                Utility.showErrorTag();
                return;
            }

            // Converts the pager item to a reversed list index; an out-of-range index or null
            // entry falls through to the failure toast.
            int fileTotalSize = fileInfoList.length - 1;
            int position = fileTotalSize - mViewPager.getCurrentItem();
            BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo;
            if (position >= 0 && position <= fileTotalSize && (fileInfo = fileInfoList[position]) != null) {
                shareToOtherApp(fileInfo);
            } else {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }
        });

        // Copies the cached original into the album save path and asks the system to index it. The
        // button is visible only after downloadCheck or downloadPicture found the original or
        // finished fetching it.
        mDownLoadButton.setOnClickListener(view -> {
            final BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList = getFileInfoList();
            if (fileInfoList == null) {
                Utility.showErrorTag();
                return;
            }

            int fileTotalSize = fileInfoList.length - 1;
            int position = fileTotalSize - mViewPager.getCurrentItem();
            BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo;
            if (position >= 0 && position <= fileTotalSize && (fileInfo = fileInfoList[position]) != null) {
                // 保存图片到本地相册某某文件夹
                String fileCachePath = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo.original);
                String savePath = LocalFilesManager.getTimeLapsePictureSavePath(fileInfo.original);
                if (!Utility.copyFile(fileCachePath, savePath)) {
                    //保存失败
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                } else {
                    Utility.notifyFileSysUpdate(getContext(), savePath);
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.timelapse_video_saved_phone_success);
                }
            } else {
                //保存失败
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }

        });

        // Deletion runs only after the user confirms in a dialog; cancel does nothing.
        mDeleteButton.setOnClickListener(v -> {
            new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.common_view_delete_button)
                    .setMessage(com.mcu.bralerex.R.string.common_delete_file_check_dialog_msg)
                    .setConfirmColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6))
                    .setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button,
                            (dialog1, confirmId) -> {
                                deletePicture();
                            })
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .create()
                    .show();
        });
    }

    private int getFileTotalSize() {
        final BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList = getFileInfoList();
        return fileInfoList == null ? 0 : fileInfoList.length;
    }

    /**
     * Returns an empty array rather than null when the task or date is missing. The adapter gets
     * this as a method reference, so it reads the current list after a delete.
     */
    private BC_TIMELAPSE_FILE_PAIR_BEAN[] getFileInfoList() {
        return mCurrentTask != null && mCalendar != null ? mCurrentTask.getJPEGFileInfoList(mCalendar) : new BC_TIMELAPSE_FILE_PAIR_BEAN[0];
    }

    /**
     * If the entry reports its original as downloaded, the save button shows. Otherwise the button
     * stays hidden until downloadPicture finds or fetches the file.
     */
    private void downloadCheck() {
        if (checkOriginalDownload()) {
            mDownLoadButton.setVisibility(View.VISIBLE);
        } else {
            mDownLoadButton.setVisibility(View.INVISIBLE);
            downloadPicture();
        }
    }

    /**
     * Targets the entry under the current pager item. If the cache file already exists, it only
     * re-shows the button. Otherwise it asks the device (request code 2270) to download the
     * original into the cache path via the temp path. The button reappears on result code 0;
     * failures are only logged.
     */
    private void downloadPicture() {
        if (getContext() == null || mChannel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = mChannel.getDevice();//cmd设备对象
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList = getFileInfoList();
        if (fileInfoList == null) {
            Utility.showErrorTag();
            return;
        }
        int fileTotalSize = fileInfoList.length - 1;
        int position = fileTotalSize - mViewPager.getCurrentItem();
        BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo;
        if (position >= 0 && position <= fileTotalSize && (fileInfo = fileInfoList[position]) != null) {
            String downloadFileCachePathOriginal = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo.original);
            String downloadFileTempPathOriginal = LocalFilesManager.getTimeLapsePictureTempPath(fileInfo.original);
            if (new File(downloadFileCachePathOriginal).exists()) {
                Log.d(TAG, "downloadPicture: file already download");
                mDownLoadButton.setVisibility(View.VISIBLE);
                return;
            }
            BC_TIMELAPSE_FILE_PAIR_BEAN originalFileInfo = fileInfo;
            device.postAsync(() -> {
                return device.remoteDownloadTimeLapseFile(originalFileInfo.original, false, downloadFileCachePathOriginal, downloadFileTempPathOriginal);
            }, 2270, (result, resultCode, bundle) -> {
                if (resultCode != 0) {
                    Log.e(TAG, "resultCallback: " + resultCode);
                } else {
                    // 下载成功后，更新ui
                    mDownLoadButton.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Log.e(TAG, "downloadPicture: fileInfo is not exist");
        }
    }

    /**
     * Returns the entry's own downloaded-original flag. A null list, an out-of-range item or a
     * null entry gives false, which makes downloadCheck start a download.
     */
    private boolean checkOriginalDownload() {
        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList = getFileInfoList();
        if (fileInfoList == null) {
            return false;
        }
        int fileTotalSize = fileInfoList.length - 1;
        int position = fileTotalSize - mViewPager.getCurrentItem();
        BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo;
        if (position >= 0 && position <= fileTotalSize && (fileInfo = fileInfoList[position]) != null) {
            return fileInfo.hasDownloadOriginal();
        }
        return false;
    }

    private void deletePicture() {
        Context context = getContext();
        if (context == null) {
            Utility.showErrorTag();
            return;
        }
        if (mChannel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = mChannel.getDevice();//cmd设备对象
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList = getFileInfoList();
        if (fileInfoList == null) {
            Utility.showErrorTag();
            return;
        }
        int fileTotalSize = fileInfoList.length - 1;
        int position = fileTotalSize - mViewPager.getCurrentItem();

        // The range check is on the pager item: with an empty list the last index is -1, so item 0
        // shows the failure toast.
        if (mViewPager.getCurrentItem() > fileTotalSize) {
            BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo = fileInfoList[position];
        if (fileInfo == null) {
            BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }

        // A loading dialog covers the request (code 2275). The callback is kept in mDeleteDelegate
        // so onDestroy can unsubscribe it.
        mLoadDialog = new LoadingDialog(context);
        mLoadDialog.show();

        device.postAsync(() -> {
            return device.remoteDeleteTimeLapseFile(fileInfo, false);
        }, 2275, mDeleteDelegate = (result, resultCode, bundle) -> {
            if (resultCode != 0) {
                mLoadDialog.dismiss();
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            } else {
                Log.d(TAG, "successCallback: delete");
                mChannel.getTimelapse().onTimeLapseFileDelete(mCurrentTask, mCalendar, fileInfo);

                BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList1 = getFileInfoList();
                if (fileInfoList1 == null) {
                    Utility.showErrorTag();
                    return;
                }
                if (fileInfoList1.length == 0) {
                    if (mCurrentTask.hasFile()) {
                        //当前日期下没有Files 返回到上一级页面
                        backToMoreFragment(2);
                    } else {
                        //当前Task的所有日期下没有Files 返回到上一级页面
                        backToMoreFragment(3);
                    }
                }

                mViewPagerAdapter.notifyDataSetChanged();
                mLoadDialog.dismiss();
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_delete_succeeded);
            }
        });
    }

    /**
     * Shares the cached original through a content URI from the app's FileProvider; the grant
     * flags let the receiving app open it. If the cache file is gone, the failure toast shows
     * instead.
     */
    private void shareToOtherApp(@NonNull BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String filePath = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo.original);
        if (!fileIsExists(filePath)) {
            //文件不存在已被删除
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri data = FileProvider.getUriForFile(activity, "com.mcu.bralerex.fileProvider", new File(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, data);
        activity.startActivity(Intent.createChooser(intent, "Share to"));
    }


    //判断文件是否存在
    public boolean fileIsExists(String path) {
        // Any exception while building or checking the File, such as a null path, counts as not
        // existing.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private void findViews(View view) {
        mViewPager = (PhotoViewPager) view.findViewById(R.id.photo_viewer_view_pager);
        mTopNavigationLayout = view.findViewById(R.id.top_navigation_bar);
        mBackButton = view.findViewById(R.id.album_viewer_navigation_bar_left_button);
        mDownLoadButton = view.findViewById(R.id.download_button);
        mShareButton = view.findViewById(R.id.album_viewer_navigation_bar_share_button);
        mDeleteButton = view.findViewById(R.id.album_viewer_delete_button);
        flContainer = view.findViewById(R.id.fl_container);
    }

    private void initViews() {
        // Pads the container by the status-bar height. The adapter gets the list supplier, a tap
        // handler that toggles the top bar, and a search queue bound to this task, date and
        // channel.
        flContainer.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        TimeLapsePhotoSearchQueue timeLapsePhotoSearchQueue = new TimeLapsePhotoSearchQueue(mCurrentTask, mCalendar, mChannel);

        mViewPagerAdapter = new TLPhotoViewerViewPagerAdapter(this::getFileInfoList, position -> {
            if (mTopNavigationLayout.getVisibility() == View.VISIBLE) {
                mTopNavigationLayout.setVisibility(View.GONE);
            } else {
                mTopNavigationLayout.setVisibility(View.VISIBLE);
            }
        }, timeLapsePhotoSearchQueue);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(mCurrentPosition);
        //监听viewPager滑动事件,当滑动时文件加载进度
        mViewPager.addOnPageChangeListener(this);

        // Only devices granting admin permission keep the delete button.
        if (!mChannel.getDevice().getHasAdminPermission()) {
            mDeleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        hideSystemStatusBar();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        showSystemStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.removeOnPageChangeListener(this);
        CmdSubscriptionCenter.unsubscribe(mDeleteDelegate);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        downloadCheck();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
