/*
 * Builds the player's landscape top bar in code: a back button, a device-name label, and a
 * right-aligned row with a fish-eye expansion button and a playback-list button. The init block
 * places the children with RelativeLayout rules and attaches click listeners. createObserver must
 * be called later, once the view is in a tree that has lifecycle and view-model store owners; it
 * starts collectors that rebuild the label text and button visibility from the shared
 * PlayerV2ViewModel. The fish-eye button opens a reused LandscapeExpansionDialog. The dialog's
 * choice is written to the channel record, saved to the database and passed on to the hosting
 * activity.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

import com.android.bc.R
import com.android.bc.global.GlobalAppManager
import com.android.bc.player.LandscapeExpansionDialog
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.bc.library.BCLog
import com.bc.library.extension.dimens
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setVisibility

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlayerControlLayerTopControlLandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private var mExpansionDialog: LandscapeExpansionDialog? = null

    /**
     * The view model is resolved on first access through the view tree's store owner, and the !!
     * fails if the view is not attached yet. init therefore never reads it directly; the listener
     * lambdas read it only when clicked.
     */
    internal val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!).get(PlayerV2ViewModel::class.java)
    }

    // 返回键
    private val backImage: ImageView by lazy {
        ImageView(context).apply {
            id = R.id.iv_lan_player_bar_back_button
            val padding = dp(11)
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.photo_last_selector)
        }
    }

    // 设备名
    internal val tvDeviceName by lazy {
        TextView(context).apply {
            id = R.id.tv_lan_player_bar_device_name
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            gravity = CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.white))
            // COMPLEX_UNIT_PX makes the value from dimens() count as raw pixels, the same unit the
            // layout sizes built with toInt() in this class use.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.bc.library.R.dimen.sp_13.dimens())
            setTypeface(null, Typeface.BOLD)
        }
    }

    internal val ivFishMode by lazy {
        ImageView(context).apply {
            id = R.id.iv_lan_player_bar_fisheye_mode_button
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_44.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(com.mcu.bralerex.R.drawable.liveview_expansion)
            // The button starts hidden and is revealed only by updateFishModeLayout when the
            // channel's abilities allow it.
            gone()
        }
    }

    internal val ivPlayBackList by lazy {
        ImageView(context).apply {
            id = R.id.iv_lan_player_bar_playback_list_button
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_44.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            setImageResource(com.bc.resources.R.drawable.liveview_filelist_full)
            scaleType = ImageView.ScaleType.FIT_XY
            // The button starts hidden and is shown only by the console-mode collector when the
            // player is not working for live view.
            gone()
        }
    }

    private val controlLinearLayout by lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            addView(ivFishMode)
            addView(ivPlayBackList)
        }
    }

    /**
     * Although this is lateinit, init assigns None, so reads never hit an uninitialised value;
     * afterwards the mode collector keeps it at the most recently emitted mode.
     */
    lateinit var currentStatus: PlayerConsoleModeState

    init {
        BCLog.d(TAG, "init !")
        // The back button is added with no placement rules, so it sits at the top-start corner;
        // the label's END_OF rule below depends on its id.
        LayoutParams(com.bc.library.R.dimen.dp_44.dimens().toInt(), com.bc.library.R.dimen.dp_44.dimens().toInt()).apply {
            addView(backImage, this)
        }

        // The label fills the width to the right of the back button, and maxLines 1 with END
        // ellipsizing cuts long names with an ellipsis.
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(END_OF, backImage.id)
            addRule(CENTER_VERTICAL)
            addView(tvDeviceName, this)
        }

        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_END)
            addView(controlLinearLayout, this)
        }

        initListener()
        currentStatus = PlayerConsoleModeState.None
    }

    /**
     * Each launch collects in the view-tree owner's lifecycleScope until that scope is cancelled.
     * If no owner is found, the ?. chain skips the launch and nothing updates. Every call starts
     * another set of collectors.
     */
    fun createObserver() {
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerLiveConsoleModeFlow.collect {
                updateHeadToolbar()
                updateFishModeLayout()
                // currentStatus is assigned only after the views are refreshed for the new mode.
                ivPlayBackList.setVisibility(!viewModel.isWorkingForLive)
                currentStatus = it
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.deviceAbilityChanged.onEach {
                updateHeadToolbar()
                updateFishModeLayout()
            }.collect()
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerFishMOdeEvent.collect {
                updateFishModeLayout()
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.updateData.collect {
                updateFishModeLayout()
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.updateDeviceName.onEach {
                // This uses the same naming rule as updateHeadToolbar but has no null guard, so
                // device and channel must be set before updateDeviceName emits. For example, an
                // IPC device "Cam" shows "Cam", while channel "Door" on device "Hub" shows
                // "Door(Hub)".
                val name = when {
                    viewModel.device!!.isIPCDevice || viewModel.device!!.isBinocularDevice -> viewModel.device!!.deviceName
                    else -> {
                        String.format("%s(%s)",
                            viewModel.channel!!.name,
                            viewModel.device!!.deviceName
                        )
                    }
                }
                BCLog.d(TAG, "updateDeviceName   name:$name ")
                tvDeviceName.text = name
            }.collect()
        }
    }

    private fun initListener() {
        // The click does nothing unless the context is exactly a PlayerV2Activity, because a
        // wrapped context fails the safe cast.
        backImage.setOnClickListener {
            (context as? PlayerV2Activity)?.let {
                viewModel.gotoMainActivity(it)
            }
        }

        ivPlayBackList.setOnClickListener {
            BCLog.d(TAG, "ivPlayBackList")
            viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK_LIST)
        }

        ivFishMode.setOnClickListener {
            // The control layer is hidden before the dialog opens.
            viewModel.setPlayerControlLayerVisible(false)
            showExpansionDialog()
        }
    }

    private fun showExpansionDialog() {
        BCLog.d(TAG, "showExpansionDialog")
        // With no channel, no dialog is shown. Both stored fish-eye types must be non-null, or the
        // !! operators below throw.
        val channel = viewModel.channel ?: return
        val installType = channel.dbInfo.fishEyeLocalInstallType
        val expansionType = channel.dbInfo.fishEyeLocalExpandType
        // The dialog is built once and reused. Its listener looks up viewModel.channel again when
        // a choice is made, so it updates whichever channel is current at that moment rather than
        // the one present when the dialog was built.
        if (mExpansionDialog == null) {
            mExpansionDialog =
                LandscapeExpansionDialog(
                    context, installType!!,
                    expansionType!!
                )
            mExpansionDialog?.setOnSelectTypeListener { localInstallType, localExpandedType ->
                val selectedChannel = viewModel.channel ?: return@setOnSelectTypeListener
                // The in-memory record is updated first, then that same object is saved to the
                // database, and only then is the activity told about the new types.
                selectedChannel.dbInfo.fishEyeLocalInstallType = localInstallType
                selectedChannel.dbInfo.fishEyeLocalExpandType = localExpandedType

                GlobalAppManager.getInstance().updateChannelInfoInDB(
                    selectedChannel.dbInfo
                )
                (context as PlayerV2Activity).fishModeUpdate(localInstallType, localExpandedType)
            }
        } else {
            // On reuse, the current channel's stored types are pushed into the dialog so it opens
            // on the saved selection.
            mExpansionDialog?.setInstallAndExpandType(installType!!, expansionType!!)
        }
        mExpansionDialog?.show()
    }

    internal fun updateFishModeLayout() {
        // In live view, the button needs fish-eye config support and an imageType of 0. In
        // playback, it needs support plus isPlaybackFishMode. Any null along either chain makes
        // the == true check false, which hides the button.
        val isShowFishEye: Boolean =
            if (viewModel.isWorkingForLive) {
                viewModel.channel?.dbAbilityInfo?.isSupportFishEyeConfig == true &&
                    viewModel.channel?.channelBean?.fishEyeConfig?.imageType == 0
            } else {
                viewModel.channel?.dbAbilityInfo?.isSupportFishEyeConfig == true &&
                    viewModel.channel?.dbAbilityInfo?.isPlaybackFishMode == true
            }
        BCLog.d(TAG, "updateFishModeLayout $isShowFishEye")
        ivFishMode.setVisibility(isShowFishEye)
    }

    /**
     * A null show leaves visibility unchanged, while true or false sets it before the label is
     * refreshed. If device or channel is missing, the method logs an error and keeps the previous
     * label text.
     */
    fun updateHeadToolbar(show: Boolean? = null) {
        if (null != show) {
            setVisibility(show)
        }
        BCLog.d(TAG, "updateHeadToolbar")
        if (null == viewModel.device || null == viewModel.channel) {
            BCLog.e(TAG, "viewModel.device == null || viewModel.channel == null ")
            return
        }
        val name = when {
            viewModel.device!!.isIPCDevice ||
                    viewModel.device!!.isBinocularDevice -> viewModel.device!!.deviceName
            else -> {
                String.format("%s(%s)",
                    viewModel.channel!!.name,
                    viewModel.device!!.deviceName
                )
            }
        }
        BCLog.d(TAG, "updateHeadToolbar   name:$name ")
        tvDeviceName.text = name
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {

        const val TAG = "PlayerControlLayerTopControlView"
    }
}
