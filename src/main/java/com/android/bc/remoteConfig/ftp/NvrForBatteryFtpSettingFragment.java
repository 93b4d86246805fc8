/*
 * Shows and edits a device channel's FTP upload settings as one scrolling list of rows, with
 * powered-camera and battery-camera upload options in separate groups. Loading chains two device
 * requests, the FTP config and then the channel's encode config, and builds the rows only after
 * both, because the custom picture-size labels need the stream widths and heights. Row toggles,
 * text edits and taps arrive in onItemClick keyed by each row's constant and are written straight
 * into the FTP config bean, while selector rows open dialogs that update the bean, swap the row in
 * mData and call notifyDiff. Saving first asks every visible edit row to check its text and counts
 * the replies in onFilterInputResult; only when all pass is the config written and the FTP task
 * enabled. A test button sends the current, possibly unsaved, bean to the device and shows the
 * returned code.
 */
package com.android.bc.remoteConfig.ftp;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.EditItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.NormalSelectItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.cmdmanager.FtpCmdManager;
import com.android.bc.common.adapter.MyDiffAdapter;
import com.android.bc.common.listener.OnItemClickListener;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.component.BCSucceedDialogBuilder;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row list fragment; as the adapter's OnItemClickListener it receives every toggle, text change
 * and tap from the rows in onItemClick, where the integer constants below tell the rows apart.
 */
public class NvrForBatteryFtpSettingFragment extends BaseLoadingFragment
        implements OnItemClickListener {

    private static final String TAG = "NvrFtpSettingFragment";

    /*ftp*/
    public static final int SERVER_ADDRESS = 2;//server address
    /**
     * Each key constant is both the row's string id (through String.valueOf) and usually its sort
     * index; getRealIndex maps it back to a position in mData and onItemClick compares against it,
     * so two keys with one value would both be routed to the first matching branch.
     */
    public static final int SERVER_PORT = 3; //server port
    public static final int UPLOAD_DIR = 13; //upload directory

    /*login*/
    public static final int USERNAME = 6;
    public static final int PASSWORD = 7;
    private static final int ANONYMOUS = 5;

    /**
     * Powered and battery cameras get separate upload-type keys so onItemClick opens
     * buildUploadTypeDialog for one and buildBatteryUploadTypeDialog for the other, which write
     * the bean with the flag false and true respectively.
     */
    private static final int FILE_TYPE = 15;
    private static final int BATTERY_UPLOAD_FILE_TYPE = 32;

    /**
     * The battery interval row is added without a sort index, and this key has no branch in
     * onItemClick.
     */
    private static final int BATTERY_IMAGE_INTERVAL = 35;

    /**
     * Recreated on every loadItems call; getRealIndex on it is how the code finds where a keyed
     * row sits in mData, and the add helpers treat a negative result as the row being absent.
     */
    private MyDiffAdapter mMyDiffAdapter;
    /**
     * getItemList clears and refills this one list instead of allocating a new one, and later
     * edits replace, insert or remove entries in it directly before calling notifyDiff on the
     * adapter built from it.
     */
    private List<SortedItem> mData;

    /**
     * Mirrors whether the video max-size row reads Custom; set from the bean in refreshUI and
     * flipped only by the max-size dialog, it decides whether the custom size edit row exists and
     * whether any preset is marked selected.
     */
    private boolean isVideoMaxSizeCustom = false;
    /**
     * Set from the bean at load and flipped by the image resolution dialog; its value before and
     * after a pick decides whether the custom width and height rows are added or removed.
     */
    private boolean isImageRatioCustom = false;
    /**
     * True when the current picture interval is not one of the listed presets, as worked out by
     * isImageIntervalCustomInDefault; it chooses between the preset label and Custom and controls
     * the custom interval edit row.
     */
    private boolean isSelectPicIntervalCustom = false;
    /**
     * Number of edit rows still owing a check result during a save: filterInputItem counts up one
     * per row it asks, onFilterInputResult counts down one per reply, and applyConfig runs only
     * when it is back at zero.
     */
    private int filterInputItemCount = 0;

    private ToggleItem anonymousItem;

    /**
     * FTP config bean read from the device's common bean in refreshUI; every edit is written into
     * it, including its public origin fields, and it is what applyConfig and the test button send.
     * It stays null until loading finishes, which is why the save, test and click handlers return
     * early on null.
     */
    private BC_FTP_CFG_BEAN BCFtpConfigCopy;
    /**
     * Encode info of the channel, read after remoteGetStreamRatio succeeds and passed to
     * setImageResolutionText whenever a picture resolution is picked.
     */
    private BC_CHN_ENC_INFO_BEAN stream;//Get streaming config.
    /**
     * Bounds across the extend, main and sub streams, computed in requestItemsFromDevice; they
     * appear in the custom width and height labels and clamp those values in
     * addImageRatioWidAndHeiItem.
     */
    private int maxRatioWidth;
    private int minRatioWidth;
    private int maxRatioHeight;
    private int minRatioHeight;

    /**
     * Cleared by any failing check reply during a save and reset to true by each filterInputItem
     * pass.
     */
    private boolean isFilterAllSuccess = false;

    /*
      ftp-related features adaptation
     */
    boolean isSupportFtps;
    /**
     * Capability flags read once per load in refreshUI for mCmdChannelId; getItemList checks
     * isSupportFtps and getImageResolutionTextArray checks the sub stream and custom resolution
     * flags.
     */
    boolean isSupportFtpPicture;
    boolean isSupportFtpSubStream;
    boolean isSupportFtpExtension;
    boolean isSupportPictureSingleOverwrite;
    boolean isSupportPictureSwapOverwrite;
    boolean isSupportVideoSingleOverwrite;
    boolean isSupportVideoSwapOverwrite;
    boolean isSupportPictureResolutionCustom;

    private Device mDevice;
    private Channel mChannel;
    private FtpCmdManager ftpCmdManager;
    BCSelectDialog transModeDialog;
    BCSelectDialog subfolderDialog;
    /**
     * Holds the powered-camera postpone dialog built in buildVideoPostponeDialog;
     * refreshVideoPhone dismisses it after a pick.
     */
    private RemoteDialog batteryPostponeDialog;
    /**
     * Shared by the powered and battery upload type dialogs; each builder overwrites it before
     * showing.
     */
    BCSelectDialog fileTypeDialog;
    /**
     * Shared by the powered and battery resolution dialogs in the same way.
     */
    BCSelectDialog videoResolutionDialog;
    /**
     * Holds the battery postpone dialog built in buildBatteryVideoPostponeDialog;
     * refreshBatteryVideoPhone dismisses it.
     */
    RemoteDialog videoPostponeDialog;
    BCSelectDialog videoMaxSizeDialog;
    BCSelectDialog imageResolutionDialog;
    RemoteDialog imageIntervalDialog;

    private ToggleItem ftpsItem;

    /**
     * Shown by showTestDialog while the FTP test runs and dismissed by showAlterDialog when the
     * result arrives.
     */
    private LoadingDialog loadingDialog;

    /**
     * Focus sink: clearFocus and onBackPressed give it focus and then clear it, which takes focus
     * away from whichever edit row held it.
     */
    private View requestFocusView;
    private RecyclerView mRcy;
    private TextView testButton;

    /**
     * Key of the transmission mode selector row, which exists only when the config reports
     * transport mode support.
     */
    private static final int TRANS_MODE = 9;

    /*
    Ftps
     */
    private static final int FTPS = 11;

    /*
     FTP
     */
    private static final int GENERATE_SUBFOLDER = 14;
    /**
     * Battery postpone key; addBatteryDeviceList passes this constant itself as the row's sort
     * index.
     */
    private static final int BATTERY_DEVICE_POSTPONE = 34;

    /*
      Power supply device
     */
    private static final int POWER_DEVICE_TITLE = 17;
    private static final int VIDEO_RESOLUTION_RATIO = 18;
    private static final int VIDEO_POSTPONE = 19;
    private static final int VIDEO_SINGLE_MAX_SIZE = 20;
    public static final int VIDEO_SINGLE_CUSTOM = 21;
    private static final int IMAGE_RESOLUTION_RATIO = 26;
    public static final int IMAGE_CUSTOM_WIDTH = 27;
    public static final int IMAGE_CUSTOM_HEIGHT = 28;
    private static final int IMAGE_INTERVAL = 29;
    public static final int IMAGE_INTERVAL_CUSTOM = 30;

    /*
      Battery device
     */
    private static final int BATTERY_DEVICE_TITLE = 31;

    private static final int BATTERY_DEVICE_RESOLUTION = 33;
    /**
     * Key and sort index of the blank row appended after all battery rows.
     */
    private static final int BLANK_END = 36;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.remoteConfig_ftp_title);
    }

    /**
     * Runs before any data loads: binds the three views, takes the device and channel being edited
     * from GlobalAppManager, builds the FtpCmdManager used by applyConfig, and installs the
     * navigation bar's back and save handlers.
     */
    @Override
    public void initView(View contentView) {
        requestFocusView = getView().findViewById(com.android.bc.R.id.v_request_focus);
        mRcy = getView().findViewById(com.android.bc.R.id.rcy);
        testButton = getView().findViewById(com.android.bc.R.id.test_button);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        ftpCmdManager = new FtpCmdManager(mDevice, mChannel, mCmdChannelId);
        // Save handler: with no loaded config it only reports failure; otherwise the keyboard is
        // hidden and focus cleared before filterInputItem starts the per-row checks that end in
        // applyConfig.
        mNavigationBar.showEditMode(view -> onBackPressed(), view -> {
            if (BCFtpConfigCopy == null) {
                failed();
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                    0);
            clearFocus();
            filterInputItem();
        });
        // Orientation 1 is LinearLayoutManager.VERTICAL and the list is not reversed; the dialogs
        // below pass the same values.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        mRcy.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * The test button sends BCFtpConfigCopy as it stands, unsaved edits included and without
     * running the row checks, so a test can use values that have not gone through filterInputItem.
     */
    @Override
    public void initListener() {
        testButton.setOnClickListener(v -> {
            if (BCFtpConfigCopy == null) {
                BCLog.e(TAG, "initListener, click testButton: config is null");
                return;
            }
            showTestDialog();
            // The callback prefers a response code carried in the bundle under
            // FTP_TEST_RESPONSE_KEY and falls back to the command's result code; either goes to
            // showAlterDialog, which also closes the loading dialog opened just above.
            mDevice.postAsync(() -> mDevice.remoteSetFtpTest(BCFtpConfigCopy), 2134, (sender, result, bundle) -> {
                if (bundle != null && bundle.containsKey("FTP_TEST_RESPONSE_KEY")) {
                    final int resp = bundle.getInt("FTP_TEST_RESPONSE_KEY");
                    showAlterDialog(resp);
                } else {
                    showAlterDialog(result);
                }
            });
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loading starts here, once initView has bound the views and created the command manager.
        requestItemsFromDevice();
    }

    /**
     * Two-stage save run after every check passes: the config is written first, and only on
     * success is FTP switched on, through remoteSetFtpEnable when the device supports it or else
     * by setting isEnable on the channel's FTP task bean and sending that bean. Both navigation
     * buttons are disabled while the requests run so the save cannot start twice; a nonzero result
     * at either stage shows the error tag and calls failed to re-enable them, and full success
     * closes the screen.
     */
    private void applyConfig() {
        mNavigationBar.showProgress();
        mNavigationBar.setRightTextViewEnable(false);
        mNavigationBar.setLeftTextViewEnable(false);
        ICallbackDelegate resultCallback = (sender, result, bundle) -> {
            if (result != 0) {
                Utility.showErrorTag();
                failed();
                return;
            }
            ICallbackDelegate ftpTaskEnable = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object sender1, int result1, Bundle bundle1) {
                    if (result1 != 0) {
                        Utility.showErrorTag();
                        failed();
                        return;
                    }
                    backToLastFragment();
                }
            };
            if (mDevice.isSupportFtpEnable()) {
                ftpCmdManager.remoteSetFtpEnable(ftpTaskEnable, true);
            } else {
                final BC_FTP_TASK_BEAN ftpTask = mChannel.getChannelBean().getFtpTask();
                ftpTask.setIsEnable(true);
                ftpCmdManager.remoteSetFtpTask(ftpTaskEnable, ftpTask);
            }
        };

        ftpCmdManager.remoteSetFtpCfg(resultCallback, BCFtpConfigCopy);
    }

    /**
     * Undoes what applyConfig does on entry, re-enabling both navigation buttons and stopping the
     * progress indicator, then toasts a generic failure; initView's save handler also calls it
     * when no config has loaded.
     */
    private void failed() {
        mNavigationBar.setRightTextViewEnable(true);
        mNavigationBar.setLeftTextViewEnable(true);
        mNavigationBar.stopProgress();
        Utility.showToast(Utility.getResString(R.string.common_operate_failed));
    }

    /**
     * Chains the two loads: the FTP config request must succeed before the encode config is
     * requested, and refreshUI runs only after both. A nonzero result at either step is logged and
     * shows the failed state; the save text hidden here is shown again by stopLoading.
     */
    private void requestItemsFromDevice() {
        mNavigationBar.showRightTextOnly(false);
        mLoadDataView.setLoading();
        mDevice.postAsync(() -> mDevice.remoteGetFtpConfig(mCmdChannelId), 2064, (sender, result, bundle) -> {
            if (result != 0) {
                BCLog.e(TAG, "remoteGetFtpConfig: " + result);
                loadFailed();
                return;
            }
            remoteGetStreamRatio((sender1, result1, bundle1) -> {
                if (result1 != 0) {
                    BCLog.e(TAG, "remoteGetStreamRatio: " + result1);
                    loadFailed();
                    return;
                }
                stream = mChannel.getChannelBean().getEncInfo();
                // Widths and heights are reduced separately, so the bounds may come from different
                // streams; for example extend 896x512, main 2560x1440 and sub 640x360 give widths
                // 640 to 2560 and heights 360 to 1440.
                maxRatioWidth = Math.max(Math.max(stream.extendStream.iWidth(), stream.mainStream.iWidth()), stream.subStream.iWidth());
                minRatioWidth = Math.min(Math.min(stream.extendStream.iWidth(), stream.mainStream.iWidth()), stream.subStream.iWidth());
                maxRatioHeight = Math.max(Math.max(stream.extendStream.iHeight(), stream.mainStream.iHeight()), stream.subStream.iHeight());
                minRatioHeight = Math.min(Math.min(stream.extendStream.iHeight(), stream.mainStream.iHeight()), stream.subStream.iHeight());

                refreshUI();
            });
        });
    }

    /**
     * Reads the freshly loaded bean and the device's per-channel FTP capabilities into fields,
     * then leaves the loading state and builds the list; it depends on the stream bounds already
     * set by requestItemsFromDevice.
     */
    private void refreshUI() {

        BCFtpConfigCopy = mDevice.getCommonBean().getFtpConfig(mCmdChannelId);
        isVideoMaxSizeCustom = BCFtpConfigCopy.isVideoMaxSizeCustom();
        isImageRatioCustom = BCFtpConfigCopy.isImageResolutionCustom();
        isSelectPicIntervalCustom = isImageIntervalCustomInDefault();
        isSupportFtps = mDevice.getIsSupportFTPs(mCmdChannelId);
        isSupportFtpPicture = mDevice.getIsSupportFTPPicture(mCmdChannelId);
        isSupportFtpSubStream = mDevice.getIsSupportFTPSubStream(mCmdChannelId);
        isSupportFtpExtension = mDevice.getIsSupportFTPExtension(mCmdChannelId);
        isSupportPictureSingleOverwrite = mDevice.getIsSupportFTPPictureSingleOverwritePolicy(mCmdChannelId);
        isSupportPictureSwapOverwrite = mDevice.getIsSupportFTPPictureSwapOverwritePolicy(mCmdChannelId);
        isSupportVideoSingleOverwrite = mDevice.getIsSupportFTPVideoSingleOverwritePolicy(mCmdChannelId);
        isSupportVideoSwapOverwrite = mDevice.getIsSupportFTPVideoSwapOverwritePolicy(mCmdChannelId);
        isSupportPictureResolutionCustom = mDevice.getIsSupportFTPPictureResolutionCustom(mCmdChannelId);

        stopLoading();
        loadItems();

    }

    /**
     * Returns false as soon as the bean's picture interval equals one of the first
     * getPicIntervalListSize presets, the loop also stopping at the array length, and true
     * otherwise. With presets {5, 10, 30} and size 3, an interval of 15 gives true and 10 gives
     * false; a size of 0 always gives true.
     */
    private boolean isImageIntervalCustomInDefault() {
        for (int i = 0; i < BCFtpConfigCopy.getPicIntervalList().length && i < BCFtpConfigCopy.getPicIntervalListSize(); i++) {
            if (BCFtpConfigCopy.getPicInterval() == BCFtpConfigCopy.getPicIntervalList()[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the channel for its encode config; the caller reads the outcome from the channel bean's
     * encode info rather than from the callback.
     */
    public void remoteGetStreamRatio(ICallbackDelegate resultCallback) {
        mChannel.postAsync(() -> mChannel.remoteGetEncodeConfig(), 2019, resultCallback);
    }

    @Override
    public void loadFailed() {
        // Wrapped in runOnUiThread because it is reached from the postAsync callbacks in
        // requestItemsFromDevice.
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(R.string.common_load_failed));
    }

    /**
     * Besides the base behaviour, restores the save text that requestItemsFromDevice hid; it too
     * runs through runOnUiThread because refreshUI calls it from a device callback.
     */
    @Override
    public void stopLoading() {
        runOnUiThread(() -> {
            super.stopLoading();
            mNavigationBar.showRightTextOnly(true);
        });
    }

    /**
     * Rebuilds everything: a fresh item list and a fresh adapter are installed each time, which is
     * how the upload type dialogs refresh whole sections at once. Nothing happens before the
     * device and config are available.
     */
    private void loadItems() {
        if (mDevice == null) {
            return;
        }
        if (BCFtpConfigCopy == null) {
            return;
        }

        List<SortedItem> itemList = getItemList();
        mMyDiffAdapter = new MyDiffAdapter(itemList);
        mMyDiffAdapter.setBottomLineFill(mData);
        mMyDiffAdapter.setOnItemListener(this);
        mRcy.setAdapter(mMyDiffAdapter);
        setLinearOnClickListener(mData);
    }

    /**
     * Builds the rows in display order: server group, login, optional transport mode and FTPS,
     * remote directory and subfolder rule, then the powered group and the battery group. Most rows
     * take their key constant as sort index, so the adapter, getRealIndex and onItemClick agree on
     * the keys.
     */
    private List<SortedItem> getItemList() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        /*
        FTP server
         */
        final GroupTitleItem groupTitleItem = new GroupTitleItem(Utility.getResString(R.string.ftp_upload_settings_page_ftp_server));
        mData.add(groupTitleItem.setSortIndex(1));
        EditItem serverAddressItem = new EditItem(String.valueOf(SERVER_ADDRESS),
                Utility.getResString(R.string.common_server_address), false,
                true, Utility.getResString(R.string.common_input));
        serverAddressItem.setInputText(BCFtpConfigCopy.cServer());
        mData.add(serverAddressItem.setSortIndex(2));
        EditItem serverPortItem = new EditItem(String.valueOf(SERVER_PORT),
                Utility.getResString(R.string.common_port), false,
                true, Utility.getResString(R.string.common_input));
        // A port of -1 is shown as an empty field; onItemClick writes -1 back when the text is not
        // a number, so an empty field and -1 map onto each other.
        if (BCFtpConfigCopy.origin.iPort == -1) {
            serverPortItem.setInputText("");
        } else {
            serverPortItem.setInputText(String.valueOf(BCFtpConfigCopy.origin.iPort));
        }
        mData.add(serverPortItem.setSortIndex(3));
        mData.add(new BlankItem().setSortIndex(4));
        /*
        login
         */
        boolean isAnonymousOn = BCFtpConfigCopy.bAnonymous();
        // With anonymous login on, the username and password rows are left out here; onItemClick
        // adds or removes them later as the toggle changes.
        anonymousItem = new ToggleItem(String.valueOf(ANONYMOUS), Utility.getResString(R.string.ftp_upload_settings_page_anonymous), isAnonymousOn, isAnonymousOn);
        mData.add(anonymousItem.setSortIndex(5));

        if (!isAnonymousOn) {
            EditItem usernameItem = new EditItem(String.valueOf(USERNAME),
                    Utility.getResString(R.string.common_username_description), false,
                    true, Utility.getResString(R.string.common_input));
            usernameItem.setInputText(BCFtpConfigCopy.cUsername());
            // Caps username input at the length the config reports.
            usernameItem.setMaxUsernameLength(BCFtpConfigCopy.getUsernameMaxLength());
            EditItem passwordItem = new EditItem(String.valueOf(PASSWORD),
                    Utility.getResString(R.string.common_password_password_description),
                    false, Utility.getResString(R.string.common_input), true);
            passwordItem.setInputText(BCFtpConfigCopy.cPassword());
            mData.add(usernameItem.setSortIndex(6));
            mData.add(passwordItem.setSortIndex(7));
        }
        mData.add(new BlankItem().setSortIndex(8));
        /*
        more setting
         */
        if (BCFtpConfigCopy.origin.iSupportTransportMode > 0) {
            final RemoteSubItem remoteSubItem = new RemoteSubItem(false,
                    String.valueOf(TRANS_MODE),
                    Utility.getResString(R.string.ftp_upload_settings_page_transmission_type),
                    BCFtpConfigCopy.getTransModeText());
            mData.add(remoteSubItem.setSortIndex(9));
            mData.add(new BlankItem().setSortIndex(10));
        }

        // The FTPS toggle starts from iOnlyFtps and is added only when the channel supports FTPS.
        if(isSupportFtps){
            boolean iOnlyFtps = BCFtpConfigCopy.iOnlyFtps();
            ftpsItem = new ToggleItem(String.valueOf(FTPS), Utility.getResString(R.string.common_ftps_title), iOnlyFtps, false,
                    Utility.getResString(R.string.common_ftps_des));
            mData.add(ftpsItem.setSortIndex(11));
            mData.add(new BlankItem().setSortIndex(12));
        }

        // The remote directory row is always present, so filterInputItem always includes it in the
        // checks.
        EditItem uploadDirItem = new EditItem(String.valueOf(UPLOAD_DIR),
                Utility.getResString(R.string.ftp_remote_directory_title), false,
                false, Utility.getResString(R.string.common_input));
        uploadDirItem.setInputText(BCFtpConfigCopy.cRemotedir());
        mData.add(uploadDirItem.setSortIndex(13));

        // The subfolder rule row appears with either auto-directory capability;
        // buildSubfolderDialog tests the same condition again.
        if (mDevice.getIsSupportFTPAutoDir(mCmdChannelId)
                || mDevice.getIsSupportFTPAdvancedAutoDir(mCmdChannelId)) {
            RemoteSubItem generateSubfolder = new RemoteSubItem(false,
                    String.valueOf(GENERATE_SUBFOLDER),
                    Utility.getResString(R.string.ftp_generate_subfolder_rule),
                    BCFtpConfigCopy.getSubFolderTypeText());
            mData.add(generateSubfolder.setSortIndex(14));
        }

         final GroupTitleItem powerSupplyDeviceItem = new GroupTitleItem(String.valueOf(POWER_DEVICE_TITLE), Utility.getResString(R.string.str_channel_power_supply));
        mData.add(powerSupplyDeviceItem.setSortIndex(17));
        addPowerDeviceList();

        final GroupTitleItem batteryDeviceTitleItem = new GroupTitleItem(String.valueOf(BATTERY_DEVICE_TITLE), Utility.getResString(R.string.str_channel_battery_supply));
        mData.add(batteryDeviceTitleItem.setSortIndex(17));

        addBatteryDeviceList();

        mData.add(new BlankItem().setSortIndex(BLANK_END));

        // The test button is shown only for NVR devices.
        if (!mDevice.getIsNVRDevice()) {
            testButton.setVisibility(View.GONE);
        } else {
            testButton.setVisibility(View.VISIBLE);
        }

        return mData;
    }

    /**
     * Adds the powered camera rows, gated by iStreamType: the video rows need a value other than 3
     * and the picture rows need 3 or less, so 3 shows picture rows only, a value above 3 shows
     * video rows only and a value below 3 shows both.
     */
    private void addPowerDeviceList(){

        final RemoteSubItem remoteSubItemFileType = new RemoteSubItem(false,
                String.valueOf(FILE_TYPE),
                Utility.getResString(R.string.common_upload),
                BCFtpConfigCopy.getNewUploadTypeText(false));
        mData.add(remoteSubItemFileType.setSortIndex(15));

        if (BCFtpConfigCopy.origin.iStreamType != 3) {
            RemoteSubItem videoRatio = new RemoteSubItem(false,
                    String.valueOf(VIDEO_RESOLUTION_RATIO),
                    Utility.getResString(R.string.common_Resolution),
                    BCFtpConfigCopy.getVideoResolutionText(false));
            mData.add(videoRatio.setSortIndex(18));
            if(BCFtpConfigCopy.iSupportVideoDelay()){
                if (!BCFtpConfigCopy.isSupportPicInterval()) {
                    int[] videoDelayList = BCFtpConfigCopy.getVideoDelayList();
                    // When the config has video delay but no picture interval, a delay below the
                    // first preset is raised to it, so with presets starting at 10 a stored 0
                    // becomes 10 in the bean and is saved that way. Element 0 is read, so the
                    // delay list must not be empty here.
                    if (BCFtpConfigCopy.origin.iVideoDelay < videoDelayList[0]) {
                        BCFtpConfigCopy.origin.iVideoDelay = videoDelayList[0];
                    }
                }
                RemoteSubItem videoPostpone = new RemoteSubItem(false,
                        String.valueOf(VIDEO_POSTPONE),
                        Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone),
                        BCFtpConfigCopy.getVideoPostponeText());
                mData.add(videoPostpone.setSortIndex(19));
            }

            // A file length of -1 or less hides the max-size rows altogether; otherwise the row
            // shows Custom or the stored size.
            if (BCFtpConfigCopy.origin.iwFilelen > -1) {
                RemoteSubItem videoFileMaxSize = new RemoteSubItem(false,
                        String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                        Utility.getResString(R.string.ftp_video_file_max_size),
                        isVideoMaxSizeCustom
                                ? Utility.getResString(R.string.common_view_custom)
                                : String.valueOf(BCFtpConfigCopy.origin.iwFilelen));
                mData.add(videoFileMaxSize.setSortIndex(20));

                if (isVideoMaxSizeCustom) {
                    // The 10 ~ 1024 text is only the hint; onItemClick parses this row's value
                    // without a range check.
                    EditItem videoFileMaxSizeCustom = new EditItem(String.valueOf(VIDEO_SINGLE_CUSTOM),
                            Utility.getResString(R.string.common_view_custom), false, true,
                            "10 ~ 1024");
                    videoFileMaxSizeCustom.setInputText(String.valueOf(BCFtpConfigCopy.origin.iwFilelen));
                    mData.add(videoFileMaxSizeCustom.setSortIndex(21));
                }
            }
        }

        if (BCFtpConfigCopy.origin.iStreamType <= 3) {
            // The picture resolution row needs device support; the custom width and height rows
            // below follow the bean's isImageResolutionCustom rather than the isImageRatioCustom
            // field.
            if (mDevice.getIsSupportFtpPictureResolution(mCmdChannelId)) {
                final RemoteSubItem picRatio = new RemoteSubItem(false,
                        String.valueOf(IMAGE_RESOLUTION_RATIO),
                        Utility.getResString(R.string.common_Resolution),
                        BCFtpConfigCopy.getImageResolutionText());
                mData.add(picRatio.setSortIndex(26));

                if (BCFtpConfigCopy.isImageResolutionCustom()) {
                    // The label carries the allowed range, for example the bounds traced in
                    // requestItemsFromDevice give Width(640-2560), and -1 shows as an empty field
                    // because onItemClick stores -1 for unparsable text.
                    EditItem picRatioWidth = new EditItem(String.valueOf(IMAGE_CUSTOM_WIDTH),
                            Utility.getResString(R.string.common_width) + "(" + minRatioWidth + "-" + maxRatioWidth + ")",
                            false, true,
                            Utility.getResString(R.string.common_input));
                    if (BCFtpConfigCopy.origin.iPicWidth == -1) {
                        picRatioWidth.setInputText("");
                    } else {
                        picRatioWidth.setInputText(String.valueOf(BCFtpConfigCopy.origin.iPicWidth));
                    }
                    mData.add(picRatioWidth.setSortIndex(27));

                    EditItem picRatioHeight = new EditItem(String.valueOf(IMAGE_CUSTOM_HEIGHT),
                            Utility.getResString(R.string.common_height) + "(" + minRatioHeight + "-" + maxRatioHeight + ")",
                            false, true,
                            Utility.getResString(R.string.common_input));
                    if (BCFtpConfigCopy.origin.iPicHeight == -1) {
                        picRatioHeight.setInputText("");
                    } else {
                        picRatioHeight.setInputText(String.valueOf(BCFtpConfigCopy.origin.iPicHeight));
                    }
                    mData.add(picRatioHeight.setSortIndex(28));
                }
            }

            // A picture interval of -1 or below hides the interval rows.
            if (BCFtpConfigCopy.origin.iPicInterval > -1) {
                String defaultPicIntervalString;
                if (isSelectPicIntervalCustom) {
                    defaultPicIntervalString = getString(R.string.common_view_custom);
                } else {
                    defaultPicIntervalString = BCFtpConfigCopy.getPicIntervalText(BCFtpConfigCopy.origin.iPicInterval);
                }

                String explain = "";
                // The explanatory note is attached only for intervals of 5 or less and is blanked
                // when the custom entry is selected.
                if (BCFtpConfigCopy.origin.iPicInterval <= 5) {
                    explain = Utility.getResString(R.string.ftp_image_interval_des);
                }
                RemoteSubItem remotePlan = new RemoteSubItem(false, String.valueOf(IMAGE_INTERVAL),
                        Utility.getResString(R.string.common_Interval),
                        defaultPicIntervalString)
                        .setExplain(isSelectPicIntervalCustom ? "" : explain);
                mData.add(remotePlan.setSortIndex(29));

                if (isSelectPicIntervalCustom) {
                    // The custom interval row starts from the raw stored interval; its hint text
                    // is not checked here.
                    EditItem customIntervalItem = new EditItem(String.valueOf(
                            IMAGE_INTERVAL_CUSTOM),
                            Utility.getResString(R.string.common_view_custom), false,
                            true, "2 ~ 1800");
                    customIntervalItem.setInputText(String.valueOf(BCFtpConfigCopy.origin.iPicInterval));
                    mData.add(customIntervalItem.setSortIndex(30));

                }
            }
        }

    }

    /**
     * Battery camera rows follow the same scheme as the powered ones but use iBatteryStreamType,
     * the battery upload type and the battery postpone value. The picture part adds a fixed
     * interval row and a description row instead of an editable interval.
     */
    private void addBatteryDeviceList() {
        final RemoteSubItem remoteSubItemFileType = new RemoteSubItem(false,
                String.valueOf(BATTERY_UPLOAD_FILE_TYPE),
                Utility.getResString(R.string.common_upload),
                BCFtpConfigCopy.getNewUploadTypeText(true));
        mData.add(remoteSubItemFileType.setSortIndex(32));

        if (BCFtpConfigCopy.origin.iBatteryStreamType != 3) {
            RemoteSubItem videoRatio = new RemoteSubItem(false,
                    String.valueOf(BATTERY_DEVICE_RESOLUTION),
                    Utility.getResString(R.string.common_Resolution),
                    BCFtpConfigCopy.getVideoResolutionText(true));
            mData.add(videoRatio.setSortIndex(33));

            if(BCFtpConfigCopy.iSupportVideoDelay()){
                // Same clamp as in the powered section, applied to iVideoDelay and with the same
                // non-empty list requirement.
                if (!BCFtpConfigCopy.isSupportPicInterval()) {
                    int[] videoDelayList = BCFtpConfigCopy.getVideoDelayList();
                    if (BCFtpConfigCopy.origin.iVideoDelay < videoDelayList[0]) {
                        BCFtpConfigCopy.origin.iVideoDelay = videoDelayList[0];
                    }
                }

                RemoteSubItem videoPostpone = new RemoteSubItem(false,
                        String.valueOf(BATTERY_DEVICE_POSTPONE),
                        Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone),
                        BCFtpConfigCopy.getBatteryVideoPostponeText());
                mData.add(videoPostpone.setSortIndex(BATTERY_DEVICE_POSTPONE));
            }
        }

        if (BCFtpConfigCopy.origin.iBatteryStreamType <= 3) {
            RemoteSubItem batteryFileTime = new RemoteSubItem(false,
                    String.valueOf(BATTERY_IMAGE_INTERVAL),
                    Utility.getResString(R.string.common_Interval),
                    Utility.getResString(R.string.common_battery_device_inherent_interval), true);
            mData.add(batteryFileTime);
            FTPImageIntervalDescriptionItem FTPImageIntervalDescriptionItem =
                    new FTPImageIntervalDescriptionItem();
            // The learn-more tap opens a web view fragment; its title and page are set after
            // goToSubFragment has been called with it.
            FTPImageIntervalDescriptionItem.setClickLearnMoreListener(() -> {
                BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
                goToSubFragment(baseWebViewFragment);
                baseWebViewFragment.setWebViewTitle(Utility.getResString(R.string.common_Interval));
                baseWebViewFragment.loadWebViewWithURL("https://support.vendor.example/hc/en-us/articles/fixed-interval-battery-camera/?utm_source=app&utm_medium=mobile");
            });
            mData.add(FTPImageIntervalDescriptionItem);
        }
    }

    /**
     * Single entry point for row events. Edit rows deliver their text in the bundle under TEXT and
     * it is written into the bean at once; toggles use isOn; selector rows clear focus and open a
     * dialog. Events before the config has loaded are ignored.
     */
    @Override
    public void onItemClick(int sortedIndex, boolean isOn, Bundle bundle) {
        if (BCFtpConfigCopy == null) {
            return;
        }
        Log.d(TAG, "onItemClick: sortedIndex = " + sortedIndex);

        if (SERVER_ADDRESS == sortedIndex) {
            //server address
            BCFtpConfigCopy.cServer((String) bundle.get("TEXT"));
        } else if (SERVER_PORT == sortedIndex) {
            //server port
            final String port = (String) bundle.get("TEXT");
            // Unparsable or empty text, say "21a" or "", stores -1, which getItemList shows as an
            // empty field.
            try {
                BCFtpConfigCopy.origin.iPort = Integer.parseInt(port);
            } catch (NumberFormatException exception) {
                BCFtpConfigCopy.origin.iPort = -1;
            }
        } else if (ANONYMOUS == sortedIndex) {
            //Anonymous login: hide username and password when on, show them when off
            BCFtpConfigCopy.bAnonymous(isOn);

            // Focus is cleared before the login rows are removed so none of the removed rows keeps
            // focus; the anonymous row's bottom line is recalculated afterwards.
            if (isOn) {
                clearFocus();
                removeUserAndPassWord();
            } else {
                addUserAndPassWord();
            }
            mMyDiffAdapter.setBottomLineFill(mData, ANONYMOUS);
        } else if (USERNAME == sortedIndex && mMyDiffAdapter.getRealIndex(USERNAME) > 0) {

            // Username and password text is accepted only while that row is in the list (index
            // above 0), so a change reported after anonymous login removed the row does not reach
            // the bean.
            BCFtpConfigCopy.cUsername((String) bundle.get("TEXT"));
        } else if (PASSWORD == sortedIndex && mMyDiffAdapter.getRealIndex(PASSWORD) > 0
        ) {
            //password
            BCFtpConfigCopy.cPassword((String) bundle.get("TEXT"));
        } else if (TRANS_MODE == sortedIndex) {
            clearFocus();
            //Transmission mode
            buildTransModeDialog();
        } else if (FTPS == sortedIndex) {

            // The FTPS toggle state goes straight into the bean.
            BCFtpConfigCopy.iOnlyFtps(isOn);

        }  else if (UPLOAD_DIR == sortedIndex) {
            //Upload directory
            BCFtpConfigCopy.cRemotedir((String) bundle.get("TEXT"));
        } else if (GENERATE_SUBFOLDER == sortedIndex) {
            clearFocus();
            //Subfolder rule
            buildSubfolderDialog();
        } else if (FILE_TYPE == sortedIndex) {
            clearFocus();
            /*choose from the uploading file*/
            buildUploadTypeDialog();
        } else if (VIDEO_RESOLUTION_RATIO == sortedIndex) {
            clearFocus();
            //resolution
            buildVideoRatioDialog();
        } else if (VIDEO_POSTPONE == sortedIndex) {
            clearFocus();
            //delay
            buildVideoPostponeDialog();
        } else if (VIDEO_SINGLE_MAX_SIZE == sortedIndex) {
            //Video file max size
            clearFocus();
            buildVideoMaxSizeDialog();

        } else if (VIDEO_SINGLE_CUSTOM == sortedIndex) {
            // Custom max size text; anything unparsable stores -1, which hides the max-size rows
            // the next time the list is rebuilt.
            final String picWidth = (String) bundle.get("TEXT");
            //Custom video file max size
            try {
                BCFtpConfigCopy.origin.iwFilelen = Integer.parseInt(picWidth);
            } catch (NumberFormatException e) {
                BCFtpConfigCopy.origin.iwFilelen = -1;
            }
        } else if (IMAGE_RESOLUTION_RATIO == sortedIndex) {
            //Resolution
            clearFocus();
            buildImageRatioDialog();
        } else if (IMAGE_CUSTOM_WIDTH == sortedIndex) {
            //Image Resolution Width Custom, rounded down to a multiple of 8
            final String picWidth = (String) bundle.get("TEXT");
            try {
                // Integer division truncates, so 1925 becomes 1920 and 7 becomes 0; unparsable
                // text stores -1, shown later as an empty field.
                BCFtpConfigCopy.origin.iPicWidth = Integer.parseInt(picWidth) / 8 * 8;
            } catch (NumberFormatException e) {
                BCFtpConfigCopy.origin.iPicWidth = -1;
            }

        } else if (IMAGE_CUSTOM_HEIGHT == sortedIndex) {
            //Image Resolution Height Custom, rounded down to a multiple of 8
            final String picHeight = (String) bundle.get("TEXT");
            try {
                // Same rounding for the height, so 1083 becomes 1080.
                BCFtpConfigCopy.origin.iPicHeight = Integer.parseInt(picHeight) / 8 * 8;
            } catch (NumberFormatException e) {
                BCFtpConfigCopy.origin.iPicHeight = -1;
            }
        } else if (IMAGE_INTERVAL == sortedIndex) {
            //image interval
            clearFocus();
            buildImageIntervalDialog();
        } else if (IMAGE_INTERVAL_CUSTOM == sortedIndex) {
            //custom image interval
            final String customInterval = (String) bundle.get("TEXT");
            // Where the config supports a picture interval the custom value goes to iPicInterval
            // and a parse failure stores -2; otherwise it goes to iVideoDelay and a failure stores
            // -1.
            if (BCFtpConfigCopy.isSupportPicInterval()) {
                try {
                    BCFtpConfigCopy.origin.iPicInterval = Integer.parseInt(customInterval);
                } catch (NumberFormatException e) {
                    BCFtpConfigCopy.origin.iPicInterval = -2;
                }
            } else {
                try {
                    BCFtpConfigCopy.origin.iVideoDelay = Integer.parseInt(customInterval);
                } catch (NumberFormatException e) {
                    BCFtpConfigCopy.origin.iVideoDelay = -1;
                }
            }

        } else if (BATTERY_UPLOAD_FILE_TYPE == sortedIndex) {
            /*choose from the uploading file*/
            clearFocus();
            buildBatteryUploadTypeDialog();
        } else if (BATTERY_DEVICE_RESOLUTION == sortedIndex) {
            clearFocus();
            buildBatteryVideoRatioDialog();
        } else if (BATTERY_DEVICE_POSTPONE == sortedIndex) {
            clearFocus();
            buildBatteryVideoPostponeDialog();
        }
    }

    /**
     * Restores the login rows below the anonymous toggle. The anonymous row is replaced by a clone
     * with its bottom line turned off, username is inserted right after it, and the password
     * position is looked up only after that insert so it lands directly under the username row.
     */
    private void addUserAndPassWord() {
        mData.set(mMyDiffAdapter.getRealIndex(ANONYMOUS), mMyDiffAdapter.getRealItemClone(ANONYMOUS).setBottomLineFill(false).setSortIndex(ANONYMOUS));

        final EditItem username = new EditItem(String.valueOf(
                USERNAME),
                Utility.getResString(R.string.common_username_description),
                false, true, Utility.getResString(R.string.common_input));
        username.setInputText(BCFtpConfigCopy.cUsername());
        username.setMaxUsernameLength(BCFtpConfigCopy.getUsernameMaxLength());
        final EditItem password = new EditItem(String.valueOf(PASSWORD),
                Utility.getResString(R.string.common_password_password_description), false,
                Utility.getResString(R.string.common_input), true);
        password.setInputText(BCFtpConfigCopy.cPassword());

        mData.add(mMyDiffAdapter.getRealIndex(ANONYMOUS) + 1, username.setSortIndex(USERNAME));
        mData.add(mMyDiffAdapter.getRealIndex(USERNAME) + 1, password.setSortIndex(PASSWORD));
        setLinearOnClickListener(mData);
        mMyDiffAdapter.notifyDiff();
    }

    /**
     * Removes the login rows if present. The password index is looked up again after the username
     * row is gone, since that removal shifts later positions by one.
     */
    private void removeUserAndPassWord() {
        mData.set(mMyDiffAdapter.getRealIndex(ANONYMOUS), mMyDiffAdapter.getRealItemClone(ANONYMOUS).setBottomLineFill(false).setSortIndex(ANONYMOUS));
        if (mMyDiffAdapter.getRealIndex(USERNAME) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(USERNAME));
        }
        if (mMyDiffAdapter.getRealIndex(PASSWORD) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(PASSWORD));
        }
        mMyDiffAdapter.notifyDiff();
    }

    /*
    Build the transmission mode selection dialog
     */
    private void buildTransModeDialog() {
        // Offers the bean's transmission mode texts and marks the one equal to the current text; a
        // pick writes the text into the bean, replaces the row with one showing the bean's text,
        // and closes the dialog.
        ArrayList<com.android.bc.bean.otherbean.Viewable> dateModels = new ArrayList<>();
        final List<String> transModeTextArray = BCFtpConfigCopy.getTransModeTextArray();
        for (int i = 0; i < transModeTextArray.size(); i++) {
            final NormalSelectItem normalSelectItem = new NormalSelectItem(transModeTextArray.get(i),
                    transModeTextArray.get(i),
                    "",
                    transModeTextArray.get(i).equals(BCFtpConfigCopy.getTransModeText()));
            dateModels.add(normalSelectItem);
        }
        transModeDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.ftp_upload_settings_page_transmission_type))
                .setRecyclerViewAdapter(dateModels)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {

                    BCFtpConfigCopy.setTransModeText(text);
                    mData.set(mMyDiffAdapter.getRealIndex(TRANS_MODE),
                            new RemoteSubItem(true,
                                    String.valueOf(TRANS_MODE),
                                    Utility.getResString(R.string.ftp_upload_settings_page_transmission_type),
                                    BCFtpConfigCopy.getTransModeText())
                                    .setSortIndex(TRANS_MODE));

                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();
                    if (transModeDialog != null && transModeDialog.isShowing()) {
                        transModeDialog.dismiss();
                    }
                })
                .create();
        transModeDialog.show();
    }

    /*
    Build a dialog box to select subfolder generation rules
     */
    private void buildSubfolderDialog() {
        // Without either auto-directory capability no dialog is shown and only the error tag
        // appears; otherwise the options come from getSubfolderTextArray and the current rule is
        // matched by its text.
        ArrayList<com.android.bc.bean.otherbean.Viewable> data = new ArrayList<>();

        if (mDevice.getIsSupportFTPAutoDir(mCmdChannelId)
                || mDevice.getIsSupportFTPAdvancedAutoDir(mCmdChannelId)) {
            List<String> subfolderType = getSubfolderTextArray();
            for (int i = 0; i < subfolderType.size(); i++) {
                final NormalSelectItem normalSelectItem = new NormalSelectItem(subfolderType.get(i),
                        subfolderType.get(i),
                        "",
                        subfolderType.get(i).equals(BCFtpConfigCopy.getSubFolderTypeText()));
                data.add(normalSelectItem);
            }
        } else {
            Utility.showErrorTag();
            return;
        }

        subfolderDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.ftp_generate_subfolder_rule))
                .setRecyclerViewAdapter(data)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {

                    BCFtpConfigCopy.setSubFolderTypeText(text);
                    mData.set(mMyDiffAdapter.getRealIndex(GENERATE_SUBFOLDER),
                            new RemoteSubItem(false,
                                    String.valueOf(GENERATE_SUBFOLDER),
                                    Utility.getResString(R.string.ftp_generate_subfolder_rule),
                                    BCFtpConfigCopy.getSubFolderTypeText())
                                    .setSortIndex(GENERATE_SUBFOLDER));
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();
                    if (subfolderDialog != null && subfolderDialog.isShowing()) {
                        subfolderDialog.dismiss();
                    }
                })
                .create();
        subfolderDialog.show();
    }

    /*
    Build the upload type dialog for powered devices
     */
    private void buildUploadTypeDialog() {
        // Lists the three upload types and marks the one matching the powered config. A pick
        // writes it and calls loadItems, which rebuilds the whole list and a new adapter from the
        // bean instead of swapping one row; the calls after it act on that new adapter.
        ArrayList<com.android.bc.bean.otherbean.Viewable> normalSelectItems = new ArrayList<>();
        final List<String> uploadTypeTextArray = getUploadTypeTextArray();
        for (int i = 0; i < uploadTypeTextArray.size(); i++) {
            final boolean isAlarm = uploadTypeTextArray.get(i).equals(BCFtpConfigCopy.getNewUploadTypeText(false));
            final NormalSelectItem normalSelectItem = new
                    NormalSelectItem(uploadTypeTextArray.get(i),
                    uploadTypeTextArray.get(i), "", isAlarm);
            normalSelectItems.add(normalSelectItem);
        }
        fileTypeDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.common_upload))
                .setRecyclerViewAdapter(normalSelectItems)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {
                    BCFtpConfigCopy.setUploadTypeText(text, false);
                    loadItems();
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.setBottomLineFill(mData);
                    mMyDiffAdapter.notifyDiff();
                    if (fileTypeDialog != null && fileTypeDialog.isShowing()) {
                        fileTypeDialog.dismiss();
                    }
                })
                .create();
        fileTypeDialog.show();
    }


    private void buildBatteryUploadTypeDialog() {
        // Battery counterpart: same options, but the current choice and the write both use the
        // battery flag, true.
        ArrayList<com.android.bc.bean.otherbean.Viewable> normalSelectItems = new ArrayList<>();
        final List<String> uploadTypeTextArray = getUploadTypeTextArray();
        for (int i = 0; i < uploadTypeTextArray.size(); i++) {
            final boolean isAlarm = uploadTypeTextArray.get(i).equals(BCFtpConfigCopy.getNewUploadTypeText(true));
            final NormalSelectItem normalSelectItem = new
                    NormalSelectItem(uploadTypeTextArray.get(i),
                    uploadTypeTextArray.get(i), "", isAlarm);
            normalSelectItems.add(normalSelectItem);
        }
        fileTypeDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.common_upload))
                .setRecyclerViewAdapter(normalSelectItems)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {
                    BCFtpConfigCopy.setUploadTypeText(text, true);
                    loadItems();
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.setBottomLineFill(mData);
                    mMyDiffAdapter.notifyDiff();
                    if (fileTypeDialog != null && fileTypeDialog.isShowing()) {
                        fileTypeDialog.dismiss();
                    }
                })
                .create();
        fileTypeDialog.show();
    }

    private void buildVideoRatioDialog() {

        // Options come from getVideoResolutionTextArray; after a pick the row shows the bean's
        // resulting text rather than the picked text.
        ArrayList<com.android.bc.bean.otherbean.Viewable> normalSelectItems = new ArrayList<>();

        final List<String> videoResolutionTextArray = getVideoResolutionTextArray();

        for (int i = 0; i < videoResolutionTextArray.size(); i++) {
            final NormalSelectItem normalSelectItem =
                    new NormalSelectItem(videoResolutionTextArray.get(i),
                            videoResolutionTextArray.get(i), "",
                            videoResolutionTextArray.get(i)
                                    .equals(BCFtpConfigCopy.getVideoResolutionText(false)));
            normalSelectItems.add(normalSelectItem);
        }

        videoResolutionDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.common_Resolution))
                .setRecyclerViewAdapter(normalSelectItems)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {
                    BCFtpConfigCopy.setVideoResolutionText(text);
                    mData.set(mMyDiffAdapter.getRealIndex(VIDEO_RESOLUTION_RATIO),
                            new RemoteSubItem(false,
                                    String.valueOf(VIDEO_RESOLUTION_RATIO),
                                    Utility.getResString(R.string.common_Resolution),
                                    BCFtpConfigCopy.getVideoResolutionText(false))
                                    .setSortIndex(VIDEO_RESOLUTION_RATIO));
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();
                    if (videoResolutionDialog != null && videoResolutionDialog.isShowing()) {
                        videoResolutionDialog.dismiss();
                    }
                })
                .create();
        videoResolutionDialog.show();
    }

    private void buildBatteryVideoRatioDialog() {
        // Battery counterpart with its fixed option list; the pick is written with
        // setBatteryVideoResolutionText.
        ArrayList<com.android.bc.bean.otherbean.Viewable> normalSelectItems = new ArrayList<>();
        final List<String> batteryResolutionTextArray = getBatteryResolutionTextArray();

        for (int i = 0; i < batteryResolutionTextArray.size(); i++) {
            final NormalSelectItem normalSelectItem =
                    new NormalSelectItem(batteryResolutionTextArray.get(i),
                            batteryResolutionTextArray.get(i), "",
                            batteryResolutionTextArray.get(i)
                                    .equals(BCFtpConfigCopy.getVideoResolutionText(true)));
            normalSelectItems.add(normalSelectItem);
        }

        videoResolutionDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.common_Resolution))
                .setRecyclerViewAdapter(normalSelectItems)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {
                    BCFtpConfigCopy.setBatteryVideoResolutionText(text);
                    mData.set(mMyDiffAdapter.getRealIndex(BATTERY_DEVICE_RESOLUTION),
                            new RemoteSubItem(false,
                                    String.valueOf(BATTERY_DEVICE_RESOLUTION),
                                    Utility.getResString(R.string.common_Resolution),
                                    BCFtpConfigCopy.getVideoResolutionText(true))
                                    .setSortIndex(BATTERY_DEVICE_RESOLUTION));
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();
                    if (videoResolutionDialog != null && videoResolutionDialog.isShowing()) {
                        videoResolutionDialog.dismiss();
                    }
                })
                .create();
        videoResolutionDialog.show();
    }

    private List<String> getVideoResolutionTextArray() {
        // Clear is always offered; balanced needs FTP extension support and fluent needs sub
        // stream support. With no device the list is empty.
        List<String> videoResolutionTextArray = new ArrayList<>();

        if(mDevice == null){
            return videoResolutionTextArray;
        }
        videoResolutionTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video));

        if (mDevice.getIsSupportFTPExtension(mCmdChannelId)) {
            videoResolutionTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_balanced_video));
        }
        if (mDevice.getIsSupportFTPSubStream(mCmdChannelId)) {
            videoResolutionTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video));
        }
        return videoResolutionTextArray;
    }

    private List<String> getBatteryResolutionTextArray() {
        // Battery cameras always get clear and fluent and never balanced.
        List<String> videoResolutionTextArray = new ArrayList<>();

        if(mDevice == null){
            return videoResolutionTextArray;
        }
        videoResolutionTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video));
        videoResolutionTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video));

        return videoResolutionTextArray;
    }

    /*
    Upload postpone selection dialog for powered devices
     */
    private void buildVideoPostponeDialog() {
        // Presets are read up to getVideoDelayListSize and the array length. Values up to 60 get
        // the seconds text and larger ones whole minutes by integer division, so 30 is labelled 30
        // with the seconds text and 90 is labelled 1 with the minutes text; values of 5 or less
        // carry the explanatory note. The entry equal to iVideoDelay is marked.
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dateModels = new ArrayList<>();
        for (int i = 0; i < BCFtpConfigCopy.getVideoDelayList().length && i < BCFtpConfigCopy.getVideoDelayListSize(); i++) {
            final int oneDelay = BCFtpConfigCopy.getVideoDelayList()[i];

            String tips = "";
            if (oneDelay <= 5) {
                tips = Utility.getResString(R.string.ftp_image_interval_des);
            }
            RemoteDialog.DialogAdapter.DialogModel dialogModel;
            boolean selected;
            if (oneDelay <= 60) {
                selected = (BCFtpConfigCopy.origin.iVideoDelay == oneDelay);
                dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                        oneDelay + Utility.getResString(R.string.common_time_second), tips,
                        selected, view -> {
                    refreshVideoPhone(oneDelay);
                });

            } else {
                selected = (BCFtpConfigCopy.origin.iVideoDelay == oneDelay);
                dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                        oneDelay / 60 + Utility.getResString(R.string.common_time_minute),
                        tips, selected, view -> {
                    refreshVideoPhone(oneDelay);
                });
            }

            dateModels.add(dialogModel);
        }

        batteryPostponeDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone))
                .setRecyclerViewAdapter(dateModels)
                .create();
        batteryPostponeDialog.show();
    }

    /**
     * Stores the picked delay, refreshes the powered postpone row from the bean's text, and closes
     * the dialog, which buildVideoPostponeDialog keeps in batteryPostponeDialog.
     */
    private void refreshVideoPhone(int oneDelay) {
        BCFtpConfigCopy.setVideoPostpone(oneDelay);
        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_POSTPONE),
                new RemoteSubItem(false,
                        String.valueOf(VIDEO_POSTPONE),
                        Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone),
                        BCFtpConfigCopy.getVideoPostponeText())
                        .setSortIndex(VIDEO_POSTPONE));

        setLinearOnClickListener(mData);
        mMyDiffAdapter.notifyDiff();
        if (batteryPostponeDialog != null && batteryPostponeDialog.isShowing()) {
            batteryPostponeDialog.dismiss();
        }
    }

    /*
    Upload postpone selection dialog for battery devices
     */
    private void buildBatteryVideoPostponeDialog() {
        // Battery counterpart: presets come from the battery delay list, and the marked entry is
        // the one equal to iBatteryProlongTime.
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dateModels = new ArrayList<>();
        for (int i = 0; i < BCFtpConfigCopy.getBatteryVideoDelayList().length && i < BCFtpConfigCopy.getBatteryVideoDelayListSize(); i++) {
            final int oneDelay = BCFtpConfigCopy.getBatteryVideoDelayList()[i];

            String tips = "";
            if (oneDelay <= 5) {
                tips = Utility.getResString(R.string.ftp_image_interval_des);
            }
            RemoteDialog.DialogAdapter.DialogModel dialogModel;
            boolean selected;
            if (oneDelay <= 60) {
                selected = (BCFtpConfigCopy.origin.iBatteryProlongTime == oneDelay);
                dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                        oneDelay + Utility.getResString(R.string.common_time_second), tips,
                        selected, view -> {
                    refreshBatteryVideoPhone(oneDelay);
                });

            } else {
                selected = (BCFtpConfigCopy.origin.iBatteryProlongTime == oneDelay);
                dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                        oneDelay / 60 + Utility.getResString(R.string.common_time_minute),
                        tips, selected, view -> {
                    refreshBatteryVideoPhone(oneDelay);
                });
            }

            dateModels.add(dialogModel);

        }

        videoPostponeDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone))
                .setRecyclerViewAdapter(dateModels)
                .create();
        videoPostponeDialog.show();
    }

    /**
     * Battery counterpart of refreshVideoPhone; the dialog it closes is held in
     * videoPostponeDialog.
     */
    private void refreshBatteryVideoPhone(int oneDelay) {
        BCFtpConfigCopy.setBatteryVideoPostpone(oneDelay);
        mData.set(mMyDiffAdapter.getRealIndex(BATTERY_DEVICE_POSTPONE),
                new RemoteSubItem(false,
                        String.valueOf(BATTERY_DEVICE_POSTPONE),
                        Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone),
                        BCFtpConfigCopy.getBatteryVideoPostponeText())
                        .setSortIndex(BATTERY_DEVICE_POSTPONE));

        setLinearOnClickListener(mData);
        mMyDiffAdapter.notifyDiff();
        if (videoPostponeDialog != null && videoPostponeDialog.isShowing()) {
            videoPostponeDialog.dismiss();
        }

    }

    /*
    Single File Slice Size
     */
    private void buildVideoMaxSizeDialog() {

        // Presets from the bean plus a trailing Custom entry. A preset is marked only when the
        // custom flag is off and its text equals the stored size, and Custom is marked exactly
        // when the flag is on.
        ArrayList<com.android.bc.bean.otherbean.Viewable> normalSelectItems = new ArrayList<>();
        List<String> videoMaxSizeTextArray = BCFtpConfigCopy.getVideoMaxSizeTextArray();

        for (int i = 0; i < videoMaxSizeTextArray.size(); i++) {
            final NormalSelectItem normalSelectItem = new
                    NormalSelectItem(videoMaxSizeTextArray.get(i),
                    videoMaxSizeTextArray.get(i), "",
                    !isVideoMaxSizeCustom && videoMaxSizeTextArray.get(i).equals(String.valueOf(BCFtpConfigCopy.origin.iwFilelen)));
            normalSelectItems.add(normalSelectItem);
        }

        final NormalSelectItem normalSelectItem = new
                NormalSelectItem(Utility.getResString(R.string.common_view_custom),
                Utility.getResString(R.string.common_view_custom), "", isVideoMaxSizeCustom);
        normalSelectItems.add(normalSelectItem);

        videoMaxSizeDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.ftp_video_file_max_size))
                .setRecyclerViewAdapter(normalSelectItems)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {

                    // Handled as transitions: entering custom adds the edit row and keeps the
                    // stored size as its starting text, leaving custom removes the row and stores
                    // the parsed preset, preset to preset just stores it, and custom to custom
                    // changes nothing. Preset texts must parse as integers for Integer.parseInt
                    // here.
                    final boolean beforeCustomer = isVideoMaxSizeCustom;
                    final boolean afterCustomer = text.equals(Utility.getResString(R.string.common_view_custom));
                    //Switching from a preset size to custom
                    if (!beforeCustomer && afterCustomer) {
                        isVideoMaxSizeCustom = true;
                        addMaxSizeCustomItem();
                        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE),
                                new RemoteSubItem(false,
                                        String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                                        Utility.getResString(R.string.ftp_video_file_max_size), Utility.getResString(R.string.common_view_custom))
                                        .setSortIndex(VIDEO_SINGLE_MAX_SIZE));

                    }

                    /*Switching from custom back to a preset size*/
                    if (beforeCustomer && !afterCustomer) {
                        isVideoMaxSizeCustom = false;
                        removeMaxSizeCustomItem();

                        BCFtpConfigCopy.origin.iwFilelen = Integer.parseInt(text);

                        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE),
                                new RemoteSubItem(false,
                                        String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                                        Utility.getResString(R.string.ftp_video_file_max_size),
                                        String.valueOf(BCFtpConfigCopy.origin.iwFilelen))
                                        .setSortIndex(VIDEO_SINGLE_MAX_SIZE));

                        BCFtpConfigCopy.origin.iwFilelen = Integer.parseInt(text);
                    }

                    /*Changing between preset sizes*/
                    if (!beforeCustomer && !afterCustomer) {
                        BCFtpConfigCopy.origin.iwFilelen = Integer.parseInt(text);
                        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE),
                                new RemoteSubItem(false,
                                        String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                                        Utility.getResString(R.string.ftp_video_file_max_size),
                                        String.valueOf(BCFtpConfigCopy.origin.iwFilelen))
                                        .setSortIndex(VIDEO_SINGLE_MAX_SIZE));
                    }

                    setLinearOnClickListener(mData);
                    // Bottom lines are recalculated around the max-size row because the row below
                    // it may just have been added or removed.
                    mMyDiffAdapter.setBottomLineFill(mData, VIDEO_SINGLE_MAX_SIZE);
                    mMyDiffAdapter.notifyDiff();

                    if (videoMaxSizeDialog != null && videoMaxSizeDialog.isShowing()) {
                        videoMaxSizeDialog.dismiss();
                    }
                })
                .create();
        videoMaxSizeDialog.show();
    }

    /**
     * Inserts the custom size edit row directly below the max-size row, only when it is not
     * already there.
     */
    private void addMaxSizeCustomItem() {
        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) < 0) {
            EditItem videoFileMaxSizeCustom = new EditItem(String.valueOf(VIDEO_SINGLE_CUSTOM),
                    Utility.getResString(R.string.common_view_custom), false, true,
                    "10 ~ 1024");
            videoFileMaxSizeCustom.setInputText(String.valueOf(BCFtpConfigCopy.origin.iwFilelen));
            mData.add(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE) + 1,
                    videoFileMaxSizeCustom.setSortIndex(
                    VIDEO_SINGLE_CUSTOM));
            mMyDiffAdapter.setBottomLineFill(mData, VIDEO_SINGLE_CUSTOM);
        }

    }

    /**
     * Removes the custom size edit row when present.
     */
    private void removeMaxSizeCustomItem() {
        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM));
        }
    }

    /*
   Image resolution
    */
    private void buildImageRatioDialog() {

        // Options come from getImageResolutionTextArray and the current one is matched against the
        // bean's text.
        ArrayList<com.android.bc.bean.otherbean.Viewable> normalSelectItems = new ArrayList<>();
        final List<String> imageResolutionTextArray = getImageResolutionTextArray();
        for (int i = 0; i < imageResolutionTextArray.size(); i++) {
            final NormalSelectItem normalSelectItem = new
                    NormalSelectItem(imageResolutionTextArray.get(i),
                    imageResolutionTextArray.get(i), "",
                    imageResolutionTextArray.get(i)
                            .equals(BCFtpConfigCopy.getImageResolutionText()));
            normalSelectItems.add(normalSelectItem);
        }

        imageResolutionDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), 1, false))
                .setTitle(Utility.getResString(R.string.common_Resolution))
                .setRecyclerViewAdapter(normalSelectItems)
                .setRecyclerViewAdapterEventListener((text, isAlarm, bundle) -> {

                    // Every pick is passed to setImageResolutionText together with the encode info
                    // and the row is replaced with the bean's text; the custom width and height
                    // rows are added or removed only when the choice moves into or out of Custom.
                    final boolean beforeCustomer = isImageRatioCustom;
                    final boolean afterCustomer = text.equals(Utility.getResString(R.string.common_view_custom));

                    /*Apply the selected resolution, then show or hide the custom width and height items*/
                    BCFtpConfigCopy.setImageResolutionText(text, stream);
                    mData.set(mMyDiffAdapter.getRealIndex(IMAGE_RESOLUTION_RATIO),
                            new RemoteSubItem(false,
                                    String.valueOf(IMAGE_RESOLUTION_RATIO),
                                    Utility.getResString(R.string.common_Resolution),
                                    BCFtpConfigCopy.getImageResolutionText())
                                    .setSortIndex(IMAGE_RESOLUTION_RATIO));

                    if (!beforeCustomer && afterCustomer) {
                        isImageRatioCustom = true;
                        addImageRatioWidAndHeiItem();
                    }

                    if (beforeCustomer && !afterCustomer) {
                        isImageRatioCustom = false;
                        removeImageRatioWidAndHeiItem();
                    }
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.setBottomLineFill(mData, IMAGE_RESOLUTION_RATIO);
                    mMyDiffAdapter.notifyDiff();
                    if (imageResolutionDialog != null && imageResolutionDialog.isShowing()) {
                        imageResolutionDialog.dismiss();
                    }
                })
                .create();
        imageResolutionDialog.show();
    }

    /**
     * Adds the width and height rows below the resolution row only if neither exists. Stored
     * values are clamped into the stream bounds and the clamped value is written back into the
     * bean, so with bounds 640 to 2560 a width of 320 becomes 640 and 4000 becomes 2560; -1 stays
     * and shows an empty field.
     */
    private void addImageRatioWidAndHeiItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) < 0 && mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) < 0) {
            EditItem picRatioWidth = new EditItem(String.valueOf(IMAGE_CUSTOM_WIDTH),
                    Utility.getResString(R.string.common_width) + "(" + minRatioWidth + "-" + maxRatioWidth + ")",
                    false, true,
                    Utility.getResString(R.string.common_input));
            if (BCFtpConfigCopy.origin.iPicWidth == -1) {
                picRatioWidth.setInputText("");
            } else if (BCFtpConfigCopy.origin.iPicWidth < minRatioWidth) {
                BCFtpConfigCopy.origin.iPicWidth = minRatioWidth;
                picRatioWidth.setInputText(String.valueOf(minRatioWidth));
            } else if (BCFtpConfigCopy.origin.iPicWidth > maxRatioWidth) {
                BCFtpConfigCopy.origin.iPicWidth = maxRatioWidth;
                picRatioWidth.setInputText(String.valueOf(maxRatioWidth));
            } else {
                picRatioWidth.setInputText(String.valueOf(BCFtpConfigCopy.origin.iPicWidth));
            }

            mData.add(mMyDiffAdapter.getRealIndex(IMAGE_RESOLUTION_RATIO) + 1,
                    picRatioWidth.setSortIndex(IMAGE_CUSTOM_WIDTH));


            EditItem picRatioHeight = new EditItem(String.valueOf(IMAGE_CUSTOM_HEIGHT),
                    Utility.getResString(R.string.common_height) + "(" + minRatioHeight + "-" + maxRatioHeight + ")",
                    false, true,
                    Utility.getResString(R.string.common_input));
            if (BCFtpConfigCopy.origin.iPicHeight == -1) {
                picRatioHeight.setInputText("");
            } else if (BCFtpConfigCopy.origin.iPicHeight < minRatioHeight) {
                BCFtpConfigCopy.origin.iPicHeight = minRatioHeight;
                picRatioHeight.setInputText(String.valueOf(minRatioHeight));
            } else if (BCFtpConfigCopy.origin.iPicHeight > maxRatioHeight) {
                BCFtpConfigCopy.origin.iPicHeight = maxRatioHeight;
                picRatioHeight.setInputText(String.valueOf(maxRatioHeight));
            } else {
                picRatioHeight.setInputText(String.valueOf(BCFtpConfigCopy.origin.iPicHeight));
            }
            // Height goes directly below the width row just inserted.
            mData.add(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) + 1, picRatioHeight.setSortIndex(IMAGE_CUSTOM_HEIGHT));
            mMyDiffAdapter.setBottomLineFill(mData, IMAGE_CUSTOM_WIDTH);
            mMyDiffAdapter.setBottomLineFill(mData, IMAGE_CUSTOM_HEIGHT);
        }

    }

    private void removeImageRatioWidAndHeiItem() {
        // Both rows must be present; the height index is looked up again after the width row is
        // removed.
        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) > 0 && mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH));
            mData.remove(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT));
        }
    }

    /*
    Image interval
     */
    private void buildImageIntervalDialog() {
        // Same labelling and note rules as the postpone dialog, compared against getPicInterval;
        // no preset is marked while the custom flag is on. A final Custom entry passes -99 to
        // refreshImageInterval.
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dateModels = new ArrayList<>();
        for (int i = 0; i < BCFtpConfigCopy.getPicIntervalList().length && i < BCFtpConfigCopy.getPicIntervalListSize(); i++) {
            final int oneInterval = BCFtpConfigCopy.getPicIntervalList()[i];
            RemoteDialog.DialogAdapter.DialogModel dialogModel;
            boolean selected;
            String tips = "";
            if (oneInterval <= 5) {
                tips = Utility.getResString(R.string.ftp_image_interval_des);
            }
            if (oneInterval <= 60) {
                selected = (BCFtpConfigCopy.getPicInterval() == oneInterval) && !isSelectPicIntervalCustom;
                dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                        oneInterval + Utility.getResString(R.string.common_time_second), tips,
                        selected, view -> {
                    refreshImageInterval(oneInterval);
                });

            } else {
                selected = (BCFtpConfigCopy.getPicInterval() == oneInterval) && !isSelectPicIntervalCustom;
                dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                        oneInterval / 60 + Utility.getResString(R.string.common_time_minute),
                        tips, selected, view -> {
                    refreshImageInterval(oneInterval);
                });
            }

            dateModels.add(dialogModel);

        }

        // -99 marks the custom entry
        final RemoteDialog.DialogAdapter.DialogModel dialogModel
                = new RemoteDialog.DialogAdapter.DialogModel(
                Utility.getResString(R.string.common_view_custom), "", isSelectPicIntervalCustom, view -> {
            refreshImageInterval(-99);
        });
        dateModels.add(dialogModel);

        imageIntervalDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_Interval))
                .setRecyclerViewAdapter(dateModels)
                .create();
        imageIntervalDialog.show();



    }

    /**
     * -99 means Custom was picked and leaves the stored interval alone; any other value goes
     * through setPicInterval. The note is worked out from iPicInterval when picture intervals are
     * supported and from iVideoDelay otherwise, so a stored 5 gives the note and 10 does not.
     * Entering custom blanks the note and adds the edit row, leaving custom restores the note and
     * removes the row, preset to preset refreshes the note, and custom to custom leaves it unset.
     */
    private void refreshImageInterval(int interval) {

        final boolean beforeCustomer = isSelectPicIntervalCustom;
        boolean afterCustomer = false;

        if (interval == -99) {
            afterCustomer = true;
        } else {
            BCFtpConfigCopy.setPicInterval(interval);
        }

        String tips = "";
        if (BCFtpConfigCopy.isSupportPicInterval()) {
            if (BCFtpConfigCopy.origin.iPicInterval <= 5) {
                tips = Utility.getResString(R.string.ftp_image_interval_des);
            }
        } else {
            if (BCFtpConfigCopy.origin.iVideoDelay <= 5) {
                tips = Utility.getResString(R.string.ftp_image_interval_des);
            }
        }
        RemoteSubItem remotePlan = new RemoteSubItem(false, String.valueOf(IMAGE_INTERVAL),
                Utility.getResString(R.string.common_Interval),
                afterCustomer ? Utility.getResString(R.string.common_view_custom) : BCFtpConfigCopy.getPicIntervalText(interval));


        if (!beforeCustomer && afterCustomer) {
            isSelectPicIntervalCustom = true;
            remotePlan.setExplain("");
            addImageIntervalCustomItem();
        } else if (beforeCustomer && !afterCustomer) {
            isSelectPicIntervalCustom = false;
            remotePlan.setExplain(tips);
            removeImageIntervalCustomItem();
        } else if (!afterCustomer) {
            remotePlan.setExplain(tips);
        }

        mData.set(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL), remotePlan.setSortIndex(
                IMAGE_INTERVAL));

        setLinearOnClickListener(mData);
        mMyDiffAdapter.setBottomLineFill(mData, IMAGE_INTERVAL);
        mMyDiffAdapter.notifyDiff();

        if (imageIntervalDialog != null && imageIntervalDialog.isShowing()) {
            imageIntervalDialog.dismiss();
        }
    }

    /**
     * Adds the custom interval edit row under the interval row when absent, prefilled from
     * iPicInterval or iVideoDelay by the same support rule as onItemClick.
     */
    private void addImageIntervalCustomItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) < 0) {
            EditItem customIntervalItem = new EditItem(String.valueOf(
                    IMAGE_INTERVAL_CUSTOM),
                    Utility.getResString(R.string.common_view_custom), false,
                    true, "2 ~ 1800");
            if (BCFtpConfigCopy.isSupportPicInterval()) {
                customIntervalItem.setInputText(String.valueOf(BCFtpConfigCopy.origin.iPicInterval));
            } else {
                customIntervalItem.setInputText(String.valueOf(BCFtpConfigCopy.origin.iVideoDelay));
            }
            mData.add(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL) + 1, customIntervalItem
            .setSortIndex(IMAGE_INTERVAL_CUSTOM));
            mMyDiffAdapter.setBottomLineFill(mData, IMAGE_INTERVAL_CUSTOM);
        }
    }

    /**
     * Removes the custom interval edit row when present.
     */
    private void removeImageIntervalCustomItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM));
        }
    }

    /**
     * Gives every edit, blank and group title row one shared listener that hides the keyboard and
     * clears focus, so tapping anywhere but an input ends editing. It is called again after each
     * list change because rows created since the last call would otherwise lack it.
     */
    private void setLinearOnClickListener(List<SortedItem> mData) {
        if (mData == null || mData.size() == 0) {
            return;
        }

        View.OnClickListener onClickListener = v -> {
            hideSoftInputSync();
            clearFocus();
        };

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof EditItem) {
                EditItem editItem = (EditItem) mData.get(i);
                editItem.setLinearOnClickListener(onClickListener);
            }
            if (mData.get(i) instanceof BlankItem) {
                BlankItem blankItem = (BlankItem) mData.get(i);
                blankItem.setOnClickListener(onClickListener);
            }
            if (mData.get(i) instanceof GroupTitleItem) {
                GroupTitleItem groupTitleItem = (GroupTitleItem) mData.get(i);
                groupTitleItem.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Giving the sink view focus and then clearing it moves focus off any edit row.
     */
    public void clearFocus() {
        if (requestFocusView != null) {
            requestFocusView.requestFocus();
            requestFocusView.clearFocus();
        }
    }

    /**
     * The first back press while an input has focus only hides the keyboard and drops focus; a
     * later one leaves the screen. The event is always reported as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (isHaveFocus()) {
            hideSoftInputSync();
            if (requestFocusView != null) {
                requestFocusView.requestFocus();
                requestFocusView.clearFocus();
            }
        } else {
            backToLastFragment();
        }

        return true;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

    }

    /**
     * Off is always first and YYYY-MM-DD always last, with YYYY-MM between them only for advanced
     * auto-directory support; these texts are matched against the bean's current subfolder text.
     */
    public List<String> getSubfolderTextArray() {
        List<String> subfolder = new ArrayList<>();
        subfolder.add(Utility.getResString(R.string.common_view_off_full));
        if (mDevice.getIsSupportFTPAdvancedAutoDir(mCmdChannelId)) {
            subfolder.add("YYYY-MM");
        }
        subfolder.add("YYYY-MM-DD");
        return subfolder;
    }

    public List<String> getImageResolutionTextArray() {
        List<String> list = new ArrayList<>();

        // Each option depends on a capability: clear on main stream snap, balanced on FTP
        // extension, fluent on the sub stream flag and Custom on custom resolution support for
        // non-NVR devices, so the list can come back empty.
        final boolean isSupportMainStreamSnap = mChannel.getDBAbilityInfo().getIsSupportMainStreamSnap();

        final boolean isSupportFTPExtension = mDevice.getIsSupportFTPExtension(mCmdChannelId);

        if (isSupportMainStreamSnap) {
            list.add(Utility.getResString(R.string.common_clarity_stream_clear));
        }
        if (isSupportFTPExtension) {
            list.add(Utility.getResString(R.string.common_clarity_stream_balanced));
        }
        if (isSupportFtpSubStream) {
            list.add(Utility.getResString(R.string.common_clarity_stream_fluent));
        }

        if (!mDevice.getIsNVRDevice() && isSupportPictureResolutionCustom) {
            list.add(Utility.getResString(R.string.common_view_custom));
        }

        return list;
    }

    public List<String> getUploadTypeTextArray() {
        // The same three texts serve powered and battery cameras; the bean maps the picked text
        // using its battery flag.
        List<String> uploadTypeTextArray = new ArrayList<>();

        uploadTypeTextArray.add(Utility.getResString(R.string.common_video_file_type));
        uploadTypeTextArray.add(Utility.getResString(R.string.common_image));
        uploadTypeTextArray.add(Utility.getResString(R.string.common_video_and_image));
        return uploadTypeTextArray;
    }

    /*
    Filtered Input
     */
    private void filterInputItem() {
        // Starts a save by asking each edit row that is present (index above 0) to check its text,
        // sending the FILTER_FTP_EDIT_TEXT payload through notifyItemChanged and counting one
        // expected reply per row. With anonymous login the login rows are absent, so the bean's
        // username and password are blanked instead. If no row was asked, applyConfig runs at
        // once; otherwise it waits for onFilterInputResult.
        filterInputItemCount = 0;

        if (mMyDiffAdapter.getRealIndex(SERVER_ADDRESS) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(SERVER_ADDRESS),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(SERVER_PORT) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(SERVER_PORT),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(UPLOAD_DIR) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(UPLOAD_DIR),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(USERNAME) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(USERNAME),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        } else {
            BCFtpConfigCopy.cUsername("");
        }

        if (mMyDiffAdapter.getRealIndex(PASSWORD) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(PASSWORD),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        } else {
            BCFtpConfigCopy.cPassword("");
        }

        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM),
                    "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        isFilterAllSuccess = true;
        if (filterInputItemCount == 0) {
            applyConfig();
        }
    }

    /**
     * Each reply is matched to a row by tag, records a failure if any, and counts down one; login
     * and custom rows count only while present, as in filterInputItem. With address, port and
     * directory pending, replies pass, fail, pass bring the count to 0 with a failure recorded, so
     * nothing is saved and the buttons, never disabled, stay usable.
     */
    @Override
    public void onFilterInputResult(String tag, boolean isInputPass) {
        Log.d(TAG, "onFilterInputResult tag: " + tag + " result: " + isInputPass);
        if (String.valueOf(SERVER_ADDRESS).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }
        if (String.valueOf(SERVER_PORT).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (String.valueOf(
                UPLOAD_DIR).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (mMyDiffAdapter.getRealIndex(USERNAME) > 0
                && String.valueOf(
                USERNAME).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (mMyDiffAdapter.getRealIndex(PASSWORD) > 0
                && String.valueOf(PASSWORD).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) > 0 && String.valueOf(VIDEO_SINGLE_CUSTOM).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) > 0 && String.valueOf(IMAGE_CUSTOM_WIDTH).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) > 0 && String.valueOf(IMAGE_CUSTOM_HEIGHT).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) > 0 && String.valueOf(IMAGE_INTERVAL_CUSTOM).equals(tag)) {
            if (!isInputPass) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (isFilterAllSuccess && filterInputItemCount == 0) {
            applyConfig();
        }
    }
    /**
     * Without a context no loading dialog is created.
     */
    private void showTestDialog() {
        if (getContext() == null) {
            return;
        }
        loadingDialog = new LoadingDialog(getContext(), true);
        loadingDialog.show();
        loadingDialog.setLoadingText(Utility.getResString(R.string.ftp_upload_settings_page_test_dialog_msg));
    }

    /**
     * Ignored once the activity is gone or finishing, or the fragment detached. Otherwise the
     * loading dialog is closed, 200 gives the success dialog, 451 to 454 each get their own
     * message, and any other code, including nonzero command results, gets the generic message
     * under a title that starts with the code.
     */
    public void showAlterDialog(int resultCode) {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (resultCode == 200) {
            AlertDialog alertDialog = new BCSucceedDialogBuilder(getContext())
                    .setPositiveButton(null)
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else {
            String tips = null;
            switch (resultCode) {
                case 451:
                    tips = Utility.getResString(R.string.ftp_test_error_451);
                    break;
                case 452:
                    tips = Utility.getResString(R.string.ftp_test_error_452);
                    break;
                case 453:
                    tips = Utility.getResString(R.string.ftp_test_error_453);
                    break;
                case 454:
                    tips = Utility.getResString(R.string.ftp_test_error_454);
                    break;
                default:
                    tips = Utility.getResString(R.string.ftp_test_error_450);
                    break;
            }
            // LinkMovementMethod lets any link in the message text be tapped.
            AlertDialog alertDialog = new BCDialogBuilder(getContext())
                    .setTitle(resultCode + " " + Utility.getResString(R.string.ftp_upload_settings_page_test_failed))
                    .setMessage(tips)
                    .setMovementMethod(LinkMovementMethod.getInstance())
                    .setPositiveButton(R.string.common_dialog_ok_button, null)
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.ftp_setting_fragment;
    }
}
