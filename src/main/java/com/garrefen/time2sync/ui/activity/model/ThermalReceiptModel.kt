/*
 * Holds two required strings, pdf and image, for a receipt; copy can replace either field while
 * keeping the other.
 */
package com.garrefen.time2sync.ui.activity.model

data class ThermalReceiptModel(
    val pdf: String,
    val image: String
)
