package com.renmedex.networking.services

import javax.inject.Inject

/** Injected into the main screen; no job of this app loads statistics yet. */
class ChargingStatisticsApi @Inject constructor()
