/*
 * Hosts the player's bottom console. It follows the view model's console mode flow, puts the
 * matching console fragment inside itself, and animates its own height and top margin while
 * reporting the player's bottom edge back to the view model. The view model, lifecycle scope and
 * activity are all looked up from the view tree and the context, so createObserver only works once
 * the view sits in a tree with those owners. Each emission first updates the hosted fragment, then
 * compares the new mode with the previous one in currentStatus to choose an up animation, a down
 * animation or a direct resize. The two animators write the same layout params, so each one
 * cancels the other before it starts.
 */
package com.android.bc.player.playerv2.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.console.ConsoleFragment
import com.android.bc.player.playerv2.console.clip.ConsoleClipV2Fragment
import com.android.bc.player.playerv2.console.playbackList.PlaybackListModeFragment
import com.android.bc.player.playerv2.console.ptz.ConsoleV2PTZFragment
import com.android.bc.player.playerv2.console.quickReply.QuickReplyV2Fragment
import com.android.bc.player.playerv2.console.talk.ConsoleTalkV2Fragment
import com.android.bc.player.playerv2.state.Animation
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.bc.library.BCLog
import com.bc.library.R
import com.bc.library.extension.gone
import com.bc.library.extension.visible

import kotlinx.coroutines.launch

/**
 * The parent must give this view ConstraintLayout.LayoutParams, because every animation frame and
 * the equal-mode branch cast layoutParams to that type.
 */
class PlayerBottomConsoleView: FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    companion object {
        const val TAG = "PlayerBottomConsoleView"
    }

    /**
     * Both animators are created once and reused, and they are reconfigured on every call rather
     * than rebuilt.
     */
    private val valueUpAnimator: ValueAnimator = ValueAnimator()

    private val valueDownAnimator: ValueAnimator = ValueAnimator()

    /**
     * The !! throws if no ViewModelStoreOwner is set on the view tree, so the first access must
     * happen after attachment.
     */
    private val viewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!).get(PlayerV2ViewModel::class.java)
    }

    /**
     * The index order matters, because mutableListFragment pairs each index with a fixed fragment.
     * Only these five modes host a fragment in this view.
     */
    internal val mutableListConsoleModeState by lazy { mutableListOf(PlayerConsoleModeState.QUICK_REPLY, PlayerConsoleModeState.TALK, PlayerConsoleModeState.CLIP, PlayerConsoleModeState.PTZ, PlayerConsoleModeState.PLAYBACK_LIST) }

    private val quickReplyV2Fragment: QuickReplyV2Fragment by lazy {
        QuickReplyV2Fragment()
    }

    private val consoleTalkV2Fragment: ConsoleTalkV2Fragment by lazy {
        ConsoleTalkV2Fragment()
    }

    private val consoleClipV2Fragment: ConsoleClipV2Fragment by lazy {
        ConsoleClipV2Fragment()
    }

    private val consoleV2PTZFragment: ConsoleV2PTZFragment by lazy {
        ConsoleV2PTZFragment()
    }

    private val playbackListModeFragment: PlaybackListModeFragment by lazy {
        PlaybackListModeFragment()
    }

    /**
     * Each mode maps to one lazily built fragment instance, which is reused every time that mode
     * comes back.
     */
    internal val mutableListFragment: MutableMap<PlayerConsoleModeState, ConsoleFragment> by lazy {
        mutableMapOf(
            mutableListConsoleModeState[0] to quickReplyV2Fragment,
            mutableListConsoleModeState[1] to consoleTalkV2Fragment,
            mutableListConsoleModeState[2] to consoleClipV2Fragment,
            mutableListConsoleModeState[3] to consoleV2PTZFragment,
            mutableListConsoleModeState[4] to playbackListModeFragment
        )
    }

    /**
     * Holds the mode from the previous emission. The transition logic below reads it before it is
     * updated at the end of each collect.
     */
    internal var currentStatus = PlayerConsoleModeState.LIVE

    fun createObserver() {

        // Seeding from the flow's current value means an emission equal to it takes the equal-mode
        // branch, which sizes the view directly instead of animating it.
        currentStatus = viewModel.playerLiveConsoleModeFlow.value

        // If no lifecycle owner is found, the safe calls skip the launch and no modes are ever
        // observed.
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerLiveConsoleModeFlow
                .collect {

                    BCLog.d(TAG, "it ${it.name}   currentStatus ${currentStatus.name}")

                    // Example: QUICK_REPLY to TALK swaps fragments here, while TALK to LIVE falls
                    // through to remove the TALK fragment.
                    if (mutableListConsoleModeState.contains(it)) {
                        val consoleTransaction by lazy {
                            ((context as PlayerV2Activity).supportFragmentManager.beginTransaction())
                        }

                        // This view's own id is the container, so it needs an id. The class name
                        // serves as the tag.
                        consoleTransaction.replace(id, mutableListFragment[it]!!, mutableListFragment[it]!!::class.java.name)
                        // Committing synchronously makes the fragment visible to findFragmentById
                        // on the next emission.
                        consoleTransaction.commitNowAllowingStateLoss()

                    } else if (mutableListConsoleModeState.contains(currentStatus)) {
                        val currentFragment = (context as PlayerV2Activity).supportFragmentManager.findFragmentById(id)

                        if (currentFragment != null) {
                            val consoleTransaction = ((context as PlayerV2Activity).supportFragmentManager.beginTransaction())
                            consoleTransaction.remove(currentFragment)
                            consoleTransaction.commitNowAllowingStateLoss()
                        }
                    }

                    // Only the transitions listed below animate. Others, such as TALK to CLIP,
                    // swap the fragment but leave the height as it was.
                    if (currentStatus != it) {
                        // Leaving LIVE for any of the four live console modes slides the console
                        // up to that mode's height.
                        if (currentStatus == PlayerConsoleModeState.LIVE) {
                            if (it == PlayerConsoleModeState.TALK || it == PlayerConsoleModeState.QUICK_REPLY ||
                                it == PlayerConsoleModeState.CLIP || it == PlayerConsoleModeState.PTZ) {
                                upAnimator(it)
                            }
                        } else if (currentStatus == PlayerConsoleModeState.PLAYBACK) {
                            if (it == PlayerConsoleModeState.PLAYBACK_LIST) {
                                upAnimator(it)
                            }
                        } else {
                            if (currentStatus == PlayerConsoleModeState.TALK || currentStatus == PlayerConsoleModeState.QUICK_REPLY ||
                                currentStatus == PlayerConsoleModeState.CLIP || currentStatus == PlayerConsoleModeState.PTZ) {

                                // setPlayerBottom is called before the animation, and every frame
                                // of downAnimator calls it again. Once the value falls below
                                // dp_100, those calls keep the bottom at dp_100.
                                if (it == PlayerConsoleModeState.LIVE) {
                                    viewModel.setPlayerBottom(resources.getDimension(R.dimen.dp_100).toInt(),PlayerV2ViewModel.VerticalDirection.UP)
                                    downAnimator(currentStatus)
                                }
                            }

                            if (currentStatus == PlayerConsoleModeState.PLAYBACK_LIST) {

                                // This case differs from the LIVE return only in the pre-animation
                                // bottom value of dp_150.
                                if (it == PlayerConsoleModeState.PLAYBACK) {
                                    viewModel.setPlayerBottom(resources.getDimension(R.dimen.dp_150).toInt(),PlayerV2ViewModel.VerticalDirection.UP)
                                    downAnimator(currentStatus)
                                }

                                if (it == PlayerConsoleModeState.LIVE) {
                                    viewModel.setPlayerBottom(resources.getDimension(R.dimen.dp_100).toInt(),PlayerV2ViewModel.VerticalDirection.UP)
                                    downAnimator(currentStatus)
                                }
                            }
                        }

                    } else {
                        // The mode did not change, so the view snaps to that mode's initial height
                        // with no margin offset. The !! throws if
                        // Animation.consoleModeInitHeightValue has no entry for the mode.
                        if (mutableListConsoleModeState.contains(it) || it == PlayerConsoleModeState.None) {
                            if (layoutParams != null) {
                                val layoutParams = layoutParams
                                layoutParams.height = Animation.consoleModeInitHeightValue[it]?.toInt()!!
                                this@PlayerBottomConsoleView.layoutParams = layoutParams
                            }
                            (this@PlayerBottomConsoleView.layoutParams as ConstraintLayout.LayoutParams).let {
                                it.topMargin = 0
                                this@PlayerBottomConsoleView.layoutParams = it
                            }
                        } else {
                            val currentFragment = (context as PlayerV2Activity).supportFragmentManager.findFragmentById(id)

                            if (currentFragment != null) {
                                val consoleTransaction = ((context as PlayerV2Activity).supportFragmentManager.beginTransaction())
                                consoleTransaction.remove(currentFragment)
                                // Unlike the other transactions here, this one does not allow
                                // state loss.
                                consoleTransaction.commitNow()
                            }

                            gone()
                        }
                    }

                    // This is updated last, so every comparison above sees the previous mode.
                    currentStatus = it
                }
        }
    }

    /**
     * Does nothing when the mode has no initial height. Otherwise it sets the full height at once
     * and animates a value from 0 to that height over 300 ms.
     */
    internal fun upAnimator(status: PlayerConsoleModeState){
        Animation.consoleModeInitHeightValue[status]?.toInt()?.let {
            if(this.layoutParams != null){
                val layoutParams = this.layoutParams
                layoutParams.height = it
                this.layoutParams = layoutParams
            }

            // This stops a running slide-down from writing the layout params in parallel.
            valueDownAnimator.cancel()
            valueUpAnimator.setIntValues(0, it)
            // The animator is reused, so old listeners must be cleared, or each frame would also
            // run those from earlier calls.
            valueUpAnimator.removeAllUpdateListeners()
            valueUpAnimator.addUpdateListener {
                val layoutParams = this@PlayerBottomConsoleView.layoutParams as ConstraintLayout.LayoutParams

                val value = it.animatedValue as Int

                // The view becomes visible on the first frame, where the value is 0.
                if(value == 0){
                    this@PlayerBottomConsoleView.visible()
                }

                // Below dp_100 the view slides in through its top margin instead of moving the player bottom
                if(value < resources.getDimension(R.dimen.dp_100).toInt()){
                    layoutParams.topMargin = resources.getDimension(R.dimen.dp_100).toInt() - value
                }else{
                    // Say dp_100 resolves to 300 px and the target is 600. A value of 150 gives a
                    // top margin of 150, while a value of 450 gives a margin of 0 and moves the
                    // player bottom to 450.
                    layoutParams.topMargin = 0
                    BCLog.d(TAG, "   valueUp   value $value  viewModel.playerBottom.value ${viewModel.playerBottom.value} ")
                    viewModel.setPlayerBottom(value, PlayerV2ViewModel.VerticalDirection.UP)
                }
                this@PlayerBottomConsoleView.layoutParams = layoutParams
            }
            valueUpAnimator.duration = 300
            valueUpAnimator.start()
        }
    }

    /**
     * Mirrors upAnimator, running from the mode's height down to 0 with the same 300 ms duration.
     * It does nothing when the height is missing.
     */
    internal fun downAnimator(status: PlayerConsoleModeState){
        val height = Animation.consoleModeInitHeightValue[status]?.toInt()

        if(height != null){
            if(this.layoutParams != null){
                val layoutParams = this.layoutParams
                layoutParams.height = height
                this.layoutParams = layoutParams
            }

            valueUpAnimator.cancel()
            valueDownAnimator.setIntValues(height,0)
            valueDownAnimator.removeAllUpdateListeners()

            valueDownAnimator.addUpdateListener {
                val layoutParams = this@PlayerBottomConsoleView.layoutParams as ConstraintLayout.LayoutParams

                val value = it.animatedValue as Int

                // Below dp_100, the player bottom stays at dp_100 while the growing top margin
                // pushes the console out of sight.
                if(value < resources.getDimension(R.dimen.dp_100).toInt()){
                    layoutParams.topMargin = resources.getDimension(R.dimen.dp_100).toInt() - value

                    viewModel.setPlayerBottom(resources.getDimension(R.dimen.dp_100).toInt(), PlayerV2ViewModel.VerticalDirection.DOWN)

                }else{
                    viewModel.setPlayerBottom(value, PlayerV2ViewModel.VerticalDirection.DOWN)

                    layoutParams.topMargin = 0
                }

                // The view is hidden only on the final frame, where the value is 0, so it stays
                // visible for the whole slide.
                if(value == 0){
                    this@PlayerBottomConsoleView.gone()
                }

                BCLog.d(TAG, "   valueDown   layoutParams.height ${layoutParams.height}  layoutParams.topMargin ${layoutParams.topMargin}   viewModel.playerBottom.value ${viewModel.playerBottom.value} ")

                this@PlayerBottomConsoleView.layoutParams = layoutParams
            }
            valueDownAnimator.duration = 300
            valueDownAnimator.start()
        }
    }
}
