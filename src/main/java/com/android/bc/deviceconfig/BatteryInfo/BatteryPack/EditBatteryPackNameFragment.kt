/*
 * Renames a battery pack. The name field starts with the first battery's current name and only
 * accepts text matching a character regex. The right nav button validates the text and asks the
 * activity-shared view model to save it. A progress indicator runs during the save; success
 * returns to the previous screen and failure shows a toast.
 */
package com.android.bc.deviceconfig.BatteryInfo.BatteryPack

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.EditNameWithHintLayoutBinding
import com.android.bc.deviceconfig.BatteryInfo.BatteryPack.vm.BatteryPackViewModel
import com.android.bc.util.Utility
import com.bc.library.extension.convertToString
import com.bc.library.util.ViewUtils
import com.bc.resources.R
import kotlinx.coroutines.launch

class EditBatteryPackNameFragment : BCViewBindingFragment<EditNameWithHintLayoutBinding>() {

    /**
     * Scoped to the activity, so this fragment shares its battery data with other fragments of the
     * same activity.
     */
    val viewmodel: BatteryPackViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty field when there is no battery, info or name.
        this.mBinding.edtCameraName.setText(
                viewmodel.getFirstBattery()?.info?.cName?.convertToString() ?: ""
        )
        mBinding.nav.setRightClickListener { this@EditBatteryPackNameFragment.saveEdit() }
        mBinding.nav.setLeftClickListener { this@EditBatteryPackNameFragment.backToLastFragment() }
        mBinding.edtCameraName.let {
            // Letters, digits, whitespace and []{}-+= only
            it.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+\$")
            it.context?.let { context ->
                it.setRegexErrorText(ViewUtils.getResString(R.string.common_not_support_character, context))
                // Fills the tip template with the localized words for letters, numbers and spaces,
                // then the literal allowed symbols.
                it.setRegexErrorTip(String.format(
                        ViewUtils.getResString(R.string.common_special_character_bubble_tips4, context),
                        ViewUtils.getResString(R.string.common_letter, context),
                        ViewUtils.getResString(R.string.comon_numbers, context),
                        ViewUtils.getResString(R.string.common_spaces, context),
                        "[]{}-=+"))
            }
            it.setIsAllowTrimSpace(false)
            it.setIsAllowNoBreakSpace(false)
        }
    }

    fun saveEdit() {
        // Nothing is saved unless filterEditText returns true.
        if(mBinding.edtCameraName.filterEditText()) {
            val name = mBinding.edtCameraName.text

            // With no first battery, the call does nothing and no progress is shown.
            viewmodel.getFirstBattery()?.let {
                mBinding.nav.showProgress()
                // Runs in the fragment's lifecycleScope. Both callbacks stop the progress
                // indicator before navigating back or showing the toast.
                lifecycleScope.launch {
                    viewmodel.setName(
                        name, it,
                        onSuccess = {
                            mBinding.nav.stopProgress()
                            backToLastFragment()
                        },
                        onFailed = {
                            mBinding.nav.stopProgress()
                            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed)
                        }
                    )
                }
            }
        }
    }
}
