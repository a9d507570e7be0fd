/*
 * Static flags that stay false until BaseApplication reads them from Hawk.
 */
package com.dorronor.shbstaff.model;

/**
 * The vibration and speech switches of the settings screen, restored at start.
 */
public class Global {
    public static boolean vibrator;
    public static boolean speech;
}
