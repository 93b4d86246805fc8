/*
 * Shows one channel row and forwards its clicks. initData picks one of three states from the bean:
 * video loss, privacy mode, or a switch. In the switch state, the schedule and trigger-recording
 * links appear only when the switch is on and the feature is supported. A click on the switch
 * starts a loading animation and asks the listener for the opposite of the displayed state. The
 * animation stops the next time the row is bound.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.BCLog;

public class NvrChannelSwitchHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "NvrChannelSwitchHolder";

    private TextView channelName;
    private TextView channelStateText;
    private LottieAnimationView loadingImage;
    private ImageView switchButton;
    private LinearLayout scheduleLayout;
    private LinearLayout triggerRecordLayout;

    private OnClickChannelItemListener listener;

    public NvrChannelSwitchHolder(View itemView) {
        super(itemView);

        initView(itemView);
    }

    private void initView(View itemView) {
        channelName = itemView.findViewById(R.id.channel_name);
        channelStateText = itemView.findViewById(R.id.tvChannelStateText);
        loadingImage = itemView.findViewById(R.id.loading_image);
        switchButton = itemView.findViewById(R.id.switch_button);
        scheduleLayout = itemView.findViewById(R.id.schedule_layout);
        triggerRecordLayout = itemView.findViewById(R.id.trigger_recording_layout);

        switchButton.setOnClickListener(v -> {
            startLoading();
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no
            // longer bound, so receivers must range-check the position.
            listener.clickSwitchButton(getBindingAdapterPosition(), !switchButton.isSelected());
        });
        scheduleLayout.setOnClickListener(v -> listener.clickScheduleLayout(getBindingAdapterPosition()));
        triggerRecordLayout.setOnClickListener(v -> listener.clickTriggerRecordLayout(getBindingAdapterPosition()));
    }

    public void initData(ChannelSwitchDataBean bean) {
        if (bean == null) {
            BCLog.e(TAG, "initData: bean is null");
            return;
        }
        // Clears any loading animation left from a switch click, since the row is being redrawn
        // from current data.
        stopLoading();

        channelName.setText(bean.getChannelName());
        // Video loss takes precedence over privacy mode when both flags are set; in either case
        // only the state text is visible.
        if (bean.isVideoLoss()) {
            switchButton.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            triggerRecordLayout.setVisibility(View.GONE);
            channelStateText.setVisibility(View.VISIBLE);
            channelStateText.setText(com.mcu.bralerex.R.string.live_player_cell_camera_lost);
        } else if (bean.isPrivacyMode()) {
            switchButton.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            triggerRecordLayout.setVisibility(View.GONE);
            channelStateText.setVisibility(View.VISIBLE);
            channelStateText.setText(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_Pattern_display);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            channelStateText.setVisibility(View.GONE);
            // The selected state holds the current on/off value, which the click handler reads to
            // compute the requested state.
            switchButton.setSelected(bean.isSwitchOn());
            scheduleLayout.setVisibility(bean.isSupportSchedule() && bean.isSwitchOn() ? View.VISIBLE : View.GONE);
            triggerRecordLayout.setVisibility(bean.isSupportTriggerRecording() && bean.isSwitchOn() ? View.VISIBLE : View.GONE);
        }
    }

    private void startLoading() {
        // Guards against a layout that has no animation view.
        if (null != loadingImage) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.playAnimation();
        }
    }

    private void stopLoading() {
        if (null != loadingImage) {
            loadingImage.setVisibility(View.GONE);
            loadingImage.cancelAnimation();
        }
    }

    public void setClickItemListener(OnClickChannelItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickChannelItemListener {

        /**
         * toBeOn is the requested state, not the one currently shown.
         */
        void clickSwitchButton(int position, boolean toBeOn);

        void clickScheduleLayout(int position);

        void clickTriggerRecordLayout(int position);
    }
}
