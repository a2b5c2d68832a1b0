/*
 * Declares an empty class with no properties, constructor parameters or behavior.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

class Metadata
