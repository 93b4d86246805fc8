/*
 * Renders one audio message row with a play button and a selection mark, and reports taps to a
 * LinkAudioListener by adapter position. initData fills in the row and records the position that
 * both click callbacks send. refreshItemState applies the payload strings declared here to change
 * play status or selection without a full bind.
 */
package com.android.bc.iot.linkDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean;
import com.bc.library.view.PlayStatusView;

public class LinkLightActionHolder extends RecyclerView.ViewHolder
{
    /**
     * Payload strings that refreshItemState understands. The adapter passes the toString() of the
     * first payload.
     */
    public static final String SELECT_AUDIO_PAYLOAD = "SELECT_AUDIO_PAYLOAD";
    public static final String UNSELECT_AUDIO_PAYLOAD = "UNSELECT_AUDIO_PAYLOAD";
    public static final String PLAY_BUTTON_PAYLOAD = "PLAY_BUTTON_PAYLOAD";
    public static final String PLAY_BUTTON_SUCCESS_PAYLOAD = "PLAY_BUTTON_SUCCESS_PAYLOAD";

    private LinkAudioListener listener;

    private ConstraintLayout audioItemLayout;
    private PlayStatusView playButton;
    private TextView audioText;
    private ImageView selectedButton;
    private ImageView dividerLine;

    /**
     * Position captured in initData and sent with both click callbacks, so it is only correct
     * after a bind.
     */
    private int position;

    public LinkLightActionHolder(View itemView)
    {
        super(itemView);

        initView(itemView);
        initListener();
    }

    private void initView(View view)
    {
        audioItemLayout = view.findViewById(R.id.audio_item_layout);
        playButton = view.findViewById(R.id.play_sound_button);
        audioText = view.findViewById(R.id.audio_text);
        selectedButton = view.findViewById(R.id.select_button);
        dividerLine = view.findViewById(R.id.divider_line);
    }

    public void initData(AudioMessageDataBean dataBean)
    {
        position = getAdapterPosition();
        audioText.setText(dataBean.getReplyContent());
        if (dataBean.isSelected())
        {
            selectedButton.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
        }
        else
        {
            // Resource 0 clears the image, so an unselected row shows no mark.
            selectedButton.setImageResource(0);
        }
    }

    public void setDividerLineVisible(boolean visible)
    {
        dividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initListener()
    {
        playButton.setOnClickListener(v ->
        {
            // Switches the button to status 1 at once, before the listener handles the play
            // request. refreshItemState later sets it to 0 or 2.
            playButton.setStatus(1);
            listener.onClickPlayButton(position);
        });

        audioItemLayout.setOnClickListener(v ->
        {
            listener.onClickMessage(position);
        });
    }

    public void refreshItemState(String payload)
    {
        // Each payload is checked separately, and an unknown string changes nothing.
        if (payload.equals(PLAY_BUTTON_PAYLOAD))
        {
            playButton.setStatus(0);
        }
        if (payload.equals(PLAY_BUTTON_SUCCESS_PAYLOAD))
        {
            playButton.setStatus(2);
        }
        if (payload.equals(SELECT_AUDIO_PAYLOAD))
        {
            selectedButton.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
        }
        if (payload.equals(UNSELECT_AUDIO_PAYLOAD))
        {
            selectedButton.setImageResource(0);
        }
    }

    public void setAudioListener(LinkAudioListener listener)
    {
        this.listener = listener;
    }

    public interface LinkAudioListener
    {
        void onClickPlayButton(int index);
        void onClickMessage(int index);
    }
}
