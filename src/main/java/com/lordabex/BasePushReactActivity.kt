/*
 * Listens for alarm-push broadcasts while the activity is started and shows them as a snackbar
 * while it is resumed. onStart registers a new AlarmPushReceiver for AppClient.getBroadcastName(),
 * and onStop unregisters it. onResumeFragments and onPause toggle isResume, which showPushSnackBar
 * checks before showing anything. The receiver reads device and channel extras and builds the
 * alert text, then hands off to showPushSnackBar. The snackbar's button opens the device profile
 * page for light devices; for other devices it starts a player activity on the first push channel.
 * shouldHandlePush returns true and shouldFinishAfterHandlePush returns false, so every push that
 * passes the other checks is handled and the activity stays open.
 */
package com.lordabex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.android.bc.BaseActivity
import com.android.bc.PlayerActivity
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.RnServiceImpl
import com.android.bc.info.AppClient
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.pushmanager.PushManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.MMKVManager
import com.bc.library.component.BCSnackBar
import com.bc.library.router.RouterAppPath
import com.bc.library.util.LogUtils
import com.mcu.bralerex.R

open class BasePushReactActivity : BaseReactActivity() {

    /**
     * True only between onResumeFragments and onPause; a push that arrives while it is false is
     * logged and not shown.
     */
    private var isResume = false
    private var mAlarmPushReceiver: AlarmPushReceiver? = null

    override fun onStart() {
        super.onStart()
        // A new receiver is created on each start, so onStop unregisters the instance registered
        // by the latest onStart.
        mAlarmPushReceiver = AlarmPushReceiver()
        val intentFilter = IntentFilter(AppClient.getBroadcastName())
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps do not reach this receiver.
        ContextCompat.registerReceiver(
            this,
            mAlarmPushReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }


    override fun onResumeFragments() {
        super.onResumeFragments()
        isResume = true
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws for a receiver that is not registered; the exception is caught
        // and logged so that onStop still completes.
        try {
            if (mAlarmPushReceiver != null) unregisterReceiver(
                mAlarmPushReceiver
            )
        } catch (e: Exception) {
            BCLog.e(TAG, "unregisterPushReceiver: crash because of :" + e.message)
        }
    }

    inner class AlarmPushReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // When PushManager reports that the push's device is not in the device list, a toast
            // is shown and nothing else runs.
            if (PushManager.closePushIfDeviceNotExisted(intent)) {
                Utility.showToast(R.string.common_absent_device_list_des)
                return
            }
            if (!shouldHandlePush()) return
            // Extras used: UID selects the device, ALMCHN the channels and alert the text; ALMNAME
            // and DEVNAME fill the fallback text.
            val uid = intent.extras!!.getString("UID")
            val channelName = intent.extras!!.getString("ALMCHN")
            var alertTxt = intent.extras!!.getString("alert")
            val pushAlarmName =
                intent.extras!!.getString("ALMNAME")
            val pushDevName = intent.extras!!.getString("DEVNAME")
            val pushDevice =
                GlobalAppManager.getInstance().getDeviceByUID(uid)
            val channelList_push = pushDevice!!.getPushChannels(channelName)
            // An empty or missing alert is replaced by the alarm_push_dialog_message template,
            // with the alarm name as its first argument and the device name as its second.
            if (TextUtils.isEmpty(alertTxt)) {
                alertTxt = String.format(
                    resources.getString(R.string.alarm_push_dialog_message),
                    pushAlarmName,
                    pushDevName
                )
            }
            // No snackbar is shown when the device has no push channels for ALMCHN.
            if (channelList_push.size <= 0 || alertTxt == null) return
            showPushSnackBar(
                pushDevice,
                channelList_push,
                alertTxt
            )
        }
    }

    /**
     * 是否处理推送
     */
    protected fun shouldHandlePush(): Boolean {
        return true
    }

    protected fun showPushSnackBar(
        device: Device,
        pushChannels: ArrayList<Channel>?,
        message: String
    ) {
        // Snackbars are only attached while the activity is resumed; otherwise the push is logged
        // and dropped.
        if (!isResume) {
            BCLog.e(TAG, "showPushSnackBar:  isResume  is not !")
            return
        }
        // Messages containing this test text or "No data" get a snackbar without a button. All
        // other messages get one whose common_view_button opens the alarm target.
        if (message.contains("If you receive this message, it means you have successfully set up your device") || message.contains(
                "No data"
            )
        ) {
            BCSnackBar.showSnackBarWithoutButton(this, 5f, message)
        } else {
            BCSnackBar.showSnackBarWithButton(this, 5f, message, {
                // With no channels the button only logs, because there is nothing to open.
                if (pushChannels == null || pushChannels.size == 0) {
                    BCLog.e(TAG, "pushChannels is null ")
                } else {
                    try {
                        // Registered listeners are notified before leaving for alarm live view. An
                        // exception from any of them is logged and does not stop the navigation.
                        for (listener in BaseActivity.mGoToAlarmLiveListenerList) {
                            listener.onWillGoToPlayerForAlarmLive()
                        }
                    } catch (e: Exception) {
                        BCLog.e(TAG, "" + e)
                        e.printStackTrace()
                    }
                    // Light devices are set as the edit device and then open the LightHome profile
                    // page. Other devices open the player on the first push channel.
                    if (device.isLightDevice) {
                        GlobalAppManager.getInstance().setEditDevice(device)
                        RnServiceImpl.jumpToDeviceProfilePage(
                            RouterAppPath.DeviceProfile.Router.LightHome,
                            device.deviceUUid, -1, 1
                        )
                    } else {
                        goPlayerToHandlePushOnEnter(pushChannels[0])
                        if (shouldFinishAfterHandlePush()) {
                            finish()
                        }
                    }
                }
            }, R.string.common_view_button,R.drawable.alarm_push_test)
        }
    }


    fun goPlayerToHandlePushOnEnter(selChannel: Channel?) {
        BCLog.d(this::class.java.simpleName, "goPlayerToHandlePushOnEnter: ")
        gotoPlayerActivity(selChannel)
    }

    /**
     * A null channel is logged and ignored. Otherwise MMKVManager.getPlayMode() picks the player:
     * true gives PlayerV2Activity and false gives PlayerActivity. The device id and channel id are
     * passed as extras, with ACTION set to 1.
     */
    fun gotoPlayerActivity(channel: Channel?) {
        if (null == channel) {
            LogUtils.showErrorTag()
            return
        }
        val intent = Intent(
            this,
            if (MMKVManager.getPlayMode()) PlayerV2Activity::class.java else PlayerActivity::class.java
        )

        intent.putExtra("ACTION", 1)
        intent.putExtra("DEVICE_ID", channel.getDeviceId())
        intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channel.getChannelId())
        BCLog.d(TAG, "channel.getChannelId" + channel.getChannelId())
        startPlayerActivityWithAnimation(intent)
    }

    private fun startPlayerActivityWithAnimation(intent: Intent) {
        BCLog.d(javaClass.getName(), "test (startPlayerActivityWithAnimation) --- TO_PLAYER_REQUEST_CODE")
        startActivity(intent)
    }


    /**
     * 处理推送后是否关闭当前界面
     */
    protected fun shouldFinishAfterHandlePush(): Boolean {
        return false
    }

    companion object {
        const val TAG = "BasePushReactActivity"
    }
}
