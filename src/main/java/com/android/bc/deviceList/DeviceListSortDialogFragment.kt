/*
 * Shows a bottom-anchored, full-screen dialog that lists the devices from DeviceManager in their
 * current order and lets the user reorder them by dragging or by tapping each row's top button.
 * The fragment owns the view binding and a single DeviceSortAdapter. onViewCreated runs initView
 * to wire the window, buttons and RecyclerView, then initData to fill the adapter. Reordering
 * changes only the adapter's list until Save, which writes each item's position into
 * deviceOrderIndex and posts a sort-change event on LiveEventBus. A payload refresh keeps each
 * row's top-button enabled state in step with its position.
 */
package com.android.bc.deviceList

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.DialogFragmentDeviceSortBinding
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.space
import com.bc.library.extension.topRoundDrawable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

class DeviceListSortDialogFragment : DialogFragment() {

    /**
     * One adapter instance is shared by initView, which attaches it and its child-click listener,
     * and by initData and the click handlers, which read and reorder its data.
     */
    private val adapter by lazy { DeviceSortAdapter() }

    /**
     * Set in onCreateView and null before that, so every later access goes through a safe call.
     */
    private var binding: DialogFragmentDeviceSortBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogFragmentDeviceSortBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        binding?.run {
            // The window is made transparent, full screen and bottom-gravity, so the root view
            // covers the whole screen and only the content inside it looks like a bottom sheet.
            dialog?.window?.run {
                attributes.windowAnimations = R.style.bottom_animate_dialog
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                navigationBarColor = Color.TRANSPARENT
                setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                setGravity(Gravity.BOTTOM)
            }

            root.setOnClickListener { dialog?.cancel() }



            viewBg.background =
                topRoundDrawable(16f.dp, 16f.dp, context?.getColor(com.mcu.bralerex.R.color.bg_02) ?: Color.TRANSPARENT)

            // Cancel only dismisses, so any reordering is dropped because deviceOrderIndex is
            // written only in onSaveClick.
            tvCancel.setOnClickListener { dismiss() }

            tvSave.setOnClickListener { onSaveClick() }

            rvDevice.run {
                linearLayout()
                space(((10).dp), 16.dp,(20).dp,16.dp)
                // Child clicks come only from ivTop, the one view id the adapter registers in its
                // init block.
                this@DeviceListSortDialogFragment.adapter.setOnItemChildClickListener { _, _, position ->
                    onTopClick(position)
                }
                this.adapter = this@DeviceListSortDialogFragment.adapter
            }
        }
    }

    private fun initData() {
        adapter.setList(DeviceManager.getInstance().allOrderDeviceList)
    }

    /**
     * The adapter's current list order becomes the saved order; for example, a device dragged from
     * the third row to the first gets deviceOrderIndex 0 and the two rows above it move to 1 and
     * 2. Observers of the sort-change event are told after the indexes are written and before the
     * dialog closes.
     */
    private fun onSaveClick() {
        BCLog.d(TAG, "onSaveClick() called")
        //更新集合的排序信息
        for ((index, item) in adapter.data.withIndex()) {
            item.deviceOrderIndex = index
        }
        LiveEventBus.get<Boolean>("KEY_DEVICE_LIST_SORT_CHANGE").post(true)
        dismiss()
    }

    private fun onTopClick(position: Int) {
        BCLog.d(TAG, "onTopClick() called with: position = $position")

        // Read before the list changes, so it shows whether the user was scrolled to the very top.
        val rvDeviceFirstPosition =
            (binding?.rvDevice?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

        val device = adapter.data[position]
        // Tapping the row at position 4 removes it and inserts it at 0, which pushes the former
        // first row down to position 1.
        adapter.removeAt(position)
        adapter.addData(0, device)

        // Only rows 0 and 1 change top-button state after the move: the new first row disables its
        // button and the former first row enables its own again.
        adapter.notifyItemChanged(0, DeviceSortAdapter.PAYLOAD_TOP)
        adapter.notifyItemChanged(1, DeviceSortAdapter.PAYLOAD_TOP)

        // The view scrolls back only if the list was already at the top, so the moved row shows
        // without taking away a scroll position the user chose.
        if (rvDeviceFirstPosition == 0) {
            binding?.rvDevice?.scrollToPosition(0)
        }
    }

    /**
     * Rows can be dragged by the ivDrag handle or by a long press, and the adapter listens to its
     * own drag events to refresh the top-button state.
     */
    class DeviceSortAdapter :
        BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_device_sort, null), DraggableModule, OnItemDragListener {
        init {
            addChildClickViewIds(
                R.id.ivTop
            )
            draggableModule.run {
                isDragEnabled = true
                isDragOnLongPressEnabled = true
                toggleViewId = R.id.ivDrag
                setOnItemDragListener(this@DeviceSortAdapter)
            }
        }

        /**
         * A PAYLOAD_TOP refresh updates only the ivTop enabled state and does not rebind the name,
         * background or image.
         */
        override fun convert(holder: BaseViewHolder, item: Device, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            payloads.forEach {
                when (it) {
                    PAYLOAD_TOP -> {
                        holder.setEnabled(R.id.ivTop, holder.bindingAdapterPosition != 0)
                    }
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: Device) {
            // The first row's top button is disabled because that row is already at the top.
            holder.setEnabled(R.id.ivTop, holder.bindingAdapterPosition != 0)

            holder.itemView.background = roundDrawable(8f.dp, context.getColor(com.mcu.bralerex.R.color.bg_02))

            holder.setText(R.id.tvDeviceName, item.deviceName)

            val ivDevice = holder.getView<ImageView>(R.id.ivDevice)
            // IoT devices show a local resource. Clearing Glide first stops an earlier load on
            // this recycled view from replacing the image later. Other devices load
            // productImageUrl, with the same resource as the placeholder.
            if (item.isIotDevice) {
                Glide.with(ivDevice).clear(ivDevice)
                ivDevice.setImageResource(item.getDeviceListProductHolder())
            } else {
                Glide.with(ivDevice).load(item.productImageUrl)
                    .placeholder(item.getDeviceListProductHolder()).into(ivDevice)
            }
        }


        /**
         * Both rows taking part in each swap get a payload refresh; for example, dragging row 1
         * over row 0 enables the button at 1 and disables it at 0.
         */
        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
            notifyItemChanged(from, PAYLOAD_TOP)
            notifyItemChanged(to, PAYLOAD_TOP)
        }

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {

        }

        companion object {
            const val PAYLOAD_TOP = "PAYLOAD_TOP"
        }
    }

    companion object {
        const val TAG = "DeviceListSortDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager): DeviceListSortDialogFragment {
            return DeviceListSortDialogFragment().also {
                it.show(fragmentManager, TAG)
            }
        }
    }
}
