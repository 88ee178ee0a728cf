/*
 * Shows the privacy policy bundled in the app's assets in a WebView with JavaScript and zoom
 * controls enabled; the back arrow falls through to the default back behaviour.
 */
package com.selsalor.dailyern;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
  public WebView webView;
  public ImageView backArrow;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A window feature must be requested before setContentView, so this line has to stay above it.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_web);

    webView = findViewById(R.id.webView1);
    backArrow = findViewById(R.id.back_arr);
    backArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    WebSettings settings = webView.getSettings();
    settings.setBuiltInZoomControls(true);
    settings.setJavaScriptEnabled(true);

    webView.setWebViewClient(new PrivacyWebViewClient());
    webView.loadUrl("file:///android_asset/privacy_policy.html");
  }

  /**
   * Delegating to the base class returns false, so the WebView loads tapped links itself instead
   * of handing them to another app.
   */
  public class PrivacyWebViewClient extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
    }
  }
}
