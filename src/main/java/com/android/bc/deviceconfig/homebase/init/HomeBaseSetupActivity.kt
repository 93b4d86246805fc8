/*
 * Runs the three-step home base setup in a ViewPager2, with the encryption, event log and device
 * bind pages in that order. Three oval indicators follow the current page, and the nav bar is
 * passed false on the last page. The nav bar's right action and the bind page's start button both
 * finish the activity and post true on "encrypt_setup_finish". An empty back-press callback keeps
 * Back from leaving the flow partway. The device uuid comes from a router intent extra and is
 * handed to the first and third pages.
 */
package com.android.bc.deviceconfig.homebase.init

import android.os.Bundle
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.bc.BaseActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.ActivityHomeBaseSetupBinding
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.visible
import com.bc.library.router.RouterAppPath
import com.bc.library.util.SingleSelectController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R

class HomeBaseSetupActivity : BaseActivity() {

    private val deviceUuid: String by lazy {
        // Empty when the intent lacks the router extra; the same value goes to both pages built
        // with newInstance.
        intent.getStringExtra(RouterAppPath.HomeBaseSetUp.Key.DEVICE_UUID) ?: ""
    }

    private val mBinding by lazy {
        ActivityHomeBaseSetupBinding.inflate(layoutInflater)
    }

    // 页面列表
    private val fragmentList: List<BCViewBindingFragment<out ViewBinding>> by lazy {
        // List order is page order and matches indicator1 to indicator3. onPageSelected treats the
        // last entry as the final page, and the adapter hands out these same instances rather than
        // building new ones.
        listOf(
            EncryptSetupFragment.newInstance(deviceUuid),
            EventLogSetupFragment(),
            DeviceBindSetupFragment.newInstance(deviceUuid)
        )
    }

    private val pagerAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): BCViewBindingFragment<out ViewBinding> {
                return fragmentList[position]
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()

        // Back presses are swallowed during setup
        onBackPressedDispatcher.addCallback { }
    }

    private fun initView() {

        mBinding.navBar.showLeftIconOnly(false)
        // Same exit as the bind page's start button: finish first, then post true on
        // "encrypt_setup_finish".
        mBinding.navBar.setRightClickListener {
            finish()
            LiveEventBus.get<Boolean>("encrypt_setup_finish").post(true)
        }

        // indicator初始化
        val normalColor = resources.getColor(R.color.fill_primary)
        val indicatorColor = resources.getColor(R.color.b_6)
        mBinding.indicator1.background = normalColor.ovalDrawable(strokeColor = indicatorColor)
        mBinding.indicator2.background = normalColor.ovalDrawable(strokeColor = indicatorColor)
        mBinding.indicator3.background = normalColor.ovalDrawable(strokeColor = indicatorColor)
        val indicators = mutableListOf(
            mBinding.indicator1,
            mBinding.indicator2,
            mBinding.indicator3
        )

        val indicatorController = SingleSelectController(views = indicators)
        mBinding.viewPager.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicatorController.select(position)
                    // With three pages this passes true for positions 0 and 1 and false for
                    // position 2, the bind page, where btStart is left as the way forward.
                    mBinding.navBar.visible(position < pagerAdapter.itemCount - 1)
                }
            })
            currentItem = 0
        }
    }

}
