/*
 * Lets the user reorder the device list by dragging rows or pushing a row to the top, then stores
 * the chosen order on the devices when leaving. onViewCreated takes the device list from
 * DeviceManager, builds one ReorderItem per device and hands that list to a BCRecyclerAdapter. The
 * view holders start drags through the ItemTouchHelper and request top-up moves through the
 * listener. Drags and top-ups rearrange listItems in place and notify the adapter, while
 * mSortedDevices keeps its original order. On back, saveOrder writes each item's list index into
 * the matching device's deviceOrderIndex, and then the activity finishes.
 */
package com.android.bc.sysconfig.settings

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.otherbean.ReorderItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ReorderDeviceFragmentBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.adapter.BCRecyclerAdapter
import com.android.bc.deviceList.viewholder.AbsViewHolder
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import java.util.Collections

class ReorderDevicesFragment : BCFragment() {
    private val TAG: String = "ReorderDevicesFragment"
    private lateinit var binding: ReorderDeviceFragmentBinding

    /**
     * Devices as returned by DeviceManager; this list is never rearranged, and saveOrder writes
     * the new indices into these objects.
     */
    private var mSortedDevices: ArrayList<Device>? = null

    private var adapter: BCRecyclerAdapter? = null

    var mLayoutManager: LinearLayoutManager? = null
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Backing list shared with the adapter; its positions are the order shown on screen and the
     * order that gets saved.
     */
    var listItems: ArrayList<Viewable>? = null

    /**
     * Allows vertical dragging only, with no swipe and no long-press start, so a drag begins only
     * when a view holder calls startDrag.
     */
    var callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        // Last clamped offsets; they are kept across onChildDraw calls because the object outlives
        // each frame.
        var dyTop = 0f
        var dyBottom = 0f

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPos = viewHolder.adapterPosition
            val targetPos = target.adapterPosition
            // Rejects a target position past the device count, which is also the item count
            // because getList makes one item per device.
            if (mSortedDevices!!.size <= targetPos) {
                BCLog.e(TAG, "mSortedDevices.size: ${mSortedDevices!!.size} targetPos: $targetPos")
                return false
            }
            listItems?.let {
                Collections.swap(it, fromPos, targetPos)
            }

            listItems?.let {
                // After the swap, only the first ReorderItem keeps isTop; dragging the item at 1
                // onto 0 makes it the new head and clears the old head's flag.
                val filterIsInstance =
                    it.filterIsInstance<ReorderItem>().map { it }
                filterIsInstance.forEach { it.isTop = false }
                val headItem = filterIsInstance.firstOrNull()
                headItem?.let { it.isTop = true }

            }
            // Both rows are rebound with a Payload so their isTop change is drawn, and then the
            // move animation runs.
            adapter?.notifyItemChanged(fromPos, Payload())
            adapter?.notifyItemChanged(targetPos, Payload())
            adapter?.notifyItemMoved(fromPos, targetPos)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }


        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Keeps the dragged row inside the list: any dY that would push it past the top or the
            // bottom is replaced by the dY that puts it exactly at that edge.
            val top = viewHolder.itemView.top + dY
            val bottom = top + viewHolder.itemView.height
            var y = dY
            // Clamp example: itemView.top = 100 and dY = -130 give top = -30, so dyTop becomes
            // -100 and the row is drawn flush at 0.
            if (top == 0f) {
                // record top dy
                dyTop = dY
            } else if (top < 0) {
                // reset dy
                dyTop = -viewHolder.itemView.top.toFloat()
                y = dyTop
            } else if (bottom == recyclerView.height.toFloat()) {
                // arrive at bottom, record bottom dy
                dyBottom =
                    (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
            } else if (bottom > recyclerView.height) {
                // reset dy
                dyBottom =
                    (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
                // Clamp example: a height of 1000, a row height of 100, top = 850 and dY = 80 give
                // bottom = 1030, so y becomes 1000 - 100 - 850 = 50.
                y = dyBottom
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, y, actionState, isCurrentlyActive)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReorderDeviceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nav.setLeftClickListener {
            onBackPressed()
        }

        mSortedDevices = DeviceManager.getInstance().normalDeviceList
        mSortedDevices!!.forEach {
            BCLog.d(TAG, "onViewCreated device ${it.deviceOrderIndex}")
        }
        // The items are built only after mSortedDevices is set, because getList reads it.
        listItems = getList()

        adapter = BCRecyclerAdapter(listItems)

        adapter!!.setStartDragListener(object : AbsViewHolder.StartDragListener {
            override fun startDrag(viewHolder: RecyclerView.ViewHolder) {

                itemTouchHelper?.startDrag(viewHolder)
            }

            override fun topUp(viewHolder: RecyclerView.ViewHolder) {
                try {
                    // A top-up removes the row and inserts it at 0: from position 3, the item
                    // moves to 0 and the former head shifts to 1 with isTop cleared.
                    val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
                    val removeAt = listItems?.removeAt(absoluteAdapterPosition)
                    ((removeAt as? ReorderItem)?.isTop = true)

                    if (removeAt is ReorderItem) {
                        adapter?.notifyItemChanged(absoluteAdapterPosition)
                        val filterIsInstance =
                            listItems?.firstOrNull()
                        (filterIsInstance as? ReorderItem)?.isTop = false
                        // Position 0 still holds the old head here, because the insert happens on
                        // the next line.
                        adapter?.notifyItemChanged(0)
                    }
                    listItems?.add(0, removeAt!!)
                    adapter?.notifyItemMoved(absoluteAdapterPosition, 0)
                    // Scrolls so that the row that was just moved to the top is visible.
                    binding.rcy.scrollToPosition(0)
                } catch (e: Exception) {
                    // Any failure during the top-up is logged here and the list is left as it
                    // stands at that point.
                    BCLog.e(TAG, "Top up failed$e")
                }
            }
        })

        mLayoutManager = LinearLayoutManager(context)
        binding.rcy.layoutManager = mLayoutManager
        binding.rcy.adapter = adapter
        binding.rcy.addItemDecoration(BCItemDecor(Utility.dip2px(2f).toInt(), 1, 0, 0))

        // The helper is attached after the adapter is set, and startDrag only works through this
        // attached instance.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.rcy)

    }

    private fun getList(): ArrayList<Viewable> {
        val listItems = ArrayList<Viewable>()
        // Starts false, so only the first device gets isTop true; an empty device list yields an
        // empty list.
        var isTop = false
        mSortedDevices!!.forEach {
            val reorderItem = ReorderItem(it.deviceName, it.deviceUUid, !isTop)
            listItems.add(reorderItem)
            if (!isTop) isTop = true
        }
        return listItems
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * Saving happens before finish, so the new order is stored on the device objects as the screen
     * closes; returning true marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        saveOrder()
        this.activity?.finish()
        return true
    }

    private fun saveOrder() {
        BCLog.d(TAG, "saveOrder !")
        // Matches devices to items by UUID; a device with no matching item keeps its old index,
        // and if two items share a UUID, the later index wins.
        mSortedDevices!!.forEach { device ->
            listItems!!.forEachIndexed { index, viewable ->
                if (viewable is ReorderItem && device.deviceUUid == viewable.uuid) {
                    device.deviceOrderIndex = index
                    BCLog.d(TAG, "saveOrder deviceOrderIndex ${device.deviceOrderIndex}")
                }
            }
        }
    }

}
