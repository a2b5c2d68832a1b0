/*
 * Holds one payment gateway record with no behaviour of its own; every field is a mutable public
 * property, including the key, password and username strings.
 */
package com.garrefen.time2sync.ui.activity.auth.login

/**
 * As a plain class rather than a data class, equality and toString come from Any, so instances
 * compare by identity.
 */
class Gateway(
    var addedByBusinessID: Int,
    var addedByPersonID: Int,
    var cardTypes: List<CardType>,
    var gatewayAPIUrl: String,
    var gatewayCreatedAt: String,
    var gatewayLiveKey: String,
    var gatewayName: String,
    var gateway_PaymentMethod: String,
    var gatewayPassword: String,
    var gatewayPublishKey: String,
    var gatewayStoreID: String,
    var gatewayTestKey: String,
    var gatewayUpdatedAt: String,
    var gatewayUsername: String,
    var id: Int,
    var kioskID: Int,
    var posid: Int,
    var softwareID: Int
)
