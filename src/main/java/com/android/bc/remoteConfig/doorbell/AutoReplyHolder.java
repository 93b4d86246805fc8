/*
 * Holds one auto-reply row: a play button, the reply text and a selection mark. initData lays out
 * the row from its bean, and the click handlers pass the stored position to the listener.
 * refreshItemState changes one visual state from a payload string sent through the adapter.
 */
package com.android.bc.remoteConfig.doorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.view.PlayStatusView;

public class AutoReplyHolder extends RecyclerView.ViewHolder {
    /**
     * These payload strings are matched in refreshItemState; the two play payloads set the button
     * status to 0 and 2.
     */
    public static final String PLAY_BUTTON_PAYLOAD = "PLAY_BUTTON_PAYLOAD";
    public static final String PLAY_BUTTON_SUCCESS_PAYLOAD = "PLAY_BUTTON_SUCCESS_PAYLOAD";

    public static final String SELECT_AUTO_REPLY_PAYLOAD = "SELECT_AUTO_REPLY_PAYLOAD";
    public static final String UNSELECT_AUTO_REPLY_PAYLOAD = "UNSELECT_AUTO_REPLY_PAYLOAD";

    private LinearLayout autoReplyLayout;
    private PlayStatusView playButton;
    private TextView replyText;
    private ImageView selectedButton;

    private AutoReplyListener listener;
    /**
     * Cached in initData from getAdapterPosition, so clicks send the position of the last full
     * bind; payload binds do not update it.
     */
    private int position;

    public AutoReplyHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        initListener();
    }

    private void initView(View itemView) {
        autoReplyLayout = itemView.findViewById(R.id.auto_reply_layout);
        playButton = itemView.findViewById(R.id.play_sound_button);
        replyText = itemView.findViewById(R.id.reply_text);
        selectedButton = itemView.findViewById(R.id.select_button);
    }

    public void initData(AudioMessageDataBean bean) {
        position = getAdapterPosition();
        // Row 0 hides its play button and gives its text full width with a start margin.
        if (position == 0) {
            playButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams replyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            replyParams.setMarginStart((int) Utility.dip2px(15.0F));
            replyText.setLayoutParams(replyParams);
        } else {
            // Visibility is restored here because holders are recycled between rows.
            playButton.setVisibility(View.VISIBLE);
        }
        replyText.setText(bean.getReplyContent());

        if (bean.isSelected()) {
            selectedButton.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
        } else {
            // Image resource 0 clears the mark.
            selectedButton.setImageResource(0);
        }
    }

    private void initListener() {
        playButton.setOnClickListener(v -> {
            // The button is set to status 1 before the callback, and the fragment resets it
            // through a payload if playback fails.
            playButton.setStatus(1);
            if (position != 0) {
                listener.onClickPlayButton(position);
            }
        });

        // The listener must be set before any click; the adapter sets it on every full bind.
        autoReplyLayout.setOnClickListener(v -> listener.onClickReplyMessage(position));
    }

    public void refreshItemState(String payload) {
        // Each payload is tested on its own, and a string that matches none changes nothing.
        if (payload.equals(PLAY_BUTTON_PAYLOAD)) {
            playButton.setStatus(0);
        }
        if (payload.equals(PLAY_BUTTON_SUCCESS_PAYLOAD)) {
            playButton.setStatus(2);
        }
        if (payload.equals(SELECT_AUTO_REPLY_PAYLOAD)) {
            selectedButton.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
        }

        if (payload.equals(UNSELECT_AUTO_REPLY_PAYLOAD)) {
            selectedButton.setImageResource(0);
        }
    }

    public void setAutoReplyListener(AutoReplyListener listener) {
        this.listener = listener;
    }

    public interface AutoReplyListener {
        void onClickPlayButton(int position);

        void onClickReplyMessage(int position);
    }
}
