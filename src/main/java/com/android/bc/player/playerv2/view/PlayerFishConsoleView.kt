/*
 * A FrameLayout that slides a bottom console panel up or down by animating its height and top
 * margin inside a ConstraintLayout, driven by flows from the shared PlayerV2ViewModel.
 * createObserver has to run once the view is attached to a tree with lifecycle and
 * view-model-store owners. It keeps the console mode mirrored into currentStatus and turns each
 * later visibility value into upAnimator or downAnimator. Each animator cancels the other before
 * it starts, and both report the resulting player bottom back through setPlayerBottom.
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
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.bc.library.BCLog
import com.bc.library.R
import com.bc.library.extension.dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class PlayerFishConsoleView @JvmOverloads constructor(
   context: Context,attribute: AttributeSet? =null
): FrameLayout(context,attribute) {

   /**
    * Reused across runs; each run removes the old update listeners first, so only the latest
    * listener fires.
    */
   private val valueUpAnimator = ValueAnimator()
   private val valueDownAnimator = ValueAnimator()


   /**
    * Lazy so the owner lookup waits until the view is attached; the !! throws if the tree has no
    * ViewModelStoreOwner.
    */
   private val viewModel: PlayerV2ViewModel by lazy {
      ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!)[PlayerV2ViewModel::class.java]
   }


   /**
    * 底部控制台当前模式
    * */

   var currentStatus = PlayerConsoleModeState.None


   fun createObserver() {
      ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
         // drop(1) skips the first emitted value, so only later visibility changes animate.
         viewModel.fishBottomConsoleVisibleFlow.drop(1).collect {
            BCLog.d(TAG, "playerLiveConsoleModeFlow $it")
            // While the mode is still None, visibility changes are ignored; currentStatus is
            // filled by the second collector below.
            if (currentStatus == PlayerConsoleModeState.None) {
               return@collect
            }

            if (it) {
               upAnimator()

            } else {
               downAnimator()
            }
         }
      }

      ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
         viewModel.playerLiveConsoleModeFlow.collect {
            currentStatus = it
         }
      }

   }

    fun upAnimator() {
       valueDownAnimator.cancel()
       // Height grows from 0 to dp(400) over 300 ms.
       valueUpAnimator.setIntValues(0, dp(400))
       valueUpAnimator.removeAllUpdateListeners()

       valueUpAnimator.addUpdateListener({ it ->
          var params = layoutParams as ConstraintLayout.LayoutParams
          var value = it.animatedValue as Int
          var targetValue: Int
          targetValue =
             if (currentStatus == PlayerConsoleModeState.PLAYBACK_LIST) dp(400) else resources.getDimension(
                R.dimen.dp_150
             ).toInt()
          // While the height is below the target, topMargin plus height equals the target, so the
          // panel grows upward from a fixed bottom edge. For example, with a target of 400 and a
          // value of 100, the margin is 300 and the height is 100. Past the target, the margin is
          // 0 and, outside PLAYBACK_LIST, the player bottom follows the height.
          if (value < targetValue) {
             params.topMargin = targetValue - value
          } else {
             params.topMargin = 0
             BCLog.d(TAG, "   valueUp   value $value  viewModel.playerBottom.value " +
                     "${viewModel.playerBottom.value.toString()} ")
             if (currentStatus != PlayerConsoleModeState.PLAYBACK_LIST) {
                viewModel.setPlayerBottom(value, PlayerV2ViewModel.VerticalDirection.UP)
             }
          }

          params.height = value
          layoutParams = params
       })

       valueUpAnimator.duration = 300
       valueUpAnimator.start()
    }

    fun downAnimator() {
       // The player bottom is set at once before animating: dp_100 when live, dp(400) in
       // PLAYBACK_LIST, otherwise dp_150. This branch reads the flow's value rather than
       // currentStatus.
       if (viewModel.isWorkingForLive) {
          viewModel.setPlayerBottom(
             resources.getDimension(R.dimen.dp_100).toInt(), PlayerV2ViewModel.VerticalDirection.UP)
       } else {
          if (viewModel.playerLiveConsoleModeFlow.value ==PlayerConsoleModeState.PLAYBACK_LIST) {
             viewModel.setPlayerBottom(dp(400),PlayerV2ViewModel.VerticalDirection.UP)

          }else{
             viewModel.setPlayerBottom(resources.getDimension(R.dimen.dp_150).toInt(),
                     PlayerV2ViewModel.VerticalDirection.UP)

          }
       }
       valueUpAnimator.cancel()
       // Height shrinks from dp(400) to 0, the reverse of the up animation.
       valueDownAnimator.setIntValues(dp(400), 0)
       valueDownAnimator.removeAllUpdateListeners()
       valueDownAnimator.addUpdateListener({ it ->
          var layoutParams = layoutParams as ConstraintLayout.LayoutParams
          var value = it.animatedValue as Int
          var targetValue = resources.getDimension(R.dimen.dp_150).toInt()
          // Above the dp_150 threshold, the margin is 0 and the player bottom tracks value minus
          // 50. Below it, the margin becomes dp_150 minus value and the bottom stays at dp_100. In
          // PLAYBACK_LIST the bottom is left unchanged during this animation.
          when {
             value < targetValue -> {
                if (currentStatus != PlayerConsoleModeState.PLAYBACK_LIST) {
                   viewModel.setPlayerBottom(
                      resources.getDimension(R.dimen.dp_100).toInt(),
                      PlayerV2ViewModel.VerticalDirection.DOWN
                   )
                }

                layoutParams.topMargin = (resources.getDimension(R.dimen.dp_150) - value).toInt()
             }
             else -> {
                if (currentStatus != PlayerConsoleModeState.PLAYBACK_LIST) {
                   viewModel.setPlayerBottom(
                      value - 50,
                      PlayerV2ViewModel.VerticalDirection.DOWN
                   )
                }
                layoutParams.topMargin = 0
             }
          }

          // Height trails the animated value by 50 px and is clamped at 0, so a value of 30 gives
          // a height of 0.
          layoutParams.height = maxOf(value - 50, 0)
          BCLog.d(
             TAG, "   valueDown   layoutParams.height ${layoutParams.height} " +
                     " layoutParams.topMargin ${layoutParams.topMargin}" +
                     "   viewModel.playerBottom.value ${viewModel.playerBottom.value} "
          )
          this.layoutParams = layoutParams
       })
       valueDownAnimator.duration = 300
       valueDownAnimator.start()
    }



   companion object {
      const val TAG = "PlayerBottomConsoleView"
   }
}
