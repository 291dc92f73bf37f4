/*
 * Gathers what the screen-saver button needs: isReady and prepare check and request the
 * READ_PHONE_STATE runtime permission, and hasActiveWidgets scans the installed widget providers
 * for one of this app's package that has at least one placed instance.
 */
package helpers;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** What the screen-saver button needs: the phone-state permission and whether widgets are placed. */
public final class ScreenSaverHelper {
    private ScreenSaverHelper() {
    }

    public static boolean isReady(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void prepare(Activity activity) {
        // The request is asynchronous; the answer arrives later in the activity's
        // permission-result callback with request code 666.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE"}, 666);
    }

    public static boolean hasActiveWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // A provider of this package with no ids is skipped, so true needs a placed widget.
            if (info.provider.getPackageName().equals(context.getPackageName())
                    && manager.getAppWidgetIds(info.provider).length > 0) {
                return true;
            }
        }
        return false;
    }
}
