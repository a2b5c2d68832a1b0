/*
 * Declares a mutable data holder for one printer record, carrying identifiers, network settings,
 * paper defaults and print counters, with no logic of its own.
 */
package com.garrefen.time2sync.ui.activity.auth.login

/**
 * Every property is a var, so the generated equals and hashCode change when a field is reassigned;
 * kioskPrinterAllowFor may contain null entries.
 */
data class Printer(
    var addedByBusinessID: Int,
    var id: Int,
    var kioskID: Int,
    var kioskPrinterAllowFor: List<KioskPrinterAllowFor?>,
    var posid: Int,
    var printerActive: Boolean,
    var printerCreatedAt: String,
    var printerDefaultAmountPaper: Int,
    var printerDefaultAmountType: String,
    var printerIPAddress: String,
    var printerIsBusy: Boolean,
    var printerManyFailedCountedPrints: Int,
    var printerManySuccessCountedPrints: Int,
    var printerName: String,
    var printerPaperSize: String,
    var printerPortNumber: String,
    var printerSerialNumber: String,
    var softwareID: Int
)
