/*
 * An Epoxy row that shows text with an optional start icon, a bottom line that can be hidden, and
 * click handling that each bind turns on or off.
 */
package com.renmedex.app.base.epoxy

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.renmedex.app.base.R
import com.renmedex.app.base.extensions.addRipple
import com.renmedex.app.base.extensions.setSafeOnClickListener

/** One line of text; textColor and drawableResStart are resource ids, 0 for none. */
@EpoxyModelClass
abstract class TextListModel : EpoxyModelWithHolder<CommonViewHolder>() {
    @EpoxyAttribute
    lateinit var text: String

    @EpoxyAttribute
    var textColor: Int = 0

    @EpoxyAttribute
    var drawableResStart: Int = 0

    @EpoxyAttribute
    var showBottomSeparator: Boolean = true

    @EpoxyAttribute
    var onClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.list_item_text

    override fun bind(holder: CommonViewHolder) {
        super.bind(holder)
        val textView = holder.itemView.findViewById<TextView>(R.id.tvItemText)
        textView.text = text
        // Only a non-zero textColor changes the color; it is a color resource id resolved through
        // the view's context.
        if (textColor != 0) textView.setTextColor(ContextCompat.getColor(textView.context, textColor))
        // A drawableResStart of 0 clears the start icon, because this call treats 0 as no
        // drawable.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResStart, 0, 0, 0)
        holder.itemView.findViewById<View>(R.id.vBottomSeparator).visibility =
            if (showBottomSeparator) View.VISIBLE else View.GONE
        // With a handler, the row gets a ripple and a debounced listener. Without one, the
        // background, listener and clickable flag are all cleared, so a recycled row that was
        // clickable before does not stay tappable.
        onClick?.let { click ->
            holder.itemView.addRipple()
            holder.itemView.setSafeOnClickListener { click() }
        } ?: run {
            holder.itemView.background = null
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }
}
