package com.renmedex.app.base.permission

import javax.inject.Inject
import javax.inject.Singleton

/** Injected into every screen; no job of this app asks it for anything yet. */
@Singleton
class PermissionManager @Inject constructor()
