/*
 * Backs the time-lapse photo player with two device operations: deleting a stored file and trying
 * a decryption key. Deletion runs asynchronously on the channel's device and reports through
 * mTimelapseTaskDeletePhoto, updating the channel's time-lapse data only on success. Decryption is
 * a cold Flow that does nothing until collected; it then emits Loading, followed by one success or
 * failure event.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.bc.library.BCLog
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresException
import com.bc.library.extension.state.paresResult
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.DecryptType
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TimeLapsePhotoPlayerViewModel: TimeLapseBaseViewModel() {

    companion object {
        private const val TAG = "TimeLapsePhotoPlayerViewModel"
    }

    /**
     * Holds the delete outcome: a result of true on success, or an exception state for any nonzero
     * response code.
     */
    var mTimelapseTaskDeletePhoto = MutableLiveData<ResultState<Boolean>>()


    private val deviceRepository = DeviceRepository


     //删除延时摄影文件

    fun deleteFile(channel: Channel, fileInfo: BC_TIMELAPSE_FILE_PAIR_BEAN, mCalendar: Calendar, mCurrentTask: TimelapseTask) {
        // The callback gets the device response code as its second argument and ignores the other
        // two.
        channel.device.postAsync({
            channel.device.remoteDeleteTimeLapseFile(fileInfo, false)
        }, 2275) { _, result, _ ->
            // 0 is E_BC_RSP_OK
            if (0 != result) {
                BCLog.d(TAG, "deleteFile:    E_BC_RSP_OK != result    result:$result")
                // A bare Throwable carries no response code, so observers can only tell that the
                // delete failed.
                mTimelapseTaskDeletePhoto.paresException(Throwable())
            } else {
                BCLog.d(TAG, "deleteFile:    E_BC_RSP_OK == result   !")
                // Local time-lapse data changes only after the device confirms the delete, and
                // before observers hear of success.
                channel.timelapse.onTimeLapseFileDelete(mCurrentTask,
                    mCalendar,
                    fileInfo)
                mTimelapseTaskDeletePhoto.paresResult(true)
            }
        }
    }

    /**
     * 尝试解密
     */
    fun decryptFile(
        uuid: String,
        key: String,
        encryptFileName: String,
        type: DecryptType,
    ): Flow<HomeBaseDecryptEvent> = flow {
        BCLog.d(TAG, "remoteRecTryDecrypt $encryptFileName $type")
        // Loading always comes first, before the device call is made.
        emit(HomeBaseDecryptEvent.Loading)
        when (val result = deviceRepository.remoteRecTryDecrypt(uuid, key, encryptFileName, type)) {
            is SDKResult.Failure -> {
                BCLog.e(TAG, "remoteRecTryDecrypt failed ${result.exception} $type")
                // 1105: wrong password
                if (result.respCode == 1105) {
                    emit(HomeBaseDecryptEvent.Failure.PasswordError)
                } else {
                    // Every failure code other than 1105 maps to one generic error.
                    emit(HomeBaseDecryptEvent.Failure.OtherError)
                }
            }
            is SDKResult.Success -> {
                // A successful key clears every stored time-lapse encryption state before Success
                // is emitted.
                TimeLapseEncryptStateStorage.clearAllState()
                BCLog.d(TAG, "remoteRecTryDecrypt success")
                emit(HomeBaseDecryptEvent.Success)
            }
        }
    }
}
