/*
 * Pairs a printer id and name with flags allowing invoices, labels or receipts.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class KioskPrinterAllowFor(
    val id: Int,
    val printerForAllowInvoice: Boolean,
    val printerForAllowLabels: Boolean,
    val printerForAllowReceipts: Boolean,
    val printerForName: String,
    val printerID: Int
)
