/*
 * Reads, edits and deletes the logged-in contact through the injected ApolloClient. Most change
 * methods fill one ContactProfile field, or one AddressInput field wrapped in a profile, and hand
 * the builder to update. update sends UpdateContactMutation and emits the contact as the server
 * returns it. Address parts left unset stay absent and are not written.
 */
package com.renmedex.networking.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.renmedex.model.misc.Gender
import com.renmedex.networking.mapping.mapToDto
import com.renmedex.networking.queries.graphql.ContactQuery
import com.renmedex.networking.queries.graphql.DeleteContactMutation
import com.renmedex.networking.queries.graphql.UpdateContactMutation
import com.renmedex.networking.queries.graphql.fragment.BaseContact
import com.renmedex.networking.queries.graphql.type.AddressInput
import com.renmedex.networking.queries.graphql.type.ContactProfile
import com.renmedex.networking.queries.graphql.type.CountryAlpha
import io.reactivex.Observable
import javax.inject.Inject

/** The logged-in user's profile; each change sends only the field it changes. */
class ContactsApi @Inject constructor(private val apolloClient: ApolloClient) {

    fun loadUserdata(): Observable<BaseContact> =
        Rx2Apollo.from(apolloClient.query(ContactQuery.builder().build()))
            .map { it.data()?.contact()?.fragments()?.baseContact() ?: it.failure() }

    /**
     * Sends isCompany alongside the gender, and mapToDto also receives it.
     */
    fun changeGender(gender: Gender, isCompany: Boolean) =
        update(ContactProfile.builder().gender(gender.mapToDto(isCompany)).isCompany(isCompany))

    fun changeFirstName(firstName: String) = update(ContactProfile.builder().firstName(firstName))

    fun changeLastname(lastname: String) = update(ContactProfile.builder().name(lastname))

    fun changeVat(vat: String) = update(ContactProfile.builder().vat(vat))

    fun changeEmailAddress(email: String) = update(ContactProfile.builder().email(email))

    fun changeStreet(street: String) = updateAddress(AddressInput.builder().street(street))

    fun changeCity(city: String) = updateAddress(AddressInput.builder().city(city))

    fun changeZip(zip: String) = updateAddress(AddressInput.builder().zip(zip))

    /**
     * An unrecognised code, for example lowercase de, becomes CountryAlpha.$UNKNOWN and is sent as
     * the raw string $UNKNOWN.
     */
    fun changeCountry(code: String) =
        updateAddress(AddressInput.builder().country(CountryAlpha.safeValueOf(code)))

    /**
     * Emits the server's Boolean result; a null result ends in failure().
     */
    fun deleteAccount(): Observable<Boolean> =
        Rx2Apollo.from(apolloClient.mutate(DeleteContactMutation.builder().build()))
            .map { it.data()?.deleteContact() ?: it.failure() }

    /**
     * The address holds only the part being changed, so its marshaller writes just that one key.
     */
    private fun updateAddress(address: AddressInput.Builder) =
        update(ContactProfile.builder().address(address.build()))

    private fun update(profile: ContactProfile.Builder): Observable<BaseContact> =
        Rx2Apollo.from(apolloClient.mutate(UpdateContactMutation.builder().profile(profile.build()).build()))
            .map { it.data()?.updateContact()?.fragments()?.baseContact() ?: it.failure() }
}
