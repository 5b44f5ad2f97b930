/*
 * Builds the rows of the gender picker from the Gender enum, leaving out COMPANY, with a label and
 * a start icon for each entry. A tap on a row goes to onGenderClicked.
 */
package com.renmedex.app.settings.edit

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.renmedex.app.base.epoxy.textList
import com.renmedex.app.features.login.R
import com.renmedex.model.misc.Gender

class GenderSettingsEditController(
    private val context: Context,
    private val onGenderClicked: (Gender) -> Unit
) : EpoxyController() {

    override fun buildModels() {
        // The separators below depend on the size of this filtered list, not on the full enum.
        val list = Gender.values().filter { it != Gender.COMPANY }
        list.forEachIndexed { index, gender ->
            textList {
                id(index, gender.hashCode())
                text(
                    context.getString(
                        when (gender) {
                            Gender.MALE -> R.string.register_gender_male
                            Gender.FEMALE -> R.string.register_gender_female
                            else -> R.string.register_gender_diverse
                        }
                    )
                )
                drawableResStart(
                    when (gender) {
                        Gender.MALE -> R.drawable.ic_male
                        Gender.FEMALE -> R.drawable.ic_female
                        else -> R.drawable.ic_divers
                    }
                )
                // With three remaining genders, indices 0 and 1 show a separator and index 2 does
                // not.
                showBottomSeparator(index != list.size - 1)
                onClick { onGenderClicked(gender) }
            }
        }
    }
}
