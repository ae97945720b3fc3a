/*
 * Callback contract for passing on an activity result: its request code, result code and intent.
 */
package com.braveno.credittest.callback;

import android.content.Intent;

public interface ActivityResultListener {
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
