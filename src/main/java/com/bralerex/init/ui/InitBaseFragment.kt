/*
 * Hosts one step of the device setup flow, with a navigation bar, a progress bar and a child
 * fragment container. Visibility, progress and back-button state come from flows in a view-state
 * ViewModel scoped to the activity, so other fragments can drive this screen. In `onViewCreated`,
 * the flows are collected first and then a single child fragment is added. The `isInit` argument
 * picks the child fragment's source: the first page name in `InitStepRootFragment.mPageNameList`,
 * or the ViewModel's `initFragment`. If neither has anything to show, the activity is finished.
 */
package com.bralerex.init.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bc.library.BCLog
import com.bc.library.base.fragment.BCBaseFragment
import com.bralerex.init.R
import com.bralerex.init.databinding.FragmentInitBaseBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InitBaseFragment : BCBaseFragment() {

    companion object {
        private const val TAG = "InitBaseFragment"
        private const val KEY_IS_INIT = "is_init"
        /**
         * Stores the flag in the arguments bundle rather than a field, so it is read back from
         * arguments after recreation.
         */
        fun newInstance(isInit: Boolean): InitBaseFragment {
            val args = Bundle()
            args.putBoolean(KEY_IS_INIT, isInit)
            val fragment = InitBaseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the activity, so this fragment sees the state that sibling fragments write.
     */
    private val viewStateViewModel by activityViewModels<InitDeviceViewStateViewModel>()

    private var binding: FragmentInitBaseBinding? = null

    /**
     * Read once on first access; missing arguments give false.
     */
    private val isInit by lazy {
        arguments?.getBoolean(KEY_IS_INIT, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInitBaseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every collector runs in the view lifecycle scope, so it stops when the view is
        // destroyed.
        binding?.also { binding ->
            viewStateViewModel.isShowNav.onEach {
                BCLog.d(TAG, "xxx is show nav ${viewStateViewModel.isShowNav.value}")
                binding.navBar.visibility = if (it) View.VISIBLE else View.GONE
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewStateViewModel.isShowProgressBar.onEach {
                binding.pbInit.visibility = if (it) View.VISIBLE else View.GONE
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Sets the current value directly so that later emissions animate from it rather than
            // from the bar's initial state.
            binding.pbInit.setProgress(viewStateViewModel.progress.value.toFloat())
            viewStateViewModel.progress.onEach {
                binding.pbInit.animateToProgress(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewStateViewModel.isBackBtnVisible.onEach {
                binding.navBar.showLeftIconOnly(it)
                // Back finishes the whole activity, not just this step.
                binding.navBar.setLeftClickListener { activity?.finish() }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        BCLog.d(TAG, "onViewCreated: $isInit, ${InitStepRootFragment.mPageNameList.size}")
        // If `isInit` is false, the flow starts at the first listed page.
        if (!isInit) {
            if (InitStepRootFragment.mPageNameList.isNotEmpty()) {
                BCBaseFragment.addFragmentToContainer(
                    childFragmentManager,
                    R.id.initBaseFragmentContainer,
                    InitStepRootFragment.mPageNameList.first()
                )
            } else {
                BCLog.e(TAG, "onViewCreated: pageNameList is empty.")
                activity?.finish()
            }
        } else {
            // If `isInit` is true, the ViewModel must already hold the fragment to show, or the
            // activity closes.
            val uInitFragment = viewStateViewModel.initFragment
            if (uInitFragment == null) {
                activity?.finish()
            } else {
                BCBaseFragment.addFragmentToContainer(
                    childFragmentManager,
                    R.id.initBaseFragmentContainer,
                    uInitFragment,
                )
            }
        }

    }
}
