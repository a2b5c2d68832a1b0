package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * A business's menu category as CheckKioskLogin sends it; LoginApiCallback stores the list as JSON
 * that the menu screens read back as login.MainCategory.
 */
data class MainCategory(
    val addedBy_BusinessID: Int,
    val iTems: List<ITem>,
    val iTemsCompo: List<ITemsCompo>,
    val id: Int,
    val mainCatagorie_Active: Boolean,
    val mainCatagorie_BannerImage_file_bytes: String,
    val mainCatagorie_BannerImage_file_name: String,
    val mainCatagorie_Description: String,
    val mainCatagorie_Name: String,
    val mainCatagorie_icon_file_bytes: String,
    val mainCatagorie_icon_file_name: String
)
