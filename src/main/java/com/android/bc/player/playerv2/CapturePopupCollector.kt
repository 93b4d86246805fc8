/*
 * Builds the items for the snapshot or recording popup and then shows that popup. Each item pairs
 * one string from the incoming list with a drawable of the current live or playback frame and the
 * window bounds of the player view. Binocular mode can give two items, read from streamOwners by
 * index; otherwise there is one item from streamOwners[0]. It then works out an anchor point from
 * the orientation and the playerView, and asks the activity's capture controller to show either
 * the capture popup or the record popup.
 */
package com.android.bc.player.playerv2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import com.android.bc.R
import com.android.bc.databinding.ActivityPlayerV2Binding
import com.android.bc.global.GlobalApplication
import com.android.bc.player.BCCaptureController
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.bc.library.util.BitmapUtils
import com.bc.library.util.ScreenUtils

internal class CapturePopupCollector(private val activity: PlayerV2Activity) {

    /**
     * pair.first gives one string per view to capture, and pair.second picks the popup: true shows
     * the capture popup and false shows the record popup.
     */
    operator fun invoke(pair: Pair<List<String>?, Boolean>) {
        if (activity.mViewModel.streamOwner == null) {
            return
        }
        // A null list, or one with more than two entries, returns before anything is built or
        // shown. At most two views can supply a frame.
        if (pair.first == null || pair.first!!.size > 2) {
            return
        }

        val captureItems = ArrayList<BCCaptureController.CaptureItem>()

        // The index i picks both the string and streamOwners[i], so the list must not be longer
        // than streamOwners.
        if (activity.mViewModel.isBinocularMode) {
            pair.first!!.forEachIndexed { i, _ ->
                val location = IntArray(4)
                var bitmapForShot: Bitmap?
                when (i) {
                    0 -> {
                        (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerDoubleView.getLocationInWindow(
                            location
                        )
                        location[2] = (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerDoubleView.width
                        location[3] = (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerDoubleView.height
                    }
                    else -> {
                        (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerDoubleView.getLocationInWindow(
                            location
                        )
                        location[2] = (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerDoubleView.width
                        location[3] = (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerDoubleView.height
                    }
                }
                // Live mode takes the preview bitmap and playback mode takes the playback bitmap.
                // When the primary streamOwner's matching frame has rotate == 1, the bitmap is
                // rotated by 270 through BitmapUtils.rotate.
                if (activity.mViewModel.isWorkingForLive) {
                    bitmapForShot =
                        activity.mViewModel.streamOwners[i].previewBitmap
                    if (activity.mViewModel.streamOwner!!.previewFrame != null && activity.mViewModel.streamOwner!!.previewFrame?.rotate == 1) {
                        bitmapForShot =
                            BitmapUtils.rotate(bitmapForShot, 270, 0f, 0f)
                    }
                } else {
                    bitmapForShot =
                        activity.mViewModel.streamOwners[i].playbackBitmap
                    if (activity.mViewModel.streamOwner!!.playbackFrame != null && activity.mViewModel.streamOwner!!.playbackFrame?.rotate == 1) {
                        bitmapForShot =
                            BitmapUtils.rotate(bitmapForShot, 270, 0f, 0f)
                    }
                }
                captureItems.add(
                    BCCaptureController.CaptureItem(
                        pair.first!![i],
                        BitmapDrawable(activity.resources, bitmapForShot),
                        location
                    )
                )
            }
        } else {
            // The single view follows the same steps with index 0 and takes its bounds from
            // playerSingleView, so for example a view at (0, 150) sized 1080x608 gives [0, 150,
            // 1080, 608].
            val location = IntArray(4)
            (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerSingleView.getLocationInWindow(
                location
            )
            location[2] =
                (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerSingleView.width
            location[3] =
                (activity.mViewBind as ActivityPlayerV2Binding).playerView.playerSingleView.height
            var bitmapForShot: Bitmap?
            if (activity.mViewModel.isWorkingForLive) {
                bitmapForShot =
                    activity.mViewModel.streamOwners[0].previewBitmap
                if (activity.mViewModel.streamOwner!!.previewFrame != null && activity.mViewModel.streamOwner!!.previewFrame?.rotate == 1) {
                    bitmapForShot =
                        BitmapUtils.rotate(bitmapForShot, 270, 0f, 0f)
                }
            } else {
                bitmapForShot =
                    activity.mViewModel.streamOwners[0].playbackBitmap
                if (activity.mViewModel.streamOwner!!.playbackFrame != null && activity.mViewModel.streamOwner!!.playbackFrame?.rotate == 1) {
                    bitmapForShot =
                        BitmapUtils.rotate(bitmapForShot, 270, 0f, 0f)
                }
            }
            captureItems.add(
                BCCaptureController.CaptureItem(
                    pair.first!![0],
                    BitmapDrawable(activity.resources, bitmapForShot),
                    location
                )
            )
        }

        // Popup anchor position
        var cx: Float = Utility.dip2px(10f)
        // The default anchor is 10dp from the left and 30dp above the screen bottom. It stays in
        // effect when playerView cannot be found.
        var cy: Float = (GlobalApplication.getInstance().screenHeight - Utility.dip2px(30f))

        // In portrait, cy is the bottom edge of playerView minus the dp_205 dimension. For
        // example, with top y 200, measured height 800 and dp_205 resolving to 615px, cy = 200 +
        // 800 - 615 = 385.
        if (!Utility.getIsLandscape()) {
            val decorView = activity.window.decorView

            decorView.findViewById<View?>(R.id.playerView)?.let {
                val position = IntArray(2)
                it.getLocationInWindow(position)
                cy = (position[1] + it.measuredHeight - Utility.getResDimention(com.bc.library.R.dimen.dp_205))
            }


        } else {
            // In landscape, cx is 56dp. cy changes only when playerView is found, and its value
            // then depends only on the screen height, dp_205 and 52dp.
            cx = dp(56f)

            val decorView = activity.window.decorView
            decorView.findViewById<View?>(R.id.playerView)?.let {
                val position = IntArray(2)
                it.getLocationInWindow(position)
                cy = (ScreenUtils.getScreenHeight() - Utility.getResDimention(com.bc.library.R.dimen.dp_205) - dp(52))
            }
        }
        // Both popups attach to the window's decor view at (cx, cy). mCaptureController must
        // already be set, or the !! throws.
        if (pair.second) {
            activity.mCaptureController!!
                .showCapturePopup(captureItems, activity.window.decorView as ViewGroup, cx, cy)
        } else {
            activity.mCaptureController!!
                .showRecordPopup(captureItems, activity.window.decorView as ViewGroup, cx, cy)
        }
    }
}
