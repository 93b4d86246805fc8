/*
 * Lets the user choose which AI detection types (people, vehicle, and dog/cat or animal) drive the
 * floodlight task, kept as a bitmask. The mask comes from the fragment argument and is toggled bit
 * by bit as rows are tapped. Pressing the right nav button writes it into the channel's floodlight
 * task. On success the mask becomes the new baseline and the screen closes; on failure it reverts
 * to the baseline, and in both cases the rows are redrawn from it.
 */
package com.android.bc.remoteConfig.floodlight

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRemoteSpotlightDetectionBinding
import com.android.bc.devicemanager.AI_DEF
import com.android.bc.jna.BC_FLOODLIGHT_TASK
import com.android.bc.util.Utility
import com.bc.library.extension.gone
import com.mcu.bralerex.R

class RemoteSpotlightDetectionFragment : BCViewBindingFragment<FragmentRemoteSpotlightDetectionBinding>() {

    /**
     * Working mask being edited; saving is enabled only while it is nonzero.
     */
    private var currentType = 0

    /**
     * Last confirmed mask, restored into currentType when a save fails.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt(EXTRA_TYPE) ?: 0
        currentType = type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        mBinding.navbar.setLeftClickListener { onBackPressed() }
        mBinding.navbar.setRightClickListener { modifyDetection() }
        // An empty selection disables the save button, so a zero mask is never sent.
        mBinding.navbar.setRightTextViewEnable(currentType != 0)

        val isSupportAiPeople = editChannel.dbAbilityInfo.isSupportAiPeople
        val isSupportAiVehicle = editChannel.dbAbilityInfo.isSupportAiVehicle
        val isSupportAiDogCat = editChannel.dbAbilityInfo.isSupportAiDogCat
        val isSupportAIAnimal = editChannel.dbAbilityInfo.isSupportAIAnimal

        mBinding.itemHuman.apply {
            root.gone(!isSupportAiPeople)
            root.setOnClickListener {
                selectType(AI_DEF.BC_AI_TYPE_PEOPLE, selectButton)
            }
            detectionTypeImage.setImageResource(R.drawable.linkageplan_ai_human)
            detectionTypeName.setText(R.string.common_ai_human_option)
            selectButton.isSelected = isSelected(AI_DEF.BC_AI_TYPE_PEOPLE)
            bottomLine.gone()
        }

        mBinding.itemCar.apply {
            root.gone(!isSupportAiVehicle)
            root.setOnClickListener {
                selectType(AI_DEF.BC_AI_TYPE_VEHICLE, selectButton)
            }
            detectionTypeImage.setImageResource(R.drawable.linkageplan_ai_car)
            detectionTypeName.setText(R.string.common_ai_vehicle_option)
            selectButton.isSelected = isSelected(AI_DEF.BC_AI_TYPE_VEHICLE)
            bottomLine.gone()
        }

        mBinding.itemAnima.apply {
            // The row shows if either ability is present, but both cases use the DOG_CAT bit; only
            // the label differs.
            root.gone(!(isSupportAiDogCat || isSupportAIAnimal))
            root.setOnClickListener {
                selectType(AI_DEF.BC_AI_TYPE_DOG_CAT, selectButton)
            }
            detectionTypeImage.setImageResource(R.drawable.linkageplan_ai_pet)
            detectionTypeName.setText(
                if (isSupportAIAnimal) R.string.common_ai_animal_option else R.string.common_ai_pet_option
            )
            selectButton.isSelected = isSelected(AI_DEF.BC_AI_TYPE_DOG_CAT)
            bottomLine.gone()
        }

    }

    /**
     * Flips the row's selected state and sets or clears the matching bit, for example mask 3 with
     * bit 2 cleared gives 3 and inv(2) = 1.
     */
    private fun selectType(type: Int, view: View) {
        view.isSelected = !view.isSelected
        currentType = if (view.isSelected) {
            currentType or type
        } else {
            currentType and type.inv()
        }
        mBinding.navbar.setRightTextViewEnable(currentType != 0)
    }

    private fun modifyDetection() {
        mBinding.navbar.showProgress()
        editChannel.postAsync(this, {
            val floodlightTask = editChannel.getChannelBean().floodlightTask
            (floodlightTask.origin as BC_FLOODLIGHT_TASK).iDetectType = currentType
            editChannel.remoteSetFloodlightTask(floodlightTask)
        }, 2233) { _, result, _ ->
            mBinding.navbar.stopProgress()
            // A nonzero result is treated as failure.
            if (result != 0) {
                Utility.showToast(getString(R.string.common_operate_failed))
                currentType = type
            } else {
                type = currentType
                onBackPressed()
            }
            // Redraws every row so the buttons match the saved or reverted mask.
            initView()
        }
    }

    private fun isSelected(type: Int): Boolean {
        // True when the given type's bit is set in the working mask.
        return (currentType and type) != 0
    }

    companion object {
        const val EXTRA_TYPE = "type"

        /**
         * Stores the starting mask under EXTRA_TYPE; onCreate reads it back and uses 0 when it is
         * missing.
         */
        fun newInstance(type: Int) =
            RemoteSpotlightDetectionFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TYPE, type)
                }
            }
    }
}
