/*
 * Lets the user pick which of four push-notification channels a device, or one of its channels,
 * uses for alarm pushes. initListener groups four radio cards so only one is selected at a time,
 * and each card writes its index (0 to 3) into pushChannelIndex. It then preselects the card whose
 * channel id matches the stored item config. Save copies the channel id and name at that index
 * into the item config and sends it to PushInterfaceService. On success it replaces the device's
 * whole push config with the parsed response and returns to the previous screen.
 */
package com.android.bc.remoteConfig.push

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.android.bc.remoteConfig.common.BaseLoadingFragment
import com.android.bc.util.Utility
import com.android.bc.view.CardItemRadioView
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.UIHandler
import com.google.gson.Gson
import com.bralerex.push.NotificationChannelUtils
import com.bralerex.push.PushInterfaceService
import com.bralerex.push.beanx.PushConfig

class PushAlarmSetting : BaseLoadingFragment() {

    /**
     * Index into both getPushChannelId() and getPushChannelName(), in card order: 0 strong, 1
     * important, 2 general, 3 mute. It starts at 0, so if the stored id matches no card, saving
     * writes the strong-notice channel.
     */
    private var pushChannelIndex = 0

    companion object {
        val TAG = "PushAlarmSetting"
    }

    private var cardItemStrongNotice: CardItemRadioView? = null
    private var cardItemImportantNotice: CardItemRadioView? = null
    private var cardItemGeneralNotice: CardItemRadioView? = null
    private var cardItemMute: CardItemRadioView? = null

    override fun initData(argument: Bundle?) {
    }

    override fun getTitleText(): String {
        return resources.getString(com.mcu.bralerex.R.string.common_motions_alert_title)
    }

    override fun getLayoutRes(): Int {
        return com.android.bc.R.layout.remote_settings_fragment_push_alarm
    }

    override fun initView(view: View) {
        mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
        mNavigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_dialog_save_button))
        loadSuccess()
    }

    override fun initListener() {
        val intent = Intent()
        intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
        view?.run {
            cardItemStrongNotice = findViewById(com.android.bc.R.id.cardItemStrongNotice)
            cardItemStrongNotice?.run {
                // Each listener clears the other three cards only when its own card becomes
                // pressed. Releasing a card changes nothing, so pushChannelIndex keeps the last
                // pressed card's value.
                setRadioClickListener { pressed ->
                    if (pressed) {
                        cardItemImportantNotice?.isSelected = false
                        cardItemGeneralNotice?.isSelected = false
                        cardItemMute?.isSelected = false
                        pushChannelIndex = 0
                    }
                }
            }
            cardItemImportantNotice = findViewById(com.android.bc.R.id.cardItemImportantNotice)
            cardItemImportantNotice?.run {
                setRadioClickListener { pressed ->
                    if (pressed) {
                        cardItemStrongNotice?.isSelected = false
                        cardItemGeneralNotice?.isSelected = false
                        cardItemMute?.isSelected = false
                        pushChannelIndex = 1
                    }
                }
            }
            cardItemGeneralNotice = findViewById(com.android.bc.R.id.cardItemGeneralNotice)
            cardItemGeneralNotice?.run {
                setRadioClickListener { pressed ->
                    if (pressed) {
                        cardItemImportantNotice?.isSelected = false
                        cardItemStrongNotice?.isSelected = false
                        cardItemMute?.isSelected = false
                        pushChannelIndex = 2
                    }
                }
            }
            cardItemMute = findViewById(com.android.bc.R.id.cardItemMute)
            cardItemMute?.run {
                setRadioClickListener { pressed ->
                    if (pressed) {
                        cardItemImportantNotice?.isSelected = false
                        cardItemStrongNotice?.isSelected = false
                        cardItemGeneralNotice?.isSelected = false
                        pushChannelIndex = 3
                    }
                }
            }
        }

        // An mCmdChannelId of -1 targets the device itself. Any other value is used as a position
        // in the unsorted channel list, and that channel's SDK uid is used; for example, 2 picks
        // the channel at position 2.
        val deviceUid = if (mCmdChannelId == -1) {
            editDevice.deviceUid
        } else {
            editDevice.getChannelAtIndexUnsorted(mCmdChannelId).uidFromSDK
        }

        val masterUid = editDevice.deviceUid
        // The item is keyed by the pair of master uid and target uid. For the device itself both
        // values are the same uid.
        var item = editDevice.pushDeviceConfig.getItemConfig(masterUid, deviceUid)
        var channelId = item.sound.default.channelId
        // The stored id is compared with ids 0 to 3 in order. If none match, no card is shown as
        // selected.
        when (channelId) {
            NotificationChannelUtils.getPushChannelId()[0] -> {
                cardItemStrongNotice?.isSelected = true
                pushChannelIndex = 0
            }
            NotificationChannelUtils.getPushChannelId()[1] -> {
                cardItemImportantNotice?.isSelected = true
                pushChannelIndex = 1
            }
            NotificationChannelUtils.getPushChannelId()[2] -> {
                cardItemGeneralNotice?.isSelected = true
                pushChannelIndex = 2
            }
            NotificationChannelUtils.getPushChannelId()[3] -> {
                cardItemMute?.isSelected = true
                pushChannelIndex = 3
            }
        }

        mNavigationBar.setRightClickListener {
            // The item is looked up again at save time, so the edit goes into the config held by
            // editDevice now rather than the object read when the screen opened.
            item = editDevice.pushDeviceConfig.getItemConfig(masterUid, deviceUid)
            item.sound.default.channelId = NotificationChannelUtils.getPushChannelId()[pushChannelIndex]
            item.sound.default.channelName = NotificationChannelUtils.getPushChannelName()[pushChannelIndex]
            mNavigationBar.showProgress()
            // The first lambda runs on success and receives the response text; the second runs on
            // failure.
            PushInterfaceService.updateDevicePushConfig(masterUid, deviceUid, item, {
                try {
                    // The response is parsed as a complete PushConfig and replaces the device's
                    // config. A parse error is only logged, and the screen still closes.
                    val pushConfig = Gson().fromJson(it, PushConfig::class.java)
                    editDevice.pushDeviceConfig = pushConfig
                } catch (e: java.lang.Exception) {
                    BCLog.e("TAG", e.message.toString())
                }
                // Only stopProgress is posted to the UI handler; backToLastFragment runs directly
                // on the callback's thread.
                UIHandler.post {
                    mNavigationBar.stopProgress()
                }
                backToLastFragment()
            }, {
                // On failure the screen stays open with the chosen card still selected, so
                // pressing save sends the same choice again.
                UIHandler.post {
                    Utility.showToast(com.mcu.bralerex.R.string.timelapse_video_saved_phone_failed)
                    mNavigationBar.stopProgress()
                }
            })
        }
    }
}
