package base.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * The app's context, set once by the app with init before any view of this library is built.
 */
public final class AppEnv {
    private static Context context;

    public static void init(Context context) {
        AppEnv.context = context.getApplicationContext();
    }

    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
