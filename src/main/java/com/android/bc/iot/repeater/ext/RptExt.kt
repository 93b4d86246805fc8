/*
 * Maps signal strength values to drawable icons and polls a device over time while an Android view
 * is on screen. Each icon mapper turns an Int, via signalLevel, into one of four drawables, and
 * currentMode derives a RepeaterMode from a Wi-Fi signal reading. registerSignalTimer and
 * registerConnectNum hand a request to registerAction. registerAction runs that request on a
 * java.util.Timer thread, executes it in the shared IO scope, and delivers each success to the
 * callback on the main thread. Polling stops when the condition fails or the view detaches, and in
 * both cases onDetach is posted through the shared MAIN scope.
 */
package com.android.bc.iot.repeater.ext

import android.view.View
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_RPT_STATION
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.jna.BC_WLAN_STATION_INFO
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.extension.bean.Builder
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.SignalLevel
import com.bralerex.devices.extension.bean.signalLevel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A process-wide scope for the polling requests; nothing here cancels it, so in-flight requests
 * outlive the view that started them.
 */
val IO = CoroutineScope(Dispatchers.IO)
/**
 * Main.immediate runs the block at once when already on the main thread, so onDetach launched from
 * a detach listener executes synchronously rather than being queued.
 */
val MAIN = CoroutineScope(Dispatchers.Main.immediate)


/**
 * The when has no else branch, so it relies on every SignalLevel case being listed; a new level
 * would need its own drawable here and in the two Int mappers below.
 */
fun BC_RPT_STATION.getSignalIntensityIcon() = when (uRssi.signalLevel) {
    SignalLevel.Low -> R.drawable.setting_netword_wifi6icon_1
    SignalLevel.Middle -> R.drawable.setting_netword_wifi6icon_2
    SignalLevel.High -> R.drawable.setting_netword_wifi6icon_3
    SignalLevel.Full -> R.drawable.setting_netword_wifi6icon_4
}

/**
 * Only an exact iSignal of 100 yields Ap; 99, 101 or any other value yields Repeater.
 */
fun BC_WIFI_SIGNAL.currentMode(): RepeaterMode {
    return if (this.iSignal == 100) {
        RepeaterMode.Ap
    } else {
        RepeaterMode.Repeater
    }
}

/**
 * Same four-level mapping as above but with the repeater drawable set, applied to a raw Int rather
 * than a station's uRssi.
 */
fun Int.getSignalIntensityRptIcon() = when (signalLevel) {
    SignalLevel.Low -> R.drawable.iot_rpt_wifi_1
    SignalLevel.Middle -> R.drawable.iot_rpt_wifi_2
    SignalLevel.High -> R.drawable.iot_rpt_wifi_3
    SignalLevel.Full -> R.drawable.iot_rpt_wifi_4
}

/**
 * Delegates the band label entirely to Builder.getWifiBand with the receiver Int unchanged.
 */
fun Int.getWifiEnvironmentTitle(): String {
    return Builder.getWifiBand(this)
}

/**
 * Same four-level mapping with the home-screen drawable set.
 */
fun Int.getSignalIntensityHomeIcon() = when (signalLevel) {
    SignalLevel.Low -> R.drawable.repeater_wifi_signal_1
    SignalLevel.Middle -> R.drawable.repeater_wifi_signal_2
    SignalLevel.High -> R.drawable.repeater_wifi_signal_3
    SignalLevel.Full -> R.drawable.repeater_wifi_signal_4
}

/**
 * The callback receives the running Timer as well as the signal reading, so the caller can cancel
 * polling itself.
 */
fun Device.registerSignalTimer(
    view: View,
    channelId: Int, channelType: Int,
    callback: (result: BC_WIFI_SIGNAL, duration: Timer) -> Unit,
    onDetach: () -> Unit
) {

    // Polls every 60 seconds while deviceState.value is at most 2; a value of 3 or more cancels
    // the task and triggers onDetach.
    registerAction(
        60_000,
        view,
        condition = { deviceState.value <= 2 },
        callback,
        sendMessage = {
            ChannelRepository.remoteGetWifiSignal(
                deviceUUid,
                channelId,
                channelType
            )
        },
        onDetach
    )

    return

    // Device-named timer polling the Wi-Fi signal while the view is attached (not reached;
    // polling runs through registerAction above)
    if (view.isAttachedToWindow) {
        var signalTimer: Timer? = null
        signalTimer = Timer("$deviceName.WifiSignal.Timer", false)
        signalTimer.schedule(object : TimerTask() {
            override fun run() {
                if (deviceState.value <= 2) {
                    IO.launch {
                        ChannelRepository.remoteGetWifiSignal(
                            deviceUUid,
                            channelId,
                            channelType
                        ).onSuccess { result ->
                            withContext(Dispatchers.Main) {
                                signalTimer?.let {
                                    callback(result, it)
                                }
                            }
                        }
                    }
                } else {
                    this.cancel()
                    MAIN.launch {
                        onDetach()
                    }
                }
            }
        }, 0, 60_000)

        if (view.isAttachedToWindow) {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    MAIN.launch {
                        onDetach()
                    }
                    signalTimer?.cancel()
                }
            })
        } else {
            MAIN.launch {
                onDetach()
            }
            signalTimer?.cancel()
        }
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                var signalTimer: Timer? = null
                signalTimer = Timer("$deviceName.WifiSignal.Timer", false)
                signalTimer.schedule(object : TimerTask() {
                    override fun run() {
                        if (deviceState.value <= 2) {
                            IO.launch {
                                ChannelRepository.remoteGetWifiSignal(
                                    deviceUUid,
                                    channelId,
                                    channelType
                                ).onSuccess { result ->
                                    withContext(Dispatchers.Main) {
                                        signalTimer?.let {
                                            callback(result, it)
                                        }
                                    }
                                }
                            }
                        } else {
                            this.cancel()
                            MAIN.launch {
                                onDetach()
                            }
                        }
                    }
                }, 0, 60_000)
                val cacheView = view
                if (cacheView.isAttachedToWindow) {
                    cacheView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(v: View) {
                            cacheView.removeOnAttachStateChangeListener(this)
                            MAIN.launch {
                                onDetach()
                            }
                            signalTimer?.cancel()
                        }
                        override fun onViewAttachedToWindow(v: View) {}
                    })
                } else {
                    MAIN.launch {
                        onDetach()
                    }
                    signalTimer?.cancel()
                }
            }
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}


/**
 * Polls the repeater's connected-station info for this channel, using the owning device's UUID and
 * state.
 */
fun Channel.registerConnectNum(
    view: View,
    callback: (result: BC_WLAN_STATION_INFO, duration: Timer) -> Unit,
    onDetach: () -> Unit
) {
    // The condition reads the parent device's state, so polling for a channel stops once its
    // device's deviceState.value exceeds 2.
    registerAction(
        60_000,
        view,
        condition = { device.deviceState.value <= 2 },
        callback,
        sendMessage = {
            ChannelRepository.remoteGetRptConnectInfo(
                device.deviceUUid,
                this.channelId,
                this.type
            )
        },
        onDetach
    )
}


// Polls sendMessage while the view is attached and condition holds; stops and calls onDetach otherwise
fun <T> registerAction(
    longMillTime: Long = 60_000,
    view: View,
    condition: () -> Boolean,
    callback: (result: T, duration: Timer) -> Unit,
    sendMessage: suspend () -> Result<T>,
    onDetach: () -> Unit
) {
    // Polling starts at once only if the view is already attached; otherwise it waits for the
    // first attach below.
    if (view.isAttachedToWindow) {
        // Declared nullable and captured by the task so the callback can hand the same Timer to
        // the caller.
        var duration: Timer? = null
        duration = Timer(
            "registerAction",
            false,
        )
        // Delay 0 means the first request fires immediately, then every longMillTime ms; with
        // 60_000 that is at 0 s, 60 s, 120 s and so on. The Timer thread is not a daemon.
        duration.schedule(object : TimerTask() {
            override fun run() {
                // The condition is re-evaluated on every tick, so polling stops as soon as it
                // first returns false.
                if (condition()) {
                    IO.launch {
                        // Only successful results reach the callback; a failed Result is dropped
                        // and the next tick simply tries again.
                        sendMessage().onSuccess { result ->
                            withContext(Dispatchers.Main) {
                                // Result.onSuccess is inline, so this suspend switch to Main is
                                // allowed inside it, and the callback always runs on the main
                                // thread.
                                duration?.let {
                                    callback(result, it)
                                }
                            }
                        }
                    }
                } else {
                    // This cancels only the scheduled task, not the Timer object, and onDetach is
                    // then posted to the main thread.
                    this.cancel()
                    MAIN.launch {
                        onDetach()
                    }
                }
            }
        }, 0, longMillTime)

        // Re-checks attachment after scheduling. If the view detached in the meantime, the else
        // branch stops polling immediately instead of registering a listener that would never
        // fire.
        if (view.isAttachedToWindow) {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                // The listener removes itself first so a later re-attach and detach cannot call
                // onDetach a second time through it.
                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    MAIN.launch {
                        onDetach()
                    }
                    duration?.cancel()
                }
            })
        } else {
            // Reached only when the view detached between the two checks; the task has already
            // fired once because of the zero delay.
            MAIN.launch {
                onDetach()
            }
            duration?.cancel()
        }
    } else {
        // For a not-yet-attached view, nothing is scheduled until the first attach event arrives.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing the attach listener at once makes polling start on the first attach
                // only, even if the view is attached again later.
                view.removeOnAttachStateChangeListener(this)
                var duration: Timer? = null
                duration = Timer(
                    "registerAction",
                    false,
                )
                // The timer and task here behave exactly like the attached branch above, including
                // immediate first run and main-thread delivery.
                duration.schedule(object : TimerTask() {
                    override fun run() {
                        if (condition()) {
                            IO.launch {
                                sendMessage().onSuccess { result ->
                                    withContext(Dispatchers.Main) {
                                        duration?.let {
                                            callback(result, it)
                                        }
                                    }
                                }
                            }
                        } else {
                            this.cancel()
                            MAIN.launch {
                                onDetach()
                            }
                        }
                    }
                }, 0, longMillTime)
                // From here the detach handling mirrors the attached branch, so detaching the view
                // cancels the timer and calls onDetach.
                val cacheView = view
                // Normally true inside onViewAttachedToWindow, but checked so a detach that
                // happens before the listener is added still stops the timer.
                if (cacheView.isAttachedToWindow) {
                    cacheView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(v: View) {
                            cacheView.removeOnAttachStateChangeListener(this)
                            MAIN.launch {
                                onDetach()
                            }
                            duration?.cancel()
                        }
                        override fun onViewAttachedToWindow(v: View) {}
                    })
                } else {
                    // Stops polling at once when attachment no longer holds, matching the fallback
                    // in the attached branch.
                    MAIN.launch {
                        onDetach()
                    }
                    duration?.cancel()
                }
            }
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
