/*
 * Shows one on/off main switch for a single NVR feature (record, push, email, FTP or buzzer), with
 * an optional settings entry and a per-channel list below it. onViewCreated finds the views and
 * wires the listeners. It then builds the presenter that matches the boolean flag set in the
 * fragment arguments, and asks that presenter to load. mPresenter is assigned only through
 * setPresenter, so each presenter constructor is handed this and must call back before getData
 * runs. Results come back through showLoadResult, refreshMainSwitch and refreshChannelState, and
 * the isSelect flags chosen at creation steer every later branch.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.email.RemoteEmailHomeFragment;
import com.android.bc.remoteConfig.ftp.FTPSettingFragment;
import com.android.bc.remoteConfig.ftp.NvrForBatteryFtpSettingFragment;
import com.android.bc.remoteConfig.push.PushHomeFragment;
import com.android.bc.remoteConfig.record.MDRecordingSelFragment;
import com.android.bc.remoteConfig.record.NvrRecordHomeFragment;
import com.android.bc.remoteConfig.schedule.v1.ftp.FTPScheduleFragment;
import com.android.bc.remoteConfig.schedule.v1.record.RecordScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;

/**
 * NVR main switch fragment
 */
public class NvrMainSwitchFragment extends BCFragment implements MainSwitchContract.View {
    private static final String TAG = "NvrMainSwitchFragment";

    /**
     * Argument keys read by createPresenter in the order record, push, email, FTP, buzzer; the
     * first one set to true wins, so only one feature is shown even if a caller sets several.
     */
    public static final String RECORD_MAIN_SWITCH = "RECORD_MAIN_SWITCH";
    public static final String PUSH_MAIN_SWITCH = "PUSH_MAIN_SWITCH";
    public static final String EMAIL_MAIN_SWITCH = "EMAIL_MAIN_SWITCH";
    public static final String FTP_MAIN_SWITCH = "FTP_MAIN_SWITCH";
    public static final String BUZZER_MAIN_SWITCH = "BUZZER_MAIN_SWITCH";

    private BCNavigationBar navigationBar;
    private NestedScrollView scrollView;
    private TextView descriptionText;
    private CardItemSwitchView mainSwitchItem;
    private CardItemView settingItem;
    private TextView channelTitle;
    private RecyclerView recyclerView;
    private LoadDataView loadDataView;

    /**
     * Set only by setPresenter, which the presenter built in createPresenter calls back with
     * itself.
     */
    private MainSwitchContract.Presenter mPresenter;

    /**
     * At most one of these becomes true, in createPresenter; they pick the title, description,
     * settings target and schedule type for the whole page.
     */
    private boolean isSelectRecord = false;
    private boolean isSelectPush = false;
    private boolean isSelectEmail = false;
    private boolean isSelectFtp = false;
    private boolean isSelectBuzzer = false;

    /**
     * Replaced on every successful load; refreshChannelState relies on a load having already
     * created it.
     */
    private NvrChannelSwitchAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nvr_main_switch_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the listeners need the views found by initView, and getData needs the
        // presenter that createPresenter registers.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        createPresenter();
        getData();
    }

    @Override
    public boolean onBackPressed() {
        // Leaves this page first, then returns whatever the base implementation reports.
        backToLastFragment();
        return super.onBackPressed();
    }


    /**
     * Init view
     *
     * @param view the parent view of all the view components in this fragment
     */
    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        descriptionText = view.findViewById(R.id.description_text);
        scrollView = view.findViewById(R.id.scroll_view);
        mainSwitchItem = view.findViewById(R.id.main_switch_item);
        settingItem = view.findViewById(R.id.main_switch_setting_item);
        channelTitle = view.findViewById(R.id.channel_title);
        recyclerView = view.findViewById(R.id.channel_recycler_view);
        loadDataView = view.findViewById(R.id.load_data_view);

        // Set item decoration
        RecyclerView.ItemDecoration itemDecoration =
                new BCItemDecor((int) Utility.dip2px(10), 1, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        // Set layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Init listener
     */
    private void initListener() {
        // The bar's back arrow takes the same path as the system back key.
        navigationBar.setLeftClickListener(v -> onBackPressed());

        // Requests the opposite of the switch's current selected state. Turning FTP on while the
        // presenter wants the FTPS tip shows a confirm dialog instead. Push first needs
        // notification permission, and if the check fails this click sends nothing.
        mainSwitchItem.setOnClickListener(v -> {
            // Show FTP open tips
            if (!mainSwitchItem.isSelected() && isSelectFtp && mPresenter.isShowFtpsDialog()) {
                showFtpDialog();
            } else {
                if (isSelectPush) {
                    if (NotificationUtil.checkPermissionAndGuideUser(getContext(), this)) {
                        // Make sure Google Play services are available
                        GlobalApplication.getInstance().makeGooglePlayServicesAvailable(getActivity());
                        // Set push data to camera
                        setMainSwitchData(!mainSwitchItem.isSelected());
                    }
                } else {
                    // Set main switch data
                    setMainSwitchData(!mainSwitchItem.isSelected());
                }
            }
        });

        // Opens the detail page for the selected feature; buzzer has no branch here, so for buzzer
        // a tap opens nothing.
        settingItem.setOnClickListener(v -> {
            Bundle bundle = getArguments();
            // Without arguments createPresenter set no flag either, so logging and returning loses
            // nothing.
            if (bundle == null) {
                BCLog.e(TAG, "click setting item: get arguments error");
                return;
            }

            if (isSelectRecord) {
                // Go to common record home fragment
                goToSubFragment(new NvrRecordHomeFragment());
            } else if (isSelectPush) {
                // Go to push home fragment
                goToSubFragment(new PushHomeFragment());
            } else if (isSelectEmail) {
                // Go to remote email home fragment
                goToSubFragment(new RemoteEmailHomeFragment());
            } else if (isSelectFtp) {
                // Go to ftp setting fragment
                Device device = getEditDevice();
                // Devices whose stored ability info marks battery support get the separate FTP
                // page; a null edit device falls back to the regular one.
                if (device != null && device.getDBAbilityInfo().getIsSupportBatteryDevice()) {
                    goToSubFragment(new NvrForBatteryFtpSettingFragment());
                } else {
                    goToSubFragment(new FTPSettingFragment());
                }
            }
        });

        // Retry repeats the full load, hiding the content and restarting the spinner.
        loadDataView.setRetryListener(v -> getData());
    }

    /**
     * Create the presenter
     */
    private void createPresenter() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            BCLog.e(TAG, "createPresenter: get arguments error");
            return;
        }

        // The navigation bar title and the switch label use the same string in each branch.
        if (bundle.getBoolean(RECORD_MAIN_SWITCH)) {
            // Record function
            isSelectRecord = true;
            navigationBar.setTitle(com.mcu.bralerex.R.string.common_record);
            mainSwitchItem.setCardLefeName(Utility.getResString(com.mcu.bralerex.R.string.common_record));
            new RecordMainSwitchPresenter(this);
        } else if (bundle.getBoolean(PUSH_MAIN_SWITCH)) {
            // Push function
            isSelectPush = true;
            navigationBar.setTitle(com.mcu.bralerex.R.string.remote_config_page_ipc_push_label);
            mainSwitchItem.setCardLefeName(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_ipc_push_label));
            new PushMainSwitchPresenter(this, -1);
        } else if (bundle.getBoolean(EMAIL_MAIN_SWITCH)) {
            // Email function
            isSelectEmail = true;
            navigationBar.setTitle(com.mcu.bralerex.R.string.remote_config_page_notification_section_email_item_label);
            mainSwitchItem.setCardLefeName(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_email_item_label));
            new EmailMainSwitchPresenter(this);
        } else if (bundle.getBoolean(FTP_MAIN_SWITCH)) {
            // FTP function
            isSelectFtp = true;
            navigationBar.setTitle(com.mcu.bralerex.R.string.common_FTP);
            mainSwitchItem.setCardLefeName(Utility.getResString(com.mcu.bralerex.R.string.common_FTP));
            new FtpMainSwitchPresenter(this);
        } else if (bundle.getBoolean(BUZZER_MAIN_SWITCH)) {
            // Buzzer sets no settings page in the click handler, so only the switch and the
            // channel list matter for it.
            isSelectBuzzer = true;
            navigationBar.setTitle(com.mcu.bralerex.R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label);
            mainSwitchItem.setCardLefeName(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label));
            new BuzzerMainSwitchPresenter(this);
        }
    }

    /**
     * Get data
     */
    private void getData() {
        // showLoadResult undoes this on success; on failure the content stays hidden behind the
        // failed state and its retry.
        scrollView.setVisibility(View.GONE);
        loadDataView.startLoadingNow();
        mPresenter.getData();
    }

    /**
     * Set the main switch data to the camera
     *
     * @param isOn {@link Boolean}<br> the main switch data
     */
    private void setMainSwitchData(boolean isOn) {
        // The spinner on the switch stops in refreshMainSwitch, but only when the presenter still
        // shows the main switch.
        mainSwitchItem.startLoading();
        mPresenter.setMainSwitchData(isOn);
    }

    /**
     * Refresh main switch item state
     */
    @Override
    public void refreshMainSwitch() {
        // Three cases. Switch hidden: only the settings item is decided, and the channel title and
        // list keep their previous visibility. Switch on: settings, title and list each follow the
        // presenter. Switch off: all three are hidden.
        if (mPresenter.isShowMainSwitch()) {
            // Show main switch item
            mainSwitchItem.stopLoading();
            mainSwitchItem.setVisibility(View.VISIBLE);
            if (mPresenter.isMainSwitchOn()) {
                // Main switch is on state
                mainSwitchItem.setSelected(true);
                settingItem.setVisibility(mPresenter.isShowSetting() ? View.VISIBLE : View.GONE);
                // Show channel title and channel recycler view
                channelTitle.setVisibility(mPresenter.isShowChannelList() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(mPresenter.isShowChannelList() ? View.VISIBLE : View.GONE);
            } else {
                // Main switch is off state
                mainSwitchItem.setSelected(false);
                settingItem.setVisibility(View.GONE);
                channelTitle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Hidden main switch item
            mainSwitchItem.setVisibility(View.GONE);
            // Show setting view
            settingItem.setVisibility(mPresenter.isShowSetting() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Refresh recycler view
     *
     * @param dataList {@link ArrayList}<{@link ChannelSwitchDataBean}><br>
     *                                      the data list of the state data of all the channels
     */
    private void refreshRecyclerView(ArrayList<ChannelSwitchDataBean> dataList) {
        // A fresh adapter and listener are built on each load; the positions passed to the
        // callbacks go to the presenter, which maps them to channels.
        adapter = new NvrChannelSwitchAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        adapter.setClickItemListener(new NvrChannelSwitchHolder.OnClickChannelItemListener() {
            @Override
            public void clickSwitchButton(int position, boolean isChecked) {
                // Set channel switch data
                mPresenter.setChannelData(position, isChecked);
            }

            @Override
            public void clickScheduleLayout(int position) {
                // An xmlVer of 0 opens a V1 page where one exists (record, FTP). Any other value
                // opens the shared ScheduleFragment with a type code: push 0, email 1, record 2,
                // FTP 3, buzzer 5. For example, FTP with xmlVer 2 gives ScheduleFragment type 3.
                // Push, email or buzzer with xmlVer 0 opens nothing.
                Channel channel = mPresenter.getSelectChannel(position);
                if (channel == null) {
                    BCLog.e(TAG, "clickScheduleLayout: channel is null");
                    return;
                }

                int xmlVer = 0;
                int scheduleType = 0;
                // Set the selected channel as the edit channel
                GlobalAppManager.getInstance().setEditChannel(channel);
                if (isSelectRecord) {
                    // Go to record schedule edit view
                    xmlVer = channel.getChannelBean().getRecordTask().getXmlVer();
                    if (xmlVer == 0) {
                        // V1 schedule
                        goToSubFragment(new RecordScheduleFragment());
                    }
                    // Only used when xmlVer is not 0; with 0 the V1 record page has already been
                    // opened above.
                    scheduleType = 2;
                } else if (isSelectPush) {
                    xmlVer = channel.getChannelBean().getPushTask().getXmlVer();
                    scheduleType = 0;
                } else if (isSelectEmail) {
                    xmlVer = channel.getChannelBean().getEmailTask().getXmlVer();
                    scheduleType = 1;
                } else if (isSelectFtp) {
                    xmlVer = channel.getChannelBean().getFtpTask().getXmlVer();
                    scheduleType = 3;
                    if (xmlVer == 0) {
                        // V1 schedule
                        goToSubFragment(new FTPScheduleFragment());
                    }
                } else if (isSelectBuzzer) {
                    xmlVer = channel.getChannelBean().getBuzzerTask().getXmlVer();
                    scheduleType = 5;
                }

                // Shared by all features; it runs after the branch so that only the version check
                // decides between the V1 and V2 pages.
                if (xmlVer != 0) {
                    // V2 schedule
                    ScheduleFragment scheduleFragment = ScheduleFragment.newInstance(Utility.getResString(com.mcu.bralerex.R.string.common_view_schedule),
                            scheduleType,
                            channel.getChannelId());
                    goToSubFragment(scheduleFragment);
                }
            }

            @Override
            public void clickTriggerRecordLayout(int position) {
                // Same lookup and null guard as the schedule click, then the channel is stored
                // globally before the motion-recording page opens.
                Channel channel = mPresenter.getSelectChannel(position);
                if (channel == null) {
                    BCLog.e(TAG, "clickTriggerRecordLayout: channel is null");
                    return;
                }

                // Set the selected channel as the edit channel
                GlobalAppManager.getInstance().setEditChannel(channel);
                goToSubFragment(new MDRecordingSelFragment(), -1);
            }
        });
    }

    /**
     * Refresh the description text state
     */
    private void refreshDescriptionText() {
        // FTP hides the description, and the other features each show their own text; with no flag
        // set the view is left as the layout defined it.
        Bundle bundle = getArguments();
        if (bundle == null) {
            BCLog.e(TAG, "refreshDescriptionText: get arguments error");
            return;
        }

        if (isSelectRecord) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(com.mcu.bralerex.R.string.remote_config_record_describe_with_hdd);
        } else if (isSelectPush) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(com.mcu.bralerex.R.string.push_page_describe);
        } else if (isSelectEmail) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(com.mcu.bralerex.R.string.remote_config_email_describe);
        } else if (isSelectFtp) {
            descriptionText.setVisibility(View.GONE);
        } else if (isSelectBuzzer) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(com.mcu.bralerex.R.string.remote_config_buzzer_describe);
        }
    }

    @Override
    public void showLoadResult(boolean isSuccess, ArrayList<ChannelSwitchDataBean> dataList) {
        // Success order: reveal the content, then refresh the description, the switch and the
        // list. Building the list here creates the adapter that refreshChannelState later needs.
        if (isSuccess) {
            loadDataView.stopLoading();
            loadDataView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            refreshDescriptionText();
            refreshMainSwitch();
            refreshRecyclerView(dataList);
        } else {
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
        }
    }

    @Override
    public void refreshChannelState(int channelIndex) {
        // channelIndex is an adapter position and needs a prior successful load to have set the
        // adapter.
        adapter.notifyItemChanged(channelIndex);
    }

    /**
     * Show ftp open tips
     */
    private void showFtpDialog() {
        // OK turns FTP on directly, without the push permission branch; Cancel forces the switch
        // back to unselected, which it already was when the dialog opened.
        new BCDialogBuilder(getContext())
                .setMessage(com.mcu.bralerex.R.string.common_ftp_open_tips,
                        Utility.getResColor(com.mcu.bralerex.R.color.font_primary), true)
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialog, which) ->
                        setMainSwitchData(true))
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (dialog, which) ->
                        mainSwitchItem.setSelected(false))
                .create()
                .show();
    }

    /**
     * Called back by the presenter built in createPresenter; until then mPresenter is null.
     */
    @Override
    public void setPresenter(MainSwitchContract.Presenter presenter) { mPresenter = presenter; }
}
