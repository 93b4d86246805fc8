/*
 * Shows the current channel's quick-reply audio messages in a list. From that list the user can
 * preview a message locally, send it to the device, or open the reply settings through a listener.
 * onViewCreated binds the views and listeners, and onActivityCreated then resolves the channel,
 * creates the activity-scoped view model and sets the settings red dot. Each time the fragment
 * becomes visible, getData shows a loading state, fetches through the view model and rebuilds the
 * list. The fetch callbacks and the delayed spinner share the fetchOver flag. oldCurIndex links
 * consecutive play taps, and isNeedReloadData links the settings tap to updateReplyList.
 */
package com.android.bc.player.consolefragment;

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
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.doorbell.AudioMessageAdapter;
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean;
import com.android.bc.remoteConfig.doorbell.AudioMessageHolder;
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel;
import com.android.bc.util.AudioPlayerUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;

import java.util.ArrayList;
import java.util.Set;

public class QuickReplyFragment extends ConsoleFragment implements AudioMessageHolder.ReplyClickListener {

    private static final String TAG = "ConsoleReplyFragment";

    private static final int PLAY_AUDIO_FILE_422 = 422;
    private static final int PLAY_AUDIO_FILE_423 = 423;

    private ImageView settingButton;
    private View settingRedDot;
    private ImageView cancelButton;

    private RecyclerView recyclerView;
    private TextView noReplyText;
    private BC_AUDIO_FILE_LIST_BEAN fileListBean;
    private LoadDataView loadDataView;
    /**
     * Set when the settings button is tapped. updateReplyList clears it, so one settings visit
     * triggers at most one reload.
     */
    private boolean isNeedReloadData;

    ArrayList<AudioMessageDataBean> dataList = new ArrayList<>();
    private AudioMessageAdapter adapter;
    /**
     * Position of the last row whose local playback actually started, or -1 before any has
     * started. It is written only in the playback start callback.
     */
    private int oldCurIndex = -1;

    private AddReplyMessageListener listener;

    private Channel channel;

    private AutoReplyAudioViewModel autoReplyAudioViewModel;

    /**
     * False while a fetch is in flight. The delayed runnable in getData reads it, so the spinner
     * appears only if the fetch takes longer than 500 ms.
     */
    private boolean fetchOver = false;

    public interface AddReplyMessageListener {
        void onClickSettingButton();
    }

    @Override
    int getLayoutID() {
        return R.layout.quick_reply_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        // Navigates back before the base class decides the return value.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no channel the method returns before initViewModel, so the view model stays null
        // and realGetData later does nothing.
        channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            Log.e(TAG, "onActivityCreated: channel is null");
            return;
        }
        // Non-admin users lose the settings button, and initRedDot also keeps the red dot hidden
        // for them.
        if (!channel.getDevice().getHasAdminPermission()) {
            Log.d(TAG, "onActivityCreated: no admin permission");
            settingButton.setVisibility(View.GONE);
        }

        // 初始化viewmodel
        initViewModel();
        // 小红点
        initRedDot();
    }

    /**
     * Reloads only when the settings flag is set. For example, tapping settings sets the flag, the
     * first call here runs getData, and a second call does nothing.
     */
    public void updateReplyList() {
        if (isNeedReloadData) {
            isNeedReloadData = false;
            getData();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Stops any preview so audio does not keep playing while the page is hidden.
        AudioPlayerUtil.getInstance().stop();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        ConsolePage.INSTANCE.changePage(getLifecycle(), ConsolePageEnum.QuickReply);
        // Refetches every time the page becomes visible, not only on first creation.
        getData();
    }

    private void initView(View view) {
        settingButton = view.findViewById(R.id.setting_button);
        cancelButton = view.findViewById(R.id.cancel_button);

        recyclerView = view.findViewById(R.id.reply_recycler);
        noReplyText = view.findViewById(R.id.no_reply_text);
        loadDataView = view.findViewById(R.id.load_data_view);
        settingRedDot = view.findViewById(R.id.setting_button_red_dot);

        BCItemDecor decor = new BCItemDecor((int) Utility.dip2px(5f), 1, 0, (int) Utility.dip2px(15f));
        recyclerView.addItemDecoration(decor);
    }

    private void initListener() {
        settingButton.setOnClickListener(v -> {
            // Flags a reload for updateReplyList and stops playback before handing control to the
            // listener.
            isNeedReloadData = true;
            AudioPlayerUtil.getInstance().stop();
            if (listener != null) {
                listener.onClickSettingButton();
            }
            // The red dot is cleared only when it is showing and the user is admin. The false
            // value is persisted so initRedDot keeps it hidden on later visits.
            if (settingRedDot != null && settingRedDot.getVisibility() == View.VISIBLE &&
                    channel.getDevice().getHasAdminPermission()) {
                Global.INSTANCE.getKv().putBoolean("KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT", false);
                settingRedDot.setVisibility(View.GONE);
            }
        });

        cancelButton.setOnClickListener(v -> onBackPressed());

        // Retry runs the whole getData sequence again, including resetting the views.
        loadDataView.setRetryListener(v -> {
            getData();
        });

        // 监听停止播放
        AudioPlayerUtil.getInstance().stopLiveData.observe(getViewLifecycleOwner(), isStop -> {
            // Clears the view model's playing state whenever the player reports a stop.
            if (isStop && autoReplyAudioViewModel != null) {
                autoReplyAudioViewModel.setNonePlayingState();
            }
        });
    }

    /**
     * 初始化viewmodel，使用activity级别的viewmodel
     */
    private void initViewModel() {
        try {
            // Any exception during setup is caught and logged, which leaves the view model null so
            // later fetches return early.
            autoReplyAudioViewModel = new ViewModelProvider(requireActivity()).get(AutoReplyAudioViewModel.class);
            autoReplyAudioViewModel.setDevice(getPlayerChannelProvider().getCurrentDevice());
            autoReplyAudioViewModel.setChannelId(getPlayerChannelProvider().getCurrentChannel().getChannelId());
            autoReplyAudioViewModel.observeAutoAudioInfo(requireActivity());
            // Any change to the current auto-play audio redraws the whole list, because which row
            // is auto-play can change.
            autoReplyAudioViewModel.getCurrentAutoPlayAudio().observe(getViewLifecycleOwner(), audioMessageDataBean -> {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            BCLog.e(TAG, "创建viewmodel失败: " + e.getMessage());
        }

    }

    private void initRedDot() {
        // The dot shows only if the stored flag is true, there is a channel, the channel lacks
        // holiday audio support, and the user is admin. A missing flag defaults to false, so no
        // dot.
        boolean isShowRedDot = Global.INSTANCE.getKv().getBoolean("KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT", false);
        if (!isShowRedDot || channel == null || channel.isSupportHolidayAudio() ||
                !channel.getDevice().getHasAdminPermission()) {
            if (settingRedDot != null) {
                settingRedDot.setVisibility(View.GONE);
            }
        } else {
            if (settingRedDot != null) {
                settingRedDot.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getData() {
        // Hides both the list and the empty text so only the loading view is visible while
        // fetching.
        recyclerView.setVisibility(View.GONE);
        noReplyText.setVisibility(View.GONE);
        loadDataView.prepareLoading();
        loadDataView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!fetchOver) {
                    loadDataView.setLoading();
                }
            }
        }, 500);
        realGetData(true);
    }

    private void realGetData(boolean setErrorState) {
        if (autoReplyAudioViewModel == null) {
            return;
        }
        // Reset before the request so the delayed spinner check sees a pending fetch.
        fetchOver = false;
        autoReplyAudioViewModel.fetchData(getLifecycle(), true, set -> {
            fetchOver = true;
            // A success callback with a null set is treated like a failure.
            if (set != null) {
                loadDataView.loadSuccess();
                initRecyclerView();
            } else if (setErrorState) {
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
            // The callbacks return null to satisfy their functional type.
            return null;
        }, errorMsg -> {
            fetchOver = true;
            if (setErrorState) {
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
            return null;
        });
    }

    private void initRecyclerView() {
        // Cleared first so a reload never appends to stale rows. On early return the list stays
        // empty.
        dataList.clear();
        if (getContext() == null) {
            return;
        }

        // Without holiday audio support only custom audio is listed; otherwise all audio is
        // listed.
        if (!getPlayerChannelProvider().getCurrentChannel().isSupportHolidayAudio()) {
            Set<AudioMessageDataBean> customAudioSet = autoReplyAudioViewModel.getCustomAudioList();
            if (customAudioSet.isEmpty()) {
                noReplyText.setVisibility(View.VISIBLE);
                return;
            }
            dataList.addAll(customAudioSet);
        } else {
            Set<AudioMessageDataBean> allAudioSet = autoReplyAudioViewModel.getAllAudioList();
            if (allAudioSet.isEmpty()) {
                noReplyText.setVisibility(View.VISIBLE);
                return;
            }
            dataList.addAll(allAudioSet);
        }

        if (dataList.isEmpty()) {
            noReplyText.setVisibility(View.VISIBLE);
            return;
        }

        noReplyText.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new adapter is built on each load over this same dataList, so positions passed to the
        // click handlers index dataList directly.
        adapter = new AudioMessageAdapter(getContext(), dataList, Utility.getResColor(com.mcu.bralerex.R.color.bg_03));
        adapter.setReplyListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * 把自动回复的音频移到列表首位
     */
    private void reorderDataList(ArrayList<AudioMessageDataBean> data) {
        // Moves only the first auto-reply item to the front, for example [A, B, C*] becomes [C*,
        // A, B]. The break is required because iterating further after remove/add would throw
        // ConcurrentModificationException.
        for (AudioMessageDataBean item : data) {
            if (item.isAutoReply()) {
                data.remove(item);
                data.add(0, item);
                break;
            }
        }
    }

    @Override
    public void onClickPlayButton(int position) {

        // Tapping a different row resets the previous row's button. Tapping the same row while it
        // is playing acts as stop. For example, play row 2 and tap row 2 again, and the row
        // resets, audio stops and the method returns.
        if (oldCurIndex != -1) {
            if (oldCurIndex != position) {
                Log.d(TAG, "onClickPlayButton: oldCurIndex");
                adapter.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD");
            } else {
                Log.d(TAG, "onClickPlayButton: " + AudioPlayerUtil.getInstance().IsPlaying());
                if (AudioPlayerUtil.getInstance().IsPlaying()) {
                    adapter.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD");
                    AudioPlayerUtil.getInstance().stop();
                    return;
                }
            }
        }

        // Equivalent to position >= size. With three rows, position 3 is rejected, a toast is
        // shown, and that row's button is reset.
        if (position < 0 || position + 1 > dataList.size()) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD");
            return;
        }

        // oldCurIndex changes only once playback starts, so a play that never starts keeps the
        // previous index.
        autoReplyAudioViewModel.playAudio(this, dataList.get(position), () -> {
            //start, play a new audio
            oldCurIndex = position;
            adapter.notifyItemChanged(position, "PLAY_BUTTON_SUCCESS_PAYLOAD");

            return null;
        }, () -> {
            //end
            adapter.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD");
            return null;
        });
    }

    @Override
    public void onClickSendButton(int position) {
        // An out-of-range tap resets the send button with the payload and then requests a full
        // rebind of that position.
        if (position < 0 || position + 1 > dataList.size()) {
            adapter.notifyItemChanged(position, "SEND_BUTTON_PAYLOAD");
            adapter.notifyItemChanged(position);
            return;
        }

        // Plays the message remotely on the device. The start and end callbacks switch the row
        // between its sending and idle states.
        autoReplyAudioViewModel.remotePlayAudio(getLifecycle(), dataList.get(position),
                () -> {
                    //start, play a new audio
                    adapter.notifyItemChanged(position, "SEND_BUTTON_SUCCESS_PAYLOAD");
                    return null;
                }, () -> {
                    //end
                    adapter.notifyItemChanged(position, "SEND_BUTTON_PAYLOAD");
                    return null;
                });
    }

    @Override
    public void onClickRenameButton(int position) {

    }

    @Override
    public void onClickDeleteButton(int position) {

    }

    /**
     * May stay null; the settings click checks before calling it.
     */
    public void setAddReplyMessageListener(AddReplyMessageListener addReplyMessageListener) {
        listener = addReplyMessageListener;
    }
}
