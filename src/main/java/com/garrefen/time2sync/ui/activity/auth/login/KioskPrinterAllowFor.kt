/*
 * Mutable data record pairing a printer's name and ID with boolean flags for invoices, labels and
 * receipts; equality comes from all six fields.
 */
package com.garrefen.time2sync.ui.activity.auth.login

data class KioskPrinterAllowFor(
    var id: Int,
    var printerForAllowInvoice: Boolean,
    var printerForAllowLabels: Boolean,
    var printerForAllowReceipts: Boolean,
    var printerForName: String,
    var printerID: Int
)
