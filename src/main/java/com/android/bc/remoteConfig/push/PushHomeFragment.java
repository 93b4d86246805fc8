/*
 * Builds and runs the push-notification settings screen for the device being edited, as the view
 * half of a presenter pair. The fragment makes calls on the presenter and gets results back
 * through the contract's callbacks. Each row has a fixed sort index from the INDEX_ constants, so
 * rows appear and disappear by being added to or removed from the adapter at those indexes. A full
 * load clears the list and rebuilds it from the push state. Turning push on or off afterwards only
 * adds or removes the dependent rows. Toggles are marked as processing before a request, and the
 * matching result callback clears that mark by reading the saved value back from the presenter's
 * config bean.
 */
package com.android.bc.remoteConfig.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.ContainerActivity;
import com.android.bc.GeneralWebViewActivity;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.NormalSelectItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.common.adapter.ItemSortedAdapter;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.component.privacy.StatementDialog;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.PushCloseReason;
import com.android.bc.info.AppClient;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.schedule.v1.push.PushScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.ContextUtils;
import com.bc.library.util.EncryptUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;
import com.bralerex.push.NotificationChannelUtils;
import com.bralerex.push.beanx.ConfigX;
import com.bralerex.push.beanx.Default;
import com.bralerex.push.bean.Visitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the contract's view and the adapter's item-event listener, so every row tap or
 * toggle arrives in onItemEvent with the row's tag.
 */
public class PushHomeFragment extends BaseLoadingFragment implements PushHomeContract.View, OnItemEventListener
{
    private static final String TAG = "PushHomeFragment";

    // sort positions of the items in the list
    private static final int    INDEX_TITLE_0                       = 0;
    /**
     * The adapter keys rows by these indexes, and removeItem takes one of them to drop a row, so
     * two rows must never share a number.
     */
    private static final int    INDEX_TOGGLE                        = 1;
    private static final int    INDEX_NOTIFICATION_DESCRIPTION      = 2;
    private static final int    INDEX_RICH_BLANK_ITEM               = 3;
    private static final int    INDEX_RICH_NOTIFICATION             = 4;
    private static final int    INDEX_TITLE_1                       = 5;
    private static final int    INDEX_VISITOR_NOTIFICATION          = 6;
    private static final int    INDEX_SOUND_VISITOR                 = 7;
    private static final int    INDEX_VISITOR_NOTIFICATION_DESC     = 8;
    private static final int    INDEX_SOUND_BLANK_ITEM              = 9;
    private static final int    INDEX_SOUND                         = 10;
    private static final int    INDEX_SOUND_ALARM                   = 11;
    private static final int    INDEX_DELAY_TIME                    = 12;
    private static final int    INDEX_TITLE_2                       = 13;
    private static final int    INDEX_SCHEDULE                      = 14;
    private static final int    INDEX_PUSH_INTERVAL                 = 15;
    private static final int    INDEX_PUSH_INTERVAL_DESC            = 16;
    private static final int    INDEX_DELAY_BLANK_ITEM              = 17;
    private static final int    INDEX_DELAY_PUSH_ENABLE             = 18;
    /**
     * Row tags that onItemEvent switches on; each one must be unique among the rows, or an event
     * would be routed to the wrong branch.
     */
    private static final String TAG_TOGGLE_OPEN_PUSH                = "TAG_TOGGLE_OPEN_PUSH";
    private static final String TAG_SUB_INTERVAL                    = "TAG_SUB_INTERVAL";
    private static final String TAG_SUB_SCHEDULE                    = "TAG_SUB_SCHEDULE";
    private static final String TAG_TOGGLE_PUSH_DELAY               = "TAG_TOGGLE_PUSH_DELAY";
    private static final String TAG_SUB_PUSH_DELAY_TIME             = "TAG_SUB_PUSH_DELAY_TIME";
    private static final String TAG_TOGGLE_RICH_NOTIFICATION        = "TAG_TOGGLE_RICH_NOTIFICATION";
    private static final String TAG_TOGGLE_OPEN_V2_PUSH             = "TAG_TOGGLE_OPEN_V2_PUSH";
    private static final String TAG_SUB_PUSH_SOUND_ALARM            = "TAG_SUB_PUSH_SOUND_ALARM";
    private static final String TAG_SUB_PUSH_SOUND_VISITOR          = "TAG_SUB_PUSH_SOUND_VISITOR";
    private static final String TAG_TOGGLE_OPEN_VISITOR_PUSH        = "TAG_TOGGLE_OPEN_VISITOR_PUSH";
    /**
     * Tags for the four choices in the interval picker; its listener maps each one back to a
     * number of seconds.
     */
    private static final String PUSH_INTERVAL_20_SEC                = "PUSH_INTERVAL_20_SEC";
    private static final String PUSH_INTERVAL_30_SEC                = "PUSH_INTERVAL_30_SEC";
    private static final String PUSH_INTERVAL_60_SEC                = "PUSH_INTERVAL_60_SEC";
    private static final String PUSH_INTERVAL_120_SEC               = "PUSH_INTERVAL_120_SEC";

    /**
     * Created in initData; its push config bean is the shared state that row values are read from
     * and that edits are written into before each request.
     */
    private PushHomePresenter presenter;
    /**
     * Holds every row by sort index; getRealIndex turns a sort index into the adapter position
     * that notifyItemChanged needs.
     */
    private ItemSortedAdapter sortedAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Main push switch, assigned only while rebuilding the list for a non-NVR device, which is why
     * setProcessing checks it for null.
     */
    private ToggleItem pushOpenItem;
    /**
     * Built on every load but placed in the list only by showPushIntervalView; until then it just
     * keeps its sort index and text.
     */
    private RemoteSubItem mIntervalItem;
    /**
     * Built on every load but only added by showScheduleView, and removed again through its sort
     * index.
     */
    private RemoteSubItem mScheduleItem;
    /**
     * Device notification sound switch, rebuilt each time showPushV2View runs; V2 result callbacks
     * return early while it is null.
     */
    private ToggleItem pushV2Item;
    private ToggleItem visitorNotificationItem;
    private GroupTitleItem groupTitleItem;
    private GroupTitleItem groupSoundTitleItem;
    private RemoteSubItem mSoundAlarmItem;
    private RemoteSubItem mSoundVisitorItem;
    /**
     * Kept so the picker's own item listener can dismiss the dialog once a value has been chosen.
     */
    private BCSelectDialog mSelectEmailIntervalDialog;

    private ToggleItem delayEnableItem;
    private RemoteSubItem pushDelayTimeItem;
    /**
     * Assigned before any of its items can be tapped, so the click handlers in showDelayTimeDialog
     * can dismiss it.
     */
    private RemoteDialog mDelayTimeDialog;
    private ToggleItem richNotificationItem;
    /**
     * Created the first time it is needed and reused after that, to tell the user that rich
     * notification is still not shown after coming back from login.
     */
    BCDialog bcDialog = null;
    private LoadingDialog mLoadingDialog = null;
    /**
     * Set from the presenter when the login screen returns with request code 1130, and reset by
     * the next load, so the notice dialog can appear at most once per return.
     */
    boolean tempShowRichNotification = false;

    /**
     * For toggles, isToggled is the state the user asked for. Each branch marks its row busy
     * before passing the change on, and the matching result callback later sets the real state.
     */
    @Override public void onItemEvent(String tag, boolean isToggled, Bundle dataBundle)
    {
        switch (tag)
        {
            case TAG_TOGGLE_OPEN_PUSH:
                boolean isPushConsentAgreement = presenter.getIsPushConsentAgreement();
                boolean isAgreement = presenter.getPushCfgBean().getConsentAgreement() == 1;
                // Turning push on for a device that needs consent, when consent is not yet
                // recorded, first shows the terms dialog instead of sending the request.
                if (isPushConsentAgreement && !isAgreement && isToggled)
                {
                    // Keeps the switch on and busy while the terms dialog is open.
                    setProcessing(true, true);
                    // Both placeholders in the terms text are filled with the app name.
                    String format = String.format(Utility.getResString(R.string.common_push_open_terms_and_policies_sure_tips),
                                                  AppClient.getAppName(), AppClient.getAppName());
                    StatementDialog statementDialog =
                            new StatementDialog(getActivity(), format);
                    statementDialog.setCallback(new StatementDialog.AgreeOrDismissCallback() {
                        @Override
                        public void agree() {
                            // Agreeing writes consent 1 into the shared bean and sends it;
                            // setPushConsentAgreementResult then repeats the permission check and
                            // push request that follow below.
                            BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
                            pushCfgBean.setConsentAgreement(1);
                            presenter.setPushConsentAgreement(pushCfgBean);
                        }

                        @Override
                        public void dismiss() {
                            // Closing the dialog without agreeing sends a push-off request tagged
                            // with the disagreement reason.
                            presenter.setPushState(false, PushCloseReason.DisagreePushConsentAgreement);
                        }
                    });
                    statementDialog.show();
                    // Leaves the switch without sending a push-on request, so push is not enabled
                    // before consent.
                    break;
                }

                // Shows the requested state with a spinner while the request runs.
                setProcessing(true, isToggled);
                // The push request goes out only when the notification permission check passes.
                // Otherwise the helper, given this fragment, guides the user, and the switch goes
                // back to off and idle.
                if (NotificationUtil.checkPermissionAndGuideUser(getContext(), this))
                {
                    GlobalApplication.getInstance().makeGooglePlayServicesAvailable(getActivity());
                    presenter.setPushState(isToggled, PushCloseReason.PushHomeToggle);
                }
                else
                {
                    setProcessing(false, false);
                }
                break;
            case TAG_SUB_INTERVAL:
                showPushIntervalDialog();
                break;
            case TAG_SUB_SCHEDULE:
                // Devices on the newer schedule version get the generic schedule editor with the
                // push title and a 0 argument; older devices get the push-specific schedule
                // screen.
                if (presenter.getIsNewScheduleVersion())
                {
                    goToSubFragment(
                            ScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), 0));
                }
                else
                {
                    goToSubFragment(new PushScheduleFragment());
                }
                break;
            case TAG_SUB_PUSH_DELAY_TIME:
                showDelayTimeDialog();
                break;
            case TAG_TOGGLE_PUSH_DELAY:
                setDelayEnable(isToggled);
                break;
            case TAG_TOGGLE_RICH_NOTIFICATION:
                setRichNotificationEnable(isToggled);
                break;
            case TAG_TOGGLE_OPEN_V2_PUSH:
                pushV2Item.setProcessing(true);
                // The V2 config is changed in place before sending. When turned on, the default
                // sound points at the first push channel id and name. When turned off, it falls
                // back to "push.wav" with an empty name.
                presenter.getPushDeviceConfigV2().setStatus(isToggled ? "enabled" : "disabled");
                if (isToggled) {
                    presenter.getPushDeviceConfigV2().getSound().setDefault(new Default(NotificationChannelUtils.INSTANCE.getPushChannelId().get(0), NotificationChannelUtils.INSTANCE.getPushChannelName().get(0)));
                } else {
                    presenter.getPushDeviceConfigV2().getSound().setDefault(new Default("push.wav", ""));
                }
                // Redraws only the sound switch so its busy state shows;
                // setPushV2NotificationConfigResult clears it.
                sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(pushV2Item.getSortIndex()));
                presenter.setPushV2(isToggled);
                break;
            case TAG_SUB_PUSH_SOUND_ALARM:
                goToSubFragment(new PushAlarmSetting());
                break;
            case TAG_TOGGLE_OPEN_VISITOR_PUSH:
                visitorNotificationItem.setProcessing(true);
                // Same in-place pattern for the visitor sound. The enabled sound's id is
                // "doorphone-" plus the MD5 string of the channel uid, the same formula the
                // visitor sound row uses to open system settings.
                presenter.getPushDeviceConfigV2().setDoorphone(isToggled ? "enabled" : "disabled");
                if (isToggled){
                    presenter.getPushDeviceConfigV2().getSound().setVisitor(new Visitor("doorphone-" + EncryptUtils.encryptMD5ToString(presenter.getPushChannelUid()), presenter.getPushChannelName()));
                } else {
                    presenter.getPushDeviceConfigV2().getSound().setVisitor(new Visitor("push.wav", presenter.getPushChannelName()));
                }
                // Redraws the visitor switch in its busy state until
                // setPushV2NotificationConfigResult arrives.
                sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(visitorNotificationItem.getSortIndex()));
                presenter.setVisitorNotification(isToggled);
                break;
            case TAG_SUB_PUSH_SOUND_VISITOR:
                // The visitor sound is not chosen in the app: this opens the system's notification
                // channel settings for the doorphone channel of this channel uid, an intent action
                // that exists on API 26 and later.
                Intent intent = new Intent();
                String channelId = "doorphone-" + EncryptUtils.encryptMD5ToString(presenter.getPushChannelUid());
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                startActivity(intent);
                break;
        }
    }

    @Override public String getTitleText()
    {
        // NVRs show the generic settings title; other devices show the push label.
        if (presenter.getIsNVR())
        {
            return Utility.getResString(R.string.common_view_settings);
        }
        return Utility.getResString(R.string.remote_config_page_ipc_push_label);
    }

    @Override public void initView(View view)
    {
        // The view id comes from the app module's resource class, not from the imported one.
        mRecyclerView = view.findViewById(com.android.bc.R.id.rcy_push_home);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is created empty; rows are added only when getPushOnInfoSuccess runs.
        sortedAdapter = new ItemSortedAdapter();
        sortedAdapter.setOnItemEventListener(this);
        mRecyclerView.setAdapter(sortedAdapter);

        // The test button gets its text here but stays hidden; showRightTextView reveals it only
        // for devices that support push test and are not shared.
        mNavigationBar.setRightText(Utility.getResString(R.string.common_test));
        mNavigationBar.showRightTextOnly(false);
    }

    @Override public void initListener()
    {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // Tapping the test button asks the presenter to run the push test; the outcome comes back
        // through showLoadingDialog, hideLoadingDialog and showAlterDialog.
        mNavigationBar.setRightTextViewListener(v -> presenter.getPushTestCallback());
        // Retry after a failed load shows the loading state again and asks the presenter for fresh
        // data.
        mLoadDataView.setRetryListener(view ->
        {
            startLoading();
            presenter.getData();
        });
    }

    @Override public void initData(Bundle savedInstanceState)
    {
        // The presenter is bound to this view and to the command channel id inherited from the
        // base fragment.
        presenter = new PushHomePresenter(this, mCmdChannelId);
        // When hosted by ContainerActivity with a device that has channels but no edit channel
        // chosen, the first channel in sorted order becomes the edit channel. Calls that depend on
        // the channel then have a target.
        if (getActivity() != null && getActivity() instanceof ContainerActivity &&
            getEditDevice() != null && getEditDevice().getChannelCount() > 0 && getEditChannel() == null)
        {
            GlobalAppManager.getInstance().setEditChannel(getEditDevice().getChannelAtIndexSorted(0));
        }
        // Only shows the loading state; the data request itself is made in onFragmentVisible.
        startLoading();
    }

    /**
     * Shows the push test outcome. A 200 code gets the success tip. Any other code gets a title of
     * the code plus the failure text and a message from getErrorMessage; for example, 12 gives a
     * title "12 " followed by the failure text, with the CA verify message.
     */
    @Override public void showAlterDialog(int responseCode)
    {
        AlertDialog alertDialog;
        // The dialog is skipped if the activity is gone, finishing, or the fragment is detached,
        // since building it needs a live window.
        if (getActivity() == null || getActivity().isFinishing() || isDetached())
        {
            return;
        }

        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        if (responseCode == 200)
        {
            alertDialog = builder.setMessage(Utility.getResString(R.string.push_test_send_success_tip))
                    .setMovementMethod(LinkMovementMethod.getInstance())
                    .setPositiveButton(R.string.common_dialog_ok_button, null).create();
        }
        else
        {
            String responseText = responseCode + " " +
                    Utility.getResString(R.string.ftp_upload_settings_page_test_failed);
            alertDialog = builder.setTitle(responseText)
                    .setMessage(getErrorMessage(responseCode))
                    .setMovementMethod(LinkMovementMethod.getInstance())
                    .setPositiveButton(R.string.common_dialog_ok_button, null)
                    .create();
        }
        // Only the OK button closes the dialog; taps outside it do not.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Maps push error codes to messages: 10 timeout, 9 network, 22 push timeout, 12 CA verify, 13
     * wrong CA certificate. Every other code, including 0, gets the unknown-error text.
     */
    @Override public String getErrorMessage(int responseCode)
    {
        String errorMessage;
        switch (responseCode)
        {
        case 10:
            errorMessage = Utility.getResString(R.string.push_test_connection_timeout_description);
            break;
        case 9:
            errorMessage = Utility.getResString(R.string.push_tes_network_failed_description);
            break;
        case 22:
            errorMessage = Utility.getResString(R.string.push_test_push_timeout_description);
            break;
        case 12:
            errorMessage = Utility.getResString(R.string.push_test_ca_verify_failed_description);
            break;
        case 13:
            errorMessage = Utility.getResString(R.string.push_test_ca_certificate_wrong_description);
            break;
        default:
            errorMessage = Utility.getResString(R.string.push_test_unknown_error_description);
        }
        return errorMessage;
    }

    @Override public void stopLoading()
    {
        super.stopLoading();
    }

    /**
     * Affects only the main push switch and redraws every row. It does nothing before the first
     * load has created the switch.
     */
    @Override public void setProcessing(boolean isProcessing, boolean isToggled)
    {
        if(pushOpenItem != null)
        {
            pushOpenItem.setIsToggled(isToggled);
            pushOpenItem.setProcessing(isProcessing);
            sortedAdapter.notifyDataSetChanged();
        }
    }

    @Override public void showLoadingDialog()
    {
        Context context = getContext();
        if(context == null)
        {
            return;
        }
        // A new dialog is created on each call; hideLoadingDialog dismisses only the one created
        // most recently.
        mLoadingDialog = new LoadingDialog(context, true);
        String sendingText = Utility.getResString(R.string.push_test_sending_tip);
        mLoadingDialog.setLoadingText(sendingText);
        mLoadingDialog.show();
    }

    @Override public void hideLoadingDialog()
    {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
        }
    }

    @Override public void showRightTextView()
    {
        if (presenter == null)
        {
            return;
        }
        // Shared devices never get the test button, even if they support push test.
        if(presenter.getIsSupportPushTest() && !presenter.getIsShareDevice())
        {
            mNavigationBar.showRightTextOnly(true);
        }
    }

    @Override public void hideRightTextView()
    {
        if (presenter == null)
        {
            return;
        }
        Log.d(TAG, "getIsSupportPushTest: " + presenter.getIsSupportPushTest());
        // Uses the same condition as showRightTextView, so hiding only ever undoes a show that
        // could have happened.
        if(presenter.getIsSupportPushTest() && !presenter.getIsShareDevice())
        {
            mNavigationBar.showRightTextOnly(false);
        }
    }

    @Override public void showScheduleView()
    {
        if (presenter == null)
        {
            return;
        }

        Log.d(TAG, "getIsSupportPushTask: " + presenter.getIsSupportPushTask());
        // The schedule row is only for admins on devices that support push tasks, are not NVRs,
        // and are not linkage IPCs. For any other device, both rows are removed.
        if (presenter.getIsSupportPushTask() && !presenter.getIsNVR() && presenter.getIsAdmin() && !presenter.getIsSupportLinkageIPC())
        {
            // A blank spacer is stored under INDEX_TITLE_2 above the schedule row, and
            // hideScheduleView removes it by that index.
            sortedAdapter.addItem(new BlankItem().setSortIndex(INDEX_TITLE_2));
            sortedAdapter.addItem(mScheduleItem);
        }
        else
        {
            hideScheduleView();
        }
    }

    @Override public void hideScheduleView()
    {
        if (presenter != null && mScheduleItem != null)
        {
            // Removes both the schedule row and its spacer by their sort indexes.
            sortedAdapter.removeItem(mScheduleItem.getSortIndex());
            sortedAdapter.removeItem(INDEX_TITLE_2);
        }
    }

    @Override public void hidePushIntervalView()
    {
        if (presenter != null && mIntervalItem != null)
        {
            sortedAdapter.removeItem(mIntervalItem.getSortIndex());
        }
    }

    @Override public void showPushIntervalView()
    {
        if (presenter == null || mIntervalItem == null)
        {
            return;
        }

        Log.d(TAG, "isSupportPushCfg: " + presenter.getIsSupportPushCfg());
        // The interval row is only for admins on devices with push config support.
        if (presenter.getIsSupportPushCfg() && presenter.getIsAdmin())
        {
            sortedAdapter.addItem(mIntervalItem);

            // NVRs with battery devices also get a description row that links to a help article.
            if (presenter.getIsNVR() && presenter.getIsSupportBatteryDevice())
            {
                PushIntervalDescriptionItem pushIntervalDescriptionItem = new PushIntervalDescriptionItem();
                sortedAdapter.addItem(pushIntervalDescriptionItem.setSortIndex(INDEX_PUSH_INTERVAL_DESC));
                pushIntervalDescriptionItem.setClickLearnMoreListener(() -> {
                    BaseWebViewFragment subWebFragment = new BaseWebViewFragment();
                    // The sub-fragment is opened first and then given its title and page address.
                    goToSubFragment(subWebFragment);
                    subWebFragment.setWebViewTitle(Utility.getResString(R.string.push_interval_title));
                    subWebFragment.loadWebViewWithURL("https://support.vendor.example/articles/push-email-ftp-fixed-interval-battery-camera");
                });
            }
        }
        else
        {
            hidePushIntervalView();
        }
    }

    /**
     * Offers the four intervals of 20, 30, 60 and 120 seconds. The title ends with the seconds
     * unit in brackets.
     */
    @Override public void showPushIntervalDialog()
    {
        ArrayList<com.android.bc.bean.otherbean.Viewable> dataModels = new ArrayList<>();
        String secUnit = Utility.getResString(R.string.common_time_second);
        BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
        // Each choice is marked selected when it equals the current origin.interval; if the saved
        // value is not one of the four, none is marked.
        dataModels.add(new NormalSelectItem(
                PUSH_INTERVAL_20_SEC,
                "20", "",
                20 == pushCfgBean.origin.interval));

        dataModels.add(new NormalSelectItem(
                PUSH_INTERVAL_30_SEC,
                "30", "",
                30 == pushCfgBean.origin.interval));

        dataModels.add(new NormalSelectItem(
                PUSH_INTERVAL_60_SEC,
                "60", "",
                60 == pushCfgBean.origin.interval));

        dataModels.add(new NormalSelectItem(
                PUSH_INTERVAL_120_SEC,
                "120", "",
                120 == pushCfgBean.origin.interval));

        // Writes the chosen interval into the shared bean before sending it. For example, tapping
        // the 60 tag sets interval to 60, sends the bean, sets the row text to "60" and redraws
        // that row. An unknown tag leaves the interval as it was but still sends.
        OnItemEventListener listener = (tag, isToggled, dataBundle) -> {
            BC_PUSH_CONFIG_BEAN pushCfgBean1 = presenter.getPushCfgBean();
            if (tag.equals(PUSH_INTERVAL_20_SEC))
            {
                pushCfgBean1.origin.interval = 20;
            }
            else if (tag.equals(PUSH_INTERVAL_30_SEC))
            {
                pushCfgBean1.origin.interval = 30;
            }
            else if (tag.equals(PUSH_INTERVAL_60_SEC))
            {
                pushCfgBean1.origin.interval = 60;
            }
            else if (tag.equals(PUSH_INTERVAL_120_SEC))
            {
                pushCfgBean1.origin.interval = 120;
            }

            presenter.setPushIntervalCfg(pushCfgBean1);
            mIntervalItem.setRightText(pushCfgBean1.origin.interval + "");
            sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(mIntervalItem.getSortIndex()));
            // The dialog closes only after the row has been updated.
            if (mSelectEmailIntervalDialog != null && mSelectEmailIntervalDialog.isShowing())
            {
                mSelectEmailIntervalDialog.dismiss();
            }

        };

        // The picker uses a vertical list with the same title text as the interval row.
        mSelectEmailIntervalDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.push_interval_title) + " (" + secUnit + ")")
                .setRecyclerViewAdapter(dataModels)
                .setRecyclerViewAdapterEventListener(listener)
                .create();
        mSelectEmailIntervalDialog.show();
    }

    @Override public void setPushIntervalCfgFailed(int responseCode)
    {
        if (mIntervalItem != null && !mIntervalItem.getRightText().equals(String.valueOf(responseCode)))
        {
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
            mIntervalItem.setRightText(responseCode + "");
            sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(mIntervalItem.getSortIndex()));
        }
    }

    /**
     * Called when push info has loaded; rebuilds the whole list on the UI thread from isPushOn and
     * the presenter's flags.
     */
    @Override public void getPushOnInfoSuccess(boolean isPushOn)
    {
        runOnUiThread(() -> {
            // Skips the rebuild if the fragment is no longer attached to a context.
            if (getContext() == null)
            {
                return;
            }

            // Clears the list first, so a reload after a visibility change or login does not
            // duplicate rows.
            sortedAdapter.getSortedList().clear();
            stopLoading();

            if (tempShowRichNotification && !presenter.getIsShowRichNotification()) {
                if (bcDialog == null) {
                    bcDialog = new BCDialog
                             .Builder(getContext(), null)
                             .setContent(Utility.getResString(R.string.rich_notification_open_branch1))
                             .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_i_got_it_button),
                                                                            false,
                                                                            Utility.getResColor(R.color.b_6),
                             dialog -> {
                                 dialog.dismiss();
                                 return null;
                             }))
                             .build();
                }
                bcDialog.show();
            }
            // Reset on every load, so the notice cannot appear again on later reloads.
            tempShowRichNotification = false;

            // A home base only gets its title and main switch; the method returns before any other
            // row is built.
            if (presenter.getIsHomeBase())
            {
                GroupTitleItem homeBaseTitleItem = new GroupTitleItem(getString(R.string.common_push_homebase_switch_tip,getString(R.string.common_homebase_name)));
                sortedAdapter.addItem(homeBaseTitleItem.setSortIndex(INDEX_TITLE_0));
                pushOpenItem = new ToggleItem(TAG_TOGGLE_OPEN_PUSH, Utility.getResString(R.string.remote_config_page_ipc_push_label), isPushOn, true);
                sortedAdapter.addItem(pushOpenItem.setSortIndex(INDEX_TOGGLE));
                return;
            }

            // NVRs get neither the usage title nor the main switch. Battery and mains devices get
            // different usage tips.
            if (!presenter.getIsNVR())
            {
                if(presenter.getIsBatteryDevice())
                {
                    groupTitleItem = new GroupTitleItem(Utility.getResString(R.string.remote_config_page_battery_push_usage_tip));
                }
                else
                {
                    groupTitleItem = new GroupTitleItem(Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip));
                }
                sortedAdapter.addItem(groupTitleItem.setSortIndex(INDEX_TITLE_0));
                pushOpenItem = new ToggleItem(TAG_TOGGLE_OPEN_PUSH, Utility.getResString(R.string.remote_config_page_ipc_push_label), isPushOn, true);
                sortedAdapter.addItem(pushOpenItem.setSortIndex(INDEX_TOGGLE));
            }

            // Schedule and interval rows are built on every load so that later show calls can add
            // them; at this point they are not yet in the list.
            mScheduleItem = new RemoteSubItem(false,
                                                 TAG_SUB_SCHEDULE,
                                                 Utility.getResString(R.string.common_view_schedule),
                                                 "");
            mScheduleItem.setSortIndex(INDEX_SCHEDULE);

            String emailDefaultIntervalText = Utility.getResString(R.string.push_interval_title) +
                                              " (" + Utility.getResString(R.string.common_time_second) + ")";
            // The interval row starts with the bean's current interval, for example "30".
            mIntervalItem = new RemoteSubItem(true,
                                                 TAG_SUB_INTERVAL,
                                                 emailDefaultIntervalText,
                                                 presenter.getPushCfgBean().origin.interval + "");
            mIntervalItem.setSortIndex(INDEX_PUSH_INTERVAL);

            // Devices that support AI get an explanation under the schedule row.
            if (presenter.getIsSupportAi())
            {
                mScheduleItem.setExplain(Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            }

            // Dependent rows appear only while push is on. Interval, schedule, delay and rich
            // notification rows need admin rights; the test button, V2 sound and visitor rows do
            // not.
            if (isPushOn)
            {
                if (presenter.getIsAdmin())
                {
                    showPushIntervalView();
                    showScheduleView();
                    showPushDelay();
                    showRichNotification();
                }
                showRightTextView();
                showPushV2View();
                showVisitorPush();
            }
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // When push is already on with V2 on a device that is not a home base, the sound rows are
        // added right away, then getData reloads.
        if (presenter.getIsPushOn() && presenter.getPushVersionV2() && !presenter.getIsHomeBase()) {
            showPushV2View();
        }
        // Reloads every time the fragment becomes visible, so changes made in sub-screens appear.
        presenter.getData();
    }

    @Override public void getPushOnInfoFailed(int responseCode)
    {
        Log.d(TAG, "getPushOnInfoFailed : " + responseCode);
        loadFailed(R.string.common_load_failed);
    }

    /**
     * Push turned on: the switch is set on and idle, then the same dependent rows as in a load are
     * added, except for shared devices.
     */
    @Override public void setPushOnSuccess()
    {
        runOnUiThread(() ->
        {
            setProcessing(false, true);
            if (presenter != null && !presenter.getIsShareDevice())
            {
                // A home base shows no extra rows unless it is a home base IPC.
                if (presenter.getIsHomeBase() && !getIsHomeBaseIpc()) {
                    return;
                }
                if (presenter.getIsAdmin())
                {
                    showPushIntervalView();
                    showScheduleView();
                    showPushDelay();
                    showRichNotification();
                }

                showRightTextView();
                showPushV2View();
                showVisitorPush();
            }
        });
    }

    @Override
    public void setPushOnFailed(int responseCode) {
        runOnUiThread(() -> {
            Log.d(TAG, "setPushOnFailed:responseCode=" + responseCode);
            // Returns the switch to the presenter's current push state instead of the state
            // requested.
            setProcessing(false, presenter.getIsPushOn());
            // The first failure while the application-wide flag is unset only sets the flag and
            // shows no toast; later failures always show a toast.
            if (!GlobalApplication.isAlreadyRequestGoogle) {
                GlobalApplication.isAlreadyRequestGoogle = true;
                return;
            }
            // On devices with push test support, codes other than 0 and 400 get the specific
            // message with the code appended; for example, 10 gives the timeout text followed by
            // "(10)". Other cases get the generic failure text.
            if (presenter.getIsSupportPushTest() && responseCode != 0 && responseCode != 400) {
                String errorMessage = getErrorMessage(responseCode) + "(" + responseCode + ")";
                BCToast.showToast(getContext(), errorMessage);
            } else {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
            }
        });
    }

    @Override public void setPushOffSuccess()
    {
        runOnUiThread(() ->
        {
            // Push turned off: the switch is set off and idle, and every dependent row is removed.
            setProcessing(false, false);
            hidePushIntervalView();
            hideScheduleView();
            hideRightTextView();
            hidePushDelay();
            hideRichNotification();
            hideVisitorPush();
            hidePushV2View();
        });
    }

    @Override public void setPushOffFailed()
    {
        runOnUiThread(() ->
        {
            // Failing to turn push off leaves the switch on.
            setProcessing(false, true);
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
        });
    }

    /**
     * Adds the push delay rows. The bean's delay flag is -1 when there is nothing to show, 1 when
     * delay is on and 0 when it is off.
     */
    private void showPushDelay()
    {
        if (!presenter.isSupportPushDelay())
        {
            BCLog.d(TAG, "showPushDelay: not support push delay");
            return;
        }

        BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
        int delayEnable = pushCfgBean.getDelayEnable();
        if (delayEnable == -1)
        {
            return;
        }

        sortedAdapter.addItem(new BlankItem().setSortIndex(INDEX_DELAY_BLANK_ITEM));
        // The switch shows on when the flag is 1; the fourth argument is true only when the flag
        // is 0.
        delayEnableItem = new ToggleItem(
                TAG_TOGGLE_PUSH_DELAY,
                Utility.getResString(R.string.push_delay_title),
                delayEnable == 1,
                delayEnable == 0);
        sortedAdapter.addItem(delayEnableItem.setSortIndex(INDEX_DELAY_PUSH_ENABLE));

        // The delay time row appears only while delay is on, with text like "60 " followed by the
        // seconds unit.
        if (delayEnable == 1)
        {
            pushDelayTimeItem = new RemoteSubItem(true,
                                                     TAG_SUB_PUSH_DELAY_TIME,
                                                     Utility.getResString(R.string.push_and_email_delay_time_title),
                                                     pushCfgBean.getDelayTime() +
                                                     " " + Utility.getResString(R.string.common_multiSecs));
            sortedAdapter.addItem(pushDelayTimeItem.setSortIndex(INDEX_DELAY_TIME));
        }
    }

    private void hidePushDelay()
    {
        if (!presenter.isSupportPushDelay())
        {
            BCLog.d(TAG, "hidePushDelay: not support push delay");
            return;
        }

        // The spacer and switch are removed only if showPushDelay has built the switch.
        if (delayEnableItem != null)
        {
            sortedAdapter.removeItem(INDEX_DELAY_BLANK_ITEM);
            sortedAdapter.removeItem(delayEnableItem.getSortIndex());
        }

        BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
        int delayEnable = pushCfgBean.getDelayEnable();
        // The time row is removed only when the bean says delay is on, matching the case in which
        // it was added.
        if (pushDelayTimeItem != null && delayEnable == 1)
        {
            sortedAdapter.removeItem(pushDelayTimeItem.getSortIndex());
        }

    }

    /**
     * The switch is marked busy before anything else. Turning it on first asks for confirmation;
     * turning it off writes 0 to the shared bean and sends it at once.
     */
    private void setDelayEnable(boolean toggle)
    {
        BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
        delayEnableItem.setProcessing(true);
        sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(delayEnableItem.getSortIndex()));
        if (toggle)
        {
            AlertDialog.Builder tipBuilder = new BCDialogBuilder(getContext())
                    .setTitle(R.string.email_delay_title)
                    .setMessage(R.string.email_delay_open_tip)
                    .setPositiveButton(R.string.common_dialog_ok_button,
                                       (dialog, which) ->
                                       {
                                           // Confirming writes 1 into the shared bean and sends
                                           // it; setPushDelayEnableResult then reads the flag
                                           // back.
                                           int delayEnable = 1;
                                           pushCfgBean.setDelayEnable(delayEnable);
                                           presenter.setPushDelayEnable(pushCfgBean);
                                       })
                    .setNegativeButton(R.string.common_dialog_cancel_button,
                                       (dialog, which) ->
                                       {
                                           // Cancelling sends no request and just puts the switch
                                           // back to off and idle.
                                           delayEnableItem.setIsToggled(false);
                                           delayEnableItem.setProcessing(false);
                                           sortedAdapter.notifyItemChanged(
                                                   sortedAdapter.getRealIndex(delayEnableItem.getSortIndex()));
                                       });
            tipBuilder.create().show();
        }
        else
        {
            int delayEnable = 0;
            pushCfgBean.setDelayEnable(delayEnable);
            presenter.setPushDelayEnable(pushCfgBean);
        }
    }

    /**
     * Offers delay times of 30, 60, 90 and 120 seconds, with the bean's current value marked as
     * selected.
     */
    private void showDelayTimeDialog()
    {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataModels = new ArrayList<>();

        BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
        int delayTime = pushCfgBean.getDelayTime();

        dataModels.add(new RemoteDialog.DialogAdapter.DialogModel(30 + " " +
                                                                  Utility.getResString(R.string.common_multiSecs), "",
                                                                  delayTime == 30, (v) ->
                       {
                           // Each choice writes its seconds into the shared bean, sends it, closes
                           // the dialog and starts the navigation bar progress, which
                           // setPushDelayTimeResult stops.
                           pushCfgBean.setDelayTime(30);
                           presenter.setPushDelayTime(pushCfgBean);
                           mDelayTimeDialog.dismiss();
                           mNavigationBar.showProgress();
                       }));

        dataModels.add(new RemoteDialog.DialogAdapter.DialogModel(60 + " " +
                                                                  Utility.getResString(R.string.common_multiSecs), "",
                                                                  delayTime == 60, (v) ->
                       {
                           pushCfgBean.setDelayTime(60);
                           presenter.setPushDelayTime(pushCfgBean);
                           mDelayTimeDialog.dismiss();
                           mNavigationBar.showProgress();
                       }));

        dataModels.add(new RemoteDialog.DialogAdapter.DialogModel(90 + " " +
                                                                  Utility.getResString(R.string.common_multiSecs), "",
                                                                  delayTime == 90, (v) ->
                       {
                           pushCfgBean.setDelayTime(90);
                           presenter.setPushDelayTime(pushCfgBean);
                           mDelayTimeDialog.dismiss();
                           mNavigationBar.showProgress();
                       }));

        dataModels.add(new RemoteDialog.DialogAdapter.DialogModel(120 + " " +
                                                                  Utility.getResString(R.string.common_multiSecs), "",
                                                                  delayTime == 120, (v) ->
                       {
                           pushCfgBean.setDelayTime(120);
                           presenter.setPushDelayTime(pushCfgBean);
                           mDelayTimeDialog.dismiss();
                           mNavigationBar.showProgress();
                       }));


        // The dialog title comes from a resource shared with the display settings page.
        mDelayTimeDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_label))
                .setRecyclerViewAdapter(dataModels)
                .create();
        mDelayTimeDialog.show();
    }

    private void showVisitorPush()
    {
        // No visitor rows are shown when the country check is true.
        if (Utility.getCountryIsOM())
        {
            BCLog.d(TAG, "showVisitorPush: counttry is OM !");
            return;
        }
        // Visitor rows are only for doorbells on V2 push.
        if (!(presenter.getPushVersionV2() && presenter.getIsDoorbell()))
        {
            BCLog.d(TAG, "showVisitorPush: device not V2Push !");
            return;
        }

        sortedAdapter.addItem(new BlankItem().setSortIndex(INDEX_TITLE_1));
        visitorNotificationItem = new ToggleItem(TAG_TOGGLE_OPEN_VISITOR_PUSH,
                                                 Utility.getResString(R.string.doorbell_push_notification_visitor_telephone_reminder),
                                                 presenter.getIsVisitorOn(),
                                                 true,
                                                 null);
        sortedAdapter.addItem(visitorNotificationItem.setSortIndex(INDEX_VISITOR_NOTIFICATION));

        // The doorbell alarm channel is created for this channel uid and name each time the rows
        // are shown, before the row that opens its settings is added.
        NotificationChannelUtils.INSTANCE.createDoorbellAlarmChannel(presenter.getPushChannelUid(), presenter.getPushChannelName());

        mSoundVisitorItem = new RemoteSubItem(
                false,
                TAG_SUB_PUSH_SOUND_VISITOR,
                ContextUtils.get().getString(R.string.common_visitor_alert_title),
                ContextUtils.get().getString(R.string.jump_system_settings));
        mSoundVisitorItem.setSortIndex(INDEX_SOUND_VISITOR);
        // The row that opens the visitor sound settings is added only while visitor notification
        // is on; setPushV2NotificationConfigResult adds or removes it later.
        if (presenter.getIsVisitorOn())
        {
            sortedAdapter.addItem(mSoundVisitorItem);
        }

        DoorbellCallDescriptionItem doorbellCallDescriptionItem = new DoorbellCallDescriptionItem();
        doorbellCallDescriptionItem.setClickLearnMoreListener(() -> {
            BaseWebViewFragment subWebFragment = new BaseWebViewFragment();
            goToSubFragment(subWebFragment);
            subWebFragment.setWebViewTitle(Utility.getResString(R.string.doorbell_push_notification_visitor_telephone_reminder));
            subWebFragment.loadWebViewWithURL("https://support.vendor.example/articles/how-to-call-doorbell/");
        });
        // The description row is always added with the visitor switch, and its learn-more link
        // opens a help page in a sub-fragment.
        sortedAdapter.addItem(doorbellCallDescriptionItem.setSortIndex(INDEX_VISITOR_NOTIFICATION_DESC));

    }

    private void hideVisitorPush()
    {
        // Only the V2 check guards this method. All four visitor rows are removed by sort index.
        if (!presenter.getPushVersionV2())
        {
            BCLog.i(TAG, "hideRichNotification: not show rich notification");
            return;
        }

        sortedAdapter.removeItem(INDEX_VISITOR_NOTIFICATION);
        sortedAdapter.removeItem(INDEX_TITLE_1);
        sortedAdapter.removeItem(INDEX_SOUND_VISITOR);
        sortedAdapter.removeItem(INDEX_VISITOR_NOTIFICATION_DESC);
    }

    private void showRichNotification()
    {
        if (!presenter.getIsShowRichNotification())
        {
            BCLog.i(TAG, "showRichNotification: not show rich notification");
            return;
        }

        // The switch shows on only when the bean's rich notification value is 1, and it has a
        // description line.
        int richNotificationEnable = presenter.getPushCfgBean().getRichNotificationEnable();
        sortedAdapter.addItem(new BlankItem().setSortIndex(INDEX_RICH_BLANK_ITEM));
        richNotificationItem = new ToggleItem(
                TAG_TOGGLE_RICH_NOTIFICATION,
                Utility.getResString(R.string.common_rich_notification),
                richNotificationEnable == 1,
                true,
                Utility.getResString(R.string.common_rich_notification_des));
        sortedAdapter.addItem(richNotificationItem.setSortIndex(INDEX_RICH_NOTIFICATION));
    }

    private void hideRichNotification()
    {
        if (!presenter.getIsShowRichNotification())
        {
            BCLog.i(TAG, "hideRichNotification: not show rich notification");
            return;
        }

        // Removes the spacer and switch by their sort indexes.
        sortedAdapter.removeItem(INDEX_RICH_BLANK_ITEM);
        sortedAdapter.removeItem(INDEX_RICH_NOTIFICATION);
    }

    private void showPushV2View()
    {
        showPushV2View(0);
    }

    private void showPushV2View(int position)
    {
        BCLog.d(TAG, "showPushV2View !");
        // Nothing is shown unless the device uses V2 push; the switch is on when the V2 status is
        // exactly "enabled".
        if (!presenter.getPushVersionV2())
        {
            return;
        }
        ConfigX pushDeviceConfigV2 = presenter.getPushDeviceConfigV2();
        pushV2Item = new ToggleItem(TAG_TOGGLE_OPEN_V2_PUSH, ContextUtils.get().getString(R.string.push_device_notification_sound),
                pushDeviceConfigV2.getStatus().equals("enabled"), true, ContextUtils.get().getString(R.string.push_device_notification_sound_tip));

        // The alarm sound row's value comes from the default sound's channel id. An empty id shows
        // the name of the second push channel. Ids matching push channels 0, 1 and 2 show alert 1,
        // 2 and 3. Any other id, such as "push.wav", shows no sound.
        if (TextUtils.isEmpty(pushDeviceConfigV2.getSound().getDefault().getChannelId())) {
            mSoundAlarmItem = new RemoteSubItem(
                    false,
                    TAG_SUB_PUSH_SOUND_ALARM,
                    ContextUtils.get().getString(R.string.common_motions_alert_title),
                    NotificationChannelUtils.INSTANCE.getPushChannelName().get(1));
            mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
        } else {
            if (pushDeviceConfigV2.getSound().getDefault().getChannelId().equals(NotificationChannelUtils.INSTANCE.getPushChannelId().get(0))) {
                mSoundAlarmItem = new RemoteSubItem(
                        false,
                        TAG_SUB_PUSH_SOUND_ALARM,
                        ContextUtils.get().getString(R.string.common_motions_alert_title),
                        Utility.getResString(R.string.device_notification_alert1));
                mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
            } else if (pushDeviceConfigV2.getSound().getDefault().getChannelId().equals(NotificationChannelUtils.INSTANCE.getPushChannelId().get(1))) {
                mSoundAlarmItem = new RemoteSubItem(
                        false,
                        TAG_SUB_PUSH_SOUND_ALARM,
                        ContextUtils.get().getString(R.string.common_motions_alert_title),
                        Utility.getResString(R.string.device_notification_alert2));
                mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
            } else if (pushDeviceConfigV2.getSound().getDefault().getChannelId().equals(NotificationChannelUtils.INSTANCE.getPushChannelId().get(2))) {
                mSoundAlarmItem = new RemoteSubItem(
                        false,
                        TAG_SUB_PUSH_SOUND_ALARM,
                        ContextUtils.get().getString(R.string.common_motions_alert_title),
                        Utility.getResString(R.string.device_notification_alert3));
                mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
            } else {
                mSoundAlarmItem = new RemoteSubItem(
                        false,
                        TAG_SUB_PUSH_SOUND_ALARM,
                        ContextUtils.get().getString(R.string.common_motions_alert_title),
                        Utility.getResString(R.string.alarm_siren_settings_page_no_sound));
                mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
            }
        }

        // Spacer and switch are always added; the redraw makes the switch reflect the new object.
        sortedAdapter.addItem(new BlankItem().setSortIndex(INDEX_SOUND_BLANK_ITEM));
        sortedAdapter.addItem(pushV2Item.setSortIndex(INDEX_SOUND));
        sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(pushV2Item.getSortIndex()));
        // The alarm sound row appears only while the V2 status is "enabled".
        if (pushDeviceConfigV2.getStatus().equals("enabled")) {
            sortedAdapter.addItem(mSoundAlarmItem);
            sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(mSoundAlarmItem.getSortIndex()));
        }
    }

    private void hidePushV2View()
    {
        if (!presenter.getPushVersionV2())
        {
            BCLog.i(TAG, "hideRichNotification: not show rich notification");
            return;
        }

        // Removes the V2 sound rows and also the visitor sound row by their sort indexes.
        sortedAdapter.removeItem(INDEX_SOUND);
        sortedAdapter.removeItem(INDEX_SOUND_ALARM);
        sortedAdapter.removeItem(INDEX_SOUND_BLANK_ITEM);
        sortedAdapter.removeItem(INDEX_SOUND_VISITOR);
    }

    private void setRichNotificationEnable(boolean enable)
    {
        // Turning rich notification on needs a logged-in account; turning it off always goes
        // straight to the presenter with the switch busy.
        if (enable)
        {
            if (AccountManager.getInstance().isLogin())
            {
                richNotificationItem.setProcessing(true);
                sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(richNotificationItem.getSortIndex()));
                presenter.setRichNotificationEnable(enable);
            }
            else
            {
                // With no login, the login screen opens with request code 1130, and
                // onActivityResult reloads when it returns.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, 1130);
                // Resets the switch from the bean's saved value, so it does not stay on while the
                // user is away logging in.
                setRichNotificationResult(true);
            }

        }
        else
        {
            richNotificationItem.setProcessing(true);
            sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(richNotificationItem.getSortIndex()));
            presenter.setRichNotificationEnable(false);
        }
    }

    /**
     * Whatever the outcome, the switch and the time row follow the bean's delay flag. A failure
     * only adds a toast.
     */
    @Override public void setPushDelayEnableResult(boolean success)
    {
        if (delayEnableItem == null)
        {
            BCLog.e(TAG, "setPushDelayEnableResult: item is null");
            return;
        }
        if (!success)
        {
            Utility.showToast(R.string.common_operate_failed);
        }

        BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
        delayEnableItem.setIsToggled(pushCfgBean.getDelayEnable() == 1);
        // With delay on, a fresh time row with the bean's current time is added, and the switch
        // drops its full-width bottom line.
        if (pushCfgBean.getDelayEnable() == 1)
        {
            pushDelayTimeItem = new RemoteSubItem(true,
                                                     TAG_SUB_PUSH_DELAY_TIME,
                                                     Utility.getResString(R.string.push_and_email_delay_time_title),
                                                     pushCfgBean.getDelayTime() +
                                                     " " + Utility.getResString(R.string.common_multiSecs));
            delayEnableItem.setBottomLineFill(false);
            sortedAdapter.addItem(pushDelayTimeItem.setSortIndex(INDEX_DELAY_TIME));
        }
        else
        {
            // With delay off, the switch gets a full bottom line and any time row is removed.
            delayEnableItem.setBottomLineFill(true);
            if (pushDelayTimeItem != null)
            {
                sortedAdapter.removeItem(pushDelayTimeItem.getSortIndex());
            }
        }
        delayEnableItem.setProcessing(false);
        // The whole list is redrawn because rows may have been added or removed.
        sortedAdapter.notifyDataSetChanged();
    }

    /**
     * The time row text comes from the bean whatever the outcome, and the progress started by the
     * picker is stopped.
     */
    @Override public void setPushDelayTimeResult(boolean success)
    {
        if (pushDelayTimeItem == null)
        {
            BCLog.e(TAG, "setPushDelayTimeResult: item is null");
            return;
        }
        if (!success)
        {
            Utility.showToast(R.string.common_operate_failed);
        }
        int delayTime = presenter.getPushCfgBean().getDelayTime();
        pushDelayTimeItem.setRightText(delayTime + " " + Utility.getResString(R.string.common_multiSecs));
        mNavigationBar.stopProgress();

        sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(pushDelayTimeItem.getSortIndex()));
    }

    /**
     * A single callback covers both V2 switches; isVisitor chooses the visitor switch or the
     * device sound switch. Each returns early if its row was never built.
     */
    @Override public void setPushV2NotificationConfigResult(boolean success, boolean isVisitor)
    {
        if (!success)
        {
            Utility.showToast(R.string.common_operate_failed);
        }

        if (isVisitor)
        {
            if (visitorNotificationItem == null)
            {
                BCLog.e(TAG, "setvisitorNotificationResult: item is null");
                return;
            }

            // The visitor sound row follows the presenter's visitor state after the request.
            if (presenter.getIsVisitorOn())
            {
                sortedAdapter.addItem(mSoundVisitorItem);
            }
            else
            {
                if (mSoundVisitorItem != null)
                {
                    sortedAdapter.removeItem(mSoundVisitorItem.getSortIndex());
                }
            }

            visitorNotificationItem.setIsToggled(presenter.getIsVisitorOn());
            visitorNotificationItem.setProcessing(false);
            sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(visitorNotificationItem.getSortIndex()));
        }
        else
        {
            if (pushV2Item == null)
            {
                BCLog.e(TAG, "setPushV2NotificationResult: item is null");
                return;
            }

            // When V2 sound is open, the alarm row's value is rebuilt from the default channel id
            // using the same mapping as showPushV2View, but without the empty-id case, and then
            // the row is added again.
            if (presenter.getIsV2Open())
            {
                ConfigX pushDeviceConfigV2 = presenter.getPushDeviceConfigV2();

                // The row is rebuilt only when a config and an earlier row exist; otherwise the
                // existing object, possibly null, is passed to addItem.
                if (pushDeviceConfigV2 != null && mSoundAlarmItem != null) {
                    if (pushDeviceConfigV2.getSound().getDefault().getChannelId().equals(NotificationChannelUtils.INSTANCE.getPushChannelId().get(0))) {
                        mSoundAlarmItem = new RemoteSubItem(
                                false,
                                TAG_SUB_PUSH_SOUND_ALARM,
                                ContextUtils.get().getString(R.string.common_motions_alert_title),
                                Utility.getResString(R.string.device_notification_alert1));
                        mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
                    } else if (pushDeviceConfigV2.getSound().getDefault().getChannelId().equals(NotificationChannelUtils.INSTANCE.getPushChannelId().get(1))) {
                        mSoundAlarmItem = new RemoteSubItem(
                                false,
                                TAG_SUB_PUSH_SOUND_ALARM,
                                ContextUtils.get().getString(R.string.common_motions_alert_title),
                                Utility.getResString(R.string.device_notification_alert2));
                        mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
                    } else if (pushDeviceConfigV2.getSound().getDefault().getChannelId().equals(NotificationChannelUtils.INSTANCE.getPushChannelId().get(2))) {
                        mSoundAlarmItem = new RemoteSubItem(
                                false,
                                TAG_SUB_PUSH_SOUND_ALARM,
                                ContextUtils.get().getString(R.string.common_motions_alert_title),
                                Utility.getResString(R.string.device_notification_alert3));
                        mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
                    } else {
                        mSoundAlarmItem = new RemoteSubItem(
                                false,
                                TAG_SUB_PUSH_SOUND_ALARM,
                                ContextUtils.get().getString(R.string.common_motions_alert_title),
                                Utility.getResString(R.string.alarm_siren_settings_page_no_sound));
                        mSoundAlarmItem.setSortIndex(INDEX_SOUND_ALARM);
                    }
                }

                sortedAdapter.addItem(mSoundAlarmItem);
            }
            else
            {
                if (mSoundAlarmItem != null)
                {
                    sortedAdapter.removeItem(mSoundAlarmItem.getSortIndex());
                }
            }

            // The switch state comes from the presenter rather than from what the user tapped.
            pushV2Item.setIsToggled(presenter.getIsV2Open());
            pushV2Item.setProcessing(false);
            sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(pushV2Item.getSortIndex()));
        }
    }

    /**
     * Brings the rich notification switch back in line with the bean's value and clears its busy
     * state. It is also called after login or subscription redirects to undo a switch left on.
     */
    @Override public void setRichNotificationResult(boolean success)
    {
        if (richNotificationItem == null)
        {
            BCLog.e(TAG, "setRichNotificationResult: item is null");
            return;
        }
        if (!success)
        {
            Utility.showToast(R.string.rich_notification_open_branch5);
        }
        Log.d(TAG, "setRichNotificationResult: ");
        BC_PUSH_CONFIG_BEAN pushCfgBean = presenter.getPushCfgBean();
        richNotificationItem.setIsToggled(pushCfgBean.getRichNotificationEnable() == 1);
        richNotificationItem.setProcessing(false);
        // The redraw is posted to the UI handler instead of running inline.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(richNotificationItem.getSortIndex()));
            }
        });
    }

    @Override
    public void setPushConsentAgreementResult(boolean isToggled) {
        // Runs after consent has been handled; it repeats the permission check and push request
        // from onItemEvent, this time with the consent reason.
        if (NotificationUtil.checkPermissionAndGuideUser(getContext(), this))
        {
            GlobalApplication.getInstance().makeGooglePlayServicesAvailable(getActivity());
            presenter.setPushState(isToggled, PushCloseReason.AgreePushConsentAgreementFailed);
        }
        else
        {
            setProcessing(false, false);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is the subscription page. Only RESULT_OK, which is -1, makes the
        // presenter call setRemoteSetPushCfg(true).
        if (requestCode == 10000 && resultCode == -1) {
            presenter.setRemoteSetPushCfg(true);
        }

        BCLog.d(TAG, "onActivityResult requestCode" + requestCode);
        // Request code 1130 is the login screen started by setRichNotificationEnable. The current
        // rich notification flag is saved so the next load can tell whether it went away.
        if (requestCode == 1130)
        {
            tempShowRichNotification = presenter.getIsShowRichNotification();
            presenter.getData();
        }

    }

    @Override public void showBindDialog()
    {
        // Both buttons reset the rich notification switch. Subscribe also opens the cloud
        // subscription page for this device uid, with request code 10000.
        if (getContext() != null) {
            new BCDialog
                    .Builder(getContext(), getString(R.string.rich_notification_open_branch4))
                    .addButton(new BCDialog.ButtonEntry(getString(R.string.common_dialog_cancel_button),
                            false,
                            getContext().getColor(R.color.b_6),
                    dialog -> {
                        setRichNotificationResult(true);
                        dialog.dismiss();
                        return null;
                    }))
                    .addButton(new BCDialog.ButtonEntry(getString(R.string.common_view_subscribe),
                                                                      false,
                                                                      getContext().getColor(R.color.b_6),
                    dialog -> {
                        Intent intent = new Intent(getContext(), GeneralWebViewActivity.class);
                        // The page address is the cloud base URL plus the subscribe path and the
                        // device uid as a query parameter.
                        intent.putExtra("WebViewActivity_URL_KEY", BaseRequest.URL_CLOUD + "doorbell-subscribe-plan?uid=" + presenter.getDeviceUid());
                        startActivityForResult(intent, 10000);
                        setRichNotificationResult(true);
                        dialog.dismiss();
                        return null;
                    }))
                    .build()
                    .show();
        }
    }

    @Override public int getLayoutRes()
    {
        // The layout comes from the app module's resource class, like the list's view id in
        // initView.
        return com.android.bc.R.layout.remote_new_push_home_fragment_layout;
    }
}
