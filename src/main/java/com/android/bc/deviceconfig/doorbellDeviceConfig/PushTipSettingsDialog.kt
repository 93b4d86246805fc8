/*
 * Shows a full-screen dialog about push notification settings for one device and channel. Cancel
 * closes the dialog. The settings button writes the device and channel into GlobalAppManager's
 * editing state and then launches ContainerActivity with PushHomeFragment named as the fragment to
 * show.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.android.bc.ContainerActivity
import com.android.bc.R
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.remoteConfig.push.PushHomeFragment
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect

class PushTipSettingsDialog(context: Context, var device: Device, var channel: Channel) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView, as Android requires.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.push_tips_dialog)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent background and match-parent size let the layout draw its own backdrop
        // across the whole screen.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<TextView>(R.id.tv_push_cancel)!!.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_push_settings)!!.setBackgroundColor(context.resources.getColor(com.mcu.bralerex.R.color.bg_03))
        findViewById<TextView>(R.id.tv_push_settings)!!.setRoundRect(12.dp2Float())
        findViewById<TextView>(R.id.tv_push_settings)!!.setOnClickListener {
            // Launches from the app's current activity, not the dialog context; if there is none,
            // the click does nothing and the dialog stays open.
            val lastActivity = GlobalApplication.getInstance().currentActivity
            if (lastActivity != null) {
                val intent = Intent(lastActivity, ContainerActivity::class.java)
                // Overwrites any device and channel already held as the global editing selection.
                GlobalAppManager.getInstance().editDevice = device
                GlobalAppManager.getInstance().editChannel = channel
                if (device.isHomeBaseDevice) {
                    // This extra is added only for home-base devices.
                    intent.putExtra("home_base_ipc", true)
                }
                // key_fragment carries the fully qualified class name of the fragment the
                // container should host.
                intent.putExtra("key_fragment", PushHomeFragment::class.java.name)
                lastActivity.startActivity(intent)
                dismiss()
            }
        }
    }
}
