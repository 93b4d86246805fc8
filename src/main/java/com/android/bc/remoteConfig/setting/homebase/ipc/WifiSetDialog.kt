/*
 * Builds and immediately shows three BCDialog prompts about switching a network or a Wi-Fi test
 * that failed. Each method logs its call, sets a title, adds bullets or content and buttons, then
 * calls build() and show() in one chain. Only TAG is shared, and no dialog state is kept. The tip
 * dialog hands control back through the caller's onConfirm. The switch-failed dialog only asks the
 * user to acknowledge it. The test-failed dialog opens a help page in WebViewActivity.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.content.Context
import android.content.Intent
import com.android.bc.WebViewActivity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog

object WifiSetDialog {
    private const val TAG = "WifiSetDialog"
    /**
     * onConfirm runs only from the OK button, and the cancel button gets no listener here.
     */
    fun showWifiSetTipDialog(context: Context, onConfirm: () -> Unit) {
        BCLog.d(TAG, "showWifiSetTipDialog() called.")
        BCDialog.Builder(context, context.getString(R.string.config_views_no_available_devices_dialog_title))
            .apply {
                // The homebase name string is passed as a format argument into the first tip, so
                // that tip needs a placeholder.
                addBullet(
                    BCDialog.BulletEntry(
                        context.getString(
                            R.string.homebase_ipc_wifi_switch_network_tip_1,
                            context.getString(R.string.common_homebase_name)
                        ),
                        imageVisibility = false,
                    ),
                )
                addBullet(
                    BCDialog.BulletEntry(
                        context.getString(R.string.homebase_ipc_wifi_switch_network_tip_2),
                        imageVisibility = false,
                    ),
                )
            }
            .addButton {
                text = context.getString(R.string.common_dialog_cancel_button)
            }.addButton {
                apply {
                    text = context.getString(R.string.common_dialog_ok_button)
                    setBold(true)
                    // The callback runs before dismiss(), so if onConfirm throws, the dialog stays
                    // open.
                    setOnClickListener {
                        onConfirm()
                        it.dismiss()
                    }
                }
            }.build().show()
    }

    fun showWifiSetFailedDialog(context: Context) {
        BCLog.d(TAG, "showWifiSetFailedDialog() called.")
        // Uses the same two bullets as the tip dialog, plus a content line and a single
        // acknowledgment button.
        BCDialog.Builder(context, context.getString(R.string.homebase_ipc_wifi_switch_network_failed_dialog_title))
            .setContent(context.getString(R.string.homebase_ipc_wifi_switch_network_failed_dialog_tip_1))
            .apply {
                addBullet(
                    BCDialog.BulletEntry(
                        context.getString(
                            R.string.homebase_ipc_wifi_switch_network_tip_1,
                            context.getString(R.string.common_homebase_name),
                        ),
                        imageVisibility = false,
                    ),
                )
                addBullet(
                    BCDialog.BulletEntry(
                        context.getString(R.string.homebase_ipc_wifi_switch_network_tip_2),
                        imageVisibility = false,
                    ),
                )
            }.addButton {
                apply {
                    // No click listener is set on this button.
                    text = context.getString(R.string.common_i_got_it_button)
                    setBold(true)
                }
            }.build().show()
    }

    fun showWifiTestFailedDialog(context: Context) {
        BCLog.d(TAG, "showWifiTestFailedDialog() called.")
        BCDialog.Builder(context, context.getString(R.string.common_wifi_connection_failed))
            .addButton {
                text = context.getString(R.string.common_dialog_cancel_button)
            }.addButton {
                apply {
                    text = context.getString(R.string.common_click_for_help)
                    setBold(true)
                    setOnClickListener {
                        // The dialog is dismissed before the help activity starts.
                        it.dismiss()

                        val targetWebUrl = "https://support.example/hc/en-us/articles/360006893253-Wi-Fi-Test-Failed"
                        val intent = Intent(context, WebViewActivity::class.java)
                        // The address and a localized title go to WebViewActivity as extras under
                        // these string keys.
                        intent.putExtra("WebViewActivity_URL_KEY", targetWebUrl)
                        intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.common_view_help))

                        context.startActivity(intent)
                    }
                }
            }.build().show()
    }
}
