/*
 * List view holder that is also a LifecycleOwner, so observers can be scoped to one row.
 */
package com.android.bc.player.photo

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseLifecycleViewHolder(view: View) : BaseViewHolder(view), LifecycleOwner {

    private val mRegistry = LifecycleRegistry(this)

    /**
     * Callers drive the state; the registry starts at INITIALIZED.
     */
    fun changeState(state: Lifecycle.State) {
        mRegistry.currentState = state
    }

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

}
