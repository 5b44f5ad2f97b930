package com.renmedex.networking.mapping

import com.renmedex.model.misc.Gender
import com.renmedex.networking.queries.graphql.type.Gender as GenderDto

/** A company is always sent as COMPANY, whatever gender was picked. */
fun Gender.mapToDto(isCompany: Boolean): GenderDto = when {
    // Order matters: isCompany must win over the chosen gender. The else branch only ever receives
    // DIVERSE.
    isCompany -> GenderDto.COMPANY
    this == Gender.MALE -> GenderDto.MALE
    this == Gender.FEMALE -> GenderDto.FEMALE
    this == Gender.COMPANY -> GenderDto.COMPANY
    else -> GenderDto.DIVERSE
}
