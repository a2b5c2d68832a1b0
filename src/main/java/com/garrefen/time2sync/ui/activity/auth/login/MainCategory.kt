package com.garrefen.time2sync.ui.activity.auth.login

/**
 * The menu screens' form of a main category, read back from the stored "MainCategory_b1"/"_b2"
 * JSON; same fields as model/MainCategory2, with this package's mutable items and combos.
 */
data class MainCategory(
    var addedBy_BusinessID: Int,
    var iTems: List<ITem>,
    var iTemsCompo: List<ITemsCompo>,
    var id: Int,
    var mainCatagorie_Active: Boolean,
    var mainCatagorie_BannerImage_file_bytes: String,
    var mainCatagorie_BannerImage_file_name: String,
    var mainCatagorie_Description: String,
    var mainCatagorie_Name: String,
    var mainCatagorie_icon_file_bytes: String,
    var mainCatagorie_icon_file_name: String
)
