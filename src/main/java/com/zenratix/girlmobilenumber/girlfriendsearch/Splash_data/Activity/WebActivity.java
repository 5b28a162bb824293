/*
 * Shows the privacy policy page in an in-app WebView with JavaScript on, and a toast reports load
 * errors.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

/**
 * Opened from the privacy button in StartActivity, which checks the network first.
 */
public class WebActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback reports errors as a text description, and the toast shows
                // that text as is.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this WebView. Any other scheme is handed to the
                // system as an ACTION_VIEW intent; with no app for it, the tap does nothing.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
       // Loaded after the client is set, so its link and error handling already apply to the first
       // page.
       webView.loadUrl("https://privacy-policy.example/");
    }

    /**
     * Closes the screen even when the WebView has pages it could go back to.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
