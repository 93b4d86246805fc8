/*
 * Shows one time-lapse thumbnail from a cached file, with a gray mask and a lock or unlock badge
 * that reflect its encryption state. The three children are stacked in the order they are added:
 * picture, then mask, then badge on top. setData recomputes every layer on each call, so a reused
 * view carries nothing over: it replaces or cancels the Glide load, toggles the mask and badge,
 * and moves the badge between the center and the top-end corner.
 */
package com.android.bc.remoteConfig.timelapsenew.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.View
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mcu.bralerex.R
import java.io.File

class TimeLapseTaskDetailByDateImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    companion object {
        private const val TAG = "TimeLapseTaskDetailByDateImageView"
    }

    private val ivImage = ImageView(context).apply {
        setImageResource(R.drawable.timelapsealbum_defaultphoto_square)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val ivEncryptStatus = ImageView(context).apply {
        setImageResource(R.drawable.co_lock_small)
        visibility = GONE
    }

    private val background = View(context).apply {
        setBackgroundColor(context.getColor(R.color.brandgray_8))
        visibility = GONE
    }

    init {
        addView(ivImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The badge starts centered; its 2dp margins only take effect after setData moves it to
        // the top-end corner.
        addView(ivEncryptStatus, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = 2.dp
            marginEnd = 2.dp
            gravity = Gravity.CENTER
        })
    }


    /**
     * Example: with isEncrypted true and state NotEncrypted, the file loads, no mask appears and
     * the unlock badge goes to the top-end corner. With state Encrypted, the picture is hidden
     * behind the gray mask and a centered lock badge appears.
     */
    fun setData(isEncrypted: Boolean, encryptState: EncryptState?, filePath: String) {
        val file = File(filePath)
        val isHaveCache = TimeLapsePictureCacheHelper.isHaveCache(filePath)
        // Requires both the file on disk and TimeLapsePictureCacheHelper reporting it as cached.
        val fileExists = file.exists() && isHaveCache
        ivImage.visibility = if (fileExists) VISIBLE else GONE
        BCLog.d(TAG, "setData isEncrypted $isEncrypted encryptState $encryptState file path $filePath fileExists ${fileExists}")
        // Decoded only when the item is unencrypted or already unlocked; otherwise the image view
        // shows the placeholder.
        if (fileExists && (!isEncrypted || encryptState == EncryptState.NotEncrypted)) {
            // NONE stops Glide from writing this local file to its disk cache, while the memory
            // cache stays in use.
            Glide.with(ivImage).load(file)
                .placeholder(R.drawable.timelapsealbum_defaultphoto_square)
                .error(R.drawable.timelapsealbum_defaultphoto_square)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false)
                .into(ivImage)
        } else {
            // Clearing cancels any pending load, so a late result cannot overwrite the placeholder
            // when the view is reused.
            Glide.with(ivImage).clear(ivImage)
            ivImage.setImageResource(R.drawable.timelapsealbum_defaultphoto_square)
        }
        val showMask = isEncrypted && encryptState is EncryptState.Encrypted
        background.visibility = if (showMask) VISIBLE else GONE
        // Final picture visibility depends only on the mask and overrides the fileExists check
        // above, so a missing file still shows the placeholder set in the else branch.
        ivImage.visibility = if (showMask) GONE else VISIBLE
        // The badge is hidden when the item is not encrypted or its state is unknown.
        ivEncryptStatus.visibility = if (!isEncrypted || encryptState == null) GONE else VISIBLE
        val isEncryptedStatus = encryptState is EncryptState.Encrypted
        ivEncryptStatus.setImageResource(if (isEncryptedStatus) R.drawable.co_lock_small else R.drawable.states_unlock)
        val layoutParams = ivEncryptStatus.layoutParams as LayoutParams
        // Unlocked icon sits in the top-end corner, locked icon in the center
        if (encryptState == EncryptState.NotEncrypted && layoutParams.gravity != Gravity.TOP or Gravity.END) {
            (ivEncryptStatus.layoutParams as LayoutParams).gravity = Gravity.TOP or Gravity.END
            // Reassigning the same params makes the view request a new layout so the gravity
            // change takes effect. The gravity checks skip this when nothing would change.
            ivEncryptStatus.layoutParams = ivEncryptStatus.layoutParams
        } else if (encryptState == null || (isEncryptedStatus && layoutParams.gravity != Gravity.CENTER )) {
            (ivEncryptStatus.layoutParams as LayoutParams).gravity = Gravity.CENTER
            // A null state also lands here and resets gravity to center, even though the badge is
            // hidden.
            ivEncryptStatus.layoutParams = ivEncryptStatus.layoutParams
        }
    }
}
