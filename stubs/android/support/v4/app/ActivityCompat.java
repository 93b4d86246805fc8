/*
 * Stand-in for android.support.v4.app.ActivityCompat (support-compat, excluded from the build with the other
 * com.android.support artefacts): arouter-api 1.5.2 predates AndroidX and its _ARouter starts activities through
 * these two methods. An app build jetifies that reference to androidx.core.app.ActivityCompat; this does the same
 * by handing over to it.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }
}
