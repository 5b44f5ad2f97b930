/*
 * Checks the lookup tables of ConnectorPlugManager from both directions. Every ConnectorType
 * except UNKNOWN must be found again from the slug inside its filter string, and every type must
 * have its own icon. A few numeric connector type ids must give the same filter and icon as their
 * type. Missing, blank or unlisted ids and slugs must give no filter and the unknown plug icon.
 */
package com.renmedex.app.ui.components

import com.renmedex.app.base.R
import com.renmedex.app.ui.components.ConnectorPlugManager.ConnectorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConnectorPlugManagerTest {

    @Test
    fun idsAndSlugsLeadToTheSamePlugFilterAndIcon() {
        val known = ConnectorType.values().filter { it != ConnectorType.UNKNOWN }
        known.forEach { type ->
            val filter = ConnectorType.toFilterString(type)!!
            // The filter string must be "connector_plug_type_" followed by the slug; without that
            // prefix removePrefix leaves the whole string and fromSlug gets no match. A known type
            // with no filter string fails at the !! above.
            assertEquals(type, ConnectorType.fromSlug(filter.removePrefix("connector_plug_type_")))
        }
        // The set of icons is only as large as the number of types when no two types, UNKNOWN
        // included, share a drawable.
        assertEquals(ConnectorType.values().size, ConnectorType.values().map(ConnectorType::toIconResId).toSet().size)
        mapOf("36" to ConnectorType.TYPE2, "16" to ConnectorType.CCS, "131" to ConnectorType.TYPE_1_COMBO,
            "135" to ConnectorType.DEFAULT).forEach { (id, type) ->
            assertEquals(ConnectorType.toFilterString(type), ConnectorPlugManager.loadFilterStringByConnectorTypeId(id))
            assertEquals(ConnectorType.toIconResId(type), ConnectorPlugManager.loadIconByConnectorTypeId(id))
        }
        assertEquals(R.drawable.ic_plug_chademo, ConnectorPlugManager.loadIconByConnectorTypeSlug("connector-chademo"))
    }

    @Test
    fun unknownIdsAndSlugsGetNoFilterAndTheUnknownIcon() {
        // "33" counts as unknown here, so numeric ids need not follow the order of the enum.
        listOf(null, "", "33", "1000").forEach {
            assertNull(ConnectorPlugManager.loadFilterStringByConnectorTypeId(it))
            assertEquals(R.drawable.ic_plug_unknown, ConnectorPlugManager.loadIconByConnectorTypeId(it))
        }
        // Slugs are matched exactly: a capitalised "Connector-" prefix or a bare name without the
        // prefix must fall back to the unknown icon.
        listOf(null, "Connector-CCS", "ccs").forEach {
            assertEquals(R.drawable.ic_plug_unknown, ConnectorPlugManager.loadIconByConnectorTypeSlug(it))
        }
    }
}
