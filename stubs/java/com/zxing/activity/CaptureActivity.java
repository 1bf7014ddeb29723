/*
 * Stand-in: the zxing demo's CaptureActivity (the barcode scanner). The camera is replaced by a
 * scan text a test sets: with one, the activity finishes with RESULT_OK and the extras
 * "IS_FROM_BARCODE" (520) and "result"; without one, with RESULT_CANCELED.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static volatile String scanText;

    /** For tests: what the next scans read; null means nothing is scanned. */
    public static void setScanText(String text) {
        scanText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = scanText;
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("IS_FROM_BARCODE", 520);
            data.putExtra("result", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
