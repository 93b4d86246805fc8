/*
 * Hosts a single BaseGuideFragment in the fragment container. The static open helper starts this
 * activity from a given context and does nothing when that context is null.
 */
package com.android.bc.account.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment

class BaseGuideActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context?) {
            context?.run {
                val intent = Intent(context, BaseGuideActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must contain fragmentContainer, which initFragments fills right after.
        setContentView(R.layout.activity_base_guide)
        initFragments()
    }

    private fun initFragments() {
        BCFragment.addFragmentToContainer(supportFragmentManager, R.id.fragmentContainer, BaseGuideFragment())
    }
}
