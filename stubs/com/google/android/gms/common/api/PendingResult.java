/*
 * Stand-in for Play services' PendingResult: the result of a data layer call. The in-process data
 * layer (see Wearable.DataApi) is done when the call returns, so the callback gets the result at
 * once. Only the members that the project calls.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
