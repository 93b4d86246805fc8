/*
 * Hosts a BindBaseFragment whose arguments are a copy of the launching intent's extras. The
 * activity posts true on the "bind_base" event channel each time it resumes.
 */
package com.android.bc.account.view

import android.content.Intent
import android.os.Bundle

import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class BindBaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_base)
        initFragments(intent)
    }

    private fun initFragments(intent: Intent?) {
        supportFragmentManager.let {

            val bindBaseFragment = BindBaseFragment()
            intent?.let {
                val bundle = Bundle()
                // The extras are copied into a new Bundle, so whenever an intent is present the
                // fragment gets non-null arguments, even if that intent had no extras.
                intent.extras?.let { extras -> bundle.putAll(extras) }
                bindBaseFragment.arguments = bundle
            }

            BCFragment.addFragmentToContainer(it, R.id.fragmentContainer, bindBaseFragment)
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate, so listeners receive
        // true each time the activity comes back to the foreground.
        LiveEventBus.get<Boolean>("bind_base").post(true)
    }

}
