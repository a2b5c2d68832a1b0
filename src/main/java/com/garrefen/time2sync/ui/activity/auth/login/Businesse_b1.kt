/*
 * Holds one business's settings as a mutable data class, with the logo kept as a string beside its
 * file name.
 */
package com.garrefen.time2sync.ui.activity.auth.login

/**
 * All fourteen properties are non-null with no defaults, so every one must be supplied.
 */
data class Businesse_b1(
    var bLogo_File_Bytes: String,
    var bLogo_File_name: String,
    var business_Active: Boolean,
    var business_Allow_DineIn: Boolean,
    var business_Allow_Select_OtherLanguges: Boolean,
    var business_BrandName: String,
    var business_CardPayments: Boolean,
    var business_Cash: Boolean,
    var business_Close_Time: String,
    var business_HaveKitchenScreen: Boolean,
    var business_Have_Customer_App: Boolean,
    var business_Have_WaitingList: Boolean,
    var business_TakeOut: Boolean,
    var id: Int
)
