/*
 * Sends a single CreateContractMutation with cache headers that tell Apollo's normalized cache not
 * to store the response. It emits the created contract, or fails through failure() when the server
 * returns no data.
 */
package com.renmedex.networking.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.ApolloCacheHeaders
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.rx2.Rx2Apollo
import com.renmedex.networking.queries.graphql.CreateContractMutation
import io.reactivex.Observable
import javax.inject.Inject

class CreateContractApi @Inject constructor(private val apolloClient: ApolloClient) {

    /** Emits the payment card of the new contract. */
    fun createContract(): Observable<CreateContractMutation.CreateContract> =
        Rx2Apollo.from(
            apolloClient.mutate(CreateContractMutation.builder().build())
                .cacheHeaders(DO_NOT_CACHE_HEADER)
        ).map { it.data()?.createContract() ?: it.failure() }

    /**
     * The header set is built once and shared by every createContract call.
     */
    companion object {
        /** Keeps a response out of the normalized cache. */
        val DO_NOT_CACHE_HEADER: CacheHeaders =
            CacheHeaders.builder().addHeader(ApolloCacheHeaders.DO_NOT_STORE, "true").build()
    }
}
