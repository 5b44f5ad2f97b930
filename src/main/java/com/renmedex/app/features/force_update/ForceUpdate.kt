/*
 * Runs the remote version check. When the repository reports that the installed version is below
 * the required minimum, it opens the force-update info screen for the given package and then
 * reports the result through onCheckDone. Errors are only logged, so onCheckDone is not called on
 * failure.
 */
package com.renmedex.app.features.force_update

import android.content.Context
import com.renmedex.app.features.force_update.ui.ForceUpdateInfoActivity
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ForceUpdate() {
    /**
     * Uses a web request to check if a more up to date version exists.
     */
    fun checkForUpdate(
            repo: ForceUpdateRepo,
            context: Context,
            currentVersion: Int,
            packageName: String,
            onCheckDone: (Boolean) -> Unit
    ): Disposable {
        // The subscription starts at once, and disposing the returned Disposable drops both
        // callbacks.
        return repo.load(currentVersion)
                .subscribe({ needsUpdate ->
                    Timber.i("checkForUpdate success needsUpdate: $needsUpdate")
                    if (needsUpdate) {
                        context.startActivity(ForceUpdateInfoActivity.newIntent(context, packageName))
                    }
                    onCheckDone(needsUpdate)
                }, { error ->
                    Timber.e(error)
                })
    }

}
