/*
 * Stand-in for CaptureActivity of the zxing scanner library (com.renny.zxing), written for this
 * app: the camera scan is replaced by a field to type the code and a button; the code is returned
 * as RESULT_OK with the String extra "barCode".
 */
package com.renny.zxing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private EditText mCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCodeEt = new EditText(this);
        mCodeEt.setHint("条码");
        root.addView(mCodeEt);
        Button okBt = new Button(this);
        okBt.setText("确定");
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(mCodeEt.getText().toString());
            }
        });
        root.addView(okBt);
        setContentView(root);
    }

    /** Returns code to the caller as the scan result and closes. */
    public void deliver(String code) {
        setResult(RESULT_OK, new Intent().putExtra("barCode", code));
        finish();
    }
}
