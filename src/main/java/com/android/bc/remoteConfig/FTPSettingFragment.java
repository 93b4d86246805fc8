/*
 * Edits the device's FTP config bean in place. On entry it fetches the config from the device and
 * shows rows for the server, login, upload directory and maximum file size, plus content, interval
 * and transfer-mode rows where the bean reports support. Each edit event writes straight into the
 * bean held by the device. Choice rows open sub-fragments, and when this page becomes visible
 * again the rows are rebuilt from the bean without a new fetch. Save validates the bean and sends
 * it; on success it marks INPUT_FINISHED in the arguments Bundle and goes back.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.deviceList.bean.EditItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class FTPSettingFragment extends BaseRemoteLoadFragment implements OnItemEventListener {

    private Device mDevice;
    private RecyclerView mRcy;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;
    /**
     * Set once the first fetch starts, so the following onFragmentVisible skips loadItems. That
     * fetch fills the rows itself when it succeeds; later returns to this page rebuild them from
     * the bean.
     */
    private boolean mJustCreated;

    /**
     * Row tags; onItemEvent dispatches on them to choose which bean field to write or which
     * chooser to open.
     */
    private static final String ANONYMOUS = "ANONYMOUS";
    private static final String SERVER_ADDRESS = "SERVER_ADDRESS";
    private static final String SERVER_PORT = "SERVER_PORT";
    private static final String USERNAME = "USERNAME";
    private static final String PASSWORD = "PASSWORD";
    private static final String UPLOAD_DIR = "UPLOAD_DIR";
    private static final String FILE_LENGTH = "FILE_LENGTH";
    private static final String FILE_TYPE = "FILE_TYPE";
    private static final String INTERVAL = "INTERVAL";
    private static final String POSTPONE = "POSTPONE";
    private static final String CUSTOM_EDIT = "CUSTOM_EDIT";
    private static final String TRANS_MODE = "TRANS_MODE";

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.ftp_setting_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.ftp_upload_settings_page_ftp_settings;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void findContainerChildViews() {
        mRcy = getView().findViewById(R.id.rcy);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        // Save validates the bean before sending: the server must be non-empty, iPort must not be
        // negative and iwFilelen must be 0 to 1024 inclusive. An unparseable port or length was
        // stored as -1, so it fails here.
        mBCNavigationBar.showEditMode(v -> onBackPressed(), v -> {

            // With no bean fetched yet, Save does nothing.
            if(mDevice.getFtpConfigBean() == null) {
                return;
            }

            if (TextUtils.isEmpty(mDevice.getFtpConfigBean().server)) {
                Utility.showToast("server address can not be blank");
            } else if (mDevice.getFtpConfigBean().iPort < 0) {
                Utility.showToast("port is invalid");
            } else if (mDevice.getFtpConfigBean().iwFilelen > 1024 || mDevice.getFtpConfigBean().iwFilelen < 0) {
                Utility.showToast("length of the file must be 0-1024m");
            } else {
                applyConfig();
                // The progress indicator started here is stopped either in failed or in the
                // success branch of applyConfig's reply.
                mBCNavigationBar.showProgress();
            }
        });
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRcy.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemEventListener(this);
    }

    /**
     * Sends the edited bean with applyFtpConfig. A send failure or non-OK reply stops progress and
     * shows a failure toast, leaving the page open. On OK it marks INPUT_FINISHED true in the
     * arguments Bundle, if any, so FTPHomeFragment can run its test step, then hides the keyboard
     * and goes back.
     */
    private void applyConfig() {
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.applyFtpConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E stateE, int errorCode) {
                failed();
            }
        }, BC_CMD_E.E_BC_CMD_SET_FTPCFG, (sender, errorCode, arg) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != errorCode) {
                failed();
                return;
            }
            mBCNavigationBar.stopProgress();
            if (getArguments() != null) {
                getArguments().putBoolean(FTPHomeFragment.INPUT_FINISHED, true);
            }
            hideSoftInput();
            backToLastFragment();
        });
    }

    private void failed() {
        mBCNavigationBar.stopProgress();
        Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // The first fetch fills the rows when it succeeds; mJustCreated keeps onFragmentVisible
        // from loading them a second time.
        requestItemsFromDevice();
        mJustCreated = true;
    }

    private void requestItemsFromDevice() {
        setLoadMode(LOADING_MODE);
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.getFtpConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E stateE, int errorCode) {
                setLoadMode(LOAD_FAIL_MODE);
            }
        }, BC_CMD_E.E_BC_CMD_GET_FTPCFG, (sender, errorCode, arg) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != errorCode) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            setLoadMode(LOAD_SUCCESS_MODE);
            loadItems();
        });
    }

    /**
     * Returns without touching the adapter when no bean exists. Port and file length are shown as
     * decimal text, so a -1 stored from bad input shows as "-1". Content, interval and
     * transfer-mode rows appear only when their support fields are above zero.
     */
    private void loadItems() {
        FTPConifgBean ftpConifgBean;
        if(mDevice.getFtpConfigBean() == null) {return;}
        ftpConifgBean = mDevice.getFtpConfigBean();

        List<Viewable> items = new ArrayList<>();

        items.add(new GroupTitleItem(Utility.getResString(R.string.ftp_upload_settings_page_ftp_server)));

        EditItem serverAddress = new EditItem(SERVER_ADDRESS, Utility.getResString(R.string.common_server_address), true, false, Utility.getResString(R.string.common_server_address_placeholder));
        serverAddress.inputText = mDevice.getFtpConfigBean().server;
        items.add(serverAddress);

        EditItem serverPort = new EditItem(SERVER_PORT, Utility.getResString(R.string.common_port), true, true, Utility.getResString(R.string.common_port_placeholder));
        serverPort.inputText = "" + mDevice.getFtpConfigBean().iPort;
        items.add(serverPort);
        setUsername(ftpConifgBean.anonymous, items);
        items.add(new BlankItem());

        EditItem uploadDir = new EditItem(UPLOAD_DIR, Utility.getResString(R.string.ftp_upload_settings_page_upload_directory), true, false, Utility.getResString(R.string.ftp_upload_settings_page_upload_directory_placeholder));
        uploadDir.inputText = mDevice.getFtpConfigBean().remotedir;
        items.add(uploadDir);

        EditItem fileLength = new EditItem(FILE_LENGTH, Utility.getResString(R.string.ftp_upload_settings_page_file_max_size), true, true, "10 - 1024M");
        fileLength.inputText = "" + mDevice.getFtpConfigBean().iwFilelen;
        items.add(fileLength);
        items.add(new BlankItem());

        if (mDevice.getFtpConfigBean().iSupportStreamType > 0) {
            items.add(new RemoteSubItem(false, FILE_TYPE, Utility.getResString(R.string.ftp_upload_settings_page_upload_content), getFileTypeText(mDevice.getFtpConfigBean().iStreamType)));
        }

        if (mDevice.getFtpConfigBean().iSupportInterval > 0) {
            // Stream type 3, which getFileTypeText labels with the picture string through its
            // default branch, shows the interval row; every other type shows the postpone row.
            // Both display iInterval through getIntervalText and open the same chooser. An
            // interval of -1, labelled custom, adds a free-text row for the seconds.
            if (mDevice.getFtpConfigBean().iStreamType != 3) {
                items.add(new RemoteSubItem(false, POSTPONE, Utility.getResString(R.string.ftp_upload_settings_page_upload_postpone), getIntervalText(mDevice.getFtpConfigBean().iInterval)));
            } else {
                items.add(new RemoteSubItem(false, INTERVAL, Utility.getResString(R.string.ftp_upload_settings_page_upload_interval), getIntervalText(mDevice.getFtpConfigBean().iInterval)));
                if (mDevice.getFtpConfigBean().iInterval == -1) {
                    items.add(new EditItem(CUSTOM_EDIT, Utility.getResString(R.string.common_view_custom), true, false, "2 - 30s"));
                }
            }
        }

        if (mDevice.getFtpConfigBean().iSupportTransportMode > 0) {
            items.add(new RemoteSubItem(true, TRANS_MODE, Utility.getResString(R.string.ftp_upload_settings_page_transmission_type), getTransModeText(mDevice.getFtpConfigBean().eTransportMode)));
        }

        items.add(new BlankItem());
        items.add(new BlankItem());
        mRecyclerAdapter.loadData(items);
    }

    /**
     * Adds the anonymous toggle, plus username and password rows only when anonymous is false.
     * Toggling it therefore changes the row count, which is why the ANONYMOUS event rebuilds the
     * whole list.
     */
    private void setUsername(boolean anonymous, List<Viewable> items) {
        items.add(new BlankItem());
        items.add(new ToggleItem(ANONYMOUS, Utility.getResString(R.string.ftp_upload_settings_page_anonymous), anonymous, anonymous));
        if (!anonymous) {
            EditItem username = new EditItem(USERNAME, Utility.getResString(R.string.common_username_description), true, false, Utility.getResString(R.string.common_username_placeholder));
            username.inputText = mDevice.getFtpConfigBean().username;
            items.add(username);

            // The password length limit is at least 31: a bean value of 15 gives 31, and 63 gives
            // 63.
            EditItem password = new EditItem(PASSWORD, Utility.getResString(R.string.common_password_password_description), true, true,
                    Utility.getResString(R.string.common_password_password_placeholder), true, Math.max(mDevice.getFtpConfigBean().passwordMaxLen, 31));
            password.inputText = mDevice.getFtpConfigBean().password;
            items.add(password);
        }
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        backToLastFragment();
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {

    }

    @Override
    protected void refreshDataAndItems() {
        requestItemsFromDevice();
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean newVisibility) {
        return false;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Skips the rebuild on the first visible call, which the initial fetch already handles.
        // Later returns, such as from a chooser that changed the bean, reload the rows from the
        // bean.
        if (!mJustCreated) {
            loadItems();
        }
        mJustCreated = false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    public void onItemEvent(String tag, boolean toggleValue, Bundle arg) {
        // Text rows deliver their string under "TEXT" in arg. That string is stored as-is, or
        // parsed for numeric fields.
        if (ANONYMOUS.equals(tag)) {
            mDevice.getFtpConfigBean().anonymous = toggleValue;
            loadItems();
        } else if (SERVER_ADDRESS.equals(tag)) {
            mDevice.getFtpConfigBean().server = (String) arg.get("TEXT");
        } else if (SERVER_PORT.equals(tag)) {
            String portStr = (String) arg.get("TEXT");
            // Unparseable or null text stores -1 so the Save check rejects it.
            try {
                mDevice.getFtpConfigBean().iPort = Integer.valueOf(portStr);
            } catch (NumberFormatException e) {
                mDevice.getFtpConfigBean().iPort = -1;
            }
        } else if (USERNAME.equals(tag)) {
            mDevice.getFtpConfigBean().username = (String) arg.get("TEXT");
        } else if (PASSWORD.equals(tag)) {
            mDevice.getFtpConfigBean().password = (String) arg.get("TEXT");
        } else if (UPLOAD_DIR.equals(tag)) {
            mDevice.getFtpConfigBean().remotedir = (String) arg.get("TEXT");
        } else if (FILE_LENGTH.equals(tag)) {
            String lenStr = (String) arg.get("TEXT");
            // Text that cannot be parsed, including null, stores -1 so Save's 0 to 1024 check
            // rejects it; a parsed value above 1024 is rejected there too.
            try {
                mDevice.getFtpConfigBean().iwFilelen = Integer.valueOf(lenStr);
            }catch (NumberFormatException e){
                mDevice.getFtpConfigBean().iwFilelen = -1;
            }
        } else if (FILE_TYPE.equals(tag)) {
            ChooseFileTypeFragment frag = new ChooseFileTypeFragment();
            goToSubFragment(frag);
        }

        // This is a separate chain from the one above. Tags handled there match nothing here, and
        // the interval, custom and transfer-mode tags match nothing there.
        if (INTERVAL.equals(tag) || POSTPONE.equals(tag)) {
            ChooseIntervalFragment frag = new ChooseIntervalFragment();
            goToSubFragment(frag);
        } else if (CUSTOM_EDIT.equals(tag)) {
            String iIntervalStr = (String) arg.get("TEXT");
            // Text that cannot be parsed leaves iInterval at its previous value; no range check is
            // applied to the custom interval.
            try {
                mDevice.getFtpConfigBean().iInterval = Integer.valueOf(iIntervalStr);
            } catch (NumberFormatException e) {
            }
        } else if (TRANS_MODE.equals(tag)) {
            ChooseTransModeFragment frag = new ChooseTransModeFragment();
            goToSubFragment(frag);
        }

    }

    /**
     * Formats a time in seconds. Values of 60 and above become whole minutes by integer division,
     * so 90 gives 1 minute and 45 gives 45 seconds. Any negative value, such as -1, gives the
     * custom label.
     */
    static String getIntervalText(int time) {
        if (time >= 60) {
            time /= 60;
            return time + Utility.getResString(R.string.common_time_minute);
        } else if (time >= 0) {
            return time + Utility.getResString(R.string.common_time_second);
        }
        return Utility.getResString(R.string.common_view_custom);
    }

    /**
     * Starts from the picture string, so 3 and any value not listed keep it; 0 to 2 and 4 to 6
     * pick the listed strings.
     */
    static String getFileTypeText(int type) {
        String text;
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
        text = Utility.getResString(textId);
        return text;
    }

    /**
     * Mode 0 shows the localized auto label, 1 and 2 show fixed mode names, and any other value
     * gives an empty string.
     */
    static String getTransModeText(int mode) {
        String text = "";
        switch (mode) {
            case 0:
                text = Utility.getResString(R.string.common_view_auto);
                break;
            case 1:
                text = "PORT";
                break;
            case 2:
                text = "PASV";
                break;
        }
        return text;
    }
}
