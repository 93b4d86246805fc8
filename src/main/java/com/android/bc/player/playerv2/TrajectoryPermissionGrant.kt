/*
 * Handles the result of a permission request for a trajectory download. On grant, it first checks
 * free space against the file size. If space is short, it shows the storage tip dialog and stops.
 * Otherwise it starts DownloadTrajectoryActivity with the device, channel and file details as
 * extras and closes the download dialog. A denial is only logged.
 */
package com.android.bc.player.playerv2

import android.content.Intent

import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.player.DownloadTrajectoryActivity
import com.android.bc.player.DownloadTrajectoryDialog
import com.android.bc.util.PermissionUtil
import com.bc.library.BCLog

import java.io.Serializable

class TrajectoryPermissionGrant(
    private val activity: PlayerV2Activity,
    private val file: RemoteFileInfo,
    private val dialog: DownloadTrajectoryDialog,
    private val isOpenTimestamp: Boolean
) : PermissionUtil.PermissionGrant {
    override fun onPermissionGranted(requestCode: Int) {
        // The space check comes before the launch, so a file that cannot fit never starts
        // downloading, and the download dialog stays open under the tip.
        if (!activity.checkStorageSpace(file.fileSize)) {
            BCLog.e("PlayerV2Activity", "not enough space")
            activity.showStorageTipDialog(dialog)
            return
        }

        val intent = Intent(activity, DownloadTrajectoryActivity::class.java)
        val device: Device? = activity.mViewModel.device
        intent.putExtra("DEVICE_UUID_KEY", device?.deviceUUid)
        val channel: Channel? = activity.mViewModel.channel
        // The cast selects the Serializable putExtra overload, and a missing channel or device
        // puts a null extra.
        intent.putExtra("CHANNEL_ID_KEY", channel?.channelId as Serializable?)
        intent.putExtra("FILE_STREAM_TYPE_KEY", file.streamType)
        intent.putExtra("FILE_START_TIME_KEY", file.fileStartTime.timeInMillis)
        intent.putExtra("FILE_END_TIME_KEY", file.fileEndTime.timeInMillis)
        intent.putExtra("IS_OPEN_TIMESTAMP_KEY", isOpenTimestamp)
        activity.startActivity(intent)
        dialog.dismiss()
    }

    override fun onPermissionDenied(requestCode: Int, isShowToast: Boolean) {
        BCLog.d("PlayerV2Activity", "showDownloadDialog: no permission")
    }
}
