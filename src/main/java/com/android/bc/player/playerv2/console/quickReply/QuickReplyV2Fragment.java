/*
 * Shows the current channel's quick-reply audio messages inside the player console. The user can
 * preview each message locally or send it to the device. Loading goes through
 * AutoReplyAudioViewModel: getData shows the loading state and calls realGetData, whose success
 * callback refills dataList and builds a fresh AudioMessageAdapter over it. The adapter reports
 * row taps back through the ReplyClickListener methods, and the positions they receive index into
 * dataList. The view model is only created in portrait by onActivityCreated, and loading depends
 * on it. Opening settings sets a flag that updateReplyList consumes to reload once.
 */
package com.android.bc.player.playerv2.console.quickReply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.player.playerv2.state.PlayerConsoleModeState;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.doorbell.AudioMessageAdapter;
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean;
import com.android.bc.remoteConfig.doorbell.AudioMessageFragmentV2;
import com.android.bc.remoteConfig.doorbell.AudioMessageHolder;
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel;
import com.android.bc.util.AudioPlayerUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;

import java.util.ArrayList;
import java.util.Set;

public class QuickReplyV2Fragment extends ConsoleFragment implements AudioMessageHolder.ReplyClickListener
{
    private static final String TAG = "QuickReplyV2Fragment";

    private ImageView settingButton;
    private ImageView cancelButton;
    private RecyclerView recyclerView;
    private TextView noReplyText;
    private LoadDataView loadDataView;
    private View settingRedDot;

    /**
     * Handed to the adapter by reference, so initRecyclerView clears and refills this same list
     * and adapter positions index straight into it.
     */
    ArrayList<AudioMessageDataBean> dataList = new ArrayList<>();
    private AudioMessageAdapter adapter;
    private Channel channel;
    private BC_AUDIO_FILE_LIST_BEAN fileListBean;

    private static final int PLAY_AUDIO_FILE_422 = 422;
    private static final int PLAY_AUDIO_FILE_423 = 423;
    /**
     * Position of the row whose local playback last started successfully, or -1 if none has;
     * onClickPlayButton uses it to reset the previous row's button or to toggle the same row off.
     */
    private int oldCurIndex = -1;

    private AutoReplyAudioViewModel autoReplyAudioViewModel;
    /**
     * Set when the settings page is opened; updateReplyList clears it and reloads exactly once.
     */
    private boolean isNeedReloadData;
    /**
     * Cleared when a fetch starts and set by either fetch callback; the runnable posted in getData
     * reads it to skip the spinner if the result already arrived.
     */
    private boolean isFetchDataOver = false;

    @Override
    public int getLayoutID()
    {
        return R.layout.quick_reply_v2_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Reloads each time the console becomes visible; without a view model the list is hidden
        // and the loading view prepared, but realGetData fetches nothing.
        getData();
    }

    /**
     * View model and red dot are set up only in portrait. In landscape autoReplyAudioViewModel
     * stays null, so realGetData returns without loading anything.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        channel = getViewModel().getChannel();
        if (!Utility.getIsLandscape()) {
            // A missing channel in portrait aborts setup, leaving the view model null and the red
            // dot untouched.
            if (channel == null) {
                BCLog.e(TAG, "onActivityCreated: channel is null");
                return;
            }

            // Only admins keep the settings entry point.
            if (!channel.getDevice().getHasAdminPermission()) {
                BCLog.d(TAG, "onActivityCreated: no admin permission");
                settingButton.setVisibility(View.GONE);
            }

            initViewModel();
            initRedDot();
        }
    }

    /**
     * Passes false so a failed reload leaves the current UI instead of showing the failure view;
     * does nothing unless the settings button set the flag.
     */
    public void updateReplyList() {
        if (isNeedReloadData) {
            isNeedReloadData = false;
            realGetData(false);
        }
    }

    private void initRedDot() {
        // The stored flag defaults to false, so the dot stays hidden until something stores true;
        // it also requires a channel without holiday audio and admin permission.
        if (Global.INSTANCE.getKv().getBoolean("KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT", false)
                && channel != null
                && !channel.isSupportHolidayAudio()
                && channel.getDevice().getHasAdminPermission()) {
            if (settingRedDot != null) {
                settingRedDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (settingRedDot != null) {
                settingRedDot.setVisibility(View.GONE);
            }
        }
    }

    private void initView(View view)
    {
        settingButton = view.findViewById(R.id.setting_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        recyclerView = view.findViewById(R.id.reply_recycler);
        noReplyText = view.findViewById(R.id.no_reply_text);
        loadDataView = view.findViewById(R.id.load_data_view);
        settingRedDot = view.findViewById(R.id.setting_button_red_dot);

        // Spacing values are converted from dp to pixels before building the decoration.
        BCItemDecor itemDecor = new BCItemDecor((int) Utility.dip2px(5), 0x01, 0, (int) Utility.dip2px(15));
        recyclerView.addItemDecoration(itemDecor);
    }

    private void initListener()
    {
        settingButton.setOnClickListener(v ->
        {
            // Marks the list for reload after the settings page, since the messages may change
            // there.
            isNeedReloadData = true;
            AudioPlayerUtil.getInstance().stop();

            // Tapping settings dismisses the dot for good by clearing the stored flag, but only
            // when it is visible and the user is admin.
            if (settingRedDot != null
                    && settingRedDot.getVisibility() == View.VISIBLE
                    && channel.getDevice().getHasAdminPermission()) {
                Global.INSTANCE.getKv().putBoolean("KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT", false);
                settingRedDot.setVisibility(View.GONE);
            }

            Intent intent = new Intent(getContext(), RemoteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Extras for RemoteActivity: the fragment class name under target_page and the
            // device's home-base flag under home_base_ipc.
            intent.putExtra("target_page", AudioMessageFragmentV2.class.getName());
            intent.putExtra("home_base_ipc", channel.getDevice().getIsHomeBaseDevice());
            startActivity(intent);
        });

        cancelButton.setOnClickListener(view -> {
            // Cancel returns the console to live mode and stops any preview playback.
            getViewModel().selectConsole(PlayerConsoleModeState.LIVE);
            AudioPlayerUtil.getInstance().stop();
        });

        loadDataView.setRetryListener(v -> getData());

        // When the shared player reports a stop, the view model's playing state is reset; the null
        // check covers landscape, where no view model exists.
        AudioPlayerUtil.getInstance().stopLiveData.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                if (autoReplyAudioViewModel != null) {
                    autoReplyAudioViewModel.setNonePlayingState();
                }
            }
        });
    }

    private void initViewModel() {
        try {
            // Activity-scoped provider, so every fragment of this activity asking for this class
            // gets the same instance.
            autoReplyAudioViewModel = ((new ViewModelProvider(requireActivity()))
                    .get(AutoReplyAudioViewModel.class));
            autoReplyAudioViewModel.setDevice(channel.getDevice());
            autoReplyAudioViewModel.setChannelId(channel.getChannelId());
            autoReplyAudioViewModel.observeAutoAudioInfo(requireActivity());

            // Any change to the current auto-play audio rebinds all rows of the adapter, if one
            // has been built.
            autoReplyAudioViewModel.getCurrentAutoPlayAudio().observe(getViewLifecycleOwner(), audioMessageDataBean -> {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // On failure the view model stays null, which disables loading in realGetData.
            BCLog.e(TAG, "创建viewmodel失败: " + e.getMessage());
        }
    }

    private void getData()
    {
        // Hides the list and the empty text so only the loading view shows during the fetch.
        recyclerView.setVisibility(View.GONE);
        noReplyText.setVisibility(View.GONE);
        loadDataView.prepareLoading();
        // The spinner is posted rather than set at once: if the fetch finishes before the post
        // runs, isFetchDataOver is already true and the spinner is skipped.
        loadDataView.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isFetchDataOver) {
                    loadDataView.setLoading();
                }
            }
        });

        realGetData(true);
    }

    /**
     * Both callbacks mark the fetch as over; a null success result counts as failure, and
     * isShowFailedState false suppresses the failure view.
     */
    private void realGetData(boolean isShowFailedState) {
        if (autoReplyAudioViewModel == null) { return; }

        isFetchDataOver = false;
        autoReplyAudioViewModel.fetchData(getLifecycle(),
                true,
                success -> {
                    isFetchDataOver = true;
                    if (success != null) {
                        loadDataView.loadSuccess();
                        initRecyclerView();
                    } else {
                        if (isShowFailedState) {
                            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                        }
                    }
                    return null;
                },
                error -> {
                    isFetchDataOver = true;
                    if (isShowFailedState) {
                        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                    }
                    return null;
                });
    }

    private void initRecyclerView()
    {
        // Cleared before the context check, so a detached fragment still ends with an empty list.
        dataList.clear();

        if (getContext() == null) { return; }

        // Channels without holiday audio list only custom audio; others list all audio. An empty
        // set shows the "no reply" text and returns with the list still hidden from getData.
        if (!channel.isSupportHolidayAudio()) {
            // 自定义音频列表
            Set<AudioMessageDataBean> set = autoReplyAudioViewModel.getCustomAudioList();
            if (!set.isEmpty()) {
                dataList.addAll(set);
            } else {
                noReplyText.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            Set<AudioMessageDataBean> set = autoReplyAudioViewModel.getAllAudioList();
            if (!set.isEmpty()) {
                dataList.addAll(set);
            } else {
                noReplyText.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (dataList.isEmpty()) {
            noReplyText.setVisibility(View.VISIBLE);
            return;
        }

        noReplyText.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // A new adapter is built on every load and registers this fragment for row taps, so row
        // clicks arrive in the handlers below.
        adapter = new AudioMessageAdapter(getContext(), dataList, Utility.getResColor(com.mcu.bralerex.R.color.brandgray_9));
        adapter.setReplyListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the first auto-reply bean to the front, e.g. [a, b*, c] becomes [b*, a, c]; the break
     * right after remove/add stops the for-each iterator before it advances over the modified
     * list, which would throw ConcurrentModificationException.
     */
    private void reorderDataList(ArrayList<AudioMessageDataBean> dataList) {
        for (AudioMessageDataBean bean : dataList) {
            if (bean.isAutoReply()) {
                dataList.remove(bean);
                dataList.add(0, bean);
                break;
            }
        }
    }

    @Override
    public void onClickPlayButton(int pos)
    {
        // A different row than last played resets the old row's button and goes on to play the new
        // one. The same row while audio plays is reset and stopped (toggle off). The same row
        // while idle plays again.
        if (oldCurIndex != -1)
        {
            if (oldCurIndex != pos)
            {
                Log.d(TAG, "onClickPlayButton: oldCurIndex");
                adapter.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD");
            }
            else
            {
                Log.d(TAG, "onClickPlayButton: " + AudioPlayerUtil.getInstance().IsPlaying());
                if (AudioPlayerUtil.getInstance().IsPlaying())
                {
                    adapter.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD");
                    AudioPlayerUtil.getInstance().stop();
                    return;
                }
            }
        }

        // Equivalent to 0 <= pos < size. On success pos becomes oldCurIndex and the row shows
        // playing; on failure the row's play button is reset.
        if (pos >= 0 && pos + 1 <= dataList.size()) {
            autoReplyAudioViewModel.playAudio(this,
                    dataList.get(pos),
                    () -> {
                        oldCurIndex = pos;
                        adapter.notifyItemChanged(pos, "PLAY_BUTTON_SUCCESS_PAYLOAD");
                        return null;
                    },
                    () -> {
                        adapter.notifyItemChanged(pos, "PLAY_BUTTON_PAYLOAD");
                        return null;
                    });
        } else {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(pos, "PLAY_BUTTON_PAYLOAD");
        }
    }

    @Override
    public void onClickSendButton(int pos)
    {
        // Sends the message to the device via remotePlayAudio; the payloads update only that row's
        // send button.
        if (pos >= 0 && pos + 1 <= dataList.size()) {
            autoReplyAudioViewModel.remotePlayAudio(getLifecycle(),
                    dataList.get(pos),
                    () -> {
                        adapter.notifyItemChanged(pos, "SEND_BUTTON_SUCCESS_PAYLOAD");
                        return null;
                    },
                    () -> {
                        adapter.notifyItemChanged(pos, "SEND_BUTTON_PAYLOAD");
                        return null;
                    });
        } else {
            adapter.notifyItemChanged(pos, "SEND_BUTTON_PAYLOAD");
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onClickDeleteButton(int pos)
    {

    }

    @Override
    public void onClickRenameButton(int pos)
    {

    }
}
