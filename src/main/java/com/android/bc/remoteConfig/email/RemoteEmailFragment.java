/*
 * Shows and edits a device's email alert settings. The page shows a loading view, asks the
 * presenter for the data, and draws the toggle, tip card and list rows once the presenter answers
 * through the view callbacks. The presenter is created in a field and bound to this view in the
 * constructor, and it owns the email bean. Edits from the interval and content dialogs go to it as
 * a modified clone, and saveEmailInfoSuccessfully then redraws the list. The toggle, the row taps
 * and the navigation bar's right text each go through the presenter: the right text sends a test
 * email, with a flag blocking repeat sends until onEmailTestCallback arrives.
 */
package com.android.bc.remoteConfig.email;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCGradientButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.component.BCToast;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.component.LoadingDialog;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.NormalSelectItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.deviceList.bean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.Contract.RemoteEmailHomeContract;
import com.android.bc.remoteConfig.OutputSchedule.EmailNewScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.NewVersionBaseScheduleFragment;
import com.android.bc.remoteConfig.Presenter.RemoteEmailHomePresenterImpl;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * Acts as the presenter's view. Every callback here reads its state back from the presenter rather
 * than keeping its own copy of the email settings.
 */
public class RemoteEmailFragment extends BCFragment implements View.OnClickListener, RemoteEmailHomeContract.view {
    private static final String TAG = "RemoteEmailFragment";

    private RecyclerView mRecyclerView;
    private BCRemoteRecyclerAdapter mRecyclerViewAdapter;
    /**
     * Stays null until the first successful load, and loadDataSuccessfully uses that null to build
     * the list only once. refreshRecyclerView then clears and refills this same list, so it must
     * be non-null before any refresh.
     */
    private ArrayList<Viewable> mViewableList;
    private RemoteToggleView mEmailToggleView;
    private View mEmailSenderRecipientCard;
    private TextView mEmailDescriptionTv;
    private BCGradientButton mEmailDescriptionButton;
    private BCNavigationBar navigationBar;
    private LoadDataView loadDataView;
    private TextView mGetHelpButton;
    private PirNotOpenTipsView pirNotOpenTipsView;

    /**
     * Tags for the list rows. The adapter listener in initListener matches them with a string
     * switch, so a row's tag must equal one of these exactly.
     */
    private static final String EMAIL_SETTING = "EMAIL_SETTING";

    private static final String EMAIL_SWITCH = "EMAIL_SWITCH";
    private static final String EMAIL_SCHEDULE = "EMAIL_SCHEDULE";
    private static final String EMAIL_CONTENT = "EMAIL_CONTENT";
    private static final String EMAIL_INTERVAL = "EMAIL_INTERVAL";

    /**
     * Tags for the content dialog items. The dialog listener maps each one back to an attachType
     * and pictureAttachType pair.
     */
    private static final String EMAIL_NO_CONTENT = "EMAIL_NO_CONTENT";
    private static final String EMAIL_PICTURE_CONTENT = "EMAIL_PICTURE_CONTENT";
    private static final String EMAIL_TEXT_WITH_PICTURE_CONTENT = "EMAIL_TEXT_WITH_PICTURE_CONTENT";
    private static final String EMAIL_TEXT_WITH_VIDEO_CONTENT = "EMAIL_TEXT_WITH_VIDEO_CONTENT";

    /**
     * Tags for the interval dialog items. Each maps to one stored interval code in
     * showEmailIntervalDialog.
     */
    private static final String EMAIL_INTERVAL_30_SEC = "EMAIL_INTERVAL_30_SEC";
    private static final String EMAIL_INTERVAL_1_MINUTE = "EMAIL_INTERVAL_1_MINUTE";

    private static final String EMAIL_INTERVAL_5_MINUTE = "EMAIL_INTERVAL_5_MINUTE";
    private static final String EMAIL_INTERVAL_10_MINUTE = "EMAIL_INTERVAL_10_MINUTE";
    private static final String EMAIL_INTERVAL_30_MINUTE = "EMAIL_INTERVAL_30_MINUTE";

    private BCSelectDialog mSelectEmailIntervalDialog;
    private BCSelectDialog mSelectEmailContentDialog;

    private LoadingDialog mLoadingDialog;
    /**
     * Set false once a test is sent and true again only in onEmailTestCallback. While it is false,
     * further test taps pass validation but send nothing.
     */
    private boolean mIsCanSendEmailTest = true;

    private AlertDialog mEmailTestDialog;

    /**
     * Created at field initialisation so that the constructor can hand it this view before any
     * lifecycle method runs.
     */
    private RemoteEmailHomeContract.presenter mPresenter = new RemoteEmailHomePresenterImpl();

    public RemoteEmailFragment() {
        this.mPresenter.setView(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // On the first show mViewableList is still null, so only loadDataSuccessfully builds the
        // rows. On later shows the rows are redrawn from the presenter's current bean, so changes
        // saved elsewhere appear without a reload.
        if (mPresenter.getEmailBean() != null && mViewableList != null && mRecyclerViewAdapter != null) {
            saveEmailInfoSuccessfully();
        }
        // Recomputed on every show because the sender, recipient or switch state may have changed
        // while the page was hidden.
        adjustEmailTestButtonVisible();
    }

    private void getData() {
        // Only the view switching is posted to the UI thread. The request goes out on the calling
        // thread and ends in loadDataSuccessfully or loadDataFailed.
        runOnUiThread(() -> {
            mRecyclerView.setVisibility(View.GONE);
            loadDataView.setVisibility(View.VISIBLE);
            loadDataView.setLoading(R.string.nothing);
        });
        mPresenter.getEmailData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_email_fragment, container, false);
        // initView must run before initListener, because the listeners are attached to views and
        // to the adapter that initView creates.
        initView(view);
        initListener();
        // Stores false under this shared-file key each time the page's view is created.
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT", false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here rather than in onCreateView, so every view touched by getData and
        // the callbacks already exists.
        getData();
    }

    private void initListener() {
        mEmailToggleView.setOnToggleItemClickListener(new RemoteToggleView.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOn) {
                // Turning the switch on with no sender or recipient sends no request. The user is
                // taken to the setting page and the toggle is set back to off.
                if (isToggleOn) {
                    reportEvent("remoteEmailEnable");
                    if (mPresenter.isSenderAndRecipientNull()) {
                        // 还未填写发件人和收件人，先跳转到邮箱配置界面
                        showEmailSettingFragment();
                        mEmailToggleView.setIsToggleOn(false);
                        return;
                    }
                } else {
                    reportEvent("remoteEmailDisable");
                }
                // The spinner stays until setUiAfterSetEmailSwitch clears it with the real result.
                mEmailToggleView.setIsLoading(true);
                mPresenter.setEmailSwitch(isToggleOn);
            }
        });
        // Runs the same steps as showEmailSettingFragment: opens the setting page in new-address
        // mode and reports the start-config event.
        mEmailDescriptionButton.setOnClickListener(v -> {
            // 跳转到配置界面
            RemoteEmailSettingFragment newFragment = new RemoteEmailSettingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EMAIL_SETTING_KEY", "EMAIL_NEW_ADDRESS_VALUE");
            newFragment.setArguments(bundle);
            goToSubFragment(newFragment);
            reportEvent("remoteEmailStartConfig");
        });
        // A failed load shows the retry state, and retry reruns the whole getData sequence.
        loadDataView.setRetryListener(v -> {
            getData();
        });
        mGetHelpButton.setOnClickListener(v -> {
            // One client type gets the in-app help fragment. The other gets a web view guide whose
            // close listener returns to the previous fragment.
            if (!AppClient.getIsBralerexClient()) {
                goToSubFragment(RemoteEmailHelpFragment.newInstance());
            } else {
                BaseWebViewFragment emailWebViewFragment = new BaseWebViewFragment();
                emailWebViewFragment.setWebViewDisplayZoomControls(false);
                emailWebViewFragment.loadWebViewWithURL("https://support.vendor.example/hc/en-us/articles/900000460426");
                emailWebViewFragment.setWebViewTitle(Utility.getResString(R.string.common_guide));
                emailWebViewFragment.setWebViewCloseListener(new BaseWebViewFragment.WebViewCloseListener() {
                    @Override
                    public void onWebViewClose() {
                        backToLastFragment();
                    }
                });
                goToSubFragment(emailWebViewFragment);
            }
        });

        // Row taps arrive with the row's tag. The schedule row opens one of two schedule screens,
        // depending on the presenter's schedule-version flag.
        mRecyclerViewAdapter.setOnItemEventListener(new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean isSwitchOn, Bundle bundle) {
                switch (tag) {
                    case EMAIL_SETTING:
                        EmailSettingCompleteFragment fragment = new EmailSettingCompleteFragment();
                        goToSubFragment(fragment);
                        break;
                    case EMAIL_SCHEDULE:
                        reportEvent("remoteEmailSchedule");
                        if (mPresenter.getIsNewScheduleVersion()) {
                            goToSubFragment(NewVersionBaseScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), 1));
                        } else {
                            goToSubFragment(new EmailNewScheduleFragment());
                        }
                        break;
                    case EMAIL_CONTENT:
                        showEmailContentDialog();
                        break;
                    case EMAIL_INTERVAL:
                        showEmailIntervalDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        // The right text view serves as the test-email button. onClick compares the clicked view
        // against it.
        navigationBar.getRightTextView().setOnClickListener(this);
    }

    /**
     * Public entry for changing the switch. The spinner is set through the recycler view's post so
     * it runs on the UI thread, and the result comes back in setUiAfterSetEmailSwitch.
     */
    public void setEmailTaskOpen(boolean isOpen) {
        mRecyclerView.post(() -> mEmailToggleView.setIsLoading(true));
        mPresenter.setEmailSwitch(isOpen);
    }

    /**
     * Builds five fixed choices and marks one as checked when the stored interval equals its code:
     * 30 sec is 3, 1 min is 6, 5 min is 30, 10 min is 60 and 30 min is 180. A stored value outside
     * these five leaves every item unchecked. This needs a non-null email bean.
     */
    private void showEmailIntervalDialog() {
        //give the data to the select dialog
        ArrayList<com.android.bc.bean.otherbean.Viewable> viewableArrayList = new ArrayList<>();
        String minute = Utility.getResString(R.string.common_time_minute);
        String Sec = "30 " + Utility.getResString(R.string.common_time_second);
        boolean time30Sec = 3 == mPresenter.getEmailBean().getInterval();
        viewableArrayList.add(new NormalSelectItem(EMAIL_INTERVAL_30_SEC, Sec, "", time30Sec));
        String minute1 = "1 " + minute;
        boolean time1M = 6 == mPresenter.getEmailBean().getInterval();
        viewableArrayList.add(new NormalSelectItem(EMAIL_INTERVAL_1_MINUTE, minute1, "", time1M));
        String minute5 = "5 " + minute;
        boolean time5M = 30 == mPresenter.getEmailBean().getInterval();
        viewableArrayList.add(new NormalSelectItem(EMAIL_INTERVAL_5_MINUTE, minute5, "", time5M));
        String minute10 = "10 " + minute;
        boolean time10M = 60 == mPresenter.getEmailBean().getInterval();
        viewableArrayList.add(new NormalSelectItem(EMAIL_INTERVAL_10_MINUTE, minute10, "", time10M));
        String minute30 = "30 " + minute;
        boolean time30M = 180 == mPresenter.getEmailBean().getInterval();
        viewableArrayList.add(new NormalSelectItem(EMAIL_INTERVAL_30_MINUTE, minute30, "", time30M));
        OnItemEventListener onItemEventListener = new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean isSwitchOn, Bundle bundle) {
                // Edits the clone() result rather than the presenter's bean. For example, tapping
                // "5 minutes" sets interval 30 on the copy and passes it to setEmailInfo. An
                // unmatched tag still sends the copy with its interval unchanged.
                EmailInfo emailInfo = (EmailInfo) mPresenter.getEmailBean().clone();
                if (tag.equals(EMAIL_INTERVAL_30_SEC)) {
                    emailInfo.setInterval(3);
                } else if (tag.equals(EMAIL_INTERVAL_1_MINUTE)) {
                    emailInfo.setInterval(6);
                } else if (tag.equals(EMAIL_INTERVAL_5_MINUTE)) {
                    emailInfo.setInterval(30);
                } else if (tag.equals(EMAIL_INTERVAL_10_MINUTE)) {
                    emailInfo.setInterval(60);
                } else if (tag.equals(EMAIL_INTERVAL_30_MINUTE)) {
                    emailInfo.setInterval(180);
                }
                mPresenter.setEmailInfo(emailInfo);
                // The dialog stays open until a choice is made, then closes itself whether or not
                // the save later succeeds.
                if (mSelectEmailIntervalDialog != null && mSelectEmailIntervalDialog.isShowing()) {
                    mSelectEmailIntervalDialog.dismiss();
                }
            }
        };

        mSelectEmailIntervalDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.email_interval_page_title))
                .setRecyclerViewAdapter(viewableArrayList)
                .setRecyclerViewAdapterEventListener(onItemEventListener)
                .create();

        mSelectEmailIntervalDialog.show();

    }

    /**
     * Turns the stored attach settings into one checked choice. attachType 0 means no content and
     * 2 means text with video. attachType 1 means picture only when pictureAttachType is 0 and
     * text is supported, and text with picture otherwise. For example, attachType 1 with
     * pictureAttachType 1 checks text with picture. Any other attachType checks nothing.
     */
    private void showEmailContentDialog() {
        //give the data to the select dialog
        ArrayList<com.android.bc.bean.otherbean.Viewable> viewableArrayList = new ArrayList<>();
        boolean noContent = (mPresenter.getEmailBean().getAttachType() == 0);
        boolean pictureContent = false;
        boolean textWithPictureContent = false;
        boolean textWithVideoContent = false;
        if (1 == mPresenter.getEmailBean().getAttachType()) {
            if (mPresenter.getEmailBean().getPictureAttachType() == 0 && mPresenter.getEmailBean().getIsSupportTextType()) {
                pictureContent = true;
            } else {
                textWithPictureContent = true;
            }
        }
        if (2 == mPresenter.getEmailBean().getAttachType()) {
            textWithVideoContent = true;
        }
        viewableArrayList.add(new NormalSelectItem(EMAIL_NO_CONTENT, Utility.getResString(R.string.email_attach_page_no_attach_item), "", noContent));
        // The picture-only choice is offered only when the device supports the text type, and the
        // video choice only when video attachments are supported.
        if (mPresenter.getEmailBean().getIsSupportTextType()) {
            viewableArrayList.add(new NormalSelectItem(EMAIL_PICTURE_CONTENT, Utility.getResString(R.string.email_attach_page_attach_picture_item), "", pictureContent));
        }
        viewableArrayList.add(new NormalSelectItem(EMAIL_TEXT_WITH_PICTURE_CONTENT, Utility.getResString(R.string.email_attach_page_attach_picture_and_text_item), "", textWithPictureContent));
        if (mPresenter.getEmailBean().isSupportVideoAttachment()) {
            viewableArrayList.add(new NormalSelectItem(EMAIL_TEXT_WITH_VIDEO_CONTENT, Utility.getResString(R.string.email_attach_page_attach_video_item), "", textWithVideoContent));
        }

        OnItemEventListener onItemEventListener = new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean isSwitchOn, Bundle bundle) {
                // Reverses the mapping on a clone. Every choice except picture-only sets
                // pictureAttachType to 1 if text is supported, else 0. For example, text with
                // video on a text-capable device gives attachType 2 and pictureAttachType 1.
                EmailInfo emailInfo = (EmailInfo) mPresenter.getEmailBean().clone();
                switch (tag) {
                    case EMAIL_NO_CONTENT:
                        emailInfo.setAttachType(0);
                        emailInfo.setPictureAttachType(emailInfo.getIsSupportTextType() ? 1 : 0);
                        break;
                    case EMAIL_PICTURE_CONTENT:
                        emailInfo.setAttachType(1);
                        emailInfo.setPictureAttachType(0);
                        break;
                    case EMAIL_TEXT_WITH_PICTURE_CONTENT:
                        emailInfo.setAttachType(1);
                        emailInfo.setPictureAttachType(emailInfo.getIsSupportTextType() ? 1 : 0);
                        break;
                    case EMAIL_TEXT_WITH_VIDEO_CONTENT:
                        emailInfo.setAttachType(2);
                        emailInfo.setPictureAttachType(emailInfo.getIsSupportTextType() ? 1 : 0);
                        break;
                    default:
                        break;
                }
                mPresenter.setEmailInfo(emailInfo);
                if (mSelectEmailContentDialog != null && mSelectEmailContentDialog.isShowing()) {
                    mSelectEmailContentDialog.dismiss();
                }
            }
        };

        mSelectEmailContentDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.email_settings_page_email_content))
                .setRecyclerViewAdapter(viewableArrayList)
                .setRecyclerViewAdapterEventListener(onItemEventListener)
                .create();

        mSelectEmailContentDialog.show();
    }


    /**
     * Updates only the first ToggleItem tagged EMAIL_SWITCH and stops there. needChangeCheck
     * decides whether isChecked is applied or only the processing state changes. With no such item
     * the list is left as it is.
     */
    private void setSwitchButton(boolean isShowLoading, boolean needChangeCheck, boolean isChecked) {
        for (Viewable viewableItem : mViewableList) {
            if (!(viewableItem instanceof ToggleItem)) {
                continue;
            }
            if (!((ToggleItem) viewableItem).getTag().equals(EMAIL_SWITCH)) {
                continue;
            }
            ToggleItem switchItem = (ToggleItem) viewableItem;
            switchItem.setProcessing(isShowLoading);
            if (needChangeCheck) {
                switchItem.setIsToggled(isChecked);
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * Caches every view this class touches. The adapter starts with an empty list, and
     * loadDataSuccessfully later hands it mViewableList.
     */
    private void initView(View view) {
        mEmailDescriptionButton = view.findViewById(R.id.remote_config_email_sender_recipient_tips_card_button);
        mEmailSenderRecipientCard = view.findViewById(R.id.remote_config_email_sender_recipient_tips_card);
        mEmailDescriptionTv = view.findViewById(R.id.remote_config_email_toggle_description_tv);
        mEmailToggleView = view.findViewById(R.id.remote_config_email_toggle_button);
        pirNotOpenTipsView = view.findViewById(R.id.pir_not_open_tips_view);

        navigationBar = view.findViewById(R.id.remote_config_email_navigatebar);
        loadDataView = view.findViewById(R.id.email_load_data_view);
        mRecyclerView = view.findViewById(R.id.remote_eamil_home_recycleri_view);
        mGetHelpButton = view.findViewById(R.id.not_get_email_help_tv);

        navigationBar.setTitle(R.string.remote_config_page_notification_section_email_item_label);
        // The right button is hidden because the page uses the right text view for the test
        // action.
        navigationBar.hideRightButton();
        navigationBar.setLeftClickListener((v) -> onBackPressed());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    private void showEmailSettingFragment() {
        RemoteEmailSettingFragment newFragment = new RemoteEmailSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL_SETTING_KEY", "EMAIL_NEW_ADDRESS_VALUE");
        newFragment.setArguments(bundle);
        goToSubFragment(newFragment);
        reportEvent("remoteEmailStartConfig");
    }

    /**
     * Posted to the UI thread, so it can be called from any thread. It shows a plain OK dialog
     * with the send-email tip.
     */
    public void showDialog() {
        runOnUiThread(() -> {
            BCDialogBuilder builder = new BCDialogBuilder(getContext());
            AlertDialog dialog = builder.setMessage(R.string.email_settings_page_send_email_tip)
                    .setPositiveButton(R.string.common_dialog_ok_button, null)
                    .create();
            dialog.show();
        });
    }

    private void loadFailed() {
        // Switches the load view to its failed state, where the retry listener from initListener
        // can restart loading.
        runOnUiThread(() -> loadDataView.setLoadFailedState(R.string.nothing));
    }

    @Override
    public boolean onBackPressed() {
        // Pops this page before delegating to the base class, which supplies the return value.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Asks the presenter to drop its callback each time the page is hidden. onFragmentVisible
        // does not fetch again; it only redraws from the bean it already holds.
        mPresenter.removeCallback();
    }

    @Override
    public void loadDataFailed() {
        loadFailed();
    }

    @Override
    public void loadDataSuccessfully(boolean isShowEmailSwitch, boolean isEmailSwitchOpen, boolean isShowEmailSchedule, String emailContentStr, boolean isShowEmailInterval, String emailIntervalStr, Boolean isIpcDevice) {
        // The loading view is swapped for the list on every success, including a retry after the
        // list already exists.
        loadDataView.loadSuccess();
        loadDataView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Once the list has been built, later successes do nothing more. Redraws then come from
        // the save and switch callbacks or from onFragmentVisible.
        if (mViewableList != null) {
            return;
        }
        mViewableList = new ArrayList<>();
        mRecyclerViewAdapter.setData(mViewableList);
        // For PIR devices, the tip view's state follows whether the selected device's RF detector
        // is enabled.
        if (mPresenter.getIsPirDevice()) {
            pirNotOpenTipsView.setVisibleByState(mPresenter.getSelDevice().getRFDetector().getIsEnable());
            pirNotOpenTipsView.setMessage(Utility.getResString(R.string.remote_config_no_alerts_when_pir_off));
        }
        adjustEmailTestButtonVisible();
        refreshRecyclerView(isShowEmailSwitch, isEmailSwitchOpen, isShowEmailSchedule, emailContentStr, isShowEmailInterval, emailIntervalStr, isIpcDevice);
    }

    @Override
    public void setUiAfterSetEmailSwitch(boolean isOpen, boolean isSuccess) {
        // The toggle shows isOpen even when the request failed, so the caller must pass the state
        // to display. Rows and the test button are refreshed only on success.
        mEmailToggleView.setIsLoading(false);
        mEmailToggleView.setIsToggleOn(isOpen);
        if (isSuccess) {
            adjustEmailTestButtonVisible();
            refreshRecyclerView(mPresenter.getIsShowEmailSwitch(), isOpen, mPresenter.getIsShowEmailSchedule(), mPresenter.getEmailContentString(mPresenter.getEmailBean()), mPresenter.isShowEmailInterval(), DeviceRemoteManager.getEmailIntervalString(mPresenter.getEmailBean().getInterval()), mPresenter.getSelDevice().getIsIPCDevice());
        } else {
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        }
    }

    private void adjustEmailTestButtonVisible() {
        // Reads the device from the global manager's current device, not from the presenter's
        // selected device.
        Boolean isIPCDevice = GlobalAppManager.getInstance().getCurrentGlDevice().getIsIPCDevice();
        // new NVRs and IPCs only show the test button once email is configured and switched on
        if ((mPresenter.isnNewNvr() || isIPCDevice) && (mPresenter.isSenderAndRecipientNull() || !mPresenter.getIsEmailSwitchOpen())) {
            navigationBar.hideRightTextView();
        } else {
            navigationBar.showRightTextView(Utility.getResString(R.string.EMAIL_TEST));
        }
    }

    @Override
    public void saveEmailInfoFailed() {
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void saveEmailInfoSuccessfully() {
        // Returns early on a null bean, because the redraw derives the content and interval text
        // from it. onFragmentVisible also calls this method to redraw.
        EmailInfo emailInfo = mPresenter.getEmailBean();
        if (emailInfo == null) {
            return;
        }
        refreshRecyclerView(mPresenter.getIsShowEmailSwitch(), mPresenter.getIsEmailSwitchOpen(), mPresenter.getIsShowEmailSchedule(), mPresenter.getEmailContentString(emailInfo), mPresenter.isShowEmailInterval(), DeviceRemoteManager.getEmailIntervalString(mPresenter.getEmailBean().getInterval()), mPresenter.getSelDevice().getIsIPCDevice());
    }

    @Override
    public void onEmailTestCallback(boolean isSuccess, int result) {
        Log.d(TAG, "onEmailTestCallback isSuccess:" + isSuccess + " result:" + result);
        // The result can arrive after the page is gone. The checks skip building a dialog without
        // a live activity.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // 关闭转圈
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Re-enables the test button for any result, success or failure.
        mIsCanSendEmailTest = true;
        StringBuilder title = new StringBuilder();
        String msg;
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        // On success the dialog has a message and no title. On failure the title is the code
        // followed by the error word, and the message depends on the code.
        if (isSuccess) {
            msg = Utility.getResString(R.string.email_settings_page_send_email_tip);
        } else {

            // For example, result 482 gives the title "482" plus the error string and the
            // address-or-password message.
            title.append(result).append(" ").append(Utility.getResString(R.string.common_Error));
            switch (result) {
                case 480:
                    msg = Utility.getResString(R.string.remote_config_email_unknow_error_tip);
                    break;
                case 481:
                    msg = Utility.getResString(R.string.remote_config_email_smtp_incorrent_tip);
                    break;
                case 482:
                    msg = Utility.getResString(R.string.remote_config_email_address_or_password_error_tip);
                    break;
                case 483:
                    msg = Utility.getResString(R.string.remote_config_email_network_error_tip);
                    break;
                case 484:
                    msg = Utility.getResString(R.string.remote_config_email_not_allowed_email_tip);
                    break;
                case 485:
                    msg = Utility.getResString(R.string.remote_config_email_device_memory_error_tip);
                    break;
                // Any code outside 480 to 485 discards the first title and shows 400 with the
                // unknown-error message. For example, result 999 gives the title "400" plus the
                // error string.
                default:
                    title = new StringBuilder();
                    title.append(400).append(" ").append(Utility.getResString(R.string.common_Error));
                    msg = Utility.getResString(R.string.remote_config_email_unknow_error_tip);
                    break;
            }
            builder.setTitle(title);
        }
        // LinkMovementMethod lets links inside the message text be tapped.
        mEmailTestDialog = builder.setMessage(msg)
                .setMovementMethod(LinkMovementMethod.getInstance())
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create();
        // Tapping outside does not close the dialog, so only the OK button closes it.
        mEmailTestDialog.setCanceledOnTouchOutside(false);
        mEmailTestDialog.show();
    }

    /**
     * Rebuilds the whole page from the arguments and the presenter's flags. The list is always
     * cleared first and the help link hidden, so any early return leaves an empty list. Only the
     * full path refills the rows and shows help again.
     */
    public void refreshRecyclerView(boolean isShowEmailSwitch, boolean isEmailSwitchOpen, boolean isShowEmailSchedule, String emailContentStr, boolean isShowEmailInterval, String emailIntervalStr, boolean isIpcDevice) {
        mViewableList.clear();
        mGetHelpButton.setVisibility(View.GONE);
        // 处理关闭事件的 UI
        if (isShowEmailSwitch) {
            mEmailDescriptionTv.setVisibility(View.VISIBLE);
            mEmailToggleView.setVisibility(View.VISIBLE);
            // New NVRs pass an extra action label to the toggle. Other devices use the shorter
            // setData overload.
            if (mPresenter.isnNewNvr()) {
                mEmailToggleView.setData(Utility.getResString(R.string.remote_config_page_notification_section_email_item_label), isEmailSwitchOpen, true, Utility.getResString(R.string.remote_config_page_nvr_action_toggle));
            } else {
                mEmailToggleView.setData(R.string.remote_config_page_notification_section_email_item_label, isEmailSwitchOpen, true);
            }
        } else {
            mEmailDescriptionTv.setVisibility(View.GONE);
            mEmailToggleView.setVisibility(View.GONE);
        }

        // The setup card appears only while the sender or recipient is missing, and not when a
        // shown switch is off.
        if (!mPresenter.isSenderAndRecipientNull()) {
            mEmailSenderRecipientCard.setVisibility(View.GONE);
        } else {
            if (isShowEmailSwitch && !isEmailSwitchOpen) {
                mEmailSenderRecipientCard.setVisibility(View.GONE);
            } else {
                mEmailSenderRecipientCard.setVisibility(View.VISIBLE);
            }
        }
        // A new NVR with the switch off keeps only the toggle, with an empty list.
        if (mPresenter.isnNewNvr() && !isEmailSwitchOpen) {
            mRecyclerViewAdapter.notifyDataSetChanged();
            return;
        }

        // Without a sender and recipient the list is hidden entirely, and the setup card takes its
        // place.
        if (mPresenter.isSenderAndRecipientNull()) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // An IPC whose shown switch is off leaves the list visible but empty.
            if (isShowEmailSwitch && !isEmailSwitchOpen && isIpcDevice) {
                mRecyclerViewAdapter.notifyDataSetChanged();
                return;
            }
            mGetHelpButton.setVisibility(View.VISIBLE);
            // schedule item
            if (isShowEmailSchedule) {
                mViewableList.add(new BlankItem());
                adaptBottomLine(mViewableList);
                // If support the AI, write the new string to the list, if not set empty
                String AISubText = mPresenter.isSupportAi() ? Utility.getResString(R.string.remote_config_page_schedule_lable_tip) : "";
                if (!isIpcDevice) {
                    mViewableList.add(new GroupTitleItem(mPresenter.getChannelName()));
                }
                mViewableList.add(new RemoteSubItem(true, EMAIL_SCHEDULE, Utility.getResString(R.string.common_view_schedule), "", false, AISubText));
            }

            if (!isIpcDevice) {
                mViewableList.add(new BlankItem());
                mViewableList.add(new GroupTitleItem(Utility.getResString(R.string.remote_record_page_nvr_items_title)));
            } else {
                mViewableList.add(new BlankItem());
            }
            adaptBottomLine(mViewableList);
            mViewableList.add(new RemoteSubItem(false, EMAIL_SETTING, Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_label), ""));
            mViewableList.add(new RemoteSubItem(true, EMAIL_CONTENT, Utility.getResString(R.string.email_settings_page_email_content), emailContentStr));
            if (isShowEmailInterval) {
                // Here the last row is the content row, so its bottom line fill is turned off
                // before the interval row is appended under it.
                adaptBottomLine(mViewableList);
                mViewableList.add(new RemoteSubItem(true, EMAIL_INTERVAL, Utility.getResString(R.string.email_interval_page_title), emailIntervalStr));
            }
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list is left alone. Only a trailing RemoteSubItem or ToggleItem gets
     * setBottomLineFill(false); any other last item, such as a BlankItem or GroupTitleItem, is
     * unchanged.
     */
    private void adaptBottomLine(ArrayList<Viewable> viewableArrayList) {
        if (viewableArrayList.size() == 0) {
            return;
        }
        if (viewableArrayList.get(viewableArrayList.size() - 1) instanceof RemoteSubItem) {
            ((RemoteSubItem) viewableArrayList.get(viewableArrayList.size() - 1)).setBottomLineFill(false);
        } else if (viewableArrayList.get(viewableArrayList.size() - 1) instanceof ToggleItem) {
            ((ToggleItem) viewableArrayList.get(viewableArrayList.size() - 1)).setBottomLineFill(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == navigationBar.getRightTextView()) {
            sendEmailTest();
        }
    }

    /**
     * Validates in a fixed order: sender, SMTP server, port, recipient. Only the first missing
     * field is reported, as a "please input" toast built from a format string.
     */
    public void sendEmailTest() {
        if (mPresenter.isSenderEmpty()) {
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth),
                    Utility.getResString(R.string.email_settings_page_sender_address));
            BCToast.showToast(getContext(), tip);
            return;
        }
        if (mPresenter.isServerEmpty()) {
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth),
                    Utility.getResString(R.string.remoteConfig_email_SMTPserver));
            BCToast.showToast(getContext(), tip);
            return;
        }
        if (mPresenter.isPortEmpty()) {
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth),
                    Utility.getResString(R.string.remoteConfig_email_SMTPport));
            BCToast.showToast(getContext(), tip);
            return;
        }
        if (mPresenter.isRecipientEmpty()) {
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth),
                    Utility.getResString(R.string.email_settings_page_recipient_label));
            BCToast.showToast(getContext(), tip);
            return;
        }

        // A tap while a test is pending falls through silently. A null context returns before the
        // flag changes, so the next tap may try again.
        if (mIsCanSendEmailTest) {
            if (getContext() == null) {
                return;
            }
            mLoadingDialog = new LoadingDialog(getContext(), true);
            mLoadingDialog.show();
            mLoadingDialog.setLoadingText(Utility.getResString(R.string.email_setting_page_set_email_test));

            // The flag is cleared after the request is issued. The loading dialog stays up until
            // onEmailTestCallback dismisses it.
            mPresenter.sendEmailTest();

            mIsCanSendEmailTest = false;
        }

    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }
}
