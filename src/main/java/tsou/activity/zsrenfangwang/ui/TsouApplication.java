/*
 * Runs once per process, before any screen, so the static settings are filled before any list
 * screen or adapter reads them.
 */
package tsou.activity.zsrenfangwang.ui;

import android.app.Application;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.config.StaticConstant;

/**
 * Writes the app's settings and resources into the framework at start-up.
 */
public class TsouApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.initConstants();
        AppResource.initResource();
        // ListColumnAdapter.calc2 reads this width; until it is set, rows are sized from 0.
        StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
    }
}
