package com.garrefen.time2sync.ui.activity.home

internal fun HomeActivity.resetOrderPreferences() {
    // Writes empty arrays instead of removing keys, so both still parse as JSON lists.
    appPreferences.saveString("ORDER_DATA", "[]") // JSON array खाली
    appPreferences.saveString("ComboDataOrder", "[]") // JSON array खाली
}
