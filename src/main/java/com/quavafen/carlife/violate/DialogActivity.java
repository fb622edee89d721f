/*
 * Shows a dialog-styled screen whose title, HTML body and action-button label come from the three
 * KEY_ extras of the starting Intent. The same dialog animation pair is applied on entry and again
 * on each exit through finish(), and every one of the three click targets just closes the screen.
 */
package com.quavafen.carlife.violate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardetor.bearcost.R;
import com.quavafen.base.activity.BaseActivity;

public class DialogActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
        setContentView(R.layout.activity_dialog);

        Intent i = getIntent();
        // Without an Intent there is nothing to show, so the screen closes at once.
        if (i != null) {
            String title = i.getStringExtra(KEY_TITLE);
            String content = i.getStringExtra(KEY_CONTENT);
            String action = i.getStringExtra(KEY_ACTION);

            findViewById(R.id.layout).setOnClickListener(this);
            findViewById(R.id.close).setOnClickListener(this);

            TextView t = (TextView) findViewById(R.id.title);
            t.setText(title);

            WebView web = (WebView) findViewById(R.id.webView);
            // The content extra is rendered as HTML markup in UTF-8 rather than as plain text.
            web.loadData(content, "text/html; charset=UTF-8", null);

            TextView btn = (TextView) findViewById(R.id.action);
            btn.setText(action);
            btn.setOnClickListener(this);
        } else {
            finish();
        }
    }

    public final static String KEY_TITLE = "key_title";
    public final static String KEY_CONTENT = "key_content";
    public final static String KEY_ACTION = "key_action";

    public final static String KEY_TYPE = "key_type";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
            case R.id.close:
                finish();
                break;
            case R.id.action:
                finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this exit transition replaces the default one.
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

}
