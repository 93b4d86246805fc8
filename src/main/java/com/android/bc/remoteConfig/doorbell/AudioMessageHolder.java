/*
 * Binds one audio message row and sends its button taps to a ReplyClickListener, using the
 * position stored at the last bind. initData sets the text, the visible buttons and the loading
 * state from an AudioMessageDataBean. It also keeps a clone of that bean, which the shared view
 * model's playing-state observer compares against. The adapter's payload strings arrive through
 * refreshItemState, which switches the play button status or the send button image without a full
 * rebind. The more button opens a popup that offers rename and delete for the current row.
 */
package com.android.bc.remoteConfig.doorbell;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.remoteConfig.doorbell.helper.UploadStatus;
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel;
import com.bc.library.BCLog;
import com.bc.library.view.PlayStatusView;

public class AudioMessageHolder extends RecyclerView.ViewHolder {

    private String Tag = "QuickReply";

    /**
     * Payloads the owner passes to notifyItemChanged. refreshItemState maps each one to a button
     * state.
     */
    public static final String PLAY_BUTTON_PAYLOAD = "PLAY_BUTTON_PAYLOAD";
    public static final String PLAY_BUTTON_SUCCESS_PAYLOAD = "PLAY_BUTTON_SUCCESS_PAYLOAD";
    public static final String SEND_BUTTON_PAYLOAD = "SEND_BUTTON_PAYLOAD";
    public static final String SEND_BUTTON_SUCCESS_PAYLOAD = "SEND_BUTTON_SUCCESS_PAYLOAD";

    private PlayStatusView playSoundButton;

    TextView replyText;

    private ImageView autoReplyIcon;
    private ImageView sendReplyButton;
    private LottieAnimationView loadingButton;
    private ImageView auditionMoreButton;


    /**
     * Set on each bind, and read when a tap happens, so callbacks always report the latest
     * position, even from the popup that is created once.
     */
    private int position;

    /**
     * Set in initData before stopLoading runs, and stopLoading only shows the send button again
     * when it is true.
     */
    public boolean canSendPlay = true;

    private ReplyClickListener listener;

    private EditMessagePopupWindow popupWindow;



    public AudioMessageHolder(@NonNull View itemView, boolean isSendButtonEnable) {
        super(itemView);
        initView(itemView);
        initListener();
        // The flag decides whether the play button is visible.
        playSoundButton.setVisibility(isSendButtonEnable ? View.VISIBLE : View.GONE);

        try {
            // Needs the item context to be an AppCompatActivity. If it isn't, the error is logged
            // and viewModel stays null, so the observe call in initData throws into its catch and
            // the play button is reset to status 0.
            viewModel = new ViewModelProvider((AppCompatActivity)itemView.getContext()).get(AutoReplyAudioViewModel.class);
        } catch (Exception e) {
            BCLog.e(Tag, "create viewmodel error!!");
        }

    }

    private void initView(View itemView){
        playSoundButton = itemView.findViewById(R.id.test_quick_reply_button);
        replyText = itemView.findViewById(R.id.quick_reply_text);
        autoReplyIcon = itemView.findViewById(R.id.auto_reply_icon);
        sendReplyButton = itemView.findViewById(R.id.send_quick_reply_button);
        loadingButton = itemView.findViewById(R.id.loading_button);
        auditionMoreButton = itemView.findViewById(R.id.audition_more_button);
    }

    private void initListener(){
        playSoundButton.setOnClickListener(view -> {
            // The button is set to status 1 before the listener runs. The listener later moves it
            // to status 2 or back to 0 through payloads.
            playSoundButton.setStatus(1);
            listener.onClickPlayButton(position);
        });

        sendReplyButton.setOnClickListener(view -> {
            startLoading();
            listener.onClickSendButton(position);
        });

        auditionMoreButton.setOnClickListener(view -> {
            auditionMoreButton.setSelected(true);
            showMorePopupWindow();
        });
    }

    AudioMessageDataBean cloneBean;
    public void initData(AudioMessageDataBean dataBean, int position){

        if(dataBean == null){
            return;
        }
        // The bean is cloned only when a different reference is bound, and the clone is what the
        // playing observer compares with.
        if(cloneBean != dataBean){
            cloneBean = dataBean.clone();
        }

        this.position = position;

        // Empty text clears whatever a recycled view last showed.
        if(!TextUtils.isEmpty(dataBean.getReplyContent())){
            replyText.setText(dataBean.getReplyContent());
        } else {
            replyText.setText("");
        }
        // canSendPlay must be set before the loading branch below, because stopLoading reads it to
        // decide whether to show the send button again.
        if(dataBean.isMessageSetting()){
            canSendPlay = false;
        } else {
            canSendPlay = true;
        }

        if(dataBean.isMessageSetting()){
            sendReplyButton.setVisibility(View.GONE);
            auditionMoreButton.setVisibility(dataBean.isDefaultAudio() ? View.GONE : View.VISIBLE);
        } else {
            replyText.setMaxLines(1);
            replyText.setEllipsize(TextUtils.TruncateAt.END);
            sendReplyButton.setVisibility(View.VISIBLE);
            auditionMoreButton.setVisibility(View.GONE);
        }

        autoReplyIcon.setVisibility(dataBean.isAutoReply() ? View.VISIBLE : View.GONE);

        if(dataBean.getServerAudioInfo() != null){
            // The row keeps the loading animation only while its server audio is uploading. Any
            // other state, or no server info, hides it.
            if(dataBean.getServerAudioInfo().getMUploadStatus().getValue() == UploadStatus.UPLOADING){
                startLoading();
            } else {
                stopLoading();
            }
        } else {
            stopLoading();
        }

        try {
            // Registers this row's observer for the bean's playing state, using the item context
            // as the lifecycle owner.
            viewModel.observePlayingState((LifecycleOwner) itemView.getContext(),dataBean,observerPlaying);
        } catch (Exception e) {
            playSoundButton.setStatus(0);
            BCLog.e(Tag,"get LifecycleOwner error");
        }

    }

    public void refreshItemState(String payloadData){
        // Each payload is checked on its own, and a payload that matches none of the constants
        // leaves the row unchanged.
        if(payloadData.equals(PLAY_BUTTON_PAYLOAD)){
            playSoundButton.setStatus(0);
        }
        if(payloadData.equals(PLAY_BUTTON_SUCCESS_PAYLOAD)){
            playSoundButton.setStatus(2);
        }
        if(payloadData.equals(SEND_BUTTON_PAYLOAD)){
            stopLoading();
            sendReplyButton.setImageResource(R.drawable.send_quick_reply_button_selector);
        }
        if(payloadData.equals(SEND_BUTTON_SUCCESS_PAYLOAD)){
            stopLoading();
            sendReplyButton.setImageResource(com.mcu.bralerex.R.drawable.liveview_qreply_sending_successful);
            // The success image is shown for 2000 ms, and then the normal send image comes back.
            sendReplyButton.postDelayed(() -> sendReplyButton.setImageResource(R.drawable.send_quick_reply_button_selector), 2000);
        }
    }


    private void startLoading(){
        // An animation that is already running is not restarted, so repeated taps don't replay it.
        if(loadingButton != null && !loadingButton.isAnimating()){
            sendReplyButton.setVisibility(View.GONE);
            loadingButton.setVisibility(View.VISIBLE);
            loadingButton.playAnimation();
        }
    }

    private void stopLoading(){
        if(loadingButton != null){
            loadingButton.setVisibility(View.GONE);
            loadingButton.cancelAnimation();
            if(canSendPlay){
                sendReplyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private AutoReplyAudioViewModel viewModel;

    // Shows the playing state only for the item that matches the currently playing audio.
    Observer<AudioMessageDataBean> observerPlaying = it -> {
        // Uses equals, not reference identity, so a bean rebuilt with equal content still counts
        // as the playing item.
        if(cloneBean != null && cloneBean.equals(it)){
            playSoundButton.setStatus(2);
        }else {
            playSoundButton.setStatus(0);
        }
    };

    private void showMorePopupWindow(){
        // The popup is created once per holder. Its callbacks read the position field when tapped,
        // not when the popup was created.
        if(popupWindow == null){
            popupWindow = new EditMessagePopupWindow(auditionMoreButton.getContext(), new EditMessagePopupWindow.EditMessageListener() {
                @Override
                public void onClickRenameButton() {
                    listener.onClickRenameButton(position);
                }

                @Override
                public void onClickDeleteButton() {
                    listener.onClickDeleteButton(position);
                }
            });
            // Clears the selected state that the more button received when the popup opened.
            popupWindow.setOnDismissListener(() -> auditionMoreButton.setSelected(false));
        }
        popupWindow.show(auditionMoreButton);
    }








    public void setReplyListener(ReplyClickListener listener){
        this.listener = listener;
    }

    public interface ReplyClickListener {
        void onClickPlayButton(int position);

        void onClickSendButton(int position);

        void onClickRenameButton(int position);

        void onClickDeleteButton(int position);
    }

}
