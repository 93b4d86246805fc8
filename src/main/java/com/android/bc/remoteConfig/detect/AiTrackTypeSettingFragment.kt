/*
 * Lets the user choose which AI object types a camera channel tracks, and drag the chosen types
 * into a priority order, then writes both back to the channel's AI config. initData builds the
 * type list from what the channel supports and marks the types already tracked, then fills the
 * order list from the selected items. Toggling a type adds it to or removes it from the order
 * list. Back presses compare the screen state with the stored config and offer to save. saveConfig
 * ORs the selected type values, collects the order values, sends them asynchronously and leaves
 * the page only when the result is 0.
 */
package com.android.bc.remoteConfig.detect

import android.graphics.Canvas
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentAiTrackTypeSettingBinding
import com.android.bc.devicemanager.AI_DEF
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_AI_CFG
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.divider
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.setRoundRect
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralerex.design.component.dialog.BCDialog
import java.util.Collections

class AiTrackTypeSettingFragment : BCViewBindingFragment<FragmentAiTrackTypeSettingBinding>() {

    /**
     * Both keys match the ones written by newInstance; requireArguments throws if the fragment was
     * created without arguments.
     */
    private val deviceUUID by lazy { requireArguments().getString("key_device_uuid") }
    private val channelId by lazy { requireArguments().getInt("channel_id", 0) }

    /**
     * If the device or channel lookup yields null, initData, checkConfigChanged and saveConfig all
     * return early, leaving the lists empty.
     */
    private val device by lazy { DeviceManager.getInstance().getDeviceByUUID(deviceUUID) }
    private val channel by lazy { device?.getChannelAtIndexUnsorted(channelId) }

    /**
     * listAdapter holds every supported type; orderAdapter holds the selected ones in priority
     * order, and both lists share the same TrackTypeItem objects.
     */
    private val listAdapter by lazy { TrackTypeAdapter() }
    private val orderAdapter by lazy { TrackTypeOrderAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    // 返回按钮逻辑
    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press while the save dialog decides whether to leave.
        if (checkConfigChanged()) {
            BCLog.d(TAG, "onBackPressed: config changed.")
            showSaveDialog()
            return true
        }
        return super.onBackPressed()
    }

    private fun initView() {
        // 导航栏
        mBinding.navBar.showEditMode(
            { onBackPressed() },
            { saveConfig() }
        )

        // 类型列表
        val dividerWH = resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_15)
        mBinding.rvTrackingType.apply {
            linearLayout()
            neverOverScroll()
            removeItemAnimation()
            setRoundRect(12f.dp)
            divider(com.mcu.bralerex.R.color.line, resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_0_5), dividerWH)
            // A row click toggles that type through selectType, which also keeps the order list in
            // step.
            listAdapter.setOnItemClickListener { _, _, position ->
                selectType(position)
            }
            adapter = listAdapter
        }

        // 优先级列表
        mBinding.rvTrackingOrder.apply {
            linearLayout()
            neverOverScroll()
            removeItemAnimation()
            setRoundRect(12f.dp)
            divider(com.mcu.bralerex.R.color.line, resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_0_5), dividerWH)
            adapter = orderAdapter
            // 拖拽
            ItemTouchHelper(OrderDragCallback { fromPosition, toPosition ->
                Collections.swap(orderAdapter.data, fromPosition, toPosition)
                orderAdapter.notifyItemMoved(fromPosition, toPosition)
            }).apply {
                attachToRecyclerView(mBinding.rvTrackingOrder)
                // Long-press dragging is disabled, so the adapter needs this helper to start drags
                // from the handle icon.
                orderAdapter.setItemTouchHelper(this)
            }
        }
    }

    private fun initData() {
        val channel = this.channel ?: return
        // In each item the first number is OR'd into iSmartTrackType on save, and the second is
        // the value stored in the priority array (0 people, 2 vehicle, 3 dog/cat).
        val types = mutableListOf<TrackTypeItem>()
        if (channel.isSupportAiPeople) {
            types.add(
                TrackTypeItem(
                    AI_DEF.BC_AI_TYPE_PEOPLE,
                    0,
                    com.mcu.bralerex.R.string.common_ai_human_option,
                    channel.channelBean.aiConfig.isTrackHumanType
                )
            )
        }
        if (channel.isSupportAiVehicle) {
            types.add(
                TrackTypeItem(
                    AI_DEF.BC_AI_TYPE_VEHICLE,
                    2,
                    com.mcu.bralerex.R.string.common_ai_vehicle_option,
                    channel.channelBean.aiConfig.isTrackCarType
                )
            )
        }
        if (channel.isSupportAiTrackDogCat) {
            types.add(
                TrackTypeItem(
                    AI_DEF.BC_AI_TYPE_DOG_CAT,
                    3,
                    if (channel.getDBAbilityInfo().isSupportAIAnimal) {
                        com.mcu.bralerex.R.string.common_ai_animal_option
                    } else {
                        com.mcu.bralerex.R.string.common_ai_pet_option
                    },
                    channel.channelBean.aiConfig.isTrackAnimalType
                )
            )
        }
        listAdapter.setList(types)

        // Must run after setList, because it builds the order list by filtering listAdapter.data.
        refreshOrderList()
    }

    private fun checkConfigChanged(): Boolean {
        BCLog.d(TAG, "checkConfigChanged() called")
        // ORs the type values of the selected items, for example people and vehicle selected gives
        // AI_DEF.BC_AI_TYPE_PEOPLE or AI_DEF.BC_AI_TYPE_VEHICLE.
        val selectedTypes = listAdapter.data.filter { it.isSelected }.fold(0) { acc, trackType ->
            acc or trackType.type
        }
        val currentSortedTypeList = orderAdapter.data.map { it.orderType }.toIntArray()

        // With no channel this reports no change, so back navigation proceeds normally.
        val channel = this.channel ?: return false

        // takeIf returns the config only when the predicate is true, so the comparison with null
        // turns it into the Boolean result. The order arrays are compared element by element, so
        // the same types in a new order also count as a change.
        return channel.channelBean.aiConfig.takeIf {
            val cfg = it.origin as BC_AI_CFG
            val oldTypes = cfg.iSmartTrackType
            val oldSortedTypeList = it.sortedSmartTrackTypes
            BCLog.d(TAG,
                "checkConfigChanged: oldType = $oldTypes, currentType = $selectedTypes, oldOrder = ${oldSortedTypeList.toList()}, currentOrder = ${currentSortedTypeList.toList()}"
            )
            oldTypes != selectedTypes ||
                    !oldSortedTypeList.contentEquals(currentSortedTypeList)
        } != null
    }

    private fun showSaveDialog() {
        BCLog.d(TAG, "showSaveDialog() called")
        context?.let {
            // Cancel discards the edits and leaves the page; Save runs saveConfig, which leaves
            // only after a successful send.
            BCDialog.Builder(it, getString(com.mcu.bralerex.R.string.ai_track_type_title))
                .setContent(getString(com.mcu.bralerex.R.string.remote_config_page_back_to_save_dialog_message))
                .addButton {
                    text = getString(com.mcu.bralerex.R.string.common_dialog_cancel_button)
                    setOnClickListener { dialog ->
                        dialog.dismiss()
                        backToLastFragment()
                    }
                }.addButton {
                    text = getString(com.mcu.bralerex.R.string.common_dialog_save_button)
                    isBold = true
                    setOnClickListener { dialog ->
                        dialog.dismiss()
                        saveConfig()
                    }
                }.build().show()
        }
    }

    internal fun saveConfig() {
        BCLog.d(TAG, "saveConfig() called")
        val selectedTypes = listAdapter.data.filter { it.isSelected }.fold(0) { acc, trackType ->
            acc or trackType.type
        }
        val currentSortedTypeList = orderAdapter.data.map { it.orderType }.toIntArray()

        BCLog.d(TAG, "saveConfig: current selectedTypes = $selectedTypes, order = $currentSortedTypeList")

        val channel = this.channel ?: return
        // The config object is updated inside the async block, then sent as a whole by
        // remoteSetAiCfg.
        val aiConfig = channel.channelBean?.aiConfig ?: return

        // The progress shown here is stopped in the result callback whatever the result.
        mBinding.navBar.showProgress()
        channel.postAsync(viewLifecycleOwner, {
            (aiConfig.origin as BC_AI_CFG).iSmartTrackType = selectedTypes
            aiConfig.setTrackPrioritiesOrder(currentSortedTypeList)
            channel.remoteSetAiCfg(aiConfig)
        }, 2243) { _, result, _ ->
            mBinding.navBar.stopProgress()
            // On failure the page stays open with the edits intact, so the user can retry or go
            // back.
            when (result) {
                0 -> { // success
                    backToLastFragment()
                }

                else -> { // failed
                    BCToast.showToast(this.context, com.mcu.bralerex.R.string.common_setting_info_failed)
                }
            }
        }
    }

    /**
     * Sorts selected items by the position of their orderType in the stored priority array. Types
     * missing from it get index -1 and sort first; the sort is stable, so ties keep list order.
     * Example: stored order [3, 0] with people and dog/cat selected gives dog/cat, then people.
     */
    private fun refreshOrderList() {
        orderAdapter.setList(
            listAdapter.data
                .filter { it.isSelected }
                .sortedBy { channel?.channelBean?.aiConfig?.sortedSmartTrackTypes?.indexOf(it.orderType) }
        )
        // The priority section is shown only when there are at least two selected types to order.
        mBinding.groupOrderList.isVisible = orderAdapter.data.size >= 2
    }



    private fun selectType(position: Int) {
        BCLog.d(TAG, "selectType() called with: position = $position")
        val trackType = listAdapter.data.getOrNull(position) ?: return
        // Refuses to deselect the last selected type, so the UI never saves a selection of zero
        // types.
        if (trackType.isSelected && listAdapter.currentSelectedCount() <= 1) {
            BCLog.e(TAG, "selectType: select count limit.")
            BCToast.showToast(requireContext(), com.mcu.bralerex.R.string.common_schedule_page_detection_tab_at_least_one_type)
        } else {
            BCLog.d(TAG, "selectType: update select type = ${trackType.type}, selected = ${trackType.isSelected}")
            trackType.isSelected = !trackType.isSelected
            // The payload makes the adapter run the payload overload of convert, which redraws
            // only the select icon.
            listAdapter.notifyItemChanged(position, TrackTypeAdapter.PAYLOAD_SELECT)

            if (trackType.isSelected) {
                // A newly selected type goes to the end of the priority order; a deselected one is
                // removed wherever it was.
                orderAdapter.data.add(trackType)
            } else {
                orderAdapter.data.remove(trackType)
            }
            orderAdapter.notifyDataSetChanged()
            mBinding.groupOrderList.isVisible = orderAdapter.data.size >= 2
        }
    }

    override fun checkBottomPage(): Boolean = true

    private class OrderDragCallback(
        private val onMoveCallback: (fromPosition: Int, toPosition: Int) -> Unit
    ) : ItemTouchHelper.Callback() {
        /**
         * dyTop and dyBottom remember the offset at which the dragged item last touched the top or
         * bottom edge, and are reused as the clamp once it goes past. Example: item top 120
         * dragged by dY -120 reaches top 0, so dyTop = -120; at dY -150 top would be -30, so -120
         * is drawn instead.
         */
        var dyBottom = 0f
        var dyTop = 0f

        // Keeps the dragged item from being drawn outside the list bounds
        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            var limitedDY = dY
            val top = viewHolder.itemView.top + dY
            val bottom = viewHolder.itemView.height + top
            if (top == 0f) {
                dyTop = dY
            } else if (top < 0f) {
                limitedDY = dyTop
            } else if (bottom == recyclerView.height.toFloat()) {
                // With list height 500, item height 100 and item top 300 this gives 100, the
                // offset that puts the item's bottom on the list's bottom edge.
                dyBottom = (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
            } else if (bottom > recyclerView.height) {
                limitedDY = dyBottom
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, limitedDY, actionState, isCurrentlyActive)
        }

        /**
         * Only vertical dragging is allowed; swipe flags are 0, so onSwiped is never reached.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {
            onMoveCallback(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        /**
         * Drags start only from the handle touch set up in TrackTypeOrderAdapter.
         */
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }
    }

    internal class TrackTypeAdapter : BaseQuickAdapter<TrackTypeItem, BaseViewHolder>(R.layout.item_track_type) {
        init {
            addChildClickViewIds(R.id.ivSelect)
        }

        companion object {
            const val PAYLOAD_SELECT = "PAYLOAD_SELECT"
        }

        /**
         * Full bind sets the name and the selection state of the icon.
         */
        override fun convert(holder: BaseViewHolder, item: TrackTypeItem) {
            holder.setText(R.id.tvName, item.typeNameRes)
            holder.getViewOrNull<ImageView>(R.id.ivSelect)?.isSelected = item.isSelected
        }

        /**
         * Payload binds update only the select icon, so the row's other views are left as they
         * are.
         */
        override fun convert(holder: BaseViewHolder, item: TrackTypeItem, payloads: List<Any>) {
            payloads.forEach {
                when (it) {
                    PAYLOAD_SELECT -> {
                        holder.getViewOrNull<ImageView>(R.id.ivSelect)?.isSelected = item.isSelected
                    }
                }
            }
        }

        fun currentSelectedCount(): Int {
            return data.count { it.isSelected }
        }

    }

    internal class TrackTypeOrderAdapter : BaseQuickAdapter<TrackTypeItem, BaseViewHolder>(R.layout.item_track_type) {
        /**
         * Null until the fragment calls setItemTouchHelper; until then, touching the handle starts
         * no drag.
         */
        private var itemTouchHelper: ItemTouchHelper? = null

        override fun convert(holder: BaseViewHolder, item: TrackTypeItem) {
            // Reuses the type-list row layout but turns its select icon into a drag handle on a
            // different background.
            holder.itemView.setBackgroundResource(com.mcu.bralerex.R.color.bg_02)
            holder.setText(R.id.tvName, item.typeNameRes)
            holder.getViewOrNull<ImageView>(R.id.ivSelect)?.apply {
                this.setImageResource(com.mcu.bralerex.R.drawable.co_controller_gray)

                // ACTION_DOWN starts the drag at once; returning false lets the touch event
                // continue to other handlers.
                this.setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper?.startDrag(holder)
                    }
                    return@setOnTouchListener false
                }
            }
        }

        fun setItemTouchHelper(itemHelper: ItemTouchHelper) {
            this.itemTouchHelper = itemHelper
        }
    }

    /**
     * type is the value OR'd into the tracked-type field, orderType is the value stored in the
     * priority array, and isSelected is changed in place by selectType.
     */
    data class TrackTypeItem(
        val type: Int,
        val orderType: Int,
        val typeNameRes: Int,
        var isSelected: Boolean = false)

    companion object {
        private const val TAG = "AiTrackTypeSettingFragment"

        @JvmStatic
        fun newInstance(deviceUuid: String, channelId: Int): AiTrackTypeSettingFragment {
            val fragment = AiTrackTypeSettingFragment()
            fragment.arguments = Bundle().apply {
                putString("key_device_uuid", deviceUuid)
                putInt("channel_id", channelId)
            }
            return fragment
        }
    }
}
