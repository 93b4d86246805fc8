/*
 * Hosts a guide as a sequence of child fragments from getSteps, shown one at a time in flPage,
 * with index tracking the visible step. goNext and back move index and the child back stack
 * together, and each back stack change refreshes the nav bar through onPageChanged. Leaving the
 * guide, whether by skip or by passing the last step, posts true on action_flood_flight_finish and
 * calls backToLastFragment.
 */
package com.android.bc.deviceconfig.guide

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCFragment
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentBaseNavContainerBinding
import com.bc.library.extension.getStringRes
import com.bc.library.extension.gone
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import java.util.LinkedList

abstract class GuideBaseFragment : BCViewBindingFragment<FragmentBaseNavContainerBinding>() {

    lateinit var mSteps: LinkedList<BCFragment>

    /**
     * -1 means no step is shown yet; the first goNext in onViewCreated moves it to 0.
     */
    private var index = -1

    abstract fun getSteps(): LinkedList<BCFragment>

    abstract fun getTitle(): String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before goNext below, which reads mSteps.
        mSteps = getSteps()

        mBinding.loading.gone(true)

        mBinding.navBar.setRightText(getStringRes(R.string.common_skip))
        mBinding.navBar.setRightClickListener {
            backToLastFragment()
            LiveEventBus.get<Boolean>("action_flood_flight_finish").post(true)
        }
        mBinding.navBar.setLeftClickListener {
            back()
        }
        childFragmentManager.addOnBackStackChangedListener {
            onPageChanged()
        }

        goNext()
    }

    fun goNext() {
        // With three steps, calling this on step 2 makes index 3, so getOrNull returns null and
        // the guide finishes instead of adding a page.
        val nextFragment = mSteps.getOrNull(++index)
        if (nextFragment == null) {
            LiveEventBus.get<Boolean>("action_flood_flight_finish").post(true)
            backToLastFragment()
            return
        }

        childFragmentManager
            .beginTransaction()
            .addToBackStack(nextFragment::class.java.simpleName)
            .setReorderingAllowed(true)
            .setCustomAnimations(
                com.android.bc.R.anim.new_fragment_enter_from_right,
                com.android.bc.R.anim.new_fragment_leave_to_left,
                com.android.bc.R.anim.old_fragment_reenter_from_left,
                com.android.bc.R.anim.old_fragment_leave_to_right
            )
            .replace(com.android.bc.R.id.flPage, nextFragment)
            .commit()
    }

    // Stepping back past the first page leaves the guide
    fun back() {
        index--
        if (index == -1) {
            // Leaves through backToLastFragment only when the parent stack holds more than this
            // entry; otherwise it closes the whole activity.
            if (parentFragmentManager.backStackEntryCount > 1) {
                backToLastFragment()
            } else {
                activity?.finish()
            }
        } else {
            childFragmentManager.popBackStackImmediate()
        }
    }

    fun getCurrentFragment() = childFragmentManager.fragments.lastOrNull() as? BaseFloodlightTutorialStep<*>

    fun onPageChanged() {
        // showRightTextOnly gets false only on the last step, when index equals mSteps.size - 1.
        if (mSteps.size - 1 == index) {
            mBinding.navBar.showRightTextOnly(false)
        } else {
            mBinding.navBar.showRightTextOnly(true)
        }
        mBinding.navBar.setTitle(getTitle())
    }

    override fun onBackPressed(): Boolean {
        back()
        return true
    }
}
