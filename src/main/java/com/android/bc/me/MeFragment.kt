/*
 * Hosts the "me" screen: it inflates the layout, pads the root below the status bar and passes the
 * root view and the hosting BaseActivity to a navigation controller. The controller is created in
 * onCreateView. It is asked to load data once the view exists and is told about every onStart, so
 * it must exist before those callbacks run.
 */
package com.android.bc.me

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.utils.MDUtil.updatePadding
import com.android.bc.BaseActivity
import com.android.bc.component.BCFragment
import com.android.bc.databinding.MeFragmentBinding
import com.android.bc.me.navigation.BCNavigationController
import com.bc.library.util.ScreenUtils

class MeFragment : BCFragment() {
    private lateinit var binding: MeFragmentBinding

    private lateinit var mNavigationController: BCNavigationController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MeFragmentBinding.inflate(layoutInflater, container, false)

        // If no BaseActivity is found in the context chain, null is passed to the controller.
        mNavigationController = BCNavigationController(getBaseContext<BaseActivity>(), binding.root)
        binding.root.updatePadding(top = ScreenUtils.getStatusBarHeight())
        return binding.root
    }

    /**
     * Returns the first context of type T in the ContextWrapper chain of this fragment's context, or null
     */
    private inline fun <reified T> getBaseContext(): T? {
        var baseContext: Context? = context
        // Each pass checks the current context against T before unwrapping one ContextWrapper
        // layer. A context that is neither T nor a wrapper ends the search with null.
        while (baseContext != null) {
            if (baseContext is T) {
                return baseContext
            }
            if (baseContext !is ContextWrapper) {
                break
            }
            baseContext = baseContext.baseContext
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mNavigationController.loadData()
    }

    override fun onStart() {
        super.onStart()
        mNavigationController.onStart()
    }
}
