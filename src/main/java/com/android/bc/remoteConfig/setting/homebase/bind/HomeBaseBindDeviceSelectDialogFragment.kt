/*
 * Bottom sheet offering three ways to bind a device to the home base. Each row reports a
 * HomeBaseBindType through onTypeClick and then closes the sheet. The caller passes the callback
 * through newInstance. onCreateView builds the rows in code with generateItem and separates them
 * with fixed-height spacers. onViewCreated then restyles the sheet's container with rounded top
 * corners and a bg_02 fill.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.bc.library.extension.dp
import com.bc.library.util.view.drawable.Ripple
import com.bc.library.util.view.drawable.Shape
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mcu.bralerex.R

class HomeBaseBindDeviceSelectDialogFragment : BottomSheetDialogFragment() {

    companion object {

        fun newInstance(onTypeClick: (HomeBaseBindType) -> Unit) =
            HomeBaseBindDeviceSelectDialogFragment().apply {
                this.onTypeClick = onTypeClick
            }
    }

    /**
     * Set by newInstance. Every row uses a safe call on it, so when it is null a tap only
     * dismisses the sheet.
     */
    var onTypeClick: ((HomeBaseBindType) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Builds a vertical column in code rather than inflating a layout: a 30dp spacer, the
        // three option rows with 15dp gaps between them, then a 30dp spacer at the bottom.
        return LinearLayout(context)
            .apply {
                orientation = LinearLayout.VERTICAL

                // addView(child, width, height) takes width first, so each Space of width 0 adds
                // only vertical gap.
                addView(Space(context), 0, dp(30))

                addView(generateItem(R.drawable.ic_devicelist, R.string.device_homebase_add_way_1) {
                    // Reports the choice to the caller before dismissing the sheet.
                    onTypeClick?.invoke(HomeBaseBindType.Local)
                    dismiss()
                }, -1, -2)
                addView(Space(context), 0, dp(15))
                addView(generateItem(R.drawable.ic_hub_lan, R.string.device_homebase_add_way_2) {
                    onTypeClick?.invoke(HomeBaseBindType.Lan)
                    dismiss()
                }, -1, -2)
                addView(Space(context), 0, dp(15))
                // The QR code icon comes from the com.bc.resources module's R, unlike the other
                // two rows.
                addView(generateItem(com.bc.resources.R.drawable.ic_hub_qrcode, R.string.device_homebase_add_way_3) {
                    onTypeClick?.invoke(HomeBaseBindType.QRCode)
                    dismiss()
                }, -1, -2)

                addView(Space(context), 0, dp(30))
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as? View)?.apply {
            // The background goes on the sheet's parent view, not on the column itself, to round
            // its top corners by 12dp. The safe cast leaves styling out if the parent is not a
            // View.
            background = Shape(Shape.Type.RECTANGLE)
                .apply {
                    corner = Shape.Corners().apply {
                        this.topLeft = dp(12f)
                        this.topRight = dp(12f)
                    }
                    solid = Shape.Solid().apply {
                        color = requireContext().getColor(R.color.bg_02)
                    }
                }
                .build()
        }
    }

    /**
     * Builds one tappable row: a 22dp icon, a 15dp gap, then a bold label, all vertically centred.
     */
    private fun generateItem(@DrawableRes imageRes: Int, @StringRes stringRes: Int, onClickListener: View.OnClickListener): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            // The ripple uses bg_02_h as its colour, and its content is a bg_02 rectangle with
            // 12dp rounded corners.
            background = Ripple().apply {
                color = ContextCompat.getColor(context, R.color.bg_02_h)
                content = Shape(Shape.Type.RECTANGLE)
                    .apply {
                        solid = Shape.Solid().apply {
                            color = context.getColor(R.color.bg_02)
                        }
                        corner = Shape.Corners().apply {
                            radius = dp(12f)
                        }
                    }
                    .build()
            }
                .build()

            // The listener is on the whole row, so a tap anywhere on it counts.
            setOnClickListener(onClickListener)

            setPadding(dp(15), dp(19), dp(15), dp(19))

            addView(ImageView(context)
                        .apply {
                            setImageResource(imageRes)
                        },
                ViewGroup.LayoutParams(dp(22), dp(22)))

            // Fixed 15dp-wide gap between icon and label; a height of 0 is enough because gravity
            // centres the children.
            addView(android.widget.Space(context),
                ViewGroup.LayoutParams(dp(15), 0))

            addView(TextView(context)
                        .apply {
                            setText(stringRes)
                            setTextColor(context.getColor(R.color.b_6))
                            // The TextView textSize setter treats the value as sp, so this is
                            // 17sp.
                            textSize = 17f
                            typeface = Typeface.DEFAULT_BOLD
                        },
                ViewGroup.LayoutParams(-2, -2))
        }


    }

}
