/*
 * An Epoxy row that draws a separator line, with its start indent set again on every bind.
 */
package com.renmedex.app.base.epoxy

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.renmedex.app.base.R
import com.renmedex.app.base.extensions.dpToPx

/** A thin line; startMargin (dp) indents it. */
@EpoxyModelClass
abstract class ListSeparatorModel : EpoxyModelWithHolder<CommonViewHolder>() {
    @EpoxyAttribute
    var startMargin: Float = 0f

    override fun getDefaultLayout(): Int = R.layout.list_item_separator

    /**
     * The row's layout params must be MarginLayoutParams, or the cast throws; startMargin goes
     * through dpToPx before it is used as the pixel margin, and it is set on each bind, so a
     * recycled row never keeps an old indent.
     */
    override fun bind(holder: CommonViewHolder) {
        super.bind(holder)
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
            holder.itemView.context.dpToPx(startMargin)
    }
}
