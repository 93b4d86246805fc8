/*
 * Runs the remote storage page: it lists a device's disks or cards, shows a no-disk hint when the
 * list is empty, and lets the user format a disk. Data comes through an HddPresenterImpl bound to
 * this view. callGetDataOnEnterPage asks it for the storage config, and it answers through the
 * HddContract.View callbacks, which move onto the UI thread before refreshing. Formatting runs
 * initHddClick, then a confirm dialog, then initHddProcess, then presenter.initHdd, with the
 * outcome reported to onInitHddSuccess or onInitHddFailed. The disk list itself is read from
 * mSelGlobalDevice.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.player.GetSdCardSlotImageUrl;
import com.android.bc.remoteConfig.Contract.HddContract;
import com.android.bc.remoteConfig.Presenter.HddPresenterImpl;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class HDDFragment extends BaseRemoteLoadFragment implements HddContract.View{
    private static final String TAG = "HDDFragment";

    private ListView mListView = null;

    //Tips in case if there's not any disk
    private TextView mHddNoDiskText = null;
    private TextView mHddErrorTitleTv = null;

    private ImageView mHddTipsImageView = null;
    private TextView mBaseTipsTv = null;

    private RemoteDeviceHDDAdapter mHDDAdapter = null;

    /**
     * Built with this fragment as its view, so its callbacks target this instance;
     * removeCallbacksOnDestroy detaches them.
     */
    private HddContract.Presenter mPresenter = new HddPresenterImpl(this);

    /**
     * Decides where a successful format on an IPC device returns to: 1 level back from the player,
     * 2 otherwise.
     */
    private boolean mIsComeFromPlayer = false;

    /**
     * Kept so the confirm dialog can be dismissed when the app jumps to the player for an alarm.
     */
    private AlertDialog mInitDialog = null;

    public static HDDFragment newInstance(boolean isComeFromPlayer) {
        HDDFragment fragment = new HDDFragment();
        fragment.mIsComeFromPlayer = isComeFromPlayer;
        return fragment;
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if(hidden){
            mPresenter.setCanGetHddCmdState(false);
        }else{
            mPresenter.setCanGetHddCmdState(true);
        }
        return false;
    }

    @Override
    protected void findContainerChildViews() {
        mListView = getView().findViewById(R.id.hdd_listview);

        mHDDAdapter = new RemoteDeviceHDDAdapter(getContext());
        mHDDAdapter.setOnFormatClick(new RemoteDeviceHDDAdapter.OnFormatClick() {
            @Override
            public void onFormatClick(int index, View v) {
                initHddClick(index);
            }
        });
        mListView.setAdapter(mHDDAdapter);

        mHddNoDiskText = getView().findViewById(R.id.hdd_no_disk_text);
        mHddErrorTitleTv = getView().findViewById(R.id.hdd_error_title_tv);
        mHddTipsImageView = getView().findViewById(R.id.hdd_error_tip_dialog_image);
        mBaseTipsTv = getView().findViewById(R.id.base_tips_tv);

        // Logs entry to this page once, when the child views are bound.
        reportEvent("RemoteConfig    ", "enterHDDPage");
    }

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE);
        mPresenter.getHddCfg();
    }

    /**
     * Three outcomes. A missing device or list falls through to refresh the adapter. A non-empty
     * list hides the no-disk panel and shows the base-station tip only for base stations. An empty
     * list shows the panel and returns without refreshing the adapter. IPC devices get a slot
     * picture loaded asynchronously, which picks the with-picture or without-picture text.
     */
    @Override
    protected void refreshDataAndItems() {
        // Callbacks can arrive after the view is gone, so exit before looking up any views.
        if(getView() == null){
            return;
        }

        View noDiskContainer = getView().findViewById(R.id.hdd_no_disk_container);
        if(mSelGlobalDevice != null && mSelGlobalDevice.getHDDList() != null){
            if (mSelGlobalDevice.getHDDList().size()>0){
                noDiskContainer.setVisibility(View.GONE);
                mBaseTipsTv.setVisibility(mSelGlobalDevice.getIsBaseStationDevice() ? View.VISIBLE : View.GONE);
            }else{
                noDiskContainer.setVisibility(View.VISIBLE);
                // Devices other than IPC get text only; base stations get a tip formatted with a
                // drive name, others a generic hint.
                if (!mSelGlobalDevice.getIsIPCDevice()) {
                    mHddErrorTitleTv.setText(R.string.remote_playback_enter_not_mount);
                    mHddNoDiskText.setText(mSelGlobalDevice.getIsBaseStationDevice()
                            ? String.format(Utility.getResString(R.string.base_storage_page_no_hdd_tip), "Bralerex Drive")
                            : Utility.getResString(R.string.hdd_config_page_no_hdd_instruction_without_pic));
                } else {
                    ImageLoader.getInstance().loadImage(GetSdCardSlotImageUrl.getImageUrl(mSelGlobalDevice), GetSdCardSlotImageUrl.getImageOption(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // If the slot picture cannot be loaded, the picture is hidden and
                            // text-only SD card instructions are shown instead.
                            mHddTipsImageView.setVisibility(View.GONE);
                            mHddErrorTitleTv.setText(R.string.remote_playback_enter_not_mount_sdcard);
                            mHddNoDiskText.setText(R.string.hdd_config_page_no_sd_card_instruction_without_pic);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            mHddNoDiskText.setText(R.string.hdd_config_page_no_sd_card_instruction_with_pic);
                            mHddErrorTitleTv.setText(R.string.remote_playback_enter_not_mount_sdcard);
                            mHddTipsImageView.setVisibility(View.VISIBLE);
                            mHddTipsImageView.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
                return;
            }
        }
        mHDDAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        super.onWillGoToPlayerForAlarmLive();
        if (mInitDialog != null && mInitDialog.isShowing()){
            mInitDialog.dismiss();
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {

        mPresenter.removeCallback();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    /**
     * Builds the format confirmation. Type 1 from the presenter uses the HDD message; any other
     * type uses an SD card message, which for base stations includes the device name. Formatting
     * starts only from the dialog's OK button.
     */
    private void initHddClick(final int index){
        if (mSelGlobalDevice == null || mSelGlobalDevice.getHDDList() == null){
            Utility.showErrorTag();
            return;
        }
        int type = mPresenter.getStorageType(index);
        String showTips = type == 1 ? getResources().getString(R.string.hdd_config_page_make_sure_init_hdd)  : (mSelGlobalDevice.getIsBaseStationDevice() ?  String.format(getResources().getString(R.string.hdd_config_page_make_sure_init_sd_card_for_base), mSelGlobalDevice.getName()) : getResources().getString(R.string.hdd_config_page_make_sure_init_sd_card));
        mInitDialog = new BCDialogBuilder(getContext())
                .setTitle(R.string.common_Format)
                .setMessage(showTips)
                .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                    reportEvent("REMOTE_CONFIG", "remoteStorageFormat");
                    initHddProcess(index);
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, null).show();
    }

    private void initHddProcess(int index){
        if (mSelGlobalDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // Only admins may format; others see a failure message and no request is sent.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            showFailed(R.string.common_no_admin_permission_message);
            return;
        }
        mPresenter.initHdd(index);
        // Redraws rows right after the request is sent, before any result arrives.
        mHDDAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetHddInfoSuccess() {
        // The presenter may call back off the main thread, so view work is posted to the UI
        // thread.
        runOnUiThread(() -> {
            refreshDataAndItems();
            setLoadMode(LOAD_SUCCESS_MODE);
        });

    }

    @Override
    public void onGetHddInfoFailed() {
        runOnUiThread(() -> {
            refreshDataAndItems();
            setLoadMode(LOAD_SUCCESS_MODE);
        });
        setLoadMode(LOAD_FAIL_MODE);
    }

    @Override
    public void onInitHddSuccess() {

        runOnUiThread(() -> {
            showSuccessful(R.string.hdd_config_page_init_hdd_succeeded);
            // IPC devices leave the page after a format. Other devices drop the cached disk list
            // and re-query after 2000 ms, going back through the loading state.
            if (mSelGlobalDevice.getIsIPCDevice()) {
                if (mIsComeFromPlayer) {
                    backToMoreFragment(1);
                } else {
                    backToMoreFragment(2);
                }
            } else {
                mSelGlobalDevice.setHDDInfoList(null);
                mUIHandler.postDelayed(() -> callGetDataOnEnterPage(), 2000);
            }
        });
    }

    @Override
    public void onInitHddFailed() {

        runOnUiThread(() -> {
            showFailed(Utility.getResString(R.string.hdd_config_page_init_hdd_failed));
            mHDDAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_storage;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.hdd_fragment_content;
    }
}
