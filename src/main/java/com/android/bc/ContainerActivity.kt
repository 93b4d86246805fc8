/*
 * Shows one fragment, named by the KEY_FRAGMENT extra, inside flContainer, with
 * KEY_FRAGMENT_BUNDLE as its arguments.
 */
package com.android.bc

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.bc.component.BCFragment

/**
 * 容器 Activity
 */
open class ContainerActivity : BaseActivity() {

    companion object {
        // 传入的Fragment的Name
        const val KEY_FRAGMENT = "key_fragment"
        // 传入的Fragment的参数
        const val KEY_FRAGMENT_BUNDLE = "key_fragment_bundle"
        const val KEY_FOR_RESULT = "key_for_result"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // earlier fragment and adding it again would stack a duplicate. The as? cast skips a class
        // that is not a Fragment.
        if (savedInstanceState == null) (intent?.getStringExtra(KEY_FRAGMENT))?.also {
            ((Class.forName(it).newInstance() as? Fragment)?.also { f->
                if (f is BCFragment) {
                    f.setContainerId(R.id.flContainer)
                }
                f.arguments = intent?.getBundleExtra(KEY_FRAGMENT_BUNDLE)
                val ft = supportFragmentManager.beginTransaction()
                ft.add(R.id.flContainer, f)
                ft.commit()
            })
        }
    }
}
