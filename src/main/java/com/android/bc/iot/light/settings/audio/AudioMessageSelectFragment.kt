/*
 * Shows the audio files stored on the edited channel and lets the user add, play, rename and
 * delete them. Each time the screen becomes visible, getData and realGetData open the device,
 * fetch the file list (and the auto-reply setting where supported), copy it into fileListBean and
 * rebuild the rows in setRecyclerView. Row clicks come back through the ReplyClickListener
 * methods, which index dataList by row position, so those methods expect setRecyclerView to have
 * filled dataList and adapter first. Playing exports the chosen file into the local cache folder
 * before the shared AudioPlayerUtil plays it, and oldCurIndex tracks the row last started so a
 * second tap stops it.
 */
package com.android.bc.iot.light.settings.audio

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.bean.channel.BC_AUDIO_FILE_INFO_BEAN
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN
import com.android.bc.bean.channel.BC_RINGTONE_FILE_INFO_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentLightAudioMessageLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.remoteConfig.doorbell.AudioMessageAdapter
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.AudioMessageHolder
import com.android.bc.remoteConfig.doorbell.EditAudioNameFragment
import com.android.bc.remoteConfig.doorbell.RecordSoundFragment
import com.android.bc.util.AudioPlayerUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.util.MultiTaskUIHandler
import com.bc.library.util.ViewUtils

class AudioMessageSelectFragment : BCFragment(), AudioMessageHolder.ReplyClickListener {
    /**
     * Inflated on first access; onCreateView returns this same root, so the view is built only
     * once per fragment instance.
     */
    val binding by lazy { FragmentLightAudioMessageLayoutBinding.inflate(layoutInflater) }
    /**
     * Read once, on first use; a later change to the global edit channel is not seen by this
     * fragment.
     */
    val channel: Channel? by lazy { GlobalAppManager.getInstance().editChannel }
    val TAG: String = "AudioMessageSelectFragment"
    /**
     * One entry per non-null file item, in list order; row positions from the adapter index this
     * list.
     */
    private var dataList: ArrayList<AudioMessageDataBean>? = null
    private var adapter: AudioMessageAdapter? = null
    /**
     * Row of the last playback request, or -1 when none; onClickPlayButton uses it to reset or
     * stop that row.
     */
    private var oldCurIndex = -1
    /**
     * Filled only after a successful load; the add button and removeFileListItem dereference it
     * with !!.
     */
    var fileListBean: BC_AUDIO_FILE_LIST_BEAN? = null

    /**
     * Set after opening the rename screen; onFragmentVisible clears it, but the reload there runs
     * whether or not it was set.
     */
    private var isNeedReloadData = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    /**
     * Reloads the list every time the fragment becomes visible, including on return from the
     * rename or record screens.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (isNeedReloadData && channel != null) {
            isNeedReloadData = false
        }
        getData()
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        // Stops the shared player so audio does not keep going after the screen is left.
        AudioPlayerUtil.getInstance().stop()
    }

    /**
     * Hides the list and tip before fetching; they become visible again only when setRecyclerView
     * finds rows.
     */
    private fun getData() {
        binding.messageRecycler.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        binding.loadDataView.setLoading()
        realGetData(true)
    }

    /**
     * When isNeedDisplayLoad is false, a failure is only logged and the current view is left as it
     * is.
     */
    private fun realGetData(isNeedDisplayLoad:Boolean){
        // The edit channel must be set; a null channel throws here. With no device the method
        // returns without changing the view.
        val channel = channel!!
        val device = channel.device ?: return
        val handler = MultiTaskUIHandler()
        // Success for this task means the remote call returned 0; any other value counts as
        // failure.
        handler.addTask(2303, channel) {
            channel.remoteGetAudioFileList() == 0
        }
        // The auto-reply fetch is queued only when the channel's ability info says it is
        // supported.
        if (channel.dbAbilityInfo.isSupportAutoReply) {
            handler.addTask(2362, channel) {
                channel.remoteGetAutoReply() == 0
            }
        }
        // The queued remote tasks run only after the device has opened successfully.
        device.openDeviceAsync(object : Device.OpenResultCallback {
            override fun onSuccess() {
                handler.start {
                    if (it) {
                        // The add icon is set only on this success path, once fileListBean is
                        // about to be filled.
                        binding.navigationBar.setRightIcon(R.drawable.selector_add_device_button)
                        binding.loadDataView.loadSuccess()
                        // Read from the channel bean after the fetch task has refreshed it.
                        fileListBean = channel.getChannelBean().getAudioFileList()
                        setRecyclerView()
                    } else {
                        BCLog.e(TAG, "getData error")
                        if(isNeedDisplayLoad){
                            binding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed)
                        }
                    }
                }
            }

            override fun onError(reason: Int) {
                BCLog.e(TAG, "open device error: $reason")
                if(isNeedDisplayLoad){
                    binding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed)
                }

            }

            // A wrong password is handled like any other load failure: logged, then the failed
            // state if requested.
            override fun onWrongPassword() {
                BCLog.e(
                    TAG,
                    "open device onWrongPassword"
                )
                if(isNeedDisplayLoad){
                    binding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed)
                }
            }
        })
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener { onBackPressed() }
        binding.navigationBar.setRightClickListener {
            // Recording is allowed only while the file count is below the device maximum; with a
            // maximum of 10, nine files open the recorder and ten show the limit toast.
            if (fileListBean!!.maxFileNumber > fileListBean!!.iSize()) {
                goToSubFragment(RecordSoundFragment())
            } else {
                BCToast.showToast(context, com.mcu.bralerex.R.string.common_number_reach_max_tip)
            }
        }
        // Retry runs the full getData path, showing the loading state again.
        binding.loadDataView.setRetryListener {
            getData()
        }
    }

    private fun initView() {
        // Spacing values are given in dp and converted to pixels for the current screen density.
        val itemDecor: RecyclerView.ItemDecoration = BCItemDecor(
            ViewUtils.dip2px(5f, context).toInt(),
            RecyclerView.VERTICAL, 0,
            ViewUtils.dip2px(20f, context).toInt()
        )
        binding.messageRecycler.addItemDecoration(itemDecor)
    }

    /**
     * Returns early with no view changes when detached or when the list is empty, so an empty list
     * leaves the recycler and tip hidden.
     */
    fun setRecyclerView() {
        if (context == null) return
        val audioFileItem = fileListBean!!.items
        if (audioFileItem == null || audioFileItem.size == 0) return
        dataList = ArrayList()
        val len = audioFileItem.size
        for (i in 0 until len) {
            // Null entries are skipped, so dataList positions can differ from positions in
            // fileListBean.items.
            val bean = audioFileItem[i] ?: continue
            val dataBean = AudioMessageDataBean().apply {
                replyContent = bean.fileName
                setIsMessageSetting(true)
                // A fileType of 0 marks the row as a default audio.
                if (bean.fileType == 0) { //default
                    setIsDefaultAudio(true)
                }
                // The identity is what play, rename and delete send to the device.
                audioId = bean.identity
            }
            dataList!!.add(dataBean)
        }

        // A list made only of null entries also shows nothing.
        if (dataList!!.size == 0) {
            return
        }
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A new adapter is built on every load, replacing the previous one.
        adapter = AudioMessageAdapter(
            context, dataList,
            Utility.getResColor(com.mcu.bralerex.R.color.bg_02)
        )
        adapter!!.setReplyListener(this)
        binding.messageRecycler.layoutManager = manager
        binding.messageRecycler.adapter = adapter
        binding.messageRecycler.visibility = View.VISIBLE
        binding.tvTip.visibility = View.VISIBLE
    }

    override fun onClickPlayButton(position: Int) {
        //点击播放否则先停止前播放，点击当前停止播放
        if (oldCurIndex != -1) {
            // Tapping a different row resets the old row's button, then falls through to start the
            // new file.
            if (oldCurIndex != position) {
                BCLog.d(TAG,"onClickPlayButton: oldCurIndex")
                adapter!!.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD")
            } else {
                BCLog.d(TAG,"onClickPlayButton: ${AudioPlayerUtil.getInstance().IsPlaying()}")
                // Tapping the same row stops it only while it is playing; if playback has ended,
                // the same file is exported and played again.
                if (AudioPlayerUtil.getInstance().IsPlaying()) {
                    AudioPlayerUtil.getInstance().stop()
                    adapter!!.notifyItemChanged(oldCurIndex, "PLAY_BUTTON_PAYLOAD")
                    return
                }
            }
        }

        BCLog.d(TAG, "onClickPlayButton: $position")
        // A position must lie within dataList; with 3 rows, position 3 fails because 3 + 1 > 3.
        if (position < 0 || position + 1 > dataList!!.size) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
            adapter!!.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD")
            return
        }

        // The export writes into the cache folder, so the folder must exist first.
        if (!LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().audioFileCacheFolder)) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
            adapter!!.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD")
            return
        }

        val audioId = dataList!![position].audioId
        // The first lambda performs the export; the last receives its error code and handles the
        // result.
        channel!!.postAsync(
            {
                val info = BC_RINGTONE_FILE_INFO_BEAN()
                info.setIdentity(audioId)
                // The export target is the cache folder plus "source" plus the hash code of the
                // row's name; playback below builds the same path, so both must stay in step.
                info.cSourceFileName(LocalFilesManager.getInstance().audioFileCacheFolder +
                        "source" + dataList!![position].replyContent.hashCode())
                channel!!.remoteExportAudioFile(info)
            },
            2336,
            { _, errorCode, _ ->
                if (errorCode != 0) {
                    BCLog.e(TAG, "onClickPlayButton result: $errorCode")
                    Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
                    // Resets the row's button so it no longer shows a pending play.
                    adapter!!.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD")
                    return@postAsync
                }

                val path =
                    LocalFilesManager.getInstance().audioFileCacheFolder + "source" + dataList!![position].replyContent.hashCode()
                AudioPlayerUtil.getInstance().startPlayPcm(path,
                    MediaPlayer.OnPreparedListener {
                        // The row is switched to its playing look only once the player is
                        // prepared, then playback starts.
                        if (it != null) {
                            BCLog.d(TAG, "onClickPlayButton: OnPreparedListener")
                            adapter!!.notifyItemChanged(position, "PLAY_BUTTON_SUCCESS_PAYLOAD")
                            it.start()
                        }
                    },
                    MediaPlayer.OnErrorListener { mp, what, extra ->
                        BCLog.d(TAG, "onClickPlayButton: OnErrorListener")
                        adapter!!.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD")
                        // Returning false from an OnErrorListener makes MediaPlayer also call the
                        // completion listener, so the row is reset a second time there.
                        false
                    },
                    MediaPlayer.OnCompletionListener {
                        BCLog.d(TAG, "onClickPlayButton: OnCompletionListener")
                        adapter!!.notifyItemChanged(position, "PLAY_BUTTON_PAYLOAD")
                    })
                // Recorded once the export succeeds and playback is requested, before the player
                // is prepared.
                oldCurIndex = position
            })
    }

    override fun onClickRenameButton(position: Int) {
        if (position < 0 || position + 1 > dataList!!.size) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
            return
        }
        val mInfo = dataList!![position]
        val editFragment = EditAudioNameFragment()
        val bundle = Bundle()
        // The edit screen receives only the file's identity, under this key.
        bundle.putInt("FILE_INFO_IDENTIFY_KEY", mInfo.audioId)
        editFragment.arguments = bundle
        goToSubFragment(editFragment)
        isNeedReloadData = true
    }

    override fun onClickDeleteButton(position: Int) {
        if (position < 0 || position + 1 > dataList!!.size) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
            return
        }
        // Deletion needs a context; when detached the click is ignored.
        if (context == null) return
        deleteAutoReply(dataList!![position].audioId, position)
    }

    /**
     * Sending has no action on this screen.
     */
    override fun onClickSendButton(position: Int) {}

    private fun deleteAutoReply(identity: Int, position: Int) {
        // The progress indicator stays on until the result callback stops it on either path.
        binding.navigationBar.showProgress()
        val info = BC_AUDIO_FILE_INFO_BEAN()
        info.identity = identity
        channel!!.postAsync(
            {
                //通知设备删除
                channel!!.remoteDeleteAudioFile(info)
            },
            2305,
            { _, errorCode, _ ->
                if (errorCode != 0) {
                    BCLog.e(TAG, "onClickDeleteButton resultCallback: $errorCode")
                    Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
                    binding.navigationBar.stopProgress()
                    return@postAsync
                }

                //删除成功
                removeFileListItem(identity)
                // Uses the position captured at click time.
                dataList!!.removeAt(position)
                // The playing row moves up with the rows after the removed one; removing the
                // playing row itself leaves no row as the toggle target.
                if (position < oldCurIndex) oldCurIndex-- else if (position == oldCurIndex) oldCurIndex = -1
                // Removing, then refreshing the rows after it, rebinds them with their new
                // positions; with 5 rows, deleting row 1 leaves 4 and refreshes rows 1 to 3 (a
                // count of 3).
                adapter!!.notifyItemRemoved(position)
                adapter!!.notifyItemRangeChanged(position, dataList!!.size - position)
                binding.navigationBar.stopProgress()
            })
    }

    /**
     * Matches by identity rather than position because dataList skips null entries; only the first
     * match is removed, and no match leaves the list unchanged.
     */
    private fun removeFileListItem(identity: Int) {
        for (i in 0 until fileListBean!!.items.size) {
            if (fileListBean!!.items[i].identity == identity) {
                fileListBean!!.removeItem(i)
                break
            }
        }
    }
}
