/*
 * Gives subclasses a view binding without hand-written inflate code: onCreateView finds the
 * concrete ViewBinding type in the subclass's generic superclass chain, reflectively calls that
 * type's static inflate(LayoutInflater, ViewGroup, Boolean) and returns its root. On onDestroyView
 * the destroyBinding hook runs first and isBindingDestroy is set afterwards, so subclasses can
 * tell whether the views are gone.
 */
package com.android.bc.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bc.library.BCLog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * View binding basic Fragment class Inherit it, and view binding more conveniently
 */
abstract class BCViewBindingFragment<VB : ViewBinding> : BCFragment() {
    private var _binding: VB? = null
    protected var isBindingDestroy = false

    /**
     * Throws a NullPointerException if read before onCreateView has assigned the binding.
     */
    val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and does not
        // attach the root to container because the returned view is added by the fragment manager.
        _binding = inflateBinding(layoutInflater, container)
        isBindingDestroy = false

        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BCLog.d("BCViewBindingFragment", "onDestroyView:${javaClass.simpleName}")
        // Runs after super.onDestroyView but before isBindingDestroy turns true, so an override
        // still sees the flag as false.
        destroyBinding()
        isBindingDestroy = true
    }

    open fun destroyBinding() {
    }

    //By introspection method, get a generic instance(_binding)
    private fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): VB {
        return withGenericBindingClass { clazz ->
            val method =
                clazz.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
            method.invoke(null, layoutInflater, parent, false) as VB
        }
    }

    /**
     * Walks from the runtime class upward, and at each level whose generic superclass is
     * parameterized hands every type argument to block in order. An argument that is not a Class
     * or has no matching inflate method is skipped, while an exception thrown inside inflate is
     * unwrapped and rethrown. For a subclass declared as BCViewBindingFragment<FooBinding>, the
     * first level yields FooBinding and returns at once.
     */
    private fun withGenericBindingClass(block: (Class<VB>) -> VB): VB {
        var superClass: Type? = javaClass.genericSuperclass
        var superClassCanonical: Class<*>? = javaClass.superclass
        while (superClassCanonical != null) {
            if (superClass is ParameterizedType) {
                for (type in superClass.actualTypeArguments) {
                    try {
                        return block(type as Class<VB>)
                    } catch (ignored: NoSuchMethodException) {
                        // not a binding class, try the next type argument
                    } catch (ignored: ClassCastException) {
                        // not a binding class, try the next type argument
                    } catch (ignored: InvocationTargetException) {
                        throw ignored.targetException
                    }
                }
            }
            superClass = superClassCanonical.genericSuperclass
            superClassCanonical = superClassCanonical.superclass
        }
        // Reached only when no level of the hierarchy has a type argument with a matching inflate
        // method.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }

}
