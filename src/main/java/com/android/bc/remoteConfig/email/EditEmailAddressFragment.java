/*
 * Screen for adding, changing or deleting one recipient address in the email configuration of the
 * device being edited. On creation it loads that device and its email config bean, then compares
 * the address passed in the arguments with the three receiver slots to decide which slot is
 * edited. Saving writes the address into that slot of the bean, sends the bean to the device and
 * waits for the reply to command 2018. A successful save may trigger a test email from the home
 * fragment and then returns to the previous page. Deleting saves an empty string into the same
 * slot after a confirmation dialog.
 */
package com.android.bc.remoteConfig.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class EditEmailAddressFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "EditEmailAddressFragment";
    private BCNavigationBar mNavigationBar;
    private CustomEditText mEditAddress;
    private TextView mDeleteButton;

    public static final String EMAIL_ADDRESS_KEY = "EMAIL_ADDRESS_KEY";
    public static final String HIDE_DELETE_BUTTON_KEY = "HIDE_DELETE_BUTTON_KEY";

    /**
     * remote device object
     */
    private Device mDevice;
    /**
     * edit email information
     */
    private BC_EMAIL_CFG_BEAN mTempEmailCfg;
    /**
     * original email address
     */
    private String mOldAddress;
    /**
     * the first and second and third email address
     */
    private static final int RECIPIENT_ONE = 1, RECIPIENT_TWO = 2, RECIPIENT_THREE = 3;
    /**
     * edit flag
     */
    private int mEditFlag;
    /**
     * save callback from device
     */
    private ICallbackDelegate mSaveCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_email_edit_address, container, false);
        initView(view);
        initListener();
        getData();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        mNavigationBar.stopProgress();
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        hideSoftInput();
    }

    /**
     * initialization view
     */
    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.email_edit_address_nav);
        mNavigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_email_settings_item_label));
        mNavigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_save_button));
        mNavigationBar.setLeftText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
        mEditAddress = view.findViewById(R.id.edit_email_address);
        mDeleteButton = view.findViewById(R.id.delete_recipient);
        mEditAddress.setRegex("^[-*+_a-zA-Z0-9][-*+_\\.a-zA-Z0-9]{0,62}@[*a-zA-Z0-9][-a-zA-Z0-9*]{0,62}(\\.[*a-zA-Z0-9][-a-zA-Z0-9*]{0,62})*$");
        mEditAddress.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_mailbox_error_format));
        mEditAddress.setRegexErrorTip(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_address_format_description));
    }

    private void initListener() {
        mNavigationBar.setRightTextViewListener(view -> rightClick());
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mDeleteButton.setOnClickListener(this);
    }

    /**
     * If the device or its email config is null, this returns early and leaves mTempEmailCfg,
     * mEditFlag and mOldAddress at their defaults.
     */
    private void getData() {
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null) {
            return;
        }
        mTempEmailCfg = mDevice.getCommonBean().getEmailConfig(mCmdChannelId);
        if (mTempEmailCfg == null) {
            return;
        }
        // 0 means no slot matched or no address was given, so a save fills the first empty slot
        // instead of overwriting one.
        mEditFlag = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            String address = bundle.getString(EMAIL_ADDRESS_KEY);
            if (!TextUtils.isEmpty(address)) {
                // Slots are compared in order, so an address stored in both slot 0 and slot 2
                // selects RECIPIENT_ONE.
                if (address.equals(mTempEmailCfg.getReceiver(0).byAddress())) {
                    mEditFlag = RECIPIENT_ONE;
                } else if (address.equals(mTempEmailCfg.getReceiver(1).byAddress())) {
                    mEditFlag = RECIPIENT_TWO;
                } else if (address.equals(mTempEmailCfg.getReceiver(2).byAddress())) {
                    mEditFlag = RECIPIENT_THREE;
                }
                mEditAddress.setText(address);
            }
            // Any non-empty string under this key hides the delete button; the value itself is not
            // examined.
            if (!TextUtils.isEmpty(bundle.getString(HIDE_DELETE_BUTTON_KEY))) {
                mDeleteButton.setVisibility(View.GONE);
            }
            // This is stored even when null or empty; saveInfo compares the saved address with it
            // to decide whether a test email is sent.
            mOldAddress = address;
        }
    }

    /**
     * event: click right textView
     */
    private void rightClick() {
        Log.d(TAG, "click navigationBar right textView");
        /* email address is invalid, deny save */
        if (!mEditAddress.filterEditText()) {
            return;
        }
        saveEmailInfo(mEditAddress.getText());
    }

    /**
     * event: click recipient
     */
    @Override
    public void onClick(View v) {
        if (v == mDeleteButton) {
            Log.d(TAG, "click delete recipient");
            // The number of filled slots chooses between the normal delete wording and the
            // last-recipient wording.
            showDeleteDialog(isLastRecipient());
        }
        hideSoftInput();
    }

    /**
     * save email info
     */
    private void saveEmailInfo(final String email) {
        // The progress is shown before the checks; each failure path below goes through
        // showSaveFail, which stops it again.
        mNavigationBar.showProgress();
        if (mDevice == null || !mDevice.getHasAdminPermission()) {
            Log.e(TAG, "device is null or has not permission");
            showSaveFail();
            return;
        }
        // Opening the device, changing the bean and sending it run inside the Runnable handed to
        // mDevice.post; showSaveFail routes its UI work through runOnUiThread.
        mDevice.post(() -> {
            if (!checkDeviceOpen(mDevice)) {
                showSaveFail();
                return;
            }
            // The bean is changed in place before it is sent, so when the send fails it still
            // holds the new address.
            setEditEmailInfo(mTempEmailCfg, email);
            if (BC_RSP_CODE.FAILED(mDevice.remoteSetEmailCfg(mTempEmailCfg, mCmdChannelId))) {
                showSaveFail();
                return;
            }
            // A response code of 0 counts as success; any other code shows the failure toast and
            // keeps this page open.
            mSaveCallback = (result, rspCode, obj) -> {
                if (rspCode != 0) {
                    Log.d(TAG, "saveEmailInfo failCallback");
                    showSaveFail();
                    return;
                }
                Log.d(TAG, "saveEmailInfo successCallback");
                saveInfo(email);
                backToLastFragment();
            };
            // 2018: set email config command
            CmdSubscriptionCenter.subscribe(2018, mDevice, mSaveCallback);
        });
    }

    /**
     * A matched slot is overwritten directly; otherwise the first empty slot gets the address.
     * With slots "a@x", "" and "" and flag 0, slot 1 is written; when all three are filled,
     * nothing changes but the bean is still sent.
     */
    private void setEditEmailInfo(BC_EMAIL_CFG_BEAN bcEmailCfg, String newMailAddress) {
        if (mEditFlag == RECIPIENT_ONE) {
            bcEmailCfg.getReceiver(0).byAddress(newMailAddress);
        } else if (mEditFlag == RECIPIENT_TWO) {
            bcEmailCfg.getReceiver(1).byAddress(newMailAddress);
        } else if (mEditFlag == RECIPIENT_THREE) {
            bcEmailCfg.getReceiver(2).byAddress(newMailAddress);
        } else {
            if (TextUtils.isEmpty(bcEmailCfg.getReceiver(0).byAddress())) {
                bcEmailCfg.getReceiver(0).byAddress(newMailAddress);
            } else if (TextUtils.isEmpty(bcEmailCfg.getReceiver(1).byAddress())) {
                bcEmailCfg.getReceiver(1).byAddress(newMailAddress);
            } else if (TextUtils.isEmpty(bcEmailCfg.getReceiver(2).byAddress())) {
                bcEmailCfg.getReceiver(2).byAddress(newMailAddress);
            }
        }
    }

    /**
     * check device open
     */
    private boolean checkDeviceOpen(Device device) {
        if (device == null) {
            return false;
        }
        // openDevice is called on every save, and the save goes on only if the state afterwards is
        // BC_DEVICE_STATE_OPEN_SUCCEED.
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    /**
     * when mail box is updated, send a test email
     */
    private void saveInfo(String address) {
        // A delete passes "", and an unchanged address equals mOldAddress, so in both cases no
        // test email is sent.
        if (TextUtils.isEmpty(address) || address.equals(mOldAddress) || getFragmentManager() == null) {
            return;
        }
        // The home fragment is looked up by its class name as the tag; if it is not found, the
        // test email is skipped.
        RemoteEmailHomeFragment remoteEmailMainFragment = (RemoteEmailHomeFragment) getFragmentManager().findFragmentByTag(RemoteEmailHomeFragment.class.getName());
        if (remoteEmailMainFragment == null) {
            return;
        }
        remoteEmailMainFragment.sendEmailTest();
    }

    /**
     * show save fail text
     */
    private void showSaveFail() {
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
        });
    }

    /**
     * Counts the filled slots of the three and returns true only for exactly one. For example "a",
     * "" and "b" gives 2, so the result is false.
     */
    private boolean isLastRecipient() {
        int recipientNum = 0;
        if (!TextUtils.isEmpty(mTempEmailCfg.getReceiver(0).byAddress())) {
            recipientNum += 1;
        }
        if (!TextUtils.isEmpty(mTempEmailCfg.getReceiver(1).byAddress())) {
            recipientNum += 1;
        }
        if (!TextUtils.isEmpty(mTempEmailCfg.getReceiver(2).byAddress())) {
            recipientNum += 1;
        }
        return recipientNum == 1;
    }

    /**
     * show delete recipient dialog tip
     *
     * @param isLastRecipient flag of last recipient
     */
    private void showDeleteDialog(boolean isLastRecipient) {
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        String title = Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_delete_recipients_make_sure_title);
        // The dialog text names whatever is currently typed in the field, which can differ from
        // the stored address.
        String description = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_delete_recipients_make_sure_description), mEditAddress.getText().toString());
        if (isLastRecipient) {
            title = Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_delete_last_email_tip);
            description = Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_delete_last_email_description);
        }
        // Confirming calls saveEmailInfo("") directly, so the empty address never goes through the
        // regex check in rightClick.
        builder.setTitle(title).setMessage(description).setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button, (dialog, which) ->
                saveEmailInfo("")).setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null);
        builder.create().show();
    }

}
