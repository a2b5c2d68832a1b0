/*
 * Pairs QR code image data with a QR code link, both held as strings.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class DoData(
    val qrCodeImageData: String,
    val qrCodeLink: String
)
