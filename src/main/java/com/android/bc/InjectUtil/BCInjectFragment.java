/*
 * Builds the fragment's view by reflection in onCreateView: it inflates the layout named on the
 * class, fills the annotated fields from that view, then sets the listeners. Each listener is a
 * dynamic proxy of the listener interface, whose calls go to a ListenerInvocationHandler holding
 * this fragment and a map from the callback's name to the annotated method. A failure on one field
 * or one annotation is logged and skipped, so the rest are still injected.
 */
package com.android.bc.InjectUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.component.BCFragment;
import com.bc.library.BCLog;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A BCFragment built from its annotations: @ContentView on the class names the layout, each
 * @FindView field gets the view with its id, and each method carrying an annotation marked with
 * @EventBase (@OnClick, @OnLongClick, @OnItemClick) becomes that listener of the views with its
 * ids. Only the subclass's own fields and methods are looked at. Without @ContentView the
 * fragment has no view.
 */
public class BCInjectFragment extends BCFragment {
    private static final String TAG = "BCInjectFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the annotation of the runtime subclass; reflection only finds it when ContentView
        // has runtime retention.
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(contentView.value(), container, false);
        injectViews(view);
        injectEvents(view);
        return view;
    }

    private void injectViews(View root) {
        // getDeclaredFields includes private fields, which is why setAccessible is needed below.
        for (Field field : getClass().getDeclaredFields()) {
            FindView findView = field.getAnnotation(FindView.class);
            if (findView == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                // An id missing from the layout sets the field to null without an error; a field
                // whose type does not fit the view throws, and the exception is logged.
                field.set(this, root.findViewById(findView.value()));
            } catch (Exception e) {
                BCLog.e(TAG, "injectViews: " + field.getName() + " " + e);
            }
        }
    }

    private void injectEvents(View root) {
        for (Method method : getClass().getDeclaredMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                // Only annotations whose own type carries @EventBase are event annotations; every
                // other annotation on the method is passed over.
                EventBase eventBase = annotation.annotationType().getAnnotation(EventBase.class);
                if (eventBase == null) {
                    continue;
                }
                try {
                    // Each event annotation type is different, so value() is called reflectively;
                    // a value that is not int[] throws ClassCastException and this annotation is
                    // skipped.
                    int[] ids = (int[]) annotation.annotationType().getDeclaredMethod("value").invoke(annotation);
                    method.setAccessible(true);
                    Map<String, Method> methodMap = new HashMap<>();
                    methodMap.put(eventBase.callBackMethod(), method);
                    // One proxy serves all the ids of this annotation.
                    Object listener = Proxy.newProxyInstance(eventBase.listenerType().getClassLoader(),
                            new Class<?>[]{eventBase.listenerType()}, new ListenerInvocationHandler(this, methodMap));
                    for (int id : ids) {
                        View view = root.findViewById(id);
                        if (view == null) {
                            continue;
                        }
                        // The setter is looked up by name among the view's public methods, e.g.
                        // setOnClickListener taking View.OnClickListener. If it throws, the ids
                        // after it in this annotation get no listener.
                        view.getClass().getMethod(eventBase.listenerSetter(), eventBase.listenerType()).invoke(view, listener);
                    }
                } catch (Exception e) {
                    // Only this annotation is abandoned; the loops go on with the next annotation
                    // and method.
                    BCLog.e(TAG, "injectEvents: " + method.getName() + " " + e);
                }
            }
        }
    }
}
