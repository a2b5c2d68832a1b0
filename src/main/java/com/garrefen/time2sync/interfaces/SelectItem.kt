/*
 * Callback that hands a chosen language string to its implementer.
 */
package com.garrefen.time2sync.interfaces

interface SelectItem {
    fun selectedData(selectedLanguage: String)
}
