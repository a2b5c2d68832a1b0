/*
 * Holds one language's id, name, currency with its prefix, and its flag image's file bytes and
 * file name.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class Languagez(
        val id: Int,
        val languge_Currancy: String,
        val languge_Currancy_Prefex: String,
        val languge_Flag_file_bytes: String,
        val languge_Flag_file_name: String,
        val languge_name: String
)
