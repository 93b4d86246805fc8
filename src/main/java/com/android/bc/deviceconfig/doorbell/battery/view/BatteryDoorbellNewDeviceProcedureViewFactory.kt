/*
 * Builds the setup screens for adding a battery doorbell: two step views that each end in one
 * full-width button, and a controller for the step that asks whether the doorbell's sound tip was
 * heard. The factory keeps the host lifecycle and passes it, with its context, into
 * HeardTipsViewController. That controller builds its view only when buildView runs. It pauses the
 * demo sound when the host pauses, releases the player when the host is destroyed, and drops the
 * pause observer on detach. Playback calls such as getVideoPlayer, pauseVideo and release come
 * from the MediaController delegate created with audioUrl.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.bc.library.util.view.drawable.Shape
import com.bc.library.view.navigation.ViewController
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R
import com.bralerex.design.common.addSpace
import com.bralerex.design.component.button.BCButton

import kotlinx.coroutines.launch

/**
 * The lifecycle is held only so the tip controller can link the pausing and releasing of its
 * player to the host screen.
 */
class BatteryDoorbellNewDeviceProcedureViewFactory(
  context: Context,
  private val lifecycle: Lifecycle
) : BatteryDoorbellViewFactory(context) {

  /**
   * Builds the remove-film step. The 50dp bottom margin keeps the button clear of the screen's
   * bottom edge, and the click goes through clickWithTrigger rather than a plain listener.
   */
  fun RemoveFilmView(onButtonClick: () -> Unit) =
    AddDeviceProcedureVideoView(context).apply {
      setTitleRes(R.string.bell_init_remove_film)
      setContentRes(R.string.bell_init_remove_film_description)
      bottom {
        val button = BCButton(context).apply {
          // Clearing the state list animator removes the default press elevation animation, so the
          // flat rectangle keeps no shadow.
          stateListAnimator = null
          setShape(BCButton.ButtonShape.Rectangle)
          setCornerRadius(12f.dp)
          text = context.getString(R.string.bell_init_button_removed_film)
        }
        button.clickWithTrigger { onButtonClick() }
        addView(button, LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
          setMargins(15.dp, 0, 15.dp, 50.dp)
        })
      }
    }

  /**
   * Same layout and button styling as RemoveFilmView; only the title, description and button
   * strings differ.
   */
  fun PressSyncView(onButtonClick: () -> Unit) =
    AddDeviceProcedureVideoView(context).apply {
      setTitleRes(R.string.bell_init_press_sync)
      setContentRes(R.string.bell_init_press_sync_description)
      bottom {
        val button = BCButton(context).apply {
          stateListAnimator = null
          setShape(BCButton.ButtonShape.Rectangle)
          setCornerRadius(12f.dp)
          text = context.getString(R.string.bell_init_press_sync_button)
        }
        button.clickWithTrigger { onButtonClick() }
        addView(button, LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
          setMargins(15.dp, 0, 15.dp, 50.dp)
        })
      }
    }

  /**
   * Only forwards the URLs and callbacks and adds the factory's context and lifecycle. No view
   * exists until the returned controller's buildView is called.
   */
  fun HeardTipsViewController(
    lightOffUrl: String,
    lightOnUrl: String,
    audioUrl: String,
    onButtonClick: () -> Unit,
    onNotHeardClick: () -> Unit
  ): HeardTipsViewController {
    return HeardTipsViewController(
      context,
      lifecycle,
      lightOffUrl,
      lightOnUrl,
      audioUrl,
      onButtonClick,
      onNotHeardClick,
    )
  }

  /**
   * A vertical column: a play icon and a sound animation share one slot, with a caption below
   * them. Only one of the two is visible at a time.
   */
  class DemoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val ivPlay: ImageView = ImageView(context).apply {
      setImageResource(com.android.bc.R.drawable.selector_add_demo_play)
    }

    private val lottieView = LottieAnimationView(context).apply {
      // An infinite repeat count keeps the animation looping until setIsPlaying(false) cancels it.
      repeatCount = LottieDrawable.INFINITE
      setAnimation(R.raw.voice)
    }

    /**
     * Keeps the icon and the animation mutually exclusive. For example, true hides the icon and
     * starts the loop, and false shows the icon and stops the loop.
     */
    fun setIsPlaying(isPlaying: Boolean) {
      ivPlay.isVisible = !isPlaying
      lottieView.isVisible = isPlaying
      if (isPlaying) {
        lottieView.playAnimation()
      } else {
        lottieView.cancelAnimation()
      }
    }

    init {
      orientation = VERTICAL
      gravity = Gravity.CENTER
      addView(ivPlay)
      addView(lottieView)
      addView(TextView(context).apply {
        textSize = 11f
        setTextColor(context.getColor(R.color.font_primary))
        setText(R.string.smart_config_listen_sound_effect)
      }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        topMargin = 2.dp
      })
      // Starts in the stopped state, so a new view shows the play icon and runs no animation.
      setIsPlaying(false)
    }
  }

  /**
   * Implements MediaController by delegation, so calls such as pauseVideo and release inside this
   * class act on the player built from audioUrl.
   */
  class HeardTipsViewController(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val lightOffUrl: String,
    private val lightOnUrl: String,
    private val audioUrl: String,
    private val onButtonClick: () -> Unit,
    private val onNotHeardClick: () -> Unit
  ) : ViewController<View>(), MediaController by MediaControllerImpl(context, audioUrl) {

    override fun buildView(entry: ViewStackEntry): View {
      // Free the media player together with the hosting lifecycle
      lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
          // Qualified with the outer class because inside the observer object a bare call would
          // not reach the controller's delegated release.
          this@HeardTipsViewController.release()
        }
      })
      return AddDeviceProcedurePictureView(context).apply {
        setTitleRes(R.string.bell_init_heard_tip)
        setContentRes(R.string.bell_init_heard_tip_description)
        setImageViewUrl(lightOffUrl, lightOnUrl)
        // The selected state of this circle is the only input that enables the Next button below.
        val cbLightTipsHeard = ImageView(context).apply {
          setImageResource(com.android.bc.R.drawable.common_select_circle)
        }

        bottom {
          addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            background = Shape(Shape.Type.RECTANGLE).apply {
              corner = Shape.Corners().apply {
                radius = 12f.dp
              }
              solid = Shape.Solid().apply {
                color = context.getColor(R.color.bg_02)
              }
            }.build()
            setPadding(15.dp, 11.dp, 15.dp, 11.dp)
            addView(cbLightTipsHeard, LinearLayout.LayoutParams(22.dp, 22.dp))
            addSpace(15.dp)
            addView(TextView(context).apply {
              textSize = 13f
              text = Text.StringResText(R.string.bell_init_select_heard_tip_description).toString(context)
              setTextColor(context.getColor(com.bc.resources.R.color.font_primary))
            }, LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
              // A zero width with weight 1 lets the text fill whatever space the checkbox,
              // spacers, divider and player leave, which pushes the player to the row's end.
              width = 0
              weight = 1f
            })
            addSpace(15.dp)
            addView(
              View(context).apply {
                setBackgroundColor(context.getColor(R.color.line))
              },
              LinearLayout.LayoutParams(1.dp, 14.dp)
            )
            addSpace(15.dp)
            val demoPlayer = DemoPlayerView(context).also { playerView ->
              // Toggles playback of the demo sound
              playerView.clickWithTrigger {
                // Launching with entry.job as context ties the coroutine to that entry's job, so
                // cancelling the entry cancels a pending toggle. Only the success branch of
                // getVideoPlayer is handled.
                lifecycle.coroutineScope.launch(entry.job) {
                  getVideoPlayer().onSuccess { player ->
                    if (player.isPlaying) {
                      pauseVideo()
                      playerView.setIsPlaying(false)
                    } else {
                      player.start()
                      playerView.setIsPlaying(true)
                    }
                  }
                }
              }
            }
            // Stored so that onDetach and the pause observer can reset the icon after playback
            // stops from outside the click handler.
            this@HeardTipsViewController.playerView = demoPlayer
            addView(demoPlayer)
          }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          ).apply {
            setMargins(15.dp, 0, 15.dp, 0)
          })
          addSpace(15.dp)
          val btn = BCButton(context).apply {
            stateListAnimator = null
            setShape(BCButton.ButtonShape.Rectangle)
            setCornerRadius(12f.dp)
            text = context.getString(R.string.common_Next)
          }
          btn.clickWithTrigger { onButtonClick() }
          addView(btn, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          ).apply {
            setMargins(15.dp, 0, 15.dp, 50.dp)
            setMargins(15.dp, 0, 15.dp, 0)
          })
          // Disabled at first, so the user has to tick the circle before the flow can move on.
          btn.isEnabled = false
          // "Next" is only enabled once the user confirms hearing the tip
          cbLightTipsHeard.setOnClickListener {
            // Each tap flips the selection. Tapping a second time unticks it and disables Next
            // again.
            it.isSelected = !it.isSelected
            btn.isEnabled = it.isSelected
          }
          addView(TextView(context).apply {
            textSize = 13f
            setTextColor(context.getColor(com.bc.resources.R.color.b_6))
            // This link never depends on the checkbox and can be used at any time.
            setOnClickListener {
              onNotHeardClick.invoke()
            }
            text = Text.StringResText(R.string.smart_config_reset_page_reset_not_hear_tip_button).toString(context)
            gravity = Gravity.CENTER
          }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          ).apply {
            setMargins(15.dp, 15.dp, 15.dp, 30.dp)
          })
        }
      }
    }

    /**
     * Registered on attach and removed on detach, so only an attached view pauses when the host
     * goes to the background.
     */
    override fun onAttach(view: View, entry: ViewStackEntry) {
      lifecycle.addObserver(viewPlayerLifecycleObserver)
    }

    override fun onDetach(view: View) {
      lifecycle.removeObserver(viewPlayerLifecycleObserver)
      // Pausing and resetting the icon here means a view that is attached again starts from the
      // play icon, with no sound running.
      pauseVideo()
      playerView?.setIsPlaying(false)
    }

    /**
     * Stays null until buildView runs, and the safe calls in onDetach and the observer do nothing
     * before that.
     */
    private var playerView: DemoPlayerView? = null

    // Stops the demo sound when the host goes to the background
    private val viewPlayerLifecycleObserver = object : DefaultLifecycleObserver {
      override fun onPause(owner: LifecycleOwner) {
        // The icon is reset before the player is paused. Both steps run on each onPause while the
        // controller is attached.
        playerView?.setIsPlaying(false)
        pauseVideo()
      }
    }
  }
}
