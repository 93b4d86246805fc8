/*
 * Shows and edits a device's push-notification settings as rows of a sorted RecyclerView list,
 * with a LightPushHomePresenter fetching and changing state and reporting back through the view
 * callbacks here. initData creates the presenter and starts loading. Either
 * getPushEnableInfoSuccess or getPushOnInfoSuccess then adds the header and toggle rows and builds
 * the interval and schedule rows. The show and hide methods insert or remove those rows by sort
 * index as push is switched on or off. Row taps reach onItemEvent, which asks the presenter to
 * change push state, opens a schedule screen or opens the interval picker.
 */
package com.android.bc.iot.light.settings.pushnotification;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.common.adapter.ItemSortedAdapter;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.component.BCToast;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.component.LoadingDialog;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.NormalSelectItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.global.GlobalApplication;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.schedule.v1.push.PushScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;

public class LightPushHomeFragment extends BaseLoadingFragment implements LightPushHomeContract.View, OnItemEventListener {
    private static final String TAG                        = "PushHomeFragment";
    private static final String TAG_TOGGLE_OPEN_PUSH       = "TAG_TOGGLE_OPEN_PUSH";
    private static final String TAG_SUB_SCHEDULE           = "TAG_SUB_SCHEDULE";
    private static final String TAG_SUB_INTERVAL           = "TAG_SUB_INTERVAL";
    /**
     * Sort indexes that fix row order in the adapter's sorted list (header, toggle, interval
     * header, interval, schedule header, schedule) whatever order rows are added in; the hide
     * methods pass the same indexes to removeItem to drop a row.
     */
    private static final int    INDEX_TITLE_0              = 0;
    private static final int    INDEX_TOGGLE               = 1;
    private static final int    INDEX_NOTIFICATION_DESCRIPTION = 2;
    private static final int    INDEX_TITLE_1              = 3;
    private static final int    INDEX_PUSH_INTERVAL        = 4;
    private static final int    INDEX_TITLE_2              = 5;
    private static final int    INDEX_SCHEDULE             = 6;
    /**
     * Tags for the four choices in the interval picker; its selection listener maps each tag to a
     * number of seconds.
     */
    private static final String PUSH_INTERVAL_20_SEC       = "PUSH_INTERVAL_20_SEC";
    private static final String PUSH_INTERVAL_30_SEC       = "PUSH_INTERVAL_30_SEC";
    private static final String PUSH_INTERVAL_60_SEC       = "PUSH_INTERVAL_60_SEC";
    private static final String PUSH_INTERVAL_120_SEC      = "PUSH_INTERVAL_120_SEC";
    private              LightPushHomePresenter mPresenter;

    /**
     * Built in the info success callbacks and kept so the show and hide methods can add and remove
     * them; they stay null until one of those callbacks has run.
     */
    private RemoteSubItem mIntervalItem;
    private RemoteSubItem mScheduleItem;
    /**
     * Kept in a field so the selection listener can dismiss the picker once a choice is made.
     */
    private BCSelectDialog mSelectEmailIntervalDialog;
    private AlertDialog alterDialog = null;
    private LoadingDialog mLoadingDialog = null;
    private            RecyclerView                            mRecyclerView;
    /**
     * The adapter's own sorted list, fetched in initView.
     */
    private SortedList<SortedItem> list;
    private ItemSortedAdapter       sortedAdapter;
    /**
     * The on/off toggle row; setProcessing changes it only after a success callback has created
     * it.
     */
    private ToggleItem              pushOpenItem;
    private GroupTitleItem          groupTitleItem;
    private TextView pushWithImageText;
    private CardView pushWithImageCard;

    @Override
    public void initView(View view) {
        pushWithImageText=view.findViewById(R.id.push_with_image_text);
        pushWithImageCard=view.findViewById(R.id.push_with_image_card);
        mRecyclerView = view.findViewById(R.id.rcy_push_home);
        // Init recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mNavigationBar.hideRightTextView();
        sortedAdapter = new ItemSortedAdapter();
        list = sortedAdapter.getSortedList();
        sortedAdapter.setOnItemEventListener(this);
        mRecyclerView.setAdapter(sortedAdapter);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // The right text only becomes visible through showRightTextView, so this push test can
        // only start when the device supports it and is not shared.
        mNavigationBar.setRightTextViewListener(v -> mPresenter.getPushTestCallback());
        // Retry repeats the same start sequence as initData after a failed load.
        mLoadDataView.setRetryListener(v -> {
            startLoading();
            mPresenter.getData();
        });
        // The rich-notification card is made visible only in getPushOnInfoSuccess when the device
        // supports it; it opens a help page in a web view, and closing that page returns to this
        // fragment.
        pushWithImageCard.setOnClickListener(v->{
            BaseWebViewFragment fragment = new BaseWebViewFragment();
            goToSubFragment(fragment);
            fragment.setWebViewTitle(Utility.getResString(R.string.common_rich_notification));
            fragment.loadWebViewWithURL("https://support.vendor.example/hc/en-us/articles/10883740871833");
            fragment.setWebViewCloseListener(()->{backToLastFragment();});
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter is created here, so the methods that check for a null mPresenter do
        // nothing before initData has run.
        mPresenter = new LightPushHomePresenter(this);
        startLoading();
        mPresenter.getData();
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.remote_config_page_ipc_push_label);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_push_home_fragment_layout;
    }


    @Override
    public void showAlterDialog(int responseCode) {
        BCDialogBuilder dialogBuilder = new BCDialogBuilder(getContext());
        if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
            switch (responseCode) {
                case 200:
                    alterDialog = dialogBuilder
                            .setMessage(Utility.getResString(R.string.push_test_send_success_tip))
                            .setMovementMethod(LinkMovementMethod.getInstance())
                            .setPositiveButton(R.string.common_dialog_ok_button, null).create();
                    break;
                default:
                    alterDialog = dialogBuilder
                            .setTitle(responseCode + " " + Utility.getResString(R.string
                                    .ftp_upload_settings_page_test_failed))
                            .setMessage(getErrorMessage(responseCode))
                            .setMovementMethod(LinkMovementMethod.getInstance())
                            .setPositiveButton(R.string.common_dialog_ok_button, null).create();
                    break;
            }
            alterDialog.setCanceledOnTouchOutside(false);
            alterDialog.show();
        }
    }

    @Override
    public String getErrorMessage(int responseCode) {
        switch (responseCode) {
            case 9:
                return Utility.getResString(R.string.push_tes_network_failed_description);
            case 10:
                return Utility.getResString(R.string.push_test_connection_timeout_description);
            case 12:
                return Utility.getResString(R.string.push_test_ca_verify_failed_description);
            case 13:
                return Utility.getResString(R.string.push_test_ca_certificate_wrong_description);
            case 22:
                return Utility.getResString(R.string.push_test_push_timeout_description);
            default:
                return Utility.getResString(R.string.push_test_unknown_error_description);
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public String getName() {
        if (mPresenter.getIsIPC()) {
            return null;
        }
        return mPresenter.getChannelName();
    }

    @Override
    public void setProcessing(boolean isProcessing,boolean isOpen) {
        if (pushOpenItem!=null) {
            pushOpenItem.setIsToggled(isOpen);
            pushOpenItem.setProcessing(isProcessing);
            sortedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingDialog() {
        Context context = getContext();
        if (context == null) return;
        mLoadingDialog = new LoadingDialog(context, true);
        mLoadingDialog.setLoadingText(Utility.getResString(R.string.push_test_sending_tip));
        mLoadingDialog.show();
    }


    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showRightTextView() {
        if (mPresenter == null) {
            return;
        }
        if (mPresenter.getIsSupportPushTest()&&!mPresenter.getIsShareDevice()) {
            mNavigationBar.showRightTextView(Utility.getResString(R.string.common_test));
        }
    }

    @Override
    public void hideRightTextView() {
        if (mPresenter == null) {
            return;
        }
        Log.d(TAG, "getIsSupportPushTest: " + mPresenter.getIsSupportPushTest());
        // Uses the same condition as showRightTextView, so it hides the button only in the case
        // where it could have been shown.
        if (mPresenter.getIsSupportPushTest()&&!mPresenter.getIsShareDevice()) {
            mNavigationBar.hideRightTextView();
        }
    }

    @Override
    public void showScheduleView() {
        if (mPresenter == null) {
            return;
        }
        Log.d(TAG, "getIsSupportPushTask: " + mPresenter.getIsSupportPushTask());
        if (mPresenter.getIsSupportPushTask()) {
            if (mPresenter.getIsIPC()){
                sortedAdapter.addItem(new BlankItem().setSortIndex(INDEX_TITLE_2));
            }else {
                sortedAdapter.addItem(new GroupTitleItem(getName()).setSortIndex(INDEX_TITLE_2));
            }
            sortedAdapter.addItem(mScheduleItem);
        } else {
            hideScheduleView();
        }
    }

    @Override
    public void hideScheduleView() {
        if (mPresenter == null) {
            return;
        }
        sortedAdapter.removeItem(mScheduleItem.getSortIndex());
        sortedAdapter.removeItem(INDEX_TITLE_2);
    }

    @Override
    public void hidePushIntervalView() {
        if (mPresenter == null) {
            return;
        }
        sortedAdapter.removeItem(mIntervalItem.getSortIndex());
        sortedAdapter.removeItem(INDEX_TITLE_1);

    }

    @Override
    public void showPushIntervalView() {
        if (mPresenter == null) {
            return;
        }
        Log.d(TAG, "isSupportPushCfg: " + mPresenter.getIsSupportPushCfg());
        if (mPresenter.getIsSupportPushCfg()) {
            if (mPresenter.getIsIPC()){
                sortedAdapter.addItem(new BlankItem().setSortIndex(INDEX_TITLE_1));
            }else {
                sortedAdapter.addItem(new GroupTitleItem(Utility.getResString(R.string.remote_record_page_nvr_items_title))
                        .setSortIndex(INDEX_TITLE_1));
            }
            sortedAdapter.addItem(mIntervalItem);
        } else {
            hidePushIntervalView();
        }
    }

    @Override
    public void showPushIntervalDialog() {
        ArrayList<Viewable> sortedItems = new ArrayList<>();
        String secondUnit = Utility.getResString(R.string.common_time_second);

        BC_PUSH_CONFIG_BEAN config_bean = mPresenter.getPushCfgBean();
        sortedItems.add(new NormalSelectItem(PUSH_INTERVAL_20_SEC, "20 ",
                "", 20 == config_bean.origin.interval));
        sortedItems.add(new NormalSelectItem(PUSH_INTERVAL_30_SEC, "30 ",
                "", 30 == config_bean.origin.interval));
        sortedItems.add(new NormalSelectItem(PUSH_INTERVAL_60_SEC, "60 ",
                "", 60 == config_bean.origin.interval));
        sortedItems.add(new NormalSelectItem(PUSH_INTERVAL_120_SEC, "120 ",
                "", 120 == config_bean.origin.interval));
        // Writes the chosen seconds into the presenter's push config bean, sends it through
        // setPushCfg, then shows the new value in the interval row at once without waiting for the
        // device. For example, picking the 60 option sets interval to 60 and the row shows "60". A
        // tag not matched here leaves the interval unchanged but the config is still sent.
        OnItemEventListener eventListener = (tag, isToggled, extra) -> {
            BC_PUSH_CONFIG_BEAN push_config_bean = mPresenter.getPushCfgBean();
            if(tag.equals(PUSH_INTERVAL_20_SEC)){
                push_config_bean.origin.interval = 20;
            }else if(tag.equals(PUSH_INTERVAL_30_SEC)){
                push_config_bean.origin.interval = 30;
            }else if(tag.equals(PUSH_INTERVAL_60_SEC)){
                push_config_bean.origin.interval = 60;
            }else if(tag.equals(PUSH_INTERVAL_120_SEC)){
                push_config_bean.origin.interval = 120;
            }
            mPresenter.setPushCfg(push_config_bean);
            mIntervalItem.setRightText(push_config_bean.origin.interval + "");
            // notifyItemChanged needs the adapter position, so getRealIndex converts the row's
            // sort index to it.
            sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(mIntervalItem.getSortIndex()));
            if (mSelectEmailIntervalDialog != null && mSelectEmailIntervalDialog.isShowing()) {
                mSelectEmailIntervalDialog.dismiss();
            }
        };
        mSelectEmailIntervalDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.push_interval_title) + " (" + secondUnit + ")")
                .setRecyclerViewAdapter(sortedItems)
                .setRecyclerViewAdapterEventListener(eventListener).create();
        mSelectEmailIntervalDialog.show();
    }

    @Override
    public void setPushCfgFailed(int interval) {
        if (mIntervalItem != null) {
            if (!String.valueOf(interval).equals(mIntervalItem.getRightText())) {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                mIntervalItem.setRightText(interval + "");
                sortedAdapter.notifyItemChanged(sortedAdapter.getRealIndex(mIntervalItem.getSortIndex()));
            }
        }
    }

    @Override
    public void getPushEnableInfoSuccess(boolean pushEnable) {
        runOnUiThread(() -> {
            stopLoading();
            groupTitleItem = new GroupTitleItem(mPresenter.getIsNewNvr()?
                    Utility.getResString(R.string.push_page_describe):Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip));
            sortedAdapter.addItem(groupTitleItem.setSortIndex(INDEX_TITLE_0));

            pushOpenItem = new ToggleItem(TAG_TOGGLE_OPEN_PUSH,
                    Utility.getResString(R.string.remote_config_page_ipc_push_label), pushEnable,
                    true,
                    Utility.getResString(R.string.remote_config_page_nvr_action_toggle));
            sortedAdapter.addItem(pushOpenItem.setSortIndex(INDEX_TOGGLE));
            mScheduleItem = (RemoteSubItem) new RemoteSubItem(true, TAG_SUB_SCHEDULE,
                    Utility.getResString(R.string.common_view_schedule),
                    "").setSortIndex(INDEX_SCHEDULE);
            String pushIntervalTitle = Utility.getResString(R.string.push_interval_title) + " (" +
                    Utility.getResString(R.string.common_time_second) + ")";
            mIntervalItem = (RemoteSubItem) new RemoteSubItem(true, TAG_SUB_INTERVAL,
                    pushIntervalTitle,
                    mPresenter.getPushCfgBean().origin.interval + "").setSortIndex(INDEX_PUSH_INTERVAL);
            if (mPresenter.getIsSupportAi()) {
                mScheduleItem.setExplain(Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            }
            if (pushEnable) {
                showPushIntervalView();
                showScheduleView();
                showRightTextView();
            }
        });
    }

    @Override
    public void getPushEnableInfoFailed() {
        loadFailed();
    }

    @Override
    public void getPushOnInfoSuccess(boolean pushOn) {
        runOnUiThread(() -> {
            stopLoading();
            if(mPresenter.getIsSupportRichNotification()){
                BCLog.i(TAG, "getPushOnInfoSuccess: support rich notification");
                pushWithImageText.setVisibility(View.VISIBLE);
                pushWithImageCard.setVisibility(View.VISIBLE);
            }
            groupTitleItem = new GroupTitleItem(
                    mPresenter.getIsBatteryDevice()? Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
                    :Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip));
            sortedAdapter.addItem(groupTitleItem.setSortIndex(INDEX_TITLE_0));

            pushOpenItem = new ToggleItem(TAG_TOGGLE_OPEN_PUSH,
                    Utility.getResString(R.string.remote_config_page_ipc_push_label), pushOn,
                    true);
            sortedAdapter.addItem(pushOpenItem.setSortIndex(INDEX_TOGGLE));
            mScheduleItem = (RemoteSubItem) new RemoteSubItem(true, TAG_SUB_SCHEDULE,
                    Utility.getResString(R.string.common_view_schedule),
                    "").setSortIndex(INDEX_SCHEDULE);
            String pushIntervalTitle = Utility.getResString(R.string.push_interval_title) + " (" +
                    Utility.getResString(R.string.common_time_second) + ")";
            mIntervalItem = (RemoteSubItem) new RemoteSubItem(true, TAG_SUB_INTERVAL,
                    pushIntervalTitle,
                    mPresenter.getPushCfgBean().origin.interval + "").setSortIndex(INDEX_PUSH_INTERVAL);
            if (mPresenter.getIsSupportAi()) {
                mScheduleItem.setExplain(Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            }
            if (pushOn) {
                showPushIntervalView();
                showScheduleView();
                showRightTextView();
            }
        });
    }

    @Override
    public void getPushOnInfoFailed(int responseCode) {
        loadFailed();
    }

    @Override
    public void setPushOnSuccess()  {
        runOnUiThread(() -> {
            setProcessing(false,true);
            if (mPresenter!=null&&!mPresenter.getIsShareDevice()) {
                showPushIntervalView();
                showScheduleView();
                showRightTextView();
            }

        });
    }

    @Override
    public void setPushOnFailed(int responseCode) {
        runOnUiThread(() -> {
            Log.d(TAG, "setPushOnFailed:responseCode=" + responseCode);
            setProcessing(false,false);
            // The first failure only marks the Google request as done and shows no toast
            if (GlobalApplication.isAlreadyRequestGoogle){
                if(mPresenter.getIsSupportPushTest()&&responseCode!=0&&responseCode!=400) {
                    BCToast.showToast(getContext(), getErrorMessage(responseCode) + "(" + responseCode + ")");
                }
                else {
                    BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                }
            }else {
                // The flag is a static field on GlobalApplication, so the single silent failure is
                // shared by every screen that reads it, not only this fragment.
                GlobalApplication.isAlreadyRequestGoogle = true;
            }

        });
    }

    @Override
    public void setPushOffSuccess() {
        runOnUiThread(() -> {
            setProcessing(false , false);
            hidePushIntervalView();
            hideScheduleView();
            hideRightTextView();
        });
    }

    @Override
    public void setPushOffFailed() {
        runOnUiThread(() -> {
            setProcessing(false,true);
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
        });
    }

    @Override
    public void setPushEnableSuccess(boolean isEnable) {
        runOnUiThread(() -> {
            setProcessing(false,isEnable);
            if (isEnable) {
                showPushIntervalView();
                showScheduleView();
                showRightTextView();
            } else {
                hidePushIntervalView();
                hideScheduleView();
                hideRightTextView();
            }
        });
    }

    @Override
    public void setPushEnableFailed(boolean isEnable,int responseCode) {
        runOnUiThread(() -> {
            Log.d(TAG, "setPushEnableFailed. enable = " + isEnable);
            setProcessing(false,isEnable);
            if (isEnable) {
                showPushIntervalView();
                showScheduleView();
                showRightTextView();
            } else {
                hidePushIntervalView();
                hideScheduleView();
                hideRightTextView();
            }

            if (GlobalApplication.isAlreadyRequestGoogle){
                if(mPresenter.getIsSupportPushTest()&&responseCode!=0&&responseCode!=400&&responseCode!=5) {
                    BCToast.showToast(getContext(), getErrorMessage(responseCode) + "(" + responseCode + ")");
                }
                else {
                    BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                }
            }else {
                GlobalApplication.isAlreadyRequestGoogle = true;
            }

        });
    }


    @Override
    public void onItemEvent(String tag, boolean isToggled, Bundle extra) {
        switch (tag) {
            case TAG_TOGGLE_OPEN_PUSH:
                setProcessing(true,isToggled);
                if (NotificationUtil.checkPermissionAndGuideUser(getContext(), this)) {
                    if(BuildConfig.OVERSEA_VERSION) {
                        GlobalApplication.getInstance().makeGooglePlayServicesAvailable(getActivity());
                    }
                    mPresenter.getPushStateChangeCallback(isToggled);
                }  else {
                    // When permission is missing, the toggle ends up off and not processing,
                    // whatever state was requested.
                    setProcessing(false,false);
                }
                break;
            case TAG_SUB_SCHEDULE:
                if (mPresenter.getIsNewScheduleVersion()) {
                    goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule),
                            0));
                } else {
                    goToSubFragment(new PushScheduleFragment());
                }

                break;
            case TAG_SUB_INTERVAL:
                showPushIntervalDialog();
                break;
            default:
                break;
        }
    }
}
