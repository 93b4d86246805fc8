/*
 * Shows a PictureViewerFragment inside the activity_container layout, handing the fragment factory
 * the KEY_PATH string extra, or an empty string when the extra is absent.
 */
package com.android.bc.album

import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment

class PictureViewerActivity : BaseActivity() {

    companion object {
        const val KEY_PATH = "path"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        val path = intent.getStringExtra(KEY_PATH) ?: ""
        BCFragment.addFragmentToContainer(supportFragmentManager,R.id.flContainer,PictureViewerFragment.newInstance(path) as BCFragment)
    }
}
