/* Stand-in for lib_zxing's com.uuzuche.lib_zxing.activity.QRCodeActivity, written from the app's calls: no camera scanner; the code is typed in (or handed in with the starting intent). */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Returns RESULT_OK with the code in the String extra "qr_scan_result_key". A starting intent that
 * already carries that extra is answered at once with it; otherwise the code is typed and confirmed
 * with OK. Back returns RESULT_CANCELED.
 */
public class QRCodeActivity extends Activity {
    private static final String RESULT_KEY = "qr_scan_result_key";

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String handedIn = getIntent().getStringExtra(RESULT_KEY);
        if (handedIn != null) {
            finishWithCode(handedIn);
            return;
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        etCode = new EditText(this);
        etCode.setSingleLine(true);
        etCode.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(etCode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btnOk = new Button(this);
        btnOk.setText(android.R.string.ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                // An empty code is not an answer; the screen stays open.
                if (!code.isEmpty()) {
                    finishWithCode(code);
                }
            }
        });
        root.addView(btnOk, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    private void finishWithCode(String code) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, code));
        finish();
    }
}
