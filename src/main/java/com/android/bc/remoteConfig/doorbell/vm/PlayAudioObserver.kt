/*
 * Watches the view model's playing state for one audio and calls onPlaying each time that audio
 * becomes current. After it has played once, the first different value, null included, removes
 * this observer and then calls onFinish.
 */
package com.android.bc.remoteConfig.doorbell.vm

import androidx.lifecycle.Observer

import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean

class PlayAudioObserver(
    private val audio: AudioMessageDataBean,
    private val onPlaying: () -> Unit,
    private val viewModel: AutoReplyAudioViewModel,
    private val onFinish: () -> Unit
) : Observer<AudioMessageDataBean?> {
    // set once this observer has seen its own audio start playing
    var p = false
    override fun onChanged(value: AudioMessageDataBean?) {
        if (value == audio) {
            onPlaying()
            p = true
        } else if (p) {
            // The observer is removed before onFinish runs, so later state changes no longer reach
            // it.
            viewModel.playingState.removeObserver(this)
            onFinish()
        }
    }
}
