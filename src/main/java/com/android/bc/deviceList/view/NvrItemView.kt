/*
 * Shows one NVR channel tile and binds an NvrChannelItemBean to it: name bar, click callbacks to
 * the NvrEventListener, connection-state UI and a cached snapshot image. ParamsUtils builds the
 * GridLayout.LayoutParams, deriving cell height from screen width, aspect ratio and column count,
 * and setting spans and divider margins. NvrGridLayout calls setData with real grid coordinates
 * when it builds the grid. It passes -1 when only refreshing content, which keeps the existing
 * layout and scale type.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import com.android.bc.R
import com.android.bc.databinding.NvrChannelItemHolderBinding
import com.android.bc.deviceList.bean.NvrChannelItemBean
import com.android.bc.deviceList.eventInterface.NvrEventListener
import com.android.bc.util.Utility
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect
import com.bc.library.memorycache.BitmapFileManager
import com.bc.library.util.ScreenUtils
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class NvrItemView(context: Context, var columnsCount: Int, private var nvrEventListener: NvrEventListener) :
    FrameLayout(context) {
    val TAG = "NvrItemView"
    /**
     * Inflated and attached to this view on first access, which happens inside setData.
     */
    val binding by lazy {
        NvrChannelItemHolderBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    fun setData(bean: NvrChannelItemBean, row: Int, columns: Int, mode: Int, rowCount: Int) {
        if(row != -1)
            ParamsUtils.setParams(
                this, bean.channel.imageRatioFromDB, bean.isDoorbell, bean.isFishEye, row, columns, mode, rowCount
            )
        // The name and status bar shows only for single-column devices or doorbells.
        if (bean.channel.device.numberOfColumns == 1 || bean.isDoorbell) {
            binding.mvrStatusConstraintLayout.visibility = View.VISIBLE
            binding.nvrChannelName.text = bean.channel.channelName
        } else {
            binding.mvrStatusConstraintLayout.visibility = View.GONE
        }

        // Listeners are replaced on every bind so they use the latest bean's device and channel
        // id.
        binding.nvrChannelName.setOnClickListener {
            nvrEventListener.onChannelEditNameClick(bean.channel.device, bean.channel.channelId)
        }

        binding.nvrChannelSetting.setOnClickListener {
            nvrEventListener.onChannelSettingClick(bean.channel.device, bean.channel.channelId)
        }

        binding.nvrChannelSnapshot.clickWithTrigger {
            nvrEventListener.onChannelPlayButtonClick(bean.channel.device, bean.channel.channelId)
        }

        // For video loss or offline, the animation stops and a static icon is chosen by Wi-Fi
        // support. Rename is disabled, and settings are hidden with INVISIBLE so the slot keeps
        // its space.
        if (BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS == bean.connectState || BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE == bean.connectState) {
            binding.nvrChannelConnectStatusLayout.endAnimation()
            binding.nvrChannelConnectStatusLayout.connectIcon.visibility = VISIBLE
            binding.nvrChannelConnectStatusLayout.connectIcon.setImageResource(
                if (bean.channel.device.isSupportWifi)
                    R.drawable.live_initialization
                else R.drawable.liveview_cell_not_bind)
            binding.nvrChannelConnectStatusLayout.connectStatus.visibility = View.VISIBLE
            binding.nvrChannelConnectStatusLayout.connectStatus.text = bean.connectText
            binding.nvrChannelName.isEnabled = false
            binding.nvrChannelSetting.visibility = View.INVISIBLE
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == bean.connectState) {
            binding.nvrChannelName.isEnabled = false
            binding.nvrChannelSetting.visibility = View.INVISIBLE
            binding.nvrChannelConnectStatusLayout.setConnectStatus(
                bean.connectState,
                bean.connectText
            )
        } else {
            binding.nvrChannelName.isEnabled = true
            binding.nvrChannelSetting.visibility = View.VISIBLE
            binding.nvrChannelConnectStatusLayout.setConnectStatus(
                bean.connectState,
                bean.connectText
            )
        }

        if(!bean.isDoorbell){
            binding.nvrChannelConnectStatusLayout.setMode(bean.channel.device.numberOfColumns)
        }
        if (bean.isDoorbell || mode == 1)
            binding.root.setRoundRect(6.dp2Float())

        // Deferred to the view's message queue, so the image is set after the current binding pass
        // finishes.
        binding.nvrChannelSnapshot.post {
            if (bean.channel.channelLiveSnapPath == null) {
                binding.nvrChannelSnapshot.setImageResource(R.drawable.devices_default_bg)
            } else {
                // Mode -1 comes from a content-only refresh, which leaves the scale type as set
                // before.
                if (mode != -1) {
                    // A fisheye snapshot in a multi-column 16:9 cell is shown whole with
                    // CENTER_INSIDE; in single-column mode its cell is square, so FIT_XY is used.
                    if (bean.isFishEye && mode != 1) {
                        binding.nvrChannelSnapshot.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    } else {
                        binding.nvrChannelSnapshot.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
                val snapshot = BitmapFileManager.getInstance().get(bean.channel.channelLiveSnapPath)
                // If the cache has no bitmap for the path, the default background is shown.
                if (snapshot == null) {
                    binding.nvrChannelSnapshot.setImageResource(R.drawable.devices_default_bg)
                } else {
                    binding.nvrChannelSnapshot.setImageBitmap(snapshot)
                    binding.nvrChannelSnapshot.setBackgroundColor(Color.BLACK)
                }
            }

            binding.nvrChannelConnectStatusLayout.checkMaskBg(bean.channel.channelLiveSnapPath)
            // The gradient behind the status bar is dropped when the status layout already shows
            // its mask.
            binding.mvrStatusConstraintLayout.setBackgroundResource(if(binding.nvrChannelConnectStatusLayout.showMaskBg) R.color.transparent else R.drawable.shape_device_card_gradient_bg)
        }
    }

    object ParamsUtils {

        private const val doorbellImageRatio = 4.0f / 3.0f
        private const val doorbellNewImageRatio = 3.0f / 4.0f
        private const val fishEyeImageRatio = 1.0f
        /**
         * Used when a caller omits ratio, as the placeholder views in NvrGridLayout do.
         */
        private const val defaultImageRatio = 16.0f / 9.0f
        /**
         * Divider size per mode, indexed by mode - 1, so mode must be 1 to 4: 15, 3, 2 and 1 dp.
         */
        private val mDividerHeight = arrayOf(15.dp(), 3.dp(), 2.dp(), 1.dp())
        fun setParams(
            imageView: View,
            ratio:Float = defaultImageRatio,
            isDoorBell: Boolean,
            isFishEye: Boolean,
            row: Int,
            columns: Int,
            mode: Int,
            rowCount: Int
        ) {
            val params = GridLayout.LayoutParams()
            // Zero width with the column weight of 1f lets GridLayout share the row width among
            // the cells.
            params.width = 0.dp()
            // Usable width is the screen minus 30 dp, and 220 dp more is taken off on foldables
            // and tablets.
            var screenWidth = ScreenUtils.getScreenWidth() - Utility.getResDimention(R.dimen.dp_30).toInt()
            if (Utility.isFoldPhoneOrIpad()){
                screenWidth = ScreenUtils.getScreenWidth() - 220.dp() - Utility.getResDimention(R.dimen.dp_30).toInt()
            }
            if (isDoorBell) {
                // Doorbell height comes from the channel's stored image ratio, e.g. a 1000 px
                // width and a ratio of 4/3 give 750 px.
                params.height = (screenWidth /ratio).toInt()
            } else if (isFishEye && mode == 1) {
                // With a ratio of 1, a single-column fisheye cell is as tall as it is wide.
                params.height = (screenWidth / fishEyeImageRatio).toInt()
            } else {
                // For screenWidth 1000 px and mode 2, the height is (1000 - one divider) / 2 / (16 / 9)
                // px.
                params.height = ((screenWidth - (mode - 1) * (mDividerHeight[mode - 1])) / mode / defaultImageRatio).toInt()
            }

            params.rowSpec = GridLayout.spec(row)
            if (isDoorBell) {
                // A doorbell spans all `mode` columns, which is why NvrGridLayout gives it a whole
                // row.
                params.columnSpec = GridLayout.spec(columns, mode, 1f)
            } else {
                params.columnSpec = GridLayout.spec(columns, 1, 1f)
            }
            // The start margin is added only between columns, so the first column stays flush.
            if (columns == 0) {
                params.setMarginStart(0.dp())
            } else {
                params.setMarginStart((mDividerHeight[mode - 1]))
            }
            // The last row gets no bottom margin, so no divider follows the final tiles.
            if(rowCount-1 == row){
                params.bottomMargin = 0.dp()
            }else{
                params.bottomMargin = mDividerHeight[mode - 1]
            }
            params.setGravity(Gravity.FILL_HORIZONTAL)
            imageView.layoutParams = params
        }
    }
}
