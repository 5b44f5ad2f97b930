/*
 * Keeps the title, the offered options and at most one selected option, and rebuilds the Epoxy
 * list whenever any of these change. Every selection change goes through select, which reports it
 * to onSelected or onUnselected before the rebuild, so the owner always knows the current choice.
 */
package com.renmedex.app.charging_start.tarifs

import com.airbnb.epoxy.EpoxyController
import com.renmedex.app.base.epoxy.categoryList
import com.renmedex.app.base.epoxy.textList
import com.renmedex.app.charging_start.R
import com.renmedex.networking.model.TarifOption

/** The payment cards under a title; a tap selects a card, a second tap on it unselects it. */
class TarifPickerController(
    private val onSelected: (TarifOption) -> Unit,
    private val onUnselected: () -> Unit
) : EpoxyController() {

    private var title = ""
    private var options: List<TarifOption> = emptyList()
    private var selected: TarifOption? = null

    fun setPaymentCards(title: String, options: List<TarifOption>) {
        this.title = title
        this.options = options
        // A new list drops the selection if the selected option is no longer in it; membership
        // uses equals, so an equal option from a fresh load stays selected. With nothing selected,
        // null is never in the list, so onUnselected fires on every call.
        if (selected !in options) select(null)
        requestModelBuild()
    }

    /** The tag of the selected card, empty when none is selected. */
    fun getSelectedTag(): String = selected?.card?.tag ?: ""

    override fun buildModels() {
        categoryList {
            id("title")
            categoryText(title)
        }
        options.forEach { option ->
            textList {
                // Card tags serve as model ids, so each tag must be unique within the list.
                id(option.card.tag)
                text("${option.card.label}\n${option.description}")
                // The icon is the only sign of selection, compared by equals against selected.
                drawableResStart(if (option == selected) R.drawable.ic_card_selected else R.drawable.ic_card)
                onClick { select(if (option == selected) null else option) }
            }
        }
    }

    private fun select(option: TarifOption?) {
        selected = option
        if (option == null) onUnselected() else onSelected(option)
        requestModelBuild()
    }
}
