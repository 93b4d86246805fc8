/*
 * Runs the buzzer screen for a new NVR: an enable toggle, a channel-name label and a schedule
 * entry. initData creates the presenter and starts the load. The presenter reports abilities
 * through updateViewByAbility and the current state through getBuzzerEnableInfoSuccess, which
 * fills the toggle and schedule item. The schedule entry and channel label show only while the
 * buzzer is on and the buzzer task is supported. The toggle listener, the success callback and
 * setBuzzerFailed each apply that rule. A toggle change shows loading until setBuzzerSuccess or
 * setBuzzerFailed.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.remoteConfig.Contract.RemoteNewNvrBuzzerContract;
import com.android.bc.remoteConfig.OutputSchedule.NewVersionBaseScheduleFragment;
import com.android.bc.remoteConfig.Presenter.RemoteNewNvrBuzzerHomePresenterImpl;
import com.android.bc.util.Utility;

public class RemoteNewNvrBuzzerHomeFragment extends BaseLoadingFragment implements
        RemoteNewNvrBuzzerContract.View {

    private RemoteToggleView mToggleView;
    private TextView mChannelTv;
    private RemoteSubItemView mScheduleItem;
    private TextView mExplainTv;
    private RemoteNewNvrBuzzerContract.Presenter mPresenter;

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_nvr_buzzer_home_fragment_layout;
    }

    @Override
    public void initView(View view) {
        mToggleView = view.findViewById(R.id.remote_new_buzzer_toggle_view);
        mChannelTv = view.findViewById(R.id.remote_new_buzzer_channel_tv);
        mScheduleItem = view.findViewById(R.id.remote_new_buzzer_schedule_item);
        mExplainTv = view.findViewById(R.id.explain_tv);

        mNavigationBar.hideRightButton();
        mNavigationBar.setTitle(
                Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label));
        // Puts the literal "NVR" into the placeholder of the description resource.
        mExplainTv.setText(String.format(
                Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label_describe),
                "NVR"));
    }

    @Override
    public void initListener() {
        //NavigationBar
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        //mToggleView
        mToggleView.setOnToggleItemClickListener((view, isOn) -> {
            // The schedule visibility below changes at once, before the device answers. It is
            // reset along with the toggle by setBuzzerFailed().
            mToggleView.setIsLoading(true);
            mPresenter.setBuzzerEnable(isOn);
            // the schedule entry is only shown while the buzzer is on and the task is supported
            if (isOn && mPresenter.getIsSupportBuzzerTask()) {
                mScheduleItem.setVisibility(View.VISIBLE);
                mChannelTv.setVisibility(View.VISIBLE);
            } else {
                mScheduleItem.setVisibility(View.GONE);
                mChannelTv.setVisibility(View.GONE);
            }
        });
        //mScheduleItem
        mScheduleItem.setOnClickListener(view -> {
            // Opens the shared schedule page with the localized schedule title and the number 5.
            goToSubFragment(NewVersionBaseScheduleFragment.newInstance(
                    Utility.getResString(R.string.common_view_schedule), 5));
        });
        //mLoadDataView
        mLoadDataView.setRetryListener(view -> {
            // Retry calls the presenter created in initData.
            mLoadDataView.setLoading();
            mPresenter.getData();
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter is created here, so initData must run before any listener or callback uses
        // mPresenter.
        mPresenter = new RemoteNewNvrBuzzerHomePresenterImpl(this);
        mLoadDataView.setLoading();
        mPresenter.getData();
    }

    @Override
    public void removeAllCallback() {
        mPresenter.removeAllCallback();
    }

    // -------------------- BCFragment --------------------
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    // -------------------- RemoteNewNvrBuzzerContract.View --------------------
    @Override
    public void updateViewByAbility(boolean isSupportBuzzer, boolean isSupportBuzzerTask) {
        runOnUiThread(() -> {
            if (isSupportBuzzer) {
                mToggleView.setVisibility(View.VISIBLE);
            } else {
                mToggleView.setVisibility(View.GONE);
            }
            if (isSupportBuzzerTask) {
                mScheduleItem.setVisibility(View.VISIBLE);
                mChannelTv.setVisibility(View.VISIBLE);
            } else {
                mScheduleItem.setVisibility(View.GONE);
                mChannelTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void stopLoading() {
        // Touches views directly with no thread switch, so callers must already be on the UI
        // thread. getBuzzerEnableInfoSuccess calls it inside runOnUiThread.
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void getBuzzerEnableInfoSuccess(boolean isEnable) {
        runOnUiThread(() -> {
            stopLoading();
            mChannelTv.setText(mPresenter.getChannelName());
            mToggleView.setData(
                    Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label),
                    isEnable,
                    true,
                    Utility.getResString(R.string.remote_config_page_nvr_action_toggle));
            // The schedule tip text appears only when the presenter reports AI support. Otherwise
            // the tip is empty.
            if (mPresenter.isSupportAi()) {
                mScheduleItem.setData(
                        Utility.getResString(R.string.common_view_schedule),
                        "",
                        true,
                        Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            } else {
                mScheduleItem.setData(
                        Utility.getResString(R.string.common_view_schedule),
                        "",
                        true,
                        "");
            }
            // Visibility here follows the enable state and task support, replacing what
            // updateViewByAbility() set.
            if (isEnable && mPresenter.getIsSupportBuzzerTask()) {
                mScheduleItem.setVisibility(View.VISIBLE);
                mChannelTv.setVisibility(View.VISIBLE);
            } else {
                mScheduleItem.setVisibility(View.GONE);
                mChannelTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getBuzzerEnableInfoFailed() {
        // Leaves the failed state showing. Its retry listener starts a new load.
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(R.string.nothing));
    }

    @Override
    public void setBuzzerSuccess() {
        runOnUiThread(() -> {
            // Only clears the spinner. The toggle and schedule visibility already changed when the
            // user clicked.
            mToggleView.setIsLoading(false);
        });
    }

    @Override
    public void setBuzzerFailed(boolean isOn) {
        runOnUiThread(() -> {
            mToggleView.setIsLoading(false);
            mToggleView.setIsToggleOn(isOn);
            // Recomputes visibility from the restored state. Example: the user turns the buzzer
            // on, the call fails with isOn false, so the toggle goes off and both the schedule and
            // label are hidden.
            int visibility = isOn && mPresenter.getIsSupportBuzzerTask() ? View.VISIBLE : View.GONE;
            mScheduleItem.setVisibility(visibility);
            mChannelTv.setVisibility(visibility);
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
        });
    }
}
