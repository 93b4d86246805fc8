/*
 * Shows the email alert setup of the device being edited, for the current command channel: one
 * sender and up to three recipients, read from the device's email config bean. getData reads the
 * four raw addresses and passes them to filterEmailList, which drops empty recipients and
 * recipients equal to the sender. filterEmailList also sets the flags hasSender,
 * senderIsRecipient, recipientCount and recipientIsAllTheSame, and refreshUI turns those flags
 * into the description and label texts. Both run on creation and again each time the fragment
 * becomes visible, so edits made in sub-fragments show up on return. Clearing blanks the sender
 * and recipients in the bean, subscribes a save callback for command 2018, then sends the config
 * from inside mDevice.post.
 */
package com.android.bc.remoteConfig.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.ArrayList;

public class EmailSettingCompleteFragment extends BCFragment implements View.OnClickListener {

    private static final String TAG = EmailSettingCompleteFragment.class.getSimpleName();
    private TextView mSenderAddress;
    private TextView mAddEmail;
    private TextView mEmailDescription;
    private TextView mOtherRecipient;
    private LinearLayout mSenderLayout;
    private BCRemoteRecyclerAdapter mRecyclerViewAdapter;

    private ArrayList<Viewable> mViewableList;
    private ArrayList<String> mEmailAddressList;

    private BCNavigationBar mNavigationBar;

    /**
     * Taken from GlobalAppManager's edit device when the fragment is constructed; it may be null,
     * which getData and clearAllConfig check before use.
     */
    private Device mDevice = GlobalAppManager.getInstance().getEditDevice();

    /**
     * These four flags are written only by filterEmailList and read by refreshUI, so they always
     * describe the last list that getData loaded.
     */
    private boolean hasSender;
    private boolean senderIsRecipient;
    private int recipientCount;
    private boolean recipientIsAllTheSame;
    private RecyclerView mRecyclerView;
    private LoadingDialog mLoadingDialog;
    /**
     * Built once on first clear and then reused, so the same instance that was subscribed can be
     * passed to unsubscribe.
     */
    private ICallbackDelegate mSaveCallback;
    private ImageView mAuthTipIcon;


    public EmailSettingCompleteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_email_settings_complete, container, false);
        initView(view);
        initListener();
        // getData must run before refreshUI, because refreshUI reads the list and flags that
        // getData fills.
        getData();
        refreshUI();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        Log.d(TAG, "onBackPressed");
        mNavigationBar.stopProgress();
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        getData();
        refreshUI();
        super.onFragmentVisible();
    }

    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.email_settings_complete_nav);
        mNavigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_email_settings_item_label));
        mNavigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_clear_button));

        mEmailDescription = view.findViewById(R.id.email_setting_description);
        mSenderLayout = view.findViewById(R.id.sender_email_layout);
        mSenderAddress = view.findViewById(R.id.sender_email_address);
        mAuthTipIcon = view.findViewById(R.id.ivAuthTipIcon);
        mOtherRecipient = view.findViewById(R.id.other_email_recipient_txt);
        mRecyclerView = view.findViewById(R.id.recipient_recycler_view);
        mAddEmail = view.findViewById(R.id.add_email_address);
        String add = "+ " + Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_add_email_title);
        mAddEmail.setText(add);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    private void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());

        mNavigationBar.setRightTextViewListener(view -> showClearDialog());

        mSenderLayout.setOnClickListener(this);
        mAddEmail.setOnClickListener(this);

        // Each item's type string is its index in mEmailAddressList, set by String.valueOf(i) in
        // getData. parseInt therefore recovers the address to edit. Index 0 is the sender and is
        // never listed, so item indices start at 1.
        mRecyclerViewAdapter.setOnItemEventListener((type, eventId, param) -> {
            int i = Integer.parseInt(type);
            EditEmailAddressFragment editEmailAddressFragment = new EditEmailAddressFragment();
            Bundle args = new Bundle();
            args.putString("EMAIL_ADDRESS_KEY", mEmailAddressList.get(i));
            editEmailAddressFragment.setArguments(args);
            goToSubFragment(editEmailAddressFragment);
        });
    }

    private BC_EMAIL_CFG_BEAN getEmailInfo() {
        return mDevice.getCommonBean().getEmailConfig(mCmdChannelId);
    }

    private void getData() {
        if (mDevice == null) {
            return;
        }
        BC_EMAIL_CFG_BEAN emailInfo = getEmailInfo();
        ArrayList<String> rawEmailAddressList = new ArrayList<>();

        // The order matters: position 0 is the sender and positions 1 to 3 are receivers 0 to 2.
        // filterEmailList treats position 0 as the sender.
        rawEmailAddressList.add(emailInfo.getSender().byAccount());
        rawEmailAddressList.add(emailInfo.getReceiver(0).byAddress());
        rawEmailAddressList.add(emailInfo.getReceiver(1).byAddress());
        rawEmailAddressList.add(emailInfo.getReceiver(2).byAddress());

        if (mViewableList == null) {
            mViewableList = new ArrayList<>();
        }

        mViewableList.clear();

        if (mEmailAddressList == null) {
            mEmailAddressList = new ArrayList<>();
        }

        mEmailAddressList.clear();

        // remove empty recipients and the sender repeated as recipient
        mEmailAddressList = filterEmailList(rawEmailAddressList);

        // index 0 is the sender, the rest are listed as recipients
        if (mEmailAddressList.size() > 0) {
            for (int i = 1; i < mEmailAddressList.size(); i++) {
                // Only the final row is marked; for example, with three listed recipients at
                // indices 1 to 3, only index 3 gets true.
                boolean isLast = i == mEmailAddressList.size() - 1;

                RemoteSubItem remoteSubItem = new RemoteSubItem(isLast, String.valueOf(i), mEmailAddressList.get(i), "");
                mViewableList.add(remoteSubItem);
            }
        }

        mRecyclerViewAdapter.setData(mViewableList);
    }

    /**
     * Keeps the sender first, followed by the recipients that are set and differ from the sender.
     * Also updates hasSender, senderIsRecipient, recipientCount and recipientIsAllTheSame.
     */
    private ArrayList<String> filterEmailList(ArrayList<String> rawEmailAddressList) {
        // The flags are reset on every call so that values from an earlier load never carry over.
        senderIsRecipient = false;
        hasSender = false;
        recipientCount = 0;
        recipientIsAllTheSame = true;

        ArrayList<String> addressList = new ArrayList<>();
        if (rawEmailAddressList != null && rawEmailAddressList.size() > 0) {

            //sender
            String sender = rawEmailAddressList.get(0);
            if (!TextUtils.isEmpty(sender)) {
                hasSender = true;
            }

            // The sender is added even when it is empty, so index 0 always holds the sender slot
            // that getData's loop and refreshUI depend on.
            addressList.add(sender);

            // recipient
            for (int i = 1; i < rawEmailAddressList.size(); i++) {
                String recipient = rawEmailAddressList.get(i);
                // a recipient that has been reset contains '*'
                if (recipient.contains("*")) {
                    addressList.add(recipient);
                    recipientCount++;
                } else {
                    if (!TextUtils.isEmpty(recipient)) {
                        if (!recipient.equals(sender)) {
                            addressList.add(recipient);
                        } else {
                            // A recipient equal to the sender is counted but not listed. For
                            // example, sender a with recipients a, b and empty gives the list [a,
                            // b], recipientCount 2 and senderIsRecipient true.
                            senderIsRecipient = true;
                        }
                        recipientCount++;
                    }
                }
            }

            //use for compare recipientIsAllTheSame
            String tempRecipient = "";
            // This second pass leaves recipientIsAllTheSame true only if every non-empty recipient
            // equals the first non-empty one and none contains '*'. It also stays true when all
            // recipients are empty. For example, a, a and empty gives true, while a and b gives
            // false.
            for (int i = 1; i < rawEmailAddressList.size(); i++) {
                if (!TextUtils.isEmpty(rawEmailAddressList.get(i))) {
                    if (rawEmailAddressList.get(i).contains("*")) {
                        recipientIsAllTheSame = false;
                        break;
                    }
                    if (TextUtils.isEmpty(tempRecipient)) {
                        tempRecipient = rawEmailAddressList.get(i);
                    } else if (!tempRecipient.equals(rawEmailAddressList.get(i))) {
                        recipientIsAllTheSame = false;
                        break;
                    }
                }
            }
        }
        return addressList;
    }


    private void refreshUI() {
        // After getData the list holds at least the sender slot, so this return is taken only when
        // getData did nothing (mDevice null).
        if (mEmailAddressList == null || mEmailAddressList.isEmpty()) {
            return;
        }
        if (hasSender) {
            //sender address
            String senderAddress = mEmailAddressList.get(0);
            mSenderAddress.setText(senderAddress);
            //review tip
            mAuthTipIcon.setVisibility(getEmailInfo().isShowAuth2Tip(senderAddress) ? View.VISIBLE : View.GONE);

            //description
            String description = senderIsRecipient ? Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_settings_sender_tip) : Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_settings_sender_old_user_tip);
            mEmailDescription.setText(description);

            //recipient
            if (recipientCount == 0) {
                mOtherRecipient.setText(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_not_set_recipient_tip));
            } else if (recipientCount == 1) {
                // When the single recipient is the sender, the label stays blank and is hidden
                // below, since the sender row already shows that address.
                String recipient = senderIsRecipient ? "" : Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_recipient_title);
                mOtherRecipient.setText(recipient);
            } else {
                //recipient address list
                String text;
                // For example, sender a with recipients a, a and empty lists nothing besides the
                // sender, so no recipient label is shown.
                if (recipientIsAllTheSame && senderIsRecipient) {
                    text = "";
                } else {
                    if (senderIsRecipient) {
                        text = Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_other_recipients);
                    } else {
                        text = Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_recipient_title);
                    }
                }
                mOtherRecipient.setText(text);
            }
        } else {
            mEmailDescription.setText(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_no_sender_tip));
            mOtherRecipient.setText(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_recipient_title));
        }

        // Three is the number of receiver slots read in getData. Once all three are used,
        // including slots equal to the sender, adding is disabled and drawn in the dimmer colour.
        boolean enable = (recipientCount != 3);
        mAddEmail.setEnabled(enable);
        mAddEmail.setTextColor(Utility.getResColor(enable ? com.mcu.bralerex.R.color.b_6 : com.mcu.bralerex.R.color.b_3));

        // An empty label is hidden so it takes no space above the list.
        if (TextUtils.isEmpty(mOtherRecipient.getText())) {
            mOtherRecipient.setVisibility(View.GONE);
        } else {
            mOtherRecipient.setVisibility(View.VISIBLE);
        }

        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mSenderLayout) {
            Log.d(TAG, "click sender layout");
            RemoteEmailSettingFragment fragment = new RemoteEmailSettingFragment();
            Bundle args = new Bundle();
            args.putString("EMAIL_SETTING_KEY", "EMAIL_EXIST_ADDRESS_VALUE");
            fragment.setArguments(args);
            goToSubFragment(fragment);
        }
        if (v == mAddEmail) {
            Log.d(TAG, "click add email");
            EditEmailAddressFragment addEmailAddressFragment = new EditEmailAddressFragment();
            Bundle args = new Bundle();
            // Unlike the list-item path, no EMAIL_ADDRESS_KEY is passed, so the edit screen opens
            // for a new address with its delete button hidden.
            args.putString("HIDE_DELETE_BUTTON_KEY", "hide");
            addEmailAddressFragment.setArguments(args);
            goToSubFragment(addEmailAddressFragment);
        }
    }


    private void showClearDialog() {
        if (getContext() == null) {
            return;
        }
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        builder.setTitle(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_clear_settings))
                .setMessage(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_clear_email_alert_description))
                .setPositiveButton(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_clear_button), (dialog, which) -> {
                    // The loading dialog must exist before clearAllConfig runs, since each exit
                    // path of that method dismisses it: the early return, showSaveFail and the
                    // save callback.
                    mLoadingDialog = new LoadingDialog(getContext(), false);
                    mLoadingDialog.show();
                    clearAllConfig();
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null);
        builder.create().show();
    }

    private void clearAllConfig() {
        mNavigationBar.showProgress();
        // Admin permission is required. This runs from the dialog button on the UI thread, so the
        // progress and dialog can be closed directly here.
        if (mDevice == null || !mDevice.getHasAdminPermission()) {
            Log.e(TAG, "device is null or has not permission");
            mNavigationBar.stopProgress();
            mLoadingDialog.dismiss();
            return;
        }
        mDevice.post(() -> {
            // This check runs inside mDevice.post, so failure is reported through showSaveFail,
            // which switches to the UI thread.
            if (!checkDeviceOpen(mDevice)) {
                showSaveFail();
                return;
            }

            // The bean held by the device's common bean is changed in place. The sender password
            // is cleared along with the addresses.
            BC_EMAIL_CFG_BEAN bc_email_cfg_bean = getEmailInfo();
            bc_email_cfg_bean.getSender().byAccount("");
            bc_email_cfg_bean.getSender().byPassword("");
            bc_email_cfg_bean.getReceiver(0).byAddress("");
            bc_email_cfg_bean.getReceiver(1).byAddress("");
            bc_email_cfg_bean.getReceiver(2).byAddress("");

            if (mSaveCallback == null) {
                mSaveCallback = (cmdId, errorRspCode, params) -> {
                    // A non-zero errorRspCode means the save failed. On success the progress and
                    // dialog are closed and the screen is left through onBackPressed.
                    if (errorRspCode != 0) {
                        //错误
                        Log.d(TAG, "saveEmailInfo failCallback");
                        showSaveFail();
                    } else {
                        Log.d(TAG, "saveEmailInfo successCallback");
                        mNavigationBar.stopProgress();
                        mLoadingDialog.dismiss();
                        onBackPressed();

                    }
                };
            }
            // The callback is subscribed before the send so that a reply to this request finds it
            // registered.
            CmdSubscriptionCenter.subscribe(2018, mDevice, mSaveCallback);

            // A synchronous failure means no reply will come, so the subscription is dropped again.
            if (BC_RSP_CODE.FAILED(mDevice.remoteSetEmailCfg(bc_email_cfg_bean, mCmdChannelId))) {
                CmdSubscriptionCenter.unsubscribe(mDevice, mSaveCallback);
                showSaveFail();
            }
        });
    }

    private boolean checkDeviceOpen(Device device) {
        if (null == device) {
            return false;
        }
        // openDevice is called on every check, and success is judged only by the device state
        // afterwards.
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    private void showSaveFail() {
        // Called from the posted task and the save callback, so UI updates are moved to the UI
        // thread.
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            mLoadingDialog.dismiss();
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
        });
    }
}
