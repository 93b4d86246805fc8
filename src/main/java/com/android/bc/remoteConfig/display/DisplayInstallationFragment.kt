/*
 * Shows two list rows for the edited channel's fish-eye config, the installation method and the
 * rotation angle, and sends each change to the device as soon as it is made. Each listener
 * callback writes the new value into fishConfig, keeping the old one, and changeConfig then sends
 * the whole config asynchronously. On failure a toast shows and the reset action restores the old
 * value and rebuilds only that row. On success fishConfig is re-read from the channel. The refresh
 * helpers find a row by its model class in mData.
 */
package com.android.bc.remoteConfig.display

import android.os.Bundle
import com.android.bc.bean.channel.BC_FISH_EYE_CFG_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListImageRotationModel
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListInstalledMethodModel
import com.android.bc.util.Utility
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R

class DisplayInstallationFragment : DisplayTempFragment(),
    RemoteListInstalledMethodModel.SelectMethodListener,
    RemoteListImageRotationModel.AngleChangeListener {

    private var mChannel: Channel? = null
    private var fishConfig: BC_FISH_EYE_CFG_BEAN? = null
    private var loading: LoadingDialog? = null
    override fun getTitleText(): String {
        return getString(R.string.common_view_settings)
    }

    /**
     * mChannel and fishConfig are set here, before refreshItems runs.
     */
    override fun initData(argument: Bundle?) {
        openCurrentChannel()
        mChannel = GlobalAppManager.getInstance().getEditChannel()
        fishConfig = mChannel?.channelBean?.fishEyeConfig
        refreshItems()
    }

    override fun getItems(): List<RemoteListAbstractModel> {
        // When fishConfig is null, no rows are added and mData is returned unchanged.
        fishConfig?.apply {
            mData.add(RemoteListInstalledMethodModel(installType,this@DisplayInstallationFragment, false))
            mData.add(RemoteListImageRotationModel(minRotationAngle, maxRotationAngle, curRotationAngle,this@DisplayInstallationFragment, true))
        }
        return mData
    }

    override fun onDestroy() {
        loading?.dismiss()
        super.onDestroy()
    }

    override fun selectMethod(type: Int) {
        fishConfig?.apply {
            // The value is changed before the request so the sent config carries it; lastType lets
            // the failure path restore it.
            val lastType = installType
            installType = type
            changeConfig {
                installType = lastType
                refreshInstallationItem()
            }
        }
    }

    override fun onAngleChange(angle: Int) {
        fishConfig?.apply {
            val lastAngle = curRotationAngle
            curRotationAngle = angle
            // Same pattern as selectMethod, applied to the rotation angle.
            changeConfig {
                curRotationAngle = lastAngle
                refreshRotationItem()
            }
        }
    }

    /**
     * fishConfig must already hold the new value; resetAction runs only when the result code is
     * non-zero.
     */
    private fun changeConfig(resetAction : () -> Unit) {
        mNavigationBar.showProgress()

        mChannel?.postAsync(this, {
            getEditChannel().remoteSetFishEyeConfig(fishConfig)
        }, 2373, { o, i, b ->
            mNavigationBar.stopProgress()
            if (i != 0) {
                Utility.showToast(getString(R.string.common_operate_failed))
                resetAction()
            } else {
                // On success the local copy is replaced with the channel's current config.
                fishConfig = mChannel?.channelBean?.fishEyeConfig
            }
        })
    }

    internal fun refreshRotationItem() {
        // The row is replaced by a new model built from the restored values, and only that
        // position is redrawn.
        val index = mData.indexOfFirst { it is RemoteListImageRotationModel }
        fishConfig?.apply {
            mData[index] = (RemoteListImageRotationModel(minRotationAngle, maxRotationAngle, curRotationAngle,this@DisplayInstallationFragment, true))
        }
        adapter.notifyItemChanged(index)
    }

    internal fun refreshInstallationItem() {
        // Same row replacement as refreshRotationItem, for the installation method row.
        val index = mData.indexOfFirst { it is RemoteListInstalledMethodModel }
        fishConfig?.apply {
            mData[index] = RemoteListInstalledMethodModel(installType,this@DisplayInstallationFragment, false)
        }
        adapter.notifyItemChanged(index)
    }

}
