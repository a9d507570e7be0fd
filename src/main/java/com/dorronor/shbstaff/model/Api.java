/*
 * Process-wide settings that HttpUtils reads on every request; BaseApplication restores TOKEN and
 * FROM at start.
 */
package com.dorronor.shbstaff.model;

/**
 * Server address and the session values that every request sends.
 */
public class Api {
    /**
     * The staff server. A plain setting: tests point it at their own server.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    /**
     * Empty rather than null until a session is saved, so the token and from headers always carry
     * a value.
     */
    public static String TOKEN = "";
    public static String FROM = "";
    /**
     * The push registration id. Nothing obtains one yet, so it stays null and login sends none.
     */
    public static String registrationID;
    /**
     * Null until set; the tests wait for protocol to become non-null.
     */
    public static String protocol;
    public static String privacy_policy;
    public static String privacy_protocol;
}
