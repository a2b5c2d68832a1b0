/*
 * Describes a gateway with its API URL, login, keys, timestamps, the business, person, kiosk, POS
 * and software ids it is tied to, and its CardType2 list.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class Gateway2(
    val addedByBusinessID: Int,
    val addedByPersonID: Int,
    val cardTypes: List<CardType2>,
    val gatewayAPIUrl: String,
    val gatewayCreatedAt: String,
    val gatewayLiveKey: String,
    val gatewayName: String,
    val gatewayPassword: String,
    val gatewayPublishKey: String,
    val gatewayStoreID: String,
    val gatewayTestKey: String,
    val gatewayUpdatedAt: String,
    val gatewayUsername: String,
    val id: Int,
    val kioskID: Int,
    val posid: Int,
    val softwareID: Int
)
