/*
 * The callback pair every HttpUtils caller implements; exactly one of the two methods runs for
 * each request.
 */
package com.dorronor.shbstaff.listener;

import com.dorronor.shbstaff.model.StaffResponse;

/**
 * The answer of HttpUtils.httpRequest: the parsed body, or an HTTP code (-1 when the network
 * failed) with its message.
 */
public interface HttpRequestCallback {
    void onSuccess(StaffResponse response);

    void onFailure(int errorCode, String errorMessage);
}
