/*
 * Sends a track-mask screen's requests to a camera channel and reports each outcome through
 * LiveData. Each request runs through channel.postAsync, and its callback uses postValue, which
 * delivers to observers on the main thread. Saving a new mask chains two requests: it reads the
 * PTZ position, then rebuilds trackArea with the new mask first and sends it through setCover.
 * Renaming and deleting reuse setCover, while the PT, zoom, focus and move calls pass straight to
 * the channel.
 */
package com.android.bc.remoteConfig.shelter

import androidx.lifecycle.MutableLiveData
import com.android.bc.bean.channel.BC_COVER_CFG_BEAN
import com.android.bc.bean.channel.BC_TRACK_COVER_AREA_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalApplication
import com.android.bc.jna.BC_COVER_AREA
import com.android.bc.jna.BC_COVER_CFG
import com.android.bc.jna.BC_TRACK_COVER_AREA
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.mvvm.BaseViewModel
import com.mcu.bralerex.R

class TrackShelterViewModel : BaseViewModel() {
    private val TAG = TrackShelterViewModel::class.java.simpleName

    var saveCoverTask = MutableLiveData<Boolean>()

    var modifyNameTask = MutableLiveData<Boolean>()

    var deleteCoverTask = MutableLiveData<Boolean>()

    var getZoomFocusTask = MutableLiveData<GetZoomFocusResult>()

    var setZoomFocusTask = MutableLiveData<SetZoomFocusResult>()

    var moveToTrackAreaTask = MutableLiveData<Boolean>()

    /**
     * The PTZ position is read first so that the new mask can store where the camera was pointing.
     */
    fun saveMask(channel: Channel, coverArea: BC_COVER_AREA) {
        getCurrentPTZPosition(channel, coverArea, saveCoverTask)
    }

    private fun getCurrentPTZPosition(channel: Channel, coverArea: BC_COVER_AREA, saveCoverTask: MutableLiveData<Boolean>) {
        channel.postAsync({ channel.remoteGetPtzPosition() }, 2367) { _, result, _ ->
            if (result != 0) {
                BCLog.e(TAG, "getCurrentPTZPosition fail:" + result)
                this.saveCoverTask.postValue(false)
            } else {
                channel.channelBean.coverConfig.let { coverConfig ->
                    // move the invalid areas behind the valid ones, then shift everything
                    // back by one so the new area takes the first slot and the last one is dropped
                    val invalidList = (coverConfig.origin as BC_COVER_CFG).trackArea.filter {
                        // An area is invalid when disabled or when either dimension is zero;
                        // filtering twice keeps the original order inside each group.
                        it.enable == 0 || it.area.coverWidth == 0 || it.area.coverHeight == 0
                    }
                    val validList = (coverConfig.origin as BC_COVER_CFG).trackArea.filter {
                        it.enable != 0 && it.area.coverWidth != 0 && it.area.coverHeight != 0
                    }
                    (coverConfig.origin as BC_COVER_CFG).trackArea = (validList + invalidList).toTypedArray()
                    (coverConfig.origin as BC_COVER_CFG).trackArea = (coverConfig.origin as BC_COVER_CFG).trackArea.toMutableList()
                        .toTypedArray().apply {
                            // Inside apply, trackArea still names the reordered array, because the
                            // assignment runs only after apply returns, so every entry shifts one
                            // slot right into the copy and the last is dropped. Example: [A, X, B,
                            // Y] with X and Y invalid is reordered to [A, B, X, Y], shifted to [A,
                            // A, B, X], and becomes [N, A, B, X] once index 0 holds the new mask
                            // N.
                            for (i in 1 until (coverConfig.origin as BC_COVER_CFG).trackArea.size) {
                                this[i] = (coverConfig.origin as BC_COVER_CFG).trackArea[i - 1]
                            }
                        }
                    // The new entry is enabled, carries the not-named placeholder and pairs the
                    // channel's stored PTZ position with the drawn area.
                    BC_TRACK_COVER_AREA_BEAN().apply {
                        setEnable(true)
                        setCoverName(Utility.getResString(R.string.common_not_named))
                        (this.origin as BC_TRACK_COVER_AREA).pos =
                            channel.channelBean.ptzPos.origin
                        (this.origin as BC_TRACK_COVER_AREA).area = coverArea
                    }.let {
                        (coverConfig.origin as BC_COVER_CFG).trackArea[0] = (it.origin as BC_TRACK_COVER_AREA)
                        coverConfig.setMode(2)
                        // Success goes to the saveCoverTask parameter and failure above to the
                        // field of the same name; saveMask passes that field, so both reach one
                        // observer.
                        setCover(channel, coverConfig, saveCoverTask)
                    }
                }
            }
        }
    }

    /**
     * The new name must already be inside coverConfig; only the whole config is sent.
     */
    fun modifyCoverName(channel: Channel, coverConfig: BC_COVER_CFG_BEAN) {
        setCover(channel, coverConfig, modifyNameTask)
    }

    /**
     * As with renaming, the removal must already be applied to coverConfig.
     */
    fun deleteCover(channel: Channel, coverConfig: BC_COVER_CFG_BEAN) {
        setCover(channel, coverConfig, deleteCoverTask)
    }

    /**
     * Posts true to liveData for a result of 0 and false otherwise; saving, renaming and deleting
     * differ only in which LiveData they pass.
     */
    fun setCover(channel: Channel, coverConfig: BC_COVER_CFG_BEAN, liveData: MutableLiveData<Boolean>) {
        channel.postAsync({ channel.remoteSetShelter(coverConfig) }, 2012) { _, result, _ ->
            if (result != 0) {
                BCLog.e(TAG, "saveMask fail:" + result)
                liveData.postValue(false)
            } else {
                BCLog.d(TAG, "send deleteCover result")
                liveData.postValue(true)
            }
        }
    }

    fun setPT(channel: Channel, ptzAction: PTZ_ACTION) {
        // Every action except STOP uses the global PTZ speed.
        val speed = GlobalApplication.getInstance().ptzSpeed
        when (ptzAction) {
            // AUTO_OPEN and AUTO_CLOSE both send the same auto-scan call.
            PTZ_ACTION.AUTO_OPEN,
            PTZ_ACTION.AUTO_CLOSE -> channel.remotePtzScanAuto(speed)
            PTZ_ACTION.IRIS_ADD -> channel.remotePtzIrisOpen(speed)
            PTZ_ACTION.IRIS_REDUCE -> channel.remotePtzIrisClose(speed)
            PTZ_ACTION.FOCUS_ADD -> {
                channel.remotePtzFocusNear(speed)
                BCLog.d(TAG, "onSeek: focus add")
            }
            PTZ_ACTION.FOCUS_REDUCE -> {
                channel.remotePtzFocusFar(speed)
                BCLog.d(TAG, "onSeek: focus minus")
            }
            PTZ_ACTION.ZOOM_IN -> channel.remotePtzZoomIn(speed)
            PTZ_ACTION.ZOOM_OUT -> channel.remotePtzZoomOut(speed)
            PTZ_ACTION.STOP -> channel.remotePtzStop()
            PTZ_ACTION.DIR_UP_LEFT -> channel.remotePtzUpLeft(speed)
            PTZ_ACTION.DIR_UP -> channel.remotePtzUp(speed)
            PTZ_ACTION.DIR_UP_RIGHT -> channel.remotePtzUpRight(speed)
            PTZ_ACTION.DIR_LEFT -> channel.remotePtzLeft(speed)
            PTZ_ACTION.DIR_RIGHT -> channel.remotePtzRight(speed)
            PTZ_ACTION.DIR_DOWN_LEFT -> channel.remotePtzDownLeft(speed)
            PTZ_ACTION.DIR_DOWN -> channel.remotePtzDown(speed)
            PTZ_ACTION.DIR_DOWN_RIGHT -> channel.remotePtzDownRight(speed)
            else -> BCLog.e(TAG, "(ptzAction) --- unknow action: " + ptzAction)
        }
    }

    /**
     * isAfterSetZoom is not sent to the device; it is echoed in the result so the observer can
     * tell whether this read followed a set.
     */
    fun getZoomFocusData(channel: Channel, isAfterSetZoom: Boolean) {
        channel.postAsync({
            channel.remoteGetZoomAndFocusInfo()
        }, 2237) { _, result, _ ->
            if (result != 0) {
                BCLog.e(TAG, "getZoomFocusData: fail $result")
                getZoomFocusTask.postValue(GetZoomFocusResult(false, isAfterSetZoom))
            } else {
                getZoomFocusTask.postValue(GetZoomFocusResult(true, isAfterSetZoom))
            }
        }
    }

    /**
     * isZoom goes to the device call and is echoed in the result so the observer knows which
     * control the outcome belongs to.
     */
    fun setZoomOrFocus(channel: Channel, isZoom: Boolean, currentValue: Int) {
        channel.postAsync({
            channel.remoteSetZoomOrFocus(isZoom, currentValue)
        }, 2238) { _, result, _ ->
            if (result != 0) {
                BCLog.e(TAG, "setZoomOrFocus: fail $result")
                setZoomFocusTask.postValue(SetZoomFocusResult(false, isZoom))
            } else {
                setZoomFocusTask.postValue(SetZoomFocusResult(true, isZoom))
            }
        }
    }

    fun moveToTrackArea(channel: Channel, trackCoverArea: BC_TRACK_COVER_AREA) {
        channel.postAsync({
            channel.remoteMoveToTrackArea(trackCoverArea)
        }, 2456) { _, result, _ ->
            if (result != 0) {
                BCLog.e(TAG, "moveToTrackArea: fail $result")
                moveToTrackAreaTask.postValue(false)
            } else {
                moveToTrackAreaTask.postValue(true)
            }
        }
    }


    data class GetZoomFocusResult(val isGetSuccess: Boolean, val isAfterSetZoom: Boolean)
    data class SetZoomFocusResult(val isSetSuccess: Boolean, val isZoom: Boolean)
}
