/*
 * Handles the end of a playback download. It records the finished file on the view model and
 * passes its path to Utility.notifyFileSysUpdate. It then emits a download state for the bottom
 * dialog, either partial progress or success.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.util.Utility
import com.bc.library.util.ContextUtils

@Suppress("DEPRECATION")
class EventLogPlayerViewModelOnDownloadFinished(
    private val file: String?,
    private val model: EventLogPlayerViewModel,
    private val streamGroup: PlaybackStreamGroup
){
    suspend fun run() {
        if(file != null) {
            model.downloadFileName.add(file)
            Utility.notifyFileSysUpdate(ContextUtils.get(), file)
        }
        // A null group list gives a null index, so it reports Success. With two groups, the first
        // one finishing shows 50 percent Downloading and the second shows Success.
        if(model.playbackStreamGroup?.size != 1 && model.playbackStreamGroup?.indexOf(streamGroup) == 0){
            model._downloadInfo.emit(BottomDownloadDialog.DownloadInfo(state = BottomDownloadDialog.State.Downloading, progress = 50, multiFile = model.channel?.isBinocular == true, fileName = model.logModel.dateStr))
        }else {
            model._downloadInfo.emit(BottomDownloadDialog.DownloadInfo(state = BottomDownloadDialog.State.Success, multiFile = model.channel?.isBinocular == true, fileName = model.logModel.dateStr))
        }
    }
}
