/*
 * A ConstraintLayout that shows one layout option card with a title, an icon and a selection mark.
 * The title and icon come from XML attributes read once in init; in the layout editor nothing is
 * read and the child views are left unset. Click listeners go to the inner card, and select
 * toggles both the selected state and the mark's visibility.
 */
package com.android.bc.remoteConfig.display

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.android.bc.databinding.FisheyeImageTypeItemViewBinding
import com.bc.library.extension.visible

class FisheyeImageTypeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mBinding: FisheyeImageTypeItemViewBinding
    private var imageType: String? = null
    /**
     * -1 means no icon attribute was given, and it is passed unchanged to setImageResource.
     */
    private var icon = -1

    init {
        // Inflating with this view as parent attaches the layout's views directly under it.
        mBinding = FisheyeImageTypeItemViewBinding.inflate(LayoutInflater.from(context), this)
        if (!isInEditMode) {
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FisheyeImageTypeItemView, 0, 0)
                // styleable index 1: title text, index 0: icon resource
                imageType = typedArray.getString(1)
                icon = typedArray.getResourceId(0, -1)
                typedArray.recycle()
            }
            initView()
        }

    }


    override fun setOnClickListener(l: View.OnClickListener?) {
        // The listener is attached to the card, so only taps on the card are reported.
        mBinding.card.setOnClickListener(l)
    }

    private fun initView() {
        mBinding.tvTitle.text = imageType ?: ""
        mBinding.ivIcon.setImageResource(icon)
    }

    fun select(select : Boolean) {
        // Setting isSelected on a ViewGroup also passes the selected state to its child views.
        isSelected = select
        mBinding.ivSelect.visible(select)
    }

}
