package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Answer of GetAuth. The token is sent back as "Bearer <token>" in the Authorization header of the
 * other backend calls.
 */
data class TokanModel(
    val token: String
)
