/*
 * Supplies two ViewPager2 pages: position 0 is the searched-device list and position 1 is the LAN
 * device list. The LAN fragment's refresh callback forwards to lanRefreshListener, which is read
 * when the callback fires, so setOnLanRefreshListener works whether it is called before or after
 * the fragment is created.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeBaseBindDeviceAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private var lanRefreshListener: ((Boolean) -> Unit)? = null

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HBSearchedDeviceListFragment()
            1 -> HomeBaseLanDeviceListFragment().apply {
                setOnRefreshListener { lanRefreshListener?.invoke(it) }
            }
            else -> throw IllegalArgumentException("illegal position $position")
        }
    }

    override fun getItemCount(): Int = 2

    fun setOnLanRefreshListener(listener: (Boolean) -> Unit) {
        lanRefreshListener = listener
    }
}
