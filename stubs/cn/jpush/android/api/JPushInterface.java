/*
 * Stand-in for the push service's SDK (a push service is not rebuilt here): it only keeps the
 * stopped flag that stopPush and resumePush set.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean stopped;

    public static void stopPush(Context context) {
        // Only a flag is set here, unlike the real SDK, where stopPush actually stops the push
        // service.
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
