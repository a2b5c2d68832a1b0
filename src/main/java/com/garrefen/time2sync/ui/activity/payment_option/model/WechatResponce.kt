package com.garrefen.time2sync.ui.activity.payment_option.model

/**
 * Answer of GetWeChatQrCode: the QR code to show for a WeChat Pay payment, as image data and link.
 */
data class WechatResponce(
    val `data`: DoData,
    val message: String,
    val status: Boolean
)
