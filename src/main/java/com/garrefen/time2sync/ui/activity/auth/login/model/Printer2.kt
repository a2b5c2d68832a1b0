/*
 * Describes one printer as a data class with read-only properties covering its network endpoint,
 * paper defaults, busy and active flags, print counters and a list of kiosk allowances.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * As a data class, equals and hashCode compare all eighteen properties, including the nested
 * allowance list.
 */
data class Printer2(
    val addedByBusinessID: Int,
    val id: Int,
    val kioskID: Int,
    val kioskPrinterAllowFor: List<KioskPrinterAllowFor2>,
    val posid: Int,
    val printerActive: Boolean,
    val printerCreatedAt: String,
    val printerDefaultAmountPaper: Int,
    val printerDefaultAmountType: String,
    val printerIPAddress: String,
    val printerIsBusy: Boolean,
    val printerManyFailedCountedPrints: Int,
    val printerManySuccessCountedPrints: Int,
    val printerName: String,
    val printerPaperSize: String,
    val printerPortNumber: String,
    val printerSerialNumber: String,
    val softwareID: Int
)
