/*
 * Adds Glide image loading to ImageView for URL strings, files, URIs and drawable resources, and
 * every overload passes its arguments straight to loadImage. loadImage builds a single
 * RequestOptions with an optional placeholder and an ordered chain of bitmap transformations, then
 * starts a request tied to the view's context. setTintColor recolours whatever drawable the view
 * is showing.
 */
package com.bc.library.extension

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Glide 图片加载扩展
 */
fun ImageView.load(
    url: String,
    @DrawableRes placeholderRes: Int? = null,
    isCircle: Boolean = false,
    roundRadius: Int = 0
) = loadImage(url, placeholderRes, isCircle, roundRadius)


fun ImageView.load(
    file: File,
    @DrawableRes placeholderRes: Int? = null,
    isCircle: Boolean = false,
    roundRadius: Int = 0
) = loadImage(file, placeholderRes, isCircle, roundRadius)


fun ImageView.load(
    uri: Uri,
    @DrawableRes placeholderRes: Int? = null,
    isCircle: Boolean = false,
    roundRadius: Int = 0
) = loadImage(uri, placeholderRes, isCircle, roundRadius)


fun ImageView.load(
    @DrawableRes res: Int,
    @DrawableRes placeholderRes: Int? = null,
    isCircle: Boolean = false,
    roundRadius: Int = 0
) = loadImage(res, placeholderRes, isCircle, roundRadius)

/**
 * 加载图片
 * @param res Any 加载资源，可为url,file,uri,drawable
 * @param placeholderRes Int? 占位图
 * @param isCircle Boolean 是否加载圆形
 * @param roundRadius Int 加载圆角半径
 */
fun ImageView.loadImage(
    res: Any,
    @DrawableRes placeholderRes: Int? = null,
    isCircle: Boolean = false,
    roundRadius: Int = 0
) {
    val requestOptions = RequestOptions()
    if (placeholderRes != null) {
        requestOptions.placeholder(placeholderRes)
    }
    // 变换
    val transformations = mutableListOf<Transformation< Bitmap>>()
    // Once a transformation is set, Glide skips its own scaleType-based crop, so CENTER_CROP is
    // added first to keep cropping before any rounding.
    if (scaleType == ImageView.ScaleType.CENTER_CROP) {
        transformations.add(CenterCrop())
    }
    // Circle takes priority over the radius: isCircle=true with roundRadius=16 adds only
    // CircleCrop.
    if (isCircle) {
        transformations.add(CircleCrop())
    } else if (roundRadius > 0) {
        transformations.add(RoundedCorners(roundRadius))
    }
    // With an empty list no transform is set, so Glide still applies its default handling for the
    // scaleType.
    if (transformations.isNotEmpty()) {
        requestOptions.transform(MultiTransformation(transformations))
    }
    //加载
    Glide.with(context).load(res).apply(requestOptions).into(this)
}

fun ImageView.setTintColor(@ColorRes colorRes: Int) {
    // Does nothing when the view has no drawable; mutate keeps the tint from reaching other
    // drawables that share the same state.
    drawable?.let {
        DrawableCompat.wrap(it.mutate()).apply {
            DrawableCompat.setTintList(this, null)
            DrawableCompat.setTint(this, context.getColor(colorRes))
            // The wrapped drawable can be a different object, so it is set back on the view.
            setImageDrawable(this)
        }
    }
}
