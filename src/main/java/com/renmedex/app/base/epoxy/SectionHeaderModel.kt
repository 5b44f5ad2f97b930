/*
 * An Epoxy row that shows a section heading taken from header.
 */
package com.renmedex.app.base.epoxy

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.renmedex.app.base.R

@EpoxyModelClass
abstract class SectionHeaderModel : EpoxyModelWithHolder<CommonViewHolder>() {
    @EpoxyAttribute
    lateinit var header: String

    override fun getDefaultLayout(): Int = R.layout.list_item_section_header

    /**
     * header must be set before the model is bound; an unset lateinit throws on its first read.
     */
    override fun bind(holder: CommonViewHolder) {
        super.bind(holder)
        holder.itemView.findViewById<TextView>(R.id.tvSectionHeader).text = header
    }
}
