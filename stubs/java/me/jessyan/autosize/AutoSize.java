// Stand-in for AndroidAutoSize's AutoSize: start-up of the screen-adaptation config (no density rewriting here).
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSize {
    public static final String DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    public static final String DESIGN_HEIGHT_IN_DP = "design_height_in_dp";

    private AutoSize() {
    }

    /** The library starts itself in every process of the app; here that is the same start as checkAndInit. */
    public static void initCompatMultiProcess(Context context) {
        init(context.getApplicationContext());
    }

    /** Starts the config once: reads the design size from the manifest meta-data, if present, and the screen size. */
    public static void checkAndInit(Application application) {
        init(application);
    }

    private static void init(Context context) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() != null) {
            return;
        }
        config.setApplication(context);
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                if (meta.containsKey(DESIGN_WIDTH_IN_DP)) {
                    config.setDesignWidthInDp(meta.getInt(DESIGN_WIDTH_IN_DP));
                }
                if (meta.containsKey(DESIGN_HEIGHT_IN_DP)) {
                    config.setDesignHeightInDp(meta.getInt(DESIGN_HEIGHT_IN_DP));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: the design size stays as it is
        }
        int[] size = ScreenUtils.getScreenSize(context);
        config.setScreenWidth(size[0]);
        config.setScreenHeight(size[1]);
    }
}
