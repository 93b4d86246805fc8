/*
 * Plays the camera shutter sound through a lazily created singleton SoundPool. Each
 * playCaptureSound call loads the raw shutter resource, and the load-complete listener plays the
 * sample as soon as it is ready, so loading and playback happen as one step.
 */
package com.android.bc.global;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.android.bc.R;
import com.android.bc.info.AppClient;

public class SoundPlayManager {
    private final static String TAG = "SoundPlayManager";

    private static SoundPlayManager mInstance;

    private SoundPool mCaptureSound;

    public static SoundPlayManager getInstance() {
        if (mInstance == null) {
            synchronized (SoundPlayManager.class) {
                if (mInstance == null) {
                    mInstance = new SoundPlayManager();
                }
            }
        }

        return mInstance;
    }

    private SoundPlayManager() {
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(10);
        mCaptureSound = builder.build();

        // Both channels take their volume from the current alarm stream volume index, and the
        // sample plays once (loop 0) at normal rate.
        mCaptureSound.setOnLoadCompleteListener((sp, sampleId, status) -> {
            try {
                float rmtVolume;
                AudioManager am = (AudioManager) GlobalApplication.getInstance().
                        getSystemService(Context.AUDIO_SERVICE);
                rmtVolume = 1.0f * am.getStreamVolume(AudioManager.STREAM_ALARM);
                mCaptureSound.play(sampleId, rmtVolume, rmtVolume, 0, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void playCaptureSound() {
        // Cam-solo clients skip the sound entirely: nothing is loaded, so no playback follows.
        if (AppClient.getIsAppCamSoloClient()) {
            return;
        }

        try {
            mCaptureSound.load(GlobalApplication.getInstance().getApplicationContext(), R.raw.zshutter, 0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
