/*
 * Holds one main category record, with its ids, active flag, texts, banner and icon files as name
 * and bytes strings, and two nested item lists.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * As a data class, equals, hashCode and copy() use all eleven properties, including both lists.
 */
data class MainCategory2(
        val addedBy_BusinessID: Int,
        val iTems: List<ITem>,
        val iTemsCompo: List<ITemsCompo2>,
        val id: Int,
        val mainCatagorie_Active: Boolean,
        val mainCatagorie_BannerImage_file_bytes: String,
        val mainCatagorie_BannerImage_file_name: String,
        val mainCatagorie_Description: String,
        val mainCatagorie_Name: String,
        val mainCatagorie_icon_file_bytes: String,
        val mainCatagorie_icon_file_name: String
)
