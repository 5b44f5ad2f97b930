/*
 * An Epoxy row that shows one category label using the list_item_category layout.
 */
package com.renmedex.app.base.epoxy

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.renmedex.app.base.R

/** The name of a group of rows. */
@EpoxyModelClass
abstract class CategoryListModel : EpoxyModelWithHolder<CommonViewHolder>() {
    @EpoxyAttribute
    lateinit var categoryText: String

    override fun getDefaultLayout(): Int = R.layout.list_item_category

    /**
     * The TextView is looked up on each bind because the holder keeps only the row's root view;
     * categoryText must be set before bind, or the lateinit throws.
     */
    override fun bind(holder: CommonViewHolder) {
        super.bind(holder)
        holder.itemView.findViewById<TextView>(R.id.tvCategory).text = categoryText
    }
}
