/*
 * Full-screen dialog with no title that shows one of two layouts, chosen once in onCreate from
 * loginFail. One is a login-failure message with left and right buttons; the other is an
 * expired-authorization message with a single center button. Call setIsLoginFail before the dialog
 * is first shown, because onCreate reads loginFail and the click handlers call the lateinit
 * callbacks onRight and cancelxxx. Each button dismisses the dialog before it runs its callback.
 */
package com.android.bc.component

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.android.bc.R
import com.bc.library.util.ContextUtils

class AddShareUserDialog(context: Context) : Dialog(context) {
    lateinit var onRight: () -> Unit
    lateinit var cancelxxx: () -> Unit
    var tvTip: TextView? = null
    private var tvLeft: TextView? = null
    private var tvCenter: TextView? = null
    private var tvRight: TextView? = null
    var loginFail = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_share_user, null)
        setContentView(view)
        // A color of 0 is fully transparent, so only the inflated layout's own drawing shows in
        // the full-screen window.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        tvTip = view.findViewById(R.id.tvTip)
        tvLeft = view.findViewById(R.id.tvLeft)
        tvRight = view.findViewById(R.id.tvRight)
        tvCenter = view.findViewById(R.id.tvCenter)

        // The left and center buttons both lead to cancelxxx; only the right button leads to
        // onRight.
        if (loginFail) {
            tvTip?.text = ContextUtils.get().getText(com.mcu.bralerex.R.string.common_failed_to_log_in)
            tvLeft?.visibility = View.VISIBLE
            tvLeft?.setOnClickListener {
                dismiss()
                cancelxxx.invoke()
            }

            tvRight?.visibility = View.VISIBLE
            tvRight?.setOnClickListener {
                dismiss()
                onRight.invoke()
            }

            tvCenter?.visibility = View.GONE
        } else {
            tvTip?.text = ContextUtils.get().getText(com.mcu.bralerex.R.string.advanced_authorization_code_has_expired_tip)
            tvLeft?.visibility = View.GONE
            tvRight?.visibility = View.GONE

            tvCenter?.visibility = View.VISIBLE
            tvCenter?.setOnClickListener {
                dismiss()
                cancelxxx.invoke()
            }
        }
    }

    fun setLoadingText(text: String?) {
        // Throws if called before onCreate has assigned tvTip.
        tvTip!!.text = text
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Changing loginFail after onCreate has run does not rebuild the layout, because only onCreate
     * reads it.
     */
    fun setIsLoginFail(loginFail: Boolean, onRight: (() -> Unit), dismiss: (() -> Unit)) {
        this.loginFail = loginFail
        this.onRight = onRight
        this.cancelxxx = dismiss
    }
}
