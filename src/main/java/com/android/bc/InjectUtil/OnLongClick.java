/*
 * Runtime method annotation that lists view ids for View.OnLongClickListener, installed through
 * setOnLongClickListener; with no ids given, value defaults to a single -1.
 */
package com.android.bc.InjectUtil;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@EventBase(listenerType = View.OnLongClickListener.class, callBackMethod = "onLongClick",
        listenerSetter = "setOnLongClickListener")
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLongClick {
    int[] value() default -1;
}
