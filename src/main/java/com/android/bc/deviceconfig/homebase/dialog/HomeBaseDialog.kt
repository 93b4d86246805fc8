/*
 * Builds and shows the modal dialogs used in home base flows: firmware upgrade prompts, a prompt
 * for a device already in the list, notices that a device-count limit was reached, and a choice
 * between encrypted and unencrypted video export. Each function configures a BCDialog through its
 * builder with a title, optional content and buttons, then builds and shows it at once. Nothing is
 * returned and no state is kept between calls. Callers learn what the user chose only through the
 * lambdas they pass, which run from button click handlers or from a dismiss listener attached to
 * the built dialog.
 */
package com.android.bc.deviceconfig.homebase.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog

/**
 * Turns off the string-format lint check for the whole object, which covers the getString calls
 * below that pass format arguments.
 */
@SuppressLint("StringFormatInvalid")
object HomeBaseDialog {

    /**
     * Each button dismisses the dialog and then runs its own callback, so one click triggers
     * exactly one of onCancel or onConfirm. No dismiss listener is set, so closing the dialog any
     * other way runs neither callback.
     */
    fun showDeviceUpgradeDialog(
        context: Context,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        BCDialog.Builder(context, context.getString(R.string.common_view_upgrade_button))
            .setContent(context.getString(R.string.add_device_connect_homebase_firmware_upgrade_tip))
            .addButton {
                text = context.getString(R.string.common_later)
                // Dismissing first means the dialog is already closing when the caller's code
                // runs, for example when it moves on to an upgrade screen.
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    onCancel.invoke()
                }
            }
            .addButton {
                text = context.getString(R.string.common_view_upgrade_button)
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    onConfirm.invoke()
                }
            }
            .build()
            .show()
    }

    /**
     * The only button just dismisses the dialog. The optional onCancel is tied to the dismiss
     * listener rather than to the button, so it runs whenever the dialog closes, whatever the
     * cause.
     */
    fun showShareUserDeviceUpgradeDialog(context: Context, onCancel: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.common_view_upgrade_button))
            .setContent(context.getString(R.string.add_device_connect_homebase_firmware_upgrade_remind_tip))
            .addButton {
                text = context.getString(R.string.common_i_got_it_button)
                setOnClickListener { dialog -> dialog.dismiss() }
            }
            .build()
            .apply {
                // The listener is attached to the built dialog before show, so no dismissal can
                // happen before it is in place.
                setOnDismissListener {
                    onCancel?.invoke()
                }
            }
            .show()
    }

    /**
     * The cancel button sets no click handler here, so what it does is left to BCDialog's default
     * behavior. Because onDismiss is a dismiss listener, tapping connect triggers both onConfirm
     * and onDismiss.
     */
    fun showDeviceExistDialog(context: Context, onConfirm: () -> Unit, onDismiss: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_already_in_device_list))
            .addButton {
                text = context.getString(R.string.common_dialog_cancel_button)
            }
            .addButton {
                text = context.getString(R.string.device_homebase_connect_button)
                isBold = true
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    onConfirm.invoke()
                }
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    /**
     * The title is formatted with the home base name and the limit, which is passed as text; for
     * example, maxCount 8 becomes "8". The content names the home base and the dual-lens product.
     * The single button has no handler, and onDismiss runs whenever the dialog closes.
     */
    fun showDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_currlimig, context.getString(R.string.common_homebase_name), maxCount.toString()))
            .setContent(context.getString(R.string.add_device_access_homebase_double_eyes_dialog_tip, context.getString(R.string.common_homebase_name), context.getString(R.string.commom_dual_lens_bussiness_name)))
            .addButton {
                text = context.getString(R.string.common_i_got_it_button)
                isBold = true
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    /**
     * Same as showDeviceCountLimit except for the title resource, which reports the power-supply
     * limit.
     */
    fun showAdapterDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_power_supply_currlimig, context.getString(R.string.common_homebase_name), maxCount.toString()))
            .setContent(context.getString(R.string.add_device_access_homebase_double_eyes_dialog_tip, context.getString(R.string.common_homebase_name), context.getString(R.string.commom_dual_lens_bussiness_name)))
            .addButton {
                text = context.getString(R.string.common_i_got_it_button)
                isBold = true
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    /**
     * Uses a generic title; the limit is inserted into the content text instead of the title.
     */
    fun showSub1gDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_cant_connect_more))
            .setContent(context.getString(R.string.add_device_access_homebase_sub_1g_and_battery_doorbell_upper_limit, maxCount.toString()))
            .addButton {
                text = context.getString(R.string.common_i_got_it_button)
                isBold = true
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    /**
     * Same shape as showSub1gDeviceCountLimit, but with the IoT limit text.
     */
    fun showIotDeviceCountLimit(context: Context, maxCount: Int, onDismiss: (() -> Unit)? = null) {
        BCDialog.Builder(context, context.getString(R.string.add_device_access_homebase_cant_connect_more))
            .setContent(context.getString(R.string.add_device_access_homebase_iot_upper_limit, maxCount.toString()))
            .addButton {
                text = context.getString(R.string.common_i_got_it_button)
                isBold = true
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

        /**
         * The buttons are stacked vertically. onConfirm receives true for the encryption button
         * and false for the other export button. Cancel only dismisses, so onConfirm is not
         * called. Here the callback runs before dismiss, which is the reverse of the order used
         * above.
         */
        fun showStrategySelectDialog(context: Context, onConfirm: ((withEncryption: Boolean) -> Unit)) {
            BCDialog.Builder(context, context.getString(R.string.common_video_encrypted))
                .setContent(context.getString((R.string.device_settings_storage_video_export_tip3)))
                .setButtonOrientation(Orientation.Vertical)
                .addButton {
                    text = context.getString(R.string.device_settings_storage_video_export_encryption)
                    isBold = true
                    setOnClickListener { dialog ->
                        onConfirm.invoke(true)
                        dialog.dismiss()
                    }
                }
                .addButton {
                    text = context.getString(R.string.device_settings_storage_video_export_decrypt)
                    isBold = true
                    setOnClickListener { dialog ->
                        onConfirm.invoke(false)
                        dialog.dismiss()
                    }
                }
                .addButton {
                    text = context.getString(R.string.common_dialog_cancel_button)
                    setOnClickListener { dialog -> dialog.dismiss() }
                }
                .build()
                .show()
        }

    }

}
