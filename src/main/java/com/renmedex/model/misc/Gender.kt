/*
 * Four gender choices; mapToDto sends COMPANY whenever isCompany is set.
 */
package com.renmedex.model.misc

enum class Gender {
    MALE,
    FEMALE,
    DIVERSE,
    COMPANY
}
