/*
 * Shows a call screen where the cancel button closes the activity and the accost button opens
 * PlayerActivity without finishing this one.
 */
package com.android.bc

import android.content.Intent
import android.os.Bundle
import com.android.bc.databinding.CallActivityMainBinding
import com.bc.library.base.activity.BaseActivity
import com.bc.library.mvvm.BaseViewModel

class CallActivity : BaseActivity<BaseViewModel, CallActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.cancel.setOnClickListener {
            finish()
        }

        mViewBind.accost.setOnClickListener {
            startActivity(Intent(this, PlayerActivity::class.java))
        }
    }
}
