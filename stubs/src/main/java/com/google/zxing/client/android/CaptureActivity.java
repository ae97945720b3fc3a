// Stand-in for the unserved ZXing barcode-scanner activity: no camera; the user types the
// code, which goes back to the caller as the scan result.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Shows a text field and a button, built in code. The button answers the caller with
 * RESULT_OK and the typed text as the CharSequence extra "result_contents"; Back answers
 * RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    private static final String EXTRA_RESULT = "result_contents";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("code");
        root.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button done = new Button(this);
        done.setText("OK");
        done.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT, (CharSequence) input.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
        root.addView(done, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
