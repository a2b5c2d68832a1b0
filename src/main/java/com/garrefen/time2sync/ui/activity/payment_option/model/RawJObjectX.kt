/*
 * Declares an empty class with no members, so its instances compare by identity only.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

class RawJObjectX
