/*
 * Shows the recordings for the picked day as a grid in the player console and keeps the grid in
 * step with the shared view model. Tapping a cell may open the decrypt dialog, marks the file as
 * selected in the playback controller and emits its index. The index collector then scrolls to
 * that row and refreshes all rows with a payload. Cover updates from any file redraw only that
 * file's current row, and decrypt-success or list-update events reload the adapter and toggle the
 * empty placeholder.
 */
package com.android.bc.player.playerv2.console.playbackList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentPlaybackListModeBinding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.player.playerv2.console.ConsoleFragment
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.gridLayout
import com.bc.library.extension.visible
import com.bc.library.util.ScreenUtils
import com.bc.library.util.subscriptionCenter.UIHandler
import java.util.Calendar
import kotlinx.coroutines.launch

class PlaybackListModeFragment : ConsoleFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var viewbind: FragmentPlaybackListModeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewbind = FragmentPlaybackListModeBinding.inflate(inflater, container, false)
        return viewbind.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewbind.ivClose.setOnClickListener {
            viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
        }

        // 获取并格式化当前选定的日期，并设置到 tvTime 视图中
        val selectCalendar = viewModel.mPlaybackV2Controller.pickedDate
        // Calendar.MONTH is zero-based, hence the +1; March 5 shows as "3-5", without zero
        // padding.
        val month = selectCalendar[Calendar.MONTH] + 1
        val date = selectCalendar[Calendar.DAY_OF_MONTH]
        viewbind.tvTime.text = "$month-$date"

        // 初始化录像列表适配器
        val listData = PlaybackListModeAdapter(
            viewModel.mPlaybackV2Controller.showingFileList,
            viewModel,
            false
        ) { _, index ->
            val file = viewModel.mPlaybackV2Controller.showingFileList.getOrNull(index)
            file?.let {
                // The dialog needs all four conditions: the file is encrypted, its key does not
                // match, and both the name and the prompt are non-empty. Selection and the emit
                // below happen in every case.
                if (file.isEncrypted && file.encryptState.isKeyNotMatch() && !file.encryptFileName.isNullOrEmpty() && !file.prompt.isNullOrEmpty()) {
                    viewModel.showDecryptDialog(index, file.prompt, file.encryptFileName)
                }
            }
            viewModel.mPlaybackV2Controller.setSelectedFile(index)

            lifecycleScope.launch {
                // The size is checked again inside the coroutine, so an index past the end of the
                // list at that moment emits nothing.
                if (viewModel.mPlaybackV2Controller.showingFileList.size > index) {
                    viewModel.playbackClickFileUpdateIndex.emit(index)
                }
            }
        }
        BCLog.d(TAG, "onViewCreated ${viewModel.mPlaybackV2Controller.showingFileList.size}")

        // 设置网格布局管理器并将适配器绑定到 RecyclerView 上
        val spanCount = (ScreenUtils.getRealScreenWidth() / Utility.getResDimention(com.bc.library.R.dimen.dp_112)).toInt()
        viewbind.rlFileList.gridLayout(spanCount, 1, false)
        viewbind.rlFileList.adapter = listData
        // 遍历全部文件，为每个文件设置封面更新回调，刷新对应的列表项
        viewModel.mPlaybackV2Controller.allFileList.forEach { mediaData ->
            mediaData.setFileListSeekPlayBackCoversDelegate {
                UIHandler.post {
                    // The row is the file's position in showingFileList.
                    val showingIndex = viewModel.mPlaybackV2Controller.showingFileList.indexOf(mediaData)
                    // indexOf is evaluated when the post runs, so a file that is absent from the
                    // showing list (-1) causes no redraw.
                    if (showingIndex >= 0) {
                        viewbind.rlFileList.adapter?.notifyItemChanged(showingIndex)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playbackClickFileUpdateIndex.collect {
                UIHandler.post {
                    // Index events are ignored unless the console is in list mode. When it is,
                    // every item receives the "onlyRefreshSelect" payload.
                    if (viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.PLAYBACK_LIST) {
                        viewbind.rlFileList.scrollToPosition(it)
                        val rlAdapter = viewbind.rlFileList.adapter
                        if (rlAdapter != null) {
                            val count = rlAdapter.itemCount
                            viewbind.rlFileList.adapter?.notifyItemRangeChanged(
                                0,
                                count,
                                "onlyRefreshSelect"
                            )
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.decryptEvent.collect {
                // Other decrypt events leave the list untouched.
                if (it == HomeBaseDecryptEvent.Success) {
                    listData.updateList()
                    viewbind.noneVideo.visible(viewModel.mPlaybackV2Controller.showingFileList.isNullOrEmpty())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playbackListModeUpdate.collect {
                listData.updateList()
                viewbind.noneVideo.visible(viewModel.mPlaybackV2Controller.showingFileList.isNullOrEmpty())
            }
        }
        // Sets the placeholder's initial state before any update event arrives.
        viewbind.noneVideo.visible(viewModel.mPlaybackV2Controller.showingFileList.isNullOrEmpty())
    }

    override fun getLayoutID(): Int {
        // The view comes from the binding in onCreateView, not from a layout ID.
        return 0
    }

    companion object {
        val TAG = "PlaybackListModeFragment"
    }
}
