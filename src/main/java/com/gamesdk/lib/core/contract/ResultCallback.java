/*
 * Receives an untyped result, or a failure code with its message.
 */
package com.gamesdk.lib.core.contract;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(int code, String message);
}
