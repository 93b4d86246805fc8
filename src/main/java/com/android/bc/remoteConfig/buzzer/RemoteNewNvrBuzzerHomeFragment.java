/*
 * Shows the NVR buzzer settings page: an enable toggle, a channel label and a schedule entry, each
 * shown or hidden by device ability and the buzzer's current state. initData creates the presenter
 * and starts loading, and the presenter then calls back into the View methods here, which post
 * their UI work to the UI thread. A toggle change updates the UI at once and shows a spinner. If
 * the set fails, setBuzzerFailed rolls the toggle and visibility back and shows a toast.
 */
package com.android.bc.remoteConfig.buzzer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.Utility;

/**
 * The Remote NVR Buzzer home fragment.
 */
public class RemoteNewNvrBuzzerHomeFragment extends BaseLoadingFragment implements RemoteNewNvrBuzzerContract.View {

    private RemoteToggleView mToggleView;
    private RemoteSubItemView mScheduleItem;
    private TextView mExplainTv;
    private TextView mChannelTv;

    private RemoteNewNvrBuzzerContract.Presenter mPresenter;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_nvr_buzzer_home_fragment_layout;
    }

    @Override
    public void initView(View layoutView) {
        mToggleView = layoutView.findViewById(R.id.remote_new_buzzer_toggle_view);
        mChannelTv = layoutView.findViewById(R.id.remote_new_buzzer_channel_tv);
        mScheduleItem = layoutView.findViewById(R.id.remote_new_buzzer_schedule_item);
        mExplainTv = layoutView.findViewById(R.id.explain_tv);
        // This page has no right-hand action, so the navigation bar's right button is hidden.
        mNavigationBar.hideRightButton();
        // The description string takes one format argument, filled here with the literal "NVR".
        mExplainTv.setText(String.format(Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label_describe),
                "NVR"));
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        // The UI changes before the device answers: the toggle spins, and the schedule item and
        // channel label follow the new state. setBuzzerSuccess or setBuzzerFailed later ends the
        // spinner, and a failure also undoes the visibility change.
        mToggleView.setOnToggleItemClickListener((view, isOn) -> {
            mToggleView.setIsLoading(true);
            mPresenter.setBuzzerEnable(isOn);
            if (isOn && mPresenter.getIsSupportBuzzerTask()) {
                mScheduleItem.setVisibility(View.VISIBLE);
                mChannelTv.setVisibility(View.VISIBLE);
            } else {
                mScheduleItem.setVisibility(View.GONE);
                mChannelTv.setVisibility(View.GONE);
            }
        });

        // The schedule page is opened with the schedule title and the fixed argument 5, passed
        // through unchanged.
        mScheduleItem.setOnClickListener(view -> {
            goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule),
                    5));
        });
        // Retry puts the load view back into its loading state and repeats the full ability check
        // and data fetch.
        mLoadDataView.setRetryListener(view -> {
            mLoadDataView.setLoading();
            mPresenter.getData();
        });
    }

    @Override
    public void removeAllCallback() {
        mPresenter.removeAllCallback();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter, and the model it builds, are created here, so the other View callbacks
        // rely on initData having run first.
        mPresenter = new RemoteNewNvrBuzzerHomePresenterImpl(this);
        mLoadDataView.setLoading();
        mPresenter.getData();
    }

    @Override
    public void updateViewByAbility(boolean isSupportBuzzerEnable, boolean isSupportBuzzerTask) {
        // Only the ability flags decide visibility here. getBuzzerEnableInfoSuccess later hides
        // the schedule and channel again if the buzzer turns out to be off.
        runOnUiThread(() -> {
            if (isSupportBuzzerEnable) {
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

    /**
     * This is not wrapped in runOnUiThread, so callers must already be on the UI thread. The
     * success callback calls it inside its own runOnUiThread, and the presenter calls it straight
     * from getData.
     */
    @Override
    public void stopLoading() {
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void getBuzzerEnableInfoSuccess(boolean isOn) {
        runOnUiThread(() -> {
            stopLoading();
            mChannelTv.setText(mPresenter.getChannelName());
            mToggleView.setData(Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label),
                    isOn, true, Utility.getResString(R.string.remote_config_page_nvr_action_toggle));
            // For AI-capable channels the schedule row carries an extra tip text; otherwise the
            // tip is left empty.
            if (mPresenter.isSupportAi()) {
                mScheduleItem.setData(Utility.getResString(R.string.common_view_schedule), "", true, Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            } else {
                mScheduleItem.setData(Utility.getResString(R.string.common_view_schedule), "", true, "");
            }
            // The schedule and channel are shown only when both conditions hold. For example, a
            // task-capable device whose buzzer is off hides them.
            if (isOn && mPresenter.getIsSupportBuzzerTask()) {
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
        // A load failure leaves the load view up in its failed state, which is where the retry
        // listener can start loading again.
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(R.string.nothing));
    }

    @Override
    public void setBuzzerSuccess() {
        runOnUiThread(() -> mToggleView.setIsLoading(false));
    }

    @Override
    public void setBuzzerFailed(boolean isOn) {
        runOnUiThread(() -> {
            mToggleView.setIsLoading(false);
            // For example, if the user switched the buzzer on and the set failed, isOn is false.
            // The toggle goes back off and the schedule and channel hide again.
            mToggleView.setIsToggleOn(isOn);
            int visibility = isOn && mPresenter.getIsSupportBuzzerTask() ? View.VISIBLE : View.GONE;
            mScheduleItem.setVisibility(visibility);
            mChannelTv.setVisibility(visibility);
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
        });
    }
}
