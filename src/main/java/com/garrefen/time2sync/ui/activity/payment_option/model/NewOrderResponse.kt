/*
 * Immutable data class grouping integer order, invoice and receipt identifiers with string
 * messages, URLs and image data plus a Boolean status; every property is non-null, so each must be
 * supplied.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class NewOrderResponse(
    val data: String,
    val invoice_ID: Int,
    val message: String,
    val order_ID: Int,
    val order_Number: Int,
    val receiptDownloadUrl: String,
    val reciptID: Int,
    val reciptQRCodeURL: String,
    val recipt_Date: String,
    val status: Boolean,
    val wechatImageData: String,
    val wechatImageURL: String,
    val atCounterRecipt:String
)
