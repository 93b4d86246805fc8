/*
 * Builds the app's local settings list and ties each row to a stored preference. findViews binds
 * the rows and fills them through initViews; setListener then attaches click handlers that flip a
 * row's selected state and write the same value to GlobalApplication, a shared file or the
 * key-value store. Both run in onActivityCreated, in that order. Password rows open the set,
 * delete or modify fragments, and refreshLocalPasswordViews re-reads the password state whenever
 * the fragment is shown again. The static scrollVal keeps the scroll offset across instances, and
 * closing is reported through SettingCloseListener.
 */
package com.android.bc.sysconfig.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.bc.BaseActivity;
import com.android.bc.PlayerModeSettingsActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.privacy.ContractAgreeManager;
import com.android.bc.component.privacy.UserExperienceDialog;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.passwordmanager.LocalPasswordManager;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;
import com.bc.library.base.Global;
import com.bralerex.event.BCEvent;

public class SettingsFragment extends BCFragment {
    private static final String TAG = "SettingsFragment";

    /**
     * Static so the offset outlives this instance and a new SettingsFragment can restore it. A
     * value of 0 means start at the top.
     */
    private static int scrollVal = 0;
    private ScrollView scrollView;

    private SettingsItemLayout mAutoLiveLayout;
    private SettingsItemLayout mNightLayout;
    private SettingsItemLayout mSettingsPlayerModeItem;
    private SettingsItemLayout mLocalPasswordLayout;
    private SettingsItemLayout mAutoAddDeviceLayout;
    private SettingsItemLayout mHwDecodeLayout;
    private SettingsItemLayout mStretchVideoLayout;
    private SettingsItemLayout mStorageItemLayout;
    private View mAutoAddDeviceDividerLine;
    private SettingsItemLayout mLocalPasswordModifyLayout;
    private View mLocalPasswordModifyLayoutTopLine;

    private ImageView mLeftButton;
    private ViewGroup mNavigationLayout;
    private TextView mTitle;
    private SettingsItemLayout mPushSoundItem;
    private SettingsItemLayout mAgreeImprove;
    private View mTvImprove;

    /**
     * Receives the close request from onBackPressed. The fragment does not remove itself.
     */
    private SettingCloseListener mSettingCloseListener;
    /**
     * Set by a user back press so onDetach skips saving the scroll offset.
     */
    private boolean quitByUser;

    public void setSettingCloseListener(SettingCloseListener listener) {
        mSettingCloseListener = listener;
    }

    public SettingsFragment() {
    }

    @Override
    public String getModuleName() {
        return "LocalSettings";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_settings_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the password state when the fragment is shown again, so a password set, changed
        // or removed on a sub-screen is reflected in the rows.
        if (!hidden) {
            refreshLocalPasswordViews();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Marks the exit as user-driven and forgets the offset so the next opening starts at the
        // top. With no listener set, nothing closes, but the press is still reported as handled.
        quitByUser = true;
        scrollVal = 0;
        if (mSettingCloseListener != null) {
            mSettingCloseListener.onSettingClose();
        }
        return true;
    }

    @Override
    public void onDetach() {
        // Only an exit not caused by back keeps the offset. For example, if the list is scrolled
        // to 400 and the fragment is detached for another reason, scrollVal becomes 400 and the
        // next setScroll scrolls there.
        if (scrollView != null && !quitByUser) {
            scrollVal = scrollView.getScrollY();
        }
        super.onDetach();
    }

    /**
     * All row lookups must finish before initViews at the end, which reads every field. The
     * navigation bar is found before its button and title, because those are looked up inside it.
     */
    private void findViews() {

        // push items
        setPushItem();

        mAutoLiveLayout = getView().findViewById(R.id.settings_auto_live_set);
        setUpNightItems();

        mSettingsPlayerModeItem = getView().findViewById(R.id.settings_player_mode);
        mSettingsPlayerModeItem.setText(com.mcu.bralerex.R.string.sidebar_settings_page_default_player);
        mSettingsPlayerModeItem.setRedDotVisible(GlobalApplication.getInstance().getPlayerModeRedDotIsShow());

        mLocalPasswordLayout = getView().findViewById(R.id.settings_local_password_set);
        mLocalPasswordModifyLayout = getView().findViewById(R.id.settings_local_password_modify);
        mLocalPasswordModifyLayoutTopLine = getView().findViewById(R.id.settings_local_password_modify_line);
        mAutoAddDeviceLayout = getView().findViewById(R.id.settings_auto_add_set);
        mAutoAddDeviceDividerLine = getView().findViewById(R.id.settings_auto_add_set_divider);
        mHwDecodeLayout = getView().findViewById(R.id.settings_hw_decode_set);
        mStretchVideoLayout = getView().findViewById(R.id.settings_stretch_video_set);
        mStorageItemLayout = getView().findViewById(R.id.storage_item);
        setImprovementViews();
        mNavigationLayout = getView().findViewById(R.id.settings_navigation_bar);

        mLeftButton = mNavigationLayout.findViewById(R.id.base_left_button);
        mTitle = mNavigationLayout.findViewById(R.id.base_navigationbar_title);
        mLeftButton.setVisibility(View.VISIBLE);

        initViews();
    }

    private void setUpNightItems() {
        mNightLayout = getView().findViewById(R.id.settings_night_mode);
        // The row starts from Utility.getIsNightMode, which the night click handler later inverts.
        boolean isNightMode = Utility.getIsNightMode();
        mNightLayout.setSelected(isNightMode);
        mNightLayout.setText(com.mcu.bralerex.R.string.sidebar_settings_page_dark_mode_btn);
    }

    private void setPushItem(){
        mPushSoundItem = getView().findViewById(R.id.message_sound_item);
        mPushSoundItem.setText(com.mcu.bralerex.R.string.sidebar_settings_page_notification_sound);
        mPushSoundItem.setEndText(com.mcu.bralerex.R.string.jump_system_settings);
    }

    private void setImprovementViews() {
        mAgreeImprove = getView().findViewById(R.id.agree_improvement_item);
        mTvImprove = getView().findViewById(R.id.tv_improve);
        boolean isBralerexClient = AppClient.getIsBralerexClient();
        // Outside the Bralerex client, both views are only made INVISIBLE, keeping their space,
        // and get no text or listeners.
        mAgreeImprove.setVisibility(isBralerexClient ? View.VISIBLE : View.INVISIBLE);
        mTvImprove.setVisibility(isBralerexClient ? View.VISIBLE : View.INVISIBLE);
        if (isBralerexClient) {
            mAgreeImprove.setText(com.mcu.bralerex.R.string.sidebar_settings_page_join_user_experience_label);
            mAgreeImprove.setSubtitle(Utility.getResString(com.mcu.bralerex.R.string.sidebar_settings_page_join_user_experience_description));
            // Consent defaults to false when nothing has been stored.
            boolean isSelected = (Boolean) Utility.getShareFileData(GlobalApplication.getInstance()
                    .getApplicationContext(), "SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT", false);
            mAgreeImprove.setSelected(isSelected);
            // sync state to BCEvent.
            BCEvent.INSTANCE.openEvent(isSelected);
            mAgreeImprove.setOnClickListener(v -> {
                // Turning consent on goes through UserExperienceDialog. Only onClickAgree stores
                // true, records the latest experience edition and starts events; disagree just
                // closes the dialog and leaves the row off.
                if (!mAgreeImprove.isSelected()) {
                    if (getContext() == null) {
                        return;
                    }
                    UserExperienceDialog dialog = new UserExperienceDialog(getContext(), false);
                    dialog.setOnClickListener(new UserExperienceDialog.OnClickListener() {
                        @Override
                        public void onClickAgree() {
                            mAgreeImprove.setSelected(true);
                            Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                                    "SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT", true);
                            Global.INSTANCE.getKv().putString("app_user_experience_program", ContractAgreeManager.INSTANCE.getLatestExperienceEdition());
                            BCEvent.INSTANCE.openEvent(true);
                            dialog.dismiss();
                        }

                        @Override
                        public void onClickDisagree() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Turning consent off needs no dialog: the flag, the stored edition string and
                    // BCEvent are all cleared at once.
                    mAgreeImprove.setSelected(false);
                    Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                            "SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT", false);
                    Global.INSTANCE.getKv().putString("app_user_experience_program", "");
                    BCEvent.INSTANCE.openEvent(false);
                }
            });
            mTvImprove.setOnClickListener(v -> {
                // getActivity can be null once the fragment is detached, so the link is opened
                // only while attached. The activity is cast to BaseActivity for
                // gotoWebViewActivity.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.gotoWebViewActivity(
                            Utility.getResString(com.mcu.bralerex.R.string.bralerex_sidebar_page_user_experience_link),
                            Utility.getResString(com.mcu.bralerex.R.string.common_privacy_user_experience));
                }
            });
        }
    }

    /**
     * Fills row texts and toggle states from GlobalApplication. It reads fields set by findViews,
     * so it must not run before that.
     */
    public void initViews(){

        mTitle.setText(com.mcu.bralerex.R.string.common_view_settings);

        // In the CN client, the auto-add row and its divider are hidden, though setListener still
        // attaches its click handler.
        if (AppClient.getIsBralerexCNClient()) {
            mAutoAddDeviceDividerLine.setVisibility(View.GONE);
            mAutoAddDeviceLayout.setVisibility(View.GONE);
        }

        mAutoLiveLayout.setText(com.mcu.bralerex.R.string.sidebar_settings_page_live_when_app_start_title);
        mAutoLiveLayout.setSubtitle(com.mcu.bralerex.R.string.sidebar_settings_page_live_when_app_start);

        mLocalPasswordLayout.setText(com.mcu.bralerex.R.string.sidebar_settings_page_app_password);
        mLocalPasswordModifyLayout.setText(com.mcu.bralerex.R.string.common_changePassword);
        mAutoAddDeviceLayout.setText(com.mcu.bralerex.R.string.help_config_page_add_devices_item_label);
        mAutoAddDeviceLayout.setSubtitle(com.mcu.bralerex.R.string.sidebar_settings_page_auto_add_devices_with_lan);
        mHwDecodeLayout.setText(com.mcu.bralerex.R.string.sidebar_settings_page_hardware_deconding);
        mHwDecodeLayout.setSubtitle(com.mcu.bralerex.R.string.sidebar_settings_page_hardware_deconding_description);
        mStretchVideoLayout.setText(com.mcu.bralerex.R.string.sidebar_settings_page_multi_view_stretch_display);
        mStretchVideoLayout.setSubtitle(com.mcu.bralerex.R.string.sidebar_settings_page_multi_view_stretch_display_description);
        mStorageItemLayout.setText(com.mcu.bralerex.R.string.help_config_storage_page_title);

        mAutoLiveLayout.setSelected(GlobalApplication.getInstance().getAutoLiveSet());
        mAutoAddDeviceLayout.setSelected(GlobalApplication.getInstance().getIsDevicesAutoAdd());
        mHwDecodeLayout.setSelected(GlobalApplication.getInstance().getIsHardwareDecodeOpen());
        // The stretch row is the inverse of the original-ratio setting: stretch on means original
        // ratio off.
        mStretchVideoLayout.setSelected(!GlobalApplication.getInstance().getIsOriginalRatioDisplay());

        refreshLocalPasswordViews();
        setScroll();
    }

    private void setScroll(){
        // scroll view
        scrollView = getView().findViewById(R.id.scroll);

        // Posted so the scroll runs after layout, when the content has a height to scroll within.
        // An offset of 0 needs no scroll.
        if (scrollView != null && scrollVal != 0) {
            scrollView.post(() -> scrollView.scrollTo(0, scrollVal));
        }
    }

    /**
     * Returns true when no value has been stored under this key.
     */
    private boolean getIsNoticeMobileLive(){
        return (Boolean) Utility.getShareFileData(getContext(),
                "SHARE_FILE_KEY_IS_REMIND_MOBILE_NETWORK", true);
    }

    private void setIsNoticeMobileLive(boolean state){
        Utility.setShareFileData(getContext(),
                "SHARE_FILE_KEY_IS_REMIND_MOBILE_NETWORK", state);
    }

    private void setListener() {
        // Auto-live and auto-add branch on the value in GlobalApplication, while night mode,
        // hardware decoding and stretch branch on the row's selected state. Those three rows
        // therefore rely on initViews and setUpNightItems having seeded the state correctly.
        mAutoLiveLayout.setOnClickListener(v -> {
            if (GlobalApplication.getInstance().getAutoLiveSet()) {
                mAutoLiveLayout.setSelected(false);
                GlobalApplication.getInstance().setAutoLiveSet(false);
            } else {
                mAutoLiveLayout.setSelected(true);
                GlobalApplication.getInstance().setAutoLiveSet(true);
            }
        });
        mLocalPasswordLayout.setOnClickListener(v -> {
            // isFastClick drops rapid repeat taps so one tap opens only one sub-fragment.
            if (Utility.isFastClick()) return;

            // With a password set, the row leads to removing it; otherwise it leads to creating
            // one.
            if (GlobalApplication.getInstance().getLocalPasswordManager().getIsSetPassword()) {
                goToSubFragment(new LocalPasswordDeleteFragment());
            } else {
                goToSubFragment(new LocalPasswordSetFragment());
            }
        });
        mPushSoundItem.setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
            // Opens the system settings page for this app's notification channel with id push.wav.
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "push.wav");
            startActivity(intent);
        });
        // This row is visible only while a password is set, as refreshLocalPasswordViews controls.
        mLocalPasswordModifyLayout.setOnClickListener(v -> goToSubFragment(new LocalPasswordModifyFragment()));
        mAutoAddDeviceLayout.setOnClickListener(v -> {
            if (GlobalApplication.getInstance().getIsDevicesAutoAdd()) {
                mAutoAddDeviceLayout.setSelected(false);
                GlobalApplication.getInstance().setIsDevicesAutoAdd(false);
            } else {
                mAutoAddDeviceLayout.setSelected(true);
                GlobalApplication.getInstance().setIsDevicesAutoAdd(true);
            }
        });
        mNightLayout.setOnClickListener(v->{
           boolean isCleaned = mNightLayout.isSelected();
           mNightLayout.setSelected(!isCleaned);
           // The new mode goes both to GlobalApplication and to the key-value store under
           // KEY_DEFAULT_NIGHT_MODE.
           GlobalApplication.getInstance().setNightMode(!isCleaned);
            Global.INSTANCE.getKv().putBoolean("KEY_DEFAULT_NIGHT_MODE", !isCleaned);
        });
        mSettingsPlayerModeItem.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PlayerModeSettingsActivity.class);
            // The red-dot flags are cleared before the activity starts, and the dot is then hidden
            // directly on the row.
            GlobalApplication.getInstance().setPlayerModeRedDot(false);
            GlobalApplication.getInstance().setPlayerModeHasShown(true);
            startActivity(intent);
            mSettingsPlayerModeItem.setRedDotVisible(false);
        });
        mHwDecodeLayout.setOnClickListener(v -> {
            if (mHwDecodeLayout.isSelected()) {
                mHwDecodeLayout.setSelected(false);
                GlobalApplication.getInstance().setIsHardwareDecodeOpen(false);
            } else {
                mHwDecodeLayout.setSelected(true);
                GlobalApplication.getInstance().setIsHardwareDecodeOpen(true);
            }
        });
        mStretchVideoLayout.setOnClickListener(v -> {
            if (mStretchVideoLayout.isSelected()) {
                mStretchVideoLayout.setSelected(false);
                // Inverse mapping again: turning stretch off stores original ratio as true.
                GlobalApplication.getInstance().setIsOriginalRatioDisplay(true);
            } else {
                mStretchVideoLayout.setSelected(true);
                GlobalApplication.getInstance().setIsOriginalRatioDisplay(false);
            }
        });
        mStorageItemLayout.setOnClickListener(v -> goToSubFragment(new StorageFragment()));

        // The left button shares the back-press path, so both clear the offset and notify the
        // listener.
        mLeftButton.setOnClickListener(v -> onBackPressed());
    }

    private void refreshLocalPasswordViews() {
        LocalPasswordManager localPasswordManager = GlobalApplication.getInstance().getLocalPasswordManager();
        // One getIsSetPassword result drives three views. For example, with a password set, the
        // row is selected and the modify row and its top line show; without one, both are GONE.
        mLocalPasswordLayout.setSelected(localPasswordManager.getIsSetPassword());
        mLocalPasswordModifyLayout.setVisibility(localPasswordManager.getIsSetPassword() ? View.VISIBLE : View.GONE);
        mLocalPasswordModifyLayoutTopLine.setVisibility(localPasswordManager.getIsSetPassword() ? View.VISIBLE : View.GONE);
    }

    /**
     * Implemented by whoever hosts the fragment, to close it when back is pressed or the left
     * button is tapped.
     */
    public interface SettingCloseListener {
        void onSettingClose();
    }

}
