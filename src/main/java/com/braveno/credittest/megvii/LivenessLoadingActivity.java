/*
 * Finishes straight from onCreate with RESULT_CANCELED because checkLicense returns false. The
 * caller therefore always sees the liveness step fail, and no layout is ever shown.
 */
package com.braveno.credittest.megvii;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 活体识别加载页面
 * 先向活体SDK申请授权，授权失败时把失败结果返回给调用方（页面收到活体识别失败）
 */
public class LivenessLoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkLicense()) {
            returnLicenseFailure();
        }
    }

    /**
     * 活体SDK授权检查。SDK（此处为替身）没有授权接口，也没有可用的授权key，所以授权总是被拒绝。
     */
    private boolean checkLicense() {
        return false;
    }

    /**
     * 授权失败：以RESULT_CANCELED返回，"resultcode"同为RESULT_CANCELED，调用方据此回调识别失败
     */
    private void returnLicenseFailure() {
        Intent intent = new Intent();
        // The caller can read the failure from either the result code or the "resultcode" extra,
        // and both hold RESULT_CANCELED (0).
        intent.putExtra("resultcode", RESULT_CANCELED);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
