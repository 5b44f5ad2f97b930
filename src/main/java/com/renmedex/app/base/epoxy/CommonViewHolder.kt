package com.renmedex.app.base.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/** Holds the row's view; models look their views up in it. */
class CommonViewHolder : EpoxyHolder() {
    lateinit var itemView: View

    /**
     * Called once per created view; itemView is unset until then.
     */
    override fun bindView(itemView: View) {
        this.itemView = itemView
    }
}
