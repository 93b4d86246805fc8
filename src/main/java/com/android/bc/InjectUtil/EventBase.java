/*
 * Meta-annotation for event annotations: it names the listener interface, its callback method and
 * the setter that installs it, all readable at runtime.
 */
package com.android.bc.InjectUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface EventBase {
    Class<?> listenerType();
    String callBackMethod();
    String listenerSetter();
}
