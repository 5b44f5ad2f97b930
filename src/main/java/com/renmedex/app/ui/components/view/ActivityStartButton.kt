package com.renmedex.app.ui.components.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

/** A text button that leads to another screen. */
class ActivityStartButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.borderlessButtonStyle
) : MaterialButton(context, attrs, defStyleAttr)
