/*
 * Holds one business record as an immutable value: id, brand name, logo data, closing time,
 * feature and payment flags, and nested lists of gateways, languages, categories, printers, tables
 * and taxes.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * All properties are non-nullable, so each one must be supplied when the object is built.
 */
data class Businesse(
    val bLogo_File_Bytes: String,
    val bLogo_File_name: String,
    val business_Active: Boolean,
    val business_Allow_DineIn: Boolean,
    val business_Allow_Select_OtherLanguges: Boolean,
    val business_BrandName: String,
    val business_CardPayments: Boolean,
    val business_Cash: Boolean,
    val business_Close_Time: String,
    val business_HaveKitchenScreen: Boolean,
    val business_Have_Customer_App: Boolean,
    val business_Have_WaitingList: Boolean,
    val business_TakeOut: Boolean,
    val gateways: List<Gateway>,
    val id: Int,
    val languagez: List<Languagez>,
    val mainCategories: List<MainCategory>,
    val printers: List<Printer>,
    val software_QrCode_URL: String,
    val tableList: List<Table>,
    val taxes: List<Taxe>
)
