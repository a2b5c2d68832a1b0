/*
 * Opens ComboItemViewActivity from the home screen with fast slide animations.
 */
package com.garrefen.time2sync.ui.activity.home

import android.content.Intent
import com.garrefen.time2sync.R
import com.garrefen.time2sync.ui.activity.home.sub_screens.ComboItemViewActivity

internal fun HomeActivity.openComboItemView() {
    val intent =    Intent(this, ComboItemViewActivity::class.java)
    startActivity(intent)
    // This call comes right after startActivity so the slide animations apply to that transition.
    overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
}
