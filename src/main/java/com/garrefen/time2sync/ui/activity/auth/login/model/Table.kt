/*
 * Immutable record of one table: its number, active flag, status, who added it and its reservation
 * times.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Reservation date-times stay raw strings and are never parsed or checked here.
 */
data class Table(
    val addedBy_BusinessID: Int,
    val addedBy_PersonID: Int,
    val id: Int,
    val tableList_Active: Boolean,
    val tableList_Reserved_date: String,
    val tableList_Reserving_LastEnd_datetime: String,
    val tableList_Reserving_ending_datetime: String,
    val tableList_Reserving_starting_datetime: String,
    val tableList_Status: String,
    val tableList_number: Int
)
