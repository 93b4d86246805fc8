/*
 * Application subclass that keeps a static reference to itself. On start-up it initializes
 * routing, logging and a bitmap memory cache, then loads optional modules by class name. Modules
 * are classes implementing BaseApplicationImpl, created by reflection and handed this application
 * in their onCreate.
 */
package com.bc.library.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bc.library.BCLog;
import com.bc.library.memorycache.BitmapFileManager;
import com.bc.library.memorycache.BitmapLruMemoryCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目内动态加载module
 */
public class BaseApplication extends Application {

    public interface BaseApplicationImpl {
        void onCreate(Application application);
    }

    private String TAG = "BaseApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d(TAG, "attachBaseContext: test date");
    }

    /**
     * Every construction overwrites singleton, so once the system creates the application,
     * getInstance() returns that context-attached object.
     */
    public BaseApplication() {
        Log.d("BaseApplication", "BaseApplication: test date");
        singleton = this;
    }

    private static BaseApplication singleton = new BaseApplication();

    private void initModuleConfig() {
        List<String> configs = new ArrayList<>();
        configs.add("com.bralerex.push.PushApplication");
        // A listed class absent from the build throws ClassNotFoundException, which is caught and
        // printed so start-up continues; newInstance also needs a public no-argument constructor.
        for (String config : configs) {
            try {
                Class<?> clazz = Class.forName(config);
                Object obj = clazz.newInstance();
                if (obj instanceof BaseApplicationImpl) {
                    Log.d(TAG, "initModuleConfig");
                    ((BaseApplicationImpl) obj).onCreate(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        // BCLog.init() resolves its directory through getInstance(), which relies on the
        // constructor having already stored this object.
        BCLog.getInstance().setSaveDayTime(7).setSaveLeave(4).init();
        // The cache size argument is 1024 * 1024 * 400 = 419,430,400.
        BitmapFileManager.getInstance().setCache(new BitmapLruMemoryCache(1024 * 1024 * 400));
        initModuleConfig();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        BitmapFileManager.getInstance().clear();
    }

    public static BaseApplication getInstance() {
        return singleton;
    }
}
