/*
 * Stand-in for the route group "InstallDuoFloodFlight" that arouter-compiler generates (the tree keeps no @Route
 * annotation). RouterLaunch.goInstallDuoFloodFlightV2 builds "/InstallDuoFloodFlight/InstallDuoFloodFlightActivity":
 * FloodlightTutorialActivity hosts the Duo floodlight's install tutorial (FloodlightTutorialStep).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.bc.deviceconfig.guide.floodlight.tutorial.FloodlightTutorialActivity;

import java.util.Map;

public class ARouter$$Group$$InstallDuoFloodFlight implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/InstallDuoFloodFlight/InstallDuoFloodFlightActivity", RouteMeta.build(RouteType.ACTIVITY, FloodlightTutorialActivity.class, "/InstallDuoFloodFlight/InstallDuoFloodFlightActivity", "InstallDuoFloodFlight", null, -1, -2147483648));
    }
}
