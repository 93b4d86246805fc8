/*
 * Edits a device's email-alert settings (sender, SMTP server, password, up to three recipients,
 * attachment type and send interval) and then saves or tests them. The page works on an editable
 * clone of the EmailInfo held by mEditDevice, while mSelGlobalDevice keeps the last saved copy.
 * getEmailData fills the clone, either from the cached global copy or by a device request. Text
 * watchers write each keystroke into the clone, setEmailInfo sends the clone and copies it back
 * into the global device on success, and backToLastFragment compares the two copies to decide
 * whether to offer saving. Recipient rows are shown through a view-position-to-slot map, so filled
 * addresses always occupy the top rows.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.EmailEditItemLayout;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base-class hooks (layout, title, view lookup, listeners, data loading, save button, cleanup) are
 * overridden here, and the base class decides when each one runs.
 */
public class EmailFragment extends BaseRemoteLoadFragment
{
    private final static String TAG = "EmailFragment";

    private RemoteItemLayout mSenderNameItem;
    private RemoteItemLayout mEmailServerTypeItem;
    private RemoteItemLayout mSenderEmailItem;
    private RemoteItemLayout mPasswordItem;
    private RemoteItemLayout mAddRecipientEmailItem;
    /**
     * Three fixed recipient rows; which of the RecAdd1..RecAdd3 slots each row shows is decided by
     * mReceiverIndexAndViewIndexMap, not by the row's name.
     */
    private EmailEditItemLayout mRecipientOneItem;
    private EmailEditItemLayout mRecipientTwoItem;
    private EmailEditItemLayout mRecipientThreeItem;
    private RemoteItemLayout mAttachmentItem;
    private RemoteItemLayout mEmailIntervalItem;
    private Button mEmailTest;

    /**
     * Delete-button listeners are created lazily on the first refresh that shows their row and
     * then reused on later refreshes.
     */
    private RecView1OnClickListener mRecView1OnClickListener;
    private RecView2OnClickListener mRecView2OnClickListener;
    private RecView3OnClickListener mRecView3OnClickListener;

    /**
     * Number of recipient rows currently visible, kept between 1 and 3 once set; 0 means not yet
     * computed, and the first refreshRecipientItems then derives it from how many slots hold an
     * address.
     */
    private int mReceiverShowingCount = 0;
    /**
     * Maps a recipient row position (key 0..2) to the EmailInfo slot it shows (value 0 = RecAdd1,
     * 1 = RecAdd2, 2 = RecAdd3); after each refreshRecipientItems it holds all three positions,
     * with filled slots first.
     */
    private Map<Integer, Integer> mReceiverIndexAndViewIndexMap = new HashMap<>();

    /**
     * Callbacks are created on first use and kept in fields so removeCallbacksOnDestroy can
     * unregister the same instances.
     */
    private ICallbackDelegate mGetCallback;
    /**
     * Reused across saves; its exit-after-success flag is reset before each registration.
     */
    private BaseSaveCallback mSaveCallback;
    private ICallbackDelegate mEmailTestCallback;

    /**
     * Each time the page becomes visible again, for example after returning from the server,
     * attachment or interval sub-page, the rows are redrawn from the edit copy. Returning false is
     * passed back to the base class unchanged.
     */
    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden)
    {
        if(!hidden)
        {
            refreshDataAndItems();
        }
        return false;
    }

    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.email_page_layout;
    }

    @Override
    protected void findContainerChildViews()
    {
        View view = getView();

        mSenderNameItem = (RemoteItemLayout) view.findViewById(R.id.sender_name);
        // The sender name row exists only on devices that report nickname support; otherwise it is
        // hidden and its text is never written into the edit data.
        if(mSelGlobalDevice.getIsSupportEmailNickName())
        {
            mSenderNameItem.setEditModeWithParams(
                    Utility.getResString(R.string.email_settings_page_sender_name_label),
                    "",
                    Utility.getResString(R.string.email_settings_page_sender_name_placeholder));
            mSenderNameItem.setDiverMode(0);
            mSenderNameItem.getEditText().addTextChangedListener(new SenderNicknameTextChanged());
            mSenderNameItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(127)}); // nickname is limited to 127 characters
        }
        else
        {
            mSenderNameItem.setVisibility(View.GONE);
        }

        mEmailServerTypeItem = (RemoteItemLayout) view.findViewById(R.id.server_type);
        // The server type row takes divider mode 1 when the sender name row above it is hidden,
        // and mode 0 when that row is shown.
        boolean isFirstItemOfSection = !mSelGlobalDevice.getIsSupportEmailNickName();
        if(isFirstItemOfSection)
        {
            mEmailServerTypeItem.setDiverMode(1);
        }
        else
        {
            mEmailServerTypeItem.setDiverMode(0);
        }
        mEmailServerTypeItem.setHasSubModeWithParams(Utility.getResString(R.string.email_settings_page_server_type_label),
                "");

        mSenderEmailItem = (RemoteItemLayout) view.findViewById(R.id.sender_email);
        mSenderEmailItem.setEditModeWithParams(
                Utility.getResString(R.string.email_settings_page_sender_address),
                "",
                Utility.getResString(R.string.email_settings_page_sender_address_placeholder));
        mSenderEmailItem.setDiverMode(1);
        // Sender address, password and each recipient field are all capped at 31 characters by a
        // length filter.
        mSenderEmailItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
        mSenderEmailItem.getEditText().addTextChangedListener(new SenderAddrTextChanged());

        mPasswordItem = (RemoteItemLayout) view.findViewById(R.id.sender_password);
        mPasswordItem.setDiverMode(2);
        mPasswordItem.setEditModeWithParams(
                Utility.getResString(R.string.email_settings_page_sender_password),
                "",
                Utility.getResString(R.string.email_settings_page_sender_password_placeholder));
        mPasswordItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
        // Show the password as dots
        mPasswordItem.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordItem.getEditText().addTextChangedListener(new PassWordTextChanged());

        mAddRecipientEmailItem = (RemoteItemLayout) view.findViewById(R.id.add_recipient);
        mAddRecipientEmailItem.setCustomImageModeWithParams(
                Utility.getResString(R.string.email_settings_page_recipient_label),
                Utility.getResString(R.string.email_settings_page_recipient_des),
                R.drawable.email_receiver_add_selector);
        mAddRecipientEmailItem.setDiverMode(0);

        // Only the first recipient row gets its filter and watcher here; rows two and three get
        // theirs in refreshRecipientItems when they become visible.
        mRecipientOneItem = (EmailEditItemLayout) view.findViewById(R.id.recipient_one);
        mRecipientOneItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
        mRecipientOneItem.getEditText().addTextChangedListener(new RecAddr1TextChanged());

        mRecipientTwoItem = (EmailEditItemLayout) view.findViewById(R.id.recipient_two);

        mRecipientThreeItem = (EmailEditItemLayout) view.findViewById(R.id.recipient_three);

        mAttachmentItem = (RemoteItemLayout) view.findViewById(R.id.attachment_type);
        mAttachmentItem.setHasSubModeWithParams(Utility.getResString(R.string.email_settings_page_attachment),
                "");
        // When the interval row is hidden, the attachment row becomes the last visible item of its
        // group, so it takes divider mode 3 instead of 0.
        boolean isShowEmailInterval = mSelGlobalDevice.getIsSupportEmailInterval();
        if(isShowEmailInterval)
        {
            mAttachmentItem.setDiverMode(0);
        }
        else
        {
            mAttachmentItem.setDiverMode(3);
        }

        mEmailIntervalItem = (RemoteItemLayout) view.findViewById(R.id.email_interval);
        if(isShowEmailInterval)
        {
            mEmailIntervalItem.setDiverMode(2);
            mEmailIntervalItem.setHasSubModeWithParams(Utility.getResString(R.string.email_settings_page_email_interval),
                    "");
            mEmailIntervalItem.setOnClickListener(new IntervalClick());
        }
        else
        {
            mEmailIntervalItem.setVisibility(View.GONE);
        }

        mEmailTest = (Button)getView().findViewById(R.id.email_test_button);

        reportEvent("RemoteConfig", "enterEmailPage");
    }

    @Override
    protected void setListener()
    {
        // The base listeners are registered first, then the page-specific click handlers.
        super.setListener();

        mEmailTest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                testEmailInfo(BC_CMD_E.E_BC_CMD_EMAILTEST);
            }
        });

        mAttachmentItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideSoftInput();

                // Opening the attachment sub-page is skipped while no edit device is present.
                if(mEditDevice != null)
                {
                    EmailAttachFragment channelFragment = new EmailAttachFragment();
                    goToSubFragment(channelFragment, EmailAttachFragment.class.getName());
                }
            }
        });

        mEmailServerTypeItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EmailServerFragment emailServerFragment = new EmailServerFragment();
                goToSubFragment(emailServerFragment);
            }
        });

        mAddRecipientEmailItem.getCustomRightView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The add button only reveals another empty row, up to three. No address is
                // written until the user types into it.
                if(mReceiverShowingCount < 3)
                {
                    mReceiverShowingCount++;
                    refreshRecipientItems();
                }
            }
        });
    }

    @Override
    protected int getTitleTextRes()
    {
        return R.string.email_settings_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        getEmailData();
    }

    /**
     * Fills every row from the edit copy of EmailInfo, never from the global copy, so unsaved
     * edits stay on screen.
     */
    @Override
    protected void refreshDataAndItems()
    {
        EmailInfo emailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();
        if(mSelGlobalDevice.getIsSupportEmailNickName())
        {
            mSenderNameItem.setEditText(emailInfo.getSenderNickname());
        }
        String smtpServer = null;
        // An empty or null SMTP server is shown as the "no server" string instead of a blank
        // value.
        if(TextUtils.isEmpty(emailInfo.getSMTPServer()))
        {
            smtpServer = Utility.getResString(R.string.email_settings_page_no_server);
        }
        else
        {
            smtpServer = emailInfo.getSMTPServer();
        }
        mEmailServerTypeItem.setSelText(smtpServer);

        mSenderEmailItem.setEditText(emailInfo.getSenderAddress());
        mPasswordItem.setEditText(emailInfo.getPassword());

        refreshRecipientItems();

        // Attach type maps to a label: 0 means no attachment and 2 means video. 1 means picture,
        // or picture plus text when getPictureAttachType is non-zero. Any other value falls back
        // to the no-attachment label.
        int attachType = mEditDevice.getDeviceRemoteManager().getEmailInfo().getAttachType();
        int attachSel;
        if(attachType == 0)
        {
            attachSel = R.string.email_attach_page_no_attach_item;
        }
        else if(2 == attachType)
        {
            attachSel = R.string.email_attach_page_attach_video_item;
        }
        else if(1 == attachType)
        {
            //it can be 0 or 1 ,if it's 0, it will attach a picture; if 1, will be pic plus txt
            if(emailInfo.getPictureAttachType() == 0)
            {
                attachSel = R.string.email_attach_page_attach_picture_item;
            }
            else
            {
                attachSel = R.string.email_attach_page_attach_picture_and_text_item;
            }
        }
        else
        {
            attachSel = R.string.email_attach_page_no_attach_item;
        }
        mAttachmentItem.setSelText(attachSel);

        // The interval label is only refreshed when the row exists, matching the visibility choice
        // made in findContainerChildViews.
        if(mSelGlobalDevice.getIsSupportEmailInterval())
        {
            mEmailIntervalItem.setSelText(DeviceRemoteManager.getEmailIntervalString(
                    mEditDevice.getDeviceRemoteManager().getEmailInfo().getInterval()));
        }
    }

    /**
     * Rebuilds the row-to-slot map and lays out the recipient rows. Filled slots are mapped first,
     * in slot order, then empty ones. Example: RecAdd1 empty, RecAdd2 "a", RecAdd3 "b" gives the
     * map {0→1, 1→2, 2→0} and the empty list [0]. A first-time count becomes max(3−1, 1) = 2, so
     * row one shows "a" and row two shows "b".
     */
    private void refreshRecipientItems()
    {
        EmailInfo emailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();

        // The map is rebuilt from scratch because a delete or an edit can change which slots are
        // filled; the next free position is always the current map size.
        mReceiverIndexAndViewIndexMap.clear();
        List<Integer> emptyReceiverIndexList = new ArrayList<>();
        if(null != emailInfo.getRecAdd1() && !TextUtils.isEmpty(emailInfo.getRecAdd1()))
        {
            int currentReceiverIndex = mReceiverIndexAndViewIndexMap.size();
            mReceiverIndexAndViewIndexMap.put(currentReceiverIndex, 0);
        }
        else
        {
            emptyReceiverIndexList.add(0);
        }

        if(null != emailInfo.getRecAdd2() && !TextUtils.isEmpty(emailInfo.getRecAdd2()))
        {
            int currentReceiverIndex = mReceiverIndexAndViewIndexMap.size();
            mReceiverIndexAndViewIndexMap.put(currentReceiverIndex, 1);
        }
        else
        {
            emptyReceiverIndexList.add(1);
        }

        if(null != emailInfo.getRecAdd3() && !TextUtils.isEmpty(emailInfo.getRecAdd3()))
        {
            int currentReceiverIndex = mReceiverIndexAndViewIndexMap.size();
            mReceiverIndexAndViewIndexMap.put(currentReceiverIndex, 2);
        }
        else
        {
            emptyReceiverIndexList.add(2);
        }

        // Only set when still 0, so a count changed later by the add or delete buttons is kept.
        // With all three slots empty this gives max(0, 1) = 1, so at least one row is always
        // shown.
        if(mReceiverShowingCount == 0)
        {
            mReceiverShowingCount = Math.max(3 - emptyReceiverIndexList.size(), 1);
        }
        Log.d(getClass().getName(), "fortest (refreshRecipientItems) --- emptyReceiverIndexList = " + emptyReceiverIndexList + ";" +
                "  mReceiverShowingCount = " + mReceiverShowingCount);
        // Empty slots fill the remaining positions, so after this loop the map always has all
        // three keys 0..2.
        for(int i = 0; i < emptyReceiverIndexList.size(); i++)
        {
            int currentReceiverIndex = mReceiverIndexAndViewIndexMap.size();
            mReceiverIndexAndViewIndexMap.put(currentReceiverIndex, emptyReceiverIndexList.get(i));
        }

        // Row one always shows whatever slot is mapped to position 0, which may be null for an
        // empty slot.
        String recOneEditContent = getContentOfRecEditText(0);

        // mRecipientOneItem is mandatory/cannot be removed, display differently
        if(mReceiverShowingCount == 1)
        {
            // With a single row visible, the row gets no delete icon (resource 0) and its right
            // view loses its click listener.
            mRecipientOneItem.setData(recOneEditContent,
                    Utility.getResString(R.string.email_settings_page_recipient_placeholder),
                    0);
            mRecipientOneItem.setDiverMode(2);
            mRecipientOneItem.getCustomRightView().setOnClickListener(null);
        }
        else
        {
            mRecipientOneItem.setData(recOneEditContent,
                    Utility.getResString(R.string.email_settings_page_recipient_placeholder),
                    R.drawable.email_receiver_delete_selector);
            mRecipientOneItem.setDiverMode(1);
            if(mRecView1OnClickListener == null)
            {
                mRecView1OnClickListener = new RecView1OnClickListener();
            }
            mRecipientOneItem.getCustomRightView().setOnClickListener(mRecView1OnClickListener);
        }

        // Row two is shown with a delete icon when at least two rows are visible; its divider
        // marks it as last only when exactly two are shown.
        if(mReceiverShowingCount >= 2)
        {
            mRecipientTwoItem.setVisibility(View.VISIBLE);
            mRecipientTwoItem.setData(getContentOfRecEditText(1),
                    Utility.getResString(R.string.email_settings_page_recipient_placeholder),
                    R.drawable.email_receiver_delete_selector);

            if(mReceiverShowingCount == 2)
            {
                mRecipientTwoItem.setDiverMode(2);
            }
            else
            {
                mRecipientTwoItem.setDiverMode(1);
            }
            mRecipientTwoItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
            if(mRecView2OnClickListener == null)
            {
                mRecView2OnClickListener = new RecView2OnClickListener();
            }
            mRecipientTwoItem.getCustomRightView().setOnClickListener(mRecView2OnClickListener);
            mRecipientTwoItem.getEditText().addTextChangedListener(new RecAddr2TextChanged());
        }
        else
        {
            mRecipientTwoItem.setVisibility(View.GONE);
        }

        if(mReceiverShowingCount >= 3)
        {
            mRecipientThreeItem.setVisibility(View.VISIBLE);
            mRecipientThreeItem.setData(getContentOfRecEditText(2),
                    Utility.getResString(R.string.email_settings_page_recipient_placeholder),
                    R.drawable.email_receiver_delete_selector);
            mRecipientThreeItem.setDiverMode(2);
            mRecipientThreeItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
            if(mRecView3OnClickListener == null)
            {
                mRecView3OnClickListener = new RecView3OnClickListener();
            }
            mRecipientThreeItem.getCustomRightView().setOnClickListener(mRecView3OnClickListener);
            mRecipientThreeItem.getEditText().addTextChangedListener(new RecAddr3TextChanged());
        }
        else
        {
            mRecipientThreeItem.setVisibility(View.GONE);
        }
    }

    /**
     * The title bar's right button saves the edits and stays on this page.
     */
    @Override
    protected void onTitleRightButtonClick()
    {
        setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, false);
    }

    /**
     * Unregisters the three device callbacks so responses arriving after the fragment is destroyed
     * are not delivered to it.
     */
    @Override
    protected void removeCallbacksOnDestroy()
    {
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mEmailTestCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSaveCallback);
    }

    /**
     * Leaving with unsaved edits offers to save first. Choosing yes saves with exit-after-success
     * set, so the save callback performs the exit; choosing no discards the edits and leaves.
     */
    @Override
    public void backToLastFragment()
    {
        EmailInfo glData = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
        EmailInfo editData = mEditDevice.getDeviceRemoteManager().getEmailInfo();
        // Changes are detected through EmailInfo.equals; if either copy is null, the page is left
        // without asking.
        if(null != glData && null != editData && !glData.equals(editData))
        {
            mSafeInfoDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.email_settings_page_title)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true);
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            hideSoftInput();
                            // EmailFragment.super is used so the base back handling runs directly
                            // instead of re-entering this override and showing the dialog again.
                            EmailFragment.super.backToLastFragment();
                        }
                    })
                    .create();
            mSafeInfoDialog.show();
        }
        else
        {
            hideSoftInput();
            super.backToLastFragment();
        }
    }

    /******************** Test Email Info ********************/
    public void testEmailInfo(final BC_CMD_E bcCmdE)
    {
        // Sends the current unsaved edit data to the device as a test, leaving the saved global
        // copy untouched. It returns early, without showing progress, when a device is missing,
        // the user lacks admin rights, or there is no edit data.
        if(null == mEditDevice || null == mSelGlobalDevice)
        {
            Log.e(TAG, "null == mEditDevice || null == mSelGlobalDevice");
            return;
        }

        if(!mSelGlobalDevice.getHasAdminPermission())
        {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // Captured before the async work so every failure path can show the same command-specific
        // message.
        final String failString = bcCmdE.getFailedString();
        final EmailInfo editData = mEditDevice.getDeviceRemoteManager().getEmailInfo();
        if(null == editData)
        {
            Log.e(TAG, "(testEmailInfo) --- editData is null");
            return;
        }

        // The progress bar is shown on the calling thread before the request is queued through the
        // device's post. Every exit path inside the runnable is meant to hide it again.
        mDescriptionProgressBar.showWithContent(bcCmdE.getWaitString());
        mSelGlobalDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                // If opening the device fails, the runnable stops here and the base helper is left
                // to update the UI.
                if(!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
                {
                    return;
                }

                EmailInfo editEmailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();
                int smptPort;
                // The SMTP port is stored as a string. A null or non-numeric value makes parseInt
                // throw, which is reported as a failure before anything is sent.
                try
                {
                    smptPort = Integer.parseInt(editEmailInfo.getSMTPPort());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    showFailAndHideProgress(failString);
                    return;
                }

                // The arguments match the save call except for the boolean after the interval,
                // which is true here and false in setEmailInfo.
                int ret = mSelGlobalDevice.remoteSetEmailCfgJni(editEmailInfo.getIsEnableSSl(),
                        editEmailInfo.getSMTPServer(), smptPort, editEmailInfo.getSenderAddress(),
                        editEmailInfo.getPassword(), editEmailInfo.getRecAdd1(), editEmailInfo.getRecAdd2(),
                        editEmailInfo.getRecAdd3(), editEmailInfo.getAttachType(),
                        editEmailInfo.getInterval(), true, editEmailInfo.getPictureAttachType(),
                        editEmailInfo.getSenderNickname());

                // Unlike the save path, which treats any non-zero return as failure, the test path
                // checks failure through BC_RSP_CODE.isFailedNoCallback.
                if(BC_RSP_CODE.isFailedNoCallback(ret))
                {
                    showFailAndHideProgress();
                }
                else
                {
                    if(null == mEmailTestCallback)
                    {
                        mEmailTestCallback = new BaseCallbackDelegate()
                        {
                            @Override
                            public void successCallback(Object callbackObj, int ret)
                            {
                                Log.d(TAG, "(successCallback) --- testEmailInfo");
                                mDescriptionProgressBar.hideAfterMinimumTime();
                                Toast.makeText(getContext(), bcCmdE.getSucceedString(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret)
                            {
                                Log.d(TAG, "(failCallback) --- testEmailInfo");
                                showFailAndHideProgress(failString);
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret)
                            {
                                Log.d(TAG, "(timeoutCallback) --- testEmailInfo");
                                showFailAndHideProgress(failString);
                            }
                        };
                    }
                    // The test callback is registered with two extra arguments that the get and
                    // save registrations do not pass.
                    UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mEmailTestCallback, true, 30);
                }
            }
        });
    }

    /******************** Get Email Info ********************/
    private void getEmailData()
    {
        // If the global device already holds email settings, they are cloned into the edit device
        // and shown at once, with no device request. Otherwise the page enters loading mode and
        // asks the device.
        EmailInfo emailInfo = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
        if(null != emailInfo)
        {
            // Cloning lets the edit fields change without touching the global copy, which
            // backToLastFragment later compares against.
            mEditDevice.getDeviceRemoteManager().setEmailInfo((EmailInfo) emailInfo.clone());
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
            return;
        }

        setLoadMode(LOADING_MODE);
        // The save button stays hidden until data has loaded, so an empty edit copy cannot be
        // sent.
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_EMAIL;
        mSelGlobalDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice))
                {
                    return;
                }

                // A non-zero return means the request was not sent, so no callback is registered
                // and the page shows the load failure at once.
                int ret = mSelGlobalDevice.remoteGetEmailCfgJni();

                if(ret != 0)
                {
                    setLoadMode(LOAD_FAIL_MODE);
                }
                else
                {
                    if(null == mGetCallback)
                    {
                        mGetCallback = new BaseCallbackDelegate()
                        {
                            @Override
                            public void successCallback(Object callbackObj, int ret)
                            {
                                // On success the device manager's global EmailInfo has been
                                // filled, and a clone of it becomes the new edit copy. The rows
                                // are refreshed before the page switches to success mode.
                                EmailInfo updateData = (EmailInfo)mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo().clone();
                                mEditDevice.getDeviceRemoteManager().setEmailInfo(updateData);
                                refreshDataAndItems();
                                setLoadMode(LOAD_SUCCESS_MODE);
                                mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret)
                            {
                                setLoadMode(LOAD_FAIL_MODE);
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret)
                            {
                                setLoadMode(LOAD_FAIL_MODE);
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mGetCallback);
                }
            }
        });
    }

    /******************** Set Email Info ********************/
    public void setEmailInfo(final BC_CMD_E bcCmdE, final boolean isExitAfterSuccess)
    {
        // Saves the edit copy to the device. isExitAfterSuccess decides whether a successful save
        // also leaves the page, and the guard clauses match those in testEmailInfo.
        if(null == mEditDevice || null == mSelGlobalDevice)
        {
            Log.e(TAG, "null == mEditDevice || null == mSelGlobalDevice");
            return;
        }

        if(!mSelGlobalDevice.getHasAdminPermission())
        {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // The save path uses one generic failure string rather than the command's own fail string.
        final String failString = Utility.getResString(R.string.common_setting_info_failed);
        final EmailInfo editData = mEditDevice.getDeviceRemoteManager().getEmailInfo();
        if(null == editData)
        {
            Log.e(TAG, "(setEncodeInfo) --- editData is null");
            return;
        }

        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        mSelGlobalDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
                {
                    return;
                }

                // The edit data is read again inside the runnable, so edits made between the click
                // and the run are included.
                EmailInfo editEmailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();
                int smptPort;
                try
                {
                    smptPort = Integer.parseInt(editEmailInfo.getSMTPPort());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    showFailAndHideProgress(failString);
                    return;
                }
                int ret = mSelGlobalDevice.remoteSetEmailCfgJni(editEmailInfo.getIsEnableSSl(),
                        editEmailInfo.getSMTPServer(), smptPort, editEmailInfo.getSenderAddress(),
                        editEmailInfo.getPassword(), editEmailInfo.getRecAdd1(), editEmailInfo.getRecAdd2(),
                        editEmailInfo.getRecAdd3(), editEmailInfo.getAttachType(),
                        editEmailInfo.getInterval(), false, editEmailInfo.getPictureAttachType(),
                        editEmailInfo.getSenderNickname());
                if(ret != 0)
                {
                    showFailAndHideProgress();
                }
                else
                {
                    // The callback is created once; the exit decision is read from its flag at
                    // success time, not from the isExitAfterSuccess captured on first creation.
                    if(mSaveCallback == null)
                    {
                        mSaveCallback = new BaseSaveCallback()
                        {
                            @Override
                            public void successCallback(Object callbackObj, int ret)
                            {
                                Log.d(TAG, "(successCallback) --- setEmailInfo");
                                // Only after the device confirms is the edit copy cloned into the
                                // global device. From then on backToLastFragment sees the two
                                // copies as equal and leaves without asking.
                                EmailInfo updateData = (EmailInfo)mEditDevice.getDeviceRemoteManager().getEmailInfo().clone();
                                mSelGlobalDevice.getDeviceRemoteManager().setEmailInfo(updateData);

                                // When exiting, the progress bar is hidden immediately before
                                // leaving; otherwise it stays up for its minimum time.
                                if(isExitAfterSaveSuccess())
                                {
                                    mDescriptionProgressBar.hideImmediately();
                                    EmailFragment.super.backToLastFragment();
                                }
                                else
                                {
                                    mDescriptionProgressBar.hideAfterMinimumTime();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret)
                            {
                                Log.d(TAG, "(failCallback) --- setEmailInfo");
                                showFailAndHideProgress(failString);
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret)
                            {
                                Log.d(TAG, "(timeoutCallback) --- setEmailInfo");
                                showFailAndHideProgress(failString);
                            }
                        };
                    }

                    // Set on every save so a reused callback follows the current request, for
                    // example false from the title button and true from the back dialog.
                    mSaveCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                    UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mSaveCallback);
                }
            }
        });
    }

    /**
     * @param editTextIndex index of the recipient view, 0 to 2
     */
    private String getContentOfRecEditText(int editTextIndex)
    {
        // Returns the address shown at a row position by looking up its slot in the map. It
        // returns null for a position outside the map, a missing device or missing email info.
        if(editTextIndex < 0 || editTextIndex >= mReceiverIndexAndViewIndexMap.size())
        {
            return null;
        }

        if(mEditDevice == null)
        {
            Log.e(TAG, "(getContentOfRecEditText) --- mDevice is null");
            return null;
        }

        EmailInfo emailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();
        if(emailInfo == null)
        {
            Log.e(TAG, "(getView) --- emailInfo is null");
            return null;
        }

        String content = null;
        // The unboxing comparison below relies on the bounds check above, since every position
        // inside the map's size has a value after refreshRecipientItems.
        Integer receiverIndex = mReceiverIndexAndViewIndexMap.get(editTextIndex);
        if(receiverIndex == 0)
        {
            content = emailInfo.getRecAdd1();
        }
        else if(receiverIndex == 1)
        {
            content = emailInfo.getRecAdd2();
        }
        else if(receiverIndex == 2)
        {
            content = emailInfo.getRecAdd3();
        }
        return content;
    }

    private void onReceiverViewTextChange(int receiverViewIndex, String content)
    {
        // Typing in a row updates the slot that row currently shows. With the map {0→1, …}, text
        // in row one is written to RecAdd2.
        Integer recAddressIndex = getRecDataIndexOfRecViewIndex(receiverViewIndex);
        if(recAddressIndex == null)
        {
            Log.e(TAG, "(onClick) -- recAddressIndex is null");
            return;
        }

        // Only slots 0..2 exist in EmailInfo, so any other value is ignored.
        if(recAddressIndex < 0 || recAddressIndex > 2)
        {
            return;
        }

        if(mEditDevice == null)
        {
            return;
        }

        if(recAddressIndex == 0)
        {
            mEditDevice.getDeviceRemoteManager().getEmailInfo().setRecAdd1(content);
        }
        else if(recAddressIndex == 1)
        {
            mEditDevice.getDeviceRemoteManager().getEmailInfo().setRecAdd2(content);
        }
        else if(recAddressIndex == 2)
        {
            mEditDevice.getDeviceRemoteManager().getEmailInfo().setRecAdd3(content);
        }
    }

    private void deleteReceiverAddressOnClick(int receiverViewIndex)
    {
        // Clears the slot behind the clicked row, not the row's own number. It then shrinks the
        // visible count (never below 1) and rebuilds the map, so the emptied slot moves behind the
        // remaining filled ones.
        Integer recAddressIndex = getRecDataIndexOfRecViewIndex(receiverViewIndex);
        if(recAddressIndex == null)
        {
            Log.e(TAG, "(onClick) -- recAddressIndex is null");
            return;
        }

        if(mEditDevice == null || mEditDevice.getDeviceRemoteManager() == null ||
                mEditDevice.getDeviceRemoteManager().getEmailInfo() == null)
        {
            Log.e(TAG, "(onClick) --- null == mDevice || null == mDevice.getDeviceRemoteManager() || " +
                    "null == mDevice.getDeviceRemoteManager().getEmailInfo()");
            return;
        }

        EmailInfo emailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();
        if(recAddressIndex == 0)
        {
            emailInfo.setRecAdd1("");
        }
        else if(recAddressIndex == 1)
        {
            emailInfo.setRecAdd2("");
        }
        else if(recAddressIndex == 2)
        {
            emailInfo.setRecAdd3("");
        }

        if(mReceiverShowingCount > 1)
        {
            mReceiverShowingCount--;
        }
        refreshRecipientItems();
    }

    private Integer getRecDataIndexOfRecViewIndex(int receiverViewIndex)
    {
        // Position-to-slot lookup used by typing and delete handlers. It returns null when the
        // position is outside the map or the edit data is missing, and callers then do nothing.
        if(receiverViewIndex < 0 || receiverViewIndex >= mReceiverIndexAndViewIndexMap.size())
        {
            return null;
        }

        if(mEditDevice == null)
        {
            Log.e(TAG, "(getRecDataIndexOfRecViewIndex) --- mDevice is null");
            return null;
        }

        EmailInfo emailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();
        if(emailInfo == null)
        {
            Log.e(TAG, "(getView) --- emailInfo is null");
            return null;
        }

        return mReceiverIndexAndViewIndexMap.get(receiverViewIndex);
    }

    /**
     * Opens the interval sub-page; the soft keyboard is hidden first so it does not stay over the
     * new page.
     */
    private class IntervalClick implements View.OnClickListener
    {
        public void onClick(View view)
        {
            hideSoftInput();
            EmailIntervalFragment channelFragment = new EmailIntervalFragment();
            goToSubFragment(channelFragment, EmailIntervalFragment.class.getName());
        }
    }

    /**
     * The sender fields' watchers copy the full text into the edit copy on every change; they skip
     * the write when no edit device is present.
     */
    private class SenderNicknameTextChanged implements TextWatcher
    {
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if(mEditDevice != null)
            {
                mEditDevice.getDeviceRemoteManager().getEmailInfo().setSenderNickname(s.toString());
            }
        }

        public void afterTextChanged(Editable s)
        {
        }
    }

    private class SenderAddrTextChanged implements TextWatcher
    {
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if(mEditDevice != null)
            {
                mEditDevice.getDeviceRemoteManager().getEmailInfo().setSenderAddress(s.toString());
            }
        }

        public void afterTextChanged(Editable s)
        {
        }
    }

    private class PassWordTextChanged implements TextWatcher
    {
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if(mEditDevice != null)
            {
                mEditDevice.getDeviceRemoteManager().getEmailInfo().setPassword(s.toString());
            }
        }

        public void afterTextChanged(Editable s)
        {
        }
    }

    /**
     * Recipient row watchers pass their fixed row position; the slot actually written is resolved
     * through the map at the time of the change.
     */
    private class RecAddr1TextChanged implements TextWatcher
    {
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            onReceiverViewTextChange(0, s.toString());
        }

        public void afterTextChanged(Editable s)
        {
        }
    }

    private class RecAddr2TextChanged implements TextWatcher
    {
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            onReceiverViewTextChange(1, s.toString());
        }

        public void afterTextChanged(Editable s)
        {
        }
    }

    private class RecAddr3TextChanged implements TextWatcher
    {
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            onReceiverViewTextChange(2, s.toString());
        }

        public void afterTextChanged(Editable s)
        {
        }
    }

    /**
     * Row one can only be deleted when more than one row is showing; this check matches the
     * listener removal in refreshRecipientItems.
     */
    private class RecView1OnClickListener implements View.OnClickListener
    {
        public void onClick(View view)
        {
            if(mReceiverShowingCount != 1)
            {
                deleteReceiverAddressOnClick(0);
            }
        }
    }

    /**
     * Rows two and three exist only when at least two or three rows are visible, so their delete
     * handlers need no count check.
     */
    private class RecView2OnClickListener implements View.OnClickListener
    {
        public void onClick(View view)
        {
            deleteReceiverAddressOnClick(1);
        }
    }

    private class RecView3OnClickListener implements View.OnClickListener
    {
        public void onClick(View view)
        {
            deleteReceiverAddressOnClick(2);
        }
    }
}
