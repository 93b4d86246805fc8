/*
 * Looks up the newest firmware for the edited device or channel and offers it for install. Each
 * visit after the first sends a request keyed by the firmware version. If the server reports
 * nothing newer and the target has an AI version, a second request keyed by the AI version
 * follows, and requestByAiVersion marks which pass a reply belongs to. A reply with an update
 * shows the version and change log. Confirming the dialog opens UserUploadUpgradeFragment with the
 * download URL, the version and the device. A parse error or a rejected request puts the page in
 * the load-failed state.
 */
package com.android.bc.remoteConfig.upgrade;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.info.AppClient;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;

public class NewUpgradeFragment extends BaseRemoteLoadFragment implements BaseRequest.Delegate, View.OnClickListener {

    private static final String TAG = "NewUpgradeFragment";

    private View frToUpgrade;
    private TextView tvVersion;
    private LinearLayout llNoUpgrade;

    private View tvLog;
    private TextView tvLogDetail;
    private TextView tvLatestRoom;

    private String mUrl;
    private String mChangeLog;
    private String mVersion;

    /**
     * False while the firmware-version request is pending and true once the AI-version request has
     * been sent, so the fallback runs at most once per visit.
     */
    private boolean requestByAiVersion = false;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.new_upgrade_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.common_view_upgrade_button;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    protected void removeCallbacksOnDestroy() {
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    protected void refreshDataAndItems() {
    }

    /**
     * Set on the first onFragmentVisible, so that call skips fetching and every later one
     * refetches.
     */
    private boolean hasInit = false;

    @Override
    protected void findContainerChildViews() {
        View view = getView();
        if (view != null) {
            frToUpgrade = view.findViewById(R.id.fr_to_upgrade);
            tvVersion = view.findViewById(R.id.tv_version);
            llNoUpgrade = view.findViewById(R.id.ll_no_upgrade);

            tvLog = view.findViewById(R.id.tv_log);
            tvLogDetail = view.findViewById(R.id.tv_log_detail);
            tvLatestRoom = view.findViewById(R.id.tvLatestRoom);

            view.findViewById(R.id.tv_upgrade).setOnClickListener(this);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Initializes data, views and listeners once the host activity exists.
        super.onActivityCreated(savedInstanceState);
        initData();
        findView();
        setListener();
    }

    @Override
    protected void onFragmentVisible() {
        // The first call is skipped; callGetDataOnEnterPage runs only from the second visibility
        // on.
        if (this.hasInit) {
            callGetDataOnEnterPage();
        }
        this.hasInit = true;
    }

    @Override
    protected void callGetDataOnEnterPage() {

        BCLog.d(TAG, "callGetDataOnEnterPage() called");
        // Resets the pass marker so each new visit starts with the firmware-version request, even
        // if the previous visit ended on the AI pass.
        requestByAiVersion = false;
        setLoadMode(LOADING_MODE);
        getRomRequest(false).request(this);
    }


    @Override
    public void onConfirm(String respond) {
        try {
            BCLog.d(TAG, "onConfirm: respond : " + respond);
            GetLatestRomRequest.Bean bean = Utility.jsonToBean(respond, GetLatestRomRequest.Bean.class);

            if (bean == null) {
                onReject(-1, "data error");
                return;
            }

            // No update is available when needupdate is 0 or the file list is null or empty. On
            // the firmware pass with AI support, the AI-version request replaces this result. On
            // the AI pass, or without AI support, the no-upgrade view is shown.
            if (bean.getNeedupdate() == 0
                    || bean.getFiles() == null
                    || bean.getFiles().isEmpty()) {
                BCLog.e(TAG, "onConfirm: has no available version. " + requestByAiVersion);
                if (!requestByAiVersion && supportAiUpdate()) {
                    checkAiVersionUpdate();
                } else {
                    setLoadMode(LOAD_SUCCESS_MODE);
                    noUpgrade();
                }
                return;
            }


            setLoadMode(LOAD_SUCCESS_MODE);
            // Only the first file is used, and its URL is what the install dialog passes on.
            GetLatestRomRequest.Bean.FilesBean file = bean.getFiles().get(0);

            // An empty version in the reply keeps the mVersion stored earlier.
            if (!TextUtils.isEmpty(bean.getVersion())) {
                mVersion = bean.getVersion();
            }
            mUrl = file.getUrl();
            mChangeLog = bean.getChangelog();
            showUpgrade();

            BCLog.d(TAG, "onConfirm: get new version , requestByAiVersion = " + requestByAiVersion + ", mVersion = " + mVersion);

        } catch (Exception e) {
            // Any exception while parsing the reply or updating views becomes a load failure.
            onReject(-1, e.getMessage());
        }
    }

    private boolean supportAiUpdate() {
        BCLog.d(TAG, "supportAiUpdate() called");
        if (mChannel == null || mDevice == null) {
            BCLog.e(TAG, "supportAiUpdate: channel or device is null.");
            return false;
        }

        String version = getIsHomeBaseIpc() ?
                mChannel.getAiVersion() : mDevice.getAiVersion();

        // Supported when the AI version is non-empty and either the device is neither a home base
        // nor an NVR, or a command channel is set. For example, an NVR with mCmdChannelId of -1
        // gives false.
        boolean isSupport = !TextUtils.isEmpty(version)
                && (!(mDevice.getIsHomeBaseDevice() || mDevice.getIsNVRDevice()) || mCmdChannelId != -1);

        BCLog.d(TAG, "supportAiUpdate: result is " + isSupport);

        return isSupport;
    }

    private void checkAiVersionUpdate() {
        BCLog.d(TAG, "checkAiVersionUpdate() called");
        requestByAiVersion = true;
        getRomRequest(true).request(this);
    }

    private GetLatestRomRequest getRomRequest(boolean checkByAiVersion) {
        BCLog.d(TAG, "getRomRequest() called with: checkByAiVersion = [" + checkByAiVersion + "]");
        if (getIsHomeBaseIpc()) {
            String uid = mChannel.getUidFromSDK();
            String version = checkByAiVersion ?
                    mChannel.getAiVersion() :
                    mChannel.getFirmwareVersion();

            // ROM type is 6 when the "low_firmware_version" argument is true and 1 otherwise; the
            // non-home-base branch always uses 1.
            int romType = (getArguments() != null
                    && getArguments().getBoolean("low_firmware_version",
                    false)) ? 6 : 1;
            BCLog.d(TAG, "getRomRequest: call request in homebase by " +
                    uid + ", " + version + ", " + romType);
            return new GetLatestRomRequest(uid, version, romType);

        } else {
            String version = checkByAiVersion ?
                    mDevice.getAiVersion() :
                    mDevice.getFirmwareVer();
            BCLog.d(TAG, "getRomRequest: call request in by " +
                    mDevice.getDeviceUid() + ", " + version + ", " + 1);
            return new GetLatestRomRequest(mDevice.getDeviceUid(), version, 1);
        }
    }

    private void showUpgrade() {

        llNoUpgrade.setVisibility(View.GONE);
        frToUpgrade.setVisibility(View.VISIBLE);
        tvVersion.setText(mVersion);
        // An empty change log hides both the heading and the text. Otherwise the log is rendered
        // as HTML with LinkMovementMethod, so its links respond to taps.
        if (TextUtils.isEmpty(mChangeLog)) {
            tvLog.setVisibility(View.GONE);
            tvLogDetail.setVisibility(View.GONE);
        } else {
            tvLogDetail.setVisibility(View.VISIBLE);
            tvLog.setVisibility(View.VISIBLE);
            tvLogDetail.setText(Html.fromHtml(mChangeLog));
            tvLogDetail.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void noUpgrade() {
        llNoUpgrade.setVisibility(View.VISIBLE);
        // The check prompt with the app name is set only for targets that are not battery-powered.
        // For a home-base IPC the channel decides; otherwise the device does.
        if (getIsHomeBaseIpc()) {
            if (!mChannel.isBatteryCamera()) {
                String text = String.format(Utility.getResString(com.mcu.bralerex.R.string.device_upgrade_check_prompt), AppClient.getAppName());
                tvLatestRoom.setText(text);
            }
        } else {
            if (mDevice != null && !mDevice.isBatteryDevice()) {
                String text = String.format(Utility.getResString(com.mcu.bralerex.R.string.device_upgrade_check_prompt), AppClient.getAppName());
                tvLatestRoom.setText(text);
            }
        }
        frToUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void onReject(int errorCode, String msg) {
        setLoadMode(LOAD_FAIL_MODE);
    }

    @Override
    public void onClick(View v) {
        // Only the upgrade button is registered with this listener, so any click opens the dialog.
        showChoiceUrlDialog();
    }

    private void showChoiceUrlDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setTitle(com.mcu.bralerex.R.string.common_view_upgrade_button)
                .setMessage(Utility.getResString(com.mcu.bralerex.R.string.common_new_firmware_update_warning))
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_upgrade_button, (dialog1, which) -> {
                    // The next page gets the URL and version from the last reply that had an
                    // update, plus the device itself.
                    UserUploadUpgradeFragment fragment = new UserUploadUpgradeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("DOWNLOAD_PKG_URL", mUrl);
                    bundle.putString("TARGET_VER", mVersion);
                    bundle.putParcelable("DEVICE_OBJ", mDevice);
                    fragment.setArguments(bundle);
                    goToSubFragment(fragment);
                })
                .show();
    }
}
