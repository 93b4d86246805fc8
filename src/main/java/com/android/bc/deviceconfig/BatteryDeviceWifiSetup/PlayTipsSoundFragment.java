/*
 * Base fragment that holds two MediaPlayers for subclasses, a main sound and a failure sound, and
 * picks a language code for sound tips. The code comes from the app's system language, checked
 * against the language list in the edited device's profile. Subclasses call initMediaPlayer once a
 * context exists, then attach completion listeners and toggle playback. The players pause when the
 * fragment becomes invisible and are released in onDestroy. getSystemLanguage caches the code in
 * mLanguage, which the language methods match case-insensitively against the profile, falling back
 * to "se-se".
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.media.MediaPlayer;

import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

import java.util.Locale;

public class PlayTipsSoundFragment extends BCFragment {
    private MediaPlayer mMediaPlayer;
    private MediaPlayer mFailedMediaPlayer;
    /**
     * Cached language code; null until getSystemLanguage has run.
     */
    private String mLanguage;
    /**
     * Starts true and is overwritten by isShowSoundTipsDeviceMode, which is the only method that
     * reads it.
     */
    private boolean mIsSupportSoundTipsDevice = true;

    /**
     * Returns true only when the edited device's profile lists "se-se" in any letter case; for
     * example ["en-us","SE-SE"] gives true. With no profile or no list the result is false.
     */
    protected boolean isShowSoundTipsDeviceMode() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return false;
        }
        ProfileDeviceInfoBean bean = device.getProfileDeviceInfo();
        if (bean != null && bean.getQrScan().getLanguages() != null) {
            String[] deviceLanguages = bean.getQrScan().getLanguages();
            mIsSupportSoundTipsDevice = false;
            for (String language : deviceLanguages) {
                if ("se-se".equalsIgnoreCase(language)) {
                    mIsSupportSoundTipsDevice = true;
                    break;
                }
            }
        } else {
            mIsSupportSoundTipsDevice = false;
        }
        return mIsSupportSoundTipsDevice;
    }

    protected void initMediaPlayer(int resId) {
        // MediaPlayer.create returns null when creation fails, which is why every later use checks
        // for null.
        mMediaPlayer = MediaPlayer.create(getContext(), resId);
    }

    protected void initMediaPlayer(int successResId, int failedResId) {
        mMediaPlayer = MediaPlayer.create(getContext(), successResId);
        mFailedMediaPlayer = MediaPlayer.create(getContext(), failedResId);
    }

    protected void setMediaPlayerCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        // Has no effect unless initMediaPlayer has already created the player.
        mMediaPlayer.setOnCompletionListener(listener);
    }

    protected void setFailedMediaPlayerCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (mFailedMediaPlayer == null) {
            return;
        }
        mFailedMediaPlayer.setOnCompletionListener(listener);
    }

    protected void playOrStopTheSound() {
        if (mMediaPlayer == null) {
            return;
        }
        // A toggle: a tap while playing pauses; the next tap seeks to 0, so playback restarts
        // rather than resumes.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
        }
    }

    protected void playOrStopTheFailedSound() {
        if (mFailedMediaPlayer == null) {
            return;
        }
        if (mFailedMediaPlayer.isPlaying()) {
            mFailedMediaPlayer.pause();
        } else {
            mFailedMediaPlayer.seekTo(0);
            mFailedMediaPlayer.start();
            // Volume is applied right after each start of the failure sound.
            mFailedMediaPlayer.setVolume(3, 3);
        }
    }

    /**
     * Returns true only when the profile lists the system language code and that code is not
     * "se-se". For example, system "de" maps to "de-de", and ["de-de"] gives true. An unmapped
     * language becomes "se-se" and gives false.
     */
    protected boolean isUseSupportLanguage() {
        getSystemLanguage();
        ProfileDeviceInfoBean bean = GlobalAppManager.getInstance().getEditDevice().getProfileDeviceInfo();
        if (bean == null || bean.getQrScan().getLanguages() == null) {
            return false;
        }
        String[] languaes = bean.getQrScan().getLanguages();
        for (String language : languaes) {
            if (mLanguage.equalsIgnoreCase(language)) {
                if (!mLanguage.equalsIgnoreCase("se-se")) {
                    return true;
                }
                return false;
            } else {
                continue;
            }
        }
        return false;
    }

    private void getSystemLanguage() {
        String language = Utility.getLanguageOfCountry();
        // Locale("xx").getLanguage() gives the normalized two-letter code to compare with the
        // app's language; any language not listed falls through to "se-se".
        if (language.equals(new Locale("en").getLanguage())) {
            mLanguage = "en-us";
        } else if (language.equals(new Locale("de").getLanguage())) {
            mLanguage = "de-de";
        } else if (language.equals(new Locale("es").getLanguage())) {
            mLanguage = "es-es";
        } else if (language.equals(new Locale("it").getLanguage())) {
            mLanguage = "it-it";
        } else if (language.equals(new Locale("ja").getLanguage())) {
            mLanguage = "ja-ja";
        } else if (language.equals(new Locale("zh").getLanguage())) {
            mLanguage = "zh-hk";
        } else if (language.equals(new Locale("tr").getLanguage())) {
            mLanguage = "tr-tr";
        } else if (language.equals(new Locale("sv").getLanguage())) {
            mLanguage = "sv-se";
        } else if (language.equals(new Locale("nl").getLanguage())) {
            mLanguage = "nl-nl";
        } else if (language.equals(new Locale("ru").getLanguage())) {
            mLanguage = "ru-ru";
        } else if (language.equals(new Locale("ko").getLanguage())) {
            mLanguage = "ko-ko";
        } else if (language.equals(new Locale("fr").getLanguage())) {
            mLanguage = "fr-fr";
        } else if (language.equals(new Locale("pl").getLanguage())) {
            mLanguage = "pl-pl";
        } else if (language.equals(new Locale("fi").getLanguage())) {
            mLanguage = "fi-fi";
        } else {
            mLanguage = "se-se";
        }
    }

    protected String getDeviceLanguage() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // The code is computed lazily on first use.
        if (mLanguage == null) {
            getSystemLanguage();
        }
        // With no device, or a device for which isSupportFiveCountries is true, the system code is
        // returned unchanged.
        if (device == null || device.isSupportFiveCountries()) {
            return mLanguage;
        } else {
            //not support
            ProfileDeviceInfoBean bean = device.getProfileDeviceInfo();
            if (bean == null || bean.getQrScan().getLanguages() == null) {
                return "se-se";
            }
            String[] languaes = bean.getQrScan().getLanguages();
            // Otherwise the system code is used only if the profile lists it; for example, "fr-fr"
            // against ["en-us"] gives "se-se".
            for (String language : languaes) {
                if (mLanguage.equalsIgnoreCase(language)) {
                    if (!mLanguage.equalsIgnoreCase("se-se")) {
                        return mLanguage;
                    }
                    return "se-se";
                } else {
                    continue;
                }
            }
            return "se-se";
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Pauses any playing sound when the fragment is hidden; a later toggle restarts it from
        // the beginning.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (mFailedMediaPlayer != null && mFailedMediaPlayer.isPlaying()) {
            mFailedMediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Both players are released here; a subclass that calls super.onDestroy last does its own
        // cleanup first.
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mFailedMediaPlayer != null) {
            mFailedMediaPlayer.release();
        }
    }

    public String getLanguage() {
        // Null until getDeviceLanguage or isUseSupportLanguage has computed the code.
        return mLanguage;
    }
}
