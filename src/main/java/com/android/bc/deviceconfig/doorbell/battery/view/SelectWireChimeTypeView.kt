/*
 * Builds, entirely in code, a screen with two selectable cards for a mechanical and a digital
 * wired chime, an underlined link for users who do not know their type, and a Next button pinned
 * below a scrolling area. Each card's radio image routes its tap to setMechanical or setDigit,
 * which keep one radio selected and enable Next. Next then reports, through onNext, whether the
 * mechanical radio is selected. A controller is expected to call one of those setters after
 * construction, supply the card pictures and switch the button's loading state.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.Text
import com.bc.library.util.adaptScreenWidth
import com.bc.library.util.loadImage
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R
import com.bralerex.design.common.addSpace
import com.bralerex.design.component.button.BCLoadingButton

/**
 * Lets the user choose between a mechanical and a digital wired chime.
 * @see SelectWireChimeTypeViewController
 */
class SelectWireChimeTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Receives true when the mechanical radio is selected at the moment Next is tapped, false
     * otherwise; after setDigit, false means the digital card was chosen.
     */
    var onNext: ((isMechanical:Boolean) -> Unit)? = null
    /**
     * Invoked when the underlined do-not-know link is tapped; while null, the tap does nothing.
     */
    var onNotKnownType: (() -> Unit)? = null

    /**
     * Created as properties so they already exist when the later init block passes them into
     * addCheckCard; Kotlin runs property initializers and init blocks in declaration order.
     */
    private val ivMechanical = ImageView(context)
    private val ivDigit = ImageView(context)
    /**
     * Assigned inside init from addCheckCard's return value, so setMechanical, setDigit and Next's
     * click handler must not run before construction finishes.
     */
    private lateinit var mechanicalCheckBox: ImageView
    private lateinit var digitCheckBox: ImageView
    private lateinit var btNext: BCLoadingButton

    /**
     * Appends a rounded card with a title, a subtitle, a radio image on the right and the given
     * picture below, then returns the radio so the caller can keep it. Only the radio is
     * clickable. It passes the inverse of its current selection to onClick, but both callers
     * ignore that value and select their own card, so tapping an already selected radio leaves it
     * selected.
     */
    private fun LinearLayout.addCheckCard(titleId: Int, contentId: Int, image: ImageView, onClick: (Boolean) -> Unit): ImageView {
        // 选中框
        val cb = ImageView(context).apply {
            setImageResource(com.android.bc.R.drawable.radio_button_selector)
            setOnClickListener {
                onClick(!it.isSelected)
            }
            isSelected = false
        }
        addView(
            LinearLayout(context).apply {
                orientation = VERTICAL
                background = Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply {
                        radius = 12f.dp
                    }
                    solid = Shape.Solid().apply {
                        color = context.getColor(R.color.bg_02)
                    }
                }.build()
                setPadding(15.dp, 15.dp, 15.dp, 15.dp)
                addView(
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        addView(
                            LinearLayout(context).apply {
                                orientation = VERTICAL
                                addView(TextView(context).apply {
                                    textSize = 17f
                                    setTextColor(context.getColor(R.color.font_primary))
                                    setText(titleId)
                                })
                                addView(TextView(context).apply {
                                    textSize = 12f
                                    setTextColor(context.getColor(R.color.font_secondary))
                                    setText(contentId)
                                })
                            },
                            LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1f)
                        )
                        addView(cb)
                    },
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                addSpace(5.dp)
                // The picture is fixed at 315 by 160 dp. The given ImageView instance itself is
                // added here, so each one can be passed to only one card.
                addView(image, LayoutParams(315.dp, 160.dp))
            },
            LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
        return cb
    }

    /**
     * Selects the mechanical card, clears the digital one and enables Next; setDigit mirrors this,
     * so after either call exactly one radio is selected.
     */
    fun setMechanical() {
        mechanicalCheckBox.isSelected = true
        digitCheckBox.isSelected = false
        btNext.isEnabled = true
    }

    fun setDigit() {
        mechanicalCheckBox.isSelected = false
        digitCheckBox.isSelected = true
        btNext.isEnabled = true
    }

    init {
        setBackgroundColor(context.getColor(R.color.bg_01))
        orientation = VERTICAL
        // The scroll area gets zero height with weight 1 so it fills the leftover space, which
        // keeps Next visible at the bottom however long the content is.
        addView(ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL

                addView(TextView(context).apply {
                    textSize = 17f
                    setTextColor(context.getColor(R.color.font_primary))
                    typeface = Typeface.DEFAULT_BOLD
                    setText(R.string.bell_install_what_type_chime_title)
                }, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    setMargins(15.dp, 15.dp, 15.dp, 15.dp)
                    gravity = Gravity.START
                })

                // The Boolean from addCheckCard is ignored here; any tap on this radio selects the
                // mechanical card.
                mechanicalCheckBox = addCheckCard(R.string.bell_install_what_type_chime_button_1, R.string.bell_install_what_type_chime_tip_1, ivMechanical) {
                    setMechanical()
                }

                addView(Space(context), LayoutParams(0, 15.dp))
                digitCheckBox = addCheckCard(R.string.bell_install_what_type_chime_button_2, R.string.bell_install_what_type_chime_tip_2, ivDigit) {
                    setDigit()
                }

                addView(TextView(context).apply {
                    textSize = 13f
                    setTextColor(context.getColor(com.bc.resources.R.color.b_6))
                    setOnClickListener {
                        onNotKnownType?.invoke()
                    }
                    setText(Text.StringResText(R.string.commom_do_not_know_chime_type).toString(context))
                    // The underline flag is ORed in so that flags already set on the paint are
                    // kept.
                    setPaintFlags(paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                    setGravity(Gravity.CENTER)
                },
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        setMargins(0.dp, 15.dp, 0.dp, 15.dp)
                    }
                )
            }.apply { adaptScreenWidth(345.dp, 15.dp) },
                ViewGroup.LayoutParams(345.dp, WRAP_CONTENT)
            )
        }, LayoutParams(MATCH_PARENT, 0, 1f))

        addView(
            BCLoadingButton(context).apply {
                setText(R.string.common_Next)
                setOnClickListener {
                    // Only the mechanical radio's state is sent. Next stays disabled until
                    // setMechanical or setDigit runs, so by the time it can be tapped, one radio
                    // is selected.
                    onNext?.invoke(mechanicalCheckBox.isSelected)
                }
                isEnabled = false
                // Stored from inside apply so setMechanical, setDigit and setIsLoading can reach
                // the button.
                btNext = this
            },
            LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(15.dp, 0.dp, 15.dp, 50.dp)
            }
        )
    }

    /**
     * The loading state is shown only on the Next button.
     */
    fun setIsLoading(isLoading: Boolean) {
        btNext.setIsLoading(isLoading)
    }

    /**
     * Fills the mechanical card's picture; setDigitImage does the same for the digital card.
     */
    fun setMechanicalImage(image: Image) {
        ivMechanical.loadImage(image)
    }

    fun setDigitImage(image: Image) {
        ivDigit.loadImage(image)
    }
}
