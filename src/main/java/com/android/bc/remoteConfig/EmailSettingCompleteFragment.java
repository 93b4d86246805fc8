/*
 * Shows the current device's email alert setup: a sender, up to three recipients, and controls to
 * edit the sender, add or edit a recipient, or clear the whole configuration. getData reads the
 * device's EmailInfo and passes it to filterEmailList. That builds an address list with the sender
 * at index 0 and sets the flags hasSender, senderIsRecipient, recipientCount and
 * recipientIsAllTheSame, which refreshUI then turns into labels and button states, so getData must
 * run before refreshUI. Both run on creation and again each time the fragment becomes visible.
 * Clearing asks for confirmation, sends a set-email request with blank address fields, waits for
 * its UIHandler result callback, then blanks the cached EmailInfo and leaves the page.
 */
package com.android.bc.remoteConfig;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.LoadingDialog;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class EmailSettingCompleteFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "EmailSettingCompleteFragment";
    BCNavigationBar mNavigationBar;
    LoadingDialog mLoadingDialog;
    private TextView mSenderAddress;
    private TextView mOtherRecipient;
    private TextView mEmailDescription;
    private ArrayList<Viewable> mViewableList;
    private RecyclerView mRecyclerView;
    private BCRemoteRecyclerAdapter mRecyclerViewAdapter;
    private TextView mAddEmail;
    private LinearLayout mSenderLayout;
    private ArrayList<String> mEmailAddressList;
    private boolean senderIsRecipient;
    private boolean hasSender;
    private int recipientCount;
    private boolean recipientIsAllTheSame;
    private EmailInfo mEmailInfo;
    private BaseSaveCallback mSaveCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: refreshUI reads the list and flags that getData fills in, and both
        // need the views and adapter that initView creates.
        View rootView = inflater.inflate(R.layout.remote_email_settings_complete, container, false);
        initView(rootView);
        initListener();
        getData();
        refreshUI();
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // Stops any save progress still showing before leaving, so a back press during a clear
        // does not leave the bar spinning.
        mNavigationBar.stopProgress();
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        // Reloads on each return from a sub-page, so an address added, edited or deleted there
        // shows up without recreating the view.
        getData();
        refreshUI();
        super.onFragmentVisible();
    }

    private void initView(View rootView) {
        mNavigationBar = rootView.findViewById(R.id.email_settings_complete_nav);
        mNavigationBar.setTitle(Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_label));
        mNavigationBar.showRightTextView(Utility.getResString(R.string.common_dialog_clear_button));
        mEmailDescription = rootView.findViewById(R.id.email_setting_description);
        mSenderLayout = rootView.findViewById(R.id.sender_email_layout);
        mSenderAddress = rootView.findViewById(R.id.sender_email_address);
        String hintText = String.format(Utility.getResString(R.string.remote_config_email_example), "Acmecam");
        mSenderAddress.setHint(hintText);
        mOtherRecipient = rootView.findViewById(R.id.other_email_recipient_txt);
        mRecyclerView = rootView.findViewById(R.id.recipient_recycler_view);
        mAddEmail = rootView.findViewById(R.id.add_email_address);
        StringBuilder builder = new StringBuilder();
        builder.append("+ ");
        builder.append(Utility.getResString(R.string.remote_config_email_add_email_title));
        mAddEmail.setText(builder);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts empty; getData hands it the recipient items on each reload.
        mRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    private void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.setRightTextViewListener(this);
        mSenderLayout.setOnClickListener(this);
        mAddEmail.setOnClickListener(this);
        // Item taps are matched back to an address by equality. The search starts at index 1 to
        // skip the sender and stops at the first match, so of two identical recipients only the
        // first is opened.
        mRecyclerViewAdapter.setOnItemEventListener((Item, needSubItem, needRuleItem) -> {
            for (int i = 1; i < mEmailAddressList.size(); i++) {
                if (Item.equals(mEmailAddressList.get(i))) {
                    // Opens the editor for an existing recipient with its address under
                    // EMAIL_ADDRESS_KEY; the add button instead passes HIDE_DELETE_BUTTON_KEY and
                    // no address.
                    EditEmailAddressFragment fragment = new EditEmailAddressFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("EMAIL_ADDRESS_KEY", mEmailAddressList.get(i));
                    fragment.setArguments(bundle);
                    goToSubFragment(fragment);
                    break;
                }
            }
        });
    }

    private void getData() {
        Device ufDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        // With no current device nothing is loaded, mEmailAddressList stays as it was, and
        // refreshUI returns early if it is still null.
        if (ufDevice == null) {
            return;
        }
        mEmailInfo = ufDevice.getDeviceRemoteManager().getEmailInfo();
        // The order is fixed: index 0 is the sender and 1–3 are the three recipient slots, which
        // is what filterEmailList and the index-1 loops rely on.
        ArrayList<String> originEmailList = new ArrayList<>();
        originEmailList.add(mEmailInfo.getSenderAddress());
        originEmailList.add(mEmailInfo.getRecAdd1());
        originEmailList.add(mEmailInfo.getRecAdd2());
        originEmailList.add(mEmailInfo.getRecAdd3());

        if (mViewableList == null) {
            mViewableList = new ArrayList<>();
        }
        mViewableList.clear();

        if (mEmailAddressList == null) {
            mEmailAddressList = new ArrayList<>();
        }
        mEmailAddressList.clear();
        // The field is replaced by the new filtered list, so the list the adapter and click
        // listener see is always the one from the latest load.
        mEmailAddressList = filterEmailList(originEmailList);
        if (mEmailAddressList.size() > 0) {
            // Starts at 1 so the sender never becomes a list item. The last recipient is created
            // with true as the first argument and the others with false; for [s, a, b] that gives
            // a(false), b(true).
            for (int i = 1; i < mEmailAddressList.size(); i++) {
                if (i == (mEmailAddressList.size() - 1)) {
                    mViewableList.add(new RemoteSubItem(true, mEmailAddressList.get(i), mEmailAddressList.get(i), ""));
                } else {
                    mViewableList.add(new RemoteSubItem(false, mEmailAddressList.get(i), mEmailAddressList.get(i), ""));
                }
            }
        }
        // The same mViewableList instance is reused on every load; it was cleared above before
        // being refilled.
        mRecyclerViewAdapter.setData(mViewableList);
    }

    // Index 0 is the sender; recipients equal to the sender are left out of the returned list.
    private ArrayList<String> filterEmailList(ArrayList<String> originEmailList) {
        // The flags are fields shared with refreshUI, so they are reset on every call rather than
        // carrying over from the last load.
        senderIsRecipient = false;
        hasSender = false;
        recipientCount = 0;
        recipientIsAllTheSame = true;
        ArrayList<String> emailList = new ArrayList<>();
        if (originEmailList != null && originEmailList.size() > 0) {
            // The sender is kept at index 0 even when it is empty, so for a non-empty input the
            // result always has at least one entry.
            String oldSenderAddress = originEmailList.get(0);
            if (!TextUtils.isEmpty(oldSenderAddress)) {
                hasSender = true;
            }
            emailList.add(oldSenderAddress);
            for (int i = 1; i < originEmailList.size(); i++) {
                String recipientAddress = originEmailList.get(i);
                // An address containing "*" is kept and counted without being compared to the
                // sender.
                if (recipientAddress.contains("*")) {
                    emailList.add(recipientAddress);
                    recipientCount++;
                } else if (!TextUtils.isEmpty(recipientAddress)) {
                    // A recipient equal to the sender is dropped from the list but still counted.
                    // Example: sender a with recipients a, b, "" gives [a, b], recipientCount 2
                    // and senderIsRecipient true.
                    if (!recipientAddress.equals(oldSenderAddress)) {
                        emailList.add(recipientAddress);
                    } else {
                        senderIsRecipient = true;
                    }
                    recipientCount++;
                }
            }
            String temp = "";
            // recipientIsAllTheSame stays true unless some recipient contains "*" or two non-empty
            // recipients differ; empty slots are skipped. So a, "", a gives true, a, b gives
            // false, and no recipients at all also gives true.
            for (int i = 1; i < originEmailList.size(); i++) {
                if (!TextUtils.isEmpty(originEmailList.get(i))) {
                    if (originEmailList.get(i).contains("*")) {
                        recipientIsAllTheSame = false;
                        break;
                    }
                    if (TextUtils.isEmpty(temp)) {
                        temp = originEmailList.get(i);
                    } else if (!temp.equals(originEmailList.get(i))) {
                        recipientIsAllTheSame = false;
                        break;
                    }
                }
            }
        }
        return emailList;
    }

    private void refreshUI() {
        // Nothing is loaded yet, so the views keep their previous or layout text.
        if (mEmailAddressList == null || mEmailAddressList.size() == 0) {
            return;
        }
        if (hasSender) {
            mSenderAddress.setText(mEmailAddressList.get(0));
            // Uses one tip when the sender also receives alerts and a different tip when it does
            // not.
            mEmailDescription.setText(senderIsRecipient ? Utility.getResString(R.string.remote_config_email_settings_sender_tip) :
                    Utility.getResString(R.string.remote_config_email_settings_sender_old_user_tip));
            if (recipientCount == 0) {
                mOtherRecipient.setText(Utility.getResString(R.string.remote_config_email_not_set_recipient_tip));
            } else if (recipientCount == 1) {
                mOtherRecipient.setText(!senderIsRecipient ? Utility.getResString(R.string.remote_config_email_recipient_title)
                        : "");
            } else {
                // With two or three recipients the label is hidden only when every recipient is
                // the sender. Example: sender a with recipients a, a gives "" and the label
                // disappears; sender a with recipients a, b shows the other-recipients title.
                mOtherRecipient.setText((recipientIsAllTheSame && senderIsRecipient) ? "" : (senderIsRecipient ?
                        Utility.getResString(R.string.remote_config_email_other_recipients) :
                        Utility.getResString(R.string.remote_config_email_recipient_title)));
            }
        } else {
            mEmailDescription.setText(Utility.getResString(R.string.remote_config_email_no_sender_tip));
            mOtherRecipient.setText(Utility.getResString(R.string.remote_config_email_recipient_title));
        }

        // Three is the number of recipient slots (RecAdd1–3). Because recipientCount also counts a
        // recipient equal to the sender, adding is disabled once all three slots are used, even if
        // fewer items are listed.
        boolean addRecipient = recipientCount != 3;
        mAddEmail.setEnabled(addRecipient);
        mAddEmail.setTextColor(Utility.getResColor(addRecipient ? R.color.common_blue : R.color.modal_title_color));
        // The label texts above can be empty, and an empty label is hidden instead of leaving a
        // blank row.
        if (TextUtils.isEmpty(mOtherRecipient.getText())) {
            mOtherRecipient.setVisibility(View.GONE);
        } else {
            mOtherRecipient.setVisibility(View.VISIBLE);
        }
        // Redraws the list with the items handed over in getData.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but each compares against a different view, so one click
        // triggers at most one action.
        if (v == mNavigationBar.getRightTextView()) {
            Log.d(TAG, "click navigationBar right textView");
            showClearDialog();
        }
        if (v == mSenderLayout) {
            Log.d(TAG, "click sender layout");
            RemoteEmailSettingFragment fragment = new RemoteEmailSettingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EMAIL_SETTING_KEY", "EMAIL_EXIST_ADDRESS_VALUE");
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
        if (v == mAddEmail) {
            Log.d(TAG, "click add email");
            EditEmailAddressFragment fragment = new EditEmailAddressFragment();
            Bundle bundle = new Bundle();
            bundle.putString("HIDE_DELETE_BUTTON_KEY", "hide");
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
    }

    private void showClearDialog() {
        // The dialog needs a context; when the fragment is detached nothing is shown.
        if (getContext() == null) {
            return;
        }
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), true, Color.RED);
        builder.setTitle(Utility.getResString(R.string.remote_config_email_clear_settings))
                .setMessage(Utility.getResString(R.string.remote_config_email_clear_email_alert_description))
                .setPositiveButton(Utility.getResString(R.string.common_dialog_clear_button), (dialog, which) -> {
                    // The loading dialog is created only here, before clearAllConfig, which
                    // dismisses it on every path it takes.
                    mLoadingDialog = new LoadingDialog(getContext(), false);
                    mLoadingDialog.show();
                    clearAllConfig();
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, null);
        builder.create().show();
    }

    private void clearAllConfig() {
        mNavigationBar.showProgress();
        final Device ufDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        // Clearing requires admin permission on the device; without it the progress and loading
        // dialog are dropped and nothing is sent.
        if (ufDevice == null || !ufDevice.getHasAdminPermission()) {
            Log.e(TAG, "device is null or has not permission");
            mNavigationBar.stopProgress();
            mLoadingDialog.dismiss();
            return;
        }
        // The open check, request and callback registration all run inside ufDevice.post; failures
        // reach the UI through showSaveFail, which switches to the UI thread.
        ufDevice.post(() -> {
            if (checkDeviceOpen(ufDevice)) {
                // The request is built from a clone, so the cached mEmailInfo stays as it is until
                // the device confirms; saveInfo blanks it only after success.
                EmailInfo emailInfo = (EmailInfo) mEmailInfo.clone();
                int port = 0;
                try {
                    // The port is stored as text. A value that does not parse ends the clear with
                    // a failure toast before anything is sent.
                    port = Integer.parseInt(emailInfo.getSMTPPort());
                } catch (Exception e) {
                    e.printStackTrace();
                    showSaveFail();
                    return;
                }
                // Created on the first clear and reused for later attempts, so each registration
                // with UIHandler uses the same callback object.
                if (mSaveCallback == null) {
                    mSaveCallback = new BaseSaveCallback() {
                        @Override
                        public void resultCallback(Object data, BC_RSP_CODE rsp_code, Bundle errorExtraData) {
                            // Any response code other than OK counts as a failure; the cached
                            // settings stay as they were.
                            if (BC_RSP_CODE.E_BC_RSP_OK != rsp_code) {
                                Log.d(TAG, "saveEmailInfo failCallback");
                                showSaveFail();
                                return;
                            }

                            Log.d(TAG, "saveEmailInfo successCallback");
                            // On success the local copy is blanked to match the device, the
                            // progress and loading dialog are dropped, and the page is left.
                            saveInfo();
                            mNavigationBar.stopProgress();
                            mLoadingDialog.dismiss();
                            EmailSettingCompleteFragment.this.onBackPressed();
                        }
                    };
                }
                // Registered before the request is sent, so a reply that arrives quickly still
                // finds the callback.
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_EMAIL, ufDevice, mSaveCallback);
                // SSL flag, SMTP server, port, attachment options, interval and nickname come from
                // the clone; five arguments are empty strings and one boolean is passed as false.
                int emailRes = ufDevice.remoteSetEmailCfgJni(emailInfo.getIsEnableSSl(), emailInfo.getSMTPServer(), port, "", "", "", "", "",
                        emailInfo.getAttachType(), emailInfo.getInterval(), false, emailInfo.getPictureAttachType(), emailInfo.getSenderNickname());
                // When the request fails at once, no result callback is expected, so the failure
                // is shown here and the callback registered above is dropped again.
                if (BC_RSP_CODE.isFailedNoCallback(emailRes)) {
                    UIHandler.getInstance().removeCallback(ufDevice, mSaveCallback);
                    showSaveFail();
                    return;
                }
            } else {
                showSaveFail();
            }
        });
    }

    /**
     * Asks the device to open, then treats only the OPEN_SUCCEED state as usable; a null device
     * counts as not open.
     */
    private boolean checkDeviceOpen(Device ufDevice) {
        if (ufDevice == null) {
            return false;
        }
        ufDevice.openDevice();
        if (ufDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        }
        return false;
    }

    /**
     * Blanks only the sender, password and recipient fields in the cached EmailInfo, leaving
     * server and attachment settings. A later getData then finds no sender and no recipients.
     */
    final void saveInfo() {
        mEmailInfo.setSenderAddress("");
        mEmailInfo.setPassword("");
        mEmailInfo.setRecAdd1("");
        mEmailInfo.setRecAdd2("");
        mEmailInfo.setRecAdd3("");
    }

    /**
     * Can be reached from inside the device post block and from the result callback, so the UI
     * work is moved to the UI thread. It needs mLoadingDialog to have been created by the clear
     * dialog.
     */
    final void showSaveFail() {
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            mLoadingDialog.dismiss();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }
}
