/*
 * Response with message and boolean status; data is typed Any, so callers must check or cast it.
 */
package com.garrefen.time2sync.ui.activity.auth.model

data class OrderUpdateResponce(
    val data: Any,
    val message: String,
    val status: Boolean
)
