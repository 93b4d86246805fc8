/*
 * Explains what to do when a chime gives no sound. On creation it registers a result launcher,
 * resolves the edit channel and chooses one of two tip layouts. The choice depends on whether that
 * channel supports ding-dong control. The supported layout shows a repair button and a clickable
 * repair word, and both open PairChimeActivity. When that activity returns INIT_CHIME_PAIR_OK, the
 * code is passed on to this screen's caller and the screen closes.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.PairChimeActivity
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCNavigationBar
import com.bc.library.extension.clickWithTrigger
import com.bc.library.util.ImmersiveEffectUtil
import com.mcu.bralerex.R as McuR
import com.bralerex.design.component.button.BCButton

class NoVoiceActivity : BaseActivity() {
    private var navigationBar: BCNavigationBar? = null
    private var image: ImageView? = null
    private var title: TextView? = null
    private var tip: TextView? = null
    private var btRepair: BCButton? = null
    /**
     * Stays null until initLauncher runs, so launches use ?. and do nothing before then.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.no_voice_layout)
        ImmersiveEffectUtil.adjustNightMode(window)
        // registerForActivityResult must be called before the activity is started, so it is
        // registered here ahead of any click that could launch it.
        initLauncher()
        initView()
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    private fun initLauncher() {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            BCLog.i("NoVoiceActivity", "get activity result")
            // Any other result code leaves this screen open with no result set.
            if (result.resultCode == INIT_CHIME_PAIR_OK) {
                // Forwards the success code with an empty Intent, so this screen's own caller
                // learns that pairing finished.
                setResult(INIT_CHIME_PAIR_OK, Intent())
                finish()
            }
        }
    }

    private fun initView() {
        navigationBar = findViewById(R.id.navigation_bar)
        navigationBar?.setLeftClickListener { onBackPressed() }
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        tip = findViewById(R.id.tip)
        btRepair = findViewById(R.id.btRepair)
        var channel: Channel? =
            GlobalAppManager.getInstance().editChannel
        val editDevice: Device? =
            GlobalAppManager.getInstance().editDevice
        // With no edit channel, the device's first sorted channel is used and written back
        // globally, so later reads of editChannel see the same channel.
        if (editDevice != null && channel == null) {
            channel = editDevice.getChannelAtIndexSorted(0)
            GlobalAppManager.getInstance().editChannel = channel
        }
        // Only a channel that supports ding-dong control gets the repair button and the clickable
        // tip. A null channel falls through to the plain chime text.
        if (channel != null && channel!!.dbAbilityInfo.isSupportDingDongCtrl) {
            btRepair?.visibility = View.VISIBLE
            setChime2Tip()
            return
        } else {
            btRepair?.visibility = View.GONE
            setChimeTip()
        }
    }

    private fun setChimeTip() {
        // trimIndent strips the shared leading spaces and the blank first and last lines. The
        // result is the four description strings, one per line.
        @SuppressLint("SetTextI18n") val s = "${
            """
             ${Utility.getResString(McuR.string.chime_qsg_sync_descrition_1)}
             ${
                Utility.getResString(McuR.string.chime_qsg_sync_descrition_2)
            }
             ${
                Utility.getResString(McuR.string.chime_qsg_sync_descrition_3)
            }
             ${
                Utility.getResString(McuR.string.chime_qsg_sync_descrition_4)
            }
             """.trimIndent()
        }"
        tip?.text = s
    }

    @SuppressLint("SetTextI18n")
    private fun setChime2Tip() {
        image?.visibility = View.GONE
        title?.setText(McuR.string.chime_qsg_no_sound_light_title)
        // Builds tip1 with the chime name inserted.
        val s1 = String.format(
            Utility.getResString(McuR.string.chime_no_sound_and_light_feedback_descrition_tip1),
            Utility.getResString(McuR.string.common_chime)
        )
        // Builds tip3 with the repair word inserted. The span ranges below look up this word, so
        // tip3's text must contain it for indexOf to find a valid start.
        val s2 = String.format(
            Utility.getResString(McuR.string.chime_no_sound_and_light_feedback_descrition_tip3),
            Utility.getResString(McuR.string.common_repair)
        )
        val s = "${
            """
             $s1
             ${
                Utility.getResString(McuR.string.chime_no_sound_and_light_feedback_descrition_tip2)
            }
             $s2
             ${
                Utility.getResString(McuR.string.chime_qsg_sync_descrition_4)
            }
             """.trimIndent()
        }"
        val spannableStringBuilder = SpannableStringBuilder(s)
        // Colours the first occurrence of the repair word. For example, a 6-character word
        // starting at index 40 gets the range 40 to 46, with the end excluded. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                Utility.getResColor(
                    McuR.color.b_6
                )
            ), s.indexOf(Utility.getResString(McuR.string.common_repair)),
            s.indexOf(Utility.getResString(McuR.string.common_repair)) + Utility.getResString(McuR.string.common_repair).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Makes the same range clickable. The click opens PairChimeActivity through the launcher,
        // so its result returns to the callback in initLauncher.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val resultIntent = PairChimeActivity.getIntent(this@NoVoiceActivity, true)
                resultLauncher?.launch(resultIntent)
            }

            // Overrides the default link look (underline and link colour) so the word keeps the
            // same b_6 colour as the span above.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Utility.getResColor(McuR.color.b_6)
            }
        },
            s.indexOf(Utility.getResString(McuR.string.common_repair)),
            s.indexOf(Utility.getResString(McuR.string.common_repair)) + Utility.getResString(McuR.string.common_repair).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tip?.text = spannableStringBuilder
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tip?.movementMethod = LinkMovementMethod.getInstance()
        // The button and the repair word start the same pairing flow.
        btRepair?.clickWithTrigger {
            val resultIntent = PairChimeActivity.getIntent(this@NoVoiceActivity, true)
            resultLauncher?.launch(resultIntent)
        }
    }

    companion object {
        /**
         * This result code is both expected from PairChimeActivity and returned to this screen's
         * caller.
         */
        const val INIT_CHIME_PAIR_OK = 1001
    }
}
