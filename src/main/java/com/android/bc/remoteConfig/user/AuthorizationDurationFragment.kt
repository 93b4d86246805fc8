/*
 * Shows a list of authorization durations and hands the chosen one back to the previous fragment.
 * The constructor value select is the preselected row index, with -1 meaning none, and the adapter
 * callback overwrites it on each tap. Save posts it as a fragment result under requestKey with key
 * ivalidHoursSelect, then goes back. The result carries the row index, not the hour count.
 */
package com.android.bc.remoteConfig.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentAuthorizationDurationBinding
import com.android.bc.remoteConfig.user.adapter.AuthorizationDurationAdapter
import com.bc.library.extension.setRoundRect

class AuthorizationDurationFragment(var select: Int) : BCFragment() {
    lateinit var binding: FragmentAuthorizationDurationBinding

    companion object {
        /**
         * Durations in hours, shortest first: 7 * 24 = 168 for a week, 6 * 30 * 24 = 4320 for six
         * months, 3 * 365 * 24 = 26280 for three years.
         */
        var listSelectHours = mutableListOf<Long>(
            24,
            7 * 24,
            30 * 24,
            6 * 30 * 24,
            365 * 24,
            2 * 365 * 24,
            3 * 365 * 24
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAuthorizationDurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set AuthorizationDurationAdapter to RecyclerView.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvAuthorizationDuration.setRoundRect(20f)
        binding.rvAuthorizationDuration.layoutManager = layoutManager
        val authorizationDurationAdapter =
            AuthorizationDurationAdapter { position ->
                select = position
            }
        binding.rvAuthorizationDuration.adapter = authorizationDurationAdapter
        // Highlights the incoming selection; with -1 no row is marked.
        if (select != -1) {
            authorizationDurationAdapter.clickItem(select)
        }

        binding.bcNavigationBarAuthorizationDuration.setTitle(com.mcu.bralerex.R.string.advanced_device_authorization_time)
        binding.bcNavigationBarAuthorizationDuration.setLeftClickListener {
            backToLastFragment()
        }

        binding.bcNavigationBarAuthorizationDuration.setRightText(resources.getString(com.mcu.bralerex.R.string.common_dialog_save_button))
        binding.bcNavigationBarAuthorizationDuration.setRightClickListener {
            // Without a selection Save posts no result, and the page still closes.
            if (select != -1) {
                val bundle = Bundle()
                bundle.putInt("ivalidHoursSelect", select)
                setFragmentResult("requestKey", bundle)
            }
            backToLastFragment()
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }
}
