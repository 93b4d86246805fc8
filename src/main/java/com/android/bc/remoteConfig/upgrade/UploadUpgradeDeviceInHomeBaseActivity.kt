/*
 * Opens the upgrade screen for one channel of a device reached from a home base. The static open()
 * looks up the device by UUID and the channel by id, stores both in GlobalAppManager as the edit
 * device and edit channel, then starts this activity. onCreate only hosts a NewUpgradeFragment
 * with the low-firmware flag set. No device data travels in the intent, so the shared fields must
 * be set before the activity starts.
 */
package com.android.bc.remoteConfig.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.devicemanager.Channel
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager

/**
 * This page is for uploading upgrade device data to page which fragment manage, and it is
 * enter this page from home base for upgrade device
 */
class UploadUpgradeDeviceInHomeBaseActivity : BaseActivity() {

    companion object {

        const val LOW_FIRMWARE_VERSION = "low_firmware_version"

        @JvmStatic
        fun open(context: Context?, deviceUUID: String?, channelId: Int) {
            if (context == null) {
                return
            }
            if (deviceUUID == null) {
                return
            }
            //set edit device and edit channel
            val uploadDevice = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
            if (uploadDevice == null) {
                return
            }
            // The device is stored before the channel is checked, so an unknown channel id returns
            // with the edit device already replaced and the edit channel left unchanged.
            GlobalAppManager.getInstance().editDevice = uploadDevice
            val channel: Channel? = uploadDevice.channelListUnsorted.firstOrNull { it.channelId == channelId }
            if (channel == null) {
                return
            }
            GlobalAppManager.getInstance().editChannel = channel

            //open activity
            context.startActivity(
                Intent(context, UploadUpgradeDeviceInHomeBaseActivity::class.java)
                    .putExtra("home_base_ipc", true)
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_upgrade_device_in_home_base)

        val upgradeFragment = NewUpgradeFragment()
        val bundle = Bundle()
        bundle.putBoolean(LOW_FIRMWARE_VERSION, true)
        upgradeFragment.arguments = bundle

        BCFragment.addFragmentToContainer(supportFragmentManager, R.id.fragmentContainer, upgradeFragment)
    }

}
