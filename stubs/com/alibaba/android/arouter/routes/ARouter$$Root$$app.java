/*
 * Stand-in for the route root that arouter-compiler generates for the app module (the tree keeps no @Route
 * annotation, so nothing generates it). LogisticsCenter.init finds it by name and loads the group index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("app", ARouter$$Group$$app.class);
        routes.put("init_device", ARouter$$Group$$init_device.class);
        routes.put("InstallDuoFloodFlight", ARouter$$Group$$InstallDuoFloodFlight.class);
    }
}
