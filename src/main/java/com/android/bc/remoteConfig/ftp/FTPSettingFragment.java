/*
 * Shows and edits one device channel's FTP upload settings as a scrolling list of rows, then
 * writes them back and switches FTP on. Loading runs through initData, requestItemsFromDevice, an
 * optional encode-config fetch, refreshUI and loadItems, which picks one of three row builders.
 * Each row is keyed by its sort index, so onItemClick and the dialog handlers edit the shared
 * config bean in place, patch mData and then call notifyDiff. Saving asks each visible text row to
 * check its input, counts the answers in onFilterInputResult and calls applyConfig once all of
 * them pass.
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
import com.android.bc.common.listener.SuccessListener;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.component.BCSucceedDialogBuilder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_FTP_CFG;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row events arrive through onItemClick with the row's sort index as the key. Text rows put their
 * typed text in the bundle under "TEXT", and toggle rows pass their state as isChecked.
 * Input-check answers come back through onFilterInputResult, tagged with the same index written as
 * a string.
 */
public class FTPSettingFragment extends BaseLoadingFragment implements OnItemClickListener {

    private static final String TAG = "FTPSettingFragment";

    /**
     * Sort indexes of the rows. Each row's key is the same number as a string, and
     * onFilterInputResult compares its tag against that string. Rows are added in ascending order
     * of these numbers. The title and blank rows use the numbers in between (1, 4, 8, 10 and 12).
     */
    public static final int SERVER_ADDRESS = 2;
    public static final int SERVER_PORT = 3;
    private static final int ANONYMOUS = 5;
    public static final int USERNAME = 6;
    public static final int PASSWORD = 7;

    private static final int TRANS_MODE = 9;

    private static final int FTPS = 11;
    public static final int UPLOAD_DIR = 13;
    private static final int GENERATE_SUBFOLDER = 14;

    // Upload //
    private static final int FILE_TYPE = 15;

    // Video //
    private static final int VIDEO_TITLE = 17;
    private static final int VIDEO_RESOLUTION_RATIO = 18;

    private static final int VIDEO_POSTPONE = 19;

    private static final int VIDEO_SINGLE_MAX_SIZE = 20;
    public static final int VIDEO_SINGLE_CUSTOM = 21;

    private static final int VIDEO_COVER = 22;
    public static final int VIDEO_FILE_NAME = 23;

    // Image //
    private static final int IMAGE_TITLE = 25;
    private static final int IMAGE_RESOLUTION_RATIO = 26;
    public static final int IMAGE_CUSTOM_WIDTH = 27;
    public static final int IMAGE_CUSTOM_HEIGHT = 28;

    private static final int IMAGE_INTERVAL = 29;
    public static final int IMAGE_INTERVAL_CUSTOM = 30;

    private static final int IMAGE_COVER = 31;
    public static final int IMAGE_FILE_NAME = 32;

    /**
     * Sort index of the blank row that closes each of the three row lists, whichever builder
     * produced them.
     */
    private static final int BLANK_END = 33;

    /**
     * Taken from the global app manager in initView, before any command is sent; every device and
     * channel request on this screen goes through these two objects.
     */
    private Device mDevice;
    private Channel mChannel;

    private RecyclerView mRcy;
    private MyDiffAdapter mMyDiffAdapter;
    /**
     * Row list that the builders fill in place and that the dialog handlers patch by adapter
     * position. The same list object is reused across rebuilds, so references taken before a
     * rebuild still see the new rows.
     */
    private List<SortedItem> mData;

    /**
     * FTP config bean that the device returns for this channel. Its origin is cast to BC_FTP_CFG
     * for direct field writes, and every edit on this screen goes into it until applyConfig sends
     * it. It stays null until the first load succeeds, and the save button and onItemClick both
     * check for that.
     */
    private BC_FTP_CFG_BEAN BCFtpConfigCopy;

    private FtpCmdManager ftpCmdManager;

    /**
     * Toggle rows kept by the builders; they are rebuilt on every full list load, so they always
     * refer to the latest rows.
     */
    private ToggleItem anonymousItem;
    private ToggleItem ftpsItem;

    /**
     * Decide whether a custom edit row sits under the max-size, image-resolution and
     * image-interval rows. refreshUI seeds them from the config. The dialog handlers flip them at
     * the same moment they add or remove the matching edit row, which keeps each flag and its row
     * in step.
     */
    private boolean isVideoMaxSizeCustom = false;
    private boolean isImageRatioCustom = false;
    private boolean isSelectPicIntervalCustom = false;
    /**
     * Number of text-row checks still outstanding after a save tap. filterInputItem raises it once
     * per visible text row and onFilterInputResult lowers it. applyConfig runs when the count
     * reaches zero while isFilterAllSuccess is still true.
     */
    private int filterInputItemCount = 0;
    private boolean isFilterAllSuccess = false;

    private SuccessListener applySuccessListener;

    /**
     * Placeholder view that clearFocus and onBackPressed focus and then clear, which pulls focus
     * off whichever edit row holds it.
     */
    private View requestFocusView;

    /**
     * Set in onCreate from getIsHomeBaseIpc. When true, loadItems uses the upload-only row list,
     * and requestItemsFromDevice never takes the branch that skips the encode fetch.
     */
    private boolean isDeviceInHomeBase = false;

    /**
     * Encode info read after the encode-config fetch. It stays null when requestItemsFromDevice
     * skips that fetch, and buildImageRatioDialog passes it to setImageResolutionText.
     */
    private BC_CHN_ENC_INFO_BEAN stream;
    /**
     * Smallest and largest width and height over the main, sub and extend streams. They label and
     * clamp the custom picture size, and they stay 0 when the encode fetch is skipped.
     */
    private int maxRatioWidth;
    private int minRatioWidth;
    private int maxRatioHeight;
    private int minRatioHeight;

    /* Support */
    boolean isSupportVideoSingleOverwrite;
    boolean isSupportVideoSwapOverwrite;
    boolean isSupportPictureSingleOverwrite;
    boolean isSupportPictureSwapOverwrite;
    boolean isSupportPictureResolutionCustom;
    boolean isSupportFtps;
    boolean isSupportFtpPicture;
    boolean isSupportFtpSubStream;
    boolean isSupportFtpExtension;

    /* Dialog */
    BCSelectDialog transModeDialog;
    BCSelectDialog subfolderDialog;
    BCSelectDialog fileTypeDialog;
    BCSelectDialog videoResolutionDialog;
    RemoteDialog videoPostponeDialog;
    BCSelectDialog videoMaxSizeDialog;
    BCSelectDialog videoCoverDialog;
    BCSelectDialog imageResolutionDialog;
    RemoteDialog imageIntervalDialog;
    BCSelectDialog imageCoverDialog;

    /**
     * Shown only for NVR devices by getItemList and getIpcWithHomeBaseItemList;
     * getHomeBaseItemList always hides it.
     */
    private TextView testButton;
    /**
     * Loading dialog of the running FTP test; showAlterDialog dismisses it when the reply arrives.
     */
    private LoadingDialog loadingDialog;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.remoteConfig_ftp_title);
    }

    @Override
    public void initView(View rootView) {

        // The views are looked up through getView() rather than rootView, so this method needs the
        // fragment's view to be attached already.
        requestFocusView = getView().findViewById(com.android.bc.R.id.v_request_focus);

        mRcy = getView().findViewById(com.android.bc.R.id.rcy);
        testButton = getView().findViewById(com.android.bc.R.id.test_button);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        // Command helper bound to the same device, channel and command channel id that the rest of
        // the screen uses; applyConfig sends all of its write requests through it.
        ftpCmdManager = new FtpCmdManager(mDevice, mChannel, mCmdChannelId);

        // The left button behaves like back. The right button saves: with no config loaded it only
        // shows the failure toast. Otherwise it hides the keyboard and clears focus before
        // filterInputItem asks the rows to check their text, and that check ends in applyConfig.
        mNavigationBar.showEditMode(view -> {
            onBackPressed();
        }, view -> {

            if (BCFtpConfigCopy == null) {
                failed();
            } else {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                clearFocus();
                filterInputItem();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRcy.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initListener() {
        // The test sends the config as it stands now, edits included, even though they have not
        // been saved. The loading dialog stays up until showAlterDialog handles the reply.
        testButton.setOnClickListener(v -> {
            showTestDialog();
            mDevice.postAsync(() -> {
                return mDevice.remoteSetFtpTest(BCFtpConfigCopy);
            }, 2134, (object, mCmdId, bundle) -> {
                // A code in the bundle takes precedence over the callback's id. For example, a
                // bundle value of 452 shows the 452 message even when the id is 0; without the
                // key, the id itself is mapped.
                if (bundle != null && bundle.containsKey("FTP_TEST_RESPONSE_KEY")) {
                    showAlterDialog(bundle.getInt("FTP_TEST_RESPONSE_KEY"));
                } else {
                    showAlterDialog(mCmdId);
                }
            });
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loading always starts with a fresh request to the device; nothing is restored from
        // savedInstanceState.
        requestItemsFromDevice();
    }

    /**
     * Saving takes two device writes in sequence: first the FTP config, then FTP is turned on.
     * Both navigation buttons stay disabled and the progress indicator runs until failed() undoes
     * that or the screen closes on success.
     */
    private void applyConfig() {
        mNavigationBar.showProgress();
        mNavigationBar.setRightTextViewEnable(false);
        mNavigationBar.setLeftTextViewEnable(false);

        ftpCmdManager.remoteSetFtpCfg((object, mCmdId, bundle) -> {
            // A non-zero result from the config write ends the save at this point, and the enable
            // step is never sent.
            if (mCmdId != 0) {
                Utility.showErrorTag();
                failed();
                return;
            }

            // Shared by all three enable paths. It reports success to the registered listener and
            // only then leaves the screen, so the listener runs while this fragment is still
            // current.
            ICallbackDelegate delegate = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object object, int mCmdId, Bundle bundle) {
                    if (mCmdId != 0) {
                        Utility.showErrorTag();
                        failed();
                        return;
                    }
                    if (applySuccessListener != null) {
                        applySuccessListener.success();
                    }
                    backToLastFragment();
                }
            };

            // FTP is turned on in one of three ways. Home-base devices that support the enable
            // flag use the main switch, other devices with that flag use the enable command, and
            // devices without it get their channel FTP task marked enabled and re-sent.
            if (mDevice.isSupportFtpEnable()) {
                if (mDevice.getIsHomeBaseDevice()) {
                    ftpCmdManager.remoteSetFtpMainSwitch(delegate, true);
                } else {
                    ftpCmdManager.remoteSetFtpEnable(delegate, true);
                }
            } else {
                // The channel's cached task bean is changed before it is sent, so it reads as
                // enabled even if the write then fails.
                BC_FTP_TASK_BEAN task = mChannel.getChannelBean().getFtpTask();
                task.setIsEnable(true);
                ftpCmdManager.remoteSetFtpTask(delegate,task);
            }

        }, BCFtpConfigCopy);
    }

    /**
     * Undoes the progress state set by applyConfig and shows the generic failure toast. It is also
     * used when save is tapped before any config has loaded; in that case the calls only re-enable
     * buttons that were never disabled.
     */
    private void failed() {
        mNavigationBar.setRightTextViewEnable(true);
        mNavigationBar.setLeftTextViewEnable(true);
        mNavigationBar.stopProgress();
        Utility.showToast(Utility.getResString(R.string.common_operate_failed));
    }

    /**
     * The save button stays hidden until stopLoading shows it again, so nothing can be saved while
     * the data is loading.
     */
    private void requestItemsFromDevice() {
        mNavigationBar.showRightTextOnly(false);
        mLoadDataView.setLoading();

        mDevice.postAsync(() -> {
            return mDevice.remoteGetFtpConfig(mCmdChannelId);
        }, 2064, (object, mCmdId, bundle) -> {

            // Any non-zero result shows the load-failed state, and refreshUI is never reached, so
            // the config bean stays null.
            if (mCmdId != 0) {
                loadFailed();
                return;
            }

            // A home-base device itself, as opposed to a camera under one, skips the encode fetch
            // because its row list has no picture-size rows. Its stream field and the min/max
            // sizes then stay at their defaults.
            if (mDevice.getIsHomeBaseDevice() && !isDeviceInHomeBase) {
                refreshUI();
            } else {
                remoteGetStreamRatio((object1, mCmdId1, bundle1) -> {
                    if (mCmdId1 != 0) {
                        loadFailed();
                        return;
                    }

                    stream = mChannel.getChannelBean().getEncInfo();
                    // The limits span all three streams. For example, widths of 2560 (main), 640
                    // (sub) and 1280 (extend) give maxRatioWidth 2560 and minRatioWidth 640, so
                    // the custom width row reads "(640-2560)".
                    maxRatioWidth = Math.max(Math.max(stream.extendStream.iWidth(), stream.mainStream.iWidth()), stream.subStream.iWidth());
                    minRatioWidth = Math.min(Math.min(stream.extendStream.iWidth(), stream.mainStream.iWidth()), stream.subStream.iWidth());
                    maxRatioHeight = Math.max(Math.max(stream.extendStream.iHeight(), stream.mainStream.iHeight()), stream.subStream.iHeight());
                    minRatioHeight = Math.min(Math.min(stream.extendStream.iHeight(), stream.mainStream.iHeight()), stream.subStream.iHeight());
                    refreshUI();
                });
            }

        });
    }

    private void refreshUI() {

        // The bean is read from the device's cache after the fetch and is edited in place from
        // here on. Each capability flag is cached once per load, and the row builders and dialogs
        // read these copies.
        BCFtpConfigCopy = mDevice.getCommonBean().getFtpConfig(mCmdChannelId);
        isVideoMaxSizeCustom = BCFtpConfigCopy.isVideoMaxSizeCustom();
        isImageRatioCustom = BCFtpConfigCopy.isImageResolutionCustom();
        // This must come after the bean is assigned, because isImageIntervalCustomInDefault reads
        // the interval list from it.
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

        // stopLoading posts its work to the UI thread, while loadItems runs on the current thread
        // straight away.
        stopLoading();

        loadItems();
    }

    /**
     * Treats the current picture interval as custom when it matches none of the first entries of
     * the interval list. The loop is bounded by both the array length and the reported list size.
     * For example, with the list {5, 10, 30}, a size of 2 and an interval of 30, the result is
     * true. An empty list also gives true.
     */
    private boolean isImageIntervalCustomInDefault() {

        for (int i = 0; i < BCFtpConfigCopy.getPicIntervalList().length &&
                i < BCFtpConfigCopy.getPicIntervalListSize(); i++) {
            if (BCFtpConfigCopy.getPicInterval() == BCFtpConfigCopy.getPicIntervalList()[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Fetches the channel's encode config asynchronously and hands the result code to the
     * callback. The callback then reads the sizes from the channel bean, not from the callback's
     * arguments.
     */
    public void remoteGetStreamRatio(ICallbackDelegate callbackDelegate) {
        mChannel.postAsync(() -> {
            return mChannel.remoteGetEncodeConfig();
        }, 2019, callbackDelegate);
    }

    /**
     * Posted to the UI thread so that it can be called straight from the device callbacks in
     * requestItemsFromDevice.
     */
    @Override
    public void loadFailed() {
        runOnUiThread(() -> {
            mLoadDataView.setLoadFailedState(R.string.common_load_failed);
        });
    }

    /**
     * Besides ending the loading view, this shows the save button again, which
     * requestItemsFromDevice hid.
     */
    @Override
    public void stopLoading() {
        runOnUiThread(() -> {
            super.stopLoading();
            mNavigationBar.showRightTextOnly(true);
        });
    }

    /**
     * Rebuilds the whole list and installs a new adapter each time. A camera under a home base is
     * checked first, then a home-base device, and every other device gets the full list. Both
     * guards return quietly, leaving the previous adapter, if any, in place.
     */
    private void loadItems() {

        if (mDevice == null) {
            return;
        }

        if (BCFtpConfigCopy == null) {
            return;
        }

        List<SortedItem> itemList;
        if (isDeviceInHomeBase) {
            itemList = getIpcWithHomeBaseItemList();
        } else if (mDevice.getIsHomeBaseDevice()) {
            itemList = getHomeBaseItemList();
        } else {
            itemList = getItemList();
        }

        // The adapter receives the builder's list, which is mData itself. The bottom-line setup
        // and the focus-clearing listeners must then be applied to the same rows.
        mMyDiffAdapter = new MyDiffAdapter(itemList);
        mMyDiffAdapter.setBottomLineFill(mData);
        mMyDiffAdapter.setOnItemListener(this);
        mRcy.setAdapter(mMyDiffAdapter);
        setLinearOnClickListener(mData);
    }

    /**
     * Builds the full list: server section, login, transfer options, directory and the upload
     * groups. Most rows are conditional on the config's fields and the cached capability flags, so
     * the sort indexes present can have gaps.
     */
    private List<SortedItem> getItemList() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        mData.add(new GroupTitleItem(Utility.getResString(R.string.ftp_upload_settings_page_ftp_server))
                .setSortIndex(1));

        // Server address
        EditItem serverAddrItem = new EditItem(String.valueOf(SERVER_ADDRESS),
                Utility.getResString(R.string.common_server_address),
                false, true, Utility.getResString(R.string.common_input));
        serverAddrItem.setInputText(BCFtpConfigCopy.cServer());
        mData.add(serverAddrItem.setSortIndex(2));

        // Port
        EditItem portItem = new EditItem(String.valueOf(SERVER_PORT),
                Utility.getResString(R.string.common_port),
                false, true, Utility.getResString(R.string.common_input));
        // A port of -1 is shown as an empty field; onItemClick stores -1 again when the typed port
        // does not parse.
        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPort == -1) {
            portItem.setInputText("");
        } else {
            portItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPort));
        }
        mData.add(portItem.setSortIndex(3));

        mData.add(new BlankItem().setSortIndex(4));

        // Anonymous
        boolean anonymous = BCFtpConfigCopy.bAnonymous();
        anonymousItem = new ToggleItem(String.valueOf(ANONYMOUS),
                Utility.getResString(R.string.ftp_upload_settings_page_anonymous),
                anonymous, anonymous);
        mData.add(anonymousItem.setSortIndex(5));

        if (!anonymous) {
            EditItem userItem = new EditItem(String.valueOf(USERNAME),
                    Utility.getResString(R.string.common_username_description),
                    false, true, Utility.getResString(R.string.common_input));
            userItem.setInputText(BCFtpConfigCopy.cUsername());
            userItem.setMaxUsernameLength(BCFtpConfigCopy.getUsernameMaxLength());

            EditItem passWordItem = new EditItem(String.valueOf(PASSWORD),
                    Utility.getResString(R.string.common_password_password_description),
                    false, Utility.getResString(R.string.common_input), true);
            passWordItem.setInputText(BCFtpConfigCopy.cPassword());
            mData.add(userItem.setSortIndex(6));
            mData.add(passWordItem.setSortIndex(7));
        }

        mData.add(new BlankItem().setSortIndex(8));

        // TransMode
        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iSupportTransportMode > 0) {
            mData.add(new RemoteSubItem(false, String.valueOf(TRANS_MODE),
                    Utility.getResString(R.string.ftp_upload_settings_page_transmission_type),
                    BCFtpConfigCopy.getTransModeText()).setSortIndex(9));
            mData.add(new BlankItem().setSortIndex(10));
        }

        // Ftps
        if (isSupportFtps) {
            // The FTPS toggle is built from iOnlyFtps, and onItemClick writes the toggle state
            // straight back to the same field.
            boolean fStps = BCFtpConfigCopy.iOnlyFtps();
            ftpsItem = new ToggleItem(String.valueOf(FTPS),
                    Utility.getResString(R.string.common_ftps_title),
                    fStps, false, Utility.getResString(R.string.common_ftps_des));
            mData.add(ftpsItem.setSortIndex(11));
            mData.add(new BlankItem().setSortIndex(12));
        }

        // Directory
        EditItem dirItem = new EditItem(String.valueOf(UPLOAD_DIR),
                Utility.getResString(R.string.ftp_remote_directory_title),
                false, false, Utility.getResString(R.string.common_input));
        dirItem.setInputText(BCFtpConfigCopy.cRemotedir());
        mData.add(dirItem.setSortIndex(13));

        // Generate subfolder rule
        if (mDevice.getIsSupportFTPAutoDir(mCmdChannelId) || mDevice.getIsSupportFTPAdvancedAutoDir(mCmdChannelId)) {
            mData.add(new RemoteSubItem(false, String.valueOf(GENERATE_SUBFOLDER),
                    Utility.getResString(R.string.ftp_generate_subfolder_rule),
                    BCFtpConfigCopy.getSubFolderTypeText()).setSortIndex(14));
        }

        // Upload
        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType != -1) {
            // File type
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 1) {
                mData.add(new RemoteSubItem(false, String.valueOf(FILE_TYPE),
                        Utility.getResString(R.string.common_upload),
                        BCFtpConfigCopy.getNewUploadTypeText(false)).setSortIndex(15));
            } else {
                mData.add(new RemoteSubItem(false, String.valueOf(FILE_TYPE),
                        Utility.getResString(R.string.common_upload),
                        BCFtpConfigCopy.getUploadTypeText()).setSortIndex(15));
            }

            // Video
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType != 3) {
                // Video resolution
                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 1) {
                    mData.add(new GroupTitleItem(String.valueOf(VIDEO_TITLE),
                            Utility.getResString(R.string.common_video_file_type))
                            .setSortIndex(17));
                    mData.add(new RemoteSubItem(false, String.valueOf(VIDEO_RESOLUTION_RATIO),
                            Utility.getResString(R.string.common_Resolution),
                            BCFtpConfigCopy.getVideoResolutionText(false)).setSortIndex(18));
                }

                // Time delay
                if (BCFtpConfigCopy.iSupportVideoDelay()) {
                    // Without picture-interval support, a delay below the first list entry is
                    // raised to that entry while the list is built. For example, with a list
                    // starting at 5, a stored delay of 0 becomes 5. The change stays in the config
                    // and is sent on save.
                    if (!BCFtpConfigCopy.isSupportPicInterval()) {
                        int[] video_list = BCFtpConfigCopy.getVideoDelayList();
                        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay < video_list[0]) {
                            ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay = video_list[0];
                        }
                    }
                    mData.add(new RemoteSubItem(false, String.valueOf(VIDEO_POSTPONE),
                            Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone),
                            BCFtpConfigCopy.getVideoPostponeText()).setSortIndex(19));
                }

                // File max size
                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen > -1) {
                    mData.add(new RemoteSubItem(false, String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                            Utility.getResString(R.string.ftp_video_file_max_size),
                            isVideoMaxSizeCustom ? Utility.getResString(R.string.common_view_custom) :
                                    String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen)).setSortIndex(20));

                    if (isVideoMaxSizeCustom) {
                        mData.add(new EditItem(String.valueOf(VIDEO_SINGLE_CUSTOM),
                                Utility.getResString(R.string.common_view_custom),
                                false, true, "10 ~ 1024")
                                .setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen))
                                .setSortIndex(21));
                    }
                }

                // Single-overwrite & Swap-overwrite & File name
                if (isSupportVideoSingleOverwrite || isSupportVideoSwapOverwrite) {
                    // The first argument is the inverse of the cover state. The file-name row is
                    // added only while covering is active, and the cover dialog later adds or
                    // removes it.
                    mData.add(new RemoteSubItem(!BCFtpConfigCopy.isVideoCover(), String.valueOf(VIDEO_COVER),
                            Utility.getResString(R.string.ftp_overwirte_file_title),
                            BCFtpConfigCopy.getVideoCoverText()).setSortIndex(22));

                    if (BCFtpConfigCopy.isVideoCover()) {
                        EditItem fileItem = new EditItem(String.valueOf(VIDEO_FILE_NAME),
                                Utility.getResString(R.string.playbackDownload_downloadArea_fileName),
                                false, true, Utility.getResString(R.string.common_input));
                        fileItem.setInputText(BCFtpConfigCopy.cVideoName());
                        mData.add(fileItem.setSortIndex(23));
                    }
                }
            }

            // Image
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType <= 3) {
                mData.add(new GroupTitleItem(String.valueOf(IMAGE_TITLE),
                        Utility.getResString(R.string.common_image))
                        .setSortIndex(25));

                // _baseIndex is the list size just after the title and _curIndex is the title's
                // own position. For example, if the title lands at index 9, the size is 10, and a
                // size still equal to 10 at the end means the group is empty and index 9 is
                // removed.
                int _baseIndex = mData.size();
                int _curIndex = _baseIndex - 1;

                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 1) {

                    // Photo resolution
                    if (mDevice.getIsSupportFtpPictureResolution(mCmdChannelId)) {
                        mData.add(new RemoteSubItem(false, String.valueOf(IMAGE_RESOLUTION_RATIO),
                                Utility.getResString(R.string.common_Resolution),
                                BCFtpConfigCopy.getImageResolutionText()).setSortIndex(26));

                        // Custom width and height rows show the stream range in their label; -1
                        // shows an empty field. The stored values are not clamped here, unlike in
                        // addImageRatioWidAndHeiItem.
                        if (BCFtpConfigCopy.isImageResolutionCustom()) {
                            EditItem widthItem = new EditItem(String.valueOf(IMAGE_CUSTOM_WIDTH),
                                    Utility.getResString(R.string.common_width) + "(" + minRatioWidth + "-" + maxRatioWidth + ")",
                                    false, true, Utility.getResString(R.string.common_input));
                            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth == -1) {
                                widthItem.setInputText("");
                            } else {
                                widthItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth));
                            }
                            mData.add(widthItem.setSortIndex(27));

                            EditItem heightItem = new EditItem(String.valueOf(IMAGE_CUSTOM_HEIGHT),
                                    Utility.getResString(R.string.common_height) + "(" + minRatioHeight + "-" + maxRatioHeight + ")",
                                    false, true, Utility.getResString(R.string.common_input));
                            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight == -1) {
                                heightItem.setInputText("");
                            } else {
                                heightItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight));
                            }
                            mData.add(heightItem.setSortIndex(28));
                        }
                    }

                    // Image interval
                    if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval > -1) {
                        // The hint appears for intervals of 5 seconds or less, but never while the
                        // interval is custom, because the explain text is then forced to empty.
                        String value = isSelectPicIntervalCustom ? getString(R.string.common_view_custom) : BCFtpConfigCopy.getPicIntervalText(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval);
                        String explain = ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "";
                        mData.add(new RemoteSubItem(false, String.valueOf(IMAGE_INTERVAL),
                                Utility.getResString(R.string.common_Interval),
                                value).setExplain(isSelectPicIntervalCustom ? "" : explain).setSortIndex(29));

                        if (isSelectPicIntervalCustom) {
                            EditItem customItem = new EditItem(String.valueOf(IMAGE_INTERVAL_CUSTOM),
                                    Utility.getResString(R.string.common_view_custom),
                                    false, true, "2 ~ 1800");
                            customItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval));
                            mData.add(customItem.setSortIndex(30));
                        }
                    }
                } else if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType == 3 && ((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 0) {
                    String value = isSelectPicIntervalCustom ? getString(R.string.common_view_custom) : BCFtpConfigCopy.getPicIntervalText(((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay);
                    String explain = ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "";

                    if (BCFtpConfigCopy.iSupportVideoDelay()) {
                        mData.add(new RemoteSubItem(false, String.valueOf(IMAGE_INTERVAL),
                                Utility.getResString(R.string.common_Interval),
                                value).setExplain(explain).setSortIndex(29));

                        if (isSelectPicIntervalCustom) {
                            EditItem customItem = new EditItem(String.valueOf(IMAGE_INTERVAL_CUSTOM),
                                    Utility.getResString(R.string.common_view_custom),
                                    false, true, "2 ~ 1800");
                            customItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay));
                            mData.add(customItem.setSortIndex(30));
                        }
                    }
                }

                // Single-overwrite & Swap-overwrite & File name
                if (isSupportPictureSingleOverwrite || isSupportPictureSwapOverwrite) {
                    RemoteSubItem coverItem = new RemoteSubItem(false, String.valueOf(IMAGE_COVER),
                            Utility.getResString(R.string.ftp_overwirte_file_title),
                            BCFtpConfigCopy.getImageCoverText());
                    mData.add(coverItem.setSortIndex(31));

                    if (BCFtpConfigCopy.isImageCover()) {
                        EditItem fileItem = new EditItem(String.valueOf(IMAGE_FILE_NAME),
                                Utility.getResString(R.string.playbackDownload_downloadArea_fileName),
                                false, true, Utility.getResString(R.string.common_input));
                        fileItem.setInputText(BCFtpConfigCopy.cPicName());
                        mData.add(fileItem.setSortIndex(32));
                    }
                }

                if (mData.size() == _baseIndex) {
                    mData.remove(_curIndex);
                }
            }

        }

        // Every list ends with this blank row, whatever sections were added before it.
        mData.add(new BlankItem().setSortIndex(BLANK_END));

        // The test button follows the device type on each rebuild, so it can change only when the
        // list is built again.
        if (!mDevice.getIsNVRDevice()) {
            testButton.setVisibility(View.GONE);
        } else {
            testButton.setVisibility(View.VISIBLE);
        }

        return mData;
    }

    /**
     * Upload-only list for a camera under a home base: no server, login, transfer or directory
     * rows. Overwrite policy rows are not offered here; only the file-name rows appear, and only
     * when covering is already active.
     */
    private List<SortedItem> getIpcWithHomeBaseItemList() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        // Upload
        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType != -1) {
            // File type
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 1) {
                mData.add(new RemoteSubItem(false, String.valueOf(FILE_TYPE),
                        Utility.getResString(R.string.common_upload),
                        BCFtpConfigCopy.getNewUploadTypeText(false)).setSortIndex(15));
            } else {
                mData.add(new RemoteSubItem(false, String.valueOf(FILE_TYPE),
                        Utility.getResString(R.string.common_upload),
                        BCFtpConfigCopy.getUploadTypeText()).setSortIndex(15));
            }

            // Video
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType != 3) {
                // Video resolution
                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 1) {
                    mData.add(new GroupTitleItem(String.valueOf(VIDEO_TITLE),
                            Utility.getResString(R.string.common_video_file_type))
                            .setSortIndex(17));
                    mData.add(new RemoteSubItem(false, String.valueOf(VIDEO_RESOLUTION_RATIO),
                            Utility.getResString(R.string.common_Resolution),
                            BCFtpConfigCopy.getVideoResolutionText(false)).setSortIndex(18));
                }

                // Time delay
                if (BCFtpConfigCopy.iSupportVideoDelay()) {
                    // Same raise-to-first-entry rule as in getItemList: a delay below the list's
                    // first entry is lifted to it when picture intervals are not supported.
                    if (!BCFtpConfigCopy.isSupportPicInterval()) {
                        int[] video_list = BCFtpConfigCopy.getVideoDelayList();
                        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay < video_list[0]) {
                            ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay = video_list[0];
                        }
                    }
                    mData.add(new RemoteSubItem(false, String.valueOf(VIDEO_POSTPONE),
                            Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone),
                            BCFtpConfigCopy.getVideoPostponeText()).setSortIndex(19));
                }

                // File max size
                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen > -1) {
                    mData.add(new RemoteSubItem(false, String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                            Utility.getResString(R.string.ftp_video_file_max_size),
                            isVideoMaxSizeCustom ? Utility.getResString(R.string.common_view_custom) :
                                    String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen)).setSortIndex(20));

                    if (isVideoMaxSizeCustom) {
                        mData.add(new EditItem(String.valueOf(VIDEO_SINGLE_CUSTOM),
                                Utility.getResString(R.string.common_view_custom),
                                false, true, "10 ~ 1024")
                                .setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen))
                                .setSortIndex(21));
                    }
                }

                // File name
                if ((isSupportVideoSingleOverwrite || isSupportVideoSwapOverwrite) && BCFtpConfigCopy.isVideoCover()) {
                    EditItem fileItem = new EditItem(String.valueOf(VIDEO_FILE_NAME),
                            Utility.getResString(R.string.playbackDownload_downloadArea_fileName),
                            false, true, Utility.getResString(R.string.common_input));
                    fileItem.setInputText(BCFtpConfigCopy.cVideoName());
                    mData.add(fileItem.setSortIndex(23));
                }
            }

            // Image
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType <= 3 && !mChannel.isBatteryCamera()) {
                mData.add(new GroupTitleItem(String.valueOf(IMAGE_TITLE),
                        Utility.getResString(R.string.common_image))
                        .setSortIndex(25));

                // Same empty-group check as in getItemList: the title is removed if nothing was
                // added after it.
                int _baseIndex = mData.size();
                int _curIndex = _baseIndex - 1;

                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 1) {

                    // Photo resolution
                    if (mDevice.getIsSupportFtpPictureResolution(mCmdChannelId)) {
                        mData.add(new RemoteSubItem(false, String.valueOf(IMAGE_RESOLUTION_RATIO),
                                Utility.getResString(R.string.common_Resolution),
                                BCFtpConfigCopy.getImageResolutionText()).setSortIndex(26));

                        if (BCFtpConfigCopy.isImageResolutionCustom()) {
                            EditItem widthItem = new EditItem(String.valueOf(IMAGE_CUSTOM_WIDTH),
                                    Utility.getResString(R.string.common_width) + "(" + minRatioWidth + "-" + maxRatioWidth + ")",
                                    false, true, Utility.getResString(R.string.common_input));
                            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth == -1) {
                                widthItem.setInputText("");
                            } else {
                                widthItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth));
                            }
                            mData.add(widthItem.setSortIndex(27));

                            EditItem heightItem = new EditItem(String.valueOf(IMAGE_CUSTOM_HEIGHT),
                                    Utility.getResString(R.string.common_height) + "(" + minRatioHeight + "-" + maxRatioHeight + ")",
                                    false, true, Utility.getResString(R.string.common_input));
                            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight == -1) {
                                heightItem.setInputText("");
                            } else {
                                heightItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight));
                            }
                            mData.add(heightItem.setSortIndex(28));
                        }
                    }

                    // Image interval
                    if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval > -1) {
                        String value = isSelectPicIntervalCustom ? getString(R.string.common_view_custom) : BCFtpConfigCopy.getPicIntervalText(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval);
                        String explain = ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "";
                        mData.add(new RemoteSubItem(false, String.valueOf(IMAGE_INTERVAL),
                                Utility.getResString(R.string.common_Interval),
                                value).setExplain(isSelectPicIntervalCustom ? "" : explain).setSortIndex(29));

                        if (isSelectPicIntervalCustom) {
                            EditItem customItem = new EditItem(String.valueOf(IMAGE_INTERVAL_CUSTOM),
                                    Utility.getResString(R.string.common_view_custom),
                                    false, true, "2 ~ 1800");
                            customItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval));
                            mData.add(customItem.setSortIndex(30));
                        }
                    }
                } else if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iStreamType == 3 && ((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 0) {
                    String value = isSelectPicIntervalCustom ? getString(R.string.common_view_custom) : BCFtpConfigCopy.getPicIntervalText(((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay);
                    String explain = ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "";

                    if (BCFtpConfigCopy.iSupportVideoDelay()) {
                        mData.add(new RemoteSubItem(false, String.valueOf(IMAGE_INTERVAL),
                                Utility.getResString(R.string.common_Interval),
                                value).setExplain(explain).setSortIndex(29));

                        if (isSelectPicIntervalCustom) {
                            EditItem customItem = new EditItem(String.valueOf(IMAGE_INTERVAL_CUSTOM),
                                    Utility.getResString(R.string.common_view_custom),
                                    false, true, "2 ~ 1800");
                            customItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay));
                            mData.add(customItem.setSortIndex(30));
                        }
                    }
                }

                // File name
                if ((isSupportPictureSingleOverwrite || isSupportPictureSwapOverwrite) && BCFtpConfigCopy.isImageCover()) {
                    EditItem fileItem = new EditItem(String.valueOf(IMAGE_FILE_NAME),
                            Utility.getResString(R.string.playbackDownload_downloadArea_fileName),
                            false, true, Utility.getResString(R.string.common_input));
                    fileItem.setInputText(BCFtpConfigCopy.cPicName());
                    mData.add(fileItem.setSortIndex(32));
                }

                if (mData.size() == _baseIndex) {
                    mData.remove(_curIndex);
                }
            }

        }

        mData.add(new BlankItem().setSortIndex(BLANK_END));

        if (!mDevice.getIsNVRDevice()) {
            testButton.setVisibility(View.GONE);
        } else {
            testButton.setVisibility(View.VISIBLE);
        }

        return mData;
    }

    /**
     * Server-side list only: address, port, login, transfer mode, FTPS, directory and subfolder
     * rule. Uploads are not configured here, and the test button is always hidden.
     */
    private List<SortedItem> getHomeBaseItemList() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        mData.add(new GroupTitleItem(Utility.getResString(R.string.ftp_upload_settings_page_ftp_server))
                .setSortIndex(1));

        // Server address
        EditItem serverAddrItem = new EditItem(String.valueOf(SERVER_ADDRESS),
                Utility.getResString(R.string.common_server_address),
                false, true, Utility.getResString(R.string.common_input));
        serverAddrItem.setInputText(BCFtpConfigCopy.cServer());
        mData.add(serverAddrItem.setSortIndex(2));

        // Port
        EditItem portItem = new EditItem(String.valueOf(SERVER_PORT),
                Utility.getResString(R.string.common_port),
                false, true, Utility.getResString(R.string.common_input));
        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPort == -1) {
            portItem.setInputText("");
        } else {
            portItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPort));
        }
        mData.add(portItem.setSortIndex(3));

        mData.add(new BlankItem().setSortIndex(4));

        // Anonymous
        boolean anonymous = BCFtpConfigCopy.bAnonymous();
        anonymousItem = new ToggleItem(String.valueOf(ANONYMOUS),
                Utility.getResString(R.string.ftp_upload_settings_page_anonymous),
                anonymous, anonymous);
        mData.add(anonymousItem.setSortIndex(5));

        if (!anonymous) {
            EditItem userItem = new EditItem(String.valueOf(USERNAME),
                    Utility.getResString(R.string.common_username_description),
                    false, true, Utility.getResString(R.string.common_input));
            userItem.setInputText(BCFtpConfigCopy.cUsername());
            userItem.setMaxUsernameLength(BCFtpConfigCopy.getUsernameMaxLength());

            EditItem passWordItem = new EditItem(String.valueOf(PASSWORD),
                    Utility.getResString(R.string.common_password_password_description),
                    false, Utility.getResString(R.string.common_input), true);
            passWordItem.setInputText(BCFtpConfigCopy.cPassword());
            mData.add(userItem.setSortIndex(6));
            mData.add(passWordItem.setSortIndex(7));
        }

        mData.add(new BlankItem().setSortIndex(8));

        // TransMode
        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iSupportTransportMode > 0) {
            mData.add(new RemoteSubItem(false, String.valueOf(TRANS_MODE),
                    Utility.getResString(R.string.ftp_upload_settings_page_transmission_type),
                    BCFtpConfigCopy.getTransModeText()).setSortIndex(9));
            mData.add(new BlankItem().setSortIndex(10));
        }

        // Ftps
        if (isSupportFtps) {
            boolean fStps = BCFtpConfigCopy.iOnlyFtps();
            ftpsItem = new ToggleItem(String.valueOf(FTPS),
                    Utility.getResString(R.string.common_ftps_title),
                    fStps, false, Utility.getResString(R.string.common_ftps_des));
            mData.add(ftpsItem.setSortIndex(11));
            mData.add(new BlankItem().setSortIndex(12));
        }

        // Directory
        EditItem dirItem = new EditItem(String.valueOf(UPLOAD_DIR),
                Utility.getResString(R.string.ftp_remote_directory_title),
                false, false, Utility.getResString(R.string.common_input));
        dirItem.setInputText(BCFtpConfigCopy.cRemotedir());
        mData.add(dirItem.setSortIndex(13));

        // Generate subfolder rule
        if (mDevice.getIsSupportFTPAutoDir(mCmdChannelId) || mDevice.getIsSupportFTPAdvancedAutoDir(mCmdChannelId)) {
            mData.add(new RemoteSubItem(false, String.valueOf(GENERATE_SUBFOLDER),
                    Utility.getResString(R.string.ftp_generate_subfolder_rule),
                    BCFtpConfigCopy.getSubFolderTypeText()).setSortIndex(14));
        }

        mData.add(new BlankItem().setSortIndex(BLANK_END));
        testButton.setVisibility(View.GONE);

        return mData;
    }

    /**
     * Dispatches on the sort index. Text rows copy their text into the config at once, toggles
     * store isChecked, and choice rows clear focus and open their dialog. Nothing is sent to the
     * device here.
     */
    @Override
    public void onItemClick(int sortedIndex, boolean isChecked, Bundle bundle) {
        if (BCFtpConfigCopy == null) {
            return;
        }

        Log.d(TAG, "onItemClick: sortedIndex = " + sortedIndex);

        //Server address
        if (SERVER_ADDRESS == sortedIndex) {
            BCFtpConfigCopy.cServer((String) bundle.get("TEXT"));
        } else if (SERVER_PORT == sortedIndex) { // Port
            String port = (String) bundle.get("TEXT");
            try {
                // Text that does not parse, including an empty field, is stored as -1, which the
                // builders show as an empty port field.
                int resultPort = Integer.parseInt(port);
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPort = resultPort;
            } catch (NumberFormatException e) {
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPort = -1;
            }
        } else if (ANONYMOUS == sortedIndex) { // Anonymous
            // The config is updated before the rows change, so the login rows that are rebuilt by
            // addUserAndPassWord read the current values.
            BCFtpConfigCopy.bAnonymous(isChecked);

            if (isChecked) {
                clearFocus();
                removeUserAndPassWord();
            } else {
                addUserAndPassWord();
            }

            mMyDiffAdapter.setBottomLineFill(mData, ANONYMOUS);
        } else if (USERNAME == sortedIndex && mMyDiffAdapter.getRealIndex(USERNAME) > 0) { // User name
            BCFtpConfigCopy.cUsername((String) bundle.get("TEXT"));
        } else if (PASSWORD == sortedIndex && mMyDiffAdapter.getRealIndex(PASSWORD) > 0) { // Password
            BCFtpConfigCopy.cPassword((String) bundle.get("TEXT"));
        } else if (TRANS_MODE == sortedIndex) { // Trans Mode
            clearFocus();
            buildTransModeDialog();
        } else if (FTPS == sortedIndex) { // FTPS
            BCFtpConfigCopy.iOnlyFtps(isChecked);
        } else if (UPLOAD_DIR == sortedIndex) { // Directory
            BCFtpConfigCopy.cRemotedir((String) bundle.get("TEXT"));
        } else if (GENERATE_SUBFOLDER == sortedIndex) { // Generate
            clearFocus();
            buildSubfolderDialog();
        } else if (FILE_TYPE == sortedIndex) { // File type
            clearFocus();
            buildUploadTypeDialog();
        } else if (VIDEO_RESOLUTION_RATIO == sortedIndex) { // Video resolution
            clearFocus();
            buildVideoRatioDialog();
        } else if (VIDEO_POSTPONE == sortedIndex) { // Time delay
            clearFocus();
            buildVideoPostponeDialog();
        } else if (VIDEO_SINGLE_MAX_SIZE == sortedIndex) { // Max size
            clearFocus();
            buildVideoMaxSizeDialog();
        } else if (VIDEO_SINGLE_CUSTOM == sortedIndex) { // Max size custom
            String maxSize = (String) bundle.get("TEXT");
            try {
                // A parse failure stores -1. On the next full rebuild a value of -1 fails the > -1
                // check, so the max-size row is hidden.
                int resultMaxSize = Integer.parseInt(maxSize);
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen = resultMaxSize;
            } catch (NumberFormatException e) {
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen = -1;
            }
        } else if (VIDEO_COVER == sortedIndex) { // Video cover
            clearFocus();
            buildVideoCoverDialog();
        } else if (VIDEO_FILE_NAME == sortedIndex && mMyDiffAdapter.getRealIndex(VIDEO_FILE_NAME) > 0) { // File name
            BCFtpConfigCopy.cVideoName((String) bundle.get("TEXT"));
        } else if (IMAGE_RESOLUTION_RATIO == sortedIndex) { // Resolution
            clearFocus();
            buildImageRatioDialog();
        } else if (IMAGE_CUSTOM_WIDTH == sortedIndex) { // Width
            String resolutionWidth = (String) bundle.get("TEXT");
            try {
                // The parsed value is rounded down to a multiple of 8 by integer division. For
                // example, 1925 becomes 240 * 8 = 1920, and 7 becomes 0. Failed parses store -1,
                // shown later as an empty field.
                int resultWidth = Integer.parseInt(resolutionWidth);
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth = (resultWidth / 8) * 8;
            } catch (NumberFormatException e) {
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth = -1;
            }
        } else if (IMAGE_CUSTOM_HEIGHT == sortedIndex) { // Height
            String resolutionHeight = (String) bundle.get("TEXT");
            try {
                int resultHeight = Integer.parseInt(resolutionHeight);
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight = (resultHeight / 8) * 8;
            } catch (NumberFormatException e) {
                ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight = -1;
            }
        } else if (IMAGE_INTERVAL == sortedIndex) { // Interval
            clearFocus();
            buildImageIntervalDialog();
        } else if (IMAGE_INTERVAL_CUSTOM == sortedIndex) { // Change interval
            String intervalTime = (String) bundle.get("TEXT");
            // The custom interval goes to iPicInterval when picture intervals are supported,
            // otherwise to iVideoDelay. A failed parse stores -2 or -1 respectively.
            if (BCFtpConfigCopy.isSupportPicInterval()) {
                try {
                    int resultIntervalTime = Integer.parseInt(intervalTime);
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval = resultIntervalTime;
                } catch (NumberFormatException e) {
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval = -2;
                }
            } else {
                try {
                    int resultIntervalTime = Integer.parseInt(intervalTime);
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay = resultIntervalTime;
                } catch (NumberFormatException e) {
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay = -1;
                }
            }
        } else if (IMAGE_COVER == sortedIndex) { // Image cover
            clearFocus();
            buildImageCoverDialog();
        } else if (IMAGE_FILE_NAME == sortedIndex && mMyDiffAdapter.getRealIndex(IMAGE_FILE_NAME) > 0) { // Image name
            BCFtpConfigCopy.cPicName((String) bundle.get("TEXT"));
        }

    }

    /**
     * Replaces the anonymous row with a clone whose bottom line is not filled, then inserts the
     * username row after it and the password row after the username row. The password position is
     * looked up after the username insert, which keeps the two rows in that order.
     */
    private void addUserAndPassWord() {
        mData.set(mMyDiffAdapter.getRealIndex(ANONYMOUS), mMyDiffAdapter.getRealItemClone(ANONYMOUS)
                .setBottomLineFill(false)
                .setSortIndex(5));

        EditItem userItem = new EditItem(String.valueOf(USERNAME),
                Utility.getResString(R.string.common_username_description),
                false, true, Utility.getResString(R.string.common_input));
        userItem.setInputText(BCFtpConfigCopy.cUsername());
        userItem.setMaxUsernameLength(BCFtpConfigCopy.getUsernameMaxLength());

        EditItem passWordItem = new EditItem(String.valueOf(PASSWORD),
                Utility.getResString(R.string.common_password_password_description),
                false, Utility.getResString(R.string.common_input), true);
        passWordItem.setInputText(BCFtpConfigCopy.cPassword());

        mData.add(mMyDiffAdapter.getRealIndex(ANONYMOUS) + 1, userItem.setSortIndex(6));
        mData.add(mMyDiffAdapter.getRealIndex(USERNAME) + 1, passWordItem.setSortIndex(7));

        // Listeners are attached again because the new edit rows do not have the focus-clearing
        // click handler yet.
        setLinearOnClickListener(mData);
        mMyDiffAdapter.notifyDiff();
    }

    /**
     * The anonymous row is replaced in the same way as in addUserAndPassWord. Each login row is
     * removed only when the adapter reports a position above 0 for it, and the password position
     * is looked up again after the username row is gone.
     */
    private void removeUserAndPassWord() {
        mData.set(mMyDiffAdapter.getRealIndex(ANONYMOUS), mMyDiffAdapter.getRealItemClone(ANONYMOUS)
                .setBottomLineFill(false)
                .setSortIndex(5));

        if (mMyDiffAdapter.getRealIndex(USERNAME) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(USERNAME));
        }

        if (mMyDiffAdapter.getRealIndex(PASSWORD) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(PASSWORD));
        }

        mMyDiffAdapter.notifyDiff();
    }

    /**
     * Lists every transfer-mode text from the config, with the current one checked. A choice
     * writes the text back, replaces the row and dismisses the dialog.
     */
    private void buildTransModeDialog() {
        ArrayList selectedList = new ArrayList();

        List<String> transModeTextArray = BCFtpConfigCopy.getTransModeTextArray();
        for (int i = 0; i < transModeTextArray.size(); i++) {
            selectedList.add(new NormalSelectItem(
                    transModeTextArray.get(i),
                    transModeTextArray.get(i),
                    "",
                    transModeTextArray.get(i).equals(BCFtpConfigCopy.getTransModeText())));
        }

        transModeDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.ftp_upload_settings_page_transmission_type))
                .setRecyclerViewAdapter(selectedList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    BCFtpConfigCopy.setTransModeText(item);
                    // Unlike the row built in getItemList, the replacement row is created with
                    // true as its first argument.
                    mData.set(mMyDiffAdapter.getRealIndex(TRANS_MODE),
                            new RemoteSubItem(true, String.valueOf(TRANS_MODE),
                                    Utility.getResString(R.string.ftp_upload_settings_page_transmission_type),
                                    BCFtpConfigCopy.getTransModeText()).setSortIndex(9));
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();

                    if (transModeDialog != null && transModeDialog.isShowing()) {
                        transModeDialog.dismiss();
                    }
                }).create();
        transModeDialog.show();
    }

    /**
     * Without either auto-directory capability, the error indicator is shown and no dialog opens.
     */
    private void buildSubfolderDialog() {
        ArrayList selectedList = new ArrayList();

        if (!mDevice.getIsSupportFTPAutoDir(mCmdChannelId) && !mDevice.getIsSupportFTPAdvancedAutoDir(mCmdChannelId)) {
            Utility.showErrorTag();
            return;
        }

        // The option texts come from getSubfolderTextArray, and the current one is marked by
        // comparing text with the config's subfolder text, so those strings must match exactly.
        List<String> transModeTextArray = getSubfolderTextArray();
        for (int i = 0; i < transModeTextArray.size(); i++) {
            selectedList.add(new NormalSelectItem(
                    transModeTextArray.get(i),
                    transModeTextArray.get(i),
                    "",
                    transModeTextArray.get(i).equals(BCFtpConfigCopy.getSubFolderTypeText())));
        }

        subfolderDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.ftp_generate_subfolder_rule))
                .setRecyclerViewAdapter(selectedList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    BCFtpConfigCopy.setSubFolderTypeText(item);
                    mData.set(mMyDiffAdapter.getRealIndex(GENERATE_SUBFOLDER),
                            new RemoteSubItem(false, String.valueOf(GENERATE_SUBFOLDER),
                                    Utility.getResString(R.string.ftp_generate_subfolder_rule),
                                    BCFtpConfigCopy.getSubFolderTypeText()).setSortIndex(14));
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();

                    if (subfolderDialog != null && subfolderDialog.isShowing()) {
                        subfolderDialog.dismiss();
                    }
                }).create();
        subfolderDialog.show();
    }

    /**
     * Marks the current upload type using the text form that belongs to the config's protocol, the
     * same text the row shows.
     */
    private void buildUploadTypeDialog() {
        ArrayList selectedList = new ArrayList();

        List<String> transModeTextArray = getUploadTypeTextArray();
        for (int i = 0; i < transModeTextArray.size(); i++) {
            boolean checked;
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol == 1) {
                checked = transModeTextArray.get(i).equals(BCFtpConfigCopy.getNewUploadTypeText(false));
            } else {
                checked = transModeTextArray.get(i).equals(BCFtpConfigCopy.getUploadTypeText());
            }
            selectedList.add(new NormalSelectItem(
                    transModeTextArray.get(i),
                    transModeTextArray.get(i),
                    "",
                    checked));
        }

        fileTypeDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.common_upload))
                .setRecyclerViewAdapter(selectedList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    // The upload type decides which video and image groups exist, so the whole
                    // list is rebuilt instead of one row being replaced. loadItems installs a new
                    // adapter, and the calls after it act on that adapter.
                    BCFtpConfigCopy.setUploadTypeText(item, false);

                    loadItems();
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.setBottomLineFill(mData);
                    mMyDiffAdapter.notifyDiff();

                    if (fileTypeDialog != null && fileTypeDialog.isShowing()) {
                        fileTypeDialog.dismiss();
                    }
                }).create();
        fileTypeDialog.show();
    }

    /**
     * Options come from getVideoResolutionTextArray; a choice stores the text and replaces only
     * the resolution row.
     */
    private void buildVideoRatioDialog() {
        ArrayList selectedList = new ArrayList();

        List<String> videoResolutionTextArray = getVideoResolutionTextArray();
        for (int i = 0; i < videoResolutionTextArray.size(); i++) {
            selectedList.add(new NormalSelectItem(
                    videoResolutionTextArray.get(i),
                    videoResolutionTextArray.get(i),
                    "",
                    videoResolutionTextArray.get(i).equals(BCFtpConfigCopy.getVideoResolutionText(false))));
        }

        videoResolutionDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.common_Resolution))
                .setRecyclerViewAdapter(selectedList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    BCFtpConfigCopy.setVideoResolutionText(item);
                    mData.set(mMyDiffAdapter.getRealIndex(VIDEO_RESOLUTION_RATIO),
                            new RemoteSubItem(false, String.valueOf(VIDEO_RESOLUTION_RATIO),
                                    Utility.getResString(R.string.common_Resolution),
                                    BCFtpConfigCopy.getVideoResolutionText(false)).setSortIndex(18));
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();

                    if (videoResolutionDialog != null && videoResolutionDialog.isShowing()) {
                        videoResolutionDialog.dismiss();
                    }
                }).create();
        videoResolutionDialog.show();
    }

    /**
     * The clear option is always listed. Balanced and fluent follow only with extension or
     * sub-stream support, and these are read live from the device, not from the cached flags. A
     * null device gives an empty list.
     */
    private List<String> getVideoResolutionTextArray() {
        List<String> videoResolutionTextArray = new ArrayList<>();

        if (mDevice == null) {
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

    /**
     * Builds one option per entry, bounded by both the array length and the reported size. Up to
     * 60 seconds are labelled in seconds, and larger values in whole minutes. For example, 60
     * reads "60" seconds, 90 reads "1" minute and 120 reads "2" minutes. Entries of 5 or less
     * carry the hint text.
     */
    private void buildVideoPostponeDialog() {
        ArrayList selectList = new ArrayList();

        for (int i = 0; i < BCFtpConfigCopy.getVideoDelayList().length &&
                i < BCFtpConfigCopy.getVideoDelayListSize(); i++) {
            int intervalTime = BCFtpConfigCopy.getVideoDelayList()[i];
            String tipsText = intervalTime <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "";
            if (intervalTime <= 60) {
                selectList.add(new RemoteDialog.DialogAdapter.DialogModel(intervalTime + Utility.getResString(R.string.common_time_second),
                        tipsText,
                        ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay == intervalTime,
                        (v) -> refreshVideoPhone(intervalTime)));
            } else {
                selectList.add(new RemoteDialog.DialogAdapter.DialogModel(intervalTime / 60 + Utility.getResString(R.string.common_time_minute),
                        tipsText,
                        ((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay == intervalTime,
                        (v) -> refreshVideoPhone(intervalTime)));
            }
        }

        videoPostponeDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone))
                .setRecyclerViewAdapter(selectList)
                .create();
        videoPostponeDialog.show();
    }

    /**
     * Applies a postpone choice: stores it, replaces the postpone row with the new text and
     * dismisses the dialog.
     */
    private void refreshVideoPhone(int item) {
        BCFtpConfigCopy.setVideoPostpone(item);
        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_POSTPONE),
                new RemoteSubItem(false, String.valueOf(VIDEO_POSTPONE),
                        Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone),
                        BCFtpConfigCopy.getVideoPostponeText()).setSortIndex(19));
        setLinearOnClickListener(mData);
        mMyDiffAdapter.notifyDiff();

        if (videoPostponeDialog != null && videoPostponeDialog.isShowing()) {
            videoPostponeDialog.dismiss();
        }
    }

    /**
     * Lists the config's size texts plus a final Custom entry. A size is checked only outside
     * custom mode and only when its text equals the stored length, so a stored 100 checks the
     * entry "100".
     */
    private void buildVideoMaxSizeDialog() {
        ArrayList selectList = new ArrayList();

        List<String> maxFileSizeList = BCFtpConfigCopy.getVideoMaxSizeTextArray();
        for (int i = 0; i < maxFileSizeList.size(); i++) {
            selectList.add(new NormalSelectItem(maxFileSizeList.get(i),
                    maxFileSizeList.get(i),
                    "",
                    !isVideoMaxSizeCustom && maxFileSizeList.get(i).equals(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen))));

        }

        selectList.add(new NormalSelectItem(Utility.getResString(R.string.common_view_custom),
                Utility.getResString(R.string.common_view_custom),
                "",
                isVideoMaxSizeCustom));

        videoMaxSizeDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.ftp_video_file_max_size))
                .setRecyclerViewAdapter(selectList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    // Handles three transitions. Entering custom adds the edit row and labels the
                    // row "Custom". Leaving custom removes the edit row and stores the chosen
                    // size. Staying outside custom stores the new size. Staying in custom changes
                    // nothing. Each size label is parsed as an integer, so a non-numeric entry
                    // other than Custom would throw.
                    boolean perCustom = isVideoMaxSizeCustom;
                    boolean isCustom = item.equals(Utility.getResString(R.string.common_view_custom));

                    if (!perCustom && isCustom) {
                        isVideoMaxSizeCustom = true;
                        addMaxSizeCustomItem();
                        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE),
                                new RemoteSubItem(false, String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                                        Utility.getResString(R.string.ftp_video_file_max_size),
                                        Utility.getResString(R.string.common_view_custom)).setSortIndex(20));
                    }

                    if (perCustom && !isCustom) {
                        isVideoMaxSizeCustom = false;
                        removeMaxSizeCustomItem();
                        ((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen = Integer.parseInt(item);
                        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE),
                                new RemoteSubItem(false, String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                                        Utility.getResString(R.string.ftp_video_file_max_size),
                                        String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen)).setSortIndex(20));
                        ((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen = Integer.parseInt(item);
                    }

                    if (!perCustom && !isCustom) {
                        ((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen = Integer.parseInt(item);
                        mData.set(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE),
                                new RemoteSubItem(false, String.valueOf(VIDEO_SINGLE_MAX_SIZE),
                                        Utility.getResString(R.string.ftp_video_file_max_size),
                                        String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen)).setSortIndex(20));
                    }

                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.setBottomLineFill(mData, VIDEO_SINGLE_MAX_SIZE);
                    mMyDiffAdapter.notifyDiff();

                    if (videoMaxSizeDialog != null && videoMaxSizeDialog.isShowing()) {
                        videoMaxSizeDialog.dismiss();
                    }
                }).create();
        videoMaxSizeDialog.show();
    }

    /**
     * Inserts the custom size row directly below the max-size row, filled with the current length,
     * only when the row is not already there.
     */
    private void addMaxSizeCustomItem() {
        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) < 0) {
            mData.add(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_MAX_SIZE) + 1,
                    new EditItem(String.valueOf(VIDEO_SINGLE_CUSTOM),
                            Utility.getResString(R.string.common_view_custom),
                            false, true, "10 ~ 1024")
                            .setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iwFilelen))
                            .setSortIndex(21));
            mMyDiffAdapter.setBottomLineFill(mData, VIDEO_SINGLE_CUSTOM);
        }
    }

    /**
     * The row is removed only when the adapter reports a position above 0 for it.
     */
    private void removeMaxSizeCustomItem() {
        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM));
        }
    }

    /**
     * The options depend on the single and swap overwrite capabilities. Each policy gets its
     * description as the tip by matching its title text.
     */
    private void buildVideoCoverDialog() {
        ArrayList selectList = new ArrayList();

        List<String> coverTextArray = BCFtpConfigCopy.getVideoCoverTextArray(isSupportVideoSingleOverwrite, isSupportVideoSwapOverwrite);
        for (int i = 0; i < coverTextArray.size(); i++) {

            String tips = "";
            if (coverTextArray.get(i).equals(Utility.getResString(R.string.ftp_single_file_overwrite_title))) {
                tips = Utility.getResString(R.string.ftp_single_file_overwrite_description);
            }
            if (coverTextArray.get(i).equals(Utility.getResString(R.string.ftp_swap_file_overwrite_title))) {
                tips = Utility.getResString(R.string.ftp_swap_file_overwrite_description);
            }

            selectList.add(new NormalSelectItem(coverTextArray.get(i),
                    coverTextArray.get(i),
                    tips,
                    coverTextArray.get(i).equals(BCFtpConfigCopy.getVideoCoverText())));

        }

        videoCoverDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.ftp_overwirte_file_title))
                .setRecyclerViewAdapter(selectList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    // Cover state is read before and after the change. The file-name row is added
                    // only on a switch from no cover to cover, and removed only on the reverse
                    // switch.
                    boolean isCover = BCFtpConfigCopy.isVideoCover();
                    BCFtpConfigCopy.setVideoCover(item);
                    boolean newCover = BCFtpConfigCopy.isVideoCover();

                    mData.set(mMyDiffAdapter.getRealIndex(VIDEO_COVER),
                            new RemoteSubItem(false, String.valueOf(VIDEO_COVER),
                                    Utility.getResString(R.string.ftp_overwirte_file_title),
                                    BCFtpConfigCopy.getVideoCoverText()).setSortIndex(22));

                    if (isCover && !newCover) {
                        removeVideoCoverNameItem();
                    } else if (!isCover && newCover) {
                        addVideoCoverNameItem();
                    }

                    mMyDiffAdapter.setBottomLineFill(mData, VIDEO_COVER);
                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.notifyDiff();

                    if (videoCoverDialog != null && videoCoverDialog.isShowing()) {
                        videoCoverDialog.dismiss();
                    }
                }).create();
        videoCoverDialog.show();
    }

    /**
     * The video file-name row is inserted directly below the cover row only when it is not already
     * present. This row is built with true as its third argument, unlike the one built in
     * getItemList.
     */
    private void addVideoCoverNameItem() {
        if (mMyDiffAdapter.getRealIndex(VIDEO_FILE_NAME) < 0) {

            EditItem fileItem = new EditItem(String.valueOf(VIDEO_FILE_NAME),
                    Utility.getResString(R.string.playbackDownload_downloadArea_fileName),
                    true, true, Utility.getResString(R.string.common_input));
            fileItem.setInputText(BCFtpConfigCopy.cVideoName());
            mData.add(mMyDiffAdapter.getRealIndex(VIDEO_COVER) + 1, fileItem.setSortIndex(23));

            mMyDiffAdapter.setBottomLineFill(mData, VIDEO_FILE_NAME);
        }
    }

    private void removeVideoCoverNameItem() {
        if (mMyDiffAdapter.getRealIndex(VIDEO_FILE_NAME) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(VIDEO_FILE_NAME));
        }
    }

    /**
     * Options come from getImageResolutionTextArray. A choice replaces the resolution row, and the
     * width and height rows follow the custom mode.
     */
    private void buildImageRatioDialog() {
        ArrayList selectedList = new ArrayList();

        List<String> imageResolutionTextArray = getImageResolutionTextArray();
        for (int i = 0; i < imageResolutionTextArray.size(); i++) {
            selectedList.add(new NormalSelectItem(
                    imageResolutionTextArray.get(i),
                    imageResolutionTextArray.get(i),
                    "",
                    imageResolutionTextArray.get(i).equals(BCFtpConfigCopy.getImageResolutionText())));
        }

        imageResolutionDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.common_Resolution))
                .setRecyclerViewAdapter(selectedList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    boolean perCustom = isImageRatioCustom;
                    boolean isCustom = item.equals(Utility.getResString(R.string.common_view_custom));
                    // The encode info is passed along with the chosen text; the row text is read
                    // back from the config after this call.
                    BCFtpConfigCopy.setImageResolutionText(item, stream);

                    mData.set(mMyDiffAdapter.getRealIndex(IMAGE_RESOLUTION_RATIO),
                            new RemoteSubItem(false, String.valueOf(IMAGE_RESOLUTION_RATIO),
                                    Utility.getResString(R.string.common_Resolution),
                                    BCFtpConfigCopy.getImageResolutionText()).setSortIndex(26));

                    if (!perCustom && isCustom) {
                        isImageRatioCustom = true;
                        addImageRatioWidAndHeiItem();
                    }

                    if (perCustom && !isCustom) {
                        isImageRatioCustom = false;
                        removeImageRatioWidAndHeiItem();
                    }

                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.setBottomLineFill(mData, IMAGE_RESOLUTION_RATIO);
                    mMyDiffAdapter.notifyDiff();

                    if (imageResolutionDialog != null && imageResolutionDialog.isShowing()) {
                        imageResolutionDialog.dismiss();
                    }
                }).create();
        imageResolutionDialog.show();
    }

    /**
     * The width and height rows are added only when both are absent. Stored sizes outside the
     * stream range are clamped and written back. For example, with a range of 640 to 2560, a width
     * of 3000 becomes 2560 and a width of 320 becomes 640; -1 stays and shows an empty field.
     */
    private void addImageRatioWidAndHeiItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) < 0 &&
                mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) < 0) {

            EditItem widthItem = new EditItem(String.valueOf(IMAGE_CUSTOM_WIDTH),
                    Utility.getResString(R.string.common_width) + "(" + minRatioWidth + "-" + maxRatioWidth + ")",
                    false, true, Utility.getResString(R.string.common_input));
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth == -1) {
                widthItem.setInputText("");
            } else {
                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth < minRatioWidth) {
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth = minRatioWidth;
                    widthItem.setInputText(String.valueOf(minRatioWidth));
                } else if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth > maxRatioWidth) {
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth = maxRatioWidth;
                    widthItem.setInputText(String.valueOf(maxRatioWidth));
                } else {
                    widthItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicWidth));
                }
            }
            mData.add(mMyDiffAdapter.getRealIndex(IMAGE_RESOLUTION_RATIO) + 1, widthItem.setSortIndex(27));

            EditItem heightItem = new EditItem(String.valueOf(IMAGE_CUSTOM_HEIGHT),
                    Utility.getResString(R.string.common_height) + "(" + minRatioHeight + "-" + maxRatioHeight + ")",
                    false, true, Utility.getResString(R.string.common_input));
            if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight == -1) {
                heightItem.setInputText("");
            } else {
                if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight < minRatioHeight) {
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight = minRatioHeight;
                    heightItem.setInputText(String.valueOf(minRatioHeight));
                } else if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight > maxRatioHeight) {
                    ((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight = maxRatioHeight;
                    heightItem.setInputText(String.valueOf(maxRatioHeight));
                } else {
                    heightItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicHeight));
                }
            }
            // The height row goes below the width row, which was inserted just before, so the
            // order is resolution, width, height.
            mData.add(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) + 1, heightItem.setSortIndex(28));

            mMyDiffAdapter.setBottomLineFill(mData, IMAGE_CUSTOM_WIDTH);
            mMyDiffAdapter.setBottomLineFill(mData, IMAGE_CUSTOM_HEIGHT);
        }
    }

    /**
     * The rows are removed only when both are present. The width row goes first, and the height
     * position is looked up again afterwards, so the shift from the first removal does not matter.
     */
    private void removeImageRatioWidAndHeiItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) > 0 &&
                mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH));
            mData.remove(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT));
        }
    }

    /**
     * Options are built from the picture interval list using the same seconds and minutes labels
     * as the postpone dialog. A value is checked only when it matches the config and the interval
     * is not custom.
     */
    private void buildImageIntervalDialog() {
        ArrayList selectList = new ArrayList();

        for (int i = 0; i < BCFtpConfigCopy.getPicIntervalList().length &&
                i < BCFtpConfigCopy.getPicIntervalListSize(); i++) {
            int intervalTime = BCFtpConfigCopy.getPicIntervalList()[i];
            String tipsText = intervalTime <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "";
            if (intervalTime <= 60) {
                selectList.add(new RemoteDialog.DialogAdapter.DialogModel(intervalTime + Utility.getResString(R.string.common_time_second),
                        tipsText,
                        BCFtpConfigCopy.getPicInterval() == intervalTime && !isSelectPicIntervalCustom,
                        (v) -> refreshImageInterval(intervalTime)));
            } else {
                selectList.add(new RemoteDialog.DialogAdapter.DialogModel(intervalTime / 60 + Utility.getResString(R.string.common_time_minute),
                        tipsText,
                        BCFtpConfigCopy.getPicInterval() == intervalTime && !isSelectPicIntervalCustom,
                        (v) -> refreshImageInterval(intervalTime)));
            }
        }

        // The Custom entry passes -99, which refreshImageInterval treats as the custom choice
        // instead of as a number to store.
        selectList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(R.string.common_view_custom),
                "",
                isSelectPicIntervalCustom,
                (v) -> refreshImageInterval(-99)));

        imageIntervalDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_Interval))
                .setRecyclerViewAdapter(selectList)
                .create();
        imageIntervalDialog.show();
    }

    /**
     * A normal value is stored through setPicInterval. The custom value -99 leaves the config
     * unchanged and only opens the edit row.
     */
    private void refreshImageInterval(int item) {
        boolean perCustom = isSelectPicIntervalCustom;
        boolean isCustom = item == -99;
        if (!isCustom) {
            BCFtpConfigCopy.setPicInterval(item);
        }

        // The hint follows whichever field holds the interval, iPicInterval or iVideoDelay, and
        // appears for values of 5 or less.
        String tipsText = BCFtpConfigCopy.isSupportPicInterval() ? (((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "") :
                (((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay <= 5 ? Utility.getResString(R.string.ftp_image_interval_des) : "");

        RemoteSubItem intervalItem = new RemoteSubItem(false, String.valueOf(IMAGE_INTERVAL),
                Utility.getResString(R.string.common_Interval), isCustom ? Utility.getResString(R.string.common_view_custom) : BCFtpConfigCopy.getPicIntervalText(item));

        // Entering custom clears the hint and adds the edit row. Leaving custom sets the hint and
        // removes the row. Any normal choice sets the hint again, including a change from one
        // normal value to another.
        if (!perCustom && isCustom) {
            isSelectPicIntervalCustom = true;
            intervalItem.setExplain("");
            addImageIntervalCustomItem();
        }

        if (perCustom && !isCustom) {
            isSelectPicIntervalCustom = false;
            intervalItem.setExplain(tipsText);
            removeImageIntervalCustomItem();
        }

        if (!isCustom) {
            intervalItem.setExplain(tipsText);
        }

        mData.set(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL), intervalItem.setSortIndex(29));
        setLinearOnClickListener(mData);
        mMyDiffAdapter.setBottomLineFill(mData, IMAGE_INTERVAL);
        mMyDiffAdapter.notifyDiff();

        if (imageIntervalDialog != null && imageIntervalDialog.isShowing()) {
            imageIntervalDialog.dismiss();
        }
    }

    /**
     * The edit row is filled from iPicInterval or iVideoDelay, matching where onItemClick will
     * store the typed value, and is inserted below the interval row only when it is missing.
     */
    private void addImageIntervalCustomItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) < 0) {

            EditItem customItem = new EditItem(String.valueOf(IMAGE_INTERVAL_CUSTOM),
                    Utility.getResString(R.string.common_view_custom),
                    false, true, "2 ~ 1800");

            if (BCFtpConfigCopy.isSupportPicInterval()) {
                customItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iPicInterval));
            } else {
                customItem.setInputText(String.valueOf(((BC_FTP_CFG) BCFtpConfigCopy.origin).iVideoDelay));
            }

            mData.add(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL) + 1, customItem.setSortIndex(30));
            mMyDiffAdapter.setBottomLineFill(mData, IMAGE_INTERVAL_CUSTOM);
        }
    }

    private void removeImageIntervalCustomItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM));
        }
    }

    /**
     * Same layout as the video cover dialog, but built from the picture overwrite capabilities and
     * the image cover text.
     */
    private void buildImageCoverDialog() {
        ArrayList selectList = new ArrayList();

        List<String> imageCoverTextArray = BCFtpConfigCopy.getImageCoverTextArray(isSupportPictureSingleOverwrite, isSupportPictureSwapOverwrite);
        for (int i = 0; i < imageCoverTextArray.size(); i++) {

            String tips = "";
            if (imageCoverTextArray.get(i).equals(Utility.getResString(R.string.ftp_single_file_overwrite_title))) {
                tips = Utility.getResString(R.string.ftp_single_file_overwrite_description);
            }
            if (imageCoverTextArray.get(i).equals(Utility.getResString(R.string.ftp_swap_file_overwrite_title))) {
                tips = Utility.getResString(R.string.ftp_swap_file_overwrite_description);
            }

            selectList.add(new NormalSelectItem(imageCoverTextArray.get(i),
                    imageCoverTextArray.get(i),
                    tips,
                    imageCoverTextArray.get(i).equals(BCFtpConfigCopy.getImageCoverText())));

        }

        imageCoverDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.ftp_overwirte_file_title))
                .setRecyclerViewAdapter(selectList)
                .setRecyclerViewAdapterEventListener((item, isChecked, bundle) -> {
                    // The file-name row follows the cover state in the same way as in the video
                    // cover handler.
                    boolean isCover = BCFtpConfigCopy.isImageCover();
                    BCFtpConfigCopy.setImageCover(item);
                    boolean newCover = BCFtpConfigCopy.isImageCover();

                    mData.set(mMyDiffAdapter.getRealIndex(IMAGE_COVER),
                            new RemoteSubItem(false, String.valueOf(IMAGE_COVER),
                                    Utility.getResString(R.string.ftp_overwirte_file_title),
                                    BCFtpConfigCopy.getImageCoverText()).setSortIndex(31));

                    if (isCover && !newCover) {
                        removeImageCoverNameItem();
                    } else if (!isCover && newCover) {
                        addImageCoverNameItem();
                    }

                    setLinearOnClickListener(mData);
                    mMyDiffAdapter.setBottomLineFill(mData, IMAGE_COVER);
                    mMyDiffAdapter.notifyDiff();

                    if (imageCoverDialog != null && imageCoverDialog.isShowing()) {
                        imageCoverDialog.dismiss();
                    }
                }).create();
        imageCoverDialog.show();
    }

    /**
     * The image file-name row is inserted below the image cover row only when it is not already
     * there.
     */
    private void addImageCoverNameItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_FILE_NAME) < 0) {

            EditItem fileItem = new EditItem(String.valueOf(IMAGE_FILE_NAME),
                    Utility.getResString(R.string.playbackDownload_downloadArea_fileName),
                    false, true, Utility.getResString(R.string.common_input));
            fileItem.setInputText(BCFtpConfigCopy.cPicName());
            mData.add(mMyDiffAdapter.getRealIndex(IMAGE_COVER) + 1, fileItem.setSortIndex(32));

            mMyDiffAdapter.setBottomLineFill(mData, IMAGE_FILE_NAME);
        }
    }

    private void removeImageCoverNameItem() {
        if (mMyDiffAdapter.getRealIndex(IMAGE_FILE_NAME) > 0) {
            mData.remove(mMyDiffAdapter.getRealIndex(IMAGE_FILE_NAME));
        }
    }

    /**
     * Gives every edit, blank and title row a click handler that hides the keyboard and clears
     * focus. New item objects do not have it, so every handler that inserts or replaces rows calls
     * this again.
     */
    private void setLinearOnClickListener(List<SortedItem> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        View.OnClickListener listener = view -> {
            hideSoftInputSync();
            clearFocus();
        };
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof EditItem) {
                ((EditItem) data.get(i)).setLinearOnClickListener(listener);
            }
            if (data.get(i) instanceof BlankItem) {
                ((BlankItem) data.get(i)).setOnClickListener(listener);
            }
            if (data.get(i) instanceof GroupTitleItem) {
                ((GroupTitleItem) data.get(i)).setOnClickListener(listener);
            }
        }
    }

    /**
     * Focusing the placeholder view and then clearing it moves focus off any edit row. Nothing
     * happens if the view was not found.
     */
    public void clearFocus() {
        if (requestFocusView != null) {
            requestFocusView.requestFocus();
            requestFocusView.clearFocus();
        }
    }

    /**
     * A back press while an input has focus only hides the keyboard and drops focus; the next
     * press leaves the screen. The press is always consumed.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, so the list layout this fragment uses is fixed for its lifetime.
        isDeviceInHomeBase = getIsHomeBaseIpc();
    }

    /**
     * Off is always first, YYYY-MM is listed only with advanced auto-directory support, and
     * YYYY-MM-DD is always last. These texts are compared with the config's subfolder text to mark
     * the current choice.
     */
    public List<String> getSubfolderTextArray() {
        List<String> subfolderTextArray = new ArrayList<>();

        subfolderTextArray.add(Utility.getResString(R.string.common_view_off_full));
        if (mDevice.getIsSupportFTPAdvancedAutoDir(mCmdChannelId)) {
            subfolderTextArray.add("YYYY-MM");
        }
        subfolderTextArray.add("YYYY-MM-DD");

        return subfolderTextArray;
    }

    /**
     * Clear is listed when the channel supports main-stream snapshots, balanced when the extension
     * stream is supported, and fluent when the cached sub-stream flag is set. Custom is listed
     * only for non-NVR devices with custom picture resolution support.
     */
    public List<String> getImageResolutionTextArray() {
        List<String> imageResolutionTextArray = new ArrayList<>();

        boolean isSupportMainStream = mChannel.getDBAbilityInfo().getIsSupportMainStreamSnap();
        boolean isSupportExtStream = mDevice.getIsSupportFTPExtension(mCmdChannelId);

        if (isSupportMainStream) {
            imageResolutionTextArray.add(Utility.getResString(R.string.common_clarity_stream_clear));
        }
        if (isSupportExtStream) {
            imageResolutionTextArray.add(Utility.getResString(R.string.common_clarity_stream_balanced));
        }
        if (isSupportFtpSubStream) {
            imageResolutionTextArray.add(Utility.getResString(R.string.common_clarity_stream_fluent));
        }
        if (!mDevice.getIsNVRDevice() && isSupportPictureResolutionCustom) {
            imageResolutionTextArray.add(Utility.getResString(R.string.common_view_custom));
        }

        return imageResolutionTextArray;
    }

    /**
     * Protocol 1 always offers video, image, and video plus image. Otherwise devices with picture
     * support get the video-plus-picture options, then image. Devices without it get video-only
     * options. In both cases fluent comes before balanced.
     */
    public List<String> getUploadTypeTextArray() {
        List<String> uploadTypeTextArray = new ArrayList<>();

        if (((BC_FTP_CFG) BCFtpConfigCopy.origin).iProtocol != 1) {
            if (isSupportFtpPicture) {
                uploadTypeTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video_and_picture));

                if (isSupportFtpSubStream) {
                    uploadTypeTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video_and_picture));
                }

                if (isSupportFtpExtension) {
                    uploadTypeTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_balanced_video_and_picture));
                }

                uploadTypeTextArray.add(Utility.getResString(R.string.common_image));
            } else {
                uploadTypeTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_clear_video));

                if (isSupportFtpSubStream) {
                    uploadTypeTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_fluent_video));
                }

                if (isSupportFtpExtension) {
                    uploadTypeTextArray.add(Utility.getResString(R.string.ftp_upload_settings_page_upload_content_balanced_video));
                }
            }
        } else {
            uploadTypeTextArray.add(Utility.getResString(R.string.common_video_file_type));
            uploadTypeTextArray.add(Utility.getResString(R.string.common_image));
            uploadTypeTextArray.add(Utility.getResString(R.string.common_video_and_image));
        }

        return uploadTypeTextArray;
    }

    /**
     * Asks each visible text row to check its input by sending it the "FILTER_FTP_EDIT_TEXT"
     * payload, and counts how many were asked. The results come back through onFilterInputResult.
     */
    private void filterInputItem() {
        filterInputItemCount = 0;

        if (mMyDiffAdapter.getRealIndex(SERVER_ADDRESS) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(SERVER_ADDRESS), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(SERVER_PORT) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(SERVER_PORT), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(UPLOAD_DIR) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(UPLOAD_DIR), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(USERNAME) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(USERNAME), "FILTER_FTP_EDIT_TEXT");
            // When the login rows are missing (anonymous mode), the stored username and password
            // are blanked before saving, except on a camera under a home base.
            filterInputItemCount++;
        } else if (!getIsHomeBaseIpc()) {
            BCFtpConfigCopy.cUsername("");
        }

        if (mMyDiffAdapter.getRealIndex(PASSWORD) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(PASSWORD), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        } else if (!getIsHomeBaseIpc()) {
            BCFtpConfigCopy.cPassword("");
        }

        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(VIDEO_FILE_NAME) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(VIDEO_FILE_NAME), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_FILE_NAME) > 0) {
            mMyDiffAdapter.notifyItemChanged(mMyDiffAdapter.getRealIndex(IMAGE_FILE_NAME), "FILTER_FTP_EDIT_TEXT");
            filterInputItemCount++;
        }

        // The flag is reset only after all the requests have been made; any failed check reported
        // later clears it.
        isFilterAllSuccess = true;

        // With no text rows to check, the config is sent straight away, since no result will
        // arrive to trigger the send.
        if (filterInputItemCount == 0) {
            applyConfig();
        }
    }

    /**
     * Each answer lowers the pending count and clears the success flag on failure. The address,
     * port and directory tags always count. The other tags count only while their row is still in
     * the list.
     */
    @Override
    public void onFilterInputResult(String tag, boolean result) {
        Log.d(TAG, "onFilterInputResult tag: " + tag + " result: " + result);
        if (String.valueOf(SERVER_ADDRESS).equals(tag)) {
            if (!result) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (String.valueOf(SERVER_PORT).equals(tag)) {
            if (!result) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (String.valueOf(UPLOAD_DIR).equals(tag)) {
            if (!result) {
                isFilterAllSuccess = false;
            }
            filterInputItemCount--;
        }

        if (mMyDiffAdapter.getRealIndex(USERNAME) > 0) {
            if (String.valueOf(USERNAME).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        if (mMyDiffAdapter.getRealIndex(PASSWORD) > 0) {
            if (String.valueOf(PASSWORD).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        if (mMyDiffAdapter.getRealIndex(VIDEO_SINGLE_CUSTOM) > 0) {
            if (String.valueOf(VIDEO_SINGLE_CUSTOM).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        if (mMyDiffAdapter.getRealIndex(VIDEO_FILE_NAME) > 0) {
            if (String.valueOf(VIDEO_FILE_NAME).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_WIDTH) > 0) {
            if (String.valueOf(IMAGE_CUSTOM_WIDTH).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_CUSTOM_HEIGHT) > 0) {
            if (String.valueOf(IMAGE_CUSTOM_HEIGHT).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_INTERVAL_CUSTOM) > 0) {
            if (String.valueOf(IMAGE_INTERVAL_CUSTOM).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        if (mMyDiffAdapter.getRealIndex(IMAGE_FILE_NAME) > 0) {
            if (String.valueOf(IMAGE_FILE_NAME).equals(tag)) {
                if (!result) {
                    isFilterAllSuccess = false;
                }
                filterInputItemCount--;
            }
        }

        // The send happens only on the last answer, and only if no check failed. A single failure
        // leaves the screen as it is, with the buttons still enabled.
        if (isFilterAllSuccess && filterInputItemCount == 0) {
            applyConfig();
        }

    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.ftp_setting_fragment;
    }

    /**
     * Returns this fragment so that the call can be chained; the listener runs after both device
     * writes in applyConfig succeed.
     */
    public FTPSettingFragment setSuccessListener(SuccessListener listener) {
        applySuccessListener = listener;
        return this;
    }

    /**
     * Returns without showing anything when the fragment has no context; the test request in
     * initListener is still sent.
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
     * The reply is ignored once the activity is gone or finishing, or the fragment is detached.
     * Otherwise the loading dialog is closed first.
     */
    public void showAlterDialog(int cmdID) {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        String errorString;

        // 200 is the only code treated as success, and it shows the success dialog without a
        // message.
        if (cmdID == 200) {
            AlertDialog dialog = new BCSucceedDialogBuilder(getContext())
                    .setPositiveButton(null)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // Codes 451 to 454 have their own messages; every other code, 450 included, gets the
            // 450 message.
            switch (cmdID) {
                case 451:
                    errorString = Utility.getResString(R.string.ftp_test_error_451);
                    break;
                case 452:
                    errorString = Utility.getResString(R.string.ftp_test_error_452);
                    break;
                case 453:
                    errorString = Utility.getResString(R.string.ftp_test_error_453);
                    break;
                case 454:
                    errorString = Utility.getResString(R.string.ftp_test_error_454);
                    break;
                default:
                    errorString = Utility.getResString(R.string.ftp_test_error_450);
                    break;
            }

            // The title starts with the raw code, for example "453 " followed by the test-failed
            // text.
            AlertDialog dialog = new BCDialogBuilder(getContext()).
                    setTitle(cmdID + " " + Utility.getResString(R.string.ftp_upload_settings_page_test_failed))
                    .setMessage(errorString)
                    .setMovementMethod(LinkMovementMethod.getInstance())
                    .setPositiveButton(R.string.common_dialog_ok_button, null)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    /**
     * Labels of the choose pages in this package. 60 seconds or more is shown in whole minutes, 0
     * to 59 as seconds, and negative values as custom.
     */
    static String getIntervalText(int time) {
        // The minutes come from integer division, so 150 gives "2" minutes. Here 60 already reads
        // as 1 minute, whereas the postpone and interval dialogs label 60 in seconds. Zero reads
        // as 0 seconds.
        if (time >= 60) {
            time /= 60;
            return time + Utility.getResString(R.string.common_time_minute);
        } else if (time >= 0) {
            return time + Utility.getResString(R.string.common_time_second);
        }
        return Utility.getResString(R.string.common_view_custom);
    }

    /**
     * 0 to 2 map to video plus picture (clear, fluent, balanced) and 4 to 6 to video only in the
     * same order. Every other value, 3 included, falls back to the picture text.
     */
    static String getFileTypeText(int type) {
        int textId = R.string.ftp_upload_settings_page_upload_content_picture;
        switch (type) {
            case 0:
                textId = R.string.ftp_upload_settings_page_upload_content_clear_video_and_picture;
                break;
            case 1:
                textId = R.string.ftp_upload_settings_page_upload_content_fluent_video_and_picture;
                break;
            case 2:
                textId = R.string.ftp_upload_settings_page_upload_content_balanced_video_and_picture;
                break;
            case 4:
                textId = R.string.ftp_upload_settings_page_upload_content_clear_video;
                break;
            case 5:
                textId = R.string.ftp_upload_settings_page_upload_content_fluent_video;
                break;
            case 6:
                textId = R.string.ftp_upload_settings_page_upload_content_balanced_video;
                break;
            default:
                break;
        }
        return Utility.getResString(textId);
    }

    /**
     * 0 is automatic, 1 is "PORT" and 2 is "PASV". Any other mode gives an empty string rather
     * than an error.
     */
    static String getTransModeText(int mode) {
        switch (mode) {
            case 0:
                return Utility.getResString(R.string.common_view_auto);
            case 1:
                return "PORT";
            case 2:
                return "PASV";
            default:
                return "";
        }
    }
}
