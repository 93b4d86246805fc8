/*
 * Shows an NVR's FTP upload page: a presenter loads the enabled state, and the presenter's
 * callbacks, which may arrive off the main thread, update the UI through runOnUiThread. The toggle
 * switches FTP on or off through the presenter, and the settings item opens FTPSettingFragment.
 * The settings item passes its Bundle to that fragment as arguments and also keeps it in
 * mCallback. When this page becomes visible again, a true "INPUT_FINISHED" flag in that Bundle,
 * with test support, starts a connection test. The test shows a skippable dialog, and the
 * presenter's result replaces it with a TestFtpDialog.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.component.TestFtpDialog;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.Contract.RemoteNewFtpHomeContract;
import com.android.bc.remoteConfig.Presenter.RemoteNewNvrFtpHomePresenterImpl;
import com.android.bc.util.Utility;

public class RemoteNewNvrFtpHomeFragment extends BaseLoadingFragment implements RemoteNewFtpHomeContract.View {
    // presenter
    private RemoteNewFtpHomeContract.Presenter mPresenter;

    // view
    // toggle
    private RemoteToggleView mToggleView;
    // ftp settings
    private RemoteSubItemView mSettingView;

    // fragment call back bundle
    private Bundle mCallback;

    // test dialog
    private AlertDialog mTestDialog;

    @Override
    public void initView(View view) {
        // Shown only when the device supports the FTP toggle; see getDataSuccess.
        mToggleView = (RemoteToggleView) view.findViewById(R.id.remote_new_ftp_toggle_view);
        mSettingView = (RemoteSubItemView) view.findViewById(R.id.remote_new_ftp_schedule_item);
        // set navigation bar right button
        mNavigationBar.hideRightButton();

        // set navigation bar title
        mNavigationBar.setTitle(R.string.ftp_upload_settings_page_upload_button);
    }

    @Override
    public void initListener() {
        // for navigation bar item click
        mNavigationBar.setLeftClickListener(v -> onBackPressed());

        // Updates the UI before the presenter answers: the settings item follows the new state at
        // once, and the toggle stays in the loading state until a setFtpEnable callback.
        mToggleView.setOnToggleItemClickListener((itemView, isOn) -> {
            // set loading state
            mToggleView.setIsLoading(true);
            // set ftp enable
            mPresenter.setFtpEnable(isOn);
            // ctrl settings view UI
            if (isOn) {
                mSettingView.setVisibility(View.VISIBLE);
            } else {
                mSettingView.setVisibility(View.GONE);
            }
        });

        mSettingView.setOnClickListener(v -> goSetFragment());

        /* for retry listener */
        mLoadDataView.setRetryListener(v -> {
            // Retry repeats the same load as initData.
            mLoadDataView.setLoading();
            mPresenter.getData();
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        /* to execute callback when fragment is visible */
        if (mCallback != null) {
            // Handled at most once per visit: mCallback is cleared afterwards, so later visibility
            // changes do not start the test again.
            if (mCallback.getBoolean("INPUT_FINISHED")
                    && mPresenter.getIsSupportTest()) {
                testConfig();
            }
            mCallback = null;
        }
    }

    private void goSetFragment() {
        // The flag starts false, so returning without it set to true starts no test.
        mCallback = new Bundle();
        mCallback.putBoolean("INPUT_FINISHED", false);

        FTPSettingFragment ftpSettingFragment = new FTPSettingFragment();
        ftpSettingFragment.setArguments(mCallback);
        goToSubFragment(ftpSettingFragment);
    }

    private void testConfig() {
        // The only button is "skip". It clears mTestDialog, so a result that arrives later finds
        // no dialog and is ignored.
        mTestDialog = new BCDialogBuilder(getActivity())
                .setMessage(Utility.getResString(R.string.ftp_upload_settings_page_test_dialog_msg))
                .setPositiveButton(R.string.common_skip, (dialog, which) -> {
                    dialog.dismiss();
                    mTestDialog = null;
                })
                .create();

        mTestDialog.show();
        // The dialog is shown before the request, so the result callbacks can check that it is
        // still showing.
        mPresenter.testConfig();
    }

    @Override
    public void removeAllCallback() {
        mPresenter.removeAllCallback();
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new RemoteNewNvrFtpHomePresenterImpl(this);
        mLoadDataView.setLoading();
        mPresenter.getData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_nvr_ftp_home_fragment_layout;
    }

    @Override
    public void testConfigSuccess() {
        runOnUiThread(() -> {
            // The test may finish after the fragment is detached, so nothing is shown then.
            if (isDetached()) {
                return;
            }
            if (mTestDialog != null && mTestDialog.isShowing()) {
                mTestDialog.dismiss();

                if (getActivity() == null) {
                    return;
                }

                // The success callback passes 0 and no listener; the failure callback passes 1 and
                // a listener that retries.
                TestFtpDialog dialog = new TestFtpDialog(getActivity(), 0, null);
                dialog.show();
            }
        });
    }

    @Override
    public void testConfigFailed() {
        runOnUiThread(() -> {
            if (isDetached()) {
                return;
            }
            if (mTestDialog != null && mTestDialog.isShowing()) {
                mTestDialog.dismiss();

                if (getActivity() == null) {
                    return;
                }

                TestFtpDialog dialog = new TestFtpDialog(getActivity(), 1,
                        v -> testConfig());
                dialog.show();
            }
        });
    }

    @Override
    public void getDataSuccess(boolean isEnable) {
        runOnUiThread(() -> {
            mLoadDataView.stopLoading();
            mLoadDataView.setVisibility(View.GONE);
            // The toggle appears only if the device supports turning FTP on and off. The settings
            // item below follows isEnable either way.
            if (mPresenter.isSupportFtpEnable()) {
                mToggleView.setVisibility(View.VISIBLE);
                mToggleView.setData(Utility.getResString(R.string.ftp_upload_settings_page_upload_button),
                        isEnable,
                        true,
                        Utility.getResString(R.string.remote_config_page_nvr_action_toggle));
            } else {
                mToggleView.setVisibility(View.GONE);
            }
            mSettingView.setVisibility(isEnable? View.VISIBLE : View.GONE);
            mSettingView.setData(Utility.getResString(R.string.ftp_upload_settings_page_ftp_settings),
                    "",
                    true,
                    "");
        });
    }

    @Override
    public void getDataFailed() {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(R.string.nothing));
    }

    @Override
    public void setFtpEnableSuccess() {
        runOnUiThread(() -> {
            // When FTP has just been turned on and the current device's FTP config has an empty
            // server, the settings page is opened so one can be entered. A null config skips this.
            FTPConifgBean config = GlobalAppManager.getInstance().getCurrentGlDevice().getFtpConfigBean();
            if (config != null && TextUtils.isEmpty(config.server)
                    && mSettingView.getVisibility() == View.VISIBLE) {
                goSetFragment();
            }

            mToggleView.setIsLoading(false);
        });
    }

    @Override
    public void setFtpEnableFailed(boolean isEnable) {
        runOnUiThread(() -> {
            mToggleView.setIsLoading(false);
            // Puts the toggle back to the state the presenter reports. For example, after a failed
            // switch-on, isEnable is false and the toggle shows off again.
            mToggleView.setIsToggleOn(isEnable);
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous fragment before the base class handles the back press.
        backToLastFragment();
        return super.onBackPressed();
    }
}
