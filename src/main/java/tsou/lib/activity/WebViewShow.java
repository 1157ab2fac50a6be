/*
 * A full-screen WebView that loads the URL from the intent; the title also comes from the intent,
 * with no fallback when it is missing.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at ExtraWebUrl under the title ExtraTitle.
 */
public class WebViewShow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("ExtraTitle"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
    }
}
