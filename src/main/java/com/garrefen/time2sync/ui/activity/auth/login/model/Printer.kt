/*
 * Holds one printer record as an immutable value: as a data class it gets equals, hashCode, copy
 * and toString built from every constructor property.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Every property is a read-only val, so a changed printer state has to be made with copy(); the
 * kioskPrinterAllowFor list is kept exactly as passed in.
 */
data class Printer(
    val addedByBusinessID: Int,
    val id: Int,
    val kioskID: Int,
    val kioskPrinterAllowFor: List<KioskPrinterAllowFor>,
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
