/*
 * Provides an Epoxy row that shows a title, a caption and an optional icon. Callers set options
 * for caption colour, masking, a separator and a click action. Because Epoxy reuses views, `bind`
 * sets every view property in both branches of each choice, so nothing from a previously bound row
 * carries over. The click branch decides whether the row gets a hint icon, a ripple and a
 * listener, or has all three cleared.
 */
package com.renmedex.app.base.epoxy

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.renmedex.app.base.R
import com.renmedex.app.base.extensions.addRipple
import com.renmedex.app.base.extensions.getColorFromAttr
import com.renmedex.app.base.extensions.setSafeOnClickListener

@EpoxyModelClass
abstract class SummaryTextListModel : EpoxyModelWithHolder<CommonViewHolder>() {
    /**
     * No default value, so it must be set before `bind`, or reading it throws.
     */
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var caption: String = ""

    @EpoxyAttribute
    var redCaption: Boolean = false

    /**
     * Zero means "no tint", so a fully transparent colour (ARGB 0) cannot be used as a tint.
     */
    @EpoxyAttribute
    var tintColor: Int = 0

    @EpoxyAttribute
    var iconDrawable: Drawable? = null

    @EpoxyAttribute
    var showBottomSeparator: Boolean = true

    @EpoxyAttribute
    var hideValue: Boolean = false

    /**
     * The default is a no-op lambda, not null, so rows are clickable and show the hint unless a
     * caller passes null explicitly.
     */
    @EpoxyAttribute
    var onClick: (() -> Unit)? = {}

    override fun getDefaultLayout(): Int = R.layout.list_item_text_summary

    override fun bind(holder: CommonViewHolder) {
        super.bind(holder)
        // `mutate` gives this drawable its own state, so the tint below does not change other
        // drawables loaded from the same resource.
        iconDrawable?.mutate()

        if (tintColor != 0) iconDrawable?.setTint(tintColor)
        holder.itemView.findViewById<ImageView>(R.id.ivItemTextSummary).setImageDrawable(iconDrawable)
        holder.itemView.findViewById<ImageView>(R.id.ivItemTextSummary).visibility =
            if (iconDrawable != null) View.VISIBLE else View.GONE

        holder.itemView.findViewById<TextView>(R.id.tvItemTextSummary).text = title
        holder.itemView.findViewById<TextView>(R.id.tvItemCaptionSummary).text = caption
        holder.itemView.findViewById<TextView>(R.id.tvItemCaptionSummary)
            .setTextColor(
                if (redCaption) {
                    Color.RED
                } else {
                    holder.itemView.context.getColorFromAttr(R.attr.colorControlNormal)
                }
            )

        // A `PasswordTransformationMethod` masks the caption's characters; setting null restores
        // plain text on a reused view that was masked before.
        holder.itemView.findViewById<TextView>(R.id.tvItemCaptionSummary)
            .transformationMethod = if (hideValue) {
            PasswordTransformationMethod()
        } else null
        holder.itemView.findViewById<View>(R.id.vBottomSeparator).visibility =
            if (showBottomSeparator) View.VISIBLE else View.GONE

        // A non-null click action makes the row clickable, adds a ripple and shows the hint icon.
        onClick?.let { click ->
            holder.itemView.findViewById<ImageView>(R.id.ivClickHint).visibility = View.VISIBLE
            holder.itemView.isClickable = true
            holder.itemView.addRipple()
            holder.itemView.setSafeOnClickListener { click() }
        } ?: run {
            holder.itemView.findViewById<ImageView>(R.id.ivClickHint).visibility = View.INVISIBLE
            holder.itemView.isClickable = false
            holder.itemView.background = null
            holder.itemView.setOnClickListener(null)
        }
    }
}
