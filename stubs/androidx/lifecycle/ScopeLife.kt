/*
 * Stand-in for Drake Net's ViewModel.scopeLife (not served), which Net declares in package androidx.lifecycle to
 * reach ViewModel.setTagIfAbsent: the scope is stored as a tag of the ViewModel, and ViewModel.clear() closes such
 * tags, so the scope is cancelled when the ViewModel is cleared.
 */
package androidx.lifecycle

import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun ViewModel.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope {
    val scope = AndroidScope(dispatcher = dispatcher).launch(block)
    return setTagIfAbsent(scope.toString(), scope)
}
