package com.tordarel.kcjoqlcoloring.book.pages.ad.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.activity.BaseActivity;

/**
 * Shows the "title" extra over the page that "flg" names: 1 the privacy statement, 2 the user
 * agreement.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        String page = getIntent().getIntExtra("flg", 1) == 2 ? "user_agreement.html" : "privacy.html";
        ((WebView) findViewById(R.id.web_view)).loadUrl("file:///android_asset/" + page);
    }
}
