package com.android.bc.deviceconfig.homebase.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog

/**
 * Disables lint's format-argument check for every getString call in this object.
 */
@SuppressLint("StringFormatInvalid")
object HomeBaseDialog {

    /**
     * Only the two buttons call back. With no dismiss listener, closing the dialog any other way
     * calls neither onCancel nor onConfirm.
     */
    fun showDeviceUpgradeDialog(
        context: Context,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        BCDialog.Builder(context, context.getString(R.string.common_view_upgrade_button))
            .setContent(context.getString(R.string.add_device_connect_homebase_firmware_upgrade_tip))
            .addButton {
                it.setText(context.getString(R.string.common_later))
                it.setOnClickListener { dialog ->
                    dialog.dismiss()
                    onCancel.invoke()
                }
            }
            .addButton {
                it.setText(context.getString(R.string.common_view_upgrade_button))
                it.setOnClickListener { dialog ->
                    dialog.dismiss()
                    onConfirm.invoke()
                }
            }
            .build()
            .show()
    }

    /**
     * onCancel defaults to null, so callers may omit it and dismissal then does nothing extra.
     */
    fun showShareUserDeviceUpgradeDialog(context: Context, onCancel: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.common_view_upgrade_button))
            .setContent(context.getString(R.string.add_device_connect_homebase_firmware_upgrade_remind_tip))
            .addButton {
                it.setText(context.getString(R.string.common_i_got_it_button))
                it.setOnClickListener { dialog -> dialog.dismiss() }
            }
            .build()
            .apply {
                // Runs on every dismissal, including the "got it" button, so onCancel fires
                // however the dialog closes.
                setOnDismissListener {
                    onCancel?.invoke()
                }
            }
            .show()
    }

    fun showDeviceExistDialog(context: Context, onConfirm: () -> Unit, onDismiss: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_already_in_device_list))
            .addButton {
                it.setText(context.getString(R.string.common_dialog_cancel_button))
            }
            .addButton {
                it.setText(context.getString(R.string.device_homebase_connect_button))
                // Bold marks the connect button as the primary action against the plain cancel
                // button.
                it.isBold = true
                it.setOnClickListener { dialog ->
                    dialog.dismiss()
                    onConfirm.invoke()
                }
            }
            .build()
            .apply {
                // Runs after any dismissal. That includes the connect button, so a confirmed
                // dialog calls both onConfirm and onDismiss.
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    fun showDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        // The title takes the homebase name and maxCount as text, e.g. maxCount 8 is passed as
        // "8". The content tip is shared with showAdapterDeviceCountLimit.
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_currlimig, context.getString(R.string.common_homebase_name), maxCount.toString()))
            .setContent(context.getString(R.string.add_device_access_homebase_double_eyes_dialog_tip, context.getString(R.string.common_homebase_name), context.getString(R.string.commom_dual_lens_bussiness_name)))
            .addButton {
                it.setText(context.getString(R.string.common_i_got_it_button))
                it.isBold = true
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    fun showAdapterDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        // Same layout as showDeviceCountLimit. Only the title string differs, and both take the
        // homebase name and maxCount.
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_power_supply_currlimig, context.getString(R.string.common_homebase_name), maxCount.toString()))
            .setContent(context.getString(R.string.add_device_access_homebase_double_eyes_dialog_tip, context.getString(R.string.common_homebase_name), context.getString(R.string.commom_dual_lens_bussiness_name)))
            .addButton {
                it.setText(context.getString(R.string.common_i_got_it_button))
                it.isBold = true
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    fun showSub1gDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        // The title has no arguments here. maxCount goes into the content instead, as in
        // showIotDeviceCountLimit.
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_cant_connect_more))
            .setContent(context.getString(R.string.add_device_access_homebase_sub_1g_and_battery_doorbell_upper_limit, maxCount.toString()))
            .addButton {
                it.setText(context.getString(R.string.common_i_got_it_button))
                it.isBold = true
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    fun showIotDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_cant_connect_more))
            .setContent(context.getString(R.string.add_device_access_homebase_iot_upper_limit, maxCount.toString()))
            .addButton {
                it.setText(context.getString(R.string.common_i_got_it_button))
                it.isBold = true
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    object VideoExport {

        fun showStrategySelectDialog(context: Context, onConfirm: ((withEncryption: Boolean) -> Unit)) {
            BCDialog.Builder(context, context.getString(R.string.common_video_encrypted))
                .setContent(context.getString((R.string.device_settings_storage_video_export_tip3)))
                .setButtonOrientation(Orientation.Vertical)
                .addButton {
                    it.setText(context.getString(R.string.device_settings_storage_video_export_encryption))
                    it.isBold = true
                    // Here the callback runs before dismiss, the reverse of the other dialogs in
                    // this object.
                    it.setOnClickListener { dialog ->
                        onConfirm.invoke(true)
                        dialog.dismiss()
                    }
                }
                .addButton {
                    it.setText(context.getString(R.string.device_settings_storage_video_export_decrypt))
                    it.isBold = true
                    it.setOnClickListener { dialog ->
                        onConfirm.invoke(false)
                        dialog.dismiss()
                    }
                }
                .addButton {
                    // Cancel calls back with neither true nor false, so onConfirm is never invoked
                    // for it.
                    it.setText(context.getString(R.string.common_dialog_cancel_button))
                    it.setOnClickListener { dialog -> dialog.dismiss() }
                }
                .build()
                .show()
        }

    }

}
