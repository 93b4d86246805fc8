/*
 * Shows an on/off switch for the edit device's Samba sharing, together with a help text that
 * includes the device's local IP. onViewCreated gets the device, wires the navigation bar and the
 * retry action, and starts loadData. loadData requests network info, and on success fills the
 * switch from the cached Samba config and formats the tip. Flipping the switch posts a set
 * command. Success clears the switch's loading state, and failure restores the previous state and
 * shows a toast.
 */
package com.android.bc.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SMB_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.RemoteToggleView;

public class SetSambaFragment extends BCFragment {

    private BCNavigationBar mNav;
    private LoadDataView mLoadDataView;
    private RemoteToggleView mEnableItem;
    private Device mSelDevice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_samba_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every later request goes through this device, which comes from the global app manager's
        // current edit device.
        mSelDevice = GlobalAppManager.getInstance().getEditDevice();
        mNav = view.findViewById(R.id.nav);
        mNav.setLeftClickListener(v -> onBackPressed());
        mNav.setTitle(com.mcu.bralerex.R.string.common_samba_feature);

        mLoadDataView = view.findViewById(R.id.load_data_view);
        mLoadDataView.setRetryListener(v -> loadData());
        loadData();

        mEnableItem = view.findViewById(R.id.enable_item);
        mEnableItem.setOnToggleItemClickListener((item, hasSelected) -> onSwitch(hasSelected));

        tvSamba = view.findViewById(R.id.tv_info);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    private void loadData(){
        mLoadDataView.setLoading();
        // The result arrives through the postAsync callback, which sorts cmdId into three
        // outcomes.
        mSelDevice.postAsync(()-> mSelDevice.remoteGetNetworkInfo(),
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_LOCAL,
                (sender, cmdId, tag) -> {
                    // A cmdId of 5 returns without touching the view, so the loading state stays
                    // as it is.
                    if(5 == cmdId){
                        return;
                    }

                    // Any other non-zero cmdId shows the failed state, and its retry listener
                    // calls loadData again.
                    if(0 != cmdId){
                        Utility.showErrorTag();
                        mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                        return;
                    }
                    successOnce();
                });
    }

    private void successOnce(){
        mLoadDataView.setVisibility(View.GONE);
        // The switch state comes from the device's cached Samba config, which this fragment does
        // not request itself.
        mEnableItem.setData(Utility.getResString(com.mcu.bralerex.R.string.common_samba_feature),
                mSelDevice.getDeviceBean().getSambaConfig().iEnable(),
                true,"");

        // devIp stays empty unless a GET_LOCAL command has succeeded in the device's command
        // history. In that case it is read from the local config entry at index -1.
        String devIp = "";
        if(mSelDevice.getCMDHistory().getHasSucceedHistory(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_LOCAL)) {
            devIp = mSelDevice.getCommonBean().getLocalCfgInfo(-1).cIp();
        }
        // The format string takes three arguments: a drive name, then the device IP twice.
        String tip = String.format(Utility.getResString(com.mcu.bralerex.R.string.samba_enable_help_tip),
                "Bralerex Drive", devIp, devIp);
        tvSamba.setText(tip);
    }

    /**
     * Puts the switch into loading, writes isOn into the cached Samba bean and sends that bean.
     * Success only clears the loading state, because the switch already shows the new value.
     */
    private void onSwitch(boolean isOn){
        mEnableItem.setIsLoading(true);
        mSelDevice.postAsync(() -> {
            BC_SMB_CFG_BEAN bean = mSelDevice.getDeviceBean().getSambaConfig();
            bean.iEnable(isOn);
            return mSelDevice.remoteSetSambaCfg(bean);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_SMB_CFG, (sender, cmdId, tag) -> {
            if (0 != cmdId) {
                showSwitchFailed(isOn);
                return;
            }
            mEnableItem.setIsLoading(false);
        });
    }

    /**
     * Resets the switch to !isOn, which is the state it had before the tap.
     */
    private void showSwitchFailed(boolean isOn){
        mEnableItem.setIsLoading(false);
        mEnableItem.setData(Utility.getResString(com.mcu.bralerex.R.string.common_samba_feature),
                !isOn,
                true,"");
        Utility.showToast(com.mcu.bralerex.R.string.common_setting_info_failed);
    }

    /**
     * Found in onViewCreated and filled by successOnce.
     */
    TextView tvSamba;
}
