/*
 * Exposes the account deletion request from ContactsApi and delivers its Boolean result on the
 * main thread.
 */
package com.renmedex.app.settings.deleteaccount

import androidx.lifecycle.ViewModel
import com.renmedex.app.base.AppSchedulers
import com.renmedex.networking.services.ContactsApi
import io.reactivex.Observable
import javax.inject.Inject

class DeleteAccountViewModel @Inject constructor(
    private val api: ContactsApi,
    private val schedulers: AppSchedulers
) : ViewModel() {

    /**
     * observeOn lets subscribers update views directly.
     */
    fun deleteAccount(): Observable<Boolean> = api.deleteAccount().observeOn(schedulers.main())
}
