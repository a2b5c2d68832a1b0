/*
 * Mutable data record for one language entry: its name, currency text and prefix, and a flag file
 * name with the file's bytes held as a String.
 */
package com.garrefen.time2sync.ui.activity.auth.login

data class Languagez(
    var id: Int,
    var languge_Currancy: String,
    var languge_Currancy_Prefex: String,
    var languge_Flag_file_bytes: String,
    var languge_Flag_file_name: String,
    var languge_name: String
)
