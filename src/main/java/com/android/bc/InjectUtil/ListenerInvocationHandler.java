/*
 * Dynamic-proxy handler that sends listener callbacks to methods of one fragment, looked up by
 * callback name in a map given at construction.
 */
package com.android.bc.InjectUtil;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

public class ListenerInvocationHandler implements InvocationHandler {
    private Fragment fragment;
    private Map<String, Method> methodMap;

    public ListenerInvocationHandler(Fragment fragment, Map<String, Method> methodMap) {
        this.fragment = fragment;
        this.methodMap = methodMap;
    }

    /**
     *
     * @param proxy onClick（）执行的对象
     * @param method     当前执行的方法
     * @param args       当前执行方法所需的参数
     * @return 代理对象返回给调用者的返回值
     * @throws Throwable
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        // Lookup is by method name only, so overloads share one entry; for example, an
        // onClick(view) call runs the mapped fragment method with the same view argument.
        Method haringMethod = methodMap.get(methodName);
        if(haringMethod != null){
            return haringMethod.invoke(fragment, args);
        }else{
            // Any call with no mapped name is invoked on the handler itself, so Object methods
            // such as toString and hashCode answer for the handler.
            return method.invoke(this, args);
        }
    }
}
