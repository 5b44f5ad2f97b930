/*
 * Holds a latitude and longitude as doubles, compared by value.
 */
package com.renmedex.model

data class PointLatLng(val lat: Double, val lng: Double)
