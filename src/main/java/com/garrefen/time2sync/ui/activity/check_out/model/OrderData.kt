/*
 * Holds one checkout order as a single value: business flags, identifiers, amounts, a list of
 * ITemsAndCompo entries and a list of Taxe entries.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

import com.garrefen.time2sync.ui.activity.auth.login.Taxe

/**
 * Only customer_ID, gateway_ID, order_TotalAmount and order_TotalAmount_BeforeTax are var. Because
 * a data class derives equals and hashCode from every constructor property, reassigning those four
 * also changes the equality and hash of that instance.
 */
data class OrderData(
    val addedBy_PersonID: Int,
    val business_Active: Boolean,
    val business_CardPayments: Boolean,
    val business_Cash: Boolean,
    val business_HaveKitchenScreen: Boolean,
    val business_Have_WaitingList: Boolean,
    val business_Id: Int,
    val currency: String,
    var customer_ID: Int,
    val discount_ID: Int,
    val draft_ORDER: Boolean,
    var gateway_ID: Int,
    val iTemsAndCompo: List<ITemsAndCompo>,
    val isDineIn: Boolean,
    val isTakeOut: Boolean,
    val isTaxed: Boolean,
    val kiosk_ID: Int,
    var order_TotalAmount: Int,
    var order_TotalAmount_BeforeTax: Int,
    val order_iSThirdPartyTakeOurApp: Boolean,
    val poS_ID: Int,
    val receipt_Note: String,
    val software_ID: Int,
    val table_ID: Int,
    val taxes: List<Taxe>
)
