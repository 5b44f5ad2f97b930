// Plain stand-in for the camera's QR code scanner view: the camera is a device that a host run does not have.
package com.renmedex.stubs.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/** The code the camera would read is typed in (view tagged code) and handed over by a button (tagged scan). */
class QrScannerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var onScanned: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        val code = EditText(context).apply {
            tag = "code"
            hint = "EVSE id on the charging point"
        }
        addView(code)
        addView(Button(context).apply {
            tag = "scan"
            text = "Scan"
            setOnClickListener { onScanned?.invoke(code.text.toString().trim()) }
        })
    }
}
