/*
 * Keeps a stack of routes over an AnimatedContentLayout container and shows the view of whichever
 * route is on top. Routes are registered through navView, navViewBinding or navViewController
 * inside the builder passed to init. Each route keeps one cached controller and view that are
 * reused on every visit. navigateTo pushes a route and swaps the container's view. pop and popTo
 * first ask the top view's onPop handler whether to block or redirect, then unwind the stack and
 * rebuild the new top. When a SavedStateRegistry is given, the stack and each route's args are
 * saved under the navigator's name and restored in init.
 */
package com.bc.library.view.navigation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.savedstate.SavedStateRegistry
import androidx.viewbinding.ViewBinding
import com.bc.library.BCLog
import kotlinx.coroutines.Job
import java.util.LinkedList

/**
 * name is the key used in the SavedStateRegistry. onPopOutListener decides what pop returns when
 * only one route is left; without it pop returns false.
 */
class ViewNavigator(
  private val name: String,
  private val savedStateRegistry: SavedStateRegistry?,
  private val containerBuilder: () -> AnimatedContentLayout,
  private val onPopOutListener: (() -> Boolean)? = null
) : ViewNavigatorController, ViewNavigatorScope {
    override val context: Context
        get() = containerView.context

    override val mainViewController: ViewNavigatorController
        get() = this

    /**
     * Built by containerBuilder on first access, including the first access through context; the
     * lazy is not thread-safe, so use it from one thread.
     */
    val containerView by lazy(LazyThreadSafetyMode.NONE) { containerBuilder() }

    /**
     * One router per route name; registering the same route again replaces the earlier router.
     */
    private val routerMap = mutableMapOf<String, NavViewRouter>()
    /**
     * push, peek and pop all work at the head, so index 0 is the visible route and index 1 is the
     * route a pop returns to.
     */
    private val routerStack = LinkedList<NavViewRouter>()

    /**
     * Replaced each time a route's view attaches, so it always calls the onPop of the most
     * recently attached view.
     */
    internal var currentOnPopListener: ((String?) -> PopResult?)? = null

    /**
     * Set to the top router when the container detaches; the container's attach listener uses it
     * to rebuild that view on reattach.
     */
    private var restoreRouter: NavViewRouter? = null
    private val currentRouter: NavViewRouter?
        get() = routerStack.peek()

    val viewStackSize: Int
        get() = routerStack.size

    val currentRoute: String?
        get() = currentRouter?.route

    val currentView: View?
        get() = containerView.currentView

    /**
     * Clears all routers, so calling init again drops every cached controller and view; the
     * builder must register every route that will be navigated to or restored.
     */
    fun init(initRoute: String, builder: ViewNavigatorScope.() -> Unit) {
        clear()
        builder(this)
        val registry = savedStateRegistry
        var restoredRouter: NavViewRouter? = null
        if (registry != null) {
            val key = name
            val stack = routerStack
            // The registry returns a restored bundle only once per key. The old provider is
            // unregistered first because registering a key that is already taken throws.
            val bundle = registry.consumeRestoredStateForKey(key)
            if (registry.getSavedStateProvider(key) != null) {
                registry.unregisterSavedStateProvider(key)
            }
            // Saves the route stack and the arguments of every entry under "<route>_<index>"
            registry.registerSavedStateProvider(key, SavedStateRegistry.SavedStateProvider {
                Bundle().apply {
                    putStringArray("stack", stack.map { it.route }.toTypedArray())
                    // Example: a stack of [detail, home] saves args under "detail_0" and "home_1",
                    // with index 0 being the top route.
                    stack.forEachIndexed { index, router ->
                        putBundle("${router.route}_${index}", router.getArgs())
                    }
                }
            })
            if (bundle != null) {
                val routers = bundle.getStringArray("stack")
                // add appends, so the saved order comes back with index 0 still on top; a saved
                // route that the builder did not register makes the !! throw.
                routers?.forEachIndexed { index, route ->
                    val router = routerMap[route]!!
                    val argsKey = "${route}_${index}"
                    val args = bundle.getBundle(argsKey)
                    BCLog.d("ViewNavigation", "get bundle key: $argsKey, restore args: $args")
                    router.setArgs(args)
                    stack.add(router)
                }
            }
            // Stays null when there was no saved bundle, because clear emptied the stack.
            restoredRouter = stack.peek()
        }
        if (restoredRouter != null) {
            // isReplacing false keeps the restored args rather than overwriting them;
            // onRouteChange is not called on restore.
            val view = restoredRouter.viewBuilder.invoke(this, null, false) as View
            containerView.setView(view)
        } else {
            // The stack is empty here, so navigateTo reports a change from a null route to
            // initRoute.
            navigateTo(initRoute, null, false)
        }

        // The field outlives clear, so the container gets this listener only once even when init
        // runs again.
        if (listener == null) {
            listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Nothing happens on the first attach because restoreRouter is still null; on
                    // a later reattach the cached view is pulled from its old parent and shown
                    // again.
                    restoreRouter?.apply {
                        val view = viewBuilder.invoke(this@ViewNavigator, null, false) as View
                        containerView.changeView(view, 0, false,0,false,false)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    restoreRouter = currentRouter
                }
            }.also {
                containerView.addOnAttachStateChangeListener(it)
            }
        }
    }

    private var listener: View.OnAttachStateChangeListener? = null
    /**
     * Removes the container's current view from its parent and forgets the route saved for
     * reattach.
     */
    private fun clear() {
        routerStack.clear()
        routerMap.clear()
        (currentView?.parent as? ViewGroup?)?.run {
            currentView?.let { removeView(it) }
        }
        restoreRouter = null
    }

    /**
     * Register Views
     */

    override fun <T : View> navView(
        route: String,
        onAttach: ((ViewNavigatorController, T, ViewStackEntry) -> Unit)?,
        onDetach: ((T) -> Unit)?,
        onPop: ((T, String?) -> PopResult?)?,
        builder: (ViewNavigatorController, ViewStackEntry) -> T
    ) {
        // Adapts the lambdas into a ViewController. A missing onPop lambda, or one that returns
        // null, falls back to the base class onPop.
        navViewController(route) {controller, entry->
            object : ViewController<T>() {
                override fun buildView(entry: ViewStackEntry): T {
                    return builder(controller, entry)
                }

                override fun onPop(view: T, targetRoute: String?): PopResult {
                    return onPop?.invoke(view, targetRoute)?: super.onPop(view, targetRoute)
                }

                override fun onDetach(view: T) {
                    onDetach?.invoke(view)
                }

                override fun onAttach(view: T, entry: ViewStackEntry) {
                    onAttach?.invoke(this@ViewNavigator, view, entry)
                }
            }
        }
    }

    override fun <T : ViewBinding> navViewBinding(
        route: String,
        onAttach: ((ViewNavigatorController, T, ViewStackEntry) -> Unit)?,
        onDetach: ((T) -> Unit)?,
        onPop: ((T, String?) -> PopResult?)?,
        builder: (ViewNavigatorController, ViewStackEntry) -> T
    ) {
        // The builder runs only once per registration because the view is cached, so binding keeps
        // that one instance for the callbacks below.
        var binding: T? = null
        navView(
            route,
            { controller, view, entry ->
                binding?.run {
                    onAttach?.invoke(controller, this, entry)
                }
            },
            { view ->
                binding?.run {
                    onDetach?.invoke(this)
                }
            },
            { view, targetView ->
                binding?.run {
                    // When there is no onPop lambda or it returns null, this yields
                    // Intercept(false), so the base onPop fallback in navView is never reached for
                    // bindings.
                    onPop?.invoke(this, targetView)
                }?:PopResult.Intercept(false)
            },
        ) { controller, entry ->
            val bd = builder(controller, entry)
            binding = bd
            bd.root
        }
    }

    override fun <C : ViewController<V>, V : View> navViewController(
        route: String,
        builder: (ViewNavigatorController, ViewStackEntry) -> C
    ) {
        // One entry per registered route, shared by every build of it, so its args and job survive
        // leaving and revisiting the route.
        val entry = ViewStackEntry(
            args = null,
            job = Job()
        )
        var cacheController: C? = null
        var cacheView: V? = null
        // viewBuilder overwrites args only when isReplacing is true, even with a null bundle; pop
        // and restore pass false and keep the stored args.
        routerMap[route] = NavViewRouter(
            route = route,
            getArgs = { entry.args },
            setArgs = { entry.args = it },
            viewBuilder = { controller, args, isReplacing ->
                if (isReplacing) entry.args = args
                val vc = cacheController ?: builder.invoke(controller, entry).also { cacheController = it }
                val view = cacheView?.apply {
                    (this.parent as? ViewGroup)?.run {
                        // The cached view is detached from its previous parent so the container
                        // can add it again.
                        removeView(this@apply)
                    }
                } ?: vc.buildView(entry).also { cacheView = it }
                if (ViewCompat.isAttachedToWindow(view)) {
                    // A previous detach cancels the job, so a fresh Job is made before onAttach,
                    // giving work started there a live job.
                    if (!entry.job.isActive) {
                        entry.job = Job()
                    }
                    currentOnPopListener = { targetRoute ->
                        vc.onPop(view, targetRoute)
                    }
                    vc.onAttach(view, entry)
                } else {
                    // For views not yet attached, onAttach waits for the first attach and then
                    // this one-shot listener removes itself.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            v.removeOnAttachStateChangeListener(this)
                            if (!entry.job.isActive) {
                                entry.job = Job()
                            }
                            currentOnPopListener = { targetRoute ->
                                vc.onPop(view, targetRoute)
                            }
                            vc.onAttach(view, entry)
                        }

                        override fun onViewDetachedFromWindow(v: View) {

                        }
                    })
                }
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {

                    }

                    @Suppress("UNCHECKED_CAST")
                    override fun onViewDetachedFromWindow(v: View) {
                        entry.job.cancel()
                        vc.onDetach((v ?: view) as V)
                        v.removeOnAttachStateChangeListener(this)
                    }
                })
                return@NavViewRouter view
            }
        )
    }

    /**
     * Route Controls
     */

    var onRouteChange: OnNavViewRouteChangeListener? = null

    /**
     * Same as setting [onRouteChange], with a lambda.
     */
    fun setOnRouteChange(listener: (oldRoute: String?, newRoute: String) -> Unit) {
        // Replaces any listener set earlier.
        onRouteChange = object : OnNavViewRouteChangeListener {
            override fun onRouterChange(oldRoute: String?, newRoute: String) = listener(oldRoute, newRoute)
        }
    }

    /**
     * Returns false when the route is already on top; an unregistered route makes the !! throw. A
     * route lower in the stack can be pushed again, and both stack entries then share one cached
     * view and its args.
     */
    override fun navigateTo(route: String, args: Bundle?, animate: Boolean): Boolean {
        val from = currentRouter
        if (from?.route == route) return false //如果即将走向的是同一个界面，则不操作
        val target = routerMap[route]!!
        val view = target.viewBuilder.invoke(this, args, true) as View
        containerView.changeView(view, 0, animate, 0,true, false)
        routerStack.push(target)
        onRouteChange?.onRouterChange(from?.route, target.route)
        return true
    }

    /**
     * Intercept(true) reports the pop as handled without changing anything. TargetRoute turns into
     * a forced popTo.
     */
    override fun pop(force: Boolean): Boolean {
        val to = routerStack.getOrNull(1)
        if (!force) {
            when (val result = checkCurrentViewIntercept(to?.route)) {
                is PopResult.Intercept -> {
                    if (result.intercept) return true
                }
                is PopResult.TargetRoute -> return popTo(result.targetRoute, true ,null)
            }
        }
        // With one route left, nothing is popped and the outer listener decides the result.
        if (routerStack.size == 1 || to == null) { //当前仅一级路由,即将出栈
            return onPopOutListener?.invoke() ?: false
        }
        val from = currentRouter
        routerStack.pop()
        // isReplacing false keeps the args that the revealed route already had.
        val view = to.viewBuilder.invoke(this, null, false) as View
        containerView.changeView(view, 0, false, 0,false, false)
        onRouteChange?.onRouterChange(from?.route, to.route)
        return true
    }

    /**
     * Example: with stack [C, B, A], popTo(A) pops C and sees B on top, then pops B and stops at
     * A. If the route occurs twice in the stack, the nearest occurrence stops the loop. A non-null
     * args bundle replaces the target's args.
     */
    override fun popTo(route: String, force: Boolean, args: Bundle?): Boolean {
        if (currentRouter?.route == route) return false //如果即将走向的是同一个界面，则不操作
        val to = routerMap[route]!!
        if (routerStack.indexOf(to) == -1) return false //如果出栈栈堆没有要走的界面，则不操作
        if (!force) {
            when (val result = checkCurrentViewIntercept(to.route)) {
                is PopResult.Intercept -> {
                    if (result.intercept) return true
                }
                is PopResult.TargetRoute -> return popTo(result.targetRoute, true, null)
            }
        }
        val from = currentRouter
        var newTop: NavViewRouter? = null
        do {
            routerStack.pop()
            newTop = routerStack.peek()
        } while (newTop != to && routerStack.size > 1)
        if (newTop != null) {
            val view = newTop.viewBuilder.invoke(this, args, args != null) as View
            containerView.changeView(view, 0, false, 0, false, false)
            onRouteChange?.onRouterChange(from?.route, newTop.route)
            return true
        }
        return false
    }

    /**
     * A missing listener, or a null result, counts as not intercepting.
     */
    private fun checkCurrentViewIntercept(targetRoute: String?): PopResult {
        val intercept = currentOnPopListener?.invoke(targetRoute)
        return intercept ?: PopResult.Intercept(false)
    }
}
