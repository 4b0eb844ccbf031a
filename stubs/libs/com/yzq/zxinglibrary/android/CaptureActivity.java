// Stand-in for the zxing capture screen library (com.yzq.zxinglibrary): the camera is a device, so the code that
// the camera would read comes in the starting intent's "codedContent" extra and goes back as the result under the same key.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(CODED_CONTENT);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        if (TextUtils.isEmpty(code)) {
            view.setText("No code read");
            setResult(RESULT_CANCELED);
            // The screen then stays open until the user leaves it, while the real library keeps
            // scanning with the camera.
            return;
        }
        view.setText(code);
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, code));
        finish();
    }
}
