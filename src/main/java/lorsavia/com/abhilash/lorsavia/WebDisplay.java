/*
 * Shows the page named in the link extra inside a JavaScript-enabled, zoomable WebView, with the
 * Title extra in a custom action bar and a banner ad below. Links followed inside the page load in
 * the same view. The back key steps through WebView history first. Leaving the screen goes through
 * onBackPressed, which shows a loaded interstitial and finishes the activity only after that ad
 * closes.
 */
package lorsavia.com.abhilash.lorsavia;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WebDisplay extends AppCompatActivity {
    ImageButton btnShare;
    String data;
    int pos;
    private WebView mWebView;
    ProgressDialog progressDialog;
    private InterstitialAd mInterstitialAd;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_display);

        mInterstitialAd = new InterstitialAd(WebDisplay.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ads));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Requires the theme to provide an action bar: getSupportActionBar returns null otherwise,
        // and these calls throw.
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar_layout);
        View view = getSupportActionBar().getCustomView();

        Button btnBack = view.findViewById(R.id.btn_back);
        TextView tvtitle = view.findViewById(R.id.tvtitle);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom back button calls onBackPressed, so it also goes through the
                // interstitial path.
                onBackPressed();
            }
        });

        progressBar = findViewById(R.id.progress);


        // Callers must put at least one extra, because getExtras returns null otherwise. A missing
        // Title only leaves the title null.
        String Title=getIntent().getExtras().getString("Title");
        tvtitle.setText(Title);

        pos = getIntent().getExtras().getInt("pos");

        AdView adView= findViewById(R.id.adView);
        AdRequest request=new AdRequest.Builder().build();
        adView.loadAd(request);

        setTitle(Title);


        mWebView = findViewById(R.id.activity_main_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);


        // Without a link extra nothing loads, no WebViewClient is set and the progress bar is
        // never hidden.
        if (getIntent() != null && getIntent().getStringExtra("link") != null) {
            data = getIntent().getStringExtra("link");
            // first get
            mWebView.loadUrl(data);
            // After that
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL in the same view and returning true keeps followed links
                    // inside this screen instead of handing them to a browser.
                    view.loadUrl(url);
                    return true;
                }


                @Override
                public void onPageFinished(WebView view, String url) {

                    // Hidden when the first page finishes; nothing here shows it again for later
                    // pages.
                    progressBar.setVisibility(View.GONE);


                }

                @Override
                public void onReceivedError(final WebView view, int errorCode, String description,
                                            String failingUrl) {

                }

            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through WebView history while there is any. Only on the first page does it
        // fall through to onBackPressed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // With an ad ready, the activity finishes from the ad's close callback instead of calling
        // super.onBackPressed; with no ad ready, it closes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        }
        else
        {
            super.onBackPressed();
        }
    }
}
