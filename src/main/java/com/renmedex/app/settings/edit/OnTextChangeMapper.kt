package com.renmedex.app.settings.edit

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Function

/** The text after a change; an empty one when the field has none. */
internal object OnTextChangeMapper : Function<TextViewAfterTextChangeEvent, CharSequence> {
    /**
     * editable() can be null. Downstream then gets an empty string instead of null.
     */
    override fun apply(event: TextViewAfterTextChangeEvent): CharSequence = event.editable() ?: ""
}
