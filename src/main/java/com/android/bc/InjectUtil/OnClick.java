/*
 * Runtime method annotation that lists view ids; its EventBase ties it to View.OnClickListener,
 * installed through setOnClickListener, with onClick as the callback.
 */
package com.android.bc.InjectUtil;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@EventBase(listenerType = View.OnClickListener.class, callBackMethod = "onClick",
        listenerSetter = "setOnClickListener")
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value();
}
