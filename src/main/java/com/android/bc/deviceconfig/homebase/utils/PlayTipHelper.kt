/*
 * Wraps up to two MediaPlayer instances, a main tip sound and a failure sound, and picks which
 * voice-prompt language code to use for a device. The app language from Utility is mapped to a
 * lower-case code, which is then checked against the QR-scan language list in the device profile;
 * "se-se" is the fallback code and never counts as a match. Playback and listener calls do nothing
 * until initMediaPlayer has created the players, because each player method returns early on null,
 * and onDestroy releases them at the end.
 */
package com.android.bc.deviceconfig.homebase.utils

import android.content.Context
import android.media.MediaPlayer
import com.android.bc.devicemanager.Device
import com.android.bc.util.Utility
import java.util.Locale

class PlayTipHelper(private val context: Context, private val device: Device) {
    /**
     * Set only by initMediaPlayer; MediaPlayer.create returns null when creation fails, so this
     * can stay null and every player method guards for that.
     */
    private var mMediaPlayer: MediaPlayer? = null
    private var mFailedMediaPlayer: MediaPlayer? = null
    /**
     * Holds the result of the last isShowSoundTipsDeviceMode call; the initial true is overwritten
     * on every call and nothing else reads it.
     */
    private var mIsSupportSoundTipsDevice = true
    private var mLanguage: String? = null

    /**
     * True when the profile's QR-scan languages contain "se-se" (case-insensitive) or the device
     * reports isSupportFiveCountries; a missing profile or list counts as no match. Example:
     * ["en-us","SE-SE"] gives true, while ["en-us"] gives true only if isSupportFiveCountries is
     * set.
     */
    fun isShowSoundTipsDeviceMode(): Boolean {
        val profileDeviceInfo = device.profileDeviceInfo
        if (profileDeviceInfo == null || profileDeviceInfo.qrScan.languages == null) {
            mIsSupportSoundTipsDevice = false
        } else {
            val languageList = profileDeviceInfo.qrScan.languages
            // Reset before scanning so a true result from an earlier call does not carry over.
            mIsSupportSoundTipsDevice = false
            for (language in languageList) {
                if ("se-se".equals(language, ignoreCase = true)) {
                    mIsSupportSoundTipsDevice = true
                    break
                }
            }
        }
        return mIsSupportSoundTipsDevice || device.isSupportFiveCountries
    }

    fun initMediaPlayer(path: Int) {
        mMediaPlayer = MediaPlayer.create(context, path)
    }

    /**
     * The two players are created independently, so one can be null while the other still plays.
     */
    fun initMediaPlayer(path: Int, failedPath: Int) {
        mMediaPlayer = MediaPlayer.create(context, path)
        mFailedMediaPlayer = MediaPlayer.create(context, failedPath)
    }

    fun setMediaPlayerCompletionListener(onCompletionListener: MediaPlayer.OnCompletionListener?) {
        if (mMediaPlayer == null) {
            return
        }
        mMediaPlayer!!.setOnCompletionListener(onCompletionListener)
    }

    fun setFailedMediaPlayerCompletionListener(onCompletionListener: MediaPlayer.OnCompletionListener?) {
        if (mFailedMediaPlayer == null) {
            return
        }
        mFailedMediaPlayer!!.setOnCompletionListener(onCompletionListener)
    }

    /**
     * Pausing keeps the position, but the next start seeks to 0 first, so each play restarts the
     * clip instead of resuming it.
     */
    fun playOrStopTheSound() {
        if (mMediaPlayer == null) return
        if (mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.pause()
        } else {
            mMediaPlayer!!.seekTo(0)
            mMediaPlayer!!.start()
        }
    }

    fun playOrStopTheFailedSound() {
        if (mFailedMediaPlayer == null) return
        if (mFailedMediaPlayer!!.isPlaying) {
            mFailedMediaPlayer!!.pause()
        } else {
            mFailedMediaPlayer!!.seekTo(0)
            mFailedMediaPlayer!!.start()
            mFailedMediaPlayer!!.setVolume(3f, 3f)
        }
    }

    /**
     * Refreshes mLanguage on every read, then is true only if that code is in the profile list and
     * is not "se-se". Example: app language "de" maps to "de-de", so the list ["de-de"] gives
     * true; an unmapped language maps to "se-se" and always gives false.
     */
    val isUseSupportLanguage: Boolean
        get() {
            getSystemLanguage()
            val profileDeviceInfo = device.profileDeviceInfo
            if (profileDeviceInfo == null) {
                return false
            }
            val languageList = profileDeviceInfo.qrScan.languages ?: return false
            for (language in languageList) {
                if (mLanguage.equals(language, ignoreCase = true)
                    && !"se-se".equals(
                        mLanguage,
                        ignoreCase = true
                    )
                ) {
                    return true
                }
            }
            return false
        }

    /**
     * Compares the app language with Locale(...).language for each listed language and stores a
     * fixed code; any language not listed falls through to "se-se".
     */
    private fun getSystemLanguage() {
        val language = Utility.getLanguageOfCountry()
        mLanguage = if (language == Locale("en").language) {
            "en-us"
        } else if (language == Locale("de").language) {
            "de-de"
        } else if (language == Locale("es").language) {
            "es-es"
        } else if (language == Locale("it").language) {
            "it-it"
        } else if (language == Locale("ja").language) {
            "ja-ja"
        } else if (language == Locale("zh").language) {
            "zh-hk"
        } else if (language == Locale("tr").language) {
            "tr-tr"
        } else if (language == Locale("sv").language) {
            "sv-se"
        } else if (language == Locale("nl").language) {
            "nl-nl"
        } else if (language == Locale("ru").language) {
            "ru-ru"
        } else if (language == Locale("ko").language) {
            "ko-ko"
        } else if (language == Locale("fr").language) {
            "fr-fr"
        } else if (language == Locale("pl").language) {
            "pl-pl"
        } else if (language == Locale("fi").language) {
            "fi-fi"
        } else {
            "se-se"
        }
    }

    /**
     * Fills mLanguage only if it is still null, so unlike isUseSupportLanguage it keeps the first
     * mapped value. Devices with isSupportFiveCountries get it unchecked; others get it only when
     * the profile list holds it and it is not "se-se", otherwise "se-se". Example: app language
     * "fr" with list ["en-us"] returns "se-se".
     */
    fun getDeviceLanguage(): String? {
        if (mLanguage == null) {
            getSystemLanguage()
        }
        if (device.isSupportFiveCountries) {
            return mLanguage
        }
        val profileDeviceInfo = device.profileDeviceInfo
        if (profileDeviceInfo != null) {
            val languages = profileDeviceInfo.qrScan.languages ?: return "se-se"
            for (language in languages) {
                if (mLanguage.equals(language, ignoreCase = true)
                    && !"se-se".equals(
                        mLanguage,
                        ignoreCase = true
                    )
                ) {
                    return mLanguage
                }
            }
        }
        return "se-se"
    }

    /**
     * Pauses without rewinding; the play methods seek to 0 anyway before the next start.
     */
    fun onFragmentInVisible() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.pause()
        }
        if (mFailedMediaPlayer != null && mFailedMediaPlayer!!.isPlaying) {
            mFailedMediaPlayer!!.pause()
        }
    }

    /**
     * Releases each player that was created; the fields still point at the released players
     * afterwards.
     */
    fun onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.release()
        }
        if (mFailedMediaPlayer != null) {
            mFailedMediaPlayer!!.release()
        }
    }

    /**
     * Stays null until isUseSupportLanguage or getDeviceLanguage has run getSystemLanguage.
     */
    fun getLanguage(): String? {
        return mLanguage
    }
}
