/*
 * Base for guide step fragments: once the view exists, it wires the bcBtn button to advance the
 * enclosing guide and loads a remote image into iv_image. The image address is a fixed base plus
 * the subclass's getRelativeUrl, and advancing goes through GuideBaseFragment.goNext.
 */
package com.android.bc.deviceconfig.guide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.android.bc.R
import com.android.bc.component.BCViewBindingFragment
import com.bc.library.extension.clickWithTrigger
import com.bumptech.glide.Glide
import com.bralerex.design.component.button.BCLoadingButton

abstract class BaseFloodlightTutorialStep<T : ViewBinding>: BCViewBindingFragment<T>() {

    companion object {
        enum class Origin {
            A_C,
            OTHER
        }
        /**
         * Every step subclass shares this one value, which starts at OTHER until something assigns
         * it.
         */
        var origin = Origin.OTHER
    }

    abstract fun getRelativeUrl(): String?

    private val baseUrl by lazy { "https://cdn.vendor.example/wp-content/assets/app/model-images/Duo Floodlight WiFi v2/" }

    open fun getTitle(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNextClick()
        initImage()
    }

    fun initNextClick() {
        mBinding.root.findViewById<BCLoadingButton>(R.id.bcBtn)?.clickWithTrigger {
            goNext()
        }
    }

    fun initImage() {
        // A null relative path means the step has no image, so nothing is loaded.
        val relative = getRelativeUrl() ?: return

        val url = baseUrl + relative

        val ivImage = mBinding.root.findViewById<ImageView>(R.id.iv_image) ?: return

        Glide.with(ivImage)
            .load(url)
            .placeholder(R.drawable.co_pic_loading_drawable_list)
            .error(R.drawable.co_pic_loading_failed_drawable_list)
            .into(ivImage)
    }

    /**
     * Does nothing if this step is not hosted inside a GuideBaseFragment.
     */
    fun goNext() {
        (parentFragment as? GuideBaseFragment)?.goNext()
    }
}
