/*
 * Holds one order together with its business settings, IDs, amounts, logo data and nested gateway,
 * language, category, printer, table and tax lists, as an immutable value with no logic of its
 * own.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * No property is nullable or has a default, so every constructor call must supply all of them; the
 * generated equals, hashCode, copy and toString cover every field.
 */
data class Order(
    val receipt_Note: String,
    val draft_ORDER: String,
    val isTakeOut: Boolean,
    val isDineIn: Boolean,
    val order_iSThirdPartyTakeOurApp: Boolean,

    // IDs
    val software_ID: Int,
    val discount_ID: Int,
    val gateway_ID: Int,
    val kiosk_ID: Int,
    val poS_ID: Int,

    // Amounts
    val order_TotalAmount: Int,
    val order_TotalAmount_BeforeTax: Int,

    // Logo file
    val bLogo_File_Bytes: String,
    val bLogo_File_name: String,

    // Business Info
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

    val gateways: List<Gateway2>,
    val id: Int,
    val languagez: List<Languagez>,
    val mainCategories: List<MainCategory2>,
    val printers: List<Printer2>,
    val software_QrCode_URL: String,
    val tableList: List<Table>,
    val taxes: List<Taxe>
)
