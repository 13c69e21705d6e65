/*
 * Wraps nullable enabled and granularity settings and returns them as non-null values through the
 * implemented interface.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.hd

class KpiGenPolicyImpl(
    private val enabled: Boolean?,
    private val granularityInMinutes: Int?
) : hd {

    override fun getAggregationDate(originalDateTime: WeplanDate): WeplanDate =
        super.getAggregationDate(originalDateTime)

    /**
     * Throws NullPointerException if enabled was null.
     */
    override fun isEnabled(): Boolean = enabled!!

    /**
     * Throws NullPointerException if granularityInMinutes was null.
     */
    override fun getGranularityInMinutes(): Int = granularityInMinutes!!
}
