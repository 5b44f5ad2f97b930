package com.renmedex.networking.services

import com.apollographql.apollo.api.Response

/** A response without the expected data fails with the server's first error message. */
internal fun Response<*>.failure(): Nothing =
    throw IllegalStateException(errors().firstOrNull()?.message())
