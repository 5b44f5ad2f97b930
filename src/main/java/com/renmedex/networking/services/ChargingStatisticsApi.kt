package com.renmedex.networking.services

import javax.inject.Inject

/** Injected into the main screen; nothing in this app loads statistics yet. */
class ChargingStatisticsApi @Inject constructor()
