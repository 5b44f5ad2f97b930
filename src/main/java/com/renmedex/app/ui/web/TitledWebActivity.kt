/*
 * Opens a page in a WebView under a toolbar. Callers build the intent with newIntent, which stores
 * the URL and title as extras that onCreate reads back.
 */
package com.renmedex.app.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.renmedex.app.R

/** What the web view opens. */
class WebViewSetting(val url: String)

/** Shows a web page under a toolbar with the given title. */
class TitledWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_titled_web)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = intent.getStringExtra(ARG_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<WebView>(R.id.webView).apply {
            // A plain WebViewClient keeps navigation inside this WebView instead of handing links
            // to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(ARG_URL) ?: "")
        }
    }

    /**
     * Finishing returns to whichever screen started this one.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * The keys are private, so only newIntent can set these extras.
         */
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newIntent(context: Context, setting: WebViewSetting, title: String): Intent =
            Intent(context, TitledWebActivity::class.java)
                .putExtra(ARG_URL, setting.url)
                .putExtra(ARG_TITLE, title)
    }
}
