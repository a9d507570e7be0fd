/*
 * Fetches the agreement URLs lazily on the first getContent call and hands them out as LiveData.
 */
package com.dorronor.shbstaff.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.utils.HttpUtils;

/**
 * Asks the server for the agreement URLs once per ViewModel and keeps the answer.
 */
public class MyProtocolViewModel extends ViewModel {
    private MutableLiveData<ProtocolModel> content;

    public LiveData<ProtocolModel> getContent() {
        // Only the first call sends the request. Later calls, including those after a
        // configuration change, get the same LiveData.
        if (content == null) {
            content = new MutableLiveData<>();
            HttpUtils.httpRequest("staff/entry/protocol", "", new HttpRequestCallback() {
                @Override
                public void onSuccess(StaffResponse response) {
                    if ("0".equals(response.error)) {
                        // postValue is safe from any thread. On a non-zero error or a network
                        // failure the LiveData keeps no value, and no retry is made.
                        content.postValue(response.data);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        }
        return content;
    }
}
