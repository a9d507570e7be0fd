/*
 * Gson fills the public fields by name from the answer's data object, and fields missing from an
 * answer stay null.
 */
package com.dorronor.shbstaff.model;

import java.util.List;

/**
 * The data part of a server answer. Each endpoint fills only its own fields; the protocol URLs
 * come from ProtocolModel.
 */
public class Data extends ProtocolModel {
    public String token;
    public String from;
    public String status;
    public String has_total;
    public String version;
    public String url;
    public List<HistoryOrder> orders;
}
