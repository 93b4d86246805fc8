/*
 * Checks whether newer firmware exists for the edited device and lets the user start the upgrade.
 * When the fragment becomes visible it enters loading mode and sends a latest-firmware request;
 * the reply arrives through onConfirm or onReject. onConfirm parses the JSON reply, stores the
 * version, the first file's download URL and the change log, then shows either the upgrade panel
 * or the "no upgrade" panel. Tapping the upgrade button opens the urgent upload screen directly,
 * or opens the user upload screen after a confirmation dialog, passing the stored URL, version and
 * device.
 */
package com.android.bc.remoteConfig;

import android.content.DialogInterface;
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
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.util.Utility;

/**
 * Acts as the request delegate for the firmware query and as the click listener for the upgrade
 * button.
 */
public class NewUpgradeFragment extends BaseRemoteLoadFragment implements BaseRequest.Delegate, View.OnClickListener {

    private View frToUpgrade ;
    private TextView tvVersion;
    private LinearLayout llNoUpgrade;
    private View tvLog ;
    private TextView tvLogDetail ;
    /**
     * Set by onConfirm and read later by the dialog's positive button, so it is null until a
     * successful reply has been parsed.
     */
    private String mUrl;
    private String mVersion ;
    private String mChangeLog ;
    private boolean mIsUrgent;

    public NewUpgradeFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        findView();
        setListener();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument only ever switches urgent mode on; a missing or false "URGENT" value
            // leaves mIsUrgent false.
            boolean isUrgent = arguments.getBoolean("URGENT");
            if (isUrgent) {
                mIsUrgent = true;
            }
        }

    }

    @Override
    protected void onFragmentVisible() {
        callGetDataOnEnterPage();
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.new_upgrade_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_upgrade_button;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected void removeCallbacksOnDestroy() {

    }

    @Override
    protected void findContainerChildViews() {
        View dataView = getView();

        if (dataView != null) {
            frToUpgrade = dataView.findViewById(R.id.fr_to_upgrade);
            tvVersion = (TextView) dataView.findViewById(R.id.tv_version);
            llNoUpgrade = (LinearLayout)dataView.findViewById(R.id.ll_no_upgrade);

            tvLog = dataView.findViewById(R.id.tv_log);
            tvLogDetail = (TextView)dataView.findViewById(R.id.tv_log_detail);

            View tvToUpgrade = dataView.findViewById(R.id.tv_upgrade);
            // The fragment itself handles the click; see onClick for the urgent and normal
            // branches.
            tvToUpgrade.setOnClickListener(this);
        }
    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE);
        // The last argument is 0 in urgent mode and 1 otherwise, so the same request class serves
        // both kinds of query.
        GetLatestRomRequest request = new GetLatestRomRequest(mDevice.getDeviceUid(),
                mDevice.getFirmwareVer(),mIsUrgent? 0 :1);
        request.request(this);
    }


    @Override
    public void onConfirm(String data) {

        // Loading ends before parsing starts; if parsing fails, onReject then replaces this with
        // the fail mode.
        setLoadMode(LOAD_SUCCESS_MODE);

        try{
            GetLatestRomRequest.Bean bean = Utility.jsonToBean(data, GetLatestRomRequest.Bean.class);
            if (bean == null) {
                onReject(-1, "data error");
                return;
            }
            // A needupdate value of 0 shows the "no upgrade" panel whatever files the reply lists.
            if (bean.getNeedupdate() == 0) {
                noUpgrade();
                return;
            }
            if (bean.getFiles() == null || bean.getFiles().size() == 0) {
                noUpgrade();
                return;
            }
            // Only the first listed file is used; any further files are ignored.
            GetLatestRomRequest.Bean.FilesBean filesBean = bean.getFiles().get(0);

            // An empty version in the reply keeps whatever mVersion already held, which is null on
            // first load.
            if (!TextUtils.isEmpty(bean.getVersion())) {
                mVersion = bean.getVersion();
            }
            mUrl = filesBean.getUrl();
            mChangeLog = bean.getChangelog();

            showUpgrade();
        }catch (Exception e) {
            onReject(-1, e.getMessage());
        }
    }

    private void showUpgrade(){
        llNoUpgrade.setVisibility(View.GONE);
        frToUpgrade.setVisibility(View.VISIBLE);

        tvVersion.setText(mVersion);
        // Without a change log, both the heading and the body are hidden; otherwise the log is
        // rendered as HTML, and the movement method makes its links tappable.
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

    private void noUpgrade(){
        llNoUpgrade.setVisibility(View.VISIBLE);
        frToUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void onReject(int errno, String error) {
        setLoadMode(LOAD_FAIL_MODE);
    }

    @Override
    public void onClick(View v) {
        // Urgent mode skips the confirmation dialog and passes no arguments to the next screen.
        if (mIsUrgent) {
            UrgentUploadUpgradeFragment urgentUploadUpgradeFragment = new UrgentUploadUpgradeFragment();
            goToSubFragment(urgentUploadUpgradeFragment);
        } else {

            new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_upgrade_button)
                    .setMessage(Utility.getResString(R.string.common_new_firmware_update_warning))
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .setPositiveButton(R.string.common_view_upgrade_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserUploadUpgradeFragment userUploadUpgradeFragment = new UserUploadUpgradeFragment();

                            Bundle bundle = new Bundle();
                            // The next screen receives these three keys; mUrl and mVersion hold
                            // the values saved by the last successful onConfirm.
                            bundle.putString("DOWNLOAD_PKG_URL",mUrl);
                            bundle.putString("TARGET_VER",mVersion);
                            bundle.putParcelable("DEVICE_OBJ",mDevice);
                            userUploadUpgradeFragment.setArguments(bundle);

                            goToSubFragment(userUploadUpgradeFragment);


                        }
                    })
                    .show();
        }
    }
}
