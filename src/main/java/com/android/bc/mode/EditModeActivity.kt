/*
 * Opens the mode editor in create or edit form, depending on the intent extras, and places the
 * chosen fragment in the container layout.
 */
package com.android.bc.mode

import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment

class EditModeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // A missing type extra defaults to create. Any other type, including "edit", opens the
        // editor for the mode index, which is 0 when that extra is absent.
        val type = intent.getStringExtra(KEY_TYPE) ?: TYPE_CREATE
        val modeIndex = intent.getIntExtra(KEY_MODE_INDEX, 0)
        val fragment = if (type == TYPE_CREATE) {
            EditModeFragment.newCreateInstance()
        } else {
            EditModeFragment.newEditInstance(modeIndex)
        }
        BCFragment.addFragmentToContainer(
            supportFragmentManager,
            R.id.flContainer,
            fragment
        )
    }

    companion object {
        const val TYPE_CREATE = "create"
        const val TYPE_EDIT = "edit"
        const val KEY_TYPE = "key_type"
        const val KEY_MODE_INDEX = "key_mode_index"
    }
}
