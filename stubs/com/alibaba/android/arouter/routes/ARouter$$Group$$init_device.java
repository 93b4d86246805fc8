/*
 * Stand-in for the route group "init_device" that arouter-compiler generates (the tree keeps no @Route annotation).
 * RouterLaunch.gotoInitDevice builds "/init_device/InitDeviceActivity"; HomeBaseInitInterceptor watches that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralerex.init.ui.InitDeviceActivity;

import java.util.Map;

public class ARouter$$Group$$init_device implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/init_device/InitDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, InitDeviceActivity.class, "/init_device/InitDeviceActivity", "init_device", null, -1, -2147483648));
    }
}
