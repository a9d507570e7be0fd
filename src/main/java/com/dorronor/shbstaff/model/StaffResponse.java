/*
 * Gson-parsed envelope; error is a string and is compared with "0".
 */
package com.dorronor.shbstaff.model;

/**
 * Every answer of the staff server: error "0" is success, anything else comes with a message.
 */
public class StaffResponse {
    public String error;
    public String message;
    public Data data;
}
