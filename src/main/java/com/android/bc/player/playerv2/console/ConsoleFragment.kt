/*
 * Base fragment that inflates the layout its subclass names and shares one PlayerV2ViewModel. The
 * view model is scoped to the host activity, so all console fragments in that activity see the
 * same instance.
 */
package com.android.bc.player.playerv2.console

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.bc.component.BCFragment
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.bc.library.BCLog

abstract class ConsoleFragment : BCFragment() {

    /**
     * The view model is built lazily on first read, and requireActivity throws if the fragment is
     * not attached at that point.
     */
    val viewModel: PlayerV2ViewModel by lazy {
        BCLog.d("ConsoleFragment", "requireActivity()${requireActivity().hashCode()}")
        ViewModelProvider(
            requireActivity()
        ).get(PlayerV2ViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutID(), container, false)

    abstract fun getLayoutID(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
