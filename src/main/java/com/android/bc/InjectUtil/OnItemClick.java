/*
 * Runtime method annotation that lists view ids; its EventBase ties it to
 * AdapterView.OnItemClickListener, installed through setOnItemClickListener, with onItemClick as
 * the callback.
 */
package com.android.bc.InjectUtil;

import android.widget.AdapterView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@EventBase(listenerType = AdapterView.OnItemClickListener.class, callBackMethod = "onItemClick",
        listenerSetter = "setOnItemClickListener")
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnItemClick {
    int[] value();
}
