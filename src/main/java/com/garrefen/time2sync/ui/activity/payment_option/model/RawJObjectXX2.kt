/*
 * Collects thirteen untyped lists into one data class whose equals, hashCode and copy cover every
 * field.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class RawJObjectXX2(
    val action: List<List<List<List<List<Any>>>>>,
    val device_sw_version: List<Any>,
    val device_type: List<Any>,
    val id: List<Any>,
    val ip_address: List<Any>,
    val label: List<Any>,
    val last_seen_at: List<Any>,
    val livemode: List<Any>,
    val location: List<Any>,
    val metadata: List<Any>,
    val `object`: List<Any>,
    val serial_number: List<Any>,
    val status: List<Any>
)
