/*
 * Shows and edits a device's email alert settings as a recycler list, backed by a presenter that
 * loads and saves the configuration. onViewCreated, and onFragmentVisible once a sub-page has set
 * the reload flag, call getData. getData shows a loading view and asks the presenter for data,
 * which answers through the contract's view callbacks; every success path rebuilds the list
 * through refreshRecyclerView. Row taps reach one listener as string keys and open sub-pages or
 * selection dialogs. Each dialog edits the presenter's temporary email bean in place and hands it
 * to setEmailInfo, whose outcome returns via saveEmailInfoSuccessfully or saveEmailInfoFailed. The
 * navigation bar's right action validates the settings locally before asking the presenter to send
 * a test email.
 */
package com.android.bc.remoteConfig.email;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.ContainerActivity;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.DescriptionClickSpannerItem;
import com.android.bc.bean.otherbean.NormalSelectItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_EMAIL_CFG;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;
import com.android.bc.remoteConfig.schedule.v1.email.EmailScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCGradientButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.component.dialog.RemoteDialog.DialogAdapter.DialogModel;
import com.bc.library.extension.SpannableExtKt;
import com.mcu.bralerex.R;

import java.util.ArrayList;

/**
 * Acts as the view half of RemoteEmailHomeContract. The presenter is created in onCreate and talks
 * back only through the overridden contract methods. UI state lives partly in the recycler rows
 * and partly in a few flags that link one navigation step to the callback that follows it.
 */
public class RemoteEmailHomeFragment extends BCFragment
        implements View.OnClickListener, RemoteEmailHomeContract.view {

    private static final String TAG = "RemoteEmailHomeFragment";
    /**
     * Row and option keys. The item listeners match them with a string switch or equals, so each
     * value must be distinct. A key that no branch handles is ignored by the default case.
     */
    private static final String EMAIL_SWITCH = "EMAIL_SWITCH";
    private static final String EMAIL_SCHEDULE = "EMAIL_SCHEDULE";
    private static final String EMAIL_CONTENT = "EMAIL_CONTENT";
    private static final String EMAIL_INTERVAL = "EMAIL_INTERVAL";
    private static final String EMAIL_NO_CONTENT = "EMAIL_NO_CONTENT";
    private static final String EMAIL_PICTURE_CONTENT = "EMAIL_PICTURE_CONTENT";
    private static final String EMAIL_TEXT_WITH_PICTURE_CONTENT = "EMAIL_TEXT_WITH_PICTURE_CONTENT";
    private static final String EMAIL_TEXT_WITH_VIDEO_CONTENT = "EMAIL_TEXT_WITH_VIDEO_CONTENT";
    /**
     * Option keys used only inside the interval selection dialog. Each one maps to a fixed
     * iMailInterval value in that dialog's listener.
     */
    private static final String EMAIL_INTERVAL_30_SEC = "EMAIL_INTERVAL_30_SEC";
    private static final String EMAIL_INTERVAL_1_MINUTE = "EMAIL_INTERVAL_1_MINUTE";
    private static final String EMAIL_INTERVAL_5_MINUTE = "EMAIL_INTERVAL_5_MINUTE";
    private static final String EMAIL_INTERVAL_10_MINUTE = "EMAIL_INTERVAL_10_MINUTE";
    private static final String EMAIL_INTERVAL_30_MINUTE = "EMAIL_INTERVAL_30_MINUTE";
    private static final String EMAIL_SEND_DELAY = "EMAIL_SEND_DELAY";
    private static final String EMAIL_SEND_DELAY_TIME = "EMAIL_SEND_DELAY_TIME";
    private static final String EMAIL_IMAGE_RESOLUTION = "EMAIL_IMAGE_RESOLUTION";
    private static final String EMAIL_VIDEO_RESOLUTION = "EMAIL_VIDEO_RESOLUTION";
    private static final String EMAIL_GO_SETTING = "EMAIL_GO_SETTING";
    private static final String EMAIL_PICTURE_SETTING = "EMAIL_PICTURE_SETTING";
    private static final String EMAIL_SETTING = "EMAIL_SETTING";
    /**
     * Card that prompts the user to add a sender and recipient. refreshRecyclerView shows it only
     * while the presenter reports no sender/recipient and the switch is open or not shown.
     */
    private View mEmailSenderRecipientCard;
    private RemoteToggleView mEmailToggleView;
    /**
     * Single-flight guard for the test email. sendEmailTest clears it when a request starts, and
     * onEmailTestCallback sets it again, so extra taps while a test is pending do nothing.
     */
    private boolean mIsCanSendEmailTest = true;
    private LoadingDialog mLoadingDialog;
    /**
     * Selection dialogs are rebuilt on every open. The fields are kept only so the option
     * listeners can dismiss the dialog after a choice.
     */
    private BCSelectDialog mSelectEmailIntervalDialog;
    private BCSelectDialog mSelectEmailContentDialog;
    /**
     * Created empty in initView. Its data is replaced with mViewableList on every successful load.
     */
    private BCRemoteRecyclerAdapter mRecyclerViewAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The same list object is given to the adapter in loadDataSuccessfully, then cleared and
     * refilled by refreshRecyclerView, so a notifyDataSetChanged is enough to show new rows. It
     * stays null until the first successful load, and the other refresh paths rely on that load
     * having happened.
     */
    private ArrayList<Viewable> mViewableList;

    private RemoteEmailHomeContract.presenter mPresenter;
    private BCNavigationBar navigationBar;
    private LoadDataView loadDataView;
    private PirNotOpenTipsView pirNotOpenTipsView;
    /**
     * The delay toggle row from the latest refreshRecyclerView. setDelayEnable and
     * saveEmailInfoFailed change it directly and then notify the adapter. It is null until a delay
     * row has been built.
     */
    private ToggleItem delayEnableItem;
    private RemoteDialog mDelayTimeDialog;
    private RemoteDialog mImageDialog;
    private RemoteDialog mVideoDialog;
    private TextView mEmailDescriptionTv;
    private BCGradientButton mEmailDescriptionButton;
    private TextView mHubTip;
    /**
     * Copied from getIsHomeBaseIpc in onCreate. It hides the description button, shows the hub
     * tip, adds the hub "go setting" row, and picks the hub variant of the picture settings page.
     */
    private boolean isDeviceInHomeBase = false;
    /**
     * Set when turning the switch on had to send the user to the address setup page first.
     * openSwitchButton consumes it after the next test email result and then retries turning the
     * switch on.
     */
    private boolean mIsNeedOpenSwitchButton;
    private TextView mGetHelpButton;
    /**
     * Set just before opening pages that can change the email config. onFragmentVisible clears it
     * and refetches once when this screen becomes visible again.
     */
    private boolean mIsNeedReloadData;
    private AlertDialog mEmailTestDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before onCreateView, because initView reads
        // mPresenter.getSelDevice() to pick the navigation title.
        isDeviceInHomeBase = getIsHomeBaseIpc();

        mPresenter =
                new RemoteEmailHomePresenterImpl(
                        getIsHomeBaseIpc(), getIsTargetDeviceSet(), mCmdChannelId);
        // Gives the presenter its view reference. onDestroy asks it to drop its callbacks through
        // removeCallback.
        mPresenter.setView(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The flag is cleared before getData, so another visibility event before the data returns
        // does not start a second load.
        if (mIsNeedReloadData) {
            mIsNeedReloadData = false;
            getData();
        }
    }

    /**
     * Switches to the loading state on the UI thread and sends the request at once. The result
     * comes back through loadDataSuccessfully or loadDataFailed, which replace the loading view
     * with the list or a retry state.
     */
    private void getData() {
        runOnUiThread(
                () -> {
                    mRecyclerView.setVisibility(View.GONE);
                    loadDataView.setVisibility(View.VISIBLE);
                    loadDataView.setLoading(R.string.nothing);
                });
        mPresenter.getEmailData();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View convertView =
                inflater.inflate(com.android.bc.R.layout.remote_config_email_fragment, container, false);
        // initView must run before initListener: the listeners are attached to views and to
        // mRecyclerViewAdapter, and initView is where both are looked up or created.
        initView(convertView);
        initListener();
        // Stores false under the shared-preference key that marks whether this screen has been
        // visited.
        Utility.setShareFileData(
                getContext(), "SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT", false);
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load is started here, after onCreateView has bound mRecyclerView and
        // loadDataView, because getData changes their visibility.
        getData();
    }

    /**
     * Opens a new ContainerActivity hosting another instance of this fragment, with
     * KEY_TARGET_DEVICE_SET true; onCreate passes that flag to the presenter through
     * getIsTargetDeviceSet. The reload flag is set so this screen refetches when it is shown
     * again.
     */
    private void jumpToHubEmailHome() {
        mIsNeedReloadData = true;
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("key_fragment", RemoteEmailHomeFragment.class.getName());
        intent.putExtra("KEY_TARGET_DEVICE_SET", true);
        startActivity(intent);
    }

    private void initListener() {
        mEmailToggleView.setOnToggleItemClickListener(
                new RemoteToggleView.OnToggleItemClickListener() {
                    @Override
                    public void onItemClick(View view, boolean isToggleOn) {
                        // Turning the switch on with no sender or recipient, on a device that is
                        // not a hub camera, goes to the address setup page instead. The toggle is
                        // reverted, and mIsNeedOpenSwitchButton is set so the switch is retried
                        // later. Hub cameras skip this check and go straight to the presenter.
                        if (isToggleOn
                                && mPresenter.isSenderAndRecipientNull()
                                && !getIsHomeBaseIpc()) {
                            showEmailSettingFragment();
                            mEmailToggleView.setIsToggleOn(false);
                            return;
                        }
                        // The toggle shows a spinner until setUiAfterSetEmailSwitch clears it and
                        // applies the state the presenter reports.
                        mEmailToggleView.setIsLoading(true);
                        mPresenter.setEmailSwitch(isToggleOn);
                    }
                });
        // Button on the sender/recipient card. It opens the same new-address settings page as the
        // toggle path, but sets only the reload flag, so the switch is not turned on afterwards.
        mEmailDescriptionButton.setOnClickListener(
                v -> {
                    RemoteEmailSettingFragment emailEditFragment = new RemoteEmailSettingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("EMAIL_SETTING_KEY", "EMAIL_NEW_ADDRESS_VALUE");
                    emailEditFragment.setArguments(bundle);
                    mIsNeedReloadData = true;
                    goToSubFragment(emailEditFragment);
                });
        loadDataView.setRetryListener(v -> getData());
        // The help link opens either the in-app help page or a web guide, depending on the
        // AppClient client check. Closing the web view returns through backToLastFragment.
        mGetHelpButton.setOnClickListener(
                v -> {
                    if (!AppClient.getIsBralerexClient()) {
                        goToSubFragment(RemoteEmailHelpFragment.newInstance());
                    } else {
                        BaseWebViewFragment fragment = new BaseWebViewFragment();
                        String url = "https://support.vendor.example/hc/en-us/articles/18322083921433";
                        fragment.loadWebViewWithURL(url);
                        fragment.setWebViewTitle(Utility.getResString(R.string.common_guide));
                        fragment.setWebViewCloseListener(() -> backToLastFragment());
                        goToSubFragment(fragment);
                    }
                });

        // One listener serves every row built in refreshRecyclerView and dispatches on the row
        // key. isChecked is used only for the delay toggle, and the bundle is not read. The hub
        // sender and recipient rows use an empty key, so they fall through to default.
        mRecyclerViewAdapter.setOnItemEventListener(
                new OnItemEventListener() {

                    @Override
                    public void onItemEvent(String key, boolean isChecked, Bundle bundle) {
                        switch (key) {
                            case EMAIL_SCHEDULE: {
                                // Newer firmware schedules open the shared ScheduleFragment with a
                                // view-schedule title and argument 1. Older ones open the
                                // email-specific schedule page.
                                if (mPresenter.getIsNewScheduleVersion()) {
                                    goToSubFragment(
                                            ScheduleFragment.newInstance(
                                                    Utility.getResString(
                                                            R.string.common_view_schedule),
                                                    1));
                                } else {
                                    goToSubFragment(new EmailScheduleFragment());
                                }
                                break;
                            }
                            case EMAIL_INTERVAL: {
                                showEmailIntervalDialog();
                                break;
                            }
                            case EMAIL_CONTENT: {
                                showEmailContentDialog();
                                break;
                            }
                            case EMAIL_IMAGE_RESOLUTION: {
                                showImageResolutionDialog();
                                break;
                            }
                            case EMAIL_VIDEO_RESOLUTION: {
                                showVideoResolutionDialog();
                                break;
                            }
                            case EMAIL_SEND_DELAY: {
                                setDelayEnable(isChecked);
                                break;
                            }
                            case EMAIL_SEND_DELAY_TIME: {
                                showDelayTimeDialog();
                                break;
                            }
                            case EMAIL_PICTURE_SETTING: {
                                // Hub cameras get their own picture settings page. The return ends
                                // the handler just as the break would.
                                if (isDeviceInHomeBase) {
                                    goToSubFragment(new HubIpcEmailPictureSettingFragment());
                                    return;
                                }
                                goToSubFragment(new EmailPictureSettingFragment());
                                break;
                            }
                            case EMAIL_SETTING: {
                                // Only this settings branch, and EMAIL_GO_SETTING through
                                // jumpToHubEmailHome, set the reload flag, so only those sub-pages
                                // cause a refetch on return.
                                mIsNeedReloadData = true;
                                EmailSettingCompleteFragment fragment =
                                        new EmailSettingCompleteFragment();
                                goToSubFragment(fragment);
                                break;
                            }
                            case EMAIL_GO_SETTING: {
                                jumpToHubEmailHome();
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
        // The right text is set to "Test" by adjustEmailTestButtonVisible only when a test can
        // make sense. sendEmailTest still checks every field itself.
        navigationBar.setRightClickListener(
                view1 -> {
                    sendEmailTest();
                });
    }

    /**
     * Lists five fixed interval choices. Each one is pre-checked by comparing the bean's raw
     * iMailInterval, counted in 10-second units: for example, a stored 30 gives 30 × 10 = 300 s,
     * so "5 minute" is checked. A stored value other than 3, 6, 30, 60 or 180 leaves no option
     * checked.
     */
    private void showEmailIntervalDialog() {
        ArrayList<Viewable> list = new ArrayList<>();
        String time_minute = Utility.getResString(R.string.common_time_minute);
        String time_seconds = Utility.getResString(R.string.common_time_second);
        NormalSelectItem data30Second =
                new NormalSelectItem(
                        EMAIL_INTERVAL_30_SEC,
                        30 + " " + time_seconds,
                        "",
                        3 == ((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iMailInterval);
        list.add(data30Second);
        NormalSelectItem mailInterval1min =
                new NormalSelectItem(
                        EMAIL_INTERVAL_1_MINUTE,
                        1 + " " + time_minute,
                        "",
                        6 == ((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iMailInterval);
        list.add(mailInterval1min);
        NormalSelectItem mailInterval5min =
                new NormalSelectItem(
                        EMAIL_INTERVAL_5_MINUTE,
                        5 + " " + time_minute,
                        "",
                        30 == ((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iMailInterval);
        list.add(mailInterval5min);
        NormalSelectItem mailInterval10min =
                new NormalSelectItem(
                        EMAIL_INTERVAL_10_MINUTE,
                        10 + " " + time_minute,
                        "",
                        60 == ((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iMailInterval);
        list.add(mailInterval10min);
        NormalSelectItem mailInterval30min =
                new NormalSelectItem(
                        EMAIL_INTERVAL_30_MINUTE,
                        30 + " " + time_minute,
                        "",
                        180 == ((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iMailInterval);
        list.add(mailInterval30min);
        // The choice is written into the presenter's temporary bean in place, and the whole bean
        // is saved. The dialog closes at once without waiting for the save; the list is refreshed
        // later by saveEmailInfoSuccessfully.
        OnItemEventListener onItemEventListenerFORCAM =
                new OnItemEventListener() {

                    @Override
                    public void onItemEvent(String key, boolean isChecked, Bundle bundle) {
                        BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempBean();
                        // iMailInterval counts in steps of 10 seconds
                        if (key.equals(EMAIL_INTERVAL_30_SEC)) {
                            ((BC_EMAIL_CFG) bean.origin).iMailInterval = 3;
                        } else if (key.equals(EMAIL_INTERVAL_1_MINUTE)) {
                            ((BC_EMAIL_CFG) bean.origin).iMailInterval = 6;
                        } else if (key.equals(EMAIL_INTERVAL_5_MINUTE)) {
                            ((BC_EMAIL_CFG) bean.origin).iMailInterval = 30;
                        } else if (key.equals(EMAIL_INTERVAL_10_MINUTE)) {
                            ((BC_EMAIL_CFG) bean.origin).iMailInterval = 60;
                        } else if (key.equals(EMAIL_INTERVAL_30_MINUTE)) {
                            ((BC_EMAIL_CFG) bean.origin).iMailInterval = 180;
                        }
                        // An unknown key changes nothing but still triggers a save of the current
                        // bean.
                        mPresenter.setEmailInfo(bean);
                        if (mSelectEmailIntervalDialog != null
                                && mSelectEmailIntervalDialog.isShowing()) {
                            mSelectEmailIntervalDialog.dismiss();
                        }
                    }
                };
        mSelectEmailIntervalDialog =
                new BCSelectDialog.Builder(getContext())
                        .setRecyclerViewLayoutManager(
                                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
                        .setTitle(Utility.getResString(R.string.email_interval_page_title))
                        .setRecyclerViewAdapter(list)
                        .setRecyclerViewAdapterEventListener(onItemEventListenerFORCAM)
                        .create();
        mSelectEmailIntervalDialog.show();
    }

    /**
     * Maps iAttachment and iWithText to the selected option: 0 is no attachment; 1 is picture only
     * if iWithText is 0 and the bean supports text type, otherwise text with picture; 2 is text
     * with video. The picture-only row is listed only with text-type support, and the video row
     * only with video support.
     */
    private void showEmailContentDialog() {
        ArrayList<Viewable> list = new ArrayList<>();
        BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempBean();
        boolean selected = ((BC_EMAIL_CFG) bean.origin).iAttachment == 0;
        boolean selectedWithPicture = false;
        boolean selectedPicture = false;
        // Example: iAttachment 1 with iWithText 1 checks "text with picture". On a device without
        // text-type support, any iAttachment 1 checks "text with picture", because the
        // picture-only row is not listed.
        if (1 == ((BC_EMAIL_CFG) bean.origin).iAttachment) {
            if (((BC_EMAIL_CFG) bean.origin).iWithText == 0 && bean.bSupportTextType()) {
                selectedPicture = true;
            } else {
                selectedWithPicture = true;
            }
        }
        // A stored 2 on a device without video support leaves no visible option checked, because
        // the video row is not added.
        boolean selectedWithVideo = 2 == ((BC_EMAIL_CFG) bean.origin).iAttachment;
        NormalSelectItem noContent =
                new NormalSelectItem(
                        EMAIL_NO_CONTENT,
                        Utility.getResString(R.string.email_attach_page_no_attach_item),
                        "",
                        selected);
        list.add(noContent);
        if (bean.bSupportTextType()) {
            NormalSelectItem emailPictureContent =
                    new NormalSelectItem(
                            EMAIL_PICTURE_CONTENT,
                            Utility.getResString(R.string.email_attach_page_attach_picture_item),
                            "",
                            selectedPicture);
            list.add(emailPictureContent);
        }
        NormalSelectItem emailTextWithPictureContent =
                new NormalSelectItem(
                        EMAIL_TEXT_WITH_PICTURE_CONTENT,
                        Utility.getResString(
                                R.string.email_attach_page_attach_picture_and_text_item),
                        "",
                        selectedWithPicture);
        list.add(emailTextWithPictureContent);
        if (bean.bSupportVideo()) {
            NormalSelectItem textWithVideoContent =
                    new NormalSelectItem(
                            EMAIL_TEXT_WITH_VIDEO_CONTENT,
                            Utility.getResString(R.string.email_attach_page_attach_video_item),
                            "",
                            selectedWithVideo);
            list.add(textWithVideoContent);
        }
        OnItemEventListener onItemEventListenerFORCAM =
                (key, isChecked, bundle) -> {
                    BC_EMAIL_CFG_BEAN bean1 = mPresenter.getEmailTempBean();
                    // withText is 1 only when the device supports text type. Without that support
                    // every choice stores iWithText 0, so "no attachment" and "text with picture"
                    // differ only in iAttachment.
                    int withText = bean1.bSupportTextType() ? 1 : 0;
                    switch (key) {
                        case EMAIL_NO_CONTENT:
                            ((BC_EMAIL_CFG) bean1.origin).iAttachment = 0;
                            ((BC_EMAIL_CFG) bean1.origin).iWithText = withText;
                            break;
                        case EMAIL_PICTURE_CONTENT:
                            ((BC_EMAIL_CFG) bean1.origin).iAttachment = 1;
                            ((BC_EMAIL_CFG) bean1.origin).iWithText = 0;
                            break;
                        case EMAIL_TEXT_WITH_PICTURE_CONTENT:
                            ((BC_EMAIL_CFG) bean1.origin).iAttachment = 1;
                            ((BC_EMAIL_CFG) bean1.origin).iWithText = withText;
                            break;
                        case EMAIL_TEXT_WITH_VIDEO_CONTENT:
                            ((BC_EMAIL_CFG) bean1.origin).iAttachment = 2;
                            ((BC_EMAIL_CFG) bean1.origin).iWithText = withText;
                            break;
                        default:
                            break;
                    }
                    // Saves even when the user taps the option that was already selected.
                    mPresenter.setEmailInfo(bean1);
                    if (mSelectEmailContentDialog != null
                            && mSelectEmailContentDialog.isShowing()) {
                        mSelectEmailContentDialog.dismiss();
                    }
                };
        mSelectEmailContentDialog =
                new BCSelectDialog.Builder(getContext())
                        .setRecyclerViewLayoutManager(
                                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
                        .setTitle(
                                Utility.getResString(R.string.email_settings_page_email_content))
                        .setRecyclerViewAdapter(list)
                        .setRecyclerViewAdapterEventListener(onItemEventListenerFORCAM)
                        .create();
        mSelectEmailContentDialog.show();
    }

    /**
     * Binds the views and sets the static parts of the screen. The list content is filled later by
     * refreshRecyclerView once data arrives.
     */
    private void initView(View convertView) {
        mEmailDescriptionButton =
                convertView.findViewById(com.android.bc.R.id.remote_config_email_sender_recipient_tips_card_button);
        mEmailSenderRecipientCard =
                convertView.findViewById(com.android.bc.R.id.remote_config_email_sender_recipient_tips_card);
        mHubTip = convertView.findViewById(com.android.bc.R.id.tvHubTip);
        mEmailDescriptionTv =
                convertView.findViewById(com.android.bc.R.id.remote_config_email_toggle_description_tv);
        mEmailToggleView = convertView.findViewById(com.android.bc.R.id.remote_config_email_toggle_button);
        pirNotOpenTipsView = convertView.findViewById(com.android.bc.R.id.pir_not_open_tips_view);
        navigationBar = convertView.findViewById(com.android.bc.R.id.remote_config_email_navigatebar);
        loadDataView = convertView.findViewById(com.android.bc.R.id.email_load_data_view);
        mRecyclerView = convertView.findViewById(com.android.bc.R.id.remote_email_home_recycler_view);
        mGetHelpButton = convertView.findViewById(com.android.bc.R.id.not_get_email_help_tv);

        // NVR devices get the generic settings title; other devices get the email item label.
        navigationBar.setTitle(
                mPresenter.getSelDevice().getIsNVRDevice()
                        ? R.string.common_view_settings
                        : R.string.remote_config_page_notification_section_email_item_label);
        navigationBar.setLeftClickListener(view -> onBackPressed());
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // INVISIBLE rather than GONE, so the card's layout keeps the button's space on hub
        // cameras.
        if (isDeviceInHomeBase) {
            mEmailDescriptionButton.setVisibility(View.INVISIBLE);
        }

        // The hub tip is the formatted message followed by a "go setting" suffix. The clickable
        // span covers exactly that suffix: if content is 40 characters and the hint is 10,
        // characters 40 to 50 are clickable.
        String content =
                String.format(
                        Utility.getResString(R.string.device_settings_email_set_tip),
                        Utility.getResString(R.string.common_homebase_name));
        String contentHint = Utility.getResString(R.string.common_go_setting);
        mHubTip.setText(content + contentHint);
        SpannableExtKt.clickSpan(
                mHubTip,
                content.length(),
                content.length() + contentHint.length(),
                R.color.b_6,
                () -> {
                    jumpToHubEmailHome();
                    // clickSpan takes a Kotlin function, so the Java lambda has to return null for
                    // the Unit result.
                    return null;
                });
    }

    /**
     * Opens the address setup page in new-address mode and records that the switch should be
     * turned on afterwards. See openSwitchButton.
     */
    private void showEmailSettingFragment() {
        RemoteEmailSettingFragment emailEditFragment = new RemoteEmailSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL_SETTING_KEY", "EMAIL_NEW_ADDRESS_VALUE");
        emailEditFragment.setArguments(bundle);
        mIsNeedOpenSwitchButton = true;
        goToSubFragment(emailEditFragment);
    }

    /**
     * Posts the failed state to the UI thread. The retry listener set in initListener calls
     * getData again.
     */
    private void loadFailed() {
        runOnUiThread(
                () -> {
                    loadDataView.setLoadFailedState(R.string.common_load_failed);
                });
    }

    @Override
    public String getModuleName() {
        // The module name is returned with its trailing spaces.
        return "RemoteConfig    ";
    }

    @Override
    public void onClick(View v) {}

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to drop its callbacks and closes any pending test-email loading
        // dialog, since this fragment is being destroyed.
        mPresenter.removeCallback();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void loadDataFailed() {
        loadFailed();
    }

    @Override
    public void loadDataSuccessfully(
            boolean showEmailContent,
            boolean showEmailSwitch,
            boolean isEmailSwitchOpen,
            boolean isShowEmailSchedule,
            String emailContentString,
            boolean isShowEmailInterval,
            String intervalString,
            Boolean isNvrDevice) {
        // Swaps in a new empty row list before refreshRecyclerView fills it, so the adapter and
        // mViewableList share one object from here on.
        BCLog.d(TAG, "loadDataSuccessfully isEmailSwitchOpen: " + isEmailSwitchOpen);
        loadDataView.loadSuccess();
        loadDataView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewableList = new ArrayList<>();
        mRecyclerViewAdapter.setData(mViewableList);
        // The PIR tip is updated here only when the presenter offers a PIR toggle and email is on.
        // In that case it gets the RF alarm enable state for this channel; otherwise the tip view
        // keeps whatever state it had.
        if (mPresenter.getIsShowPIRToggle() && isEmailSwitchOpen) {
            pirNotOpenTipsView.setVisibleByState(
                    mPresenter
                            .getSelDevice()
                            .getCommonBean()
                            .getRFAlarmConfig(mCmdChannelId)
                            .getIsEnable());
            pirNotOpenTipsView.setMessage(
                    Utility.getResString(R.string.remote_config_no_alerts_when_pir_off));
        }
        adjustEmailTestButtonVisible();
        refreshRecyclerView(
                showEmailContent,
                showEmailSwitch,
                isEmailSwitchOpen,
                isShowEmailSchedule,
                emailContentString,
                isShowEmailInterval,
                intervalString,
                isNvrDevice);
    }

    @Override
    public void setUiAfterSetEmailSwitch(boolean isSwitchOn, boolean isSuccess) {
        mEmailToggleView.setIsLoading(false);
        BCLog.d(TAG, "mEmailToggleView setUiAfterSetEmailSwitch set toggle: " + isSwitchOn);

        mEmailToggleView.setIsToggleOn(isSwitchOn);
        if (isSuccess) {
            adjustEmailTestButtonVisible();
            boolean showEmailContent = mPresenter.isShowEmailContent();
            boolean showEmailSwitch = mPresenter.getIsShowEmailSwitch();
            boolean isShowEmailSchedule = mPresenter.getIsShowEmailSchedule();
            // Rebuilds from the presenter's current state instead of the values given at load
            // time, passing the new switch state through.
            String temp = mPresenter.getEmailContentString(mPresenter.getEmailTempBean());
            refreshRecyclerView(
                    showEmailContent,
                    showEmailSwitch,
                    isSwitchOn,
                    isShowEmailSchedule,
                    temp,
                    mPresenter.isShowEmailInterval(),
                    mPresenter.getEmailTempBean().getIntervalString(),
                    mPresenter.getSelDevice().getIsNVRDevice());
            // Without a PIR toggle, or with email off, the tip is given true instead of the alarm
            // state. Otherwise it gets the same channel alarm state as in loadDataSuccessfully.
            if (!mPresenter.getIsShowPIRToggle() || !isSwitchOn) {
                pirNotOpenTipsView.setVisibleByState(true);
            } else {
                pirNotOpenTipsView.setVisibleByState(
                        mPresenter
                                .getSelDevice()
                                .getCommonBean()
                                .getRFAlarmConfig(mCmdChannelId)
                                .getIsEnable());
                pirNotOpenTipsView.setMessage(
                        Utility.getResString(R.string.remote_config_no_alerts_when_pir_off));
            }
        } else {
            BCLog.d(TAG, "setUiAfterSetEmailSwitch: fail");
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        }
    }

    /**
     * The right "Test" action is offered only when a sender and recipient exist and the email
     * switch is open; in any other case the right text is turned off.
     */
    private void adjustEmailTestButtonVisible() {
        if (mPresenter.isSenderAndRecipientNull()
                || !mPresenter.getIsEmailSwitchOpen()) {
            navigationBar.showRightTextOnly(false);
        } else {
            navigationBar.setRightText(Utility.getResString(R.string.common_test));
        }
    }

    @Override
    public void saveEmailInfoFailed() {
        navigationBar.stopProgress();
        if (delayEnableItem != null && mPresenter.getEmailTempBean() != null) {
            delayEnableItem.setProcessing(false);
            delayEnableItem.setIsToggled(mPresenter.getEmailTempBean().getDelayEnable() == 1);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
        Log.d(TAG, "saveEmailInfoFailed: fail");
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void saveEmailInfoSuccessfully() {
        navigationBar.stopProgress();
        if (mPresenter.getEmailTempBean() == null) {
            return;
        }
        boolean showEmailContent = mPresenter.isShowEmailContent();
        boolean showEmailSwitch = mPresenter.getIsShowEmailSwitch();
        boolean isEmailSwitchOpen = mPresenter.getIsEmailSwitchOpen();
        boolean isShowEmailSchedule = mPresenter.getIsShowEmailSchedule();
        String temp = mPresenter.getEmailContentString(mPresenter.getEmailTempBean());
        refreshRecyclerView(
                showEmailContent,
                showEmailSwitch,
                isEmailSwitchOpen,
                isShowEmailSchedule,
                temp,
                mPresenter.isShowEmailInterval(),
                mPresenter.getEmailTempBean().getIntervalString(),
                mPresenter.getSelDevice().getIsNVRDevice());
    }

    @Override
    public void onEmailTestCallback(boolean isSuccess, int result) {
        Log.d(TAG, "onEmailTestCallback isSuccess:" + isSuccess + " result:" + result);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // Re-enables the test button here, together with showing the result.
        mIsCanSendEmailTest = true;
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        String message;
        StringBuilder title = new StringBuilder();
        if (isSuccess) {
            message = Utility.getResString(R.string.email_settings_page_send_email_tip);
        } else {
            // Failure titles take the form "<code> <Error>"; for example, 482 gives "482 Error"
            // with the address-or-password message. Codes 480 to 485 each have their own message.
            title.append(result)
                    .append(" ")
                    .append(Utility.getResString(R.string.common_Error));
            switch (result) {
                case 480:
                    {
                        message =
                                Utility.getResString(R.string.remote_config_email_unknow_error_tip);
                        break;
                    }
                case 481:
                    {
                        message =
                                Utility.getResString(
                                        R.string.remote_config_email_smtp_incorrent_tip);
                        break;
                    }
                case 482:
                    {
                        message =
                                Utility.getResString(
                                        R.string.remote_config_email_address_or_password_error_tip);
                        break;
                    }
                case 483:
                    {
                        message =
                                Utility.getResString(R.string.remote_config_email_network_error_tip);
                        break;
                    }
                case 484:
                    {
                        message =
                                Utility.getResString(
                                        R.string.remote_config_email_not_allowed_email_tip);
                        break;
                    }
                case 485:
                    {
                        message =
                                Utility.getResString(
                                        R.string.remote_config_email_device_memory_error_tip);
                        break;
                    }
                default:
                    {
                        // Any other code is shown with 400 in the title and the unknown-error
                        // message; for example, result 499 shows "400 Error".
                        title = new StringBuilder();
                        title.append(400)
                                .append(" ")
                                .append(Utility.getResString(R.string.common_Error));
                        message =
                                Utility.getResString(R.string.remote_config_email_unknow_error_tip);
                    }
            }
            // Only failures get a title; a successful test shows just the message.
            builder.setTitle(title);
        }
        // LinkMovementMethod makes any links in the message text tappable.
        mEmailTestDialog =
                builder.setMessage(message)
                        .setMovementMethod(LinkMovementMethod.getInstance())
                        .setPositiveButton(R.string.common_dialog_ok_button, null)
                        .create();
        // The result stays on screen until the user taps OK.
        mEmailTestDialog.setCanceledOnTouchOutside(false);
        mEmailTestDialog.show();
        // Runs after both success and failure. If the toggle was deferred while the user added
        // addresses, this is where the switch is finally turned on.
        openSwitchButton();
    }

    /**
     * Consumes the one-shot flag before calling the presenter, so a repeat callback does not send
     * a second switch request. The spinner is cleared by setUiAfterSetEmailSwitch.
     */
    private void openSwitchButton() {
        if (mIsNeedOpenSwitchButton) {
            mIsNeedOpenSwitchButton = false;
            mEmailToggleView.setIsLoading(true);
            mPresenter.setEmailSwitch(true);
        }
    }

    /**
     * Rebuilds the header and the row list. NVR devices hide the schedule row and the switch
     * whatever the caller passed. With no sender or recipient, either the setup card is shown and
     * the method returns before building rows, or, when the switch is shown but off, the card and
     * list are both hidden. Otherwise rows are added in display order, and adaptBottomLine is
     * called before each row that continues the same group.
     */
    public void refreshRecyclerView(
            boolean showEmailContent,
            boolean showEmailSwitch,
            boolean isEmailSwitchOpen,
            boolean isShowEmailSchedule,
            String emailContentString,
            boolean isShowEmailInterval,
            String intervalString,
            boolean isNvrDevice) {
        mViewableList.clear();
        mGetHelpButton.setVisibility(View.GONE);
        // These overrides change only the local copies used below. The presenter's own values are
        // not changed.
        if (isNvrDevice) {
            isShowEmailSchedule = false;
            showEmailSwitch = false;
        }
        boolean isShowAuth2Tip;
        if (showEmailSwitch) {
            mEmailDescriptionTv.setVisibility(View.VISIBLE);
            mEmailToggleView.setVisibility(View.VISIBLE);
            // Newer NVRs use the string-based setData, which adds an action description under the
            // label.
            if (mPresenter.isNewNvr()) {
                mEmailToggleView.setData(
                        Utility.getResString(
                                R.string.remote_config_page_notification_section_email_item_label),
                        isEmailSwitchOpen,
                        true,
                        Utility.getResString(
                                R.string.remote_config_page_nvr_action_toggle));
            } else {
                mEmailToggleView.setData(
                        R.string.remote_config_page_notification_section_email_item_label,
                        isEmailSwitchOpen,
                        true);
            }
        } else {
            mEmailDescriptionTv.setVisibility(View.GONE);
            mEmailToggleView.setVisibility(View.GONE);
        }
        // Header cases: if addresses exist, the card and hub tip are hidden and rows are built.
        // With no addresses and the switch shown but off, both are hidden and the else at the end
        // hides the list. With no addresses in any other case, the card is shown and the method
        // returns.
        if (!mPresenter.isSenderAndRecipientNull()) {
            mEmailSenderRecipientCard.setVisibility(View.GONE);
            mHubTip.setVisibility(View.GONE);
        } else {
            if (showEmailSwitch && !isEmailSwitchOpen) {
                mEmailSenderRecipientCard.setVisibility(View.GONE);
                mHubTip.setVisibility(View.GONE);
            } else {
                mEmailSenderRecipientCard.setVisibility(View.VISIBLE);
                // The cast assumes the card's parent is a LinearLayout. Hub cameras get a smaller
                // top margin, with the hub tip shown beside the card.
                if (isDeviceInHomeBase) {
                    ((LinearLayout.LayoutParams) mEmailSenderRecipientCard.getLayoutParams())
                            .topMargin = getResources().getDimensionPixelOffset(com.bc.library.R.dimen.dp_4);
                    mHubTip.setVisibility(View.VISIBLE);
                } else {
                    mHubTip.setVisibility(View.GONE);
                }
                return;
            }
        }

        if (!mPresenter.isSenderAndRecipientNull()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            BlankItem blankItem;
            // Rows are built only when the switch is hidden or on. With the switch shown but off,
            // the list stays visible but empty and the help link stays hidden.
            if (!showEmailSwitch || isEmailSwitchOpen) {
                mGetHelpButton.setVisibility(View.VISIBLE);
                // The schedule row starts its own group after a blank spacer. It carries an AI
                // hint when the presenter reports AI support.
                if (isShowEmailSchedule) {
                    blankItem = new BlankItem();
                    mViewableList.add(blankItem);

                    adaptBottomLine(mViewableList);
                    RemoteSubItem email_channel =
                            new RemoteSubItem(
                                    true,
                                    EMAIL_SCHEDULE,
                                    Utility.getResString(R.string.common_view_schedule),
                                    "",
                                    false,
                                    mPresenter.isSupportAi()
                                            ? Utility.getResString(
                                                    R.string.remote_config_page_schedule_lable_tip)
                                            : "");
                    mViewableList.add(email_channel);
                }
                // The delay state from the bean decides the delay rows. -1 adds none. 0 adds the
                // toggle off. 1 adds the toggle on plus a time row, for example "60 secs".
                int temp = mPresenter.getEmailTempBean().getDelayEnable();
                if (temp != -1) {
                    blankItem = new BlankItem();
                    mViewableList.add(blankItem);
                    ToggleItem delayEnable =
                            new ToggleItem(
                                    EMAIL_SEND_DELAY,
                                    Utility.getResString(R.string.email_delay_title),
                                    temp == 1,
                                    temp == 0);
                    // Kept so setDelayEnable and saveEmailInfoFailed can change this exact row
                    // object later.
                    delayEnableItem = delayEnable;
                    mViewableList.add(delayEnable);
                    if (temp == 1) {
                        String delayTime =
                                mPresenter.getEmailTempBean().getDelayTime()
                                        + " "
                                        + Utility.getResString(R.string.common_multiSecs);
                        RemoteSubItem delayTimeItem =
                                new RemoteSubItem(
                                        true,
                                        EMAIL_SEND_DELAY_TIME,
                                        Utility.getResString(
                                                R.string.push_and_email_delay_time_title),
                                        delayTime);
                        mViewableList.add(delayTimeItem);
                    }
                }
                // A spacer opens the settings group. Hub cameras get the clickable "go setting"
                // row; other devices get the email settings row.
                blankItem = new BlankItem();
                mViewableList.add(blankItem);
                adaptBottomLine(mViewableList);
                if (isDeviceInHomeBase) {
                    String content =
                            String.format(
                                    Utility.getResString(R.string.device_settings_email_set_tip),
                                    Utility.getResString(R.string.common_homebase_name));
                    String contentHint = Utility.getResString(R.string.common_go_setting);
                    DescriptionClickSpannerItem descriptionClickSpannerItem =
                            new DescriptionClickSpannerItem(
                                    EMAIL_GO_SETTING,
                                    content + contentHint,
                                    content.length(),
                                    content.length() + contentHint.length());
                    mViewableList.add(descriptionClickSpannerItem);
                }
                // The sender account decides, through isShowAuth2Tip, which RemoteSubItem
                // constructor builds the settings row.
                if (!isDeviceInHomeBase) {
                    String account = mPresenter.getEmailTempBean().getSender().byAccount();
                    isShowAuth2Tip = mPresenter.getEmailTempBean().isShowAuth2Tip(account);
                    RemoteSubItem subItem;
                    if (isShowAuth2Tip) {
                        subItem =
                                new RemoteSubItem(
                                        true, false,
                                        EMAIL_SETTING,
                                        Utility.getResString(
                                                R.string
                                                        .remote_config_page_notification_section_email_settings_item_label),
                                        "");
                    } else {
                        subItem =
                                new RemoteSubItem(
                                        false,
                                        EMAIL_SETTING,
                                        Utility.getResString(
                                                R.string
                                                        .remote_config_page_notification_section_email_settings_item_label),
                                        "",
                                        0);
                    }
                    mViewableList.add(subItem);
                }

                // The content row appears only when the device offers more than one attachment
                // type, since with one type there is nothing to choose.
                if (showEmailContent
                        && mPresenter.getEmailTempBean().getAttachmentTypeCount() > 1) {
                    adaptBottomLine(mViewableList);
                    RemoteSubItem email_content =
                            new RemoteSubItem(
                                    true,
                                    EMAIL_CONTENT,
                                    Utility.getResString(R.string.email_settings_page_email_content),
                                    emailContentString);
                    mViewableList.add(email_content);
                }
                // The picture resolution row needs picture attachments (iAttachment 1) and device
                // support. The video check below is the matching case for iAttachment 2.
                if (((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iAttachment
                        == 1) { // attachCapturedPictures
                    if (mPresenter.getEmailTempBean().isSupportImageResolution()) {
                        adaptBottomLine(mViewableList);
                        String imageResolution =
                                mPresenter.getImageResolutionString(
                                        mPresenter.getEmailTempBean());
                        RemoteSubItem imageResolutionItem =
                                new RemoteSubItem(
                                        true,
                                        EMAIL_IMAGE_RESOLUTION,
                                        Utility.getResString(
                                                R.string.setting_mail_context_picture_resolution),
                                        imageResolution);
                        mViewableList.add(imageResolutionItem);
                    }
                }
                if (((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iAttachment
                        == 2) { // attachCapturedVideo
                    if (mPresenter.getEmailTempBean().isSupportVideoResolution()) {
                        adaptBottomLine(mViewableList);
                        String videoResolution =
                                mPresenter.getVideoResolutionString(
                                        mPresenter.getEmailTempBean());
                        RemoteSubItem videoResolutionItem =
                                new RemoteSubItem(
                                        true,
                                        EMAIL_VIDEO_RESOLUTION,
                                        Utility.getResString(
                                                R.string.setting_mail_context_video_resolution),
                                        videoResolution);
                        mViewableList.add(videoResolutionItem);
                    }
                }
                // The AI snapshot settings row follows the picture resolution row for picture
                // attachments, when the presenter reports support. Tapping it opens a page chosen
                // by isDeviceInHomeBase.
                if (((BC_EMAIL_CFG) mPresenter.getEmailTempBean().origin).iAttachment
                        == 1) { // attachCapturedPictures
                    if (mPresenter.isSupportAISnapConfig()) {
                        RemoteSubItem email_picture_setting =
                                new RemoteSubItem(
                                        true,
                                        EMAIL_PICTURE_SETTING,
                                        Utility.getResString(R.string.email_image_setting),
                                        "");
                        mViewableList.add(email_picture_setting);
                    }
                }
                // On NVRs the interval row starts its own group after a spacer; on other devices
                // it joins the previous group. NVRs that report battery-device support also get a
                // description row whose learn-more link opens a web page.
                if (isShowEmailInterval) {
                    if (isNvrDevice) {
                        blankItem = new BlankItem();
                        mViewableList.add(blankItem);
                    } else {
                        adaptBottomLine(mViewableList);
                    }
                    RemoteSubItem mailInterval =
                            new RemoteSubItem(
                                    true,
                                    EMAIL_INTERVAL,
                                    Utility.getResString(R.string.email_interval_page_title),
                                    intervalString);
                    mViewableList.add(mailInterval);
                    if (isNvrDevice
                            && mPresenter
                                    .getSelDevice()
                                    .getDBAbilityInfo()
                                    .getIsSupportBatteryDevice()) {
                        EmailIntervalDescriptionItem item = new EmailIntervalDescriptionItem();
                        mViewableList.add(item);
                        item.setClickLearnMoreListener(
                                () -> {
                                    BaseWebViewFragment fragment =
                                            new BaseWebViewFragment();
                                    goToSubFragment(fragment);
                                    fragment.setWebViewTitle(
                                            Utility.getResString(
                                                    R.string.email_interval_page_title));
                                    String url =
                                            "https://support.vendor.example/hc/en-us/articles/32448262227481-Push-Email-and-FTP-Fixed-Interval-with-Battery-powered-Camera-and-NVR-Home-Hub/?utm_source=app&utm_medium=mobile";
                                    fragment.loadWebViewWithURL(url);
                                });
                    }
                }
                // Hub cameras also list the saved sender and recipients as rows. Their keys are
                // empty, so the item listener ignores taps on them.
                if (getIsHomeBaseIpc()) {
                    BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempSettingsBean();
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getSender().byAccount())) {
                            RemoteSubItem testSubItem_sender =
                                    new RemoteSubItem(
                                            true,
                                            "",
                                            getString(R.string.remote_config_sender_email_title),
                                            bean.getSender().byAccount(),
                                            true);
                            mViewableList.add(testSubItem_sender);
                        }
                        ArrayList<String> list = new ArrayList<>();
                        // Reads the three receiver slots and keeps each non-empty address once, in
                        // slot order. Labels are numbered only when more than one address remains.
                        // For example, slots a, empty, a give one "Recipient" row; slots a, b, a
                        // give "Recipient1" and "Recipient2".
                        for (int i = 0; i <= 2; i++) {
                            String account = bean.getReceiver(i).byAddress();
                            if (!TextUtils.isEmpty(account)) {
                                if (!list.contains(account)) {
                                    list.add(account);
                                }
                            }
                        }
                        for (int i = 0; i < list.size(); i++) {
                            String key;
                            if (list.size() == 1) {
                                key = "";
                            } else {
                                key = "" + (i + 1);
                            }
                            RemoteSubItem subItem =
                                    new RemoteSubItem(
                                            true,
                                            "",
                                            getString(R.string.remote_config_email_recipient_title)
                                                    + key,
                                            list.get(i),
                                            true);
                            mViewableList.add(subItem);
                        }
                    }
                    adaptBottomLine(mViewableList);
                }
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // Reached on every path except the early return, so the adapter sees the cleared and
        // refilled list.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Calls setBottomLineFill(false) on the current last row when it is a RemoteSubItem or
     * ToggleItem, before another row is appended to the same group. An empty list or any other
     * last row, such as a BlankItem, is left unchanged.
     */
    private void adaptBottomLine(ArrayList<Viewable> list) {
        if (list.size() == 0) {
            return;
        }
        if (list.get(list.size() - 1) instanceof RemoteSubItem) {
            RemoteSubItem remoteSubItem1 = (RemoteSubItem) list.get(list.size() - 1);
            remoteSubItem1.setBottomLineFill(false);
        } else if (list.get(list.size() - 1) instanceof ToggleItem) {
            ToggleItem toggleItem = (ToggleItem) list.get(list.size() - 1);
            toggleItem.setBottomLineFill(false);
        }
    }

    /**
     * Checks the settings bean in a fixed order before sending: the bean exists, sender account,
     * SMTP server, a non-zero SMTP port, then at least one of the three recipients. At the first
     * gap it shows a "please input" toast naming that field and stops.
     */
    public void sendEmailTest() {
        BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempSettingsBean();
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getSender().byAccount())) {
            String result = Utility.getResString(R.string.email_settings_page_sender_address);
            result =
                    String.format(
                            Utility.getResString(R.string.common_please_input_sth),
                            result);
            BCToast.showToast(getContext(), result);
            return;
        }
        if (TextUtils.isEmpty(bean.bySmtpServer())) {
            String result = Utility.getResString(R.string.remoteConfig_email_SMTPserver);
            result =
                    String.format(
                            Utility.getResString(R.string.common_please_input_sth),
                            result);
            BCToast.showToast(getContext(), result);
            return;
        }
        // A port of 0 counts as not entered.
        if (((BC_EMAIL_CFG) bean.origin).iSmtpPort == 0) {
            String result = Utility.getResString(R.string.remoteConfig_email_SMTPport);
            result =
                    String.format(
                            Utility.getResString(R.string.common_please_input_sth),
                            result);
            BCToast.showToast(getContext(), result);
            return;
        }
        if (TextUtils.isEmpty(bean.getReceiver(0).byAddress())
                && TextUtils.isEmpty(bean.getReceiver(1).byAddress())
                && TextUtils.isEmpty(bean.getReceiver(2).byAddress())) {
            String result = Utility.getResString(R.string.email_settings_page_recipient_label);
            result =
                    String.format(
                            Utility.getResString(R.string.common_please_input_sth),
                            result);
            BCToast.showToast(getContext(), result);
            return;
        }
        // The single-flight guard comes after validation, so missing-field toasts still appear
        // while a test is pending.
        if (!mIsCanSendEmailTest) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // This loading dialog stays open until onEmailTestCallback or onDestroy dismisses it.
        mLoadingDialog = new LoadingDialog(getContext(), true);
        mLoadingDialog.show();
        mLoadingDialog.setLoadingText(
                Utility.getResString(R.string.email_setting_page_set_email_test));
        mPresenter.sendEmailTest();
        // The flag is cleared only after the request is issued. The result is delivered through
        // onEmailTestCallback.
        mIsCanSendEmailTest = false;
    }

    /**
     * Marks the delay row as processing and redraws it first. Turning the delay on asks for
     * confirmation: OK stores 1 and saves, while Cancel reverts the row locally without saving.
     * Turning it off stores 0 and saves at once. The processing state ends when a refresh builds a
     * new row or when saveEmailInfoFailed clears it.
     */
    private void setDelayEnable(boolean isChecked) {
        BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempBean();
        delayEnableItem.setProcessing(true);
        mRecyclerViewAdapter.notifyDataSetChanged();
        if (isChecked) {
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.email_delay_title)
                    .setMessage(R.string.email_delay_open_tip)
                    .setPositiveButton(
                            R.string.common_dialog_ok_button,
                            (DialogInterface.OnClickListener)
                                    (dialog, which) -> {
                                        bean.setDelayEnable(1);
                                        mPresenter.setEmailInfo(bean);
                                    })
                    .setNegativeButton(
                            R.string.common_dialog_cancel_button,
                            (DialogInterface.OnClickListener)
                                    (dialog, which) -> {
                                        delayEnableItem.setIsToggled(false);
                                        delayEnableItem.setProcessing(false);
                                        mRecyclerViewAdapter.notifyDataSetChanged();
                                    })
                    .create()
                    .show();
        } else {
            bean.setDelayEnable(0);
            mPresenter.setEmailInfo(bean);
        }
    }

    /**
     * Offers four fixed delays of 30, 60, 90 and 120 seconds, and checks the one equal to the
     * stored delay; a stored 45 checks none. Each choice writes the bean, saves it, closes the
     * dialog and starts the navigation bar progress that the save callbacks stop.
     */
    private void showDelayTimeDialog() {
        ArrayList<DialogModel> dataList = new ArrayList<>();
        BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempBean();
        int value = bean.getDelayTime();
        DialogModel dialogModel30s =
                new DialogModel(
                        30 + " " + Utility.getResString(R.string.common_multiSecs),
                        "",
                        value == 30,
                        view -> {
                            bean.setDelayTime(30);
                            mPresenter.setEmailInfo(bean);
                            // mDelayTimeDialog is assigned below, before the dialog is shown, so
                            // it is set by the time any option can be tapped.
                            mDelayTimeDialog.dismiss();
                            navigationBar.showProgress();
                        });
        DialogModel dialogModel60s =
                new DialogModel(
                        60 + " " + Utility.getResString(R.string.common_multiSecs),
                        "",
                        value == 60,
                        view -> {
                            bean.setDelayTime(60);
                            mPresenter.setEmailInfo(bean);
                            mDelayTimeDialog.dismiss();
                            navigationBar.showProgress();
                        });
        DialogModel dialogModel90s =
                new DialogModel(
                        90 + " " + Utility.getResString(R.string.common_multiSecs),
                        "",
                        value == 90,
                        view -> {
                            bean.setDelayTime(90);
                            mPresenter.setEmailInfo(bean);
                            mDelayTimeDialog.dismiss();
                            navigationBar.showProgress();
                        });
        DialogModel dialogModel120s =
                new DialogModel(
                        120 + " " + Utility.getResString(R.string.common_multiSecs),
                        "",
                        value == 120,
                        view -> {
                            bean.setDelayTime(120);
                            mPresenter.setEmailInfo(bean);
                            mDelayTimeDialog.dismiss();
                            navigationBar.showProgress();
                        });
        dataList.add(dialogModel30s);
        dataList.add(dialogModel60s);
        dataList.add(dialogModel90s);
        dataList.add(dialogModel120s);
        mDelayTimeDialog =
                new RemoteDialog.Builder(getContext())
                        .setTitle(Utility.getResString(R.string.common_delay))
                        .setRecyclerViewAdapter(dataList)
                        .create();
        mDelayTimeDialog.show();
    }

    /**
     * Lists only the picture streams the bean supports, in the order clear, balanced, fluent. The
     * stored iPicStreamType codes are 0, 2 and 1 in that order, so the list order does not follow
     * the code values. With no supported stream the dialog opens empty.
     */
    private void showImageResolutionDialog() {
        ArrayList<DialogModel> dataList = new ArrayList<>();
        BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempBean();
        // A stored code whose stream is not supported leaves no visible option checked.
        int value = ((BC_EMAIL_CFG) bean.origin).iPicStreamType;
        if (bean.isSupportImageMainStream()) {
            DialogModel dialogModel_clear =
                    new DialogModel(
                            Utility.getResString(R.string.common_clarity_stream_clear),
                            "",
                            value == 0,
                            view -> {
                                ((BC_EMAIL_CFG) bean.origin).iPicStreamType = 0;
                                mPresenter.setEmailInfo(bean);
                                mImageDialog.dismiss();
                                navigationBar.showProgress();
                            });
            dataList.add(dialogModel_clear);
        }
        if (bean.isSupportImageExtendStream()) {
            DialogModel dialogModel_balanced =
                    new DialogModel(
                            Utility.getResString(R.string.common_clarity_stream_balanced),
                            "",
                            value == 2,
                            view -> {
                                ((BC_EMAIL_CFG) bean.origin).iPicStreamType = 2;
                                mPresenter.setEmailInfo(bean);
                                mImageDialog.dismiss();
                                navigationBar.showProgress();
                            });
            dataList.add(dialogModel_balanced);
        }
        if (bean.isSupportImageSubStream()) {
            DialogModel dialogModel_fluent =
                    new DialogModel(
                            Utility.getResString(R.string.common_clarity_stream_fluent),
                            "",
                            value == 1,
                            view -> {
                                ((BC_EMAIL_CFG) bean.origin).iPicStreamType =
                                        1;
                                mPresenter.setEmailInfo(bean);
                                mImageDialog.dismiss();
                                navigationBar.showProgress();
                            });
            dataList.add(dialogModel_fluent);
        }
        mImageDialog =
                new RemoteDialog.Builder(getContext())
                        .setTitle(
                                Utility.getResString(R.string.setting_mail_context_picture_resolution))
                        .setRecyclerViewAdapter(dataList)
                        .create();
        mImageDialog.show();
    }

    /**
     * Same pattern as the picture dialog, applied to iVideoStreamType: clear 0, balanced 2, fluent
     * 1, each listed only when the bean supports it.
     */
    private void showVideoResolutionDialog() {
        ArrayList<DialogModel> dataList = new ArrayList<>();
        BC_EMAIL_CFG_BEAN bean = mPresenter.getEmailTempBean();
        int value = ((BC_EMAIL_CFG) bean.origin).iVideoStreamType;
        if (bean.isSupportVideoMainStream()) {
            DialogModel dialogModel_clear =
                    new DialogModel(
                            Utility.getResString(R.string.common_clarity_stream_clear),
                            "",
                            value == 0,
                            view -> {
                                ((BC_EMAIL_CFG) bean.origin).iVideoStreamType =
                                        0;
                                mPresenter.setEmailInfo(bean);
                                mVideoDialog.dismiss();
                                navigationBar.showProgress();
                            });
            dataList.add(dialogModel_clear);
        }
        if (bean.isSupportVideoExtendStream()) {
            DialogModel dialogModel_balanced =
                    new DialogModel(
                            Utility.getResString(R.string.common_clarity_stream_balanced),
                            "",
                            value == 2,
                            view -> {
                                ((BC_EMAIL_CFG) bean.origin).iVideoStreamType = 2;
                                mPresenter.setEmailInfo(bean);
                                mVideoDialog.dismiss();
                                navigationBar.showProgress();
                            });
            dataList.add(dialogModel_balanced);
        }
        if (bean.isSupportVideoSubStream()) {
            DialogModel dialogModel_fluent =
                    new DialogModel(
                            Utility.getResString(R.string.common_clarity_stream_fluent),
                            "",
                            value == 1,
                            view -> {
                                ((BC_EMAIL_CFG) bean.origin).iVideoStreamType = 1;
                                mPresenter.setEmailInfo(bean);
                                mVideoDialog.dismiss();
                                navigationBar.showProgress();
                            });
            dataList.add(dialogModel_fluent);
        }
        // Each option's lambda reads mVideoDialog when tapped, so the dialog must be assigned here
        // before show.
        mVideoDialog =
                new RemoteDialog.Builder(getContext())
                        .setTitle(Utility.getResString(R.string.setting_mail_context_video_resolution))
                        .setRecyclerViewAdapter(dataList)
                        .create();
        mVideoDialog.show();
    }
}
