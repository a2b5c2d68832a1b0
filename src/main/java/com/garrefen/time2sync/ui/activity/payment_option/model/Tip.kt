/*
 * Declares Tip, a model class with no fields and no behaviour.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

class Tip
