package com.renmedex.model.charging

enum class ChargingSimpleState {
    AVAILABLE,
    OCCUPIED,
    RESERVED,
    OUT_OF_ORDER,
    UNKNOWN
}

/** DISPLAY_ONLY marks a connector that is shown but cannot be started from the app. */
enum class DisplayHint {
    DEFAULT,
    DISPLAY_ONLY
}

data class ConnectorStatus(val simpleState: ChargingSimpleState)

/**
 * status, connectorType and displayHint may be absent. A null displayHint is not DISPLAY_ONLY.
 */
data class ChargingConnector(
    val id: String,
    val label: String?,
    val evseId: String?,
    val stationId: String,
    val status: ConnectorStatus?,
    val connectorType: ConnectorType?,
    val displayHint: DisplayHint?,
)
