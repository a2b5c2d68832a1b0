package com.garrefen.time2sync.ui.activity.home

internal fun HomeActivity.resetOrderPreferencesAgain() {
    // Same effect as resetOrderPreferences: both keys end as empty JSON arrays.
    appPreferences.saveString("ORDER_DATA", "[]") // JSON array खाली
    appPreferences.saveString("ComboDataOrder", "[]") // JSON array खाली
}
