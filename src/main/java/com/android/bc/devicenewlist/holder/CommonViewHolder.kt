/*
 * Provides device-list row holders with two helpers that load a snapshot from a local file path
 * into an ImageView through the shared ImageLoader, using the list's default display options.
 * Subclasses supply the AnimateHolder behaviour.
 */
package com.android.bc.devicenewlist.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.deviceList.viewholder.AbsViewHolder
import com.android.bc.deviceList.viewholder.AnimateHolder
import com.android.bc.devicemanager.Channel
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.nostra13.universalimageloader.core.ImageLoader

abstract class CommonViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
    AnimateHolder {

    val Base_TAG = "CommonViewHolder"

    fun setPayLoadSnapshotImage(view: ImageView, path: String?) {

        // The load is queued on the view's message queue instead of being started inside the bind
        // call, so a partial payload refresh only schedules it.
        view.post {
            ImageLoader.getInstance().displayImage("file://" + path, view, AbsViewHolder.DEFAULT_DISPLAY_IMAGE_OPTION,
                null)
        }
    }

    /**
     * The channel and state arguments are accepted, but the load depends only on the path.
     */
    fun setSnapshotImage(
        view: ImageView,
        path: String?,
        channel: Channel?,
        stateE: BC_DEVICE_STATE_E
    ) {

        ImageLoader.getInstance().displayImage("file://" + path, view, AbsViewHolder.DEFAULT_DISPLAY_IMAGE_OPTION,
            null)
    }

}
