/*
 * Shows a two-level checklist of detection types with a select-all row, keeps parent, child and
 * select-all check states in step as the user taps, and returns the chosen types as one Long
 * bitmask in a fragment result. The fragment collects the view model's page state to switch
 * between the loading view (with retry), a failure message and the list. The adapter binds three
 * kinds of item and, on a PAYLOAD_SELECT update, rebinds only the checkbox. The inner item
 * decoration reads the same adapter data to inset rows, draw dividers and paint card backgrounds
 * around each group. Saving ORs the type bits of fully selected leaf rows, posts them under
 * REQUEST_KEY and then navigates back.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentScheduleDetectionTypeBinding
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.invisible
import com.bc.library.extension.linearLayout
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.setItemDecoration
import com.bc.library.extension.setTintColor
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.launch

class ScheduleDetectionTypeFragment : BCViewBindingFragment<FragmentScheduleDetectionTypeBinding>() {
    private val mViewModel by viewModels<ScheduleDetectionTypeViewModel>()

    /**
     * The decoration looks up items by adapter position, so it must use this same adapter
     * instance.
     */
    private val mAdapter: DetectionTypeAdapter by lazy { DetectionTypeAdapter() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The list, the adapter and the retry listener are set up before the state observer
        // starts, so a Success state always finds an attached adapter.
        initView()
        observePageState()
        initData()
    }

    private fun initView() {
        BCLog.d(TAG, "initView() called")
        mBinding.apply {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            navBar.setRightClickListener {
                saveConfig()
            }
            rvType.apply {
                linearLayout()
                // Only the checkbox is registered as a child click view in the adapter's init
                // block, so a tap elsewhere on a row does not change the selection.
                mAdapter.setOnItemChildClickListener { _, _, position ->
                    onItemSelect(position)
                }
                adapter = mAdapter
                neverOverScroll()
                setItemDecoration(DetectionTypeItemDecoration())
            }
            loading.setRetryListener {
                initData()
            }
        }
    }

    private fun initData() {
        BCLog.d(TAG, "initData() called")
        mViewModel.initData()
    }

    private fun observePageState() {
        BCLog.d(TAG, "observePageState() called")
        // Collecting in the view lifecycle scope stops the collection when the view is destroyed,
        // so mBinding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.pageState.collect { state ->
                when (state) {
                    is ScheduleDetectionTypeViewModel.PageState.Loading -> {
                        mBinding.rvType.invisible()
                        mBinding.loading.visible()
                        mBinding.loading.startLoadingNow()
                    }
                    is ScheduleDetectionTypeViewModel.PageState.Failed -> {
                        mBinding.rvType.invisible()
                        mBinding.loading.visible()
                        mBinding.loading.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed)
                    }
                    is ScheduleDetectionTypeViewModel.PageState.Success -> {
                        mBinding.loading.loadSuccess()
                        mBinding.rvType.visible()
                        // The adapter gets its own mutable copy of the list. Selection changes
                        // later mutate the item objects in place and never replace this list.
                        mAdapter.setNewInstance(state.data.toMutableList())
                    }
                }
            }
        }
    }

    private fun saveConfig() {
        BCLog.d(TAG, "saveConfig() called")
        // Any row that is half or fully selected allows saving. With nothing selected, the page
        // stays open and a toast asks for at least one type.
        val hasSelectItem = mAdapter.data.any { it.selectStatus != SelectStatus.NotSelect }
        if (hasSelectItem) {
            // Only fully selected leaf items contribute their type bits
            val selectedTypes = mAdapter.data.filter {
                it.selectStatus == SelectStatus.AllSelect && it !is AllTypeItem &&
                    (it !is FirstLevelTypeItem || it.childNodeList.isNullOrEmpty())
            }.fold(0L) { acc, item ->
                when (item) {
                    is FirstLevelTypeItem -> acc or item.type
                    is SecondLevelTypeItem -> acc or item.type
                    else -> acc
                }
            }

            // The result is set before leaving the page, so a listener registered for REQUEST_KEY
            // receives it when this fragment is popped.
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_SELECTED_TYPES to selectedTypes))
            onBackPressed()
        } else {
            context?.let {
                BCToast.showToast(
                    it,
                    com.mcu.bralerex.R.string.common_schedule_page_detection_tab_at_least_one_type,
                )
            }
        }
    }

    /**
     * Toggles the tapped row, passes the new state down or up the tree, then recomputes the
     * select-all row from all data. Each changed row is notified with PAYLOAD_SELECT, so only its
     * checkbox is rebound.
     */
    private fun onItemSelect(position: Int) {
        BCLog.d(TAG, "onItemSelect() called with: position = $position")
        mAdapter.getItemOrNull(position)?.let { lastSelectedItem ->
            lastSelectedItem.switchSelectStatus()
            mAdapter.notifyItemChanged(position, DetectionTypeAdapter.PAYLOAD_SELECT)
            when (lastSelectedItem) {
                is AllTypeItem -> {
                    // Select-all copies its new state onto every row, itself included.
                    mAdapter.data.forEachIndexed { index, item ->
                        item.selectStatus = lastSelectedItem.selectStatus
                        mAdapter.notifyItemChanged(index, DetectionTypeAdapter.PAYLOAD_SELECT)
                    }
                }
                is FirstLevelTypeItem -> {
                    lastSelectedItem.childNodeList?.forEach { node ->
                        node.selectStatus = if (lastSelectedItem.selectStatus == SelectStatus.NotSelect) {
                            SelectStatus.NotSelect
                        } else {
                            SelectStatus.AllSelect
                        }
                        // The child is found in the flat adapter list by indexOf. A child that is
                        // not in the list (-1) is updated in memory but no row is refreshed.
                        val index = mAdapter.data.indexOf(node)
                        if (index != -1) {
                            mAdapter.notifyItemChanged(index, DetectionTypeAdapter.PAYLOAD_SELECT)
                        }
                    }
                }
                is SecondLevelTypeItem -> {
                    // A child changes only its own parent, which recomputes its state from all of
                    // its children, for example to half selected when only some are ticked.
                    lastSelectedItem.parentNode?.let { parentNode ->
                        if (!parentNode.childNodeList.isNullOrEmpty()) {
                            parentNode.updateSelectStatusByChildNodes()
                            val index = mAdapter.data.indexOf(parentNode)
                            if (index != -1) {
                                mAdapter.notifyItemChanged(index, DetectionTypeAdapter.PAYLOAD_SELECT)
                            }
                        }
                    }
                }
            }
            (mAdapter.getItemOrNull(0) as? AllTypeItem)?.let { allTypeItem ->
                allTypeItem.updateSelectStatusByChildNodes(mAdapter.data)
            }
            // Row 0 is refreshed after every tap, because any change can change the select-all
            // state.
            mAdapter.notifyItemChanged(0, DetectionTypeAdapter.PAYLOAD_SELECT)
        }
    }

    /**
     * Layout depends on item kind and neighbours: top-level and select-all rows are inset 15dp,
     * child rows 25dp, and the last child of a group gets an extra 11dp gap.
     */
    private inner class DetectionTypeItemDecoration : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { isAntiAlias = true }

        private val firstOffset = dp(15f)

        private val secondOffset = dp(25f)

        private val radius = dp(4f)

        /**
         * This gap sits below the last child of a group. onDraw extends the card background over
         * it, and onDrawOver places the group's divider at its bottom.
         */
        private val levelOffset = dp(11)

        /**
         * The path and rect are reused for every row on every frame instead of being allocated
         * while drawing.
         */
        private val path = Path()

        private val rectF = RectF()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // All decoration is skipped unless the list uses a LinearLayoutManager.
            val layoutManager = (parent.layoutManager as? LinearLayoutManager) ?: return
            val currentIndex = parent.getChildAdapterPosition(view)
            val currentItem = mAdapter.getItemOrNull(currentIndex)
            val nextItem = mAdapter.getItemOrNull(currentIndex + 1)
            if (currentItem is FirstLevelTypeItem || currentItem is AllTypeItem) {
                outRect.left = firstOffset.toInt()
                outRect.right = firstOffset.toInt()
            } else {
                outRect.left = secondOffset.toInt()
                outRect.right = secondOffset.toInt()
            }
            // The final row gets 30dp of bottom space. This check comes first, so a child that
            // ends the list gets 30dp instead of the group gap.
            if (currentIndex == layoutManager.itemCount - 1) {
                outRect.bottom = dp(30)
            } else if (currentItem is SecondLevelTypeItem && nextItem !is SecondLevelTypeItem) {
                outRect.bottom = levelOffset.toInt()
            }
        }

        /**
         * Dividers are drawn over the rows at each row's bottom edge, except after the last row
         * and between a parent and its first child.
         */
        override fun onDrawOver(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val layoutManager = (parent.layoutManager as? LinearLayoutManager) ?: return
            val itemSize = parent.childCount
            for (i in 0 until itemSize) {
                val view = parent.getChildAt(i)
                val index = parent.getChildAdapterPosition(view)
                val currentItem = mAdapter.getItemOrNull(index)
                val nextItem = mAdapter.getItemOrNull(index + 1)
                if (index != layoutManager.itemCount - 1) {
                    if (currentItem is FirstLevelTypeItem && nextItem is SecondLevelTypeItem) {
                        continue
                    }

                    paint.color = getColorRes(com.mcu.bralerex.R.color.line)
                    paint.strokeWidth = dp(0.5f)
                    // Top-level rows are inset 10dp less than children (25 - 15). Widening by this
                    // offset makes the divider below a group match the top-level row width.
                    val offset = secondOffset - firstOffset
                    // After the last child of a group, the divider is moved down by the 11dp gap
                    // so it sits at the bottom of that gap.
                    if (currentItem is SecondLevelTypeItem && nextItem is FirstLevelTypeItem) {
                        c.drawLine(
                            view.left - offset,
                            view.bottom + levelOffset.toFloat(),
                            view.right + offset,
                            view.bottom + levelOffset.toFloat(),
                            paint,
                        )
                    } else {
                        c.drawLine(
                            view.left.toFloat(),
                            view.bottom.toFloat(),
                            view.right.toFloat(),
                            view.bottom.toFloat(),
                            paint,
                        )
                    }
                }
            }
        }

        /**
         * Paints under the rows: first an outer card in bg_02 that spans the whole list, then an
         * inner panel in bg_01 behind the child rows.
         */
        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val layoutManager = (parent.layoutManager as? LinearLayoutManager) ?: return
            val itemSize = parent.childCount
            for (i in 0 until itemSize) {
                val view = parent.getChildAt(i)
                val index = parent.getChildAdapterPosition(view)
                val currentItem = mAdapter.getItemOrNull(index)
                val preItem = mAdapter.getItemOrNull(index - 1)
                val nextItem = mAdapter.getItemOrNull(index + 1)
                val radiusSize = dp(12f)
                // Subtracting each row's own inset widens every row's rect back to the same outer
                // edges, so the card looks like one continuous block.
                val offset = if (currentItem is SecondLevelTypeItem) secondOffset else firstOffset
                // The last child of a group stretches its background down over the 11dp gap, so
                // the card has no break there.
                val sOffset = if (currentItem is SecondLevelTypeItem && nextItem !is SecondLevelTypeItem) {
                    levelOffset
                } else {
                    0
                }
                rectF.set(
                    view.left - offset,
                    view.top.toFloat(),
                    view.right + offset,
                    view.bottom + sOffset.toFloat(),
                )
                paint.color = getColorRes(com.mcu.bralerex.R.color.bg_02)
                // The card corners follow the row's position. A single-item list is fully rounded
                // with 12dp, the first row rounds only its top corners, the last row only its
                // bottom corners, and middle rows are plain rectangles.
                when {
                    layoutManager.itemCount == 1 -> {
                        c.drawRoundRect(rectF, radiusSize, radiusSize, paint)
                    }
                    index == 0 -> {
                        path.reset()
                        // The radii array holds x and y pairs for top-left, top-right,
                        // bottom-right and bottom-left, so these values round only the top edge.
                        path.addRoundRect(
                            rectF,
                            floatArrayOf(
                                radiusSize,
                                radiusSize,
                                radiusSize,
                                radiusSize,
                                0f,
                                0f,
                                0f,
                                0f,
                            ),
                            Path.Direction.CW,
                        )
                        c.drawPath(path, paint)
                    }
                    index == layoutManager.itemCount - 1 -> {
                        path.reset()
                        path.addRoundRect(
                            rectF,
                            floatArrayOf(
                                0f,
                                0f,
                                0f,
                                0f,
                                radiusSize,
                                radiusSize,
                                radiusSize,
                                radiusSize,
                            ),
                            Path.Direction.CW,
                        )
                        c.drawPath(path, paint)
                    }
                    else -> {
                        c.drawRect(rectF, paint)
                    }
                }
                if (currentItem is SecondLevelTypeItem) {
                    paint.color = getColorRes(com.mcu.bralerex.R.color.bg_01)
                    // The child panel is widened by 10dp on each side. This matches the top-level
                    // content width without reaching the outer card edge.
                    val offset = secondOffset - firstOffset
                    rectF.set(view.left - offset, view.top.toFloat(), view.right + offset, view.bottom.toFloat())
                    // A lone child rounds all four corners, the first child only the top, a child
                    // followed by a top-level row only the bottom, and every other child is
                    // square.
                    if (preItem is FirstLevelTypeItem && nextItem !is SecondLevelTypeItem) {
                        c.drawRoundRect(rectF, radius, radius, paint)
                    } else if (preItem is FirstLevelTypeItem) {
                        path.reset()
                        path.addRoundRect(
                            rectF,
                            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                            Path.Direction.CW,
                        )
                        c.drawPath(path, paint)
                    } else if (nextItem is FirstLevelTypeItem) {
                        path.reset()
                        path.addRoundRect(
                            rectF,
                            floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius),
                            Path.Direction.CW,
                        )
                        c.drawPath(path, paint)
                    } else {
                        c.drawRect(rectF, paint)
                    }
                }
            }
        }
    }

    /**
     * Two view types share the first-level layout, and type 2 uses the child layout. Taps on
     * ivCheckBox reach the fragment's child click listener.
     */
    internal class DetectionTypeAdapter : BaseMultiItemQuickAdapter<ITypeItem, BaseViewHolder>() {
        companion object {
            const val PAYLOAD_SELECT = "payload_select"
        }

        init {
            addItemType(3, R.layout.item_detection_type_first)
            addItemType(1, R.layout.item_detection_type_first)
            addItemType(2, R.layout.item_detection_type_second)
            addChildClickViewIds(R.id.ivCheckBox)
        }

        override fun convert(
            holder: BaseViewHolder,
            item: ITypeItem,
            payloads: List<Any>,
        ) {
            // A partial update only redraws the checkbox when the payload is PAYLOAD_SELECT. Text
            // and icons stay as they were.
            payloads.forEach {
                if (it == PAYLOAD_SELECT) {
                    holder.getViewOrNull<ImageView>(R.id.ivCheckBox)?.let {
                        updateSelectStatus(it, item)
                    }
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: ITypeItem) {
            when (item) {
                is AllTypeItem -> convertAllItem(holder, item)
                is FirstLevelTypeItem -> convertFirstLevelItem(holder, item)
                is SecondLevelTypeItem -> convertSecondLevelItem(holder, item)
            }
        }

        private fun convertAllItem(holder: BaseViewHolder, item: AllTypeItem) {
            // The select-all row has no icon and no beta badge, and it uses a fixed label.
            holder.setGone(R.id.ivIcon, true)
            holder.setText(R.id.tvType, context.getString(com.mcu.bralerex.R.string.common_select_all))
            holder.setVisible(R.id.ivBeta, false)
            holder.getViewOrNull<ImageView>(R.id.ivCheckBox)?.let {
                updateSelectStatus(it, item)
            }
        }

        private fun convertFirstLevelItem(holder: BaseViewHolder, item: FirstLevelTypeItem) {
            holder.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
                it.setImageResource(item.iconRes)
                it.setTintColor(com.mcu.bralerex.R.color.b_6)
            }
            holder.setText(R.id.tvType, item.name)
            holder.setVisible(R.id.ivBeta, item.isBeta)
            holder.getViewOrNull<ImageView>(R.id.ivCheckBox)?.let {
                updateSelectStatus(it, item)
            }
        }

        private fun convertSecondLevelItem(holder: BaseViewHolder, item: SecondLevelTypeItem) {
            holder.getViewOrNull<View>(R.id.ivPoint)?.let {
                // The dot in front of a child row is an oval filled with that item's colour
                // resource.
                it.background = ovalDrawable(context.getColor(item.colorRes))
            }
            holder.setText(R.id.tvChildType, item.name)
            holder.getViewOrNull<ImageView>(R.id.ivCheckBox)?.let {
                updateSelectStatus(it, item)
            }
        }

        private fun updateSelectStatus(ivSelect: ImageView, item: ITypeItem) {
            // Fully selected and unselected rows share one selector drawable, and any other state
            // uses the half-checked drawable. Example: a half-selected parent shows the half
            // drawable with isSelected true.
            val checkbox = when (item.selectStatus) {
                SelectStatus.NotSelect, SelectStatus.AllSelect -> R.drawable.selector_common_checkbox
                else -> R.drawable.selector_common_checkbox_half
            }
            // isSelected is true for every state except NotSelect, so both selectors show their
            // checked state.
            ivSelect.isSelected = item.selectStatus != SelectStatus.NotSelect
            ivSelect.setImageResource(checkbox)
        }
    }

    companion object {
        private const val TAG = "ScheduleDetectionTypeFragment"

        /**
         * KEY_SUPPORT_TYPES and KEY_SELECTED_TYPES hold bitmasks in the arguments. The selected
         * mask coming back is read from the result under RESULT_SELECTED_TYPES.
         */
        const val KEY_SUPPORT_TYPES = "support_types"

        const val KEY_SELECTED_TYPES = "selected_types"

        const val REQUEST_KEY = "request_key"

        const val RESULT_SELECTED_TYPES = "result_selected_types"

        @JvmStatic fun newInstance(
            deviceUUID: String,
            channelId: Int,
            supportTypes: Long,
            selectedTypes: Long,
        ): ScheduleDetectionTypeFragment = ScheduleDetectionTypeFragment().apply {
            arguments = Bundle().apply {
                // The channel and device entries use literal keys, so anything that reads them
                // must spell "channel_id" and "key_device_uuid" exactly the same way.
                putInt("channel_id", channelId)
                putString("key_device_uuid", deviceUUID)
                putLong(KEY_SUPPORT_TYPES, supportTypes)
                putLong(KEY_SELECTED_TYPES, selectedTypes)
            }
        }
    }
}
