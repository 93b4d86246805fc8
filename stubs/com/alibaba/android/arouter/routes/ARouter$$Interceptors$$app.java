/*
 * Stand-in for the interceptor index that arouter-compiler generates for the app module (the tree keeps no
 * @Interceptor annotation): HomeBaseInitInterceptor at RouterInterceptorPriority.HOME_BASE_INIT_CHECK.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.android.bc.deviceconfig.homebase.utils.HomeBaseInitInterceptor;
import com.bc.library.router.RouterInterceptorPriority;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(RouterInterceptorPriority.HOME_BASE_INIT_CHECK, HomeBaseInitInterceptor.class);
    }
}
