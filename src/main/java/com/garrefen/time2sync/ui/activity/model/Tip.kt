/*
 * Declares a class with no fields or members; as a plain class rather than a data class, its
 * instances compare by identity only.
 */
package com.garrefen.time2sync.ui.activity.model

class Tip
