/*
 * Edits one of up to three recipient addresses held in the current device's EmailInfo, or fills
 * the first empty recipient slot with a new address. getData picks the slot by matching the
 * argument address against the three recipients, caps the input length and sets the initial
 * control state; every text change refreshes the clear and save controls. Saving validates the
 * text, then inside a task posted to the device opens the device, sends a modified clone of
 * EmailInfo through remoteSetEmailCfgJni and registers a callback for the set-email command. Only
 * an OK result copies the address into the shared EmailInfo, may start a test email on
 * RemoteEmailFragment and leaves the page. Deleting runs the same save with an empty string for
 * the slot.
 */
package com.android.bc.remoteConfig;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class EditEmailAddressFragment extends BCFragment implements View.OnClickListener
{
    private static final String TAG = "EditEmailAddressFragment";

    /**
     * Slot numbers returned by setEditEmailInfo and matched in saveInfo; 0 means no slot was
     * written.
     */
    private static final int RECIPIENT_ONE = 1;
    private static final int RECIPIENT_TWO = 2;
    private static final int RECIPIENT_THREE = 3;

    /**
     * used for getting the email address passed in through the arguments.
     */
    public static final String EMAIL_ADDRESS_KEY = "EMAIL_ADDRESS_KEY";

    /**
     * used for getting the hide delete button status passed in through the arguments
     */
    public static final String HIDE_DELETE_BUTTON_KEY = "HIDE_DELETE_BUTTON_KEY";

    private BCNavigationBar mNavigationBar;
    private EditText mEditAddress;
    private ImageView mDeleteAddress;
    private TextView mDeleteRecipient;
    private LinearLayout mErrorLayout;
    private TextView mErrorTip;
    private ImageView mErrorMark;
    /**
     * 0 while adding a new address, otherwise the 1-based recipient slot whose stored value
     * matched the address passed in.
     */
    private int mEditFlag;
    /**
     * The EmailInfo object obtained from the device's remote manager; it is only changed in
     * saveInfo after the device confirms a save, while requests are sent from a clone.
     */
    private EmailInfo mEmailInfo;
    /**
     * The address passed in through the arguments, possibly null; saveInfo compares against it to
     * decide whether a test email is due.
     */
    private String mOldAddress;
    private BaseSaveCallback mSaveCallback;

    private PopupWindow mEmailPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.remote_email_edit_address, container, false);
        initView(inflate);
        initListener();
        // getData needs the views and listeners set up first, because it writes into the edit text
        // and calls refreshEditUI.
        getData();

        return inflate;
    }

    @Override
    public boolean onBackPressed()
    {
        mNavigationBar.stopProgress();
        // Leaves the page before the base handling; the progress indicator is stopped first so it
        // does not keep running.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible()
    {
        super.onFragmentInVisible();
        hideSoftInput();
    }

    private void initView(View view)
    {
        mNavigationBar = (BCNavigationBar) view.findViewById(R.id.email_edit_address_nav);
        mNavigationBar.setTitle(Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_label));
        mNavigationBar.showRightTextView(Utility.getResString(R.string.common_dialog_save_button));
        mNavigationBar.showLeftTextView(Utility.getResString(R.string.common_dialog_cancel_button));

        mEditAddress = (EditText) view.findViewById(R.id.edit_email_address);
        mDeleteAddress = (ImageView) view.findViewById(R.id.delete_email_address);
        mDeleteRecipient = (TextView) view.findViewById(R.id.delete_recipient);
        mErrorLayout = (LinearLayout) view.findViewById(R.id.email_format_error_layout);
        mErrorTip = (TextView) view.findViewById(R.id.email_format_error_tips);
        mErrorMark = (ImageView) view.findViewById(R.id.email_format_error_mark);
    }

    private void initListener()
    {
        mNavigationBar.setRightTextViewListener(this);
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mDeleteAddress.setOnClickListener(this);
        mDeleteRecipient.setOnClickListener(this);
        mErrorMark.setOnClickListener(this);

        mEditAddress.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                Log.d(TAG, "mEditAddress beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                Log.d(TAG, "mEditAddress onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                Log.d(TAG, "mEditAddress afterTextChanged");
                refreshEditUI();
            }
        });
    }

    private void getData()
    {
        Device checkedDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (checkedDevice == null)
        {
            return;
        }

        mEmailInfo = checkedDevice.getDeviceRemoteManager().getEmailInfo();
        if (mEmailInfo == null)
        {
            return;
        }

        // Reset before matching so that an address not found in any slot, or no arguments at all,
        // means adding to the first empty slot.
        mEditFlag = 0;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            String address = bundle.getString(EMAIL_ADDRESS_KEY);
            if (!TextUtils.isEmpty(address))
            {
                // Slots are tried in order 1, 2, 3, so an address stored in more than one slot is
                // edited in the lowest one.
                if (address.equals(mEmailInfo.getRecAdd1()))
                {
                    mEditFlag = 1;
                }
                else if (address.equals(mEmailInfo.getRecAdd2()))
                {
                    mEditFlag = 2;
                }
                else if (address.equals(mEmailInfo.getRecAdd3()))
                {
                    mEditFlag = 3;
                }
                mEditAddress.setText(address);
            }

            // Any non-empty value under this key hides the delete control; the content is not
            // read.
            if (!TextUtils.isEmpty(bundle.getString(HIDE_DELETE_BUTTON_KEY)))
            {
                mDeleteRecipient.setVisibility(View.GONE);
            }
            mOldAddress = address;
        }

        int maxLen = mEmailInfo.getEmailAddressMaxLength();
        // The device's limit is raised to at least 31 characters: a reported 20 gives 31, a
        // reported 63 stays 63.
        maxLen = Math.max(maxLen, 31);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLen)};
        mEditAddress.setFilters(filters);

        // Sets the initial state of the clear icon and save button for whatever text was filled in
        // above.
        refreshEditUI();
    }

    @Override
    public void onClick(View view)
    {
        // Each branch compares against a different view, so at most one matches; hideSoftInput at
        // the end runs for every click except an empty save, which returns early.
        if (view == mNavigationBar.getLeftTv())
        {
            Log.d(TAG, "click navigationBar left textView");
            backToLastFragment();
        }

        if (view == mNavigationBar.getRightTextView())
        {
            Log.d(TAG, "click navigationBar right textView");
            String address = mEditAddress.getText().toString();
            if (TextUtils.isEmpty(address))
            {
                Log.e(TAG, "address is empty");
                return;
            }

            saveEmailInfo(address);
        }

        if (view == mDeleteAddress)
        {
            Log.d(TAG, "click delete address");
            mEditAddress.setText("");
        }

        if (view == mDeleteRecipient)
        {
            Log.d(TAG, "click delete recipient");
            showDeleteDialog(isLastRecipient());
        }

        if (view == mErrorMark)
        {
            Log.d(TAG, "click error mark");
            showPopupWindow();
        }

        hideSoftInput();
    }

    private void saveEmailInfo(final String address)
    {
        // canSaveEmail reads the text field, not the address argument, so a delete from the dialog
        // is checked against the address currently shown.
        if (!canSaveEmail())
        {
            return;
        }

        // Progress starts before the permission check; each failure path goes through
        // showSaveFail, which stops it again.
        mNavigationBar.showProgress();
        final Device checkedDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (checkedDevice == null || !checkedDevice.getHasAdminPermission())
        {
            Log.e(TAG, "device is null or has not permission");
            showSaveFail();
            return;
        }

        checkedDevice.post(() -> {
            if (!checkDeviceOpen(checkedDevice))
            {
                showSaveFail();
                return;
            }

            // The request is built from a clone so the shared EmailInfo keeps its old values if
            // the device rejects the change.
            EmailInfo info = (EmailInfo) mEmailInfo.clone();
            // The returned slot is kept for the callback, which applies the same change to the
            // shared EmailInfo after success.
            int setEditEmailInfo = setEditEmailInfo(info, address);
            int emailSmtpPort ;
            try {
                // The SMTP port is stored as a string; a value that is not an integer aborts the
                // save before anything is sent.
                emailSmtpPort = Integer.parseInt(info.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
                showSaveFail();
                return;
            }
            int status = checkedDevice.remoteSetEmailCfgJni(info.getIsEnableSSl(),
                    info.getSMTPServer(), emailSmtpPort,
                    info.getSenderAddress(), info.getPassword(),
                    info.getRecAdd1(), info.getRecAdd2(), info.getRecAdd3(),
                    info.getAttachType(), info.getInterval(), false,
                    info.getPictureAttachType(), info.getSenderNickname());
            // When the call fails in a way that produces no callback, the failure is reported here
            // because no result will ever arrive.
            if (BC_RSP_CODE.isFailedNoCallback(status))
            {
                showSaveFail();
                return;
            }

            // Built for each save so it carries this save's slot and address.
            mSaveCallback = new BaseSaveCallback()
            {
                @Override
                public void resultCallback(Object baseData, BC_RSP_CODE code, Bundle bundle)
                {

                    if (BC_RSP_CODE.E_BC_RSP_OK != code)
                    {
                        Log.d(TAG, "saveEmailInfo failCallback");
                        showSaveFail();
                        return;
                    }

                    Log.d(TAG, "saveEmailInfo successCallback");
                    // Only a confirmed OK result reaches this point, so the shared EmailInfo and
                    // the test email follow the device's actual state.
                    saveInfo(setEditEmailInfo, address);
                    backToLastFragment();
                }
            };
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_EMAIL, checkedDevice, mSaveCallback);
        });

    }

    /**
     * Writes the address into the clone and returns the slot it used. With mEditFlag 2 it sets
     * recipient 2 and returns 2. With mEditFlag 0, recipient 1 "a@x" and recipient 2 empty, it
     * fills recipient 2 and returns 2. When all three are filled it changes nothing and returns 0,
     * so the request carries the existing recipients.
     */
    private int setEditEmailInfo(EmailInfo info, String address)
    {
        if (1 == mEditFlag)
        {
            info.setRecAdd1(address);
            return 1;
        }
        else if (2 == mEditFlag)
        {
            info.setRecAdd2(address);
            return 2;
        }
        else if (3 == mEditFlag)
        {
            info.setRecAdd3(address);
            return 3;
        }
        else
        {
            if (TextUtils.isEmpty(info.getRecAdd1()))
            {
                info.setRecAdd1(address);
                return 1;
            }
            if (TextUtils.isEmpty(info.getRecAdd2()))
            {
                info.setRecAdd2(address);
                return 2;
            }
            if (TextUtils.isEmpty(info.getRecAdd3()))
            {
                info.setRecAdd3(address);
                return 3;
            }
        }
        return 0;
    }

    private boolean checkDeviceOpen(Device checkedDevice)
    {
        boolean checkResult = false;
        if (checkedDevice == null)
        {
            return checkResult;
        }
        // Opening is attempted on every save; the check passes only if the state afterwards equals
        // BC_DEVICE_STATE_OPEN_SUCCEED.
        checkedDevice.openDevice();
        if (checkedDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
        {
            checkResult = true;
        }
        return checkResult;
    }

    /**
     * Applies a confirmed save to the shared EmailInfo; a param of 0 leaves every recipient
     * unchanged.
     */
    final void saveInfo(int param, String address)
    {

        if (RECIPIENT_ONE == param)
        {
            mEmailInfo.setRecAdd1(address);
        }
        else if (RECIPIENT_TWO == param)
        {
            mEmailInfo.setRecAdd2(address);
        }
        else if (RECIPIENT_THREE == param)
        {
            mEmailInfo.setRecAdd3(address);
        }

        // send a test email when a new address was saved
        boolean ifSendMail = (!TextUtils.isEmpty(address) && !address.equals(mOldAddress));
        // A delete passes an empty address and an unchanged edit passes the old one, so neither
        // sends a test. Replacing "a@x" with "b@x" does send one.
        if (ifSendMail && getFragmentManager() != null)
        {
            // The email settings page is looked up by its class name as the fragment tag; if it is
            // not found, no test is sent.
            RemoteEmailFragment fragment = (RemoteEmailFragment) getFragmentManager().findFragmentByTag(RemoteEmailFragment.class.getName());
            if (fragment != null)
            {
                fragment.sendEmailTest();
                fragment.setEmailTaskOpen(true);
            }
        }
    }

    final void showSaveFail()
    {
        // Callers run inside the task posted to the device and inside the save callback, so the UI
        // changes are posted to the UI thread.
        runOnUiThread(() ->
        {
            mNavigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    /**
     * Counts the non-empty recipient slots and returns true only when exactly one is filled,
     * whichever slot that is. For example, recipient 1 set and the other two empty gives 1, so the
     * result is true.
     */
    private boolean isLastRecipient()
    {
        if (mEmailInfo == null)
        {
            return false;
        }
        int num = !TextUtils.isEmpty(mEmailInfo.getRecAdd1()) ? 1 : 0;
        if (!TextUtils.isEmpty(mEmailInfo.getRecAdd2()))
        {
            num += 1;
        }
        if (!TextUtils.isEmpty(mEmailInfo.getRecAdd3()))
        {
            num += 1;
        }
        if (num == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private void showDeleteDialog(boolean isLastRecipient)
    {
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), true, Color.RED);
        String title = Utility.getResString(R.string.remote_config_email_delete_recipients_make_sure_title);
        // The confirmation text is built from the address currently in the edit field.
        String message = String.format(Utility.getResString(R.string.remote_config_email_delete_recipients_make_sure_description),
                mEditAddress.getText().toString());

        if (isLastRecipient)
        {
            title = Utility.getResString(R.string.remote_config_email_delete_last_email_tip);
            message = Utility.getResString(R.string.remote_config_email_delete_last_email_description);
        }

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_view_delete_button, (dialog, which) -> saveEmailInfo(""))
                .setNegativeButton(R.string.common_dialog_cancel_button, null);
        builder.create().show();
    }

    /**
     * Returns false only for non-empty text that fails the format check or exceeds the limit;
     * empty text hides the error and passes. When both checks fail, the length message replaces
     * the format message. The save button is disabled on failure and becomes clickable again
     * through refreshEditUI on the next text change.
     */
    private boolean canSaveEmail()
    {
        boolean isCannSave = true;

        String email = mEditAddress.getText().toString();
        boolean emailAddressValid = Utility.isEmailAddress(email);

        // This must match the floor used for the input filter in getData, or valid input could be
        // rejected here.
        int maxLen = mEmailInfo.getEmailAddressMaxLength();
        maxLen = Math.max(maxLen, 31);
        boolean emailLengthOver = email.length() > maxLen;

        if (!emailAddressValid || emailLengthOver)
        {
            if (!TextUtils.isEmpty(email))
            {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTip.setText(Utility.getResString(R.string.common_mailbox_error_format));
                if (emailLengthOver)
                {
                    mErrorTip.setText(Utility.getResString(R.string.common_view_string_length_over_limited));
                }
                mNavigationBar.setRightTextViewClickable(false);
                isCannSave = false;
            }
            else
            {
                mErrorLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            mErrorLayout.setVisibility(View.GONE);
        }

        return isCannSave;
    }

    private void refreshEditUI()
    {
        // INVISIBLE rather than GONE keeps the clear icon's space so the layout does not shift
        // while typing.
        if (TextUtils.isEmpty(mEditAddress.getText().toString()))
        {
            mDeleteAddress.setVisibility(View.INVISIBLE);
            mNavigationBar.setRightTextViewClickable(false);
        }
        else
        {
            mDeleteAddress.setVisibility(View.VISIBLE);
            mNavigationBar.setRightTextViewClickable(true);
        }

        // Any edit clears the error shown by a previous save attempt; validation runs again only
        // on save.
        mErrorLayout.setVisibility(View.GONE);

    }

    private void showPopupWindow()
    {
        if (getContext() == null)
        {
            return;
        }

        // The window is built once and reused, so the arrow position comes from where the error
        // mark was at first display.
        if (mEmailPopupWindow == null)
        {

            View popupWindowView = View.inflate(getContext(), R.layout.email_input_popup_window_layout, null);
            if (popupWindowView == null)
            {
                return;
            }

            int screenWidth = GlobalApplication.getInstance().getScreenWidth();
            mEmailPopupWindow = new PopupWindow(popupWindowView, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mEmailPopupWindow.setOutsideTouchable(true);
            View arrowImageView = popupWindowView.findViewById(R.id.im_arrow);
            Rect rect = new Rect();
            mErrorMark.getGlobalVisibleRect(rect);
            float maxWidth = Utility.getResDimention(R.dimen.dp_15);
            // Places the arrow's center under the error mark's center: with a 1080 screen, a mark
            // centered at x 1000 and a 45-pixel arrow, the end margin is 1080 - 1000 - 22 = 58.
            int endPadding = screenWidth - rect.centerX() - (int) (maxWidth / 2);

            ViewGroup.LayoutParams mLayoutParams = arrowImageView.getLayoutParams();
            mLayoutParams.width = (int) maxWidth;
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mLayoutParams;
            linearLayoutParams.setMarginEnd(endPadding);

        }

        mEmailPopupWindow.showAsDropDown(mErrorMark);
    }
}
