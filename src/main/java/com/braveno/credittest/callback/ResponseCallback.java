/*
 * Callback contract that reports a BaseResponse on success or on error.
 */
package com.braveno.credittest.callback;

import com.megvii.livenesslib.network.BaseResponse;

public interface ResponseCallback {

    void onSuccess(BaseResponse response);

    void onError(BaseResponse response);
}
