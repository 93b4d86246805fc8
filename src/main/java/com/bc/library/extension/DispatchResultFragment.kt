/*
 * Launches an activity for a result from a headless fragment and forwards RESULT_OK data to a
 * callback. The companion creates the fragment, stores intent, options and callback, then adds it
 * with no view; onAttach fires the stored intent through the launcher registered at construction.
 * When the result arrives the fragment removes itself: the wrapped callback does this on success,
 * the launcher's else branch on any other result code.
 */
package com.bc.library.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class DispatchResultFragment : Fragment() {
    private var mCallback: ((Intent?) -> Unit)? = null

    private var mIntent: Intent? = null
    private var mOptions: ActivityOptionsCompat? = null

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires.
     */
    private val mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            mCallback?.invoke(it.data)
        } else {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // init must run before the fragment is added; otherwise mIntent is still null on attach
        // and nothing launches.
        mIntent?.let {
            mLauncher.launch(it, mOptions)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the callback means a result delivered after detach invokes nothing.
        mCallback = null
    }

    private fun init(
        intent: Intent, options: ActivityOptionsCompat?, callback: ((Intent?) -> Unit)?
    ) {
        mIntent = intent
        mOptions = options
        mCallback = callback
    }

    companion object {
        fun launchActivity(
            activity: FragmentActivity,
            intent: Intent,
            options: ActivityOptionsCompat?,
            callback: ((Intent?) -> Unit)?
        ): DispatchResultFragment {
            val fragment = DispatchResultFragment()
            // Wraps the caller's callback so the fragment is removed after it runs; a null
            // callback still triggers removal.
            fragment.init(intent, options) {
                callback?.invoke(it)
                activity.supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }

            activity.supportFragmentManager
                .beginTransaction()
                .add(fragment, activity.javaClass.simpleName)
                .commitAllowingStateLoss()
            return fragment
        }
    }
}
