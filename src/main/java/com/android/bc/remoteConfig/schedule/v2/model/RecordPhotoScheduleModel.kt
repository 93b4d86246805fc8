/*
 * Backs the schedule screen for a channel's photo record configuration, taking the device and
 * channel being edited from GlobalAppManager when constructed. It keeps the configuration bean and
 * a selection model seeded with that bean's supported alarm-in types. saveData merges the
 * selection into the bean through convertData, then sends the bean to the channel asynchronously
 * and reports the returned error code to the caller. removeAllCallback drops the delegate
 * registered by the last save.
 */
package com.android.bc.remoteConfig.schedule.v2.model

import com.android.bc.base.contract.M2PCallback
import com.android.bc.bean.device.BC_PHOTO_RECORD_CFG_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.playback.SelectedTypeModel
import com.android.bc.remoteConfig.schedule.v2.ScheduleContract
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

class RecordPhotoScheduleModel : ScheduleContract.Model {
    private val mDevice: Device? = GlobalAppManager.getInstance().editDevice
    private val mChannel: Channel? = GlobalAppManager.getInstance().editChannel
    private var mSaveDataCallback: ICallbackDelegate? = null

    private var mTask: BC_PHOTO_RECORD_CFG_BEAN =
        mChannel?.channelBean?.photoRecordCfg ?: BC_PHOTO_RECORD_CFG_BEAN()
    /**
     * Must stay below mTask, since Kotlin initializes properties top to bottom and this reads
     * mTask.
     */
    private var mSelectedMotionTypeModel = SelectedTypeModel(mTask.getSupportAlarmInTypes())

    override fun getScheduleData(): BC_PHOTO_RECORD_CFG_BEAN {
        return mTask
    }

    override fun getSelectMotionInfo(): SelectedTypeModel {
        return mSelectedMotionTypeModel
    }

    override fun selectMotionType(selectedAlarmInTypes: Long) {
        // Masks the request by supported types: 0b0111 requested with 0b0101 supported keeps
        // 0b0101.
        mSelectedMotionTypeModel.value = selectedAlarmInTypes and mTask.getSupportAlarmInTypes()
    }

    override fun isSupportAnimal(): Boolean {
        return mChannel?.dbAbilityInfo?.isSupportAIAnimal ?: false
    }

    override fun isHuntDevice(): Boolean {
        return mDevice?.isHuntDevice ?: false
    }

    override fun isSupportPet(): Boolean {
        return mChannel?.isSupportAiDogCat ?: false
    }

    override fun checkDataHaveChanged(): Boolean {
        // Uses equals against the channel's stored config; with no channel or config this returns
        // true.
        return mChannel?.channelBean?.photoRecordCfg != mTask
    }

    override fun saveData(m2PCallback: M2PCallback<Int>?) {
        val channel = mChannel
        if (channel == null) {
            // No channel means no request is sent; the callback fails with -1 immediately.
            m2PCallback?.onFailed(-1)
            return
        }
        // Applied before sending so the posted bean includes the chosen types.
        convertData()
        val command = Device.DeviceCommand { channel.remoteSetPhotoRecordCfg(mTask) }
        val delegate = ICallbackDelegate { _, errorCode, _ ->
            if (errorCode != 0) {
                m2PCallback?.onFailed(errorCode)
            } else {
                m2PCallback?.onSuccess(errorCode)
            }
        }
        // Stored for removeAllCallback; each save overwrites the previous delegate.
        mSaveDataCallback = delegate
        channel.postAsync(command, 2400, delegate)
    }

    override fun removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mSaveDataCallback)
    }

    override fun restoreData() {
        // Reloads the bean from the channel but leaves the selection model untouched.
        mTask = mChannel?.channelBean?.photoRecordCfg ?: BC_PHOTO_RECORD_CFG_BEAN()
    }

    override fun convertData() {
        mTask.convertData(mSelectedMotionTypeModel.value)
    }

    override fun isSupportAi(): Boolean {
        return mChannel?.isSupportAi ?: false
    }
}
