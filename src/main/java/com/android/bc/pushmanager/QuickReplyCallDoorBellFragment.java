/*
 * Shows a list of recorded reply audios for one doorbell channel, which the user can play or send
 * to the device. onActivityCreated finds the channel from the fragment arguments and then sets up
 * the activity-scoped AutoReplyAudioViewModel. Each time the fragment becomes visible, getData
 * shows the loading view and asks the view model for all audio. On success, the list is filled
 * from either the custom or the full audio set. Row clicks come back through the
 * ReplyClickListener callbacks, which call playAudio or remotePlayAudio. Each callback notifies
 * the adapter with a payload string so the row can redraw its button. oldCurIndex links successive
 * play taps so that only one row shows as playing.
 */
package com.android.bc.pushmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.doorbell.AudioMessageAdapter;
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean;
import com.android.bc.remoteConfig.doorbell.AudioMessageHolder;
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel;
import com.android.bc.util.AudioPlayerUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.Set;

/**
 * The fragment receives the list rows' play, send, delete and rename clicks, and the position it
 * gets is an index into dataList.
 */
public class QuickReplyCallDoorBellFragment extends BCFragment implements AudioMessageHolder.ReplyClickListener {

    private static final String TAG = "QuickReplyV2Fragment";

    private static final int PLAY_AUDIO_FILE_422 = 422;

    private static final int PLAY_AUDIO_FILE_423 = 423;

    private ImageView cancelButton;
    private RecyclerView recyclerView;
    private TextView noReplyText;
    private AudioMessageAdapter adapter;

    private Channel channel;

    /**
     * These are the rows shown by the adapter; the list is rebuilt on each successful load, and
     * the click handlers index it by adapter position.
     */
    ArrayList<AudioMessageDataBean> dataList = new ArrayList<>();

    private AutoReplyAudioViewModel autoReplyAudioViewModel;

    private LoadDataView loadDataView;

    //上一个播放的行,点击其他发送之后需要将原来的恢复播放键状态
    private int oldCurIndex = -1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListener must run after initView, because it sets listeners on the cancel button and
        // the load view found there.
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The list is reloaded every time the fragment becomes visible, not only when it is first
        // created.
        getData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the device UID and the channel's position in the device's sorted channel list, so
        // both must be put in the arguments by whoever opens this fragment.
        String uid = getArguments().getString("uid");
        int channelid = getArguments().getInt("channelid");
        Device device = DeviceManager.getInstance().getDeviceByUID(uid);
        channel = device == null ? null : device.getChannelAtIndexSorted(channelid);
        // Without a channel the view model is never created, so later loads return early and the
        // loading view keeps its state.
        if (channel == null) {
            BCLog.e(TAG, "onActivityCreated: channel is null");
            return;
        }

        initViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doorbell_call_quickreply, container, false);
    }

    private void initView(View view) {
        cancelButton = view.findViewById(R.id.cancel_button);
        recyclerView = view.findViewById(R.id.reply_recycler);
        noReplyText = view.findViewById(R.id.no_reply_text);
        loadDataView = view.findViewById(R.id.load_data_view);

        BCItemDecor bcItemDecor = new BCItemDecor((int) Utility.dip2px(5), 1, 0, (int) Utility.dip2px(15));

        recyclerView.addItemDecoration(bcItemDecor);
    }

    private void initListener() {
        // Both view models come from the activity's ViewModelProvider, so they are shared with the
        // activity and with any fragment that asks for the same class.
        CallDoorBellViewModel mainViewModel = new ViewModelProvider(requireActivity()).get(CallDoorBellViewModel.class);
        cancelButton.setOnClickListener(v -> {
            mainViewModel.closeQuickMessage();
            AudioPlayerUtil.getInstance().stop();
        });

        loadDataView.setRetryListener(v -> getData());

        // This observer is registered before onActivityCreated creates the view model, hence the
        // null check; a stop event clears the view model's playing state.
        AudioPlayerUtil.getInstance().stopLiveData.observe(getViewLifecycleOwner(), isStop -> {
            if (isStop && autoReplyAudioViewModel != null) {
                autoReplyAudioViewModel.setNonePlayingState();
            }
        });
    }

    private void initViewModel() {
        try {
            autoReplyAudioViewModel = new ViewModelProvider(requireActivity()).get(AutoReplyAudioViewModel.class);
            autoReplyAudioViewModel.setDevice(channel.getDevice());
            autoReplyAudioViewModel.setChannelId(channel.getChannelId());
            autoReplyAudioViewModel.observeAutoAudioInfo(requireActivity());

            // Any change in the current auto-play audio redraws every row so the play icons follow
            // it; adapter stays null until the first successful load.
            autoReplyAudioViewModel.getCurrentAutoPlayAudio().observe(getViewLifecycleOwner(), audio -> {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            // A failure here leaves autoReplyAudioViewModel null, so realGetData and the stop
            // observer do nothing.
            BCLog.e(TAG, "创建viewmodel失败: " + e.getMessage());
        }
    }


    private void getData() {
        recyclerView.setVisibility(View.GONE);
        noReplyText.setVisibility(View.GONE);
        // Both the list and the empty text are hidden while loading; initRecyclerView shows one of
        // them again once data arrives.
        loadDataView.setLoading();
        realGetData(true);
    }


    /**
     * 获取所有自动回复信息
     *
     * @param needRetry 失败后是否需要重试
     */
    private void realGetData(boolean needRetry) {
        if (autoReplyAudioViewModel == null) {
            return;
        }
        // needRetry only decides whether a failure shows the failed state, whose retry button
        // calls getData again; getData always passes true.
        autoReplyAudioViewModel.fetchData(getLifecycle(), true, results -> {
            if (results != null) {
                loadDataView.loadSuccess();
                initRecyclerView();
            } else if (needRetry) {
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
            return null;
        }, errorCode -> {
            if (needRetry) {
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
            return null;
        });
    }

    private void initRecyclerView() {
        // The list is cleared before the context check, so a detached fragment drops its old rows
        // without building a new adapter.
        dataList.clear();

        if (getContext() == null) {
            return;
        }

        // Channels without holiday audio list only the custom recordings, and other channels list
        // every audio the view model holds; an empty set shows the empty text and leaves the list
        // hidden.
        if (!channel.isSupportHolidayAudio()) {
            Set<AudioMessageDataBean> customAudioList = autoReplyAudioViewModel.getCustomAudioList();
            if (!customAudioList.isEmpty()) {
                dataList.addAll(customAudioList);
            } else {
                noReplyText.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            Set<AudioMessageDataBean> allAudioList = autoReplyAudioViewModel.getAllAudioList();
            if (!allAudioList.isEmpty()) {
                dataList.addAll(allAudioList);
            } else {
                noReplyText.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (dataList.isEmpty()) {
            noReplyText.setVisibility(View.VISIBLE);
            return;
        } else {
            noReplyText.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        int color = Utility.getResColor(com.mcu.bralerex.R.color.brandgray_9);
        // A new adapter is built over dataList itself on every load, and this fragment registers
        // for its row clicks.
        adapter = new AudioMessageAdapter(getContext(), dataList, color,
                false);
        adapter.setReplyListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClickPlayButton(int position) {
        // 列表中只能有一个播放中，oldCurIndex 记录的是上一个播放中的audio，
        if (oldCurIndex != -1) {
            if (oldCurIndex != position) {    // 不是播放同一个audio，停止上一个audio，直接播放另一个
                BCLog.d(TAG, "onClickPlayButton: oldCurIndex");
                adapter.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD");
            } else {
                BCLog.d(TAG, "onClickPlayButton: " + AudioPlayerUtil.getInstance().IsPlaying());
                if (AudioPlayerUtil.getInstance().IsPlaying()) {
                    adapter.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD");
                    // 播放同一个audio，需要停止当前audio的播放
                    AudioPlayerUtil.getInstance().stop();
                    return;
                }
            }
        }

        // position + 1 > size means position >= size; an out-of-range tap shows a toast and resets
        // that row's play button.
        if (position < 0 || position + 1 > dataList.size()) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD");
            return;
        }

        // Example: row 2 was played last and row 5 is tapped. Row 2 is reset with
        // PLAY_BUTTON_PAYLOAD and row 5 is played; on success oldCurIndex becomes 5 and row 5 gets
        // PLAY_BUTTON_SUCCESS_PAYLOAD. Tapping row 5 again while the player is still playing
        // resets it and stops playback, but if playback has already ended it plays again.
        AudioMessageDataBean dataBean = dataList.get(position);
        autoReplyAudioViewModel.playAudio(this, dataBean, () -> {
            oldCurIndex = position;
            adapter.notifyItemChanged(position, "PLAY_BUTTON_SUCCESS_PAYLOAD");
            return null;
        }, () -> {
            // On failure only the tapped row's play icon is reset, and oldCurIndex keeps its
            // earlier value.
            adapter.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD");
            return null;
        });
    }

    @Override
    public void onClickSendButton(int position) {
        // An out-of-range position resets the send button through the payload and then rebinds the
        // whole row.
        if (position < 0 || position + 1 > dataList.size()) {
            adapter.notifyItemChanged(position, "SEND_BUTTON_PAYLOAD");
            adapter.notifyItemChanged(position);
            return;
        }

        AudioMessageDataBean dataBean = dataList.get(position);
        // Each outcome notifies the tapped row with its own payload, so the holder can redraw the
        // send button as sent or as ready again.
        autoReplyAudioViewModel.remotePlayAudio(getLifecycle(), dataBean, () -> {
            adapter.notifyItemChanged(position, "SEND_BUTTON_SUCCESS_PAYLOAD");
            return null;
        }, () -> {
            adapter.notifyItemChanged(position, "SEND_BUTTON_PAYLOAD");
            return null;
        });
    }

    /**
     * Left empty, because this list only plays and sends replies.
     */
    @Override
    public void onClickDeleteButton(int position) {
    }

    @Override
    public void onClickRenameButton(int position) {
    }
}
