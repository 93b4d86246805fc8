/*
 * Drives the settings home screen for one HomeBase device: a header with the device name and
 * image, a column of setting entries, a horizontal scene-mode strip, and a paged list that splits
 * linked devices into a camera tab and an "other" tab. Data flows one way. HomeBaseHomeViewModel
 * exposes homeBaseInfo, a Loading/Success/Failure state and one-shot events. The fragment collects
 * them in its view lifecycle scope and switches visibility, texts and the placeholder to match.
 * User actions go back to the view model (refresh, toggleEditing, trySwitchSceneMode,
 * switchSceneMode) or open other screens through intents, RnServiceImpl or sub-fragments. The
 * selected scene mode lives only in the mutable enable flag of the SceneModeItem objects the
 * adapter holds, so selection changes must clear the old flag before setting the new one.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.android.bc.ContainerActivity
import com.android.bc.WebViewActivity
import com.android.bc.Zxing.CaptureActivity
import com.android.bc.Zxing.CaptureTpe
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomebaseHomeBinding
import com.android.bc.databinding.PopupHomehubAddTypeBinding
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.RnServiceImpl
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeEvent.DeleteHomeBaseDeviceEvent
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeEvent.SwitchSceneModeEvent
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeState.Failure
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeState.Loading
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeState.Success
import com.android.bc.remoteConfig.setting.homebase.alarmLog.EventLogFragment
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseAddActivity
import com.android.bc.remoteConfig.setting.homebase.encrypt.EncryptSettingsFragment
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getStringRes
import com.bc.library.extension.linearLayout
import com.bc.library.extension.load
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.space
import com.bc.library.extension.visible
import com.bc.library.router.RouterLaunch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.design.component.holder.BCPlaceHolderView
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * HomeBase设置首页
 */
class HomeBaseHomeFragment : BCViewBindingFragment<FragmentHomebaseHomeBinding>() {
    /**
     * lazy caches its first result, so whatever context is available on first access (a dialog, or
     * null when detached) is what every later show and dismiss uses.
     */
    internal val loadingDialog by lazy { context?.let { LoadingDialog(it) } }

    /**
     * Built once by createOrShowAddPopupWindow and reused on every later tap of the add icon;
     * dismissed in onDestroy.
     */
    private var addPop: PopupWindow? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives view recreation and
     * keeps state across configuration changes.
     */
    internal val viewModel: HomeBaseHomeViewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory)[HomeBaseHomeViewModel::class.java]
    }
    /**
     * Created in initPager with auto refresh off, so on every Success state it is detached and
     * attached again to rebuild the tabs after the page count may have changed.
     */
    private var mediator: TabLayoutMediator? = null

    companion object {
        private const val TAG = "HomeBaseHomeFragment"
        /**
         * Optional argument keys read by this fragment: KEY_TARGET_UID in onCreate, KEY_TARGET_TAB
         * when choosing the first page.
         */
        const val KEY_TARGET_UID = "target_uid"
        const val KEY_TARGET_TAB = "target_tab"

        @JvmStatic
        fun newInstance(uuid: String) = HomeBaseHomeFragment().apply {
            arguments = Bundle().apply {
                putString("key_device_uuid", uuid)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-empty target uid in the arguments means the caller is reporting an already-bound
        // device, so the toast appears once when the fragment is created.
        val uid = arguments?.getString(KEY_TARGET_UID)
        if (!uid.isNullOrEmpty()) {
            BCToast.showToast(requireContext(), R.string.device_edit_page_device_exist)
        }
    }


    /**
     * The views are wired before the observers start, so the bindings that event handlers touch
     * already have their adapters and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserveEvent()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.navBar.setRightClickListener {
            createOrShowAddPopupWindow()
        }
        mBinding.itemSetting.clickWithTrigger {
            // The global edit device and its first channel, by unsorted index 0, are set before
            // the settings fragment opens; if homeBaseDevice is null, both are set to null.
            GlobalAppManager.getInstance().editDevice = viewModel.homeBaseDevice
            GlobalAppManager.getInstance().editChannel =
                viewModel.homeBaseDevice?.getChannelAtIndexUnsorted(0)
            // Writes the flag onto the host activity's own intent, not onto a new one, so it
            // persists for any screen that later reads that intent.
            requireActivity().intent.putExtra("home_base_ipc", false)
            goToSubFragment(HomeBaseRemoteSettingsFragment.newInstance(viewModel.deviceUUID))
        }
        mBinding.itemLinkage.clickWithTrigger {
            jumpToLinkage()
        }
        mBinding.itemSceneMode.clickWithTrigger {
            jumpToSceneMode()
        }
        mBinding.itemAlarmLog.clickWithTrigger {
            // The event log opens inside ContainerActivity, which receives the fragment class name
            // plus a bundle; the uuid goes both into that bundle and as a direct extra on the
            // intent.
            val intent = Intent(requireContext(), ContainerActivity::class.java)
            intent.putExtra("key_fragment", EventLogFragment::class.java.name)
            val bundle = Bundle().apply { putString("key_device_uuid", viewModel.deviceUUID) }
            intent.putExtra("key_fragment_bundle", bundle)
            intent.putExtra("key_device_uuid", viewModel.deviceUUID)
            startActivity(intent)
        }
        mBinding.itemEncrypt.clickWithTrigger {
            goToSubFragment(EncryptSettingsFragment.newInstance(viewModel.deviceUUID))
        }

        // 设备异常界面点击事件
        mBinding.itemPasswordError.clickWithTrigger {
            ReLoginActivity.open(requireContext(), viewModel.deviceUUID, false)
        }
        mBinding.itemNotInit.clickWithTrigger {
            RouterLaunch.gotoInitDevice(context, viewModel.deviceUUID, false, false)
        }
        //编辑
        mBinding.tvEditDevice.clickWithTrigger {
            // Passes true when the camera tab (page 0) is showing, so the view model knows which
            // list the edit toggle applies to.
            val viewModel = viewModel
            viewModel.toggleEditing(mBinding.vpPage.currentItem == 0)
        }
        //场景模式
        mBinding.rvSceneMode.run {
            // Horizontal chips with 8dp spacing; with no item animator, the notifyItemChanged
            // calls from updateSceneModeSelect redraw at once without a change animation.
            linearLayout(RecyclerView.HORIZONTAL)
            neverOverScroll()
            space(dp(8))
            itemAnimator = null
            adapter = sceneAdapter
        }
        // Runs for as long as the view lifecycle scope lives, unlike the state collector, and
        // skips nulls so the header keeps its layout defaults until info arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.homeBaseInfo.filterNotNull().collect {
                mBinding.navBar.setTitle(it.deviceName)
                mBinding.ivHomeBase.load(it.productUrl, it.productHolder)
            }
        }
        // initPager depends on sceneAdapter already being attached above, because the Success
        // branch it registers pushes scene items into that adapter.
        initPager()
    }

    private fun initPager() {
        // Swiping is off, so pages change only through tab taps, KEY_TARGET_TAB or the bind-type
        // event.
        mBinding.vpPage.isUserInputEnabled = false
        mBinding.tabType.setLongClickable(false)
        mBinding.tabType.setTabRippleColor(null);
        mBinding.vpPage.adapter = object : FragmentStateAdapter(this) {
            // Read again whenever notifyDataSetChanged runs on Success, so the "other" tab appears
            // or disappears as isSupportOtherType changes.
            override fun getItemCount() = if (viewModel.isSupportOtherType()) {
                2
            } else {
                1
            }

            override fun createFragment(position: Int): Fragment {
                // Each page receives only its position; page 0 is the camera list and page 1 the
                // other devices.
                return HomeHubDeviceListPageFragment.newInstance(position)
            }
        }
        // A tab change does not emit a new state, so the edit button's visibility has to be
        // recomputed here with the same rule the state collector uses.
        mBinding.vpPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                BCLog.d(TAG, "onPageSelected() called with: position = $position")
                // Rule: on tab 0 the button shows for Success with a non-empty deviceList; on tab
                // 1 it needs a non-empty otherList and a user who is neither a share user nor only
                // visiting. Example: tab 1 with three other devices but isShareUser true hides it.
                val state = viewModel.state.value
                mBinding.tvEditDevice.visibility =
                    if (state is Success && !(if (mBinding.vpPage.currentItem == 0) state.deviceList.isEmpty() else (state.otherList.isEmpty() || state.isShareUser || state.isOnlyVisit))) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        })

        // Arguments are the tabs, the pager, autoRefresh false and smoothScroll false, so adapter
        // changes do not rebuild tabs by themselves and tab taps jump without animation.
        mediator = TabLayoutMediator(
            mBinding.tabType,
            mBinding.vpPage,
            false,
            false
        ) { tab, position ->
            BCLog.d(TAG, "onConfigureTab() called with: tab = $tab, position = $position")
            // If the fragment is detached while tabs are built, the tab is left without a custom
            // view.
            val context = context ?: return@TabLayoutMediator
            val view = TextView(context)
            view.setText(if (position == 0) R.string.common_ipc else R.string.common_other)
            // Colors pair by index with the state sets below: selected gets font_primary, and the
            // empty set matches every other state with font_secondary, so the empty set must come
            // last.
            val colors = intArrayOf(
                context.getColor(R.color.font_primary),
                context.getColor(R.color.font_secondary)
            )
            view.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected), intArrayOf()
                    ), colors
                )
            )
            view.setTextSize(17F)
            // The custom TextView shows common_ipc or common_other, while the tab's own text is
            // set from a different resource for position 0.
            tab.customView = view
            tab.setText(if (position == 0) R.string.common_cameras else R.string.common_other)
        }
        // ViewPager2 clamps the item to the adapter's current count, so a target of 1 stays on 0
        // while only one page exists.
        mBinding.vpPage.currentItem = arguments?.getInt(KEY_TARGET_TAB, 0) ?: 0
        BCLog.d(TAG, "initView: default select tab = ${mBinding.vpPage.currentItem}")
        // 订阅状态
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses the fragment's lifecycle, not the view's, so collection stops below STARTED and
            // restarts with the latest value when the fragment is visible again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished render when a newer state arrives, so only the
                // newest state ends up applied.
                viewModel.state.collectLatest { state ->
                    // loading
                    mBinding.itemSetting.visibility =
                        if (state == Loading) View.GONE else View.VISIBLE
                    // 添加按钮
                    mBinding.navBar.setRightIcon(if (state is Success && !state.isShareUser && !state.isOnlyVisit) {
                        R.drawable.selector_co_add_b0
                    } else {
                        -1
                    })
                    // 加密
                    mBinding.itemEncrypt.visibility = if (state is Success) View.VISIBLE else View.GONE
                    // 日志
                    mBinding.itemAlarmLog.visibility =  if (state is Success) View.VISIBLE else View.GONE

                    //设备状态
                    mBinding.itemNotInit.visibility =
                        if (state is Failure && state.deviceState == BC_DEVICE_STATE_NOT_INIT) View.VISIBLE else View.GONE
                    // NOT_INIT and PASSWORD_ERROR failures each show their own actionable entry
                    // and are left out of the placeholder condition below, so exactly one of these
                    // entries replaces the placeholder.
                    mBinding.itemPasswordError.visibility =
                        if (state is Failure && state.deviceState == BC_DEVICE_STATE_PASSWORD_ERROR) View.VISIBLE else View.GONE

                    // 编辑
                    mBinding.tvEditDevice.visibility =
                        if (state is Success &&
                            !(if (mBinding.vpPage.currentItem == 0) state.deviceList.isEmpty() else (state.otherList.isEmpty() || state.isShareUser || state.isOnlyVisit))
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // 场景模式
                    mBinding.itemSceneMode.visibility =
                        if (state is Success && state.supportSceneMode) View.VISIBLE else View.GONE
                    // Linkage and scene mode entries follow capability flags from the Success
                    // state and stay hidden during Loading and Failure.
                    mBinding.itemLinkage.visibility =
                        if (state is Success && state.supportLinkage) View.VISIBLE else View.GONE
                    // The chip strip needs all of the following: scene mode supported, turned on,
                    // and at least one mode; an empty sceneModeIList hides it even when isOpen is
                    // true.
                    mBinding.rvSceneMode.visibility = if (
                        state is Success && state.supportSceneMode && state.sceneInfo.isOpen && state.sceneInfo.sceneModeIList.isNotEmpty()
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The same entry doubles as the not-logged-in prompt when a Failure carries
                    // notLogin.
                    mBinding.itemPasswordError.setStartText(
                        if (state is Failure && state.notLogin) {
                            R.string.common_device_not_login
                        } else {
                            R.string.device_name_or_password_error
                        }
                    )
                    // The title row and the pager show only on Success, so page fragments are
                    // never visible without loaded lists.
                    mBinding.llDeviceListTitleContainer.visibility = if (state is Success) View.VISIBLE else View.GONE
                    mBinding.vpPage.visibility = if (state is Success) View.VISIBLE else View.GONE
                    // Shown for Loading and for any Failure other than the two with their own
                    // entry. Example: a NOT_ONLINE failure shows the placeholder with the offline
                    // help button.
                    mBinding.viewPlaceHolder.visibility =
                        if (state == Loading || state is Failure && state.deviceState != BC_DEVICE_STATE_PASSWORD_ERROR && state.deviceState != BC_DEVICE_STATE_NOT_INIT) View.VISIBLE else View.GONE
                    when (state) {
                        is Failure -> {
                            // Offline is checked before token expiry, so an offline device with an
                            // expired share token still gets the offline help text.
                            if (state.deviceState == BC_DEVICE_STATE_NOT_ONLINE) {
                                // getOfflineUrl returns a pair that is split into the help page
                                // url and its title for the web view.
                                mBinding.viewPlaceHolder.state = BCPlaceHolderView.State.Failure(
                                    getString(
                                        R.string.device_homehub_offline_status, getString(R.string.common_homebase_name)
                                    ),
                                    buttonTextRes = R.string.common_view_help,
                                    onButtonClickListener = { view ->
                                        val (url, title) = viewModel.getOfflineUrl()
                                        WebViewActivity.open(view.context, url, "", title)
                                    }
                                )
                            } else {
                                // 授权码失效
                                mBinding.viewPlaceHolder.state = if (state.shareTokenExpired) {
                                    // With an expired authorization code, no button is offered,
                                    // since retrying cannot succeed.
                                    BCPlaceHolderView.State.Failure(
                                        getString(
                                            R.string.common_device_authorization_code_has_expired
                                        ), isShowButton = false
                                    )
                                } else {
                                    // Any other failure offers a retry, which re-runs
                                    // viewModel.refresh and sends the screen back through Loading.
                                    BCPlaceHolderView.State.Failure(
                                        getString(R.string.remote_config_page_connect_failed_retry),
                                        buttonTextRes = R.string.common_dialog_retry_button,
                                        onButtonClickListener = {
                                            viewModel.refresh()
                                        }
                                    )
                                }
                            }
                        }

                        // While Loading, the placeholder is the only content, because the pager
                        // and title row are hidden above.
                        Loading -> {
                            mBinding.viewPlaceHolder.state = BCPlaceHolderView.State.Loading
                        }

                        is Success -> {
                            mBinding.viewPlaceHolder.state = BCPlaceHolderView.State.Success
                            // The adapter is refreshed first, so getItemCount is re-read before
                            // the mediator rebuilds its tabs from the new count.
                            mBinding.vpPage.adapter?.notifyDataSetChanged()
                            // Detach and attach rebuild every tab; this runs on each Success
                            // because the mediator was created with auto refresh off.
                            mediator?.detach()
                            mediator?.attach()
                            // Encryption can be changed only by a super admin who is neither a
                            // share user nor only visiting.
                            mBinding.itemEncrypt.isEnabled = !state.isShareUser && !state.isOnlyVisit && state.isSuperAdmin
                            // The end text shows the encryption state only when the entry is
                            // disabled and is blank when it can be tapped.
                            mBinding.itemEncrypt.setEndText(
                                if (mBinding.itemEncrypt.isEnabled) "" else state.encryptState)
                            mBinding.tvEditDevice.setText(
                                if (state.isEditing) R.string.common_bottom_finish else R.string.common_view_edit_button
                            )
                            // Edit mode hides the tabs and shows a tip that depends on the tab, so
                            // the user cannot switch lists while editing.
                            mBinding.tabType.visible(!state.isEditing)
                            mBinding.tvEditTip.visible(state.isEditing)
                            mBinding.tvEditTip.text = if (mBinding.vpPage.currentItem == 0) {
                                getString(R.string.device_homebase_home_manage_tip)
                            } else {
                                getString(R.string.homebase_homepage_edit_mode_des)
                            }
                            // The adapter gets a new list holding the same SceneModeItem objects,
                            // so flipping enable later also changes the items inside the current
                            // state.
                            sceneAdapter.setNewInstance(state.sceneInfo.sceneModeIList.toMutableList())
                            // Only the first enabled item counts; if none is enabled, the end text
                            // keeps its previous value.
                            if (state.sceneInfo.isOpen) {
                                state.sceneInfo.sceneModeIList.find { it.enable }?.let { sceneModeItem ->
                                    val index = state.sceneInfo.sceneModeIList.indexOf(sceneModeItem)
                                    mBinding.itemSceneMode.setEndText(sceneModeItem.showName)
                                    // Since the first enabled item is also the one
                                    // updateSceneModeSelect clears, the net effect is the same
                                    // selection plus a scroll. Example: enabled item at index 1 is
                                    // cleared, set again and scrolled to.
                                    updateSceneModeSelect(index)
                                }
                            } else {
                                // When scene mode is off, the label is cleared, and the strip was
                                // already hidden by the visibility rule above.
                                mBinding.itemSceneMode.setEndText("")
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before switching to a scene; nothing changes unless the confirm button
     * is tapped.
     */
    internal fun showSwitchSceneModeTip(sceneId: Int, sceneName: String) {
        val context = context ?: return
        // Written by the checkbox callback and read only when confirm is tapped, so the value
        // passed is the box's state at that moment.
        var tipSelected = false
        val builder = BCDialog.Builder(
            context,
            title = getString(R.string.homehub_mode_switch_mode_dialog_title, sceneName)
        )
            .setContent(
                content = getString(
                    R.string.homehub_mode_switch_mode_dialog_des,
                    getString(R.string.common_homebase_name)
                )
            )
            .addCheckBox(
                BCDialog.CheckBoxEntry(
                    false,
                    getString(R.string.device_upgrade_donot_remin_title)
                ) { checked ->
                    tipSelected = checked
                }
            )
            .addButton {
                text = getString(R.string.common_dialog_cancel_button)
            }
            .addButton {
                text = getString(R.string.cloud_settings_plan_exchange)
                isBold = true
                // The dialog is dismissed first and the switch request sent afterwards, with the
                // don't-remind choice as the third argument.
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    viewModel.switchSceneMode(sceneId, sceneName, tipSelected)
                }
            }
        builder.build().show()
    }

    private fun onClickSceneModeItem(position: Int) {
        BCLog.d(TAG, "onClickSceneModeItem() called with: position = $position")
        // getOrNull ignores a position that no longer exists after the list was replaced.
        sceneAdapter.data.getOrNull(position)?.let {
            // Tapping the active mode opens its detail page instead of switching again.
            if (it.enable) {
                BCLog.d(TAG, "onClickSceneModeItem: mode is open.")
                jumpToSceneModeDetail(it.id)
            } else {
                BCLog.d(TAG, "onClickSceneModeItem: switch to mode $position")
                // Passes the display name from showName, not the raw name, so fixed modes use
                // their localized label.
                viewModel.trySwitchSceneMode(it.id, it.showName)
            }
        }
    }

    private fun jumpToLinkage() {
        BCLog.d(TAG, "jumpToLinkage() called")
        // Navigation to linkage is handed to RnServiceImpl with only the device uuid.
        RnServiceImpl.jumpToLinkage(viewModel.deviceUUID)
    }

    private fun jumpToSceneMode() {
        BCLog.d(TAG, "jumpToSceneMode() called")
        // The second argument is true only for a Success state with scene mode turned on, and
        // false for Loading and Failure.
        RnServiceImpl.jumpToSceneMode(viewModel.deviceUUID, viewModel.state.value.let { it is Success && it.sceneInfo.isOpen })
    }

    private fun jumpToSceneModeDetail(sceneId: Int) {
        BCLog.d(TAG, "jumpToSceneModeDetail() called with: sceneId = $sceneId")
        // Opens the detail page of one scene by its id, not by its position in the strip.
        RnServiceImpl.jumpToSceneModeDetail(viewModel.deviceUUID, sceneId)
    }

    interface IDragCallback {

        /**
         * 交换回调
         * @param fromPosition 原位置
         * @param toPosition 目标位置
         */
        fun onItemSwapped(fromPosition: Int, toPosition: Int)
    }

    internal fun switchSceneModeById(id: Int) {
        BCLog.d(TAG, "switchSceneModeById() called with: id = $id")
        // An id not in the list gives -1, which clears the current selection without selecting
        // another item.
        val targetIndex = sceneAdapter.data.indexOfFirst { it.id == id }
        updateSceneModeSelect(targetIndex)
    }

    /**
     * Keeps at most one item enabled by clearing the first enabled item before enabling the new
     * position, and notifies only the rows that changed.
     */
    internal fun updateSceneModeSelect(position: Int) {
        BCLog.d(TAG, "updateSceneModeSelect() called with: position = $position")
        // 关闭旧场景模式选择
        val oldPosition = sceneAdapter.data.indexOfFirst { it.enable }
        val oldData = sceneAdapter.data.getOrNull(oldPosition)
        if (oldData != null) {
            oldData.enable = false
            sceneAdapter.notifyItemChanged(oldPosition)
        }
        // 更新新场景模式选择
        val newData = sceneAdapter.data.getOrNull(position)
        // A position outside the list leaves everything unselected, because the old item was
        // already cleared.
        if (newData != null) {
            newData.enable = true
            sceneAdapter.notifyItemChanged(position)
        }
        mBinding.rvSceneMode.scrollToPosition(position)
    }

    /**
     * 场景模式列表适配器
     */
    internal class SceneModeAdapter :
        BaseQuickAdapter<SceneModeItem, BaseViewHolder>(com.android.bc.R.layout.item_homebase_home_scene_mode) {

        /**
         * Text, check icon, background and icon tint all come from item.enable, so toggling the
         * flag and notifying the row restyles it completely.
         */
        override fun convert(holder: BaseViewHolder, item: SceneModeItem) {
            val titleColor = if (item.enable) {
                R.color.white
            } else {
                R.color.font_secondary
            }
            // The background is a stateful rounded shape: bg_02 normally and b_6 when the row view
            // is selected.
            holder
                .setText(com.android.bc.R.id.tvMode, item.showName)
                .setTextColorRes(com.android.bc.R.id.tvMode, titleColor)
                .itemView.background = roundDrawable(
                    radius = dp(17F),
                    color = getColorRes(R.color.bg_02),
                    selectedColor = getColorRes(R.color.b_6)
                )
            // Setting isSelected is what switches the background to its selected color.
            holder.itemView.isSelected = item.enable
            holder.setGone(com.android.bc.R.id.ivSelect, !item.enable)
            holder.getViewOrNull<ImageView>(com.android.bc.R.id.ivMode)?.run {
                setImageResource(item.iconRes)
                // mutate gives this row its own drawable state; without it, tinting would also
                // affect other uses of the same drawable resource.
                val newDrawable = DrawableCompat.wrap(drawable.mutate())
                // Any existing tint list is cleared so the single tint below decides the icon
                // color.
                DrawableCompat.setTintList(newDrawable, null)
                DrawableCompat.setTint(newDrawable, getColorRes(titleColor))
                setImageDrawable(newDrawable)
            }
        }
    }

    /**
     * 场景模式数据
     */
    data class SceneModeItem(val id: Int, val name: String, val iconId: Int, var enable: Boolean) {
        /**
         * Declared in the class body, not the constructor, so it takes no part in the data class's
         * equals, hashCode or toString; enable does.
         */
        private val sceneIconMap = mutableListOf(
            R.drawable.scence_mute,
            R.drawable.scence_alarm,
            R.drawable.scence_book,
            R.drawable.scence_sun,
            R.drawable.scence_night,
            R.drawable.scence_luggage
        )

        // id 1:撤防 2:在家 3:离家，其余按 iconId 取图标
        val iconRes: Int
            get() = if (id in 1 until 4) {
                when (id) {
                    1 -> R.drawable.scence_disarmed
                    2 -> R.drawable.scence_home
                    else -> R.drawable.scence_leave
                }
            } else {
                // Other ids use iconId minus one as the index into the six icons. Example: iconId
                // 3 gives scence_book, while iconId 0 or 7 falls back to scence_back.
                sceneIconMap.getOrElse(iconId - 1) { R.drawable.scence_back }
            }

        val showName: String
            get() = if (id in 1 until 4) {
                // The same ids 1 to 3 get localized names; any other id keeps the name supplied
                // with the item.
                when (id) {
                    1 -> getStringRes(R.string.homehub_mode_disarmed)
                    2 -> getStringRes(R.string.homehub_mode_home)
                    else -> getStringRes(R.string.homehub_mode_away)
                }
            } else {
                name
            }
    }

    /**
     * Created on first use in initView; a chip click forwards only its adapter position to
     * onClickSceneModeItem.
     */
    private val sceneAdapter by lazy {
        SceneModeAdapter().apply {
            setOnItemClickListener { _, _, position ->
                onClickSceneModeItem(position)
            }
        }
    }


    private fun createOrShowAddPopupWindow() {
        BCLog.d(TAG, "createOrShowAddPopupWindow() called")
        // Returns without showing anything when the fragment has no context.
        context ?: return
        // The popup and its click handlers are built only once; later calls only show it again.
        if (addPop == null) {
            BCLog.d(TAG, "createOrShowAddPopupWindow: create popupWindow")
            // The scan option opens the capture screen in HomeBase mode for this device, and the
            // other option opens HomeBaseAddActivity; both dismiss the popup first.
            val popupBinding = PopupHomehubAddTypeBinding.inflate(LayoutInflater.from(context))
            popupBinding.tvScan.setOnClickListener {
                addPop?.dismiss()
                activity?.let {
                    CaptureActivity.open(
                        it,
                        CaptureTpe.HOMEBASE,
                        viewModel.deviceUUID,
                        null
                    )
                }
            }
            popupBinding.tvOther.setOnClickListener {
                addPop?.dismiss()
                HomeBaseAddActivity.launch(context, viewModel.deviceUUID)
            }
            addPop = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Focusable plus outside-touchable lets a tap outside close the popup and keeps the
            // back key working on it.
            addPop?.isFocusable = true
            // With clipping off, the popup may extend past the screen edge when it is shifted
            // left.
            addPop?.isClippingEnabled = false
            addPop?.isOutsideTouchable = true
            addPop?.setBackgroundDrawable(
                context?.getDrawable(com.android.bc.R.drawable.shape_card_background_corners8)
            )
            addPop?.elevation = dp(5F)
        }
        // Anchored under the nav bar's right button and shifted 90dp left, so it opens beneath the
        // add icon.
        addPop?.showAsDropDown(
            mBinding.navBar.findViewById(com.android.bc.R.id.base_right_button),
            -dp(90),
            0
        )
    }

    private fun initObserveEvent() {
        //通知退出
        LiveEventBus.get<String>("open_hub").observe(viewLifecycleOwner) {
            // Any "open_hub" event finishes the whole host activity, not just this fragment.
            activity?.finish()
        }
        //绑定其他设备时，根据设备类型切换tab
        LiveEventBus.get<String>("KEY_BRALEREX_BIND_TO_HOMEHUB_TYPE").observe(viewLifecycleOwner) {
            // Only the exact value "ipc" selects the camera tab; every other value selects page 1.
            if (it == "ipc") {
                mBinding.vpPage.setCurrentItem(0)
            } else {
                mBinding.vpPage.setCurrentItem(1)
            }
        }
        // From API 34 on, a receiver registered at runtime must declare whether it is exported, so
        // it is registered as not exported there.
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().registerReceiver(
                deviceExistReceiver,
                IntentFilter("DEVICE_EXIST_ACTION_MAIN"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                deviceExistReceiver,
                IntentFilter("DEVICE_EXIST_ACTION_MAIN")
            )
        }
        // Not tied to repeatOnLifecycle, so events are handled while the view exists, even when
        // the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect {
                // Deleting and Switching only show the loading dialog; each matching outcome below
                // dismisses it and shows a toast.
                if (it == DeleteHomeBaseDeviceEvent.Deleting || it == SwitchSceneModeEvent.Switching) {
                    loadingDialog?.show()
                } else if (it == DeleteHomeBaseDeviceEvent.Failure) {
                    loadingDialog?.dismiss()
                    BCToast.showToast(context, R.string.common_operate_failed)
                } else if (it == DeleteHomeBaseDeviceEvent.Success) {
                    loadingDialog?.dismiss()
                    BCToast.showToast(context, R.string.common_delete_succeeded)
                } else if (it == SwitchSceneModeEvent.Failure) {
                    loadingDialog?.dismiss()
                    BCToast.showToast(context, R.string.common_operate_failed_try_again_toast_tip)
                } else if (it is SwitchSceneModeEvent.Success) {
                    // On success, the chip selection moves to the new id and the entry label takes
                    // the mode name from the event.
                    loadingDialog?.dismiss()
                    BCToast.showToast(context, getString(R.string.homehub_mode_somemode_on_toast, it.modeName))
                    switchSceneModeById(it.id)
                    mBinding.itemSceneMode.setEndText(it.modeName)
                } else if (it is SwitchSceneModeEvent.Tip) {
                    showSwitchSceneModeTip(sceneId = it.id, sceneName = it.modeName)
                }
            }
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Reloads the state each time the base class reports the fragment as visible, which drives
        // the screen through Loading again.
        viewModel.refresh()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Failures while dismissing the popup or unregistering the receiver are logged instead of
        // thrown during destruction.
        try {
            addPop?.dismiss()
            requireActivity().unregisterReceiver(deviceExistReceiver)
        } catch (e: Exception) {
            BCLog.e(TAG, "unregister error ${e.message}")
        }
    }



    /**
     * Initialized with the fragment, so it exists before registration; any broadcast with the
     * matching action finishes the host activity.
     */
    private val deviceExistReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            activity?.finish()
        }
    }


}
