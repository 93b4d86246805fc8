/*
 * Shows a list of audio entries to pick from, using a view model shared with the host activity.
 * When the view is created, initView stores the edited device and channel in the view model, sets
 * the title from the view model's select page and attaches the adapter. initDataList then fetches
 * data. On success it gives the adapter a "none" entry followed by the page's audio list. Playback
 * is stopped when the fragment is destroyed.
 */
package com.android.bc.remoteConfig.doorbell

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.AudioReplySelectLayoutBinding
import com.android.bc.remoteConfig.doorbell.adapter.AudioSelectAdapter
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel
import com.android.bc.util.AudioPlayerUtil
import com.android.bc.util.Utility
import com.bc.library.extension.divider
import com.bc.library.extension.gone
import com.bc.library.extension.linearLayout
import com.mcu.bralerex.R

class AudioSelectFragment: BCViewBindingFragment<AudioReplySelectLayoutBinding>() {

    companion object{
        const val TAG = "FestivalAudio"
    }

    /**
     * activityViewModels gives every fragment of the same activity this one instance, so values
     * set here are visible to those fragments.
     */
    val vm: AutoReplyAudioViewModel by activityViewModels()
    val adapter: AudioSelectAdapter = AudioSelectAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDataList()
    }

    fun initView() {
        // Device and channel must be set before initDataList calls fetchData, and onViewCreated
        // keeps that order.
        vm.device=getEditDevice()
        vm.channelId= getEditChannel().channelId
        mBinding.recyclerView.clipToOutline =true
        mBinding.loadDataView.setRetryListener{ initDataList()}
        mBinding.navigationBar.setTitle(if (vm.selectPage ==vm.SelectPage_Default) {
            Utility.getResString(R.string.common_quick_reply_default_audio)
        } else {
            Utility.getResString(R.string.common_quick_reply_scheduled_audio)
        })
        mBinding.navigationBar.setLeftClickListener { onBackPressed() }

        mBinding.recyclerView.linearLayout()
        mBinding.recyclerView.divider(
            R.color.line, Utility.dip2px(0.5f).toInt(),
            Utility.dip2px(15f).toInt()
        )

        mBinding.recyclerView.adapter = adapter
    }

    private fun initDataList() {
        mBinding.loadDataView.setLoading()

        // On success the list always starts with noneAudio, so it is never empty. The separate
        // noneAudio view is hidden only when the page list has entries.
        vm.fetchData( lifecycle,false, onSuccess = {
            mBinding.loadDataView.loadSuccess()
            val list = arrayListOf<AudioMessageDataBean>()
            list.add(noneAudio)
            val newList = vm.selectPage_audio_list()
            list.addAll(newList)
            mBinding.noneAudio.gone(newList.isNotEmpty())
            adapter.setData(list)
        }, onError = {
            mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
        })
    }

    /**
     * The getter builds a new bean on every read, with audioId set to -1.
     */
    private val noneAudio:AudioMessageDataBean
    get() {
        val audioMessage = AudioMessageDataBean()
        audioMessage.replyContent = Utility.getResString(R.string.common_view_none)
        audioMessage.audioId = -1
        return audioMessage
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared player so audio started from this list does not keep playing after the
        // fragment is gone.
        AudioPlayerUtil.getInstance().stop()
    }
}
