/*
 * Shows a bottom-anchored, non-modal hint whose title names the image problem (glare, overexposure
 * or both) for a device uuid. The companion keeps the open instance in currentDialog. buildAndShow
 * either creates and shows it, retitles the open one through updateDetectType, or dismisses it
 * when the type is unknown or the screen is landscape. dontShowAgainToday saves a per-uuid
 * timestamp that blocks new dialogs for the rest of that calendar day.
 */
package com.android.bc.view.dialog

import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN.IMAGE_DETECT_TYPE
import com.android.bc.databinding.DialogBottomImageDetectHintBinding
import com.android.bc.util.Utility
import com.bc.library.base.MMKVManager
import com.bc.library.extension.getColorRes
import com.bc.library.router.RouterLaunch
import com.bc.library.util.ScreenUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ImageDetectTypeDialog private constructor(context: Context,val uuid:String, var imageDetectType: IMAGE_DETECT_TYPE) :
    BaseViewBindingDialog<DialogBottomImageDetectHintBinding>(context) {
    companion object Builder {
        /**
         * Set when a dialog is created, and cleared by its dismiss listener or on window detach.
         */
        var currentDialog: ImageDetectTypeDialog? = null

        /**
         * Makes the null check and the creation one step, so two launched coroutines cannot both
         * see null and show two dialogs.
         */
        val mutex = Mutex()

        fun buildAndShow(context: Context, builderUUID: String, imageDetectType: IMAGE_DETECT_TYPE) {
            // An unknown type or landscape takes the else branch, which closes any open dialog
            // instead of showing one.
            if (imageDetectType != IMAGE_DETECT_TYPE.BC_IMAGE_UNKNOWN && !Utility.getIsLandscape()) {
                val sdf = MMKVManager.getPlayerImageDetectHintDontShowToday(builderUUID)
                // True when no "don't show today" mark exists or it was saved on an earlier day
                fun checkTime(sdf: String?): Boolean {
                    if (sdf.isNullOrEmpty()) return true
                    return try {
                        val playerImageDetectDisplayedDay = LocalDateTime.parse(sdf)
                        // A mark saved late yesterday gives dayDiff 1, so the dialog shows. A mark
                        // saved earlier today gives 0, so it stays hidden.
                        val dayDiff = ChronoUnit.DAYS.between(playerImageDetectDisplayedDay.toLocalDate(), LocalDate.now())
                        dayDiff > 0
                    } catch (e: Exception) {
                        true
                    }
                }
                // Only an AppCompatActivity supplies the lifecycleScope used below, so other
                // contexts never show the dialog.
                if (context is AppCompatActivity && checkTime(sdf)) {
                    // Main.immediate runs the block at once when the caller is already on the main
                    // thread.
                    context.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        mutex.withLock {
                            if (checkTime(sdf)) {
                                if (currentDialog == null) {
                                    currentDialog =
                                        ImageDetectTypeDialog(context,builderUUID, imageDetectType).apply {
                                            setOnDismissListener {
                                                // The identity check stops a late dismiss of an
                                                // older instance from clearing a newer one.
                                                if (currentDialog === this@apply) currentDialog = null
                                            }
                                            show()
                                        }
                                } else {
                                    // The open dialog is reused and only its title changes. It
                                    // keeps the uuid it was created with.
                                    currentDialog?.updateDetectType(imageDetectType)
                                }
                            }
                        }
                    }
                }
            } else {
                currentDialog?.dismiss()
            }
        }

        fun dimiss() {
            currentDialog?.dismiss()
        }
    }

    override fun initView() {
        // Back presses and outside touches don't close it. Only ivClose, tvDontShowAgainToday or
        // the companion's dismiss calls do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.anim.fragment_slide_in_from_bottom)
            // Width is 93% of the screen, e.g. 1080 px gives 1004 px.
            setLayout((ScreenUtils.getScreenWidth() * 0.93).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes?.apply {
                // Turning off dimming and adding FLAG_NOT_TOUCH_MODAL lets touches outside the
                // dialog reach the screen behind it.
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                // Only the navigation bar inset is applied, so the dialog sits above it.
                fitInsetsTypes = WindowInsets.Type.navigationBars()
            }
        }
        mBinding.clRoot.apply {
            elevation = 10f
            outlineSpotShadowColor = getColorRes(com.mcu.bralerex.R.color.black_1)
            outlineAmbientShadowColor = getColorRes(com.mcu.bralerex.R.color.black_1)
        }
        mBinding.tvTitle.text = getTitle()
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvLearnMore.setOnClickListener {
            getUrl()?.apply {
                RouterLaunch.gotoBaseWebView(this, "", "", "", getOwnerActivity())
            }
        }
        mBinding.tvDontShowAgainToday.setOnClickListener{
            dontShowAgainToday()
        }
    }

    fun updateDetectType(type: IMAGE_DETECT_TYPE) {
        imageDetectType = type
        mBinding.tvTitle.text = getTitle()
    }

    fun getTitle(): String {
        return context.getString(
            com.mcu.bralerex.R.string.image_abnormality_tip, when (imageDetectType) {
                IMAGE_DETECT_TYPE.BC_IMAGE_UNKNOWN -> {
                    ""
                }

                IMAGE_DETECT_TYPE.BC_IMAGE_GLARE -> {
                    context.getString(com.mcu.bralerex.R.string.glare)
                }

                IMAGE_DETECT_TYPE.BC_IMAGE_EXPOSE -> {
                    context.getString(com.mcu.bralerex.R.string.overexposure)
                }

                IMAGE_DETECT_TYPE.BC_IMAGE_GLARE_EXPOSE -> {
                    // The combined case joins both names with the ideographic comma.
                    context.getString(com.mcu.bralerex.R.string.glare) + "、" + context.getString(com.mcu.bralerex.R.string.overexposure)
                }
            }
        )
    }

    fun dontShowAgainToday(){
        // LocalDateTime.toString gives ISO text, which checkTime reads back with
        // LocalDateTime.parse.
        MMKVManager.savePlayerImageDetectHintDontShowToday(uuid,LocalDateTime.now().toString())
        dismiss()
    }

    fun getUrl(): String? {
        return "https://support.camera-vendor.example/hc/en-us/articles/camera-image-issues/"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Also clears the shared reference here, for paths where the dismiss listener has not run.
        currentDialog?.dismiss()
        currentDialog = null
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Key-ups go to the owning activity first so its key handling keeps working while the
        // dialog has focus. The dialog's default runs only if the activity doesn't consume the
        // event.
        if (getC(context)?.onKeyUp(keyCode, event) == true) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Unwraps only one ContextWrapper layer. A deeper-wrapped activity yields null.
     */
    fun getC(_context: Context): AppCompatActivity? {
        return _context as? AppCompatActivity
            ?: if (_context is ContextWrapper) (_context.baseContext as? AppCompatActivity) else null
    }
}
