/*
 * Renders a grouped country picker, with one header per group followed by one clickable row per
 * country showing its flag emoji and name. Assigning the countries list triggers a rebuild, and
 * every tap on a row is passed to the onClick callback given by the owner.
 */
package com.renmedex.app.settings.edit

import com.airbnb.epoxy.EpoxyController
import com.renmedex.app.base.epoxy.categoryList
import com.renmedex.app.base.epoxy.textList
import com.renmedex.app.base.extensions.toFlagEmoji
import com.renmedex.model.misc.Country
import com.renmedex.model.misc.CountryGroup

class CountrySettingsEditController(
    private val onClick: (Country) -> Unit
) : EpoxyController() {

    var countries: List<CountryGroup> = listOf()
        set(value) {
            field = value
            // A list change alone does not redraw the rows, so each assignment schedules a new
            // model build that reads this field.
            requestModelBuild()
        }

    override fun buildModels() {
        countries.forEach { countryGroup ->
            categoryList {
                id(countryGroup.hashCode())
                categoryText(countryGroup.name)
            }
            countryGroup.countries.forEachIndexed { index, country ->
                textList {
                    // Combining the index with the hash lets equal countries at different
                    // positions get distinct ids.
                    id(index, country.hashCode())
                    text("${country.code.toFlagEmoji()} ${country.name}")
                    // The last row of each group has no separator; with three countries, rows 0
                    // and 1 show one and row 2 does not.
                    showBottomSeparator(index != countryGroup.countries.size - 1)
                    onClick { this@CountrySettingsEditController.onClick(country) }
                }
            }
        }
    }
}
