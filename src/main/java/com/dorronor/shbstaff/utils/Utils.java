/*
 * Static helpers that use the application context from BaseApplication, so they work only after
 * its onCreate has run.
 */
package com.dorronor.shbstaff.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorronor.shbstaff.widget.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Utils {

    /**
     * Appends the stack trace to crash.log in the app's files dir.
     */
    public static void saveCrashInfo2File(Throwable e) {
        File file = new File(BaseApplication.context.getFilesDir(), "crash.log");
        // FileWriter with true appends, and try-with-resources closes the writer. If the file
        // cannot be opened, the trace goes to standard error instead.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            e.printStackTrace(writer);
        } catch (IOException ignored) {
            e.printStackTrace();
        }
    }

    /**
     * @return the manifest's versionName
     */
    public static String getVersion() {
        Context context = BaseApplication.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package is not found, and version comparisons then
            // see a difference.
            return "";
        }
    }

    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the number, or 0 for null or a non-number
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
