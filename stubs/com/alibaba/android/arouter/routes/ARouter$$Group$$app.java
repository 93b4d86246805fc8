/*
 * Stand-in for the route group "app" that arouter-compiler generates (the tree keeps no @Route annotation): every
 * "/app/..." path the code builds whose target class is in the tree, and the app's providers. A path whose target is
 * not in the tree (/app/RemoteConfig) has no entry, so ARouter reports it as lost. The provider paths
 * /app/AccountService ... /app/ProductService are only reached through navigation(Class) (ARouter$$Providers$$app).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.MainActivity.class, "/app/MainActivity", "app", null, -1, -2147483648));
        atlas.put("/app/PlayerActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.PlayerActivity.class, "/app/PlayerActivity", "app", null, -1, -2147483648));
        atlas.put("/app/PlayerV2Activity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.player.playerv2.PlayerV2Activity.class, "/app/PlayerV2Activity", "app", null, -1, -2147483648));
        atlas.put("/app/BindBaseActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.account.view.BindBaseActivity.class, "/app/BindBaseActivity", "app", null, -1, -2147483648));
        atlas.put("/app/BatteryDoorbellInstallActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellInstallActivity.class, "/app/BatteryDoorbellInstallActivity", "app", null, -1, -2147483648));
        atlas.put("/app/HomeBaseSetUp", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.deviceconfig.homebase.init.HomeBaseSetupActivity.class, "/app/HomeBaseSetUp", "app", null, -1, -2147483648));
        atlas.put("/app/CallDoorBellActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.pushmanager.CallDoorBellActivity.class, "/app/CallDoorBellActivity", "app", null, -1, -2147483648));
        atlas.put("/app/GeneralWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.GeneralWebViewActivity.class, "/app/GeneralWebViewActivity", "app", null, -1, -2147483648));
        atlas.put("/app/SmartHomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.account.smart.SmartHomeActivity.class, "/app/SmartHomeActivity", "app", null, -1, -2147483648));
        atlas.put("/app/SmartHomeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.account.smart.SmartHomeDetailsActivity.class, "/app/SmartHomeDetailsActivity", "app", null, -1, -2147483648));
        atlas.put("/app/SmartHomeHelpActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.account.smart.SmartHomeHelpActivity.class, "/app/SmartHomeHelpActivity", "app", null, -1, -2147483648));
        atlas.put("/app/SmartHomeResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.account.smart.SmartHomeResultActivity.class, "/app/SmartHomeResultActivity", "app", null, -1, -2147483648));
        atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.account.login.LoginActivity.class, "/app/LoginActivity", "app", null, -1, -2147483648));
        atlas.put("/app/BlankActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.BlankActivity.class, "/app/BlankActivity", "app", null, -1, -2147483648));
        atlas.put("/app/DeviceProfileActivity", RouteMeta.build(RouteType.ACTIVITY, com.lordabex.DeviceProfileActivity.class, "/app/DeviceProfileActivity", "app", null, -1, -2147483648));
        atlas.put("/app/RemoteActivity", RouteMeta.build(RouteType.ACTIVITY, com.lordabex.RemoteConfigActivity.class, "/app/RemoteActivity", "app", null, -1, -2147483648));
        atlas.put("/app/TestToolActivity", RouteMeta.build(RouteType.ACTIVITY, com.lordabex.TestToolActivity.class, "/app/TestToolActivity", "app", null, -1, -2147483648));
        atlas.put("/app/InitInsertHddFragment", RouteMeta.build(RouteType.FRAGMENT, com.android.bc.deviceconfig.homebase.init.InitInsertHddFragment.class, "/app/InitInsertHddFragment", "app", null, -1, -2147483648));
        // the add and set-up flows' pages: the doorbell's chime connection, the init wizard's upgrade step
        atlas.put("/app/ConnectChimeActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.deviceconfig.doorbellDeviceConfig.ConnectChimeActivity.class, "/app/ConnectChimeActivity", "app", null, -1, -2147483648));
        atlas.put("/app/InitUpgradeActivity", RouteMeta.build(RouteType.ACTIVITY, com.android.bc.deviceconfig.DeviceSetupConfig.InitUpgradeActivity.class, "/app/InitUpgradeActivity", "app", null, -1, -2147483648));
        atlas.put("/app/RNProject", RouteMeta.build(RouteType.PROVIDER, com.lordabex.service.RNProjectServiceImpl.class, "/app/RNProject", "app", null, -1, -2147483648));
        atlas.put("/app/InitBatteryModeScreenView", RouteMeta.build(RouteType.PROVIDER, com.android.bc.deviceconfig.doorbell.battery.init.CustomViewWrap.class, "/app/InitBatteryModeScreenView", "app", null, -1, -2147483648));
        atlas.put("/app/AccountService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.AccountServiceImpl.class, "/app/AccountService", "app", null, -1, -2147483648));
        atlas.put("/app/AppRouterService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.AppRouterServiceImpl.class, "/app/AppRouterService", "app", null, -1, -2147483648));
        atlas.put("/app/BuildConfigService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.BuildConfigServiceImpl.class, "/app/BuildConfigService", "app", null, -1, -2147483648));
        atlas.put("/app/NetworkService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.NetworkServiceImpl.class, "/app/NetworkService", "app", null, -1, -2147483648));
        atlas.put("/app/ProductService", RouteMeta.build(RouteType.PROVIDER, com.android.bc.router.ProductServiceImpl.class, "/app/ProductService", "app", null, -1, -2147483648));
    }
}
