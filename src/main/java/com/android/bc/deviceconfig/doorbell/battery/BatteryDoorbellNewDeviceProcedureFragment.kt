/*
 * Guides the user through three setup steps for a battery doorbell: a looping film-removal video,
 * a looping sync-button video, then a screen with LED images, an audio clip, a Wi-Fi settings
 * shortcut and a reset help dialog. A ViewNavigator hosted in the binding's animatedContentLayout
 * registers the three routes and starts at REMOVE_FILM. Each step's action navigates to the next
 * route, and the nav bar's left button pops back. The two MediaPlayers are built lazily on the IO
 * dispatcher, kept in fields across attach and detach, paused on detach and released in
 * onDestroyView.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentBatteryDoorbellNewDeviceProcedureBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetHelpDialog
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.WifiSettingsActivity
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellNewDeviceProcedureViewFactory
import com.android.bc.devicemanager.ServerImageUtil
import com.bc.library.view.navigation.ViewNavigator
import com.bc.library.view.navigation.ViewNavigatorScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatteryDoorbellNewDeviceProcedureFragment : BCFragment() {

    /*** Variables ***/
    private var binding: FragmentBatteryDoorbellNewDeviceProcedureBinding? = null
    /**
     * Rebuilt in each onViewCreated with the view lifecycle, so it must not be used before the
     * view exists.
     */
    private lateinit var viewFactory: BatteryDoorbellNewDeviceProcedureViewFactory
    private val navigator: ViewNavigator by lazy {
        // The lazy block dereferences binding with !!, so the first access must come after
        // onCreateView has set it; initView is where that first access happens. The trailing
        // lambda calls backToLastFragment and returns true.
        ViewNavigator(TAG, savedStateRegistry, binding!!::animatedContentLayout, {
            backToLastFragment(); true
        })
    }

    /**
     * Null until the first attach of its route builds it, and reset to null in onDestroyView.
     */
    private var _filmOutVideoPlayer: MediaPlayer? = null
    private var _syncVideoPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBatteryDoorbellNewDeviceProcedureBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewFactory = BatteryDoorbellNewDeviceProcedureViewFactory(
            requireContext(),
            viewLifecycleOwner.lifecycle
        )
        binding?.let { initView(it) }
    }

    private fun initView(
        binding: FragmentBatteryDoorbellNewDeviceProcedureBinding,
    ) {
        binding.navBar.setLeftClickListener {
            navigator.pop()
        }
        // REMOVE_FILM is the starting route, and the block registers all three routes.
        navigator.init(Route.REMOVE_FILM) {
            navRemoveFilmView()
            navPressSyncView()
            navHeardTipsView()
        }
    }

    /**
     * A cached player is returned at once. Otherwise the lock on the fragment is taken and the
     * field checked again, so two concurrent callers create only one player. Any exception thrown
     * while building becomes a failed Result.
     */
    private suspend fun getFilmOutVideoPlayer(): Result<MediaPlayer> = runCatching {
        return@runCatching _filmOutVideoPlayer ?: withContext(Dispatchers.IO) {
            synchronized(this@BatteryDoorbellNewDeviceProcedureFragment) {
                var player = _filmOutVideoPlayer
                if (player == null) {
                    player = MediaPlayer.create(
                        context,
                        Uri.parse(ServerImageUtil.getFillOutImageUrl(editDevice))
                    ).apply {
                        isLooping = true
                    }
                    _filmOutVideoPlayer = player
                    // The view went away while the player was being built, so it is not kept.
                    if (!isActive) {
                        _filmOutVideoPlayer = null
                        player.release()
                    }
                }
                player
            }
        }
    }

    /**
     * Attaching loads the player in a coroutine parented to entry.job, so cancelling that job
     * cancels the load. Detaching only pauses the player, so coming back to this route reuses it
     * and start resumes playback.
     */
    private fun ViewNavigatorScope.navRemoveFilmView() = navView(
        Route.REMOVE_FILM,
        onAttach = { view, entry ->
            viewLifecycleOwner.lifecycleScope.launch(entry.job) {
                // A failed load shows the view's error state instead of the video.
                getFilmOutVideoPlayer().onFailure {
                    view.setError()
                }.onSuccess { player ->
                    view.withSurfaceTexture {
                        // A Surface is built from the view's SurfaceTexture and handed to the
                        // player, then this wrapper is released before playback starts.
                        Surface(this).also { player.setSurface(it); it.release() }
                        player.start()
                    }
                }
            }
        },
        onDetach = { view ->
            _filmOutVideoPlayer?.pause()
            view.setLoading()
        },
        builder = {
            viewFactory.RemoveFilmView { navigateTo(Route.PRESS_SYNC) }
        }
    )

    /**
     * Same lazy, locked, double-checked build as getFilmOutVideoPlayer, but for the sync video and
     * its own field.
     */
    private suspend fun getSyncVideoPlayer(): Result<MediaPlayer> = runCatching {
        return@runCatching _syncVideoPlayer ?: withContext(Dispatchers.IO) {
            synchronized(this@BatteryDoorbellNewDeviceProcedureFragment) {
                var player = _syncVideoPlayer
                if (player == null) {
                    player = MediaPlayer.create(
                        context,
                        Uri.parse(ServerImageUtil.getSyncVideoUrl(editDevice))
                    ).apply {
                        isLooping = true
                    }
                    _syncVideoPlayer = player
                    // The view went away while the player was being built, so it is not kept.
                    if (!isActive) {
                        _syncVideoPlayer = null
                        player.release()
                    }
                }
                player
            }
        }
    }

    /**
     * Attach and detach work like the film step, but with the sync player; detach shows loading
     * before pausing.
     */
    private fun ViewNavigatorScope.navPressSyncView() = navView(
        Route.PRESS_SYNC,
        onAttach = { view, entry ->
            viewLifecycleOwner.lifecycleScope.launch(entry.job) {
                getSyncVideoPlayer().onFailure {
                    view.setError()
                }.onSuccess { player ->
                    view.withSurfaceTexture {
                        Surface(this).also { player.setSurface(it); it.release() }
                        player.start()
                    }
                }
            }
        },
        onDetach = { view ->
            view.setLoading()
            _syncVideoPlayer?.pause()
        },
        builder = {
            viewFactory.PressSyncView { navigateTo(Route.HEARD_TIPS) }
        }
    )

    /**
     * editDevice must be non-null here, because its model name is put into the audio path with !!.
     * The two lambdas open the Wi-Fi settings screen and show the reset help dialog.
     */
    private fun ViewNavigatorScope.navHeardTipsView() = navViewController(
        Route.HEARD_TIPS,
        builder = {
            val lightLedUrl = ServerImageUtil.getLightOffImageUrl(editDevice)
            val buttonOnLedUrl = ServerImageUtil.getButtonLightOnImageUrl(editDevice)
            val audioUrl = "https://home-cdn.example/wp-content/assets/app/" +
                    "model-images/${editDevice!!.modelNameForImageUrl}/five_countries.wav"
            val resetHelpDialog = ResetHelpDialog(requireContext())
            viewFactory.HeardTipsViewController(
                lightLedUrl, buttonOnLedUrl, audioUrl,
                {
                    WifiSettingsActivity.open(requireContext())
                }, resetHelpDialog::show
            )
        }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Both players are released and their fields cleared, so a new view builds fresh players
        // instead of reusing released ones.
        _syncVideoPlayer?.release()
        _syncVideoPlayer = null
        _filmOutVideoPlayer?.release()
        _filmOutVideoPlayer = null
    }

    override fun onBackPressed(): Boolean {
        // The navigator is popped first, and the result of the superclass back handling is still
        // returned.
        navigator.pop()
        return super.onBackPressed()
    }

    companion object {
        private const val TAG = "BatteryDoorbellNewDeviceProcedureFragment"
    }

    /**
     * Keys that name each step in the navigator.
     */
    private object Route {
        const val REMOVE_FILM = "RemoveFilm"
        const val PRESS_SYNC = "PressSync"
        const val HEARD_TIPS = "HeardTips"
    }
}
