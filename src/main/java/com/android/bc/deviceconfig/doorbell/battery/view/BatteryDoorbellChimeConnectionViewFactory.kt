/*
 * Builds the screens of the doorbell install flow that deal with chimes and doorbell power. Each
 * method creates a new view, fills it through setContent with a title, an optional description and
 * image, and a contentInit or bottomInit lambda. Each user choice is wired to a lambda the caller
 * passes in. The factory keeps no state between calls, so the caller decides which screen comes
 * next and in what order. Choice screens share one pattern: a rounded card of selectable items
 * separated by dividers. Single-action screens end in a full-width rectangular button.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.android.bc.info.AppClient
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.Text
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R
import com.bralerex.design.common.addSelectCardDivider
import com.bralerex.design.common.addSelectCardItem
import com.bralerex.design.common.addSpace
import com.bralerex.design.component.button.BCButton

/**
 * The constructor parameter is not a property, so every `context` used in these methods is the one
 * inherited from BatteryDoorbellViewFactory. Inside `apply` blocks it resolves to the view's own
 * context. `R` is imported from com.mcu.bralerex, so `R.string.x` and
 * `com.mcu.bralerex.R.string.x` name the same resources; colors from com.bc.resources are a
 * separate table.
 */
class BatteryDoorbellChimeConnectionViewFactory(context: Context) : BatteryDoorbellViewFactory(context) {

    /**
     * Returns the chime-type choice screen as a plain View. The two flags change both the title
     * and which rows appear, and each row or link forwards its click to the matching lambda
     * without any handling of its own.
     */
    fun SelectChimeTypeView(
        wireImage: Image,
        chimeImage: Image,
        isShowWirelessChime: Boolean,
        isHubRingAsChime: Boolean,
        onExistsChimeClick: () -> Unit,
        onWirelessChimeClick: () -> Unit,
        onNoNotificationClick: () -> Unit,
        onCheckMatchChimeClick: () -> Unit
    ): View {
        return ImageInstallProcedureView(context).apply {
            // The wireless variant of the title is used only when the wireless row is shown, so
            // the title always matches the options listed below it.
            val titleText = if (isShowWirelessChime)
                context.getString(R.string.bell_install_chime_alarm_title)
            else
                context.getString(R.string.bell_install_wired_chime_alarm_title)
            setContent(titleText, contentInit = {
                addSpace(15.dp)
                val cardView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(0, 20.dp, 0, 20.dp)
                    // Rounded rectangle with a 22dp corner radius and the bg_02 fill. The same
                    // background is repeated on every choice card in this factory, so a style
                    // change has to be made in each copy.
                    background = Shape(Shape.Type.RECTANGLE).apply {
                        corner = Shape.Corners().apply { radius = 22F.dp }
                        solid = Shape.Solid().apply { color = context.getColor(com.bc.resources.R.color.bg_02) }
                    }.build()
                    // The wired-chime row is always the first row and is the only row here that
                    // carries an image.
                    addSelectCardItem(
                        onClick = onExistsChimeClick,
                        image = wireImage,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_chime_alarm_button_1),
                    )

                    // Worked example: with isShowWirelessChime false, the card holds the wired
                    // row, a divider and the no-notification row. With it true, it holds three
                    // rows and two dividers. The wireless title is formatted with
                    // AppClient.getAppName().
                    if (isShowWirelessChime) {
                        addSelectCardDivider()
                        addSelectCardItem(
                            onClick = onWirelessChimeClick,
                            image = chimeImage,
                            title = context.getString(com.mcu.bralerex.R.string.bell_install_chime_alarm_button_2, AppClient.getAppName()),
                        )
                    }

                    // This divider is added unconditionally, so the last row is separated from
                    // whichever row comes before it.
                    addSelectCardDivider()

                    addSelectCardItem(
                        onClick = onNoNotificationClick,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_chime_alarm_button_3),
                    )
                }
                addView(
                    cardView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )

                if (isHubRingAsChime) {
                    // The hint row is added only when isHubRingAsChime is true. It sits between
                    // the card and the chime-list link, and when it is absent the link follows the
                    // card directly.
                    addView(
                        LinearLayout(context).apply {
                            orientation = LinearLayout.HORIZONTAL
                            addView(
                                ImageView(context).apply {
                                    setImageResource(com.mcu.bralerex.R.drawable.co_info_20px)
                                },
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                            // Gap between the info icon and the hint text.
                            addSpace(2.dp)
                            // The hint string is formatted with the common_homebase_name string.
                            // It is then wrapped in Text.StringText and turned back into a String
                            // with toString(context) before it is set.
                            val text = Text.StringText(context.getString(com.mcu.bralerex.R.string.homebase_already_used_as_wireless_chime, context.getString(com.mcu.bralerex.R.string.common_homebase_name)))
                            val textColor = context.getColor(com.mcu.bralerex.R.color.font_secondary)
                            addView(
                               TextView(context).apply {
                                   textSize = 13F
                                   setText(text.toString(context))
                                   setTextColor(textColor)
                                   gravity = Gravity.START or Gravity.CENTER_VERTICAL
                               },
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                )
                            )
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Margins of 15dp on the left, top and right, and 0 at the bottom,
                            // because the link added next supplies its own 15dp top margin.
                            setMargins(15.dp, 15.dp, 15.dp, 0)
                        }
                    )
                }

                addView(
                    TextView(context).apply {
                        textSize = 13F
                        setTextColor(context.getColor(com.bc.resources.R.color.b_6))
                        // This link uses a plain setOnClickListener rather than clickWithTrigger,
                        // so it does not go through whatever handling the buttons in this file
                        // get.
                        setOnClickListener {
                            onCheckMatchChimeClick()
                        }
                        setText(Text.StringText(context.getString(com.mcu.bralerex.R.string.commom_bralerex_capable_chime_list, AppClient.getAppName())).toString(context))
                        // ORing onto the current paintFlags adds the underline while keeping any
                        // flags the TextView already set.
                        setPaintFlags(paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                        gravity =  Gravity.CENTER
                    },
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 15.dp, 0, 0)
                    }
                )
            })
        }
    }

    /**
     * Returns the concrete VideoInstallProcedureView type, so callers can reach its video-specific
     * members. The button label comes from the caller, and both title and description are
     * formatted with the app name.
     */
    fun RecommendUseChimeView(
        onSkip: () -> Unit,
        buttonText: String
    ): VideoInstallProcedureView {
        return VideoInstallProcedureView(context).apply {
            setContent(
                title = context.getString(R.string.bell_install_recommend_chime_title, AppClient.getAppName()),
                description = context.getString(R.string.bell_install_recommend_chime_description, AppClient.getAppName()),
                contentInit = {
                    addView(
                        BCButton(context).apply {
                            // Clearing the state list animator removes the default press and
                            // elevation animation. The same is done on every BCButton in this
                            // file.
                            stateListAnimator = null
                            setShape(BCButton.ButtonShape.Rectangle)
                            cornerRadius = 12F.dp
                            text = buttonText
                            // The only action on this screen. Its click is routed through
                            // clickWithTrigger to onSkip.
                            clickWithTrigger{
                                onSkip()
                            }
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // 15dp side margins and a 50dp bottom margin, shared by all full-width
                            // buttons in this factory.
                            setMargins(15.dp, 0, 15.dp, 50.dp)
                        })
                }
            )
        }
    }

    /**
     * Yes/no screen with an image above the choices. The title is formatted with the app name, and
     * each row simply forwards to onYes or onNo.
     */
    fun IfHadBralerexWirelessChimeView(
        chimeImage: Image,
        onYes: () -> Unit,
        onNo: () -> Unit
    ): ImageInstallProcedureView {
        return ImageInstallProcedureView(context).apply {
            val title = context.getString(R.string.bell_install_have_chime_title, AppClient.getAppName())
            // Unlike SelectChimeTypeView, this screen passes an image to setContent itself rather
            // than inside a card row.
            setContent(title, image = chimeImage, contentInit = {
                addSpace(15.dp)
                val cardView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(0, 20.dp, 0, 20.dp)
                    background = Shape(Shape.Type.RECTANGLE).apply {
                        corner = Shape.Corners().apply { radius = 22F.dp }
                        solid = Shape.Solid().apply { color = context.getColor(com.bc.resources.R.color.bg_02) }
                    }.build()
                    // The yes and no labels reuse the same two string resources as
                    // CheckDoorbellConnectPowerView, so editing those strings changes both
                    // screens.
                    addSelectCardItem(
                        onClick = onYes,
                        title = context.getString(com.mcu.bralerex.R.string.smart_plug_make_sure_light_on_title),
                    )

                    addSelectCardDivider()

                    addSelectCardItem(
                        onClick = onNo,
                        title = context.getString(com.mcu.bralerex.R.string.smart_plug_make_sure_light_off_title),
                    )
                }
                addView(
                    cardView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            })
        }
    }

    /**
     * Yes/no screen with no image or description. Only the title resource differs from
     * IfHadBralerexWirelessChimeView's structure.
     */
    fun CheckDoorbellConnectPowerView(
        onYes: () -> Unit,
        onNo: () -> Unit
    ) : View {
        return ImageInstallProcedureView(context).apply {
            setContent(title = context.getString(R.string.bell_install_if_power_source_title), contentInit = {
                addSpace(15.dp)
                val cardView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(0, 20.dp, 0, 20.dp)
                    background = Shape(Shape.Type.RECTANGLE).apply {
                        corner = Shape.Corners().apply { radius = 22F.dp }
                        solid = Shape.Solid().apply { color = context.getColor(com.bc.resources.R.color.bg_02) }
                    }.build()
                    // Row order is fixed: the first row calls onYes and the second calls onNo.
                    addSelectCardItem(
                        onClick = onYes,
                        title = context.getString(com.mcu.bralerex.R.string.smart_plug_make_sure_light_on_title),
                    )

                    addSelectCardDivider()

                    addSelectCardItem(
                        onClick = onNo,
                        title = context.getString(com.mcu.bralerex.R.string.smart_plug_make_sure_light_off_title),
                    )
                }

                addView(
                    cardView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            })
        }
    }

    /**
     * Dead-end screen with a single retry action. The button goes into the bottomInit slot rather
     * than contentInit, so it is laid out wherever ImageInstallProcedureView places its bottom
     * area.
     */
    fun NoPowerView(image: Image, onRetry: () -> Unit) : View {
        return ImageInstallProcedureView(context).apply {
            setContent(
                title = context.getString(R.string.bell_install_not_receiving_power_title),
                description = context.getString(R.string.bell_install_not_receiving_power_description),
                image = image,
                bottomInit = {
                    val buttonText = context.getString(com.mcu.bralerex.R.string.common_dialog_retry_button)
                    addView(
                        BCButton(context).apply {
                            stateListAnimator = null
                            setShape(BCButton.ButtonShape.Rectangle)
                            cornerRadius = 12F.dp
                            text = buttonText
                            clickWithTrigger {
                                onRetry()
                            }
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(15.dp, 0, 15.dp, 50.dp)
                            setMargins(15.dp, 0, 15.dp, 50.dp)
                        })
                }
            )
        }
    }

    /**
     * Builds the wired chime-type picker by configuring a SelectWireChimeTypeView instance. That
     * class owns the layout and decides when onNext and onNotKnownType fire and what Boolean it
     * passes to onNext.
     */
    fun SelectWireChimeTypeView(
        onDoNotKnowWhatType: () -> Unit,
        onNext: (Boolean) -> Unit,
        mechanicalImage: Image,
        digitImage: Image,
    ) : SelectWireChimeTypeView {
        // This member function needs four arguments, so a call with a single Context cannot match
        // it and resolves to the SelectWireChimeTypeView class constructor.
        return SelectWireChimeTypeView(context).apply {
            // `this.` is required because the parameter onNext shadows the view's property of the
            // same name. Without it the parameter would be assigned to itself.
            this.onNext = onNext
            // No shadowing here, since the parameter is named differently, so the bare name refers
            // to the view's property.
            onNotKnownType = onDoNotKnowWhatType
            // Images are set after the callbacks through the view's setters. Order among these
            // four assignments does not matter to this method.
            setMechanicalImage(mechanicalImage)
            setDigitImage(digitImage)
        }
    }

    /**
     * Two-option card asking what happens when the doorbell is pressed. The card is created inline
     * inside addView rather than held in a local first, with the same result.
     */
    fun StrategyWhenBePressedView(ring: () -> Unit, notRing: () -> Unit) : ImageInstallProcedureView {
        return ImageInstallProcedureView(context).apply {
            setContent(title = context.getString(R.string.bell_install_if_doorbell_ring_title), contentInit = {
                addSpace(15.dp)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(0, 20.dp, 0, 20.dp)
                    background = Shape(Shape.Type.RECTANGLE).apply {
                        corner = Shape.Corners().apply { radius = 22F.dp }
                        solid = Shape.Solid().apply { color = context.getColor(com.bc.resources.R.color.bg_02) }
                    }.build()
                    addSelectCardItem(
                        onClick = ring,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_if_doorbell_ring_button_1),
                    )
                    addSelectCardDivider()
                    addSelectCardItem(
                        onClick = notRing,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_if_doorbell_ring_button_2),
                    )
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ))
            })
        }
    }

    /**
     * Two-option card asking whether the chime rang normally. The first row calls ring and the
     * second calls notRing.
     */
    fun IfDoorbellRingWhenBePressedView(ring: () -> Unit, notRing: () -> Unit) : ImageInstallProcedureView {
        return ImageInstallProcedureView(context).apply {
            setContent(title = context.getString(R.string.bell_install_if_chime_rang_normally_title), contentInit = {
                addSpace(15.dp)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(0, 20.dp, 0, 20.dp)
                    background = Shape(Shape.Type.RECTANGLE).apply {
                        corner = Shape.Corners().apply { radius = 22F.dp }
                        solid = Shape.Solid().apply { color = context.getColor(com.bc.resources.R.color.bg_02) }
                    }.build()
                    addSelectCardItem(
                        onClick = ring,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_if_chime_rang_normally_button_1),
                    )
                    addSelectCardDivider()
                    addSelectCardItem(
                        onClick = notRing,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_if_chime_rang_normally_button_2),
                    )
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ))
            })
        }
    }

    /**
     * Retry prompt with its own title but the same two button labels as
     * IfDoorbellRingWhenBePressedView. A caller can reuse the same ring and notRing handling for
     * both screens.
     */
    fun RetryPressDoorbellAgainView(ring: () -> Unit, notRing: () -> Unit) : ImageInstallProcedureView {
        return ImageInstallProcedureView(context).apply {
            setContent(title = context.getString(R.string.bell_install_try_button_again_title), contentInit = {
                addSpace(15.dp)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(0, 20.dp, 0, 20.dp)
                    background = Shape(Shape.Type.RECTANGLE).apply {
                        corner = Shape.Corners().apply { radius = 22F.dp }
                        solid = Shape.Solid().apply { color = context.getColor(com.bc.resources.R.color.bg_02) }
                    }.build()
                    addSelectCardItem(
                        onClick = ring,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_if_chime_rang_normally_button_1),
                    )
                    addSelectCardDivider()
                    addSelectCardItem(
                        onClick = notRing,
                        title = context.getString(com.mcu.bralerex.R.string.bell_install_if_chime_rang_normally_button_2),
                    )
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ))
            })
        }
    }

    /**
     * Failure screen whose description text is supplied by the caller. The bottom area stacks the
     * chime-list link, a 15dp gap and then the skip button.
     */
    fun CanNotConnectChimeView(
        image: Image,
        description: String,
        onSkip: () -> Unit,
        onCheckMatchChime: () -> Unit
    ) : ImageInstallProcedureView {
        return ImageInstallProcedureView(context).apply {
            setContent(title = context.getString(R.string.bell_install_cant_connect_chime_title),
                description = description,
                image = image,
                bottomInit = {
                    addView(
                        TextView(context).apply {
                            textSize = 13F
                            setTextColor(context.getColor(com.bc.resources.R.color.b_6))
                            // As in SelectChimeTypeView, the link uses setOnClickListener rather
                            // than clickWithTrigger.
                            setOnClickListener {
                                onCheckMatchChime()
                            }
                            setText(Text.StringText(context.getString(com.mcu.bralerex.R.string.commom_bralerex_capable_chime_list, AppClient.getAppName())).toString(context))
                            // Keeps the existing paint flags and adds the underline, matching the
                            // link in SelectChimeTypeView.
                            setPaintFlags(paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                            gravity =  Gravity.CENTER
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                    )
                    addSpace(15.dp)
                    val buttonText = context.getString(com.mcu.bralerex.R.string.common_skip)
                    addView(
                        BCButton(context).apply {
                            stateListAnimator = null
                            setShape(BCButton.ButtonShape.Rectangle)
                            cornerRadius = 12F.dp
                            text = buttonText
                            // The skip label is the common_skip resource. The click goes through
                            // clickWithTrigger to onSkip.
                            clickWithTrigger {
                                onSkip()
                            }
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(15.dp, 0, 15.dp, 50.dp)
                        })
                })
        }
    }

    /**
     * Informational screen with a single confirm button. The common_homebase_name string is
     * inserted once into the title and twice into the description.
     */
    fun HomeHubAsYourWirelessChime(
        onConfirm: () -> Unit,
        image: Image,
    ) : ImageInstallProcedureView {
        return ImageInstallProcedureView(context).apply {
            // Title and description are formatted from the same base name, so the two can never
            // name different hubs.
            setContent(
                title = context.getString(
                    R.string.homebase_already_used_as_wireless_chime,
                    context.getString(R.string.common_homebase_name)
                ),
                description = context.getString(
                    R.string.homebase_already_used_as_wireless_chime_des,
                    context.getString(R.string.common_homebase_name),
                    context.getString(R.string.common_homebase_name)
                ),
                image = image,
                bottomInit = {
                    addView(
                        BCButton(context).apply {
                            stateListAnimator = null
                            setShape(BCButton.ButtonShape.Rectangle)
                            cornerRadius = 12F.dp
                            text = context.getString(com.mcu.bralerex.R.string.common_i_got_it_button)
                            clickWithTrigger {
                                onConfirm()
                            }
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(15.dp, 0, 15.dp, 50.dp)
                        })
                })
        }
    }

    /**
     * Same layout and button as HomeHubAsYourWirelessChime, and the description resource is also
     * the same. Only the title differs.
     */
    fun RecommendUseHomeHubChime(
        onConfirm: () -> Unit,
        image: Image,
    ) : ImageInstallProcedureView {
        return ImageInstallProcedureView(context).apply {
            // The title is built in two steps: common_homehub_ring is formatted with the homebase
            // name, and that result is inserted into homebase_recommend_to_used_as_chime.
            setContent(
                title = context.getString(
                    R.string.homebase_recommend_to_used_as_chime,
                    context.getString(
                        R.string.common_homehub_ring,
                        context.getString(R.string.common_homebase_name)
                    )
                ),
                description = context.getString(
                    R.string.homebase_already_used_as_wireless_chime_des,
                    context.getString(R.string.common_homebase_name),
                    context.getString(R.string.common_homebase_name)
                ),
                image = image,
                bottomInit = {
                    addView(
                        BCButton(context).apply {
                            stateListAnimator = null
                            setShape(BCButton.ButtonShape.Rectangle)
                            cornerRadius = 12F.dp
                            text = context.getString(com.mcu.bralerex.R.string.common_i_got_it_button)
                            // Confirming only calls onConfirm. Closing the screen or moving on is
                            // left to the caller.
                            clickWithTrigger {
                                onConfirm()
                            }
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(15.dp, 0, 15.dp, 50.dp)
                        })
                })
        }
    }
}
