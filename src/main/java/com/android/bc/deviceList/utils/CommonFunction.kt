/*
 * Shows a cached snapshot in an ImageView or clears it, depending on the list state and on whether
 * the path has a cached bitmap. setSnap can crop the bitmap before showing it.
 */
package com.android.bc.deviceList.utils

import android.widget.ImageView
import com.android.bc.deviceList.view.DeviceListStateView
import com.bc.library.memorycache.BitmapFileManager

fun setChannelSnap(
    imageView: ImageView,
    path: String,
    cropRatio: Float,
    state: DeviceListStateView.State
) {
    // Channel cells also blank the image in the password-error, low-version and unsupported
    // states, which the device variant below still shows.
    if (path.isEmpty() ||
        state == DeviceListStateView.State.Uninitialized ||
        state == DeviceListStateView.State.Sleep ||
        state == DeviceListStateView.State.PasswordError ||
        state == DeviceListStateView.State.LowVersion ||
        state == DeviceListStateView.State.Unsupported
    ) {
        imageView.setImageDrawable(null)
    } else {
        setSnap(imageView, path, cropRatio)
    }
}

fun ImageView.setDeviceSnap(
    path: String,
    cropRatio: Float,
    state: DeviceListStateView.State
) {
    if (path.isEmpty() ||
        state == DeviceListStateView.State.Uninitialized ||
        state == DeviceListStateView.State.Sleep
    ) {
        setImageDrawable(null)
    } else {
        setSnap(this, path, cropRatio)
    }
}

fun setSnap(imageView: ImageView, path: String, cropRatio: Float) {

    val sourceBitmap = BitmapFileManager.getInstance().get(path)
    if (sourceBitmap == null) {
        imageView.setImageDrawable(null)
        return
    }
    // Only a ratio strictly between 0 and 1 crops, shrinking each side by that fraction: 1920x1080
    // at 0.25 asks the cache for 1440x810. A ratio of 0, 1 or below 0 shows the whole bitmap.
    if (cropRatio > 0 && cropRatio < 1) {
        val width = sourceBitmap.width
        val height = sourceBitmap.height
        val cropHeight = (height * (1 - cropRatio)).toInt()
        val cropWidth = (width * (1 - cropRatio)).toInt()
        val bitmap = BitmapFileManager.getInstance().getWithCrop(path, cropWidth, cropHeight)
        imageView.setImageBitmap(bitmap)
    } else {
        imageView.setImageBitmap(sourceBitmap)
    }
}
