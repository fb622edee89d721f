/*
 * Hosts the main screen: a row of tabs built from the services MainTabManager delivers, above a
 * WebView. On first creation it also starts SplashActivity on top of itself. A jump string in the
 * launching intent or a later intent is kept in jumpString. It marks the tab whose value equals it
 * as selected and loads the page it names into the WebView. Every rebuild of the tabs applies that
 * selection again, and tapping a tab hands the tab's ServiceItemInfo to ServiceActionDispatcher.
 */
package com.gardetor.bear;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetor.bearcost.R;
import com.quavafen.base.activity.BaseActivity;
import com.quavafen.carlife.ServiceActionDispatcher;
import com.quavafen.carlife.bean.ServiceItemInfo;
import com.quavafen.webview.appinterface.WebViewInterfaceUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面：先显示闪屏，底部tab来自MainTabManager，点击tab由ServiceActionDispatcher分发，
 * MainTabStrategy带来的extra_jump_string选中对应tab并显示其网页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_JUMP_STRING = "extra_jump_string";

    private LinearLayout tabs;
    private WebView webView;
    /**
     * Holds the last jump string received; it is null until an intent carries one, and onNewIntent
     * overwrites it.
     */
    private String jumpString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A null state means a fresh start; after recreation the state is non-null, so the splash
        // is not shown again.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, SplashActivity.class));
        }

        tabs = (LinearLayout) findViewById(R.id.tabs);
        webView = (WebView) findViewById(R.id.webView);
        WebViewInterfaceUtils.setFullFunctionForWebView(this, webView);
        webView.setWebViewClient(new WebViewClient());

        // This runs before loadTabs has built any tabs, so selectTab finds nothing here; the
        // stored jumpString is applied later, when onSuccess calls selectTab.
        handleJump(getIntent());

        // 先回调缓存或默认的tab，网络返回后可能再回调一次，每次都重建tab栏
        MainTabManager.getInstance().loadTabs(new MainTabManager.TabCallback() {
            @Override
            public void onSuccess(ArrayList<ServiceItemInfo> services) {
                // The row is cleared first, so a second callback replaces the tabs instead of
                // appending to them.
                tabs.removeAllViews();
                for (ServiceItemInfo item : services) {
                    TextView tab = new TextView(MainActivity.this);
                    tab.setText(item.getName());
                    tab.setGravity(Gravity.CENTER);
                    tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
                    // The tag carries the ServiceItemInfo that onClick dispatches and selectTab
                    // compares.
                    tab.setTag(item);
                    tab.setOnClickListener(MainActivity.this);
                    // A width of 0 with weight 1 gives every tab an equal share of the row.
                    tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                selectTab();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent.
        setIntent(intent);
        handleJump(intent);
    }

    @Override
    public void onClick(View v) {
        ServiceActionDispatcher.dispatch((ServiceItemInfo) v.getTag(), this);
    }

    /**
     * 读取跳转串，选中对应tab并显示其网页
     */
    private void handleJump(Intent intent) {
        String jump = intent.getStringExtra(EXTRA_JUMP_STRING);
        if (jump == null) {
            return;
        }
        jumpString = jump;
        selectTab();
        try {
            // This expects a shape like {"launchParams":{"htmlUrl":"..."}}. Text that is not JSON,
            // or has no launchParams, throws and nothing loads. A missing htmlUrl gives "" and is
            // skipped, and the tab selection made above still stands.
            String htmlUrl = new JSONObject(jumpString).getJSONObject("launchParams").optString("htmlUrl");
            if (!TextUtils.isEmpty(htmlUrl)) {
                webView.loadUrl(htmlUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中value与跳转串相同的tab
     */
    private void selectTab() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // TextUtils.equals treats two nulls as equal, so while jumpString is null only tabs
            // whose value is also null get selected.
            tab.setSelected(TextUtils.equals(((ServiceItemInfo) tab.getTag()).getValue(), jumpString));
        }
    }
}
