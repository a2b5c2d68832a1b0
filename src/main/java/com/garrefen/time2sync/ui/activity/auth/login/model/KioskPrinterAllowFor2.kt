/*
 * Immutable data class pairing a printer's name and two integer identifiers with invoice, label
 * and receipt permission flags.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class KioskPrinterAllowFor2(
    val id: Int,
    val printerForAllowInvoice: Boolean,
    val printerForAllowLabels: Boolean,
    val printerForAllowReceipts: Boolean,
    val printerForName: String,
    val printerID: Int
)
