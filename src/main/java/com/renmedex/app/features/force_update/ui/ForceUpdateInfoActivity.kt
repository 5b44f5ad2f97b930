/*
 * Shows a screen whose single update button passes a package name to openPlayStoreForApp; the
 * caller supplies that name through the intent that newIntent builds.
 */
package com.renmedex.app.features.force_update.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.extensions.openPlayStoreForApp
import com.renmedex.app.force_update.R

class ForceUpdateInfoActivity : AppCompatActivity() {


    companion object {

        /**
         * newIntent stores the package name under this key, and the click handler reads it back
         * under the same key.
         */
        private const val PKG_NAME = "PKG_NAME"

        fun newIntent(context: Context, pkgName: String): Intent {
            val intent = Intent(context, ForceUpdateInfoActivity::class.java)
            intent.putExtra(PKG_NAME, pkgName)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update_info)
        findViewById<MaterialButton>(R.id.btnUpdate)
            .setOnClickListener {
                // A missing extra falls back to a non-null String for the call below.
                val pkgName: String = intent.getStringExtra(PKG_NAME) ?: ""

                this@ForceUpdateInfoActivity.openPlayStoreForApp(pkgName)
            }
    }
}
