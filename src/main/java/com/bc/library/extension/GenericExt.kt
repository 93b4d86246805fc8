package com.bc.library.extension

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 从 obj 的类（或其父类）的泛型参数中找到 ViewModel 的 Class
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> {
    return findGenericClass(obj, ViewModel::class.java) as Class<VM>
}

/**
 * 从 obj 的类（或其父类）的泛型参数中找到 ViewBinding 的 Class，调用其 inflate(LayoutInflater)
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(obj: Any, layoutInflater: LayoutInflater): VB {
    val clazz = findGenericClass(obj, ViewBinding::class.java)
    return clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
}

/**
 * Walks up from the object's class to the first generic superclass that names a subclass of
 * [target] as a type argument.
 */
private fun findGenericClass(obj: Any, target: Class<*>): Class<*> {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && target.isAssignableFrom(it)) {
                    return it
                }
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${obj.javaClass.name} has no ${target.simpleName} type argument")
}
