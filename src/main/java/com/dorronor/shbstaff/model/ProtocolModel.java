/*
 * Three URL strings with getters only. Gson sets the private fields directly, which is the only
 * way they get values, since there are no setters.
 */
package com.dorronor.shbstaff.model;

/**
 * The URLs of the user agreement, the privacy policy and the privacy agreement.
 */
public class ProtocolModel {
    private String protocol;
    private String privacy_policy;
    private String privacy_protocol;

    public String getProtocol() {
        return protocol;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }
}
