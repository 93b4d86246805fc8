/*
 * Binds one device card by copying the name, network state, edit mode and image into the view. It
 * routes drag-icon touches, delete clicks and card taps to the adapter's callbacks.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.remoteConfig.setting.homebase.component.HomeBaseCardDeviceItem
import com.bc.library.extension.clickWithTrigger

internal class HomeBaseHomeDeviceListViewHolder(
    private val view: HomeBaseCardDeviceItem,
    private val onDragListener: (viewHolder: RecyclerView.ViewHolder) -> Boolean
) : RecyclerView.ViewHolder(view) {

    fun bindData(
        data: HomeBaseDeviceItemInfo,
        isEditing: Boolean,
        enableDelete: Boolean,
        onDeleteClickListener: View.OnClickListener,
        onItemClickListener: View.OnClickListener
    ) {
        view.setDeviceName(data.deviceName)
        view.setNetworkState(data.networkState)
        view.setIsEditing(isEditing, enableDelete, true)
        view.setProductUrl(data.productUrl, -1)
        // The drag listener's Boolean result is returned as the touch handler's result.
        view.setOnDragIconTouchListener {
            onDragListener.invoke(this@HomeBaseHomeDeviceListViewHolder)
        }
        view.setOnDeleteClickListener(onDeleteClickListener)
        view.clickWithTrigger {
            // isEditing is captured at bind time, so card taps stay ignored in edit mode until the
            // row is rebound.
            if (!isEditing) {
                onItemClickListener.onClick(view)
            }
        }
    }

    fun showTipAnim() {
        view.showTipAnim()
    }
}
