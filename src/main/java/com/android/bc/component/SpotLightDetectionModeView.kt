/*
 * Shows which AI detection types are enabled as a row of small icons on a rounded background.
 * setDetectionType reads a bit mask, clears the row and adds one 17dp icon for each set bit,
 * always in the order people, vehicle, pet. createDetectionView maps each type to its drawable.
 */
package com.android.bc.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.databinding.ItemSpotLightModeDetectionBinding
import com.android.bc.devicemanager.AI_DEF
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.roundDrawable
import com.mcu.bralerex.R

class SpotLightDetectionModeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBinding: ItemSpotLightModeDetectionBinding =
        ItemSpotLightModeDetectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = 6.dp().roundDrawable(context.resources.getColor(R.color.bg_03))
        minHeight = 44.dp()
    }

    fun setDetectionType(iDetectType: Int) {
        // -1 calls gone() and returns before the row is cleared, so icons from an earlier call
        // stay in the container.
        if (iDetectType == -1) {
            gone()
            return
        }
        // Clearing first makes repeated calls replace the icons instead of adding more. A mask
        // with none of the three bits leaves the row empty.
        mBinding.llContainer.removeAllViews()
        // Example: a mask with the PEOPLE and DOG_CAT bits set gives two icons, person then pet,
        // whatever other bits it also carries.
        if ((iDetectType and AI_DEF.BC_AI_TYPE_PEOPLE) != 0) {
            createDetectionView(AI_DEF.BC_AI_TYPE_PEOPLE)
        }
        if ((iDetectType and AI_DEF.BC_AI_TYPE_VEHICLE) != 0) {
            createDetectionView(AI_DEF.BC_AI_TYPE_VEHICLE)
        }
        if ((iDetectType and AI_DEF.BC_AI_TYPE_DOG_CAT) != 0) {
            createDetectionView(AI_DEF.BC_AI_TYPE_DOG_CAT)
        }
    }

    private fun createDetectionView(type: Int) {
        val imageView = ImageView(context)
        val lp = LinearLayout.LayoutParams(17.dp(), 17.dp())
        // Any type other than the three named ones falls back to the linkageplan_ai_md_s image.
        imageView.setImageResource(
            when (type) {
                AI_DEF.BC_AI_TYPE_PEOPLE -> R.drawable.linkageplan_ai_human_s
                AI_DEF.BC_AI_TYPE_VEHICLE -> R.drawable.linkageplan_ai_car_s
                AI_DEF.BC_AI_TYPE_DOG_CAT -> R.drawable.linkageplan_ai_pet_s
                else -> R.drawable.linkageplan_ai_md_s
            }
        )
        mBinding.llContainer.addView(imageView, lp)
    }

}
