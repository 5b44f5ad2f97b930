package com.renmedex.app.base.pref

import javax.inject.Inject
import javax.inject.Singleton

/** Injected into the main screen and the map; nothing in this app reads a setting from it yet. */
@Singleton
class GeneralSettings @Inject constructor()
