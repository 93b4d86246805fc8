/*
 * Shows an NVR's push notification page: a toggle turns push on or off, and a channel label and a
 * schedule item are shown or hidden together. A presenter loads the state, and its callbacks reach
 * the UI through runOnUiThread. The schedule item and the channel label stay visible only while
 * push is on. setPushSuccess and setPushFailed also require the presenter's push-task support,
 * while updateViewByAbility uses the schedule flag.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.Contract.RemoteNewNvrPushContract;
import com.android.bc.remoteConfig.OutputSchedule.NewVersionBaseScheduleFragment;
import com.android.bc.remoteConfig.Presenter.RemoteNewNvrPushHomePresenterImpl;
import com.android.bc.util.Utility;

public class RemoteNewNvrPushHomeFragment extends BaseLoadingFragment implements RemoteNewNvrPushContract.View {
    /* Presenter */
    private RemoteNewNvrPushContract.Presenter mPresenter;

    /* View */
    // toggle
    private RemoteToggleView mToggleView;
    // channel
    private TextView mChannelTv;
    // schedule item
    private RemoteSubItemView mScheduleItem;

    /* Lifecycle */
    @Override
    public void initView(View view) {
        // The ids are the layout's own names for these views.
        mToggleView = view.findViewById(R.id.remote_new_buzzer_toggle_view);
        mChannelTv = view.findViewById(R.id.remote_new_buzzer_channel_tv);
        mScheduleItem = view.findViewById(R.id.remote_new_buzzer_schedule_item);

        // set navigation bar right button
        mNavigationBar.hideRightButton();

        // set navigation bar title
        mNavigationBar.setTitle(Utility.getResString(R.string.remote_config_page_ipc_push_label));

        // If the current channel or its name cannot be read, the error is logged and the label
        // keeps its text from the layout.
        try {
            mChannelTv.setText(GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // for navigation bar item click
        mNavigationBar.setLeftClickListener(v -> onBackPressed());

        // Only the loading state is shown here; visibility of the schedule and channel views waits
        // for setPushSuccess or setPushFailed.
        mToggleView.setOnToggleItemClickListener((itemView, isOn) -> {
            // set loading state
            mToggleView.setIsLoading(true);
            // set enable state
            mPresenter.setPushEnable(isOn);
        });

        mScheduleItem.setOnClickListener(v -> {
            // Opens the schedule page with the title "view schedule" and 0 as the second argument.
            NewVersionBaseScheduleFragment fragment = NewVersionBaseScheduleFragment
                    .newInstance(Utility.getResString(R.string.common_view_schedule), 0);

            goToSubFragment(fragment);
        });

        /* for retry listener */
        mLoadDataView.setRetryListener(v -> {
            // Retry repeats the same load as initData.
            mLoadDataView.setLoading();
            mPresenter.getData();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_nvr_push_home_fragment_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new RemoteNewNvrPushHomePresenterImpl(this);
        mLoadDataView.setLoading();
        /* refresh data */
        mPresenter.getData();
    }

    @Override
    public void removeAllCallback() {
        mPresenter.removeAllCallback();
    }

    /**
     * Method for monitor the BACK event
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void updateViewByAbility(boolean isSupportPush, boolean isSupportSchedule) {
        // The toggle is always made visible; only the schedule flag decides whether the schedule
        // item and channel label are shown.
        runOnUiThread(() -> {
            /* push toggle */
            mToggleView.setVisibility(View.VISIBLE);

            /* switch schedule */
            if (isSupportSchedule) {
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
        // Not posted to the UI thread itself; getPushEnableInfoSuccess calls it from inside its
        // own runOnUiThread block.
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void getPushEnableInfoSuccess(boolean isEnable) {
        runOnUiThread(() -> {
            stopLoading();
            // set item show value
            mToggleView.setData(Utility.getResString(R.string.remote_config_page_ipc_push_label),
                    isEnable,
                    true,
                    Utility.getResString(R.string.remote_config_page_nvr_action_toggle));

            // The schedule item gets an extra tip line only when the presenter reports AI support;
            // otherwise its tip is empty.
            if (mPresenter.getIsSupportAi()) {
                mScheduleItem.setData(Utility.getResString(R.string.common_view_schedule),
                        "",
                        true,
                        Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            } else {
                mScheduleItem.setData(Utility.getResString(R.string.common_view_schedule),
                        "",
                        true,
                        "");
            }

            /* set view by ability */
            mToggleView.setVisibility(View.VISIBLE);
            // Only hides. When push is on, the schedule and channel views keep their visibility
            // from before, such as that set by updateViewByAbility.
            if (!isEnable) {
                mScheduleItem.setVisibility(View.GONE);
                mChannelTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getPushEnableInfoFailed() {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(R.string.nothing));
    }

    @Override
    public void setPushSuccess() {
        runOnUiThread(() -> {
            mToggleView.setIsLoading(false);
            // Treats the toggle's current state as the value just saved. For example, on with push
            // tasks unsupported still hides the schedule and channel views.
            if (mToggleView.getIsToggleOn() && mPresenter.isSupportPushTask()) {
                mScheduleItem.setVisibility(View.VISIBLE);
                mChannelTv.setVisibility(View.VISIBLE);
            } else {
                mScheduleItem.setVisibility(View.GONE);
                mChannelTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setPushFailed(boolean isEnable) {
        runOnUiThread(() -> {
            mToggleView.setIsLoading(false);
            // The presenter passes the state to fall back to, and visibility follows the same rule
            // as in setPushSuccess.
            mToggleView.setIsToggleOn(isEnable);
            if (isEnable && mPresenter.isSupportPushTask()) {
                mScheduleItem.setVisibility(View.VISIBLE);
                mChannelTv.setVisibility(View.VISIBLE);
            } else {
                mScheduleItem.setVisibility(View.GONE);
                mChannelTv.setVisibility(View.GONE);
            }
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
        });
    }
}
