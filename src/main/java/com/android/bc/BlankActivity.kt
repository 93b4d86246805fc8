/*
 * Hosts one BCFragment whose class name arrives in the targetFragment extra, after making the
 * window edge-to-edge. The fragment is built by reflection from that name and given the bundle
 * extra as arguments. onNewIntent repeats this for each new intent.
 */
package com.android.bc

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ActivityBlankBinding
import com.bc.library.BCLog
import com.bc.library.util.ImmersiveEffectUtil

class BlankActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBlankBinding

    lateinit var fragment: BCFragment

    val TAG = "BlankActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersive()
        gotoFragment()
    }

    private fun initImmersive() {
        ImmersiveEffectUtil.transparentStatusAndLiftContent(window)
        ImmersiveEffectUtil.adjustNightMode(window)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        gotoFragment()
    }

    /**
     * onNewIntent calls setIntent, so this reads the most recent intent's extras.
     */
    fun gotoFragment() {
        val fragmentClass = intent?.getStringExtra("targetFragment")
        if (fragmentClass == null) {
            // A missing extra only logs and leaves the container unchanged.
            BCLog.d(TAG, "fragmentClass is null !!!")
            return
        }

        (Class.forName(fragmentClass).newInstance() as BCFragment?)?.let {
            fragment = it
            fragment.arguments = intent.getBundleExtra("bundle")
            BCFragment.addFragmentToContainer(
                supportFragmentManager,
                binding.mainConfigContainer.id,
                fragment
            )
        }
    }

}
