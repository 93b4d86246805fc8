/*
 * Shows and edits a doorbell channel's auto-reply: whether it is on, how many seconds it waits,
 * and which stored audio message it plays. After the view is created, the shared view model
 * fetches the data. On success the fragment fills the wait-time label and builds a list whose row
 * 0 means no reply, followed by the custom audio messages. User choices go only into temporary
 * fields until confirm; saveData then writes them to the device, reads them back and leaves.
 * Holders call back here on clicks, and the fragment drives their look through adapter payloads.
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
import androidx.lifecycle.ViewModelProvider;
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
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel;
import com.android.bc.util.AudioPlayerUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.MultiTaskUIHandler;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.HashMap;

public class AutoReplyFragment extends BCFragment implements AutoReplyHolder.AutoReplyListener {
    private static final String TAG = "AutoReplyFragment";

    /**
     * Prefix of the cache file name for exported audio; the hash code of a reply text is appended
     * to it.
     */
    public static final String AUDIO_FILE_NAME = "source";

    private BCNavigationBar navigationBar;
    private CardView waitTimeCard;
    private TextView waitTimeText;
    private TextView messageText;
    private LoadDataView loadDataView;
    private RecyclerView recyclerView;
    private AutoReplyAdapter adapter;
    private LoadingDialog mLoadingDialog;

    private ArrayList<AudioMessageDataBean> dataList;
    private Channel channel;
    /**
     * Set from the channel bean only when a fetch succeeds; saveData does nothing while it is
     * null, so confirm is ignored until loading ends.
     */
    private BC_AUTO_REPLY_BEAN autoReplyBean;// 原始数据
    private BC_AUDIO_FILE_LIST_BEAN fileListBean;
    private AutoReplyAudioViewModel autoReplyAudioViewModel;
    /**
     * Lets the delayed loading runnable skip showing the spinner when the fetch has already
     * finished.
     */
    private boolean isFetchDataOver = false;

    /**
     * Stays -1 until an export succeeds; onClickPlayButton compares it to reset the previous row's
     * button or to stop the same row.
     */
    private int oldPlayIndex = -1;// 上次点击播放按钮的index
    /**
     * Set in initRecyclerView to the last selected row, and stays -1 if no row is selected.
     */
    private int oldSelectIndex = -1;//本地自动回复消息的index值 list的index

    //暂存的数据
    private RemoteDialog waitTimeDialog;
    /**
     * These three fields hold the edited values. initTempData fills them from the device bean, the
     * dialog and row clicks change them, and saveData sends them.
     */
    private int selectedAudioId;
    private int waitTime;
    private boolean isEnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_reply_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initViewModel();
        getData();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.bell_auto_reply_title));
        navigationBar.setLeftText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
        navigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button));

        waitTimeCard = view.findViewById(R.id.wait_time_card);
        waitTimeText = view.findViewById(R.id.wait_time);
        messageText = view.findViewById(R.id.message_text);
        loadDataView = view.findViewById(R.id.load_data_view);
        recyclerView = view.findViewById(R.id.recycler_view);

        // The spacing values are converted from dp to pixels before being passed to the
        // decoration.
        BCItemDecor decor = new BCItemDecor((int) Utility.dip2px(5.0F), 1, 0, (int) Utility.dip2px(20.0F));
        recyclerView.addItemDecoration(decor);
    }

    private void initListener() {
        // Cancel just goes back, dropping the temporary edits; only confirm sends them.
        navigationBar.setLeftClickListener(v -> onBackPressed());

        navigationBar.setRightClickListener(v -> saveData());

        waitTimeCard.setOnClickListener(v -> showWaitTimeDialog());
    }

    private void initViewModel() {
        try {
            // Scoped to the activity, so this fragment shares the instance with the activity's
            // other fragments. A view model with no device is treated as absent, and an exception
            // is logged and leaves the field null.
            autoReplyAudioViewModel = new ViewModelProvider(requireActivity()).get(AutoReplyAudioViewModel.class);
            if (autoReplyAudioViewModel.device == null) {
                autoReplyAudioViewModel = null;
            }
        } catch (Exception e) {
            BCLog.e(TAG, "创建viewmodel失败: " + e.getMessage());
        }
    }

    private void getData() {
        // The channel comes from the global edit channel, so it must be set before this fragment
        // opens.
        channel = GlobalAppManager.getInstance().getEditChannel();

        if (getContext() == null || channel == null) {
            BCLog.e(TAG, "getData: channel is null");
            return;
        }

        if (channel.getDevice() == null) {
            BCLog.e(TAG, "getData: device is null");
            return;
        }

        // All content stays hidden until a fetch succeeds; setWaitTime and initRecyclerView show
        // it again.
        waitTimeCard.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        MultiTaskUIHandler multiTaskUIHandler = new MultiTaskUIHandler();
        // Each task counts as successful only when its remote call returns 0.
        multiTaskUIHandler.addTask(2303, channel, () -> {
            int result = channel.remoteGetAudioFileList();
            return result == 0;
        });
        //只有支持自动回复的设备需要读取自动回复信息
        if (channel.getDBAbilityInfo().getIsSupportAutoReply()) {
            multiTaskUIHandler.addTask(2362, channel, () -> {
                int result = channel.remoteGetAutoReply();
                return result == 0;
            });
        }

        // Without a usable view model nothing is fetched and the content stays hidden.
        if (autoReplyAudioViewModel == null) {
            return;
        }
        isFetchDataOver = false;
        //延时显示load data view
        loadDataView.prepareLoading();
        // The spinner appears only if the fetch takes longer than 500 ms; a faster fetch sets
        // isFetchDataOver first, so the spinner never shows.
        loadDataView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFetchDataOver) {
                    loadDataView.setLoading();
                }
            }
        }, 500);

        // The success callback reads the auto-reply bean from the channel bean, not from the
        // delivered set. setWaitTime, initRecyclerView and initTempData all rely on that bean.
        autoReplyAudioViewModel.fetchData(getLifecycle(), false, audioMessageDataBeanSet -> {
            isFetchDataOver = true;
            loadDataView.loadSuccess();
            autoReplyBean = channel.getChannelBean().getAutoReply();
            setWaitTime();
            initRecyclerView();
            initTempData();
            return null;
        }, errorCode -> {
            BCLog.e(TAG, "getData error");
            // On failure autoReplyBean stays null, so the confirm button does nothing.
            isFetchDataOver = true;
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return null;
        });
    }

    private void setWaitTime() {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: a timeout of 5 gives "5 " followed by the localized word for seconds.
        stringBuilder.append(autoReplyBean.getTimeout());
        stringBuilder.append(" ");
        stringBuilder.append(Utility.getResString(com.mcu.bralerex.R.string.common_seconds));
        waitTimeText.setText(stringBuilder);
        waitTimeCard.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        fileListBean = channel.getChannelBean().getAudioFileList();
        //初始化自动回复音频按钮
        ArrayList<AudioMessageDataBean> tempList = new ArrayList<>(autoReplyAudioViewModel.getCustomAudioList());
        // With no custom audio, the message text and the recycler view stay hidden.
        if (tempList.size() == 0) {
            return;
        }

        for (int i = 0; i < tempList.size(); i++) {
            tempList.get(i).setSelected(false);
        }
        dataList = new ArrayList<>();

        // Row 0 is a made-up "none" entry. When auto-reply is off it is selected and carries audio
        // id -1. When on, it carries the device's audio id, so choosing it later sends enable
        // false but keeps that id.
        AudioMessageDataBean defaultBean = new AudioMessageDataBean();
        defaultBean.setReplyContent(Utility.getResString(com.mcu.bralerex.R.string.common_view_none));
        int selectAudioId = -1;
        if (autoReplyBean.getEnable()) {
            selectAudioId = autoReplyBean.getAudioId();
        } else {
            defaultBean.setSelected(true);
        }
        defaultBean.setAudioId(selectAudioId);
        dataList.add(defaultBean);

        for (int i = 0; i < tempList.size(); i++) {
            AudioMessageDataBean audioBean = tempList.get(i);
            // Example: auto-reply enabled with audio id 3 marks the bean with id 3 as selected and
            // clears row 0. If no bean has id 3, no row shows as selected.
            if (autoReplyBean.getEnable() && audioBean.getAudioId() == selectAudioId) {
                audioBean.setSelected(true);
                defaultBean.setSelected(false);
            }
            dataList.add(audioBean);
        }

        if (dataList.size() == 0) {
            return;
        }

        // Keeps the last selected index; if no row matched, oldSelectIndex stays -1.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                oldSelectIndex = i;
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new AutoReplyAdapter(getContext(), dataList);
        adapter.setReplyListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        messageText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void initTempData() {
        // Taken from the device bean, not from the list, so an id that matches no row is still
        // sent back unchanged on save.
        selectedAudioId = autoReplyBean.getAudioId();
        waitTime = autoReplyBean.getTimeout();
        isEnable = autoReplyBean.getEnable();
    }

    private void showWaitTimeDialog() {
        // The current temporary wait time decides which option starts checked; a value other than
        // 2, 5, 10, 15 or 20 leaves none checked.
        int oldProgress = waitTime;
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> modelArrayList = new ArrayList<>();
        // Each option dismisses the dialog, updates the label and sets only the temporary
        // waitTime; nothing is sent until confirm.
        modelArrayList.add(new RemoteDialog.DialogAdapter.DialogModel("2 " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds), "", oldProgress == 2, v -> {
            waitTimeDialog.dismiss();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("2 ");
            stringBuilder.append(Utility.getResString(com.mcu.bralerex.R.string.common_seconds));

            waitTimeText.setText(stringBuilder);
            waitTime = 2;
        }));

        modelArrayList.add(new RemoteDialog.DialogAdapter.DialogModel("5 " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds), "", oldProgress == 5, v -> {
            waitTimeDialog.dismiss();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("5 ");
            stringBuilder.append(Utility.getResString(com.mcu.bralerex.R.string.common_seconds));

            waitTimeText.setText(stringBuilder);
            waitTime = 5;
        }));

        modelArrayList.add(new RemoteDialog.DialogAdapter.DialogModel("10 " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds), "", oldProgress == 10, v -> {
            waitTimeDialog.dismiss();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("10 ");
            stringBuilder.append(Utility.getResString(com.mcu.bralerex.R.string.common_seconds));

            waitTimeText.setText(stringBuilder);
            waitTime = 10;
        }));

        modelArrayList.add(new RemoteDialog.DialogAdapter.DialogModel("15 " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds), "", oldProgress == 15, v -> {
            waitTimeDialog.dismiss();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("15 ");
            stringBuilder.append(Utility.getResString(com.mcu.bralerex.R.string.common_seconds));

            waitTimeText.setText(stringBuilder);
            waitTime = 15;
        }));


        modelArrayList.add(new RemoteDialog.DialogAdapter.DialogModel("20 " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds), "", oldProgress == 20, v -> {
            waitTimeDialog.dismiss();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("20 ");
            stringBuilder.append(Utility.getResString(com.mcu.bralerex.R.string.common_seconds));

            waitTimeText.setText(stringBuilder);
            waitTime = 20;
        }));

        // A new dialog is built on each open. The option lambdas read waitTimeDialog when clicked,
        // so they dismiss the instance shown here.
        waitTimeDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.bell_auto_reply_waiting_time_title))
                .setRecyclerViewAdapter(modelArrayList)
                .create();
        waitTimeDialog.show();
    }

    private void showLoadingDialog() {
        // Created once and reused. It is not cancelable, so back or an outside touch cannot close
        // it while a save runs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(requireContext(), false);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void saveData() {
        // Ignored until data has loaded, because only a successful fetch sets autoReplyBean.
        if (autoReplyBean == null) {
            return;
        }
        showLoadingDialog();
        channel.postAsync(() -> {
            // A new bean is built from the temporary fields. The local name shadows the field,
            // which keeps the values originally read.
            BC_AUTO_REPLY_BEAN autoReplyBean = new BC_AUTO_REPLY_BEAN();
            autoReplyBean.setEnable(isEnable);
            autoReplyBean.setTimeout(waitTime);
            autoReplyBean.setAudioId(selectedAudioId);
            return channel.remoteSetAutoReply(autoReplyBean);
        }, 2363, (o, resultCode, bundle) -> {
            // A non-zero result is a failure: the user sees a toast, loading hides, and the page
            // stays open with the edits kept.
            if (resultCode != 0) {
                Log.e(TAG, "saveData resultCallback: " + resultCode);

                com.android.bc.util.Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                dismissLoadingDialog();
                return;
            }

            // After a successful set, the auto-reply is read back; the page closes only when both
            // calls return 0.
            channel.postAsync(() -> {
                return channel.remoteGetAutoReply();
            }, 2362, (o1, resultCode1, bundle1) -> {
                if (resultCode1 != 0) {
                    Log.e(TAG, "saveData resultCallback: " + resultCode1);

                    com.android.bc.util.Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                    dismissLoadingDialog();
                    return;
                }

                dismissLoadingDialog();
                onBackPressed();
                // The event records whether auto-reply was saved as enabled, as "1" or "0".
                HashMap<String, Object> map = new HashMap<>();
                map.put(EventListManager.AppEventParameter.set_default_audio.name(), isEnable ? "1" : "0");
                BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(), EventListManager.AppEventID.set_up_automatic_replies.name(), "01_03_0009", map);
            });
        });
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Playback stops whenever the fragment stops being visible.
        AudioPlayerUtil.getInstance().stop();
    }

    @Override
    public void onClickPlayButton(int position) {
        if (position == 0) {// index为0是不回复，不需要播放
            return;
        }

        // If a different row played before, its button is reset. Tapping the same row while audio
        // plays stops it and returns. Tapping the same row while nothing plays falls through and
        // exports and plays it again.
        if (oldPlayIndex != -1) {
            if (oldPlayIndex != position) {
                //还没调用stop
                Log.d(TAG, "onClickPlayButton: oldCurIndex");
                adapter.notifyItemChanged(oldPlayIndex, AutoReplyHolder.PLAY_BUTTON_PAYLOAD);
            } else {
                //用户连续点击同一个
                Log.d(TAG, "onClickPlayButton: " + AudioPlayerUtil.getInstance().IsPlaying());
                if (AudioPlayerUtil.getInstance().IsPlaying()) {
                    AudioPlayerUtil.getInstance().stop();
                    adapter.notifyItemChanged(oldPlayIndex, AutoReplyHolder.PLAY_BUTTON_PAYLOAD);
                    return;
                }
            }
        }

        Log.d(TAG, "onClickPlayButton: " + position);
        //position-1才是回复音频数据index
        if (position - 1 < 0 || position - 1 >= fileListBean.getItems().size()) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(position, AutoReplyHolder.PLAY_BUTTON_PAYLOAD);
            return;
        }

        // The export writes into the cache folder; if that folder cannot be ensured, the button is
        // reset.
        if (!LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getAudioFileCacheFolder())) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(position, AutoReplyHolder.PLAY_BUTTON_PAYLOAD);
            return;
        }

        // Example: tapping row 2 reads the identity of file item 1.
        int identity = ((BC_AUDIO_FILE_INFO_BEAN) fileListBean.getItems().get(position - 1)).getIdentity();
        channel.postAsync(() -> {
            BC_RINGTONE_FILE_INFO_BEAN bean = new BC_RINGTONE_FILE_INFO_BEAN();
            bean.setIdentity(identity);
            // The device exports into the cache folder under this name. The callback rebuilds the
            // same path to play the file, so both expressions must stay identical.
            bean.cSourceFileName(LocalFilesManager.getInstance().getAudioFileCacheFolder() + AUDIO_FILE_NAME + dataList.get(position - 1).getReplyContent().hashCode());
            return channel.remoteExportAudioFile(bean);
        }, 2336, (o, resultCode, bundle) -> {
            if (resultCode != 0) {
                Log.e(TAG, "onClickPlayButton result: " + resultCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                adapter.notifyItemChanged(position, AutoReplyHolder.PLAY_BUTTON_PAYLOAD);
                return;
            }

            String sourceFilePath = LocalFilesManager.getInstance().getAudioFileCacheFolder() + AUDIO_FILE_NAME + dataList.get(position - 1).getReplyContent().hashCode();
            // The row shows the success status only once the player is prepared; errors and
            // completion both reset it to idle.
            AudioPlayerUtil.getInstance().startPlayPcm(sourceFilePath, mediaPlayer -> {
                if (mediaPlayer != null) {
                    Log.d(TAG, "onClickPlayButton: OnPreparedListener");
                    adapter.notifyItemChanged(position, AutoReplyHolder.PLAY_BUTTON_SUCCESS_PAYLOAD);
                    mediaPlayer.start();
                }
            }, (mp, what, extra) -> {
                Log.d(TAG, "onClickPlayButton: OnErrorListener");
                adapter.notifyItemChanged(position, AutoReplyHolder.PLAY_BUTTON_PAYLOAD);
                return false;
            }, mp -> {
                Log.d(TAG, "onClickPlayButton: OnCompletionListener");
                adapter.notifyItemChanged(position, AutoReplyHolder.PLAY_BUTTON_PAYLOAD);
            });
            // Recorded only after a successful export, before the player is prepared.
            oldPlayIndex = position;
        });
    }

    @Override
    public void onClickReplyMessage(int position) {
        // Only positions 0 through dataList.size() - 1 are handled.
        if (position < 0 || position + 1 > dataList.size()) {
            //不处理
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }

        if (oldSelectIndex != position) {
            BCLog.d(TAG, "click new item, position: " + position);
            //取消之前选中的
            adapter.notifyItemChanged(oldSelectIndex, AutoReplyHolder.UNSELECT_AUTO_REPLY_PAYLOAD);
            oldSelectIndex = position;

            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(position == i);
            }

            adapter.setDataList(dataList);
            adapter.notifyItemChanged(position, AutoReplyHolder.SELECT_AUTO_REPLY_PAYLOAD);

            // Row 0 turns auto-reply off; any other row turns it on with that row's audio id.
            // Example: clicking row 2 sets isEnable true and selectedAudioId to the id of dataList
            // item 2.
            isEnable = position != 0;
            selectedAudioId = dataList.get(position).getAudioId();
        } else {
            // Tapping the row that is already selected changes nothing.
            BCLog.d(TAG, "click same item");
            //先不处理
        }
    }
}
