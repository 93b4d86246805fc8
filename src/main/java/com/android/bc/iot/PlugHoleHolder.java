/*
 * Binds one plug outlet row in a RecyclerView. initData stores the device and channel indexes,
 * shows the channel name, derives the switch state from a bitmask, loads the device image and
 * writes a summary of the next task. Card and switch clicks are forwarded to the PlugHoleListener
 * with the stored indexes. setHoleListener must therefore be called before any click, and initData
 * before clicks so the indexes match this row. The switch disables itself when tapped and is
 * enabled again only by the next initData.
 */
package com.android.bc.iot;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_SMART_PLUG_NEXT_TASK_BEAN;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlugHoleHolder extends RecyclerView.ViewHolder {
    private CardView plugCard;
    private ImageView plugDeviceImage;
    private ImageView plugSwitchButton;
    private TextView plugName;
    private TextView plugState;

    private PlugHoleListener listener;
    /**
     * Set by initData and passed back in every listener callback; both stay 0 until the row is
     * first bound.
     */
    private int deviceIndex;
    private int channelIndex;

    public PlugHoleHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        initListener();
    }

    private void initView(View view) {
        plugCard = view.findViewById(R.id.plug_card);
        plugDeviceImage = view.findViewById(R.id.multi_plug_image);
        plugSwitchButton = view.findViewById(R.id.multi_plug_switch_button);
        plugName = view.findViewById(R.id.multi_plug_name);
        plugState = view.findViewById(R.id.multi_plug_switch_state);
    }

    public void initData(IotPlugDataBean bean) {
        deviceIndex = bean.getDeviceIndex();
        channelIndex = bean.getChannelIndex();
        plugName.setText(bean.getChannelName());

        // button state
        boolean open = ((bean.getPlugEnableState() >> channelIndex) & 1) == 1;
        // Bit number channelIndex of the enable state is this outlet's on flag, e.g. state 5
        // (binary 101) with channel 2 gives (5 >> 2) & 1 = 1, so the switch shows as selected.
        plugSwitchButton.setSelected(open);
        // Re-enabled here because the switch click handler disables it while the request is
        // pending.
        plugSwitchButton.setEnabled(true);
        boolean visible = bean.isSwitchButtonVisible();
        plugSwitchButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        // image
        setPlugImage(bean.getDeviceUrl());
        
        // plug state
        setPlugState(bean.getBean());
    }

    private void initListener() {
        // Needs setHoleListener to have been called first; the indexes sent are those from the
        // latest initData.
        plugCard.setOnClickListener(v -> listener.onSingleHoleClick(deviceIndex, channelIndex));
        plugSwitchButton.setOnClickListener(v -> {
            // Disabled to block repeated taps until the row is rebound; the requested state is the
            // opposite of the current selection, and the selection itself is left unchanged here.
            plugSwitchButton.setEnabled(false);
            listener.onSingleHoleButtonClick(!plugSwitchButton.isSelected(), deviceIndex, channelIndex);
        });
    }

    private void setPlugImage(String url) {
        // No load starts for a null or empty URL, so the view keeps whatever drawable it already
        // had.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, plugDeviceImage, IotGuideFragment.PLUG_IMAGE_OPTION);
    }
    
    private void setPlugState(BC_SMART_PLUG_NEXT_TASK_BEAN bean) {
        // With no next task the state text is left as it was.
        if (bean == null) {
            return;
        }
        int type = bean.getTaskType();
        BC_TIME_BEAN timeBean = bean.getTimeBean();
        DateFormat format = SimpleDateFormat.getDateTimeInstance();
        // The task time is formatted in the default locale's date-time style.
        String time = format.format(new Date(timeBean.getCalendar().getTimeInMillis()));
        String state;
        // The trailing word tells whether the task switches the plug on or off.
        if (bean.iEnable()) {
            state = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        } else {
            state = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        }
        StringBuilder content = new StringBuilder();
        // Task types 1 to 4 each pick a title, and the text is built as "title time state". Type
        // 2, for example, uses the timer title. Any other type clears the text.
        switch (type) {
            case 1:
                content.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_timing_title)).append(" ")
                        .append(time).append(" ").append(state);
                plugState.setText(content);
                break;
            case 2:
                content.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_timer_title)).append(" ")
                        .append(time).append(" ").append(state);
                plugState.setText(content);
                break;
            case 3:
                content.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_jog_switch_title)).append(" ")
                        .append(time).append(" ").append(state);
                plugState.setText(content);
                break;
            case 4:
                content.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_in_link_title)).append(" ")
                        .append(time).append(" ").append(state);
                plugState.setText(content);
                break;
            default:
                plugState.setText("");
                break;
        }
    }

    public void setHoleListener(PlugHoleListener listener) {
        this.listener = listener;
    }

    public interface PlugHoleListener {
        void onSingleHoleClick(int deviceIndex, int channelIndex);
        void onSingleHoleButtonClick(boolean open, int deviceIndex, int channelIndex);
    }
}
