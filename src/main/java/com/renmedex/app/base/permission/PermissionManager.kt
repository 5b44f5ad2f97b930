package com.renmedex.app.base.permission

import javax.inject.Inject
import javax.inject.Singleton

/** Injected into every screen; nothing in this app asks it for anything yet. */
@Singleton
class PermissionManager @Inject constructor()
