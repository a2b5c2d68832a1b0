/*
 * Pairs two untyped lists in a data class whose equality compares both.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class RawJObjectXX(
    val request_extended_authorization: List<Any>,
    val request_incremental_authorization_support: List<Any>
)
