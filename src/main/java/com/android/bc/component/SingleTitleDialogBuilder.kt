/*
 * Builds an AlertDialog whose content is an inflated layout with its own title and cancel and
 * confirm text buttons, used in place of the builder's title and buttons. The views are looked up
 * in the constructor, so the setters write straight into them and can be chained before create().
 * create() keeps the dialog it builds, makes its window transparent and full-size, and stops
 * outside touches from cancelling it. The click handlers from setDialogListener dismiss that kept
 * dialog before calling back.
 */
package com.android.bc.component

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.android.bc.R

class SingleTitleDialogBuilder constructor(context: Context) : AlertDialog.Builder(context) {
    private lateinit var title: TextView
    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView
    private lateinit var dialog: AlertDialog

    init {
        init()
    }

    private fun init() {
        val containerView = LayoutInflater.from(context).inflate(R.layout.single_title_dialog_layout, null)
        setView(containerView)
        initView(containerView)
    }

    private fun initView(containerView: View) {
        // The !! makes a layout that lacks one of these ids fail during construction rather than
        // at a later setter.
        title = containerView.findViewById(R.id.title)!!
        cancelButton = containerView.findViewById(R.id.cancel_button)!!
        confirmButton = containerView.findViewById(R.id.confirm_button)!!
    }

    override fun create(): AlertDialog {
        this.dialog = super.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // This affects only touches outside the window; back-key cancelling is left to the
        // builder's cancelable setting.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Overrides the builder's title so the text goes into the custom view; the builder's own title
     * is never set.
     */
    override fun setTitle(titleId: Int): SingleTitleDialogBuilder {
        title.setText(titleId)
        return this
    }

    fun setTitleStyle(titleColor: Int, isBold: Boolean, gravity: Int): SingleTitleDialogBuilder {
        title.setTextColor(titleColor)
        // Passing false leaves the view's current typeface in place, so it does not undo a bold
        // set by an earlier call.
        if (isBold) {
            title.typeface = Typeface.DEFAULT_BOLD
        }
        title.gravity = gravity
        return this
    }

    fun setCancelButton(cancelTextId: Int, cancelTextColor: Int): SingleTitleDialogBuilder {
        cancelButton.setText(cancelTextId)
        cancelButton.setTextColor(cancelTextColor)
        return this
    }

    fun setConfirmButton(confirmTextId: Int, confirmTextColor: Int): SingleTitleDialogBuilder {
        confirmButton.setText(confirmTextId)
        confirmButton.setTextColor(confirmTextColor)
        return this
    }

    /**
     * The handlers read the dialog assigned in create(), so create() (or show(), which calls it)
     * must run before either button is tapped. Each handler dismisses first, so the listener runs
     * with the dialog already closing.
     */
    fun setDialogListener(listener: DialogListener) {
        confirmButton.setOnClickListener {
            dialog.dismiss()
            listener.onClickConfirmButton()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
            listener.onClickCancelButton()
        }
    }

    interface DialogListener{
        fun onClickCancelButton()
        fun onClickConfirmButton()
    }
}
