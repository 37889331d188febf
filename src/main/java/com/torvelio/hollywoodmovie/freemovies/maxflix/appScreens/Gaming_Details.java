/*
 * Shows a web game inside a WebView, using the "gameType" intent extra as the URL. Links stay
 * inside the WebView, load errors raise a toast and an alert with the error text, and a progress
 * bar hides when a page finishes. Back first steps through the WebView history and asks for
 * confirmation only at the start page.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;

import androidx.core.content.ContextCompat;

public class Gaming_Details extends AppCompatActivity {
    public      WebView webView;
    public ProgressBar loadingBar;
    public String gameType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maxflix_gaming__details);

        // The translucent status flag is cleared and system bar backgrounds are enabled; without
        // the latter, the status and navigation bar colours below would not be drawn.
        Window window=getWindow();window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.teal_700));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.teal_700));

        // The extra carries the full URL handed to loadUrl at the end of onCreate.
        gameType = getIntent().getStringExtra("gameType");
        loadingBar=findViewById(R.id.progressbar);
        loadingBar.setVisibility(View.VISIBLE);
        webView=findViewById(R.id.webView);
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // this will enable the javascript.
        // DOM storage is enabled along with JavaScript, since many browser games keep state in
        // local storage.
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
               // The toast and the alert both show the WebView's error description; the alert's OK
               // button only closes it.
               Toast.makeText(Gaming_Details.this, "Something Went Wrong! "+description, Toast.LENGTH_SHORT).show();
                new AlertDialog.Builder(Gaming_Details.this)
                        //set title
                        .setTitle("Error")
                        //set message
                        .setMessage(description)
                        //set positive button
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })

                        .show();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of opening an outside browser.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(gameType);
    }
    @Override
    public void onBackPressed() {

        // Example: history [start, level2] with level2 shown goes back to start; at start the URL
        // equals entry 0's original URL, so the confirmation dialog appears instead.
        if(webView.canGoBack()  && (webView.copyBackForwardList().getSize() > 0)  && !(webView.getUrl().equals(webView.copyBackForwardList().getItemAtIndex(0).getOriginalUrl()))){

            webView.goBack();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Are you sure want to leave this Game?");
            alert.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alert.setNegativeButton(R.string.no,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                }
            });

            alert.show();
        }
    }

}
