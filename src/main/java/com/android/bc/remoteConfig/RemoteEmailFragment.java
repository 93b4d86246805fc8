/*
 * Shows and edits a device's email alert settings: a master toggle, a card that starts sender and
 * recipient setup, and a list of rows for schedule, email settings, attachment content and send
 * interval, plus a test-email action in the navigation bar. The fragment only draws and forwards
 * input; all reads, writes and device calls go through RemoteEmailHomeContract.presenter, which
 * answers through the view callbacks implemented here. Loading starts in onViewCreated, and
 * loadDataSuccessfully builds the row list once. After that, every switch or save result rebuilds
 * the rows with refreshRecyclerView from the presenter's current EmailInfo.
 */
package com.android.bc.remoteConfig;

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
import com.android.bc.deviceList.bean.NormalSelectItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.Contract.RemoteEmailHomeContract;
import com.android.bc.remoteConfig.OutputSchedule.EmailNewScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.NewVersionBaseScheduleFragment;
import com.android.bc.remoteConfig.Presenter.RemoteEmailHomePresenterImpl;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;

/**
 * Serves as the click listener for the navigation bar's right text and as the contract view that
 * the presenter calls back.
 */
public class RemoteEmailFragment extends BCFragment implements View.OnClickListener, RemoteEmailHomeContract.view{
    private static final String TAG = "RemoteEmailFragment";
    private BCGradientButton mEmailDescriptionButton;
    private View mEmailSenderRecipientCard;
    private TextView mEmailDescriptionTv;
    private RemoteToggleView mEmailToggleView;
    private PirNotOpenTipsView pirNotOpenTipsView;
    private BCNavigationBar navigationBar;
    private LoadDataView loadDataView;
    private RecyclerView mRecyclerView;
    private TextView mGetHelpButton;
    private BCRemoteRecyclerAdapter mRecyclerViewAdapter;
    private ArrayList<Viewable> mViewableList;
    /**
     * Created in the constructor, but it is only bound to this view in onFragmentVisible, so
     * presenter callbacks can reach the fragment only after it has been shown.
     */
    private RemoteEmailHomeContract.presenter mPresenter;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mEmailTestDialog;
    /**
     * Stops a second test send while one is pending: sendEmailTest sets it false after starting a
     * send, and onEmailTestCallback sets it true again.
     */
    private boolean mIsCanSendEmailTest = true;

    /**
     * These tags serve two purposes: they identify list rows in the adapter listener, and they
     * identify options in the interval and content dialogs, whose listeners compare the clicked
     * tag against them.
     */
    private static final String EMAIL_SETTING = "EMAIL_SETTING";
    private static final String EMAIL_CONTENT = "EMAIL_CONTENT";
    private static final String EMAIL_NO_CONTENT = "EMAIL_NO_CONTENT";
    private static final String EMAIL_PICTURE_CONTENT = "EMAIL_PICTURE_CONTENT";
    private static final String EMAIL_TEXT_WITH_PICTURE_CONTENT = "EMAIL_TEXT_WITH_PICTURE_CONTENT";
    private static final String EMAIL_TEXT_WITH_VIDEO_CONTENT = "EMAIL_TEXT_WITH_VIDEO_CONTENT";
    private static final String EMAIL_SWITCH = "EMAIL_SWITCH";
    private static final String EMAIL_INTERVAL = "EMAIL_INTERVAL";
    private static final String EMAIL_SCHEDULE = "EMAIL_SCHEDULE";
    private static final String EMAIL_INTERVAL_30_SEC = "EMAIL_INTERVAL_30_SEC";
    private static final String EMAIL_INTERVAL_1_MINUTE = "EMAIL_INTERVAL_1_MINUTE";
    private static final String EMAIL_INTERVAL_5_MINUTE = "EMAIL_INTERVAL_5_MINUTE";
    private static final String EMAIL_INTERVAL_10_MINUTE = "EMAIL_INTERVAL_10_MINUTE";
    private static final String EMAIL_INTERVAL_30_MINUTE = "EMAIL_INTERVAL_30_MINUTE";

    /**
     * Kept in fields so the option listeners can dismiss the dialog that was built for them.
     */
    private BCSelectDialog mSelectEmailIntervalDialog;
    private BCSelectDialog mSelectEmailContentDialog;

    public RemoteEmailFragment (){
        mPresenter = new RemoteEmailHomePresenterImpl();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The view is set again each time the fragment becomes visible, because
        // onFragmentInVisible removes the presenter callback when it is hidden.
        mPresenter.setView(this);
        // When the fragment comes back from a sub page after the first load, the rows are rebuilt
        // from the presenter's current bean so edits made there show up; before the first load the
        // list is still null and nothing is rebuilt.
        if(mPresenter.getEmailBean() != null && mViewableList != null && mRecyclerViewAdapter != null){
            saveEmailInfoSuccessfully();
        }
        adjustEmailTestButtonVisible();
    }

    private void getData(){
        // Only the view changes run on the UI thread; the request itself is made on the calling
        // thread, and its result comes back through loadDataSuccessfully or loadDataFailed.
        runOnUiThread(()->{
            mRecyclerView.setVisibility(View.GONE);
            loadDataView.setVisibility(View.VISIBLE);
            loadDataView.setLoading(R.string.nothing);
        });
        mPresenter.getEmailData();
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_email_fragment, container, false);
        // initView must run before initListener, because the listeners are attached to the views
        // and the adapter that initView creates.
        initView(view);
        initListener();
        // Stores false under this shared key each time the view is created, which records that the
        // page has been visited.
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT", false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here rather than in onCreateView because getData touches mRecyclerView
        // and loadDataView, which initView has already assigned by this point.
        getData();
    }

    private void initListener(){
        // Toggle
        mEmailToggleView.setOnToggleItemClickListener(new RemoteToggleView.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOn) {
                // isToggleOn is the state the user is switching to, not the current one.
                if (isToggleOn) {
                    reportEvent("remoteEmailEnable");
                    // Email cannot be switched on without a sender and recipient, so the setup
                    // page opens instead and the toggle is set back to off; no switch request is
                    // sent in that case.
                    if (mPresenter.isSenderAndRecipientNull()) {
                        showEmailSettingFragment();
                        mEmailToggleView.setIsToggleOn(!isToggleOn);
                        return;
                    }
                } else {
                    reportEvent("remoteEmailDisable");
                }
                // The toggle stays in its loading state until setUiAfterSetEmailSwitch reports the
                // device's result and sets the final on or off state.
                mEmailToggleView.setIsLoading(true);
                mPresenter.setEmailSwitch(isToggleOn);
            }
        });

        // Start email configuration
        mEmailDescriptionButton.setOnClickListener((view) -> {
            // Opens the same setup page with the same arguments and event as
            // showEmailSettingFragment.
            RemoteEmailSettingFragment fragment = new RemoteEmailSettingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EMAIL_SETTING_KEY", "EMAIL_NEW_ADDRESS_VALUE");
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
            reportEvent("remoteEmailStartConfig");
        });

        // Retry button
        loadDataView.setRetryListener((view) -> getData());

        // Get help
        mGetHelpButton.setOnClickListener((v) -> {
            // The client check chooses between the in-app help fragment and a web view guide,
            // which returns to this page when it is closed.
            if (!AppClient.getIsBralerexClient()) {
                goToSubFragment(RemoteEmailHelpFragment.newInstance());
            } else {
                BaseWebViewFragment fragment = new BaseWebViewFragment();
                fragment.setWebViewDisplayZoomControls(false);
                fragment.loadWebViewWithURL("https://support.example/hc/en-us/articles/900000460426");
                fragment.setWebViewTitle(Utility.getResString(R.string.common_guide));
                fragment.setWebViewCloseListener(new BaseWebViewFragment.WebViewCloseListener() {
                    @Override
                    public void onWebViewClose() {
                        backToLastFragment();
                    }
                });
                goToSubFragment(fragment);
            }

        });

        // Recycler view listener
        mRecyclerViewAdapter.setOnItemEventListener(new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean isOpen, Bundle bundle) {
                // Each row tag leads to its own target: content and interval open option dialogs,
                // while settings and schedule open sub pages. Any other tag, such as the bare
                // titles, does nothing.
                switch (tag){
                    case EMAIL_CONTENT:
                        showEmailContentDialog();
                        break;
                    case EMAIL_SETTING:
                        EmailSettingCompleteFragment fragment = new EmailSettingCompleteFragment();
                        goToSubFragment(fragment);
                        break;
                    case EMAIL_SCHEDULE:
                        reportEvent("remoteEmailSchedule");
                        // The presenter decides which schedule page fits the device; the
                        // new-version page is created with the schedule title and the value 1.
                        if(mPresenter.getIsNewScheduleVersion()) {
                            NewVersionBaseScheduleFragment fragment1 = NewVersionBaseScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), 1);
                            goToSubFragment(fragment1);
                        }else {
                            goToSubFragment(new EmailNewScheduleFragment());
                        }
                        break;
                    case EMAIL_INTERVAL:
                        showEmailIntervalDialog();
                        break;
                }
            }
        });

        // Send email test
        navigationBar.getRightTextView().setOnClickListener(this);
    }

    /**
     * Unlike the toggle listener, this path sends no report event and does not check for a missing
     * sender or recipient. The loading state is posted through the recycler view so that it runs
     * on the UI thread.
     */
    public void setEmailTaskOpen(boolean isToggleOn){
        mRecyclerView.post(() -> {
            mEmailToggleView.setIsLoading(true);
        });
        mPresenter.setEmailSwitch(isToggleOn);
    }

    private void showEmailIntervalDialog() {
        // This local list has the same name as the field but is a separate list that feeds only
        // the dialog, so the page's own rows are not changed.
        ArrayList<Viewable> mViewableList = new ArrayList<>();
        String minuteSring = Utility.getResString(R.string.email_settings_page_minute);
        String secondSring = "30 " + Utility.getResString(R.string.email_settings_page_second);
        // Each option is marked selected when the bean's stored interval equals its value. The
        // values go up with the labels: 3 for 30 seconds, 6 for 1 minute, and up to 180 for 30
        // minutes. A stored value outside these five leaves no option marked.
        boolean isSelect = 3 == mPresenter.getEmailBean().getInterval();
        mViewableList.add(new NormalSelectItem(EMAIL_INTERVAL_30_SEC,secondSring, "", isSelect));

        secondSring = "1 " + minuteSring;
        isSelect = 6 == mPresenter.getEmailBean().getInterval();
        mViewableList.add(new NormalSelectItem(EMAIL_INTERVAL_1_MINUTE,secondSring, "", isSelect));

        secondSring = "5 " + minuteSring;
        isSelect = 30 == mPresenter.getEmailBean().getInterval();
        mViewableList.add(new NormalSelectItem(EMAIL_INTERVAL_5_MINUTE,secondSring, "", isSelect));

        secondSring = "10 " + minuteSring;
        isSelect = 60 == mPresenter.getEmailBean().getInterval();
        mViewableList.add(new NormalSelectItem(EMAIL_INTERVAL_10_MINUTE,secondSring, "", isSelect));

        secondSring = "30 " + minuteSring;
        isSelect = 180 == mPresenter.getEmailBean().getInterval();
        mViewableList.add(new NormalSelectItem(EMAIL_INTERVAL_30_MINUTE,secondSring, "", isSelect));

        OnItemEventListener intervalListener = new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean isOpen, Bundle bundle) {
                // The choice is written to a clone, so the presenter's bean changes only through
                // setEmailInfo. A tag that matches no option sends the clone unchanged.
                EmailInfo e = (EmailInfo)mPresenter.getEmailBean().clone();
                if(tag.equals(EMAIL_INTERVAL_30_SEC)) {
                    e.setInterval(3);
                }else if(tag.equals(EMAIL_INTERVAL_1_MINUTE)) {
                    e.setInterval(6);
                }else if(tag.equals(EMAIL_INTERVAL_5_MINUTE)) {
                    e.setInterval(30);
                }else if(tag.equals(EMAIL_INTERVAL_10_MINUTE)) {
                    e.setInterval(60);
                }else if(tag.equals(EMAIL_INTERVAL_30_MINUTE)) {
                    e.setInterval(180);
                }
                mPresenter.setEmailInfo(e);
                // Any choice closes the dialog straight away; the list is refreshed later, when
                // saveEmailInfoSuccessfully is called.
                if(mSelectEmailIntervalDialog != null && mSelectEmailIntervalDialog.isShowing()) {
                    mSelectEmailIntervalDialog.dismiss();
                }
            }
        };
        // Each call builds a new dialog and replaces the field, so the listener closes only the
        // dialog that is showing at that moment.
        mSelectEmailIntervalDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.email_settings_page_email_interval))
                .setRecyclerViewAdapter((ArrayList) mViewableList)
                .setRecyclerViewAdapterEventListener(intervalListener)
                .create();
        mSelectEmailIntervalDialog.show();
    }

    private void showEmailContentDialog() {
        // Options are built from the bean's attach type and picture attach type: 0 means no
        // attachment, 1 means a picture (with picture attach type 1 meaning picture plus text),
        // and 2 means video.
        ArrayList<Viewable> mViewableList = new ArrayList<>();

        boolean isSelect = (0 == mPresenter.getEmailBean().getAttachType());
        mViewableList.add(new NormalSelectItem(EMAIL_NO_CONTENT, Utility.getResString(R.string.email_attach_page_no_attach_item), "", isSelect));

        // The picture option is also marked for attach type 3. For example, a bean with attach
        // type 1 and picture attach type 0 marks this option, while picture attach type 1 marks
        // the picture-and-text option instead. Choosing this option writes attach type 1, not 3.
        isSelect = (3 == mPresenter.getEmailBean().getAttachType() ||
                (1 == mPresenter.getEmailBean().getAttachType() && 1 != mPresenter.getEmailBean().getPictureAttachType()));
        mViewableList.add(new NormalSelectItem(EMAIL_PICTURE_CONTENT, Utility.getResString(R.string.email_attach_page_attach_picture_item), "", isSelect));

        // The picture-and-text and video options are shown only when the bean reports support for
        // them, so the dialog has two to four entries.
        if (mPresenter.getEmailBean().getIsSupportTextType()) {
            isSelect = (1 == mPresenter.getEmailBean().getAttachType() && 1 == mPresenter.getEmailBean().getPictureAttachType());
            mViewableList.add(new NormalSelectItem(EMAIL_TEXT_WITH_PICTURE_CONTENT, Utility.getResString(R.string.email_attach_page_attach_picture_and_text_item), "", isSelect));
        }

        if (mPresenter.getEmailBean().isSupportVideoAttachment()) {
            isSelect = (2 == mPresenter.getEmailBean().getAttachType());
            mViewableList.add(new NormalSelectItem(EMAIL_TEXT_WITH_VIDEO_CONTENT, Utility.getResString(R.string.email_attach_page_attach_video_item), "", isSelect));
        }

        OnItemEventListener intervalListener = new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean isOpen, Bundle bundle) {
                // The listener works like the interval one: it edits a clone, hands it to the
                // presenter, and closes the dialog.
                EmailInfo e = (EmailInfo)mPresenter.getEmailBean().clone();
                if(tag.equals(EMAIL_NO_CONTENT)) {
                    e.setAttachType(0);
                }else if(tag.equals(EMAIL_PICTURE_CONTENT)) {
                    // Picture attach type is reset to 0 so that a bean which was picture-and-text
                    // becomes picture only.
                    e.setAttachType(1);
                    e.setPictureAttachType(0);
                }else if(tag.equals(EMAIL_TEXT_WITH_PICTURE_CONTENT)) {
                    e.setAttachType(1);
                    e.setPictureAttachType(1);
                }else if(tag.equals(EMAIL_TEXT_WITH_VIDEO_CONTENT)) {
                    e.setAttachType(2);
                }
                mPresenter.setEmailInfo(e);
                if(mSelectEmailContentDialog != null && mSelectEmailContentDialog.isShowing()) {
                    mSelectEmailContentDialog.dismiss();
                }
            }
        };
        mSelectEmailContentDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.email_settings_page_email_content))
                .setRecyclerViewAdapter((ArrayList) mViewableList)
                .setRecyclerViewAdapterEventListener(intervalListener)
                .create();
        mSelectEmailContentDialog.show();
    }

    private void setSwitchButton(boolean isShowAnim, boolean isSetCheck, boolean isCheck){
        for(Viewable c:mViewableList){
            if(c instanceof ToggleItem) {
                if(((ToggleItem) c).getTag().equals(EMAIL_SWITCH)) {
                    ((ToggleItem) c).setProcessing(isShowAnim);
                    if(isSetCheck) {
                        ((ToggleItem) c).setIsToggled(isCheck);
                    }
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void initView(View view){
        mEmailDescriptionButton = view.findViewById(R.id.remote_config_email_sender_recipient_tips_card_button);
        mEmailSenderRecipientCard = view.findViewById(R.id.remote_config_email_sender_recipient_tips_card);
        mEmailDescriptionTv = view.findViewById(R.id.remote_config_email_toggle_description_tv);
        mEmailToggleView = view.findViewById(R.id.remote_config_email_toggle_button);
        pirNotOpenTipsView = view.findViewById(R.id.pir_not_open_tips_view);
        navigationBar = view.findViewById(R.id.remote_config_email_navigatebar);
        loadDataView = view.findViewById(R.id.email_load_data_view);
        mRecyclerView = view.findViewById(R.id.remote_eamil_home_recycleri_view);
        mGetHelpButton = view.findViewById(R.id.not_get_email_help_tv);

        // The right button is hidden, and the right text view is later shown or hidden by
        // adjustEmailTestButtonVisible as the test-email action.
        navigationBar.setTitle(R.string.remote_config_page_notification_section_email_item_label);
        navigationBar.hideRightButton();
        navigationBar.setLeftClickListener(v -> onBackPressed());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with a throwaway empty list; loadDataSuccessfully replaces it with
        // mViewableList, which every later refresh then fills.
        mRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<Viewable>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    /**
     * Called when the toggle is switched on without a sender or recipient. It opens the setup page
     * in new-address mode and reports the same event as the setup card button.
     */
    private void showEmailSettingFragment(){
        RemoteEmailSettingFragment fragment = new RemoteEmailSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL_SETTING_KEY", "EMAIL_NEW_ADDRESS_VALUE");
        fragment.setArguments(bundle);
        goToSubFragment(fragment);
        reportEvent("remoteEmailStartConfig");
    }

    public void showDialog() {
        // Shows the sent-email tip in a plain OK dialog on the UI thread.
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.email_settings_page_send_email_tip)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create()
                .show());
    }

    private void loadFailed(){
        // Switches the loader to its failed state; its retry listener calls getData again.
        runOnUiThread(()->loadDataView.setLoadFailedState(R.string.nothing));
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Removes the presenter callback while the fragment is hidden; onFragmentVisible sets the
        // view again.
        mPresenter.removeCallback();
    }

    @Override
    public void loadDataFailed() {
        loadFailed();
    }

    @Override
    public void loadDataSuccessfully(boolean isShowEmailTask, boolean isOpened, boolean isShowSchedule, String emailContent, boolean isShowEmailInterval, String emailInterval, Boolean isIpcDevice) {
        loadDataView.loadSuccess();
        loadDataView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The row list is built only on the first successful load. A later load, for example after
        // a retry, only switches the loader and list visibility and keeps the rows that exist.
        if(mViewableList != null)
            return;

        mViewableList = new ArrayList<>();
        mRecyclerViewAdapter.setData(mViewableList);

        // Check PIR is enable
        if(mPresenter.getIsPirDevice()){
            pirNotOpenTipsView.setVisibleByState(mPresenter.getSelDevice().getRFDetector().getIsEnable());
            pirNotOpenTipsView.setMessage(Utility.getResString(R.string.remote_config_no_alerts_when_pir_off));
        }

        adjustEmailTestButtonVisible();
        // The first build uses the values passed in by the presenter; later rebuilds read the same
        // values back from the presenter.
        refreshRecyclerView(isShowEmailTask, isOpened, isShowSchedule, emailContent, isShowEmailInterval, emailInterval, isIpcDevice);
    }

    @Override
    public void setUiAfterSetEmailSwitch(boolean isOpen, boolean isSuccess) {
        // The toggle is set to the state the presenter reports rather than the one the user asked
        // for, so a failed switch shows the device's actual state.
        mEmailToggleView.setIsLoading(false);
        mEmailToggleView.setIsToggleOn(isOpen);
        // On failure only a toast is shown, and the rows keep their previous layout.
        if(isSuccess){
            adjustEmailTestButtonVisible();
            refreshRecyclerView(mPresenter.getIsShowEmailSwitch(), isOpen,
                    mPresenter.getIsShowEmailSchedule(), mPresenter.getEmailContentString(mPresenter.getEmailBean()), mPresenter.isShowEmailInterval(), DeviceRemoteManager.getEmailIntervalString(mPresenter.getEmailBean().getInterval()),
                    mPresenter.getSelDevice().getIsIPCDevice());
        }else {
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        }
    }

    private void adjustEmailTestButtonVisible(){
        Boolean isIPCDevice = GlobalAppManager.getInstance().getCurrentGlDevice().getIsIPCDevice();
        // The test action is hidden for new NVRs and IPC devices when the sender or recipient is
        // missing or the email switch is off; on any other device it is always shown. For example,
        // an IPC device whose switch is on and which has a sender and recipient shows the test
        // action.
        if((mPresenter.isnNewNvr() || isIPCDevice) && (mPresenter.isSenderAndRecipientNull() || !mPresenter.getIsEmailSwitchOpen())){
            navigationBar.hideRightTextView();
        }else {
            navigationBar.showRightTextView(Utility.getResString(R.string.email_settings_page_email_test));
        }
    }

    @Override
    public void saveEmailInfoFailed() {
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void saveEmailInfoSuccessfully() {
        // Guards the onFragmentVisible path and a save result that arrives before any bean exists.
        if(mPresenter.getEmailBean() == null)
            return;
        refreshRecyclerView(mPresenter.getIsShowEmailSwitch(), mPresenter.getIsEmailSwitchOpen(),
                 mPresenter.getIsShowEmailSchedule(), mPresenter.getEmailContentString(mPresenter.getEmailBean()), mPresenter.isShowEmailInterval(), DeviceRemoteManager.getEmailIntervalString(mPresenter.getEmailBean().getInterval()),
                mPresenter.getSelDevice().getIsIPCDevice());
    }

    @Override
    public void onEmailTestCallback(boolean isSsuccess, int errorCode) {
        Log.d(TAG, "onEmailTestCallback isSuccess:" + isSsuccess + " result:" + errorCode);
        // The result is dropped if the activity is finishing or the fragment is detached, so no
        // dialog is built on a dead context.
        if(getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
            if(mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Re-enables the test action whether the send succeeded or failed.
            mIsCanSendEmailTest = true;
            BCDialogBuilder mDialogBuilder = new BCDialogBuilder(getContext());
            String message = "";
            StringBuilder title = new StringBuilder();
            // Success shows only a message. Failure builds a title from the error code followed by
            // the failed-test title text.
            if(isSsuccess) {
                message = Utility.getResString(R.string.email_settings_page_send_email_tip);
            }else {
                title.append(errorCode);
                title.append(" ");
                title.append(Utility.getResString(R.string.email_setting_page_test_failed_dialog_title));
                // Codes 480 to 485 each map to their own message. Any other code keeps the
                // unknown-error message, and its title is rebuilt to show 400 in place of the
                // received code.
                switch (errorCode){
                    case 480:
                        message = Utility.getResString(R.string.remote_config_email_unknow_error_tip);
                        break;
                    case 481:
                        message = Utility.getResString(R.string.remote_config_email_smtp_incorrent_tip);
                        break;
                    case 482:
                        message = Utility.getResString(R.string.remote_config_email_address_or_password_error_tip);
                        break;
                    case 483:
                        message = Utility.getResString(R.string.remote_config_email_network_error_tip);
                        break;
                    case 484:
                        message = Utility.getResString(R.string.remote_config_email_not_allowed_email_tip);
                        break;
                    case 485:
                        message = Utility.getResString(R.string.remote_config_email_device_memory_error_tip);
                        break;
                    default:
                        title = new StringBuilder();
                        title.append(400);
                        title.append(" ");
                        title.append(Utility.getResString(R.string.email_setting_page_test_failed_dialog_title));
                        message = Utility.getResString(R.string.remote_config_email_unknow_error_tip);
                        break;
                }
                mDialogBuilder.setTitle(title);
            }
            mEmailTestDialog = mDialogBuilder.setMessage(message)
                    .setMovementMethod(LinkMovementMethod.getInstance())
                    .setPositiveButton(R.string.common_dialog_ok_button, null)
                    .create();
            // The dialog can be closed only with its OK button.
            mEmailTestDialog.setCanceledOnTouchOutside(false);
            mEmailTestDialog.show();
        }
    }

    /**
     * Rebuilds the whole page from the given flags: the toggle header, the setup card and the list
     * rows. It is called after the first load, after a switch result and after each save.
     */
    public void refreshRecyclerView(boolean isShowEmailTask, boolean isOpened, boolean isShowSchedule, String emailContent, boolean isShowEmailInterval, String emailInterval, boolean isIpcDevice){
        // The list is cleared first, so every exit below leaves only the rows added in this call.
        mViewableList.clear();
        mGetHelpButton.setVisibility(View.GONE);
        if(isShowEmailTask) {
            mEmailDescriptionTv.setVisibility(View.VISIBLE);
            mEmailToggleView.setVisibility(View.VISIBLE);
            // New NVRs get a toggle with an extra action label; other devices get the plain
            // labelled toggle.
            if(mPresenter.isnNewNvr()) {
                mEmailToggleView.setData(Utility.getResString(R.string.remote_config_page_notification_section_email_item_label), isOpened,
                        true, Utility.getResString(R.string.remote_config_page_nvr_action_toggle));
            }else {
                mEmailToggleView.setData(R.string.remote_config_page_notification_section_email_item_label, isOpened, true);
            }
        }else {
            mEmailDescriptionTv.setVisibility(View.GONE);
            mEmailToggleView.setVisibility(View.GONE);
        }

        // The setup card shows only while the sender or recipient is missing, and it is also
        // hidden when the toggle is shown but switched off.
        if(!mPresenter.isSenderAndRecipientNull()) {
            mEmailSenderRecipientCard.setVisibility(View.GONE);
        }else {
            if(isShowEmailTask && !isOpened) {
                mEmailSenderRecipientCard.setVisibility(View.GONE);
            }else {
                mEmailSenderRecipientCard.setVisibility(View.VISIBLE);
            }
        }

        // A new NVR with email off stops here with an empty list, so only the header and the card
        // remain.
        if(mPresenter.isnNewNvr() && !isOpened){
            mRecyclerViewAdapter.notifyDataSetChanged();
            return;
        }

        // Rows need a sender and recipient. Without them, the list view itself is hidden.
        if(!mPresenter.isSenderAndRecipientNull()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // When the toggle is shown but off on an IPC device, the list stays empty and the help
            // link stays hidden.
            if(!(isShowEmailTask && !isOpened && isIpcDevice)) {
                mGetHelpButton.setVisibility(View.VISIBLE);
                // The schedule row goes first, after a spacer. It carries the AI tip as its
                // description only when the presenter supports AI, and on non-IPC devices it sits
                // under a channel-name title.
                if(isShowSchedule) {
                    mViewableList.add(new BlankItem());
                    adaptBottomLine(mViewableList);
                    String description = "";
                    if(mPresenter.isSupportAi()) {
                        description = Utility.getResString(R.string.remote_config_page_schedule_lable_tip);
                    }
                    if(!isIpcDevice) {
                        mViewableList.add(new GroupTitleItem(mPresenter.getChannelName()));
                    }
                    mViewableList.add(new RemoteSubItem(true, EMAIL_SCHEDULE, Utility.getResString(R.string.common_view_schedule), "", false, description));
                }

                // Non-IPC devices get an all-channels section title above the shared settings
                // rows; IPC devices get only a spacer.
                if(!isIpcDevice) {
                    mViewableList.add(new BlankItem());
                    mViewableList.add(new GroupTitleItem(Utility.getResString(R.string.email_settings_page_all_ch_section_tip)));
                } else {
                    mViewableList.add(new BlankItem());
                }
                adaptBottomLine(mViewableList);
                // Example for an IPC device with email on, schedule shown and interval shown: the
                // rows are spacer, schedule, spacer, settings, content and interval.
                mViewableList.add(new RemoteSubItem(false,
                        EMAIL_SETTING,
                        Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_label),
                        ""));

                mViewableList.add(new RemoteSubItem(true,
                        EMAIL_CONTENT,
                        Utility.getResString(R.string.email_settings_page_email_content),
                        emailContent));

                if(isShowEmailInterval) {
                    // Marks the content row's bottom line as not filled before the interval row is
                    // added below it.
                    adaptBottomLine(mViewableList);
                    mViewableList.add(new RemoteSubItem(true,
                            EMAIL_INTERVAL,
                            Utility.getResString(R.string.email_settings_page_email_interval),
                            emailInterval));
                }
            }
        }else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // One full notify covers every change above, because the list contents are rebuilt from
        // scratch.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void adaptBottomLine(ArrayList<Viewable> list){
        // Acts on the last row only, and only when it is a RemoteSubItem or a ToggleItem; an empty
        // list or any other last row is left unchanged.
        if(list.size() == 0)
            return;
        if(list.get(list.size() - 1) instanceof RemoteSubItem){
            ((RemoteSubItem) list.get(list.size() - 1)).setBottomLineFill(false);
        }else if(list.get(list.size() - 1) instanceof ToggleItem){
            ((ToggleItem) list.get(list.size() - 1)).setBottomLineFill(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the navigation bar's right text is routed here; any other view passed in is
        // ignored.
        if(v == navigationBar.getRightTextView()) {
            sendEmailTest();
        }
    }

    public void sendEmailTest() {
        // Fields are checked in a fixed order (sender, server, port, recipient), and only the
        // first empty one is reported in a toast.
        if(mPresenter.isSenderEmpty()) {
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth), Utility.getResString(R.string.email_settings_page_sender_address));
            BCToast.showToast(getContext(), tip);
        }else if(mPresenter.isServerEmpty()){
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth), Utility.getResString(R.string.email_settings_page_server_type_label));
            BCToast.showToast(getContext(), tip);
        }else if(mPresenter.isPortEmpty()){
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth), Utility.getResString(R.string.email_server_page_smtp_port_label));
            BCToast.showToast(getContext(), tip);
        }else if(mPresenter.isRecipientEmpty()) {
            String tip = String.format(Utility.getResString(R.string.common_please_input_sth), Utility.getResString(R.string.email_settings_page_recipient_label));
            BCToast.showToast(getContext(), tip);
        }else {
            // While a test is pending the click is ignored. The loading dialog opens before the
            // request is made and is dismissed in onEmailTestCallback.
            if(mIsCanSendEmailTest) {
                if(getContext() == null) {
                    return;
                }

                mLoadingDialog = new LoadingDialog(getContext(), true);
                mLoadingDialog.show();
                mLoadingDialog.setLoadingText(Utility.getResString(R.string.email_setting_page_set_email_test));
                mPresenter.sendEmailTest();
                // Cleared after the request call, so a second click cannot start another send
                // until the callback sets the flag again.
                mIsCanSendEmailTest = false;
            }
        }
    }
}
