/*
 * Shows a video card above a nested navigator that walks the user through a chime strategy page, a
 * test page and a retry page. Video playback comes from the MediaController delegate: it starts on
 * attach, follows host resume and pause while attached, and is released when the host lifecycle is
 * destroyed. Each page that sends a chime setting collects the view model's control events under
 * its own entry job. A loading dialog shows while a setting is applied, and the flow routes on
 * success or failure. Tried chime types are tracked in the view model, and the retry flow gives up
 * once every type in chimeTypeSet has been tried.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.LinearLayout

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellChimeConnectionViewModel
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.bc.library.util.adaptParentWidth
import com.bc.library.view.navigation.AnimatedContentLayout
import com.bc.library.view.navigation.PopResult
import com.bc.library.view.navigation.ViewController
import com.bc.library.view.navigation.ViewNavigator
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R
import com.bralerex.design.common.addSpace
import com.bralerex.devices.deviceManager.SetDingDongCtrlStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The MediaController interface is implemented by delegating to a MediaControllerImpl built from
 * the same context and videoUrl.
 */
class StrategyWhenBePressedViewController(
    private val context: Context,
    videoUrl: String,
    private val lifecycle: Lifecycle,
    private val viewFactory: BatteryDoorbellChimeConnectionViewFactory,
    private val viewModel: BatteryDoorbellChimeConnectionViewModel,
    private val connectChimeFinish: () -> Unit,
    private val onConnectFailure: () -> Unit,
    private val navigateToCannotConnectChime: () -> Unit,
) :
    ViewController<View>(),
    MediaController by MediaControllerImpl(context, videoUrl) {


    companion object {
        private const val TAG = "StrategyWhenBePressedViewController"
    }

    private object Key {
        const val ADAPT = "adapt"
    }

    private object Route {
        const val STRATEGY = "strategy"
        const val TRY = "try"
        const val RETRY = "retry"
    }

    /**
     * The observer is registered once per controller, independent of attach and detach, so
     * release() runs only when the host lifecycle is destroyed.
     */
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                release()
            }
        })
    }

    /**
     * The view is lazy, so the same card instance is reused by every buildView call.
     */
    private val videoView by lazy {
        TextureStateCardView(context)
    }

    /**
     * The navigator uses the activity's saved state registry only when the context is a
     * ComponentActivity; otherwise it gets null.
     */
    private val navigator =
        ViewNavigator(
            TAG,
            (context as? ComponentActivity)?.savedStateRegistry,
            { AnimatedContentLayout(context) }
        )

    override fun buildView(entry: ViewStackEntry): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL

            addSpace(15.dp())

            videoView.adaptParentWidth()

            //视频组件
            addView(
                videoView, LinearLayout.LayoutParams((345.dp()), (194.dp())).apply {
                    marginStart = 15.dp()
                    marginEnd = 15.dp()
                }
            )

            // A height of 0 with weight 1 makes the navigator fill the vertical space left below
            // the video card.
            addView(navigator.containerView, LinearLayout.LayoutParams(-1, 0, 1f))

            initNavigator()
        }
    }

    private fun initNavigator() {
        navigator.init(Route.STRATEGY) {
            navView(
                builder = { _ ->
                    viewFactory.StrategyWhenBePressedView(
                        {
                            // Clearing hadTriedType starts a new retry round, so every type in
                            // chimeTypeSet becomes available again to the retry logic.
                            viewModel.hadTriedType.clear()
                            viewModel.setDingDongCtrl(viewModel.chimeType, true, false)
                        },
                        {
                            viewModel.hadTriedType.clear()
                            viewModel.setDingDongCtrl(
                                viewModel.chimeType,
                                false,
                                false
                            )
                        },
                    )
                },
                route = Route.STRATEGY,
                onAttach = { _, entry ->
                    ctrlSettingEventCollect(entry.job, "", {
                        // This runs when the success dialog is dismissed, not when the event
                        // arrives. If ctrl.open is 1 the user goes on to test the chime; any other
                        // value ends the flow.
                        if (it) {
                            navigateTo(Route.TRY)
                        } else {
                            connectChimeFinish.invoke()
                        }
                    }, onConnectFailure)
                }
            )
            navView(Route.TRY, builder = { _ ->
                viewFactory.IfDoorbellRingWhenBePressedView(connectChimeFinish) {
                    // The ADAPT flag tells RETRY's onAttach to switch straight to the next untried
                    // chime type.
                    val args = Bundle()
                    args.putBoolean(Key.ADAPT, true)
                    navigateTo(Route.RETRY, args)
                }
            })
            navView(Route.RETRY,
                builder = { _ ->
                    viewFactory.RetryPressDoorbellAgainView(connectChimeFinish) {
                        // The current type is marked as tried and removed from the full set. For
                        // example, chimeTypeSet {A, B, C} with {A} tried leaves {B, C}, and one of
                        // those is sent next. An empty remainder ends at the cannot-connect route.
                        viewModel.hadTriedType.add(viewModel.chimeType)
                        val remainingTypes = viewModel.chimeTypeSet.subtract(viewModel.hadTriedType)
                        if (remainingTypes.isEmpty()) {
                            navigateToCannotConnectChime()
                        } else {
                            viewModel.setDingDongCtrl(remainingTypes.first(), true, true)
                        }
                    }
                },
                onAttach = { _, entry ->
                    ctrlSettingEventCollect(
                        entry.job,
                        this@init.context.getString(R.string.bell_install_adjusting_device_title),
                        {},
                        onConnectFailure
                    )
                    if (entry.args?.getBoolean(Key.ADAPT, false) == true) {
                        // This is the same switching step as the retry button, done once
                        // automatically when arriving from TRY.
                        viewModel.hadTriedType.add(viewModel.chimeType)
                        val remainingTypes = viewModel.chimeTypeSet.subtract(viewModel.hadTriedType)
                        if (remainingTypes.isEmpty()) {
                            navigateToCannotConnectChime()
                        } else {
                            viewModel.setDingDongCtrl(
                                remainingTypes.first(), true, true,
                            )
                        }
                        // The flag is reset so that attaching again to this entry does not mark
                        // another type as tried.
                        entry.args?.putBoolean(Key.ADAPT, false)
                    }
                })
        }
    }

    /**
     * The coroutine runs under the entry job, so loading the player is cancelled together with the
     * entry.
     */
    override fun onAttach(view: View, entry: ViewStackEntry) {
        lifecycle.addObserver(viewPlayerLifecycleObserver)

        lifecycle.coroutineScope.launch(entry.job) {
            val videoPlayer = getVideoPlayer()
            videoPlayer.onSuccess { player ->
                videoView.withSurfaceTexture {
                    // The Surface wraps the texture only for the setSurface call and is released
                    // locally right after it.
                    Surface(it).also { s -> player.setSurface(s); s.release() }
                    player.start()
                }
            }

            // A player that fails to load leaves the card in its error state instead of playing.
            videoPlayer.onFailure {
                videoView.setError()
            }
        }
    }

    /**
     * Removing the observer stops resume from restarting the video while the view is detached;
     * onAttach adds it again.
     */
    override fun onDetach(view: View) {
        pauseVideo()
        lifecycle.removeObserver(viewPlayerLifecycleObserver)
    }

    /**
     * Back is always intercepted. From RETRY it jumps back to STRATEGY, skipping TRY, and from any
     * other page it pops one level inside the nested navigator.
     */
    override fun onPop(view: View, targetRoute: String?): PopResult {
        return PopResult.Intercept(
            when (navigator.currentRoute) {
                Route.RETRY -> {
                    //返回到第一页
                    navigator.popTo(Route.STRATEGY)
                }
                else -> {
                    navigator.pop()
                }
            }
        )
    }

    /**
     * The dialog is shared by every collector, and each new Loading event dismisses the previous
     * dialog, so at most one is tracked at a time.
     */
    private var dialog: LoadingDialog? = null
    private fun ctrlSettingEventCollect(
        job: Job,
        content: String,
        ctrlResultFinish: (isEnable: Boolean) -> Unit,
        onConnectFailure: () -> Unit
    ) {
        // Main.immediate keeps dialog work on the main thread, and the entry job stops collection
        // when that page goes away.
        lifecycle.coroutineScope.launch(job + Dispatchers.Main.immediate) {
            viewModel.setCtrlEvent.collect { event ->
                BCLog.d(TAG, "current ctrl event $event")
                when (event) {
                    SetDingDongCtrlStatus.Loading -> {
                        dialog?.dismiss()

                        // An empty content string, as passed by the strategy page, creates the
                        // dialog without loading text.
                        dialog = LoadingDialog(context, content.isNotEmpty())
                        dialog?.apply {
                            if (content.isNotEmpty()) {
                                setLoadingText(content)
                            }
                            show()
                        }

                    }

                    is SetDingDongCtrlStatus.Success -> {
                        // The result callback is deferred to the dialog's dismissal. The reference
                        // is cleared so that a later Loading event does not dismiss this dialog.
                        dialog?.setSuccess(true)
                        dialog?.setOnDismissListener {
                            ctrlResultFinish.invoke(event.ctrl.open == 1)
                        }
                        dialog = null
                    }

                    is SetDingDongCtrlStatus.Failure -> {
                        // On failure the dialog is closed and the caller's failure callback runs.
                        // Both pages pass the constructor's onConnectFailure here.
                        dialog?.dismiss()
                        dialog = null
                        onConnectFailure.invoke()
                    }
                }
            }
        }
    }

    /**
     * lifecycle
     */
    private val viewPlayerLifecycleObserver = object : DefaultLifecycleObserver {
        // While attached, the video follows the host: it resumes with the host and pauses with it.
        override fun onResume(owner: LifecycleOwner) {
            startVideo()
        }

        override fun onPause(owner: LifecycleOwner) {
            pauseVideo()
        }
    }
}
