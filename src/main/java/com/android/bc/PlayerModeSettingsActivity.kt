/*
 * Lets the user pick one of two player modes and stores the choice as a boolean through
 * MMKVManager. A saved value of true highlights the Full option, and false highlights the Classics
 * option. initView rounds the panels and makes the navigation bar's left button close the screen.
 * It then highlights the saved option. After that, each option row saves its value and restyles
 * both labels, so only the chosen one stays highlighted.
 */
package com.android.bc

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.android.bc.databinding.ActivityPlayerModeSettingsBinding
import com.bc.library.base.MMKVManager
import com.bc.library.extension.setRoundRect
import com.bc.library.mvvm.BaseViewModel
import com.mcu.bralerex.R

class PlayerModeSettingsActivity : BaseMVVMActivity<BaseViewModel, ActivityPlayerModeSettingsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBind.llSettingsPlayerModeBg.setRoundRect(20F)
        mViewBind.tvPlayerModeSelectFull.setRoundRect(12F)
        mViewBind.tvPlayerModeSelectClassics.setRoundRect(12F)

        mViewBind.bcNavigationBarPlayModeSettings.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        // Only the saved option is restyled here; the other label keeps its layout styling until a
        // click changes it.
        if (MMKVManager.getPlayMode()) {
            mViewBind.tvPlayerModeSelectFull.setBackgroundColor(ContextCompat.getColor(this, R.color.b_6))
            mViewBind.tvPlayerModeSelectFull.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            mViewBind.tvPlayerModeSelectClassics.setBackgroundColor(ContextCompat.getColor(this, R.color.b_6))
            mViewBind.tvPlayerModeSelectClassics.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        // The choice is saved at once on click, not when leaving the screen, so it persists even
        // if the activity is killed afterwards.
        mViewBind.llPlayerModeSelectFull.setOnClickListener {
            MMKVManager.savePlayMode(true)

            mViewBind.tvPlayerModeSelectFull.setBackgroundColor(ContextCompat.getColor(this, R.color.b_6))
            mViewBind.tvPlayerModeSelectFull.setTextColor(ContextCompat.getColor(this, R.color.white))

            // The other label is reset explicitly, because it may have been highlighted either at
            // startup or by an earlier click.
            mViewBind.tvPlayerModeSelectClassics.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            mViewBind.tvPlayerModeSelectClassics.setTextColor(ContextCompat.getColor(this, R.color.font_secondary))
        }

        mViewBind.llPlayerModeSelectClassics.setOnClickListener {
            MMKVManager.savePlayMode(false)

            mViewBind.tvPlayerModeSelectClassics.setBackgroundColor(ContextCompat.getColor(this, R.color.b_6))
            mViewBind.tvPlayerModeSelectClassics.setTextColor(ContextCompat.getColor(this, R.color.white))

            mViewBind.tvPlayerModeSelectFull.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            mViewBind.tvPlayerModeSelectFull.setTextColor(ContextCompat.getColor(this, R.color.font_secondary))
        }
    }

    /**
     * Adds nothing beyond the superclass; nothing needs saving here because the click handlers
     * already persisted the mode.
     */
    override fun onPause() {
        super.onPause()
    }
}
