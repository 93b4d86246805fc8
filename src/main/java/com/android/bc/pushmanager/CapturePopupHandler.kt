/*
 * Shows a popup over the doorbell call screen for a new capture or recording. It builds one
 * capture item from the first path, the stream owner's preview bitmap and the player view's window
 * bounds. It then asks the activity's capture controller to show either the capture popup or the
 * record popup, chosen by the pair's Boolean.
 */
package com.android.bc.pushmanager

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import com.android.bc.player.BCCaptureController
import com.android.bc.util.Utility
import com.bc.library.extension.dp2Float

class CapturePopupHandler(val activity: CallDoorBellActivity) {
    /**
     * The operator form lets callers invoke the handler like a function with the paths and the
     * capture flag.
     */
    suspend operator fun invoke(value: Pair<List<String>, Boolean>) {
        // Runs only with a stream owner and one or two paths. Only the first path gets a popup
        // item, using the owner's preview bitmap.
        if (activity.mViewModel.streamOwner != null && value.first != null
            && value.first!!.isNotEmpty() && value.first!!.size <= 2) {

            val captureItems = ArrayList<BCCaptureController.CaptureItem>()
            // Slots 0 and 1 receive the view's window x and y, and slots 2 and 3 receive its width
            // and height, so the item carries the full bounds.
            val loc = IntArray(4)

            activity.mViewBind!!.playerSingleView.getLocationInWindow(loc)
            loc[2] = activity.mViewBind!!.playerSingleView.width
            loc[3] = activity.mViewBind!!.playerSingleView.height

            captureItems.add(BCCaptureController.CaptureItem(value.first!![0],
                BitmapDrawable(
                    activity.resources,
                    activity.mViewModel.streamOwner!!.previewBitmap
                ), loc))

            // A fixed offset of 10 dp converted to pixels.
            val translationY = Utility.dip2px(10f)
            val row = activity.mViewBind!!.playerSingleView
            val loc1 = IntArray(2)
            row.getLocationInWindow(loc1)
            // Depends on the player view's measured height, so a view that is not yet measured
            // gives a value based on a height of 0.
            val translationX = row.measuredHeight - dp2Float(400)

            // True shows the capture popup; false shows the record popup. Both are attached to the
            // window's decor view.
            if (value.second) {
                activity.mCaptureController!!.showCapturePopup(captureItems, activity.window.decorView as ViewGroup,
                    translationY.toFloat(), translationX)
            } else {
                activity.mCaptureController!!.showRecordPopup(captureItems, activity.window.decorView as ViewGroup,
                    translationY.toFloat(), translationX)
            }
        }
    }
}
