package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * A business's language as CheckKioskLogin sends it; LoginApiCallback stores the list as JSON that
 * PlaceOfOrderActivity reads back as login.Languagez.
 */
data class Languagez(
    val id: Int,
    val languge_Currancy: String,
    val languge_Currancy_Prefex: String,
    val languge_Flag_file_bytes: String,
    val languge_Flag_file_name: String,
    val languge_name: String
)
