/*
 * Shows a doorbell channel's quick-reply audio: an auto-reply card, a list of server audio (only
 * when holiday audio is unsupported) and a list of custom audio saved on the device. All data
 * lives in an activity-scoped view model. Each time the fragment becomes visible, loadData hides
 * the content, calls fetchData and then fills the adapters from the view model's lists in
 * loadSuccess, or shows a retry state in loadError. Additions and removals made later arrive one
 * at a time through view model live data observed in initView. The two flags decide whether the
 * loading spinner appears and whether the next fetch forces a reload.
 */
package com.android.bc.remoteConfig.doorbell

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.AudioMessageLayoutV2Binding
import com.android.bc.remoteConfig.doorbell.adapter.AudioRemoteSavedAdapter
import com.android.bc.remoteConfig.doorbell.adapter.AudioServerDownLoadAdapter
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel
import com.android.bc.util.AudioPlayerUtil
import com.android.bc.util.Utility
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.gone
import com.bc.library.extension.linearLayout
import com.bc.library.extension.space
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioMessageFragmentV2 : BCViewBindingFragment<AudioMessageLayoutV2Binding>() {
    /**
     * Scoped to the host activity, so its state outlives this fragment's view.
     */
    val viewmodel: AutoReplyAudioViewModel by activityViewModels()

    //Load data time, if loadData over, it will not show loading
    private var isFetchDataOver = false

    //When set, the next fetch asks for fresh data
    private var isForceFreshData = false

    /**
     * Created lazily on first show or dismiss; it is not cancelable, so it stays up until
     * progressLoadingNeeded turns false.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext(), false).apply {
            setCancelable(false)
        }
    }

    //Remote  adapter
    private val remoteAdapter = AudioRemoteSavedAdapter()

    //Server adapter
    private val serverAdapter = AudioServerDownLoadAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        // Reset before the observer below is attached, so a leftover true value does not pop the
        // dialog as soon as the view appears.
        viewmodel.progressLoadingNeeded.value = false

        // The view model is pointed at the edited device and channel each time the view is
        // created.
        viewmodel.device = editDevice
        viewmodel.channelId = editChannel.channelId

        mBinding.serverRecycler.linearLayout()
        mBinding.remoteRecycler.linearLayout()

        mBinding.serverRecycler.adapter = serverAdapter
        mBinding.remoteRecycler.adapter = remoteAdapter
        // Both lists get 5dp item spacing, converted to pixels.
        mBinding.serverRecycler.space(Utility.dip2px(5f).toInt())
        mBinding.remoteRecycler.space(Utility.dip2px(5f).toInt())

        mBinding.navigationBar.setLeftClickListener { onBackPressed() }

        //Check whether audio can be added
        mBinding.navigationBar.setRightClickListener {
            // When adding is refused, the toast tells a pending download, upload or save apart
            // from the count limit being reached.
            if (viewmodel.canAddAudio()) {
                //Fetch fresh data when coming back from recording
                isForceFreshData = true
                goToSubFragment(RecordSoundFragment(), editChannel.device, editChannel)
            } else {
                if (viewmodel.hasRemoteDownloadAndUploadAndSaveAudio()) {
                    Utility.showToast(R.string.common_quick_reply_downloading_error)
                } else {
                    Utility.showToast(R.string.common_number_reach_max_tip)
                }
            }
        }

        //Listen for playback stop
        AudioPlayerUtil.getInstance().stopLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // A stop event from the shared player resets the view model's playing state.
                viewmodel.setNonePlayingState()
            }
        }

        mBinding.autoReplyCard.setOnClickListener {
            // Holiday audio support picks which auto-reply screen opens; both get the device UUID
            // and channel id.
            if (!viewmodel.isSupportHolidayAudio()) {
                goToSubFragment(
                    AutoReplyFragment(),
                    editDevice.deviceUUid,
                    editChannel.channelId
                )
            } else {
                goToSubFragment(
                    AutoReplyFragmentV2(),
                    editDevice.deviceUUid,
                    editChannel.channelId
                )
            }
        }

        // Retry reruns the full load; after an error, isForceFreshData is true, so the retry
        // forces a reload.
        mBinding.loadDataView.setRetryListener { loadData() }

        viewmodel.progressLoadingNeeded.observe(viewLifecycleOwner) {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        //Remove source audio and update UI after removing finished
        viewmodel.removedRemoteAudio.observe(viewLifecycleOwner) { bean ->
            bean?.let {
                // The index is read before removal because notifyItemRemoved needs the old
                // position.
                if (remoteAdapter.data.contains(bean)) {
                    val index = remoteAdapter.data.indexOf(bean)
                    if (index >= 0) {
                        remoteAdapter.data.remove(bean)
                        remoteAdapter.notifyItemRemoved(index)

                        // Emptying the list hides it; with holiday audio the noReply view replaces
                        // the title, otherwise the title stays over an empty list.
                        if (remoteAdapter.data.size == 0) {
                            mBinding.remoteRecycler.gone()
                            if (viewmodel.isSupportHolidayAudio()) {
                                mBinding.noReply.visible()
                                mBinding.remoteRecyclerTitle.gone()
                            } else {
                                mBinding.noReply.gone()
                                mBinding.remoteRecyclerTitle.visible()
                            }
                        }
                    }
                }
            }
        }

        //Add a new audio to the end of list and update UI after add finished
        viewmodel.addRemoteAudio.observe(viewLifecycleOwner) {
            it?.let {
                // Duplicates are ignored; a new item goes at the old size, e.g. with 3 items it is
                // inserted at position 3.
                if (!remoteAdapter.data.contains(it)) {
                    val index = remoteAdapter.data.size
                    remoteAdapter.data.add(index, it)
                    remoteAdapter.notifyItemInserted(index)
                    mBinding.remoteRecyclerTitle.visible()
                    mBinding.remoteRecycler.visible()
                    mBinding.noReply.gone()
                }
            }
        }

        //Set auto reply depends config
        viewmodel.currentAutoPlayAudio.observe(viewLifecycleOwner) {
            it?.let { mBinding.autoReplyMessage.text = it.replyContent }
            // A null auto-play audio means none is set, so the "none" text is shown.
            if (it == null) {
                mBinding.autoReplyMessage.text = getString(R.string.common_view_none)
            }
        }

        activity?.let {
            viewmodel.observeAutoAudioInfo(it)
        }
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        // Stops playback and asks the view model to clear its add/remove audio state when the page
        // is hidden.
        AudioPlayerUtil.getInstance().stop()
        viewmodel.clearAddOrRemoteAudio()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Every time the page becomes visible, the data is reloaded.
        loadData()
    }

    //Refresh all data
    fun loadData() {
        onLoading()

        viewmodel.fetchData(
            lifecycle = viewLifecycleOwner.lifecycle,
            forceLoad = isForceFreshData,
            onSuccess = { loadSuccess() },
            onError = { loadError() })
    }

    fun onLoading() {
        // The spinner appears only if the fetch is still running after 500 ms, so quick loads
        // never flash it. The job runs in the fragment's lifecycle scope, not the view's.
        isFetchDataOver = false
        mBinding.loadDataView.prepareLoading()

        lifecycle.coroutineScope.launch {
            delay(500)
            if (!isFetchDataOver) {
                mBinding.loadDataView.setLoading()
            }
        }

        //Hide useless ui
        mBinding.apply {
            autoReplyCard.gone()
            serverRecyclerTitle.gone()
            remoteRecyclerTitle.gone()
            serverRecycler.gone()
            remoteRecycler.gone()
            noReply.gone()
            noMoreServerData.gone()
        }
    }

    fun loadSuccess() {
        isFetchDataOver = true
        // Success clears the force flag so later visits may reuse data, while loadError sets it so
        // the next attempt reloads.
        isForceFreshData = false
        mBinding.loadDataView.loadSuccess()

        mBinding.autoReplyCard.visible()
        viewmodel.currentAutoPlayAudio.value?.let {
            mBinding.autoReplyMessage.text = it.replyContent
        }
        // Same fallback as the currentAutoPlayAudio observer, applied once the fetch has finished.
        if (viewmodel.currentAutoPlayAudio.value == null) {
            mBinding.autoReplyMessage.text = getString(R.string.common_view_none)
        }

        //Set server audio list
        if (!viewmodel.isSupportHolidayAudio()) {
            mBinding.anchorRemoteTop.visible()
            val serverAudioList = viewmodel.serverAudioList

            // With an empty server list the title stays and the noMoreServerData message is shown
            // instead of the list.
            if (serverAudioList.size == 0) {
                mBinding.serverRecyclerTitle.visible()
                mBinding.serverRecycler.gone()
                serverAdapter.data = ArrayList<AudioMessageDataBean>()

                mBinding.noMoreServerData.visible()
            } else {
                mBinding.serverRecyclerTitle.visible()
                mBinding.serverRecycler.visible()

                mBinding.noMoreServerData.gone()

                // The adapter gets its own copy, so the add and remove observers change only that
                // copy and not the view model's list.
                val list = ArrayList<AudioMessageDataBean>()
                list.addAll(serverAudioList.toList())
                serverAdapter.data = list
            }
        } else {
            mBinding.serverRecyclerTitle.gone()
            mBinding.serverRecycler.gone()
            mBinding.anchorRemoteTop.gone()
        }

        mBinding.remoteRecyclerTitle.gone(false)
        mBinding.remoteRecycler.gone(false)

        val customAudioList = viewmodel.customAudioList
        val list = ArrayList<AudioMessageDataBean>()
        list.addAll(customAudioList.toList())
        remoteAdapter.data = list

        //Check have audio data
        if (serverAdapter.data.size == 0 && remoteAdapter.data.size == 0) {
            mBinding.serverRecyclerTitle.gone()
            mBinding.serverRecycler.gone()
            mBinding.remoteRecyclerTitle.gone()
            mBinding.remoteRecycler.gone()
            mBinding.noMoreServerData.gone()
            mBinding.noReply.gone(false)
        } else {
            mBinding.noReply.gone()
        }
    }

    fun loadError() {
        isFetchDataOver = true
        // A failed load forces the next fetch, whether it comes from retry or from a later visit.
        isForceFreshData = true

        mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
    }
}
