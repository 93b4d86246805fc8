package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.databinding.ConnectFailFragmentBinding;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean.WifiHelpUrlUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;

/**
 * Shown when a new device could not be reached after its Wi-Fi was configured, by QR code, by
 * sound or (FAIL_KEY 2) over Bluetooth. It lists the checks to make and offers to configure the
 * Wi-Fi again or to leave.
 */
public class ConnectFailFragment extends BCFragment {

    /**
     * Argument key for how the Wi-Fi was configured: 1 (the default) by QR code or sound, 2 over
     * Bluetooth.
     */
    public static final String FAIL_KEY = "FAIL_KEY";
    private static final int FAIL_TYPE_BLUETOOTH = 2;

    private ConnectFailFragmentBinding mBinding;
    private int mFailType = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ConnectFailFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mFailType = getArguments().getInt(FAIL_KEY, 1);
        }
        initView();
    }

    private void initView() {
        mBinding.nav.setLeftClickListener(v -> onBackPressed());
        mBinding.nav.setDividerVisible(false);
        mBinding.btnReconfig.setOnClickListener(v -> backToMoreFragment(getPagesToWifiSetting()));
        // Leaving gives up adding the device: the setup activity closes.
        mBinding.btnExit.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // Same rule as the Wi-Fi test help dialog: no help link without a URL or for other clients.
        if (TextUtils.isEmpty(WifiHelpUrlUtil.getConnectCameraFailedHelpWebUrl(GlobalAppManager.getInstance().getEditDevice()))
                || !AppClient.getIsBralerexClient()) {
            mBinding.connectFailMoreHelpButton.setVisibility(View.GONE);
        } else {
            mBinding.connectFailMoreHelpButton.setOnClickListener(v -> goToMoreHelpFragment());
        }
    }

    /**
     * How many pages to pop to get back to the page where the Wi-Fi was entered. After QR code or
     * sound that is four, as from the help pages of those steps; after Bluetooth it is two, which
     * leaves the Bluetooth step too.
     */
    private int getPagesToWifiSetting() {
        return mFailType == FAIL_TYPE_BLUETOOTH ? 2 : 4;
    }

    private void goToMoreHelpFragment() {
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        goToSubFragment(fragment);
        // The web page sits one page above this one, so its reconfigure goes one page further.
        fragment.setNavigationConfirmText(Utility.getResString(com.mcu.bralerex.R.string.common_view_reconfig), 
                v -> backToMoreFragment(getPagesToWifiSetting() + 1));
        fragment.setNavigationBarRightTextSize(Utility.getResDimention(com.bc.library.R.dimen.dp_13));
        fragment.loadWebViewWithURL(WifiHelpUrlUtil.getConnectCameraFailedHelpWebUrl(GlobalAppManager.getInstance().getEditDevice()));
        fragment.setWebViewCloseListener(this::backToLastFragment);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
