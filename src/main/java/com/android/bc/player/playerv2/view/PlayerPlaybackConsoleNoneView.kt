/*
 * Hosts the playback console fragment inside this layout and slides the layout in or out as the
 * player's console mode changes. createObserver must be called once the view is attached: it
 * cancels the collection job on the owner's pause and starts collecting the view model's console
 * mode flow. currentStatus holds the last mode handled, and each emission is compared with it to
 * pick one of three paths. An unchanged mode sets up the layout at once. LIVE slides the console
 * down and removes the fragment. PLAYBACK arriving from LIVE or None shuts the live streams,
 * installs the playback fragment and slides the console up.
 */
package com.android.bc.player.playerv2.view

import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.console.playback.PlaybackV2Fragment
import com.android.bc.player.playerv2.state.Animation
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.player.playerv2.state.PlayerState
import com.bc.library.BCLog
import com.bc.library.R
import com.bc.library.extension.gone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerPlaybackConsoleNoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The view model is resolved on first access, so that access must happen while the view is
     * attached under a ViewModelStoreOwner; otherwise the !! throws.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!)[PlayerV2ViewModel::class.java]
    }
    private var consoleJob: Job? = null

    fun createObserver() {
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            // Cancelling here stops the collection for good; collection resumes only if
            // createObserver is called again.
            override fun onPause(owner: LifecycleOwner) {
                BCLog.d(TAG, "createObserver: cancel job.")
                consoleJob?.cancel()
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
            }
        })
        // Seeding from the flow's current value means an emission equal to it takes the
        // unchanged-mode branch, with no animation and no stream teardown.
        currentStatus = viewModel.playerLiveConsoleModeFlow.value
        consoleJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerLiveConsoleModeFlow.collect {
                BCLog.d(TAG, "it ${it.name}   currentStatus ${currentStatus.name}")
                // An unchanged mode arrives with no transition to animate, so the final layout and
                // player bottom are applied directly.
                if (it == currentStatus) {
                    if (it == PlayerConsoleModeState.PLAYBACK || it == PlayerConsoleModeState.PLAYBACK_LIST) {
                        layoutParams = (layoutParams as LayoutParams).apply {
                            topMargin = 0
                        }
                        // The initial bottom height for this mode comes from the Animation table;
                        // the !! throws if the mode has no entry there.
                        viewModel.setPlayerBottom(Animation.consoleModeInitHeightValue[it]!!.toFloat().toInt())
                    } else {
                        BCLog.d(TAG, " transaction.remove 11")
                        // The cast assumes this view was inflated with PlayerV2Activity as its
                        // context. The fragment is looked up by this view's id, because it was
                        // added with the view as its container.
                        val fragment = (context as PlayerV2Activity).supportFragmentManager.findFragmentById(id)
                        if (fragment != null) {
                            val transaction = (context as PlayerV2Activity).supportFragmentManager.beginTransaction()
                            transaction.remove(fragment)
                            transaction.commitNowAllowingStateLoss()
                        }
                        gone()
                    }
                    currentStatus = it
                    return@collect
                }

                when (it) {
                    PlayerConsoleModeState.LIVE -> {
                        // The slide-out only runs when leaving a playback mode. Leaving None needs
                        // no slide, but any fragment is still removed below.
                        if (currentStatus == PlayerConsoleModeState.PLAYBACK || currentStatus == PlayerConsoleModeState.PLAYBACK_LIST) {
                            viewModel.setPlayerBottom(
                                resources.getDimension(R.dimen.dp_100).toInt(),
                                PlayerV2ViewModel.VerticalDirection.UP
                            )
                            visibility = VISIBLE
                            // The interpolator is used to report progress on each frame as well as
                            // to pace the motion. With height 600 and input 0.5, the player bottom
                            // is set to 300 moving DOWN, and it reaches 0 as the view slides fully
                            // out of sight.
                            animate().translationY(0f + height).setInterpolator(TimeInterpolator { input ->
                                val value = (height * (1 - input)).toInt()
                                viewModel.setPlayerBottom(
                                    value,
                                    PlayerV2ViewModel.VerticalDirection.DOWN
                                )
                                input
                            }).setDuration(300)
                        }
                        BCLog.d(TAG, " transaction.remove 222")
                        val fragment = (context as PlayerV2Activity).supportFragmentManager.findFragmentById(id)
                        if (fragment != null) {
                            val transaction = (context as PlayerV2Activity).supportFragmentManager.beginTransaction()
                            transaction.remove(fragment)
                            transaction.commitNowAllowingStateLoss()
                        }
                    }
                    PlayerConsoleModeState.PLAYBACK -> {
                        // 有多种模式切换过来,需要更新进度条
                        if (currentStatus == PlayerConsoleModeState.LIVE || currentStatus == PlayerConsoleModeState.None) {
                            // These resets run only on entry from LIVE or None, so moving between
                            // playback modes keeps the progress and player state.
                            viewModel.playbackProgress.emit(0)
                            viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE)
                            if (viewModel.isBinocularMode) {
                                viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE, 1)
                            }
                            // Every stream owner is muted, and its live stream and live recording
                            // are stopped before playback takes over.
                            viewModel.streamOwners.forEach {
                                it.setLiveMute(true)
                                it.closeLive()
                                it.stopLiveRecord()
                                viewModel.recordOpen(false)
                            }
                            viewModel.updateDeviceState(DeviceState.DEVICE_STATES_CLOSE)
                            val transaction = (context as PlayerV2Activity).supportFragmentManager.beginTransaction()
                            // The same lazily created fragment instance is reused on every
                            // replace, so it is constructed only once per view.
                            val fragment = playV2Fragment
                            // Tagging with the class name lets the fragment be found by tag as
                            // well as by container id.
                            transaction.replace(id, fragment, PlaybackV2Fragment::class.java.name)
                            transaction.commitNowAllowingStateLoss()
                            viewModel.playerFishMOdeEvent.tryEmit(false)
                        }
                        if (currentStatus == PlayerConsoleModeState.LIVE || currentStatus == PlayerConsoleModeState.None) {
                            visibility = VISIBLE
                            // This mirrors the LIVE slide in reverse. With height 600 and input
                            // 0.25, the bottom is set to 150 moving UP, ending at the full height
                            // when the view rests at translation 0.
                            animate().translationY(0f).setInterpolator(TimeInterpolator { input ->
                                val value = (height * input).toInt()
                                viewModel.setPlayerBottom(value, PlayerV2ViewModel.VerticalDirection.UP)
                                input
                            }).setDuration(300)
                        }
                    }
                    else -> {
                    }
                }
                // Recording the handled mode is what lets the next emission tell a transition from
                // a repeat. PLAYBACK_LIST and other modes only update it here.
                currentStatus = it
            }
        }
    }

    /**
     * This starts as None until createObserver replaces it with the flow's current value.
     */
    private var currentStatus = PlayerConsoleModeState.None

    private val playV2Fragment: PlaybackV2Fragment by lazy { PlaybackV2Fragment() }

    companion object {
        const val TAG = "PlayerPlaybackConsoleNoneView"
    }
}
