/*
 * Draws one rounded 100dp-tall device card whose name, network icon, product image and edit
 * controls are set from outside through setters. The init block creates every child and gives it a
 * generated id before any child is added, so constraints that point at a sibling's id (the name at
 * the image, the drag icon below the image) resolve. Edit mode only toggles the delete and drag
 * icons. showTipAnim briefly shows a gradient overlay that sits under the other children.
 */
package com.android.bc.remoteConfig.setting.homebase.component

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.bc.bean.device.BC_UDID_BEAN
import com.bc.library.extension.dp
import com.bc.library.extension.invisible
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.bc.library.util.view.drawable.Shape
import com.bumptech.glide.Glide
import com.mcu.bralerex.R

class HomeBaseCardDeviceItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    private val ivDelete: ImageView
    private val ivDrag: ImageView
    private val tvDeviceName: TextView
    private val ivNetwork: ImageView
    private val ivDeviceImage: ImageView
    private val ivSpace: View
    private val viewHighlight: View

    /**
     * Indexed by the value BC_UDID_BEAN.getSignalMode returns in setNetworkState, so that value
     * must fall in 0..3 or the lookup throws; index 0 picks the wifi_4 drawable and index 3 the
     * wifi_1 drawable.
     */
    private val wifiRes = listOf(
        R.drawable.app_stateicon_wifi_4,
        R.drawable.app_stateicon_wifi_3,
        R.drawable.app_stateicon_wifi_2,
        R.drawable.app_stateicon_wifi_1
    )

    init {

        tvDeviceName = TextView(context).apply {
            id = generateViewId()
            setTextColor(context.getColor(R.color.font_primary))
            typeface = Typeface.DEFAULT_BOLD
            textSize = 13F
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // The placeholder text only appears in the layout editor preview; at runtime the name
            // stays empty until setDeviceName is called.
            if (isInEditMode) setText(R.string.common_device)
        }

        ivDelete = ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.selector_co_hub_bin)
        }

        ivDrag = ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.co_itemcontrol)
        }

        ivNetwork = ImageView(context).apply {
            id = generateViewId()
        }

        ivDeviceImage = ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.ipc_product)
        }
        ivSpace = View(context).apply {
            id = generateViewId()
        }

        viewHighlight = View(context).apply {
            id = generateViewId()
            background = Shape(Shape.Type.RECTANGLE).apply {
                gradient = Shape.Gradient().apply {
                    color {
                        end = context.resources.getColor(R.color.gradient_device_addtips_start)
                        start = context.resources.getColor(R.color.gradient_device_addtips_end)
                    }
                }
                corner = Shape.Corners().apply {
                    radius = 12f.dp()
                }
            }.build()
            // Starts hidden so that only showTipAnim reveals it.
            invisible()
        }

        // Clips the children to the same 12dp radius that the background shape draws, so the
        // full-size highlight overlay cannot show square corners.
        setRoundRect(this, 12f.dp())
        background = Shape(Shape.Type.RECTANGLE).apply {
            solid = Shape.Solid().apply {
                color = context.getColor(R.color.bg_02)
            }
            corner = Shape.Corners().apply {
                radius = 12f.dp()
            }
        }.build()

        // Added first so that it is drawn beneath every other child; zero width and height with
        // all four edges tied to the parent make it fill the card.
        addView(viewHighlight, LayoutParams(0, 0).apply {
            topToTop = 0
            startToStart = 0
            bottomToBottom = 0
            endToEnd = 0
        })

        // Zero width between the parent's start and the image's start lets the name take the space
        // left of the image, and a long name is cut to one line with an ellipsis.
        addView(tvDeviceName, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            topToTop = 0
            startToStart = 0
            endToStart = ivDeviceImage.id
            topMargin = 10.dp()
            marginStart = 10.dp()
        })

        addView(ivNetwork, LayoutParams(22.dp(), 22.dp()).apply {
            topToBottom = tvDeviceName.id
            startToStart = 0
            topMargin = 4.dp()
            marginStart = 10.dp()
        })

        addView(ivDeviceImage, LayoutParams(60.dp(), 60.dp()).apply {
            topToTop = 0
            endToEnd = 0
            topMargin = 10.dp()
            marginEnd = 10.dp()
        })

        addView(ivDelete, LayoutParams(22.dp(), 22.dp()).apply {
            startToStart = 0
            bottomToBottom = 0
            marginStart = 10.dp()
            bottomMargin = 10.dp()
        })

        addView(ivDrag, LayoutParams(22.dp(), 22.dp()).apply {
            endToEnd = 0
            topToBottom = ivDeviceImage.id
            bottomToBottom = 0
            bottomMargin = 8.dp()
            marginEnd = 10.dp()
        })

        // Uses the same size and constraints as ivDrag, so it takes up the drag icon's slot;
        // nothing here changes its visibility.
        addView(ivSpace, LayoutParams(22.dp(), 22.dp()).apply {
            endToEnd = 0
            topToBottom = ivDeviceImage.id
            bottomToBottom = 0
            bottomMargin = 8.dp()
            marginEnd = 10.dp()
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored; the height spec passed on is always exactly 100dp.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(100.dp(), View.MeasureSpec.EXACTLY)
        )
    }

    fun setDeviceName(text: String) {
        tvDeviceName.text = text
    }

    /**
     * The when has no else branch because NetworkState is sealed, so a new subclass must be given
     * an icon here before this compiles.
     */
    fun setNetworkState(state: NetworkState) {
        ivNetwork.setImageResource(
            when (state) {
                NetworkState.ChimeInvalid, NetworkState.ChimeOffline -> R.drawable.app_stateicon_sub1g_disconnect_1
                NetworkState.ChimeOnline -> R.drawable.app_stateicon_sub1g_connect_1
                NetworkState.NoNetwork -> R.drawable.app_stateicon_network_unavailable
                NetworkState.PrivacyMode -> R.drawable.app_stateicon_hidemode
                NetworkState.Wired -> R.drawable.app_stateicon_ethernet
                is NetworkState.Wifi -> wifiRes[BC_UDID_BEAN.getSignalMode(state.signal)]
            }
        )
    }

    /**
     * Both icons are GONE outside edit mode; inside it, each icon shows only if its own flag
     * allows it.
     */
    fun setIsEditing(isEditing: Boolean, enableDelete: Boolean, enableSort: Boolean) {
        ivDelete.visibility = if (isEditing && enableDelete) View.VISIBLE else View.GONE
        ivDrag.visibility = if (isEditing && enableSort) View.VISIBLE else View.GONE
    }

    /**
     * A local resource is used only when the url is empty and res is not -2; a non-empty url, or
     * res equal to -2, goes to Glide, which shows ipc_product until the load finishes.
     */
    fun setProductUrl(url: String, res: Int) {
        if (url.isEmpty() && res != -2) {
            ivDeviceImage.setImageResource(res)
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.ipc_product)
                .into(ivDeviceImage)
        }
    }

    /**
     * Runs for every touch event on the drag icon, and its return value tells the view whether
     * that event was consumed.
     */
    fun setOnDragIconTouchListener(listener: () -> Boolean) {
        ivDrag.setOnTouchListener { _, _ -> listener() }
    }

    fun setOnDeleteClickListener(listener: OnClickListener) {
        ivDelete.setOnClickListener(listener)
    }

    /**
     * Each call queues its own hide 800 ms later, so calls at 0 ms and 500 ms hide the overlay at
     * 800 ms, shortening the second flash.
     */
    fun showTipAnim() {
        viewHighlight.visible()
        postDelayed({ viewHighlight.invisible() }, 800L)
    }

    sealed class NetworkState {
        object PrivacyMode : NetworkState()
        object NoNetwork : NetworkState()
        object Wired : NetworkState()
        data class Wifi(val signal: Int) : NetworkState()
        object ChimeOnline : NetworkState()
        object ChimeOffline : NetworkState()
        object ChimeInvalid : NetworkState()
    }
}
