package com.renmedex.app.base

import javax.inject.Inject
import javax.inject.Singleton

/** Injected into the map; nothing in this app asks it for a location yet. */
@Singleton
class LocationProvider @Inject constructor()
