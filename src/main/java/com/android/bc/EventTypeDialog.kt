/*
 * Shows a dialog for choosing event filters: four toggle rows for event kinds and a list of animal
 * subtypes, each tied to a bit in a Long mask. setTypeSupport hides unsupported rows and stores
 * which animal bits may be listed. setDefaultSelect loads the incoming masks, and initSelect
 * rebuilds the animal list and row states from them. Clicks on rows, animal items and the
 * select-all button change only view state. On confirm the masks are rebuilt from that state and
 * passed to the listener set by setOnConfirmListener.
 */
package com.android.bc

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.component.CommonSelectItemView
import com.android.bc.databinding.DialogEventTypeBinding
import com.bc.library.extension.divider
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.isNotNull
import com.bc.library.extension.isVisible
import com.bc.library.extension.linearLayout
import com.bc.library.extension.setRoundRect
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ViewDelegate

class EventTypeDialog(context: Context) : BaseViewBindingDialog<DialogEventTypeBinding>(context) {

    /**
     * Receives the item mask and the animal mask, both rebuilt from the current view state when
     * confirm is pressed.
     */
    private var mListener: ((itemType: Long, animalType: Long) -> Unit)? = null

    private val mAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Long.MAX_VALUE sets every bit except the sign bit, so until setDefaultSelect is called every
     * flag tests as selected; for example, 131072 and MAX_VALUE is nonzero.
     */
    private var mSelectAnimalType = Long.MAX_VALUE
    private var mSelectItemType = Long.MAX_VALUE

    // Event type bit flags, in the same order as itemViewList
    private val itemTypeList = mutableListOf(131072L, 524288L, 2097152L, 1048576L)

    /**
     * Index i here matches index i of itemTypeList; lazy delays reading mBinding until first use.
     */
    private val itemViewList by lazy {
        mutableListOf(mBinding.itemHuman, mBinding.itemCar, mBinding.itemOther, mBinding.itemAnimal)
    }

    /**
     * Animal bit flags; index i must match animalIconRes and animalNameRes, because initSelect
     * reads all three lists by the same index.
     */
    private val animalTypeList = mutableListOf(
        2L,
        4L,
        8L,
        16L,
        32L,
        64L,
        128L,
        256L,
        1L,
    )

    private val animalIconRes = mutableListOf(
        R.drawable.maledeer_on,
        R.drawable.beer_on,
        R.drawable.boar_on,
        R.drawable.fox_on,
        R.drawable.femaledeer_on,
        R.drawable.recocoon_on,
        R.drawable.turkey_on,
        R.drawable.wolf_on,
        R.drawable.aniaml_other,
    )

    private val animalNameRes = mutableListOf(
        R.string.common_buck,
        R.string.common_bear,
        R.string.common_boar,
        R.string.common_fox,
        R.string.common_doe,
        R.string.common_racoon,
        R.string.common_turkey,
        R.string.common_wolf,
        R.string.common_other
    )

    /**
     * Mask of animal bits that may be listed; it starts with all bits set, so every entry of
     * animalTypeList shows until setTypeSupport narrows it.
     */
    private var supportAnimalTypes = Long.MAX_VALUE

    override fun initView() {

        mBinding.root.setOnClickListener {
            dismiss()
        }

        mBinding.rvAnimal.apply {
            linearLayout()
            divider(R.color.line, getDimensionRes(R.dimen.dp_0_5).toInt(), getDimensionRes(R.dimen.dp_15).toInt())
            setRoundRect(getDimensionRes(R.dimen.dp_12))
            mAdapter.register(AnimalItem::class.java, AnimalItemViewDelegate())
            adapter = mAdapter
        }

        // The animal row does not toggle itself: it selects or clears every animal item, and its
        // own state follows from those items.
        itemViewList.forEach { view ->
            view.setOnClickListener {
                if (view == mBinding.itemAnimal) {
                    selectAnimalType()
                } else {
                    view.isSelected = !view.isSelected
                }
                updateSelectBt()
            }
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            mListener?.invoke(getSelectedItemType(), getSelectedAnimalType())
        }

        // Clears everything if everything visible is already selected; otherwise selects
        // everything.
        mBinding.tvSelectAll.setOnClickListener {
            selectAll(!hasSelectAll())
        }

        initSelect()
    }

    /**
     * Lists only animals whose bit is in supportAnimalTypes, marks each from mSelectAnimalType,
     * then sets each row from mSelectItemType; the animal row is derived from its items by
     * checkAnimalSelect, not from its own bit.
     */
    private fun initSelect() {
        val list = mutableListOf<Any>()
        animalTypeList.forEachIndexed { index, typeLong ->
            if ((supportAnimalTypes and typeLong) != 0L) {
                list.add(AnimalItem(typeLong, animalNameRes[index], animalIconRes[index]).apply {
                    isSelect = isSelectAnimal(typeLong)
                })
            }
        }
        mAdapter.items = list
        mAdapter.notifyDataSetChanged()

        itemViewList.forEachIndexed { index, view ->
            val typeLong = itemTypeList[index]
            if (view == mBinding.itemAnimal) {
                checkAnimalSelect()
            } else {
                view.isSelected = isSelectItem(typeLong)
            }
        }
        updateSelectBt()
    }

    /**
     * Call after setTypeSupport, because the animal list reflects a new support mask only when
     * initSelect runs here.
     */
    fun setDefaultSelect(itemType: Long, animalType: Long) {
        mSelectItemType = itemType
        mSelectAnimalType = animalType
        initSelect()
    }

    fun setTypeSupport(
        supportHuman: Boolean,
        supportCar: Boolean,
        supportOther: Boolean,
        supportAnimal: Boolean,
        supportAnimalType: Long
    ) {
        // Hidden rows are skipped by hasSelectAll, and getSelectedItemType clears their bits.
        mBinding.itemHuman.gone(!supportHuman)
        mBinding.itemCar.gone(!supportCar)
        mBinding.itemOther.gone(!supportOther)
        mBinding.itemAnimal.gone(!supportAnimal)
        mBinding.rvAnimal.gone(!supportAnimal)
        supportAnimalTypes = supportAnimalType
    }

    /**
     * Changes only the four row bits in mSelectItemType and keeps any other bits as passed in.
     * Example: from Long.MAX_VALUE with only the human row selected and all rows shown, 524288,
     * 2097152 and 1048576 are cleared, while 131072 and all unrelated bits stay set.
     */
    private fun getSelectedItemType(): Long {
        itemViewList.forEachIndexed { index, commonSelectItemView ->
            val typeLong = itemTypeList[index]
            mSelectItemType = if (commonSelectItemView.isVisible() && commonSelectItemView.isSelected) {
                mSelectItemType.or(typeLong)
            } else {
                mSelectItemType.and(typeLong.inv())
            }
        }
        return mSelectItemType
    }

    /**
     * Same merge for animals, but only over listed items, so bits of animals not in the adapter
     * keep their incoming value.
     */
    private fun getSelectedAnimalType(): Long {
        mAdapter.items.filterIsInstance<AnimalItem>().forEach { animalItem ->
            mSelectAnimalType = if (animalItem.isSelect) {
                mSelectAnimalType.or(animalItem.itemType)
            } else {
                mSelectAnimalType.and(animalItem.itemType.inv())
            }
        }
        return mSelectAnimalType
    }

    /**
     * Selects all animals if at least one is unselected, otherwise clears them all; with no animal
     * items 0 < 0 is false, so the row ends up unselected.
     */
    private fun selectAnimalType() {
        mBinding.itemAnimal.setSelectRes(R.drawable.radio_button_selector, false)
        var select = mAdapter.items.filter {
            (it as AnimalItem).isSelect
        }.size < mAdapter.items.size

        mAdapter.items.forEach {
            (it as AnimalItem).isSelect = select
        }
        mAdapter.notifyDataSetChanged()

        mBinding.itemAnimal.isSelected = select
    }

    /**
     * Three states: none selected, all selected, or partial. Partial shows the other drawable but
     * leaves the row unselected, so hasSelectAll still treats it as not selected. With an empty
     * list, count 0 matches the first branch.
     */
    private fun checkAnimalSelect() {
        val count = mAdapter.items.filter {
            (it as AnimalItem).isSelect
        }.size
        when (count) {
            0 -> {
                mBinding.itemAnimal.setSelectRes(R.drawable.radio_button_selector, false)
                mBinding.itemAnimal.isSelected = false
            }

            mAdapter.items.size -> {
                mBinding.itemAnimal.setSelectRes(R.drawable.radio_button_selector, false)
                mBinding.itemAnimal.isSelected = true
            }

            else -> {
                mBinding.itemAnimal.setSelectRes(R.drawable.checkbox_select_other, false)
                mBinding.itemAnimal.isSelected = false
            }
        }
        updateSelectBt()
    }

    private fun updateSelectBt() {
        mBinding.tvSelectAll.setText(if (hasSelectAll()) R.string.common_deselect_all else R.string.common_select_all)
    }

    /**
     * True only when no visible row and no animal item is unselected; the animal row is itself in
     * itemViewList, so a partial animal selection makes this false.
     */
    private fun hasSelectAll(): Boolean {
        val hasUnselect = itemViewList.firstOrNull { view ->
            view.isVisible() && !view.isSelected
        }.isNotNull()
        val animalUnselect = mAdapter.items.firstOrNull {
            !(it as AnimalItem).isSelect
        }.isNotNull()

        return !hasUnselect && !animalUnselect
    }

    /**
     * Hidden rows are also set here, but getSelectedItemType ignores rows that are not visible, so
     * their state does not reach the listener.
     */
    private fun selectAll(select: Boolean) {
        mBinding.itemAnimal.setSelectRes(R.drawable.radio_button_selector, false)
        itemViewList.forEach {
            it.isSelected = select
        }
        mAdapter.items.forEach {
            if (it is AnimalItem) {
                it.isSelect = select
            }
        }
        mAdapter.notifyDataSetChanged()
        updateSelectBt()
    }

    private fun isSelectAnimal(type: Long) = type.and(mSelectAnimalType) != 0L

    private fun isSelectItem(type: Long) = type.and(mSelectItemType) != 0L

    fun setOnConfirmListener(listener: (itemType: Long, animalType: Long) -> Unit) {
        mListener = listener
    }

    /**
     * One animal list entry: name and icon are resource ids, and isSelect is the state read back
     * on confirm.
     */
    inner class AnimalItem(val itemType: Long, val name: Int, val icon: Int) {
        var isSelect = false
    }

    inner class AnimalItemViewDelegate : ViewDelegate<AnimalItem, CommonSelectItemView>() {
        /**
         * The click listener is set again on every bind, so it acts on the item this reused view
         * currently shows.
         */
        override fun onBindView(view: CommonSelectItemView, item: AnimalItem) {
            view.setSelectRes(R.drawable.radio_button_selector, false)
            view.setData(item.name, item.icon)
            view.isSelected = item.isSelect
            view.setOnClickListener {
                item.isSelect = !item.isSelect
                view.isSelected = item.isSelect
                checkAnimalSelect()
            }
        }

        override fun onCreateView(context: Context) = CommonSelectItemView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }

    }
}
