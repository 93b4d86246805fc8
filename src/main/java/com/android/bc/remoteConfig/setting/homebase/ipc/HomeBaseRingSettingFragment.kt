/*
 * Shows a list of ring sounds, lets the user choose one and lets them play it as a preview.
 * updatePageData fills RingAdapter from the view model's page state. Tapping a row sends
 * modifyRing, and modifyResult then drives a loading dialog, a failure toast, or a move of the
 * selection to the id that comes back. The play icon builds a fresh MediaPlayer from the row's
 * uri, and the player's callbacks update the row's play state in the adapter.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.android.bc.databinding.FragmentHomebaseRingSettingBinding
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.util.Utility
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.divider
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.linearLayout
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.observeInFragment

class HomeBaseRingSettingFragment : BaseRemoteLoadFragment<SimplePageViewState<HomeBaseRingSettingViewModel.PageData>>() {

    /**
     * Inflated with no parent from the fragment's context, so the first access needs the fragment
     * attached.
     */
    private val binding: FragmentHomebaseRingSettingBinding by lazy {
        FragmentHomebaseRingSettingBinding.inflate(LayoutInflater.from(context))
    }

    override val pageBinding: FragmentHomebaseRingSettingBinding
        get() = binding

    private val vm: HomeBaseRingSettingViewModel by viewModels()

    override val viewModel: HomeBaseRingSettingViewModel
        get() = vm

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Frees any player still held when the fragment goes away, so no preview outlives the page.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    private val mAdapter: RingAdapter by lazy {
        RingAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                onItemChildClick(view.id, position)
            }
        }
    }

    override fun initPage() {
        binding.rvDefault.apply {
            adapter = mAdapter
            linearLayout()
            removeItemAnimation()
            divider(
                com.mcu.bralerex.R.color.line,
                getDimensionRes(com.bc.library.R.dimen.dp_0_5).toInt(),
                getDimensionRes(com.bc.library.R.dimen.dp_8).toInt()
            )
        }
    }

    override val title: String get() {
        // Every type other than Visitor gets the motion alert title.
        return if (viewModel.ringType == RingType.Visitor) {
            getString(com.mcu.bralerex.R.string.common_visitor_alert_title)
        } else {
            getString(com.mcu.bralerex.R.string.common_motions_alert_title)
        }
    }

    override fun observePageData() {
        super.observePageData()
        viewModel.modifyResult.observeInFragment(this) {
            when (it) {
                is CmdState.Loading -> {
                    loading?.delayShow(DELAY_LOADING)
                }
                is CmdState.Failed -> {
                    loading?.delayDismiss(SHOWING_LOADING)
                    Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
                }
                is CmdState.Success -> {
                    loading?.delayDismiss(SHOWING_LOADING)
                    // indexOfFirst gives -1 when no loaded ring has the returned id, and that -1
                    // is passed to select as it is.
                    val index = mAdapter.data.indexOfFirst { ring ->
                        ring.id == it.data
                    }
                    mAdapter.select(index)
                }
            }
        }
    }

    override fun updatePageData(data: SimplePageViewState<HomeBaseRingSettingViewModel.PageData>) {
        // When the state carries no data or no defaultList, the adapter keeps its current rows;
        // otherwise it gets its own mutable copy.
        data.data?.defaultList?.let { list ->
            mAdapter.setNewInstance(list.toMutableList())
            mAdapter.checkSelected()
        }
    }

    private fun onItemChildClick(id: Int, position: Int) {
        // Every child click other than the play icon counts as a selection.
        if (id == com.android.bc.R.id.ivPlay) {
            playItem(position)
        } else {
            selectItem(position)
        }
    }

    private fun selectItem(position: Int) {
        // Ignores taps while a change is pending, so a second request isn't sent before the first
        // answers.
        if (viewModel.modifyResult.value is CmdState.Loading) {
            return
        }
        val item = mAdapter.data.getOrNull(position)
        // A tap on the row that is already selected, or on a position past the list, sends
        // nothing.
        if (item?.selected == true) return
        item?.let {
            viewModel.modifyRing(item.id)
        }
    }

    private fun playItem(position: Int) {
        // Only items that are not already playing start a new playback
        val item = mAdapter.data.getOrNull(position)
            ?.takeIf { it.playState == ItemRing.PlayState.None }
        item?.let {
            // The previous player is stopped and freed first, so two previews never sound at once.
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            // MediaPlayer.create returns null when the uri can't be opened and prepared.
            mediaPlayer = MediaPlayer.create(context, item.uri)?.apply {
                setOnCompletionListener {
                    mAdapter.stopPlay(position)
                    // Clearing the field stops later taps and onDestroy from touching a released
                    // player.
                    mediaPlayer?.release()
                    mediaPlayer = null
                }
                setOnPreparedListener {
                    mAdapter.startPlay(position)
                }
                setOnErrorListener { mp, what, extra ->
                    Utility.showToast(com.mcu.bralerex.R.string.common_load_failed_des)
                    // Returning false makes MediaPlayer call the completion listener next, which
                    // resets the row and frees the player.
                    false
                }
            }
            mediaPlayer?.start()
            mAdapter.play(position)
            // Without a player nothing completes the row, so it goes back to idle at once.
            if (mediaPlayer == null) mAdapter.stopPlay(position)
        }
    }

    /**
     * Stays null if first used while detached; every use goes through ?. and then does nothing.
     */
    private val loading: LoadingDialog? by lazy { context?.let { LoadingDialog(it) } }

    companion object {
        const val KEY_RING_TYPE = "ring_type"
        private const val DELAY_LOADING = 200L
        private const val SHOWING_LOADING = 500L

        /**
         * The ring type is stored as Serializable under KEY_RING_TYPE, next to the device uuid and
         * channel id.
         */
        fun newInstance(deviceUUid: String, channelId: Int, type: RingType): HomeBaseRingSettingFragment {
            return HomeBaseRingSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("device_uuid", deviceUUid)
                    putInt("channel_id", channelId)
                    putSerializable(KEY_RING_TYPE, type)
                }
            }
        }
    }
}
