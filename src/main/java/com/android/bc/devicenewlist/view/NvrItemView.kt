/*
 * Binds one NVR channel cell in a grid of channels. setData sizes the cell through paramsUtils
 * when a row is given, shows or hides the name bar, and wires the name, settings and snapshot
 * clicks to nvrEventListener. It then sets the connect-status widgets from the item's state and
 * loads the channel's snapshot file. When the channel is open but the local file fails to load,
 * the snapshot is requested from the device and loaded again. The binding is inflated into this
 * FrameLayout on first use, so the first call that reads binding is what attaches the child
 * layout.
 */
package com.android.bc.devicenewlist.view

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import com.android.bc.R
import com.android.bc.databinding.NvrChannelItemHolderBinding
import com.android.bc.deviceList.viewholder.AbsViewHolder
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.NvrChannelItemBean
import com.android.bc.devicenewlist.eventInterface.NvrEventListener
import com.android.bc.devicenewlist.holder.NvrViewHolder
import com.bc.library.extension.dp
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.util.ScreenUtils
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class NvrItemView(
    context: Context,
    var columnsCount: Int,
    var nvrEventListener: NvrEventListener
) : FrameLayout(context) {

    val TAG = "NvrItemView"

    /**
     * Inflated lazily with attachToParent true, so the child layout becomes part of this
     * FrameLayout only when binding is first read; setData reads it on every bind.
     */
    val binding: NvrChannelItemHolderBinding by lazy {
        NvrChannelItemHolderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * @param mode      1 means 1 model  2 means 4model  3  9model 4 means 16 model
     */
    fun setData(
        item: NvrChannelItemBean,
        row: Int,
        columns: Int,
        mode: Int,
        rowCount: Int
    ) {
        // A row of -1 keeps the layout params already set, so a rebind without a grid position
        // leaves the cell's size and place unchanged.
        if (row != -1) {
            paramsUtils.setParams(
                this,
                item.isDoorbell,
                row,
                columns,
                mode,
                rowCount
            )
        }

        // The name bar shows only when the device's column count is the one-channel mode or the
        // item is a doorbell; when the bar is hidden, the name text is not updated.
        if (item.channel.device.numberOfColumns == NvrViewHolder.NVR_MODE_TYPE_ONE || item.isDoorbell) {
            binding.mvrStatusConstraintLayout.visibility = View.VISIBLE
            binding.nvrChannelName.text = item.channel.channelName
        } else {
            binding.mvrStatusConstraintLayout.visibility = View.GONE
        }

        // Listeners are replaced on every bind, so a reused cell reports the device and channel id
        // of its current item, not an earlier one.
        binding.nvrChannelName.setOnClickListener {
            nvrEventListener.onChannelEditNameClick(
                item.channel.device,
                item.channel.id
            )
        }

        binding.nvrChannelSetting.setOnClickListener {
            nvrEventListener.onChannelSettingClick(
                item.channel.device,
                item.channel.id
            )
        }
        binding.nvrChannelSnapshot.setOnClickListener {
            nvrEventListener.onChannelPlayButtonClick(
                item.channel.device,
                item.channel.id
            )
        }

        // Video loss or offline stops the status animation and shows a fixed icon: the
        // initialization image for Wi-Fi devices, the not-bound image otherwise. Opening and every
        // other state pass state and text to setConnectStatus instead. Name editing and the
        // settings button are enabled only outside video loss, offline and opening.
        if (BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS == item.connectState
            || BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE == item.connectState
        ) {
            binding.nvrChannelConnectStatusLayout.endAnimation()
            binding.nvrChannelConnectStatusLayout.connectIcon.visibility = View.VISIBLE
            binding.nvrChannelConnectStatusLayout.connectIcon.setImageResource(if (item.channel.device.isSupportWifi) R.drawable.live_initialization else R.drawable.liveview_cell_not_bind)
            binding.nvrChannelConnectStatusLayout.connectStatus.visibility = View.VISIBLE
            binding.nvrChannelConnectStatusLayout.connectStatus.text = item.connectText
            binding.nvrChannelName.isEnabled = false
            binding.nvrChannelSetting.visibility = View.INVISIBLE
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != item.connectState) {
            binding.nvrChannelName.isEnabled = true
            binding.nvrChannelSetting.visibility = View.VISIBLE
            binding.nvrChannelConnectStatusLayout.setConnectStatus(
                item.connectState,
                item.connectText
            )
        } else {
            binding.nvrChannelName.isEnabled = false
            binding.nvrChannelSetting.visibility = View.INVISIBLE
            binding.nvrChannelConnectStatusLayout.setConnectStatus(
                item.connectState,
                item.connectText
            )
        }

        // Doorbell cells keep the status layout's current mode; other cells follow the device's
        // column count.
        if (!item.isDoorbell) {
            binding.nvrChannelConnectStatusLayout.setMode(item.channel.device.numberOfColumns)
        }

        // Only doorbells and mode 1 get 6 dp rounded corners; other cells are not given rounded
        // corners here.
        if (item.isDoorbell || mode == 1) {
            binding.root.setRoundRect(6.dp2Float())
        }

        // The snapshot is loaded in every state; only the open-succeed state gets a device request
        // when the file fails to load.
        setSnapshotImage(
            binding.nvrChannelSnapshot,
            item.channel.channelLiveSnapPath,
            item.channel,
            item.connectState
        )
    }


    /**
     * The image view a failed load belongs to: the loader's view when it is an ImageView, else
     * this item's snapshot.
     */
    private fun viewTarget(view: View?): ImageView = view as? ImageView ?: binding.nvrChannelSnapshot

    fun setSnapshotImage(
        view: ImageView,
        path: String?,
        channel: Channel?,
        stateE: BC_DEVICE_STATE_E
    ) {
        if (stateE == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            // The load runs later on the UI thread, when the view's message queue reaches it, not
            // inside this call.
            view.post {
                val imageLoader = ImageLoader.getInstance()
                val imageUri = "file://" + path
                imageLoader.displayImage(
                    imageUri,
                    view,
                    AbsViewHolder.DEFAULT_DISPLAY_IMAGE_OPTION,
                    object : ImageLoadingListener {
                        override fun onLoadingStarted(imageUri: String?, view: View?) {

                        }

                        override fun onLoadingFailed(
                            imageUri: String?,
                            view: View?,
                            failReason: FailReason?
                        ) {
                            // Snapshot file missing: ask the device for a new one, then reload it
                            channel?.let {
                                val command = Device.DeviceCommand {
                                    it.remoteSnap(
                                        path
                                    )
                                }
                                // The callback reads only the result code; any nonzero code ends
                                // the attempt without a reload.
                                it.postAsync(
                                    command,
                                    2159
                                ) { _, resultCode, _ ->
                                    if (resultCode == 0) {
                                        val imageLoader = ImageLoader.getInstance()
                                        val imageUri = "file://" + path
                                        // Both sides of the elvis give the same view: the
                                        // ImageView the loader reported, or this cell's snapshot
                                        // if it reported none.
                                        imageLoader.displayImage(
                                            imageUri, this@NvrItemView.binding.nvrChannelSnapshot.takeIf { it === viewTarget(view) } ?: viewTarget(view),
                                            AbsViewHolder.DEFAULT_DISPLAY_IMAGE_OPTION, null
                                        )
                                    }
                                }
                            }
                        }

                        override fun onLoadingComplete(
                            imageUri: String?,
                            view: View?,
                            loadedImage: Bitmap?
                        ) {

                        }

                        override fun onLoadingCancelled(imageUri: String?, view: View?) {

                        }
                    })
            }
        } else {
            val imageLoader = ImageLoader.getInstance()
            val imageUri = "file://" + path
            imageLoader.displayImage(
                imageUri, view,
                AbsViewHolder.DEFAULT_DISPLAY_IMAGE_OPTION, null
            )
        }
    }

    /**
     * Builds GridLayout params from the cell's grid position and mode. Mode must be 1 to 4,
     * because it indexes mDividerHeight at mode - 1 and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    object paramsUtils {
        const val defaultImageRatio = 16f / 9  //item 的宽高比
        const val doorbellImageRatio = 4f / 3  //门铃 item 的宽高比
        private val mDividerHeight = arrayOf(
            15.dp(),
            3.dp(),
            2.dp(),
            1.dp()
        ) //宫格之间的分割带，分别对应1、2、3、4的情况


        /**
         * 设置列表内item的Width和height
         */
        fun setParams(
            view: View,
            isDoorBell: Boolean,
            row: Int,
            columns: Int,
            mode: Int,
            rowCount: Int
        ) {
            val params: GridLayout.LayoutParams = GridLayout.LayoutParams()
            // A width of 0 with the column weight of 1 below lets GridLayout split the row's width
            // among the weighted cells.
            params.width = 0.dp()
            // Doorbells take the screen width less 30.dp() at 4:3, whatever the mode. Other cells
            // take that width less mode - 1 dividers, split into mode cells, at 16:9. If
            // getScreenWidth() returns 1080 and 30.dp() and 3.dp() return 90 and 9, mode 2 gives
            // (1080 - 90 - 9) / 2 / 1.777… ≈ 275.
            if (isDoorBell) {
                params.height =
                    ((ScreenUtils.getScreenWidth() - 30.dp()) / doorbellImageRatio).toInt()
            } else {
                //mode: 当前模式1,2,3,4等集合
                params.height =
                    ((ScreenUtils.getScreenWidth() - 30.dp() - (mode - 1) * mDividerHeight[mode - 1]) / mode / defaultImageRatio)  //item的高度计算方式
                        .toInt()
            }
            params.rowSpec = GridLayout.spec(row)
            // A doorbell spans mode columns starting at columns, so in mode 3 a doorbell at column
            // 0 covers columns 0 to 2.
            if (isDoorBell) {
                //doorbell 独占一行
                params.columnSpec = GridLayout.spec(columns, mode, 1F)
            } else {
                params.columnSpec = GridLayout.spec(columns, 1, 1F)
            }
            Log.d("TAG", "setParams: $columns    $mode")
            // The first column has no start margin and each later column gets the mode's divider,
            // so n cells carry n - 1 gaps, matching the height formula.
            if (columns == 0) {
                params.marginStart = 0.dp()
            } else {
                params.marginStart = mDividerHeight[mode - 1]
            }

            // Only the last row (row == rowCount - 1) drops the bottom divider.
            if (rowCount - 1 == row) {
                params.bottomMargin = 0.dp()
            } else {
                params.bottomMargin = mDividerHeight[mode - 1]
            }

            params.setGravity(Gravity.FILL_HORIZONTAL)
            view.layoutParams = params
        }
    }


}
