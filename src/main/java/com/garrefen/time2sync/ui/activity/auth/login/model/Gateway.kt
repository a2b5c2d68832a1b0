/*
 * Immutable record describing one payment gateway setup: its endpoint, credentials, keys,
 * timestamps, owning ids and accepted card types.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * As a data class, equality compares every field, including the cardTypes list element by element.
 */
data class Gateway(
    val addedByBusinessID: Int,
    val addedByPersonID: Int,
    val cardTypes: List<CardType>,
    val gatewayAPIUrl: String,
    val gatewayCreatedAt: String,
    val gatewayLiveKey: String,
    val gatewayName: String,
    val gateway_PaymentMethod: String,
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
