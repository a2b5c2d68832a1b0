/*
 * Mutable data record for one table: number, status, active flag, reservation times held as
 * strings, and the IDs of whoever added it.
 */
package com.garrefen.time2sync.ui.activity.auth.login

data class Table(
    var addedBy_BusinessID: Int,
    var addedBy_PersonID: Int,
    var id: Int,
    var tableList_Active: Boolean,
    var tableList_Reserved_date: String,
    var tableList_Reserving_LastEnd_datetime: String,
    var tableList_Reserving_ending_datetime: String,
    var tableList_Reserving_starting_datetime: String,
    var tableList_Status: String,
    var tableList_number: Int
)
