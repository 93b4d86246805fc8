/*
 * Shows the time left on the edit channel's smart plug timer as hh:mm:ss and counts it down once
 * per second. The start value is the timer's UTC target minus the current epoch seconds, clamped
 * at zero. A CountDownTimer then rewrites the text on each tick and returns to the previous screen
 * when it ends. The finish button sends the timer back with iValid set false and leaves on a zero
 * result. onDestroy cancels the running timer.
 */
package com.android.bc.iot;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SMART_PLUG_TIMER_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

import java.util.Locale;

// 智能插座倒计时动画
public class CountdownAnimationFragment extends BCFragment {
    // 智能插座倒计时动画界面的TAG
    private static final String TAG = "CountdownAnimationFragment";

    // 布局对象
    private BCNavigationBar navigationBar;
    private TextView countdownTimeText;
    private TextView countdownValidText;
    private TextView finishButton;

    // 其他
    private Channel channel;
    // 倒计时动画
    private CountDownTimer timer;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.countdown_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化数据
        channel = GlobalAppManager.getInstance().getEditChannel();
        // Without an edit channel no views are bound and no timer starts, so timer stays null and
        // onDestroy skips the cancel.
        if (channel == null) {
            return;
        }
        // 初始化View
        initView(view);
        // 设置View监听器
        initListener();
        // 设置定时任务
        setCountdownTime();
    }

    @Override
    public boolean onBackPressed() {
        // The back key goes through backToMoreFragment(2), while the timer's end and a successful
        // finish use backToLastFragment.
        backToMoreFragment(2);
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消定时器
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        countdownTimeText = view.findViewById(R.id.countdown_time_text);
        countdownValidText = view.findViewById(R.id.countdown_valid_text);
        finishButton = view.findViewById(R.id.finish_button);
    }
    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        finishButton.setOnClickListener(v -> finishCountdownTask());
    }

    private void setCountdownTime() {
        if (channel == null) {
            return;
        }
        BC_SMART_PLUG_TIMER_BEAN smartPlugTimer = channel.getChannelBean().getSmartPlugTimer();
        if (smartPlugTimer == null) {
            return;
        }
        // 计算得到的值是s，所以要除以1000
        long timeDiff = smartPlugTimer.getUtc() - System.currentTimeMillis() / 1000;
        if (timeDiff < 0) {
            timeDiff = 0;
        }
        countdownTimeText.setText(getTimeText(timeDiff));
        // The label follows iEnable, while finishCountdownTask changes iValid.
        countdownValidText.setText(smartPlugTimer.iEnable() ? com.mcu.bralerex.R.string.common_view_on_button :
                com.mcu.bralerex.R.string.common_view_off_full);
        // Seconds are turned into milliseconds, which CountDownTimer expects.
        setCountdownAnimation(timeDiff * 1000);
    }

    // 获取展示倒计时文本，时间格式 hh:mm:ss
    // 传进来的 getTimeText 时间是 s
    private String getTimeText(long timeDiff) {
        // Trace for 3725: second 5, minute 62, hour 1, then minute becomes 2, giving "01:02:05".
        // Hours are not wrapped at 24, so 90000 gives "25:00:00".
        long second = timeDiff % 60;
        long minute = timeDiff / 60;
        long hour = minute / 60;
        minute %= 60;
        return String.format(Locale.getDefault(), "%02d", hour) + ":" +
                String.format(Locale.getDefault(), "%02d", minute) + ":" +
                String.format(Locale.getDefault(), "%02d", second);
    }

    // timerValue 传进来的值是 ms
    private void setCountdownAnimation(long timerValue) {
        // Ticks come every 1000 ms. Each remaining value is cut down to whole seconds before
        // formatting, so 2999 ms shows as 2 seconds.
        timer = new CountDownTimer(timerValue, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "onTick: millisUntilFinished " + millisUntilFinished);
                countdownTimeText.setText(getTimeText(millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                Log.d(TAG, "onFinish: ");
                if (timer != null) {
                    timer.cancel();
                }
                backToLastFragment();   // 倒计时结束返回上一界面
            }
        }.start();
    }

    private void finishCountdownTask() {
        if (channel == null) {
            return;
        }
        navigationBar.showProgress();
        // The timer bean is read from the channel bean inside the async task and changed in place
        // before being sent.
        channel.postAsync(() -> {
            // 获取智能插座倒计时任务
            BC_SMART_PLUG_TIMER_BEAN smartPlugTimer = channel.getChannelBean().getSmartPlugTimer();
            // 设置倒计时任务不启用
            smartPlugTimer.iValid(false);
            return channel.remoteSetSmartPlugTimer(smartPlugTimer);
        }, 2314, (obj, result, extraObj) -> {
            // On failure the progress stops and the screen stays, with the countdown still
            // running.
            if (result != 0) {
                Log.e(TAG, "setCountdownTask resultCallback error: " + result);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                return;
            }
            backToLastFragment();
        });
    }
}
