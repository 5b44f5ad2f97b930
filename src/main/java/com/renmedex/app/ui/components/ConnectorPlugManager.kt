/*
 * Turns a charging connector's type id or slug into a plug type, then into a filter key or an icon
 * drawable, and tints connector icons by their availability. The lookups live in ConnectorType's
 * companion: fromId or fromSlug picks the enum value, and toFilterString or toIconResId maps it
 * onward. The load helpers just chain those two steps. loadConnectorIntoImageView asks
 * loadStatefulConnectorDrawable for a tinted icon, shows it, and then sets a matching tint list on
 * the ImageView itself.
 */
package com.renmedex.app.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.renmedex.app.base.R
import com.renmedex.model.charging.ChargingConnector
import com.renmedex.model.charging.ChargingSimpleState

object ConnectorPlugManager {
    
    /**
     * UNKNOWN is the fallback for every id or slug that no branch matches, while DEFAULT is a
     * separate, explicitly mapped type with its own icon and filter key.
     */
    enum class ConnectorType {
        CCS,
        CHADEMO,
        TYPE1,
        TYPE2,
        TYPE_1_COMBO,
        GBT_AC,
        GBT_DC,
        CEE1P,
        CEE3P,
        SCHUKO,
        TESLA,
        DEFAULT,
        UNKNOWN;

        /**
         * Each lookup is an exact string match, so null, an empty string, or an id with extra
         * whitespace falls to UNKNOWN; for example "55" gives TYPE1, but " 55" gives UNKNOWN.
         */
        companion object {
            // Maps numeric connector type ids to plug types
            fun fromId(id: String?): ConnectorType = when (id) {
                "36", "47", "48", "54", "91", "97", "98", "99", "103", "116", "118", "123", "124", "125", "142", "150", "158", "159", "162", "165", "167", "176", "177", "191", "192", "193", "194" -> TYPE2
                "55", "117", "174" -> TYPE1
                "69" -> CEE1P
                "70", "71", "72" -> CEE3P
                "16", "39", "102", "113", "128", "133", "137", "139", "140", "141", "144", "147", "151", "153", "157", "178", "185", "186", "190" -> CCS
                "38", "45", "101", "111", "112", "126", "143", "146", "152", "154", "156", "179", "188", "189" -> CHADEMO
                "131", "132", "145" -> TYPE_1_COMBO
                "129" -> GBT_AC
                "130", "155" -> GBT_DC
                "37", "115", "161", "166", "171", "180", "181" -> SCHUKO
                "135", "136", "149", "160", "163", "164", "168", "169", "172", "173", "175", "184", "187" -> DEFAULT
                "170", "182", "183" -> TESLA
                else -> UNKNOWN
            }
            
            /**
             * Matching is case-sensitive, so "connector-type1" gives TYPE1 while "Connector-Type1"
             * or null gives UNKNOWN.
             */
            fun fromSlug(slug: String?): ConnectorType = when (slug) {
                "connector-chademo" -> CHADEMO
                "connector-gbt-ac" -> GBT_AC
                "connector-gbt-dc" -> GBT_DC
                "connector-schuko" -> SCHUKO
                "connector-type-1-combo" -> TYPE_1_COMBO
                "connector-default" -> DEFAULT
                "connector-cee1p" -> CEE1P
                "connector-cee3p" -> CEE3P
                "connector-tesla" -> TESLA
                "connector-type1" -> TYPE1
                "connector-type2" -> TYPE2
                "connector-ccs" -> CCS
                else -> UNKNOWN
            }

            /**
             * Every known type yields "connector_plug_type_" plus the same slug that fromSlug
             * accepts, so TYPE_1_COMBO gives "connector_plug_type_connector-type-1-combo"; only
             * UNKNOWN yields null.
             */
            fun toFilterString(type: ConnectorType): String? = when (type) {
                CCS -> "connector_plug_type_connector-ccs"
                CHADEMO -> "connector_plug_type_connector-chademo"
                TYPE1 -> "connector_plug_type_connector-type1"
                TYPE2 -> "connector_plug_type_connector-type2"
                TYPE_1_COMBO -> "connector_plug_type_connector-type-1-combo"
                GBT_AC -> "connector_plug_type_connector-gbt-ac"
                GBT_DC -> "connector_plug_type_connector-gbt-dc"
                CEE1P -> "connector_plug_type_connector-cee1p"
                CEE3P -> "connector_plug_type_connector-cee3p"
                SCHUKO -> "connector_plug_type_connector-schuko"
                TESLA -> "connector_plug_type_connector-tesla"
                DEFAULT -> "connector_plug_type_connector-default"
                UNKNOWN -> null
            }

            /**
             * The mapping covers every enum value, including UNKNOWN, so a resource id is always
             * returned and callers never need a null check.
             */
            fun toIconResId(type: ConnectorType): Int = when (type) {
                CCS -> R.drawable.ic_plug_ccs
                CHADEMO -> R.drawable.ic_plug_chademo
                TYPE1 -> R.drawable.ic_plug_typ1
                TYPE2 -> R.drawable.ic_plug_typ2
                TYPE_1_COMBO -> R.drawable.ic_plug_typ1_combo
                GBT_AC -> R.drawable.ic_plug_gb_t_ac
                GBT_DC -> R.drawable.ic_plug_gb_t_dc
                CEE1P -> R.drawable.ic_plug_cee_1_phasig
                CEE3P -> R.drawable.ic_plug_cee_3_phasig
                SCHUKO -> R.drawable.ic_plug_schuko
                DEFAULT -> R.drawable.ic_plug_default
                TESLA -> R.drawable.ic_plug_tesla
                UNKNOWN -> R.drawable.ic_plug_unknown
            }
        }
    }

    /**
     * For example, "16" resolves to CCS and returns "connector_plug_type_connector-ccs", while an
     * unlisted id resolves to UNKNOWN and returns null, which callers must handle.
     */
    fun loadFilterStringByConnectorTypeId(connectorTypeID: String?): String? {
        val type = ConnectorType.fromId(connectorTypeID)
        return ConnectorType.toFilterString(type)
    }

    fun loadIconByConnectorTypeId(connectorTypeID: String?): Int {
        val type = ConnectorType.fromId(connectorTypeID)
        return ConnectorType.toIconResId(type)
    }
    
    /**
     * Unlike the id path, this goes through fromSlug, so it expects strings such as
     * "connector-tesla" rather than numeric ids.
     */
    fun loadIconByConnectorTypeSlug(connectorTypeSlug: String?): Int {
        val type = ConnectorType.fromSlug(connectorTypeSlug)
        return ConnectorType.toIconResId(type)
    }

    /**
     * A null connector gives a null type id and so the unknown-plug icon, and its null status
     * falls through to the grey tint.
     */
    fun loadStatefulConnectorDrawable(context: Context, connector: ChargingConnector?): Drawable? {
        val connectorTypeID = connector?.connectorType?.id
        val drawable =
            ContextCompat.getDrawable(
                context,
                loadIconByConnectorTypeId(connectorTypeID),
            )
        // The drawable is mutated before tinting so the tint stays on this instance and does not
        // spread through state shared with other drawables loaded from the same resource.
        drawable?.mutate()

        val status = connector?.status?.simpleState
        // AVAILABLE and OCCUPIED each get their own color; every other state, including null, gets
        // colorGreyDark.
        when (status) {
            ChargingSimpleState.AVAILABLE ->
                drawable?.setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAvailable,
                    ),
                )
            ChargingSimpleState.OCCUPIED ->
                drawable?.setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.colorOccupied,
                    ),
                )
            else -> drawable?.setTint(ContextCompat.getColor(context, R.color.colorGreyDark))
        }

        // The result can be null when ContextCompat.getDrawable cannot supply the drawable.
        return drawable
    }

    /**
     * Shows a connector's plug icon in the view, colored by the connector's availability.
     */
    fun loadConnectorIntoImageView(
        imageView: ImageView,
        connector: ChargingConnector?,
    ) {
        val drawable =
            loadStatefulConnectorDrawable(
                imageView.context,
                connector,
            )
        drawable?.mutate()
        imageView.setImageDrawable(drawable)

        // This repeats the state-to-color choice from loadStatefulConnectorDrawable for the view's
        // own tint list, so a color change must be made in both places to stay consistent.
        ImageViewCompat.setImageTintList(
            imageView,
            ColorStateList.valueOf(
                when (connector?.status?.simpleState) {
                    ChargingSimpleState.AVAILABLE ->
                        ContextCompat.getColor(
                            imageView.context,
                            R.color.colorAvailable,
                        )
                    ChargingSimpleState.OCCUPIED -> ContextCompat.getColor(imageView.context, R.color.colorOccupied)
                    else -> ContextCompat.getColor(imageView.context, R.color.colorGreyDark)
                },
            ),
        )
    }
}
