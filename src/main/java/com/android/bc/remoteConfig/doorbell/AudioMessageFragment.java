/*
 * Loads a channel's audio message files, and its auto-reply setting where the channel supports it,
 * then shows them as a card plus a list. realGetData opens the device first; after that, a
 * MultiTaskUIHandler runs the remote fetches, and on success the fragment reads fileListBean and
 * the auto-reply bean from the channel bean to build the card text and the rows. Row callbacks
 * from AudioMessageHolder play a file (export it to a local cache file, then play that file),
 * rename it in a sub screen, or delete it on the device. Opening a sub screen sets
 * isNeedReloadData, so the data is fetched again quietly when this fragment becomes visible.
 * oldCurIndex is shared between the play and delete paths so the play button can be toggled and
 * reset on the right row.
 */
package com.android.bc.remoteConfig.doorbell;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AUDIO_FILE_INFO_BEAN;
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN;
import com.android.bc.bean.channel.BC_AUTO_REPLY_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_FILE_INFO_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.AudioPlayerUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.MultiTaskUIHandler;

import java.util.ArrayList;

public class AudioMessageFragment extends BCFragment implements AudioMessageHolder.ReplyClickListener {


    private static final String TAG = "AudioMessageFragment";


    /**
     * Prefix of the cache file name that an exported audio file is written to and then played
     * from. The full path is the cache folder, then this prefix, then the hash code of the row's
     * file name.
     */
    public static final String AUDIO_FILE_NAME = "source";


    private BCNavigationBar navigationBar;
    private CardView autoReplyCard;
    private TextView autoReplyMessage;
    private RecyclerView messageRecycler;
    private LoadDataView loadDataView;
    private AudioMessageAdapter adapter;

    private BC_AUDIO_FILE_LIST_BEAN fileListBean;
    private Channel channel;
    private ArrayList<AudioMessageDataBean> dataList;
    /**
     * Row that last started playback, or -1 when there is none. It is set only after an export
     * succeeds, and deletes move it down or clear it.
     */
    private int oldCurIndex = -1;
    /**
     * Set whenever a sub screen is opened, so onFragmentVisible reloads once and then clears it.
     */
    private boolean isNeedReloadData;

    /**
     * Identity of the audio file used for auto-reply, or -1 while auto-reply is off. It is
     * compared with row ids when building rows and when deleting.
     */
    private int autoReplyId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.audio_message_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        channel = GlobalAppManager.getInstance().getEditChannel();
        // Without an edit channel nothing is loaded, and the layout stays as inflated.
        if(channel == null) return;
        getData();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if(isNeedReloadData && channel != null){
            isNeedReloadData = false;
            realGetData(false);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Leaving the screen stops any playback that a row started.
        AudioPlayerUtil.getInstance().stop();
    }

    private void initView(View view){
        navigationBar = view.findViewById(R.id.navigation_bar);
        autoReplyCard = view.findViewById(R.id.auto_reply_card);
        autoReplyMessage = view.findViewById(R.id.auto_reply_message);
        messageRecycler = view.findViewById(R.id.message_recycler);
        loadDataView = view.findViewById(R.id.load_data_view);

        // The dip values are converted to pixels before being passed to the list decoration.
        BCItemDecor decor = new BCItemDecor((int) Utility.dip2px(5), 1,
                0, (int) Utility.dip2px(20));
        messageRecycler.addItemDecoration(decor);

    }

    private void initListener(){
        navigationBar.setLeftClickListener(view -> onBackPressed());
        navigationBar.setRightClickListener(view -> {
            // A tap before the first successful load has no file list, so it only logs an error.
            if (fileListBean == null) {
                BCLog.e(TAG,"file list bean is null");
                return;
            }
            // Recording is allowed only below the device limit. For example, with a limit of 10
            // and 10 files present, 10 > 10 is false, so only the tip is shown.
            if(fileListBean.getMaxFileNumber() > fileListBean.iSize()){
                goToSubFragment(new RecordSoundFragment());
                isNeedReloadData = true;
            } else {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_number_reach_max_tip);
            }

        });
        autoReplyCard.setOnClickListener(view -> {
            Device device = channel.getDevice();
            // The newer auto-reply screen is used when the device reports holiday audio support
            // for this channel. Both screens receive the device UUID and the channel id.
            if(device.isSupportHolidayAudio(channel.getChannelId())){
                goToSubFragment(new AutoReplyFragmentV2(),device.getDeviceUUid(),channel.getChannelId());
            }else {
                goToSubFragment(new AutoReplyFragment(),device.getDeviceUUid(),channel.getChannelId());
            }
            isNeedReloadData = true;
        });
    }

    private void getData(){
        // The card and the list stay hidden until a successful load; setAutoReplyMessage and
        // setRecyclerView make them visible again.
        autoReplyCard.setVisibility(View.GONE);
        messageRecycler.setVisibility(View.GONE);

        loadDataView.setLoading();
        realGetData(true);

    }

    /**
     * isNeedDisplayLoad is true only for the first load. On quiet reloads a failure leaves the
     * current list and card as they are, with no failed state shown.
     */
    private void realGetData(boolean isNeedDisplayLoad){
        Device device = channel.getDevice();
        if(device == null) return;

        MultiTaskUIHandler handler = new MultiTaskUIHandler();

        handler.addTask(2303, channel, () ->
                    (channel.remoteGetAudioFileList() == 0));

        // The auto-reply fetch is added only when the channel ability allows it, so channels
        // without support finish after the file list fetch alone.
        if(channel.getDBAbilityInfo().getIsSupportAutoReply()){
            handler.addTask(2362, channel, () ->
                    (channel.remoteGetAutoReply() == 0));
        }
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {

                // The tasks start only after the device has opened, and success is reported to
                // this callback.
                handler.start(success -> {
                    if(success){
                        loadDataView.loadSuccess();
                        // fileListBean is read only after the fetch succeeded, and the record
                        // button and delete path depend on it.
                        fileListBean = channel.getChannelBean().getAudioFileList();
                        setAutoReplyMessage();
                        setRecyclerView();
                    } else {
                        Log.e(TAG,"getData error");
                        if(isNeedDisplayLoad){
                            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                        }
                    }
                });
            }

            @Override
            public void onError(int error) {
                Log.e(TAG, "open device error: " + error);
                if(isNeedDisplayLoad){
                    loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                }
            }

            @Override
            public void onWrongPassword() {
                Log.e(TAG, "open device onWrongPassword");
                if(isNeedDisplayLoad){
                    loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                }
            }
        });
    }

    private void setAutoReplyMessage(){
        // Once supported, the card is shown even when the auto-reply bean is missing or disabled.
        if(channel == null || !channel.getDBAbilityInfo().getIsSupportAutoReply()){
            return;
        }
        autoReplyCard.setVisibility(View.VISIBLE);
        BC_AUTO_REPLY_BEAN autoReplyBean = channel.getChannelBean().getAutoReply();
        if(autoReplyBean == null){
            return;
        }
        // The text defaults to "none". It is replaced only when auto-reply is enabled and a file
        // with the matching identity is in the list, so an enabled id that matches no file still
        // shows "none".
        autoReplyMessage.setText(com.mcu.bralerex.R.string.common_view_none);
        if(!autoReplyBean.getEnable()){
            return;
        }

        // This local shadows the autoReplyId field; the field is set in setRecyclerView.
        int autoReplyId = autoReplyBean.getAudioId();
        for(BC_AUDIO_FILE_INFO_BEAN fileBean: this.fileListBean.getItems()){
            if(fileBean.getIdentity() == autoReplyId){
                autoReplyMessage.setText(fileBean.getFileName());
                return;
            }
        }
    }

    private void setRecyclerView(){
        if(getContext() == null){
            return;
        }
        // An empty or missing file list returns early, so the list stays hidden.
        ArrayList<BC_AUDIO_FILE_INFO_BEAN> fileInfoBeans = fileListBean.getItems();

        if(fileInfoBeans == null || fileInfoBeans.size() == 0){
            return;
        }
        AudioMessageDataBean dataBean;

        // The field is refreshed on every load, so onClickDeleteButton compares against the
        // current auto-reply file.
        BC_AUTO_REPLY_BEAN autoReplyBean = channel.getChannelBean().getAutoReply();
        if(autoReplyBean != null && autoReplyBean.getEnable()){
            autoReplyId = autoReplyBean.getAudioId();
        } else {
            autoReplyId = -1;
        }

        dataList = new ArrayList<>();
        for(int i = 0; i < fileInfoBeans.size(); i++){
            BC_AUDIO_FILE_INFO_BEAN audioFileInfoBean = fileInfoBeans.get(i);
            if(audioFileInfoBean == null){
                continue;
            }

            dataBean = new AudioMessageDataBean();
            dataBean.setReplyContent(audioFileInfoBean.getFileName());
            // The message-setting flag makes the holder hide its send button and show the more
            // button, except for rows marked as default.
            dataBean.setIsMessageSetting(true);
            // File type 0 marks a default audio file; the holder hides the rename and delete
            // button for those rows.
            if(audioFileInfoBean.getFileType() == 0){
                dataBean.setIsDefaultAudio(true);
            }
            if(audioFileInfoBean.getIdentity() == autoReplyId){
                dataBean.setIsAutoReply(true);
            }
            dataBean.setAudioId(audioFileInfoBean.getIdentity());
            dataList.add(dataBean);
        }

        if(dataList.size() == 0){
            return;
        }
        reorderDataList(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // The adapter is rebuilt on each load with the new dataList, so row positions always index
        // into that list.
        adapter = new AudioMessageAdapter(getContext(), dataList, getContext().getResources().getColor(com.mcu.bralerex.R.color.bg_02));
        adapter.setReplyListener(this);
        messageRecycler.setLayoutManager(layoutManager);
        messageRecycler.setAdapter(adapter);
        messageRecycler.setVisibility(View.VISIBLE);
    }

    // Moves the auto-reply entry to the top of the list.
    private void reorderDataList(ArrayList<AudioMessageDataBean> dataBeans){
        for(AudioMessageDataBean data: dataBeans ){
            if(data.isAutoReply()){
                // The method returns right after moving the item, so the loop never continues over
                // the changed list. Only the first auto-reply row is moved.
                dataBeans.remove(data);
                dataBeans.add(0,data);
                return;
            }
        }
    }


    /**
     * A tap on the row that is playing stops playback (toggle). A tap on another row resets the
     * old row's button and then starts the new one. For example, with oldCurIndex 2, tapping row 2
     * while it plays stops it, tapping row 2 after it has finished plays it again, and tapping row
     * 4 resets row 2 and starts row 4.
     */
    @Override
    public void onClickPlayButton(int position) {
        if(oldCurIndex != -1){
            if(oldCurIndex != position){
                Log.d("AudioMessageFragment", "onClickPlayButton: oldCurIndex");
                adapter.notifyItemChanged(oldCurIndex, AudioMessageHolder.PLAY_BUTTON_PAYLOAD);
            } else {
                Log.d("AudioMessageFragment", "onClickPlayButton: " + AudioPlayerUtil.getInstance().IsPlaying());
                if(AudioPlayerUtil.getInstance().IsPlaying()){
                    AudioPlayerUtil.getInstance().stop();
                    adapter.notifyItemChanged(oldCurIndex, AudioMessageHolder.PLAY_BUTTON_PAYLOAD);
                    return;
                }
            }
        }
        Log.d("AudioMessageFragment", "onClickPlayButton: " + position);
        // Rejects positions outside dataList. For example, with 3 rows, position 3 gives 4 > 3, so
        // it fails, and the row's button is reset with the play payload.
        if(position < 0 || position + 1 > dataList.size()){
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(position, AudioMessageHolder.PLAY_BUTTON_PAYLOAD);
            return;
        }
        // The export needs the cache folder to exist. If it can't be created, the tap fails and
        // the button is reset.
        if(!LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getAudioFileCacheFolder())){
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(position, AudioMessageHolder.PLAY_BUTTON_PAYLOAD);
            return;
        }
        int audioId = dataList.get(position).getAudioId();

        // Export the audio file from the device into the local cache, then play it.
        channel.postAsync(() -> {
            BC_RINGTONE_FILE_INFO_BEAN audioFileInfo = new BC_RINGTONE_FILE_INFO_BEAN();
            audioFileInfo.setIdentity(audioId);
            // This path must match the one rebuilt in the result callback, since playback reads
            // the file written by the export.
            audioFileInfo.cSourceFileName(LocalFilesManager.getInstance().getAudioFileCacheFolder()
                    + AUDIO_FILE_NAME + dataList.get(position).getReplyContent().hashCode());
            return channel.remoteExportAudioFile(audioFileInfo);
        }, 2336 , (cmd, result, info) -> {
            if(result != 0){
                Log.e("AudioMessageFragment", "onClickPlayButton result: " + result);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                adapter.notifyItemChanged(position, AudioMessageHolder.PLAY_BUTTON_PAYLOAD);
                return;
            }
            String path = LocalFilesManager.getInstance().getAudioFileCacheFolder() + AUDIO_FILE_NAME + dataList.get(position).getReplyContent().hashCode();
            // The row is marked as playing only once the player is prepared. An error or
            // completion resets it to the plain play state.
            AudioPlayerUtil.getInstance().startPlayPcm(path, mediaPlayer -> {
                if(mediaPlayer != null){
                    Log.d("AudioMessageFragment", "onClickPlayButton: OnPreparedListener");
                    adapter.notifyItemChanged(position, AudioMessageHolder.PLAY_BUTTON_SUCCESS_PAYLOAD);
                    mediaPlayer.start();
                }
            }, (mediaPlayer, i, i1) -> {
                Log.d("AudioMessageFragment", "onClickPlayButton: OnErrorListener");
                adapter.notifyItemChanged(position, AudioMessageHolder.PLAY_BUTTON_PAYLOAD);
                return false;
            }, mediaPlayer -> {
                Log.d("AudioMessageFragment", "onClickPlayButton: OnCompletionListener");
                adapter.notifyItemChanged(position, AudioMessageHolder.PLAY_BUTTON_PAYLOAD);
            });

            // Recorded only after a successful export, so a failed attempt leaves the previous
            // toggle target unchanged.
            oldCurIndex = position;
        });
    }

    @Override
    public void onClickSendButton(int position) {
        // Only logs the position. Rows here are built with the message-setting flag, and that flag
        // hides the holder's send button.
        Log.d("AudioMessageFragment", "onClickSendButton: " + position);
    }

    @Override
    public void onClickRenameButton(int position) {
        if(position < 0 || position + 1 > dataList.size()){
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
        } else {
            int audioId = dataList.get(position).getAudioId();
            EditAudioNameFragment fragment = new EditAudioNameFragment();
            Bundle argument = new Bundle();
            // The editor receives the file identity under this key, and the flag makes this screen
            // reload on return so the new name shows.
            argument.putInt("FILE_INFO_IDENTIFY_KEY", audioId);
            fragment.setArguments(argument);
            goToSubFragment(fragment);
            isNeedReloadData = true;
        }

    }

    @Override
    public void onClickDeleteButton(int position) {
        if(position < 0 || position + 1 > dataList.size()){
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        if(dataList.get(position) == null || getContext() == null){
            return;
        }
        int identity = dataList.get(position).getAudioId();

        // Deleting the auto-reply file first asks for confirmation, and cancel leaves everything
        // as it was. Other files are deleted right away.
        if(identity == autoReplyId){
            new DeleteAutoReplyDialog(getContext(), new DeleteAutoReplyDialog.ClickDialogListener() {
                @Override
                public void onClickCancel() {

                }

                @Override
                public void onClickDelete() {
                    deleteAutoReply(identity, position);
                }
            }).show();
        } else {
            deleteAutoReply(identity, position);
        }
    }

    /**
     * Deletes the file with the given identity from the device, then updates the local list. While
     * the navigation bar progress is running, further taps are ignored, which prevents a second
     * delete before the first one returns.
     */
    private void deleteAutoReply(int identity, int position){
        if(navigationBar.getProgressIsRunning()){
            return;
        }
        navigationBar.showProgress();
        BC_AUDIO_FILE_INFO_BEAN audioFileInfoBean = new BC_AUDIO_FILE_INFO_BEAN();
        audioFileInfoBean.setIdentity(identity);

        channel.postAsync(() -> channel.remoteDeleteAudioFile(audioFileInfoBean), 2305, (cmd, result, info) -> {
            if(result != 0){
                Log.e("AudioMessageFragment", "onClickDeleteButton resultCallback: " + result);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                return;
            }
            // When the deleted file was the auto-reply file, the card text is cleared and
            // auto-reply is switched off on the device.
            if(identity == autoReplyId){
                autoReplyMessage.setText(com.mcu.bralerex.R.string.common_view_none);
                closeAutoReply();
            }
            // Removing the file from fileListBean keeps the record button's count check in step
            // with the device.
            removeFileListItem(identity);
            dataList.remove(position);
            // The playing row moves up with the rows after the removed one; removing the playing
            // row itself leaves no row as the toggle target.
            if(position < oldCurIndex){
                oldCurIndex--;
            } else if(position == oldCurIndex){
                oldCurIndex = -1;
            }
            adapter.notifyItemRemoved(position);
            // Later rows are rebound so their holders store their new positions. For example, with
            // 4 rows left after removing position 1, rows 1 to 3 are refreshed.
            adapter.notifyItemRangeChanged(position, dataList.size() - position);
            navigationBar.stopProgress();
        });
    }

    private void closeAutoReply(){
        channel.postAsync(() -> {
            BC_AUTO_REPLY_BEAN autoReplyBean = channel.getChannelBean().getAutoReply();
            // The cached auto-reply bean is marked disabled before it is sent, and a failed result
            // is only logged.
            autoReplyBean.setEnable(false);
            return channel.remoteSetAutoReply(autoReplyBean);
        }, 2363, (cmd, result, info) -> {
            if(result != 0){
                Log.e("AudioMessageFragment", "closeAutoReply resultCallback: " + result);
                return;
            }
        });
    }

    private void removeFileListItem(int identity){
        // Removes only the first entry whose identity matches.
        for(int i = 0; i  < fileListBean.getItems().size(); i++){
            if(fileListBean.getItems().get(i).getIdentity() == identity){
                fileListBean.removeItem(i);
                return;
            }
        }
    }




}
