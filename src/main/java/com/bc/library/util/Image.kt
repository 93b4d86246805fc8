/*
 * Describes an image to show, either a drawable resource or a URL loaded with Glide, with optional
 * view settings supplied as builder lambdas, and applies it to an ImageView. loadImage runs the
 * params lambda on a fresh Params and applies size, background and scale options. It then either
 * sets the resource directly or starts a Glide request. That request's listener switches the scale
 * type on failure or on success.
 */
package com.bc.library.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

sealed class Image {

    /**
     * Lambda run against a new Params on each loadImage call; when null, no view settings are
     * changed.
     */
    open var paramsBuilder: (Params.() -> Unit)? = null

    data class DrawableResource(val res: Int, override var paramsBuilder: (Params.() -> Unit)? = null) : Image()

    data class GlideImage(val url: String, val glideParamsBuilder: (GlideParams.() -> Unit)? = null, override var paramsBuilder: (Params.() -> Unit)? = null) : Image() {
        class GlideParams {
            var error: Int? = null
            var placeHolder: Int? = null
            /**
             * When true, a successful Glide load clears the view background, so a background shown
             * behind the placeholder goes away.
             */
            var dismissBackgroundWhenLoadSuccess = true
            var placeHolderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER
            var errorScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER
        }
    }

    class Params {
        var width: Int? = null
        var height: Int? = null
        var background: Drawable? = null
        var backgroundColor: Int? = null
        var backgroundColorResource: Int? = null
        var backgroundDrawableRes: Int? = null
        var scaleType: ImageView.ScaleType? = null
        var adjustViewBounds: Boolean? = null
        /**
         * Only read when width or height is set; in that case adaptParentWidth is called on the
         * view.
         */
        var adjustParentWidth = true
    }
}

fun ImageView.loadImage(image: Image) {
    val imageView = this
    val params = Image.Params()
    image.paramsBuilder?.invoke(params)
    // Layout params are only changed when a size is given; a null dimension keeps its current
    // layout value.
    if (params.width != null || params.height != null) {
        if (ViewCompat.isAttachedToWindow(imageView)) {
            val lp = imageView.layoutParams
            lp.width = params.width ?: lp.width
            lp.height = params.height ?: lp.height
            imageView.layoutParams = lp
        } else {
            // Apply the size once the view has been attached
            imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Unregistering first makes the size apply on the first attach only.
                    imageView.removeOnAttachStateChangeListener(this)
                    val lp = imageView.layoutParams
                    lp.width = params.width ?: lp.width
                    lp.height = params.height ?: lp.height
                    imageView.layoutParams = lp
                }

                override fun onViewDetachedFromWindow(v: View) {

                }

            })
        }
        if (params.adjustParentWidth) {
            imageView.adaptParentWidth()
        }
    }
    params.adjustViewBounds?.let { imageView.adjustViewBounds = it }
    params.scaleType?.let { imageView.scaleType = it }
    params.background?.let { imageView.background = it }
    // These background setters run in order, so the last non-null one wins, e.g.
    // backgroundColorResource overrides background.
    params.backgroundDrawableRes?.let { imageView.setBackgroundResource(it) }
    params.backgroundColor?.let { imageView.setBackgroundColor(it) }
    params.backgroundColorResource?.let { imageView.setBackgroundColor(imageView.context.getColor(it)) }
    when (image) {
        is Image.DrawableResource -> {
            imageView.setImageResource(image.res)
        }
        is Image.GlideImage -> {
            val requestBuilder = Glide.with(imageView).load(image.url)
            val glideParams = Image.GlideImage.GlideParams()
            image.glideParamsBuilder?.invoke(glideParams)
            // The placeholder scale type is set before the load starts; the listener replaces it
            // afterwards.
            imageView.scaleType = glideParams.placeHolderScaleType
            requestBuilder.addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    imageView.scaleType = glideParams.errorScaleType
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    if (glideParams.dismissBackgroundWhenLoadSuccess) {
                        imageView.background = null
                    }
                    // Restores the caller's scale type after the placeholder's; if none was given,
                    // placeHolderScaleType remains.
                    params.scaleType?.let { imageView.scaleType = it }
                    // Returning false lets Glide still put the drawable into the target.
                    return false
                }
            })
            glideParams.placeHolder?.let { requestBuilder.placeholder(it) }
            glideParams.error?.let { requestBuilder.error(it) }
            requestBuilder.into(imageView)
        }
    }
}
