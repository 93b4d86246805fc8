/*
 * Shows one page of a hub's device cards, either the IPC list or the other devices list, in a
 * two-column grid, with state read from a view model scoped to the parent fragment.
 * `observePageData` collects that state while the page is started and pushes the chosen list, the
 * editing flag and the delete permission into the adapter. It also scrolls to and highlights a
 * target uid. Cards are reordered only by dragging their handle: `HomeBaseDragCallback` swaps
 * adapter items and auto-scrolls the parent `NestedScrollView`, because the grid itself never
 * scrolls. Item clicks and delete requests route to settings screens, activities or view model
 * calls by page type and device type.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.bc.component.BCFragment
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomeHubDeviceListPageBinding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.RnServiceImpl
import com.android.bc.iot.repeater.RepeaterActivity
import com.android.bc.remoteConfig.setting.homebase.component.HomeBaseCardDeviceItem
import com.android.bc.remoteConfig.setting.homebase.ipc.DeviceWithHomeBaseSettingsFragment
import com.android.bc.remoteConfig.upgrade.UploadUpgradeDeviceInHomeBaseActivity
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.getScreenHeight
import com.bc.library.util.ScreenUtils
import com.bc.library.view.decoration.ItemGridLayoutDecoration
import com.mcu.bralerex.R
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest

class HomeHubDeviceListPageFragment : BCViewBindingFragment<FragmentHomeHubDeviceListPageBinding>() {
    companion object {
        private const val TAG = "HomeHubDeviceListPageFragment"

        /**
         * `TYPE_IPC` selects `state.deviceList`; any other value, including `TYPE_OTHER`, selects
         * `state.otherList`.
         */
        const val TYPE_IPC = 0
        const val TYPE_OTHER = 1
        private const val KEY_DEVICE_TYPE = "device_type"

        /**
         * The type travels in the fragment arguments and is read back in `onViewCreated`, so it
         * survives the fragment being recreated by the system.
         */
        fun newInstance(type: Int): HomeHubDeviceListPageFragment =
            HomeHubDeviceListPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_DEVICE_TYPE, type)
                }
            }
    }

    /**
     * Holds `TYPE_IPC` until `onViewCreated` copies the argument in.
     */
    private var type: Int = TYPE_IPC

    /**
     * Scoped to the parent fragment, so every page under the same parent shares one instance and
     * one state flow. `requireParentFragment` throws if this fragment is not nested.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            defaultViewModelProviderFactory
        )[HomeBaseHomeViewModel::class.java]
    }

    /**
     * Evaluated once, on the first status-bar query during a drag, and cached even when null. If
     * the view is absent at that moment, the height stays 0 for the rest of the fragment's life.
     */
    private val statusBarInsets by lazy {
        view?.let { WindowInsetsCompat.toWindowInsetsCompat(it.rootWindowInsets) }
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
    }

    private fun getStatusBarHeight(): Int {
        return statusBarInsets?.top ?: 0
    }

    /**
     * Drag sort
     */
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(
        HomeBaseDragCallback(
            { getParentScrollView() },
            { context?.let { getScreenHeight(it) + getStatusBarHeight() } ?: 1920 },
            { ScreenUtils.getStatusBarHeight() + 44.dp() },
            { if (view == null) null else viewLifecycleOwner.lifecycleScope },
            object : HomeBaseHomeFragment.IDragCallback {
                // The drag callback's lambdas are re-evaluated on every draw frame. The bottom
                // limit is screen height plus status-bar height, or 1920 without a context. The
                // top limit is status-bar height plus 44dp. A null scope, when there is no view,
                // disables auto-scroll. `adapter` is declared after this helper but is only
                // touched at swap time, once both exist.
                override fun onItemSwapped(from: Int, target: Int) {
                    adapter.moveItem(from, target)
                }
            },
        )
    )

    /**
     * The drag listener starts a manual drag and returns true to consume the touch on the handle.
     * Delete and click callbacks receive the bound item.
     */
    private val adapter = HomeBaseHomeDeviceListAdapter(
        onDeleteClickListener = ::removeDevice,
        onDragListener = {
            itemTouchHelper.startDrag(it)
            true
        },
        onItemClickListener = ::gotoChannelConfig
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the type before `initView` and `observePageData`, so the first collected state
        // already uses the right list.
        arguments?.let {
            type = it.getInt(KEY_DEVICE_TYPE, TYPE_IPC)
        }
        initView()
        observePageData()
    }

    private fun initView() {
        mBinding.rcvDeviceList.adapter = adapter
        // Vertical scrolling is disabled, so the parent `svContainer` does all scrolling. That is
        // why drag auto-scroll and `scrollAndTip` move the parent view instead of the list.
        mBinding.rcvDeviceList.layoutManager =
            object : GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
        mBinding.rcvDeviceList.addItemDecoration(ItemGridLayoutDecoration(15.dp(), 10.dp(), 10.dp()))
        // Attached after the adapter and layout manager are set, so drags act on a fully
        // configured list.
        itemTouchHelper.attachToRecyclerView(mBinding.rcvDeviceList)
    }

    private fun observePageData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED and stops below it.
            // Because it is launched in the view lifecycle scope, it ends when the view is
            // destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    with(mBinding) {
                        // Any state other than `Success` leaves the current UI untouched.
                        if (state is HomeBaseHomeState.Success) {
                            val deviceList =
                                if (type == TYPE_IPC) state.deviceList else state.otherList
                            rcvDeviceList.isVisible = deviceList.isNotEmpty()
                            clEmpty.isVisible = deviceList.isEmpty()
                            // Shared and visit-only users see the generic no-device tip; owners
                            // see the hub connection tip.
                            tvAddHint.text =
                                if (state.isShareUser || state.isOnlyVisit) getString(
                                    R.string.common_no_device_tip
                                ) else getString(
                                    R.string.homehub_no_device_connect_tip
                                )

                            // Delete is enabled only when the user is neither a share user nor
                            // visit-only. Each call replaces the adapter's list and redraws every
                            // card.
                            adapter.updateData(
                                deviceList,
                                state.isEditing,
                                !state.isShareUser && !state.isOnlyVisit
                            )

                            if (!state.targetUid.isNullOrEmpty()) {
                                // Posting defers the scroll until after the pending layout of the
                                // new data, so `findViewByPosition` can find the laid-out card.
                                // Every `Success` state carrying a non-empty `targetUid` repeats
                                // the scroll and tip.
                                mBinding.rcvDeviceList.post {
                                    scrollAndTip(state.targetUid)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The scroll offset is the card's top inside the list plus the top of the parent's `vpPage`,
     * or 0 if that view is missing. For example, a card top of 300 with a pager top of 200 scrolls
     * the parent to y = 500. If the card is not laid out, no scroll happens but the tip is still
     * shown.
     */
    private fun scrollAndTip(uid: String?) {
        val index = adapter.data.indexOfFirst {
            it.uid == uid
        }
        if (index != -1) {
            val layoutManager = mBinding.rcvDeviceList.layoutManager

            val targetChild = layoutManager?.findViewByPosition(index)
            if (targetChild != null) {
                getParentScrollView()?.scrollTo(
                    0,
                    targetChild.top + (parentFragment?.view?.findViewById<ViewPager2>(com.android.bc.R.id.vpPage)?.top
                        ?: 0)
                )
            }

            // Every item with the uid gets the tip payload. `indexOf` uses data-class equality, so
            // fully identical entries all resolve to the first one's index.
            adapter.data.filter {
                it.uid == uid
            }.forEach {
                val i = adapter.data.indexOf(it)
                if (i != -1) {
                    adapter.notifyItemChanged(i, HomeBaseHomeDeviceListAdapter.PAYLOAD_SHOW_TIP)
                }
            }
        }
    }

    /**
     * On the IPC page, a missing channel shows a failure toast. A channel flagged low-version
     * opens an upgrade dialog instead of settings. Otherwise the global edit device and channel
     * are set before the settings sub-fragment opens. On the other page, only repeaters and chimes
     * react to a click.
     */
    private fun gotoChannelConfig(item: HomeBaseDeviceItemInfo) {
        val channelId = item.id
        BCLog.d(TAG, "gotoChannelConfig() called with: channelId = $channelId")
        if (type == TYPE_IPC) {
            viewModel.getChannel(channelId)?.let { channel ->
                if (channel.isLowVersionForHub == true) {
                    if (channel.device.authCodeShareUser) {
                        HomeBaseDialog.showShareUserDeviceUpgradeDialog(requireContext())
                    } else {
                        HomeBaseDialog.showDeviceUpgradeDialog(
                            requireContext(),
                            {
                                // The confirm action opens the upload-upgrade screen for this hub
                                // and channel. The cancel action does nothing.
                                UploadUpgradeDeviceInHomeBaseActivity.open(
                                    context,
                                    viewModel.deviceUUID,
                                    channelId
                                )
                            },
                            {})
                    }
                    // Non-local return from the inline `let`: it leaves `gotoChannelConfig`, so
                    // the settings screen never opens for a low-version channel.
                    return
                }
                GlobalAppManager.getInstance().editDevice = viewModel.homeBaseDevice
                GlobalAppManager.getInstance().editChannel = channel
                // Written to the hosting activity's intent, so the flag stays there for later
                // readers of that intent.
                requireActivity().intent.putExtra("home_base_ipc", true)
                (parentFragment as? BCFragment)?.goToSubFragment(
                    DeviceWithHomeBaseSettingsFragment.newInstance(
                        viewModel.deviceUUID,
                        channelId
                    )
                )
            } ?: BCToast.showToast(context, R.string.common_operate_failed)
        } else {
            if (item.deviceType == DeviceType.Repeater) {
                // Returns silently when the IoT channel cannot be found.
                val ch = viewModel.getIotChannel(channelId) ?: return
                GlobalAppManager.getInstance().editDevice = viewModel.homeBaseDevice
                GlobalAppManager.getInstance().editChannel = ch
                startActivity(Intent(requireActivity(), RepeaterActivity::class.java))
            } else if (item.deviceType == DeviceType.Chime) {
                RnServiceImpl.jumpToChimeHome(viewModel.deviceUUID, channelId)
            }
        }
    }

    /**
     * Reset is offered only on the IPC page, and only when the channel found by unsorted index
     * `channelId` allows reset in the hub. The `JustDelete` choice deletes through the view model;
     * chimes are unpaired instead. Any other choice opens the login-based delete flow.
     */
    private fun removeDevice(item: HomeBaseDeviceItemInfo) {
        val channelId = item.id
        BCLog.d(TAG, "removeDevice() called with: channelId = $channelId, type = $type")

        val remoteDevice = viewModel.homeBaseDevice
        val enableReset =
            remoteDevice?.getChannelAtIndexUnsorted(channelId)?.enableResetInHub() == true && type == TYPE_IPC
        BCLog.d(TAG, "removeDevice() called with: channelId = $channelId, enableReset = $enableReset")

        HomeBaseIpcDeleteDialog(requireContext(), enableReset)
            .setOnDeleteListener {
                if (it == HomeBaseIpcDeleteDialog.UseType.JustDelete) {
                    BCLog.d(TAG, "removeDevice: just delete ")
                    if (item.deviceType != DeviceType.Chime) {
                        viewModel.deleteDevice(channelId, item.deviceType)
                    } else {
                        viewModel.unpairChime(channelId)
                    }
                } else {
                    BCLog.d(TAG, "removeDevice: use device alone.")
                    (parentFragment as? BCFragment)?.goToSubFragment(
                        HomeBaseDeleteIpcWithLoginFragment.newInstance(
                            viewModel.deviceUUID,
                            channelId
                        )
                    )
                }
            }.show()
    }

    /**
     * Null when the parent fragment, its view or `svContainer` is absent. Both auto-scroll and
     * `scrollAndTip` then skip scrolling.
     */
    private fun getParentScrollView() = parentFragment?.view?.findViewById<NestedScrollView>(
        com.android.bc.R.id.svContainer
    )

    /**
     * `id` is the channel index used for every view model lookup. Value equality matters in
     * `scrollAndTip`.
     */
    data class HomeBaseDeviceItemInfo(
        val id: Int,
        val uid: String,
        val deviceName: String,
        val productUrl: String,
        val networkState: HomeBaseCardDeviceItem.NetworkState,
        val productRes: Int = -1,
        val isIpc: Boolean = true,
        val deviceType: DeviceType = DeviceType.Ipc,
    )

    enum class DeviceType {
        Ipc,
        Chime,
        Repeater
    }

    private class HomeBaseHomeDeviceListAdapter(
        private val onDeleteClickListener: (HomeBaseDeviceItemInfo) -> Unit,
        private val onDragListener: (RecyclerView.ViewHolder) -> Boolean,
        private val onItemClickListener: (HomeBaseDeviceItemInfo) -> Unit
    ) : RecyclerView.Adapter<HomeBaseHomeDeviceListViewHolder>() {

        companion object {
            const val PAYLOAD_SHOW_TIP = 1
        }

        /**
         * Replaced wholesale by `updateData`. `moveItem` reorders this list in place with
         * `Collections.swap`.
         */
        var data: List<HomeBaseDeviceItemInfo> = mutableListOf()
        private var isEditing = false
        private var enableDelete = true

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): HomeBaseHomeDeviceListViewHolder =
            HomeBaseHomeDeviceListViewHolder(
                HomeBaseCardDeviceItem(parent.context),
                onDragListener
            )

        /**
         * The default `super` implementation performs the full bind, so a payload bind refreshes
         * the card and then plays the tip animation once per `PAYLOAD_SHOW_TIP` payload.
         */
        override fun onBindViewHolder(
            holder: HomeBaseHomeDeviceListViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            super.onBindViewHolder(holder, position, payloads)
            payloads.forEach { payload ->
                if (payload == PAYLOAD_SHOW_TIP) {
                    holder.showTipAnim()
                }
            }
        }

        override fun onBindViewHolder(
            holder: HomeBaseHomeDeviceListViewHolder,
            position: Int,
        ) {
            // Listeners capture the item at bind time. After a move, they keep pointing at the
            // item they were bound with until the next rebind.
            val info = data[position]
            holder.bindData(info, isEditing, enableDelete,
                onDeleteClickListener = {
                    onDeleteClickListener.invoke(info)
                },
                onItemClickListener = {
                    onItemClickListener.invoke(info)
                })
        }

        override fun getItemCount(): Int = data.size

        /**
         * Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the item lands at 4 and the others
         * shift up one. Moving from 4 to 1 swaps (4,3), (3,2) and (2,1). When `from` equals
         * `target`, nothing is swapped, but the move is still notified.
         */
        fun moveItem(from: Int, target: Int) {
            if (from < target) {
                for (i in from until target) {
                    Collections.swap(data, i, i + 1)
                }
            } else if (target + 1 <= from) {
                for (i in from downTo target + 1) {
                    Collections.swap(data, i, i - 1)
                }
            }
            notifyItemMoved(from, target)
        }

        fun updateData(data: List<HomeBaseDeviceItemInfo>, isEditing: Boolean, enableDelete: Boolean) {
            this.data = data
            this.isEditing = isEditing
            this.enableDelete = enableDelete
            // Triggers a full rebind, so cards pick up the new editing and delete flags.
            notifyDataSetChanged()
        }
    }

    private class HomeBaseHomeDeviceListViewHolder(
        internal val view: HomeBaseCardDeviceItem,
        private val onDragListener: (RecyclerView.ViewHolder) -> Boolean
    ) : RecyclerView.ViewHolder(view) {

        fun bindData(
            data: HomeBaseDeviceItemInfo, isEditing: Boolean,
            enableDelete: Boolean, onDeleteClickListener: View.OnClickListener,
            onItemClickListener: View.OnClickListener
        ) {
            // While editing, clicks are ignored. The editing flag is captured per bind, so it
            // changes only on the next `updateData`.
            view.apply {
                setDeviceName(data.deviceName)
                setNetworkState(data.networkState)
                setIsEditing(isEditing, enableDelete, data.isIpc)
                setProductUrl(data.productUrl, data.productRes)
                setOnDragIconTouchListener {
                    onDragListener(this@HomeBaseHomeDeviceListViewHolder)
                }
                this.setOnDeleteClickListener(onDeleteClickListener)
                clickWithTrigger {
                    if (!isEditing) {
                        onItemClickListener.onClick(it)
                    }
                }
            }
        }

        fun showTipAnim() {
            view.showTipAnim()
        }
    }

    /**
     * The lambdas are queried on every draw so that they see the current view, context and scope
     * rather than values captured at construction.
     */
    private class HomeBaseDragCallback(
        private val getSvContainer: () -> NestedScrollView?,
        private val getNavigationBarTop: () -> Int,
        private val getAppTopBarBottom: () -> Int,
        private val getCoroutineScope: () -> CoroutineScope?,
        private val callback: HomeBaseHomeFragment.IDragCallback
    ) : ItemTouchHelper.Callback() {
        /**
         * Reused on every frame to receive the dragged card's visible rectangle in window
         * coordinates.
         */
        private val rect = Rect()
        var dyTop: Float = 0f
        var dyBottom: Float = 0f
        /**
         * At most one auto-scroll job runs at a time. Every draw and every swap cancels it.
         */
        private var scrollJob: Job? = null
        private var newDY: Float = 0f

        /**
         * Long press is off, so drags start only through `startDrag` from the card's handle.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            // Drag is allowed in all four directions, and swipe flags are 0, so `onSwiped` is
            // never called.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                0
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            scrollJob?.cancel()
            scrollJob = null
            // Positions come from the adapter, so the swap is applied to the same list that backs
            // the cards.
            callback.onItemSwapped(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // ignore
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            // Each frame cancels the previous scroll and may start a new one, so auto-scroll
            // continues only while frames keep arriving with the card at an edge.
            scrollJob?.cancel()
            scrollJob = null

            newDY = dY
            // The vertical offset is clamped to the list bounds. For example, top 100 with dY -150
            // gives finalY -50, so `newDY` becomes -100 and the card stops at the list top. With
            // height 1000, item height 300, top 600 and dY 200, bottomY is 1100, so `newDY`
            // becomes 100. An exact edge only records the offset.
            val finalY = viewHolder.itemView.top + dY
            val bottomY = finalY + viewHolder.itemView.height
            if (finalY == 0f) {
                dyTop = dY
            } else if (finalY < 0f) {
                dyTop = -viewHolder.itemView.top.toFloat()
                newDY = dyTop
            } else if (bottomY == recyclerView.height.toFloat()) {
                dyBottom =
                    (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
            } else if (bottomY > recyclerView.height) {
                dyBottom =
                    (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
                newDY = dyBottom
            }

            val visible = viewHolder.itemView.getGlobalVisibleRect(rect)
            val svContainer = getSvContainer()
            if (visible && svContainer != null) {
                when {
                    // A card reaching the bottom limit scrolls the parent down 2dp per frame for
                    // up to 21 frames, at most 42dp per job.
                    rect.bottom >= getNavigationBarTop() -> {
                        // scroll down
                        scrollJob = getCoroutineScope()?.launch {
                            repeat(21) {
                                svContainer.scrollTo(
                                    svContainer.scrollX,
                                    svContainer.scrollY + 2.dp()
                                )
                                awaitFrame()
                                // Stops once the job is cancelled by the next frame or a swap, or
                                // when the view scope ends.
                                if (!isActive) {
                                    return@launch
                                }
                            }
                        }
                    }

                    // A card at or above the bottom of the top bar scrolls the parent up at the
                    // same 2dp per frame.
                    rect.top <= getAppTopBarBottom() -> {
                        // scroll up
                        scrollJob = getCoroutineScope()?.launch {
                            repeat(21) {
                                svContainer.scrollTo(
                                    svContainer.scrollX,
                                    svContainer.scrollY - 2.dp()
                                )
                                awaitFrame()
                                if (!isActive) {
                                    return@launch
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            // Passes the clamped `newDY` so the card is drawn inside the list. `dX` is left
            // unclamped.
            super.onChildDraw(c, recyclerView, viewHolder, dX, newDY, actionState, isCurrentlyActive)
        }
    }
}
