/*
 * Shared base for device list holders that loads a device thumbnail into an ImageView. The path is
 * looked up in the BitmapFileManager cache, and the default device background is shown when the
 * path is null or nothing is found. Both methods do this inside view.post, so the image is set on
 * the view's own thread after work already queued.
 */
package com.android.bc.deviceList.holder

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.deviceList.viewholder.AnimateHolder
import com.bc.library.memorycache.BitmapFileManager

abstract class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    AnimateHolder {

    val Base_TAG = "CommonViewHolder"

    /**
     * set payload thumbnail with imageview
     *
     * @param view image thumbnail will be displayed in
     * @param path name of image
     */
    fun setPayLoadSnapshotImage(view: ImageView, path: String?) {
        // This method differs from setSnapshotImage only by logging the view's width and height
        // before setting a found bitmap.
        view.post {
            if (path == null) {
                view.setImageResource(R.drawable.devices_default_bg)
                return@post
            }

            var bitmap: Bitmap? = null

            // A null result here falls back to the default background rather than loading the
            // file.
            bitmap = BitmapFileManager.getInstance().get(path)

            if (bitmap == null) {
                view.setImageResource(R.drawable.devices_default_bg)
            } else {
                Log.d("TAG", "setPayLoadSnapshotImage width: ${view.getWidth()}");
                Log.d("TAG", "setPayLoadSnapshotImage height: ${view.getHeight()}");
                view.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * set device thumbnail with imageview
     *
     * @param view image thumbnail will be displayed in
     * @param path name of image
     */
    fun setSnapshotImage(view: ImageView, path: String?) {
        view.post {
            if (path == null) {
                view.setImageResource(R.drawable.devices_default_bg)
                return@post
            }

            var bitmap: Bitmap? = null

            bitmap = BitmapFileManager.getInstance().get(path)

            if (bitmap == null) {
                view.setImageResource(R.drawable.devices_default_bg)
            } else {
                view.setImageBitmap(bitmap)
            }
        }
    }
}
