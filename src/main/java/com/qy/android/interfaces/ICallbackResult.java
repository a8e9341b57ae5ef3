/*
 * Single-method callback that receives a result of type R.
 */
package com.qy.android.interfaces;

public interface ICallbackResult<R> {
    void onResultCallback(R result);
}
