/*
 * onSuccess receives the response body; onFailure receives an HTTP status or an exception text.
 */
package com.zhuge.rukou;

/**
 * Answer of a HttpManger request, delivered on the main thread.
 */
public interface HttpCallBackInterface {
    void onSuccess(String strMsg);
    void onFailure(String strMsg);
}
