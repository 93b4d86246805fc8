/*
 * Stand-in for the provider index that arouter-compiler generates for the app module (the tree keeps no @Route
 * annotation): service interface name -> the app's implementation, so ARouter.navigation(Service.class) returns it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.bc.library.router.service.AccountService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.AccountServiceImpl.class, "/app/AccountService", "app", null, -1, -2147483648));
        providers.put("com.bc.library.router.service.AppRouterService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.AppRouterServiceImpl.class, "/app/AppRouterService", "app", null, -1, -2147483648));
        providers.put("com.bc.library.router.service.BuildConfigService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.BuildConfigServiceImpl.class, "/app/BuildConfigService", "app", null, -1, -2147483648));
        providers.put("com.bc.library.router.service.NetworkService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.NetworkServiceImpl.class, "/app/NetworkService", "app", null, -1, -2147483648));
        providers.put("com.bc.library.router.service.ProductService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.ProductServiceImpl.class, "/app/ProductService", "app", null, -1, -2147483648));
        providers.put("com.bc.library.router.service.RNProjectService", RouteMeta.build(RouteType.PROVIDER, com.lordabex.service.RNProjectServiceImpl.class, "/app/RNProject", "app", null, -1, -2147483648));
        providers.put("com.bralerex.init.ui.routerinterface.InitBatteryModeScreenProvider", RouteMeta.build(RouteType.PROVIDER, com.android.bc.deviceconfig.doorbell.battery.init.CustomViewWrap.class, "/app/InitBatteryModeScreenView", "app", null, -1, -2147483648));
    }
}
