/*
 * Overlays the player with a status layer picked from a PlayerState: hidden when idle, logging in
 * or playing, a loading animation while the stream opens, a no-recording tip for playback gaps,
 * and a retry button otherwise. Callers push each state through setPlayerState, which only toggles
 * three child views and the animation. Tapping the play button asks the shared PlayerV2ViewModel
 * to reopen the device and stream.
 */
package com.android.bc.player.playerv2.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.android.bc.databinding.ViewPlayerStatusBinding
import com.android.bc.global.GlobalApplication
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.util.Utility
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE

class PlayerPlayStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    /**
     * Resolved on first tap, so by then the view must sit in a tree with a ViewModelStoreOwner, or
     * the !! throws.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!).get(PlayerV2ViewModel::class.java)
    }
    private val viewBind: ViewPlayerStatusBinding by lazy {
        ViewPlayerStatusBinding.bind(this)
    }

    init {
        // Inflation must come before the first viewBind access, since binding looks up these
        // inflated children.
        LayoutInflater.from(context).inflate(com.android.bc.R.layout.view_player_status, this, true)
        viewBind.playerCellPlay.setOnClickListener {
            viewModel.openDeviceAndOpenStream()
        }
    }

    fun setPlayerState(it: PlayerState) {
        when (it) {
            PlayerState.PREVIEW_STATUS_NONE, PlayerState.PREVIEW_STATUS_LOGGING, PlayerState.PREVIEW_STATUS_OPEN_SUCCESS -> {
                visible(false)
                viewBind.playerCellPlay.visible(false)
                viewBind.playerCellLoading.visible(false)
                viewBind.playerCellText.visible(false)
                viewBind.playerCellLoading.cancelAnimation()
            }
            PlayerState.PREVIEW_STATUS_OPENING, PlayerState.PREVIEW_STATUS_WAITING_STREAM -> {
                // Warn once about data usage when streaming over a mobile network
                if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == Utility.getNetworkType() && GlobalApplication.showTrafficReminder) {
                    Utility.showToast(R.string.video_change_Traffic_toast)
                    // Clearing the global flag silences the toast for every player view until
                    // something sets it back to true.
                    GlobalApplication.showTrafficReminder = false
                }
                visible()
                viewBind.playerCellPlay.visible(false)
                viewBind.playerCellLoading.visible(true)
                viewBind.playerCellText.visible(true)
                viewBind.playerCellLoading.playAnimation()
                viewBind.playerCellText.setText(R.string.live_player_cell_loading_stream)
            }
            // Only the text stays, with no play or retry button.
            PlayerState.PLAYBACK_STATUS_NO_FILE_IN_TIME -> {
                visible()
                viewBind.playerCellLoading.cancelAnimation()
                viewBind.playerCellLoading.gone()
                viewBind.playerCellPlay.gone()
                viewBind.playerCellText.visible()
                viewBind.playerCellText.setText(R.string.playback_no_recording_tip)
            }
            else -> {
                // Reached by PREVIEW_STATUS_OPEN_OPEN_FAILED, the only state not listed above;
                // tapping the retry icon reruns openDeviceAndOpenStream.
                visible()
                viewBind.playerCellLoading.cancelAnimation()
                viewBind.playerCellPlay.visible(true)
                viewBind.playerCellLoading.visible(false)
                viewBind.playerCellText.visible(true)
                viewBind.playerCellText.setText(R.string.common_load_failed_des)
                viewBind.playerCellPlay.setImageResource(R.drawable.liveview_cell_retry)
            }
        }

    }
}
