/*
 * Shows a dialog of event-type checkboxes plus a list of animal subtypes, and reports the choice
 * as two bit masks through the confirm listener. setTypeSupport hides unsupported rows and may
 * move the animal row last, setDefaultSelect loads stored masks, and initSelect turns those masks
 * into checked views. itemViewList and itemTypeList are parallel lists matched by index, as are
 * the three animal lists, so any reorder must move both sides together. Row clicks, subtype clicks
 * and the select-all and cancel buttons all end in updateSelectBt, and confirm folds the view
 * states back into mSelectItemType and mSelectAnimalType before calling the listener.
 */
package com.android.bc.player.playerv2

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.component.CommonSelectItemView
import com.android.bc.databinding.DialogEventTypeV2Binding
import com.bc.library.BCLog
import com.bc.library.extension.divider
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.isNotNull
import com.bc.library.extension.isVisible
import com.bc.library.extension.linearLayout
import com.bc.library.extension.setRoundRect
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ViewDelegate
import com.mcu.bralerex.R
import com.android.bc.R as BcR
import com.bc.library.R as LibR

class EventTypeV2Dialog(context: Context) :
    BaseViewBindingDialog<DialogEventTypeV2Binding>(context) {

    /**
     * Receives the event mask, then the animal mask, on confirm; both are Long.MAX_VALUE when
     * nothing was checked.
     */
    private var mListener: ((Long, Long) -> Unit)? = null

    private val mAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Both masks start at Long.MAX_VALUE, so until setDefaultSelect runs every bit counts as
     * selected and initSelect checks every row and subtype.
     */
    private var mSelectAnimalType = Long.MAX_VALUE
    private var mSelectItemType = Long.MAX_VALUE


    // Event type bit for each entry of itemViewList, in the same order
    private val itemTypeList = mutableListOf(
        4194304L,
        2305843009213693952L,
        4611686018427387904L,
        1L,
        131072L,
        524288L,
        4398046511104L,
        1048576L,
        8388608L,
        16777216L,
        2097152L,
        469762048L,
        3758096384L,
        30064771072L,
        240518168576L,
        1924145348608L
    )

    /**
     * Lazy because mBinding must exist first; mutable because setTypeSupport moves itemAnimal to
     * the end, and its index must keep matching itemTypeList.
     */
    private val itemViewList by lazy {
        mutableListOf(
            mBinding.itemVisitor,
            mBinding.itemVisitorAnswered,
            mBinding.itemVisitorNotAnswered,
            mBinding.itemMD,
            mBinding.itemHuman,
            mBinding.itemCar,
            mBinding.itemCarNonMotorized,
            mBinding.itemAnimal,
            mBinding.itemPackage,
            mBinding.itemCry,
            mBinding.itemOther,
            mBinding.itemCrossLine,
            mBinding.itemIntrusion,
            mBinding.itemLoitering,
            mBinding.itemLegacy,
            mBinding.itemLoss
        )
    }

    // Animal type bit for each entry of animalIconRes / animalNameRes, in the same order
    private val animalTypeList =
        listOf(
            2L,
            4L,
            8L,
            16L,
            32L,
            64L,
            128L,
            256L,
            1L
        )

    private val animalIconRes = listOf(
        R.drawable.maledeer_on,
        R.drawable.beer_on,
        R.drawable.boar_on,
        R.drawable.fox_on,
        R.drawable.femaledeer_on,
        R.drawable.recocoon_on,
        R.drawable.turkey_on,
        R.drawable.wolf_on,
        R.drawable.aniaml_other
    )
    private val animalNameRes = listOf(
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
     * Animal bits the device offers; stays Long.MAX_VALUE until setTypeSupport runs, and zero
     * makes the animal row a plain checkbox with no sub-list.
     */
    private var supportAnimalTypes = Long.MAX_VALUE


    /**
     * Reads supportAnimalTypes at the time it runs, so the recycler setup and the animal row's
     * click behavior depend on whether setTypeSupport was called before.
     */
    override fun initView() {
        mBinding.root.setOnClickListener {
            dismiss()
        }

        if (supportAnimalTypes != 0L) {
            mBinding.rvAnimal.apply {
                linearLayout()
                divider(
                    R.color.line,
                    getDimensionRes(LibR.dimen.dp_0_5).toInt(),
                    getDimensionRes(LibR.dimen.dp_15).toInt()
                )
                setRoundRect(getDimensionRes(LibR.dimen.dp_12))
                mAdapter.register(AnimalItem::class.java, AnimalItemViewDelegate())
                adapter = mAdapter
            }
        }

        for (view in itemViewList) {
            view.setIconTint(R.color.font_primary)
            view.setOnClickListener {
                // With animal subtypes, clicking the parent row toggles all subtypes instead of
                // flipping its own state.
                if (view == mBinding.itemAnimal && supportAnimalTypes != 0L) {
                    selectAnimalType()
                } else {
                    view.isSelected = !view.isSelected
                }
                updateSelectBt()
            }
        }


        // Clears every row and subtype; it does not close the dialog.
        mBinding.tvCancel.setOnClickListener {
            selectAll(false)
        }
        mBinding.tvConfirm.setOnClickListener {
            // Nothing checked is reported as the MAX_VALUE pair, the same value setDefaultSelect
            // treats as a reset.
            if (hasSelectOne()) {
                mListener?.invoke(getSelectedItemType(), getSelectedAnimalType())
            } else {
                mListener?.invoke(Long.MAX_VALUE, Long.MAX_VALUE)
            }
            dismiss()
        }

        mBinding.tvSelectAll.setOnClickListener {
            if (hasSelectAll()) {
                selectAll(true)
            } else {
                selectAll(true)
            }
        }

        initSelect()
    }

    /**
     * Rebuilds the animal items from animalTypeList filtered by supportAnimalTypes, each checked
     * if its bit is in mSelectAnimalType, then checks each row whose type overlaps
     * mSelectItemType. Example: with supportAnimalTypes 6, only the entries for bits 2 and 4 are
     * listed.
     */
    private fun initSelect() {
        val list = mutableListOf<Any>()
        for ((index, animal) in animalTypeList.withIndex()) {
            if (animal and supportAnimalTypes != 0L) {
                list.add(AnimalItem(animal, animalNameRes[index], animalIconRes[index]).apply {
                    isSelect = isSelectAnimal(animal)
                })
            }
        }
        mAdapter.items = list
        mAdapter.notifyDataSetChanged()
        for ((index, itemView) in itemViewList.withIndex()) {
            val type = itemTypeList[index]
            // The animal row's state is derived from its subtypes: all, none or partial.
            if (itemView == mBinding.itemAnimal && supportAnimalTypes != 0L) {
                checkAnimalSelect()
            } else {
                itemView.isSelected = isSelectItem(type)
            }
        }
        updateSelectBt()
    }

    /**
     * Long.MAX_VALUE for itemType clears both masks, so the dialog opens with nothing checked;
     * otherwise both masks are stored as given. Calls initSelect, which needs mBinding ready.
     */
    fun setDefaultSelect(itemType: Long, animalType: Long) {
        if (itemType == Long.MAX_VALUE) {
            mSelectItemType = 0L
            mSelectAnimalType = 0L
        } else {
            mSelectItemType = itemType
            mSelectAnimalType = animalType
        }
        initSelect()
    }

    /**
     * Hides rows per flag and records the animal subtypes; initView and initSelect read
     * supportAnimalTypes, so their results depend on whether this ran first.
     */
    fun setTypeSupport(
        supportAnswerEvent: Boolean,
        supportMd: Boolean,
        supportHuman: Boolean,
        supportCar: Boolean,
        supportOther: Boolean,
        supportVisitor: Boolean,
        supportAnimal: Boolean,
        supportPackage: Boolean,
        supportBabyCry: Boolean,
        supportCrossLine: Boolean,
        supportIntrusion: Boolean,
        supportLoitering: Boolean,
        supportLegacy: Boolean,
        supportLoss: Boolean,
        supportNonMotorizedCar: Boolean,
        supportAnimalType: Long
    ) {
        mBinding.itemVisitorAnswered.gone(!supportAnswerEvent)
        mBinding.itemVisitorNotAnswered.gone(!supportAnswerEvent)
        mBinding.itemMD.gone(!supportMd)
        mBinding.itemHuman.gone(!supportHuman)
        mBinding.itemCar.gone(!supportCar)
        mBinding.itemCarNonMotorized.gone(!supportNonMotorizedCar)
        mBinding.itemOther.gone(!supportOther)
        mBinding.itemVisitor.gone(!supportVisitor)
        mBinding.itemAnimal.gone(!supportAnimal)
        mBinding.itemPackage.gone(!supportPackage)
        mBinding.itemCry.gone(!supportBabyCry)

        mBinding.itemCrossLine.gone(!supportCrossLine)
        mBinding.itemIntrusion.gone(!supportIntrusion)
        mBinding.itemLoitering.gone(!supportLoitering)
        mBinding.itemLegacy.gone(!supportLegacy)
        mBinding.itemLoss.gone(!supportLoss)

        // The subtype list shows only when animals are supported and at least one subtype bit is
        // set.
        mBinding.rvAnimal.gone(!(supportAnimal && supportAnimalType != 0L))
        if(supportNonMotorizedCar){
           mBinding.itemCar.setTitle(R.string.ai_large_model_alarm_type_1)
        }


        supportAnimalTypes = supportAnimalType

        // Moves the animal row to the end of the layout and of itemViewList, and its bit to the
        // end of itemTypeList, so the two lists stay aligned by index. Removing then adding again
        // leaves it last even if this runs twice.
        if (supportAnimal && supportAnimalType != 0L) {
            mBinding.llItem.removeView(mBinding.itemAnimal)
            mBinding.llItem.addView(mBinding.itemAnimal)
            itemViewList.remove(mBinding.itemAnimal)
            itemViewList.add(mBinding.itemAnimal)

            itemTypeList.remove(1048576L)
            itemTypeList.add(1048576L)
        }

        // If no type is supported, the motion row is shown anyway so at least one row is visible.
        if (!(supportMd || supportHuman || supportCar ||
                    supportOther || supportVisitor || supportPackage || supportBabyCry || supportCrossLine ||
                    supportIntrusion || supportLoitering || supportLegacy ||
                    supportLoss || supportNonMotorizedCar ||
                    supportAnimal && (supportAnimalType != 0L))
        ) {
            mBinding.itemMD.gone(false)
        }
    }

    /**
     * Starts from the stored mask so bits not in itemTypeList survive, sets the bits of visible
     * checked rows, clears those of hidden or unchecked rows, and writes the result back to
     * mSelectItemType. Example: stored mask 0, only itemMD visible and checked, visitor unchecked:
     * the result is 1.
     */
    private fun getSelectedItemType(): Long {
        for ((index, itemView) in itemViewList.withIndex()) {
            val type = itemTypeList[index]
            mSelectItemType =
                if (itemView.isVisible() && itemView.isSelected) {
                    mSelectItemType or type
                } else {
                    mSelectItemType and type.inv()
                }
        }
        if(mBinding.itemVisitor.isVisible() && mBinding.itemVisitor.isSelected){
            BCLog.d("EventTypeV2Dialog","getSelectedItemType: select visitor. before = $mSelectItemType")
            // Selecting visitor also selects the answered and not-answered visitor bits
            mSelectItemType =
                mSelectItemType or
                        0x6000000000000000L        }
        BCLog.d("EventTypeV2Dialog","getSelectedItemType type = $mSelectItemType")
        return mSelectItemType
    }

    /**
     * Same fold as getSelectedItemType for the listed subtypes; bits of subtypes not listed keep
     * their stored value, and the result is written back to mSelectAnimalType.
     */
    private fun getSelectedAnimalType(): Long {
        val itemView = mAdapter.items.filterIsInstance<AnimalItem>()
        for (item in itemView) {
            mSelectAnimalType =
                if (item.isSelect) {
                    mSelectAnimalType or item.itemType
                } else {
                    mSelectAnimalType and item.itemType.inv()
                }
        }
        return mSelectAnimalType
    }


    /**
     * If any subtype is unchecked, checks all; if all are checked, unchecks all. Example: 3 of 9
     * checked gives select true, so all 9 become checked. The icon is first reset from the
     * half-check state.
     */
    private fun selectAnimalType() {
        mBinding.itemAnimal.setSelectRes(BcR.drawable.selector_common_checkbox, false)
        val selectedList = mAdapter.items.filter {
            (it as AnimalItem).isSelect
        }
        val select = selectedList.size < mAdapter.items.size
        for (item in mAdapter.items) {
            (item as AnimalItem).isSelect = select
        }
        mAdapter.notifyDataSetChanged()
        mBinding.itemAnimal.isSelected = select
    }

    /**
     * With an empty list both the 0 and the size branches match, and when takes the first, so the
     * row shows unchecked.
     */
    private fun checkAnimalSelect() {
        val selectedList = mAdapter.items.filter {
            (it as AnimalItem).isSelect
        }
        when (selectedList.size) {
            0 -> {
                mBinding.itemAnimal.setSelectRes(BcR.drawable.selector_common_checkbox, false)
                mBinding.itemAnimal.isSelected = false
            }

            mAdapter.items.size -> {
                mBinding.itemAnimal.setSelectRes(BcR.drawable.selector_common_checkbox, false)
                mBinding.itemAnimal.isSelected = true
            }

            else -> {
                mBinding.itemAnimal.setSelectRes(BcR.drawable.selector_common_checkbox_half, false)
                mBinding.itemAnimal.isSelected = false
            }
        }
        updateSelectBt()
    }

    /**
     * Select all takes the line color when everything visible is already checked, and Cancel takes
     * it when nothing is checked; otherwise both use b_6.
     */
    private fun updateSelectBt() {
        mBinding.tvSelectAll.setTextColor(
            if (hasSelectAll()) {
                ContextCompat.getColor(context, R.color.line)
            } else {
                ContextCompat.getColor(context, R.color.b_6)
            })
        mBinding.tvCancel.setTextColor(
            if (!hasSelectOne()) {
                ContextCompat.getColor(context, R.color.line)
            } else {
                ContextCompat.getColor(context, R.color.b_6)
            })
    }

    /**
     * Hidden rows are ignored, but every animal item counts; the cast expects the adapter to hold
     * only AnimalItem.
     */
    private fun hasSelectAll(): Boolean {
        val hasUnSelect = itemViewList.firstOrNull { view ->
            view.isVisible() && !view.isSelected
        }.isNotNull()
        val hasUnSelectAnimal = mAdapter.items.firstOrNull { animal ->
            !(animal as AnimalItem).isSelect
        }.isNotNull()
        return !(hasUnSelect || hasUnSelectAnimal)
    }

    /**
     * Same rules as hasSelectAll: only visible rows count, plus any checked subtype.
     */
    private fun hasSelectOne(): Boolean {
        val hasSelect = itemViewList.firstOrNull { view ->
            view.isVisible() && view.isSelected
        }.isNotNull()
        val hasSelectAnimal = mAdapter.items.firstOrNull { animal ->
            (animal as AnimalItem).isSelect
        }.isNotNull()
        return hasSelect || hasSelectAnimal
    }


    /**
     * Sets hidden rows too, and resets the animal row's icon from the half-check state.
     */
    private fun selectAll(select: Boolean) {
        mBinding.itemAnimal.setSelectRes(BcR.drawable.selector_common_checkbox, false)
        itemViewList.forEach { view ->
            view.isSelected = select
        }
        mAdapter.items.forEach { item ->
            if (item is AnimalItem) {
                item.isSelect = select
            }
        }
        mAdapter.notifyDataSetChanged()
        updateSelectBt()
    }

    /**
     * True if the given bit is in the stored animal mask.
     */
    private fun isSelectAnimal(animal: Long): Boolean {
        return mSelectAnimalType and animal != 0L
    }

    /**
     * Any overlap counts, so an entry with several bits is checked when only one of them is
     * stored.
     */
    private fun isSelectItem(item: Long): Boolean {
        return mSelectItemType and item != 0L
    }

    fun setOnConfirmListener(listener: (type: Long,animalType: Long) -> Unit) {
        mListener = listener
    }

    inner class AnimalItemViewDelegate :
        ViewDelegate<AnimalItem, CommonSelectItemView>() {
        /**
         * Clicking flips the item's flag and the view together, then checkAnimalSelect recomputes
         * the parent row and the button colors.
         */
        override fun onBindView(view: CommonSelectItemView, item: AnimalItem) {
            view.setSelectRes(BcR.drawable.selector_common_checkbox, false)
            view.setData(item.name, item.icon)
            view.isSelected = item.isSelect
            view.setOnClickListener {
                item.isSelect = !item.isSelect
                view.isSelected = item.isSelect
                checkAnimalSelect()
            }
        }

        override fun onCreateView(context: Context): CommonSelectItemView {
            return CommonSelectItemView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }


    /**
     * isSelect is the only selection state for a subtype; the view mirrors it on each bind.
     */
    class AnimalItem(val itemType: Long, @StringRes val name: Int, @DrawableRes val icon: Int) {
        var isSelect = false
    }
}
