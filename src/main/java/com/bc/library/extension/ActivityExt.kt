/*
 * Starts activities from a FragmentActivity and hands results back through DispatchResultFragment,
 * and finishes an activity with RESULT_OK. The reified overload builds an explicit Intent for T,
 * lets the caller fill it, then delegates to the Intent overload.
 */
package com.bc.library.extension

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity

inline fun <reified T : Activity> FragmentActivity.launchActivity(
    block: Intent.() -> Unit = {},
    noinline callback: ((Intent?) -> Unit)? = null,
    options: ActivityOptionsCompat? = null
) {
    val intent = Intent(this@launchActivity, T::class.java)
    // block runs before launch, so extras or flags set here reach the started activity.
    block(intent)
    launchActivity(intent, callback, options)
}

fun FragmentActivity.launchActivity(
    intent: Intent, callback: ((Intent?) -> Unit)? = null, options: ActivityOptionsCompat? = null
) {
    DispatchResultFragment.launchActivity(this, intent, options, callback)
}

fun Activity.finishWithResult(intent: Intent? = null) {
    // intent may be null, in which case only RESULT_OK is reported, with no data.
    setResult(Activity.RESULT_OK, intent)
    finish()
}
