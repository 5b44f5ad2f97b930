/*
 * Relays a login attempt from LoginService to the UI. login() subscribes to the service's stream,
 * moves its statuses to the main thread and pushes each one into a PublishSubject, which
 * loginStatus() exposes. Because it is a PublishSubject, an observer only sees statuses emitted
 * after it subscribed.
 */
package com.renmedex.app.features.login.login

import androidx.lifecycle.ViewModel
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.base.auth.SendStatus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val loginService: LoginService,
    private val schedulers: AppSchedulers
) : ViewModel() {

    private val status = PublishSubject.create<SendStatus>()
    private val disposables = CompositeDisposable()

    /** Statuses arrive on the main thread: Loading, then Success or Error. */
    fun loginStatus(): Observable<SendStatus> = status

    fun login(email: String, password: String) {
        disposables += loginService.login(email, password)
            .observeOn(schedulers.main())
            .subscribe(status::onNext)
    }

    override fun onCleared() {
        // Disposing here stops pending login streams from pushing statuses into the subject once
        // the view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
