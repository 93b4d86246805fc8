/*
 * Exposes native functions to JavaScript as the React module NativeInterfaceModule. It covers
 * audio recording through AudioRecordHelper and its sound level, opening notification settings and
 * URLs, the locale temperature unit, keeping the screen on, and translation to English through
 * MLKitTranslateManager. Methods that take a Promise report back by resolving or rejecting it.
 * getRecordDb only resolves between startRecord and stopRecord, while AudioRecordHelper reports it
 * is recording.
 */
package com.lordabex

import android.content.Intent
import android.media.AudioFormat
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import androidx.core.text.util.LocalePreferences
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.UIHandler
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.manager.translate.MLKitTranslateManager

class NativeInterfaceModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    val FAHRENHEIT = "fahrenheit"

    val CELSIUS = "celsius"

    override fun getName(): String {
        return "NativeInterfaceModule"
    }

    /**
     * 开始录制
     */
    @ReactMethod
    fun startRecord(
        file: String,
        sampleRateInHz: Int,
        audioFormat: Int,
        channelConfig: Int = AudioFormat.CHANNEL_IN_MONO
    ) {
        BCLog.d("NativeInterfaceModule", "startRecord  $sampleRateInHz   $audioFormat   $channelConfig")
        // JS passes 1 for 16-bit PCM and 3 for stereo input. Any other value falls back to 8-bit
        // PCM and mono respectively; for example, audioFormat 0 with channelConfig 2 records 8-bit
        // mono.
        val playerFormat = when (audioFormat) {
            1 -> AudioFormat.ENCODING_PCM_16BIT

            else -> AudioFormat.ENCODING_PCM_8BIT
        }
        val channel = when (channelConfig) {
            3 -> {
                AudioFormat.CHANNEL_IN_STEREO
            }

            else -> {
                AudioFormat.CHANNEL_IN_MONO
            }
        }

        AudioRecordHelper.startRecording(
            file,
            channel,
            playerFormat,
            sampleRateInHz
        )

    }

    /**
     * 停止录制
     */
    @ReactMethod
    fun stopRecord() {
        AudioRecordHelper.stopRecording()
    }

    /**
     * 获取录制过程中的分贝数。
     */
    @ReactMethod
    fun getRecordDb(promise: Promise) {
        // Resolves with AudioRecordHelper.recordDb only while recording; otherwise it rejects with
        // a message.
        if (AudioRecordHelper.isRecording) {
            promise.resolve(AudioRecordHelper.recordDb)
        } else {
            promise.reject("The recording has not started yet ！")
        }
    }

    /**
     * 打开该app的通知设置
     */
    @ReactMethod
    fun openNotificationSettings() {
        // With no current activity, nothing is started and no error is reported.
        val currentActivity = currentActivity
        reactApplicationContext.run {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            currentActivity?.startActivity(intent)
        }
    }

    @ReactMethod
    fun openURL(url: String, promise: Promise) {
        // Resolves true even when there is no current activity. Only an exception from parsing or
        // starting the activity rejects, for example when no app can handle the URI.
        runCatching {
            val uri = Uri.parse(url);
            val intent = Intent(Intent.ACTION_VIEW, uri)
            currentActivity?.startActivity(intent)
            promise.resolve(true)
        }.onFailure {
            promise.reject("open url failure !")
        }
    }

    /**
     *  获取本地的温度单位
     *  @param promise String
     */
    @ReactMethod
    fun getTemperatureUnit(promise: Promise) {
        // Only a match on the compared value resolves FAHRENHEIT; every other unit resolves
        // CELSIUS.
        val unit = LocalePreferences.getTemperatureUnit()
        if (unit == "fahrenhe") {
            promise.resolve(FAHRENHEIT)
        } else {
            promise.resolve(CELSIUS)
        }

    }

    @ReactMethod
    fun activateKeepAwake(promise: Promise) {
        // The flag change is posted to UIHandler and the promise resolves immediately, so JS may
        // continue before the flag is applied. Without a current activity the posted block does
        // nothing.
        UIHandler.post {
            val activity = currentActivity
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        promise.resolve("")
    }

    @ReactMethod
    fun deactivateKeepAwake(promise: Promise) {
        UIHandler.post {
            val activity = currentActivity
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        promise.resolve("")
    }

    @ReactMethod
    fun translateText(text: String, promise: Promise) {
        // Resolves with the translated text, or rejects with the failure's code, its message and
        // the error itself.
        MLKitTranslateManager.translateToEnglish(text, onSuccess = {
            promise.resolve(it)
        }, onFailed = {
            BCLog.e("LivelibModule", "translateText: failed because of ${it.message}")
            promise.reject(it.code, it.message, it)
        })
    }

}
