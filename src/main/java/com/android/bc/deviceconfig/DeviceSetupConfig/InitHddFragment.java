/*
 * Shows the device's disks and SD cards during setup, warns about entries that report needing
 * formatting, and on the next button either moves on or asks the device to initialize every in-use
 * entry after a confirmation dialog. init fills the list from the selected device, builds the
 * warning text and wires the button. formatClicked decides whether the dialog is needed. initHdd
 * runs on the device's queue, sends the init config and subscribes a callback whose result leads
 * either to the next page or to the failure screen. Touches stay blocked from the confirmed click
 * until one of those outcomes.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.bc.library.component.BCLoadButton;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_HDD;
import com.android.bc.jna.BC_HDD_INIT_CFG;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class InitHddFragment extends InitStepBaseFragment {
    private AlertDialog mAlertDialog;
    private ListView mListView;
    /**
     * Holds the list returned by the selected device's getHDDList; both the adapter and the init
     * config read it, so the entries flagged in use here are the ones sent to the device.
     */
    private List<BC_HDD_BEAN> mUiHddList;// Hdd data
    private InitHddAdapter mHDDAdapter;// HDD List Adapter
    private BCLoadButton mNextBtn;
    private TextView mNotFormatTipText;

    // Initialize Callback
    private ICallbackDelegate mInitHDDCallback;

    private TextView mStepTv;

    @Override
    protected void init() {
        View view = getView();
        mListView = (ListView) view.findViewById(R.id.hdd_listview);
        // Without a device or a disk list the method stops before the tip text, step label and
        // next button are looked up, so the button gets no click listener.
        if ((mSelDevice == null) || (mSelDevice.getHDDList() == null)) {
            return;
        }
        mUiHddList = mSelDevice.getHDDList();
        mHDDAdapter = new InitHddAdapter(getContext(), mUiHddList, mSelDevice.getIsIPCDevice());
        mListView.setAdapter(mHDDAdapter);
        mNotFormatTipText = view.findViewById(R.id.tip);
        mStepTv = view.findViewById(R.id.step_tv);
        mStepTv.setText(getCurrentStepString());
        mNextBtn = view.findViewById(R.id.next_btn);
        initHddList();
        setListener();
    }


    /**
     * Set listener
     */
    private void setListener() {
        mNextBtn.setOnClickListener(v -> formatClicked());
    }

    /**
     * format button click listener
     */
    private void formatClicked() {
        if (mSelDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // isNeedInit becomes true when any entry reports bIsInUse; hasIPCHdd becomes true when any
        // entry's storage type is 1, while type 2 and other values leave it unchanged.
        boolean isNeedInit = false;
        boolean hasIPCHdd = false;
        for (int i = 0; i < mUiHddList.size(); i++) {
            if (mUiHddList.get(i).bIsInUse()) {
                isNeedInit = true;
            }
            if (2 == ((BC_HDD) mUiHddList.get(i).origin).eStorageType) {
                // do nothing
            } else if (1 == ((BC_HDD) mUiHddList.get(i).origin).eStorageType) {
                hasIPCHdd = true;
            }
        }

        // With nothing in use, the page is skipped without a dialog or any device call.
        if (!isNeedInit) {
            goNextPage();
            return;
        }

        // The text is chosen in priority order: a type-1 entry wins over the base-station check,
        // which fills the device name into its format string, and every other case gets the SD
        // card text. Example: a base station whose entries are all type 2 gets the base-station
        // text with its name.
        String message;
        if (hasIPCHdd) {
            message = getContext().getResources().getString(R.string.hdd_config_page_make_sure_init_hdd);
        } else if (mSelDevice.getIsBaseStationDevice()) {
            message = String.format(getContext().getResources().getString(R.string.hdd_config_page_make_sure_init_sd_card_for_base), mSelDevice.getName());
        } else {
            message = getContext().getResources().getString(R.string.hdd_config_page_make_sure_init_sd_card);
        }

        // Cancel only closes the dialog; OK starts initialization with 2059 as the command id the
        // result subscription waits for.
        mAlertDialog = new BCDialogBuilder(getContext())
                .setTitle(R.string.common_Format)
                .setMessage(message)
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .setPositiveButton(R.string.common_dialog_ok_button,
                        (dialogInterface, i) -> initHdd(2059)).show();
    }

    /**
     * init hdd list
     *
     * @param cmdId cmdId
     */
    private void initHdd(int cmdId) {
        if (mSelDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // Loading starts before the work is queued, so the button cannot be used again while the
        // device call runs.
        setLoading(true);
        // The device is opened inside the queued task, and any state other than open-succeeded
        // ends on the failure screen without sending the config.
        mSelDevice.post(() -> {
            mSelDevice.openDevice();
            if (mSelDevice.getDeviceState() !=
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                onInitFailed();
                return;
            }
            // In-use entries are packed from index 0 with iTotal as the write position, so gaps in
            // the UI list leave no gaps in the arrays. Example: if entries 0 and 2 are in use,
            // their numbers land at iInitId[0] and iInitId[1] and iTotal ends at 2.
            BC_HDD_INIT_CFG bcHddInitCfg = new BC_HDD_INIT_CFG();
            for (int i = 0; i < mUiHddList.size(); i++) {
                if (mUiHddList.get(i).bIsInUse()) {
                    bcHddInitCfg.iInitId[bcHddInitCfg.iTotal] =
                            ((BC_HDD) mUiHddList.get(i).origin).iNumber;
                    bcHddInitCfg.eStorageType[bcHddInitCfg.iTotal] =
                            ((BC_HDD) mUiHddList.get(i).origin).eStorageType;
                    bcHddInitCfg.iTotal++;
                }
            }

            // A failed return code stops here, before any callback is subscribed, so only requests
            // the SDK accepted wait for a result.
            int retCode = mSelDevice.remoteInitHdd(bcHddInitCfg);
            if (BC_RSP_CODE.FAILED(retCode)) {// remote SDK initialize the hdd failed
                onInitFailed();
                return;
            }

            // cancel callback
            if (mInitHDDCallback != null) {
                // Removing the callback from an earlier attempt keeps it from staying subscribed
                // alongside the new one.
                CmdSubscriptionCenter.unsubscribe(mSelDevice, mInitHDDCallback);
            }
            // initialize callback monitor
            mInitHDDCallback = (sender, cmd, arg) -> {
                // Any nonzero cmd counts as failure; zero resets the playback disk state to 0,
                // ends loading and advances.
                if (cmd != 0) {
                    onInitFailed();
                } else {
                    if (mSelDevice == null) {
                        Utility.showErrorTag();
                        return;
                    }
                    mSelDevice.setPlaybackHddState(0);
                    setLoading(false);
                    goNextPage();
                }
            };
            // succeed init the hdd,enter next page
            CmdSubscriptionCenter.subscribe(
                    cmdId, mSelDevice, mInitHDDCallback, true, 50);
        });
    }

    /**
     * init failed
     */
    private void onInitFailed() {
        // onInitFailed is reached from inside the queued device task, so the view changes are
        // moved onto the UI thread.
        runOnUiThread(() -> {
            setLoading(false);
            showSetupFailed();
        });
    }

    /**
     * Loading puts the button into its loading state and blocks touches on the page; clearing it
     * reverses both.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            mNextBtn.showLoading();
            setIsBlockTouchEvent(true);
        } else {
            mNextBtn.stopLoading();
            setIsBlockTouchEvent(false);
        }
    }

    /**
     * refresh hdd list
     */
    private void initHddList() {
        // update the Hdd list
        if ((mSelDevice != null) && (mUiHddList.size() > 0)) {
            // statistical unformatted devices
            ArrayList<String> uninitializedHddAndSdCards = new ArrayList<>();
            // Entries whose bFormat is true are collected by label as not formatted.
            for (int i = 0; i < mUiHddList.size(); i++) {
                if (mUiHddList.get(i).bFormat()) {
                    uninitializedHddAndSdCards.add(mUiHddList.get(i).label());
                }
            }
            String strWarning = "";
            if (uninitializedHddAndSdCards.size() == 0) {// do not have unformatted device
                mNotFormatTipText.setVisibility(View.INVISIBLE);
            } else {
                // IPC devices get one fixed warning without disk names; other devices get a name
                // list and the singular or plural text.
                if (mSelDevice.getIsIPCDevice()) {
                    strWarning = String.format(Utility.getResString(R.string.hdd_config_page_sdcard_not_formatted_warning));
                } else {//there are unformatted devices
                    //Build a collection of device names
                    String strNotFormattedHdd = "";
                    // Each label becomes [HDD(label)], with ", " before every item after the
                    // first. Example: labels 1 and 3 give [HDD(1)], [HDD(3)] and, being two, use
                    // the plural warning.
                    for (int j = 0; j < uninitializedHddAndSdCards.size(); j++) {
                        if (j > 0) {
                            strNotFormattedHdd += ", [";
                            strNotFormattedHdd += "HDD(";
                            strNotFormattedHdd += uninitializedHddAndSdCards.get(j);
                            strNotFormattedHdd += ")]";
                        } else {
                            strNotFormattedHdd += "[";
                            strNotFormattedHdd += "HDD(";
                            strNotFormattedHdd += uninitializedHddAndSdCards.get(j);
                            strNotFormattedHdd += ")]";
                        }
                    }
                    //display warning message
                    if (uninitializedHddAndSdCards.size() > 1) {
                        strWarning = String.format(Utility.getResString(R.string.hdd_config_page_two_or_more_devices_not_formatted_warning), strNotFormattedHdd);
                    }
                    else {
                        strWarning = String.format(Utility.getResString(R.string.hdd_config_page_not_formatted_warning), strNotFormattedHdd);
                    }
                }
                mNotFormatTipText.setVisibility(View.VISIBLE);
                mNotFormatTipText.setText(strWarning);
            }
        }
        // The adapter is refreshed even when the list is empty and no warning was built.
        mHDDAdapter.notifyDataSetChanged();//  refresh the Hdd list
    }

    @Override
    public void onDestroy() {
        // Removes the init callback so a pending init result is no longer delivered to this page.
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mInitHDDCallback);
        super.onDestroy();
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_hdd_page_layout;
    }
}
