/*
 * Shows a full-screen, untitled dialog with a transparent window where the user types a new name.
 * Confirm runs the edit field's own filter and passes the text to the registered listener only
 * when the filter accepts it, while Cancel just notifies the listener. Neither button dismisses
 * the dialog, so the listener must close it, and taps before setOnClickShelterDialogListener is
 * called do nothing.
 */
package com.android.bc.remoteConfig.shelter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.android.bc.R
import com.bc.library.component.editText.CustomEditText

/**
 * A dialog to allow user to change name for shelter.
 *
 */
class EditNameDialog(context: Context) : Dialog(context) {

    private var listener: ClickShelterDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before setContentView, which is why it comes first.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val contentView = LayoutInflater.from(context).inflate(R.layout.edit_name_dialog_layout, null)
        setContentView(contentView)
        // The transparent background and full-screen size leave all visible framing to the
        // inflated layout.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)

        val editName = contentView.findViewById<CustomEditText>(R.id.editName)!!
        editName.setIsAllowTrimSpace(false)
        editName.setIsAllowNoBreakSpace(false)
        val tvConfirm = contentView.findViewById<TextView>(R.id.tvConfirmButton)!!
        val tvCancel = contentView.findViewById<TextView>(R.id.tvCancelButton)!!

        tvConfirm.setOnClickListener {
            // When filterEditText returns false, nothing is sent and the dialog stays open.
            val isLegal = editName.filterEditText()
            if(!isLegal) return@setOnClickListener

            listener?.onClickConfirm(editName.getText())
        }
        tvCancel.setOnClickListener {
            listener?.onClickCancel()
        }
    }

    fun setOnClickShelterDialogListener(listener: ClickShelterDialogListener) {
        this.listener = listener
    }

    interface ClickShelterDialogListener {

        fun onClickConfirm(name: String)

        fun onClickCancel()

    }
}
