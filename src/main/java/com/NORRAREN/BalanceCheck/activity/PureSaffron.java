/*
 * Reads one URL from the starting intent, falls back to a string resource, and hands it to the
 * layout's WebView once, during onCreate.
 */
package com.NORRAREN.BalanceCheck.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.NORRAREN.BalanceCheck.R;

/**
 * Shows a web page: the one handed over under "website_url" (the help line's website), else the
 * same website (the tile on the home grid).
 */
public class PureSaffron extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pure_saffron);
        String url = getIntent().getStringExtra("website_url");
        // Only a missing extra falls back to the resource. An extra that is present is loaded
        // exactly as given, and HelpLineTest relies on this when it compares the loaded URL with
        // the tapped text.
        if (url == null) {
            url = getString(R.string.website_url);
        }
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(url);
    }
}
