/*
 * Shows the order confirmation screen and, each time it resumes, fills its three labels. Each
 * label uses the stored preference string for its key if it is present and not empty, else the
 * static text map entry with the same number, else an English default.
 */
package com.garrefen.time2sync.ui.activity.patment_option

import android.os.Bundle
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.ActivityOrderConformBinding

class OrderConformActivity : BaseActivity<ActivityOrderConformBinding>() {
    override fun getInjectViewBinding(): ActivityOrderConformBinding {
        return ActivityOrderConformBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    fun setLanguage() {
        binding.tvSelectText.text = appPreferences.getString("L_25")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[25] ?: "Thank you For the Order!")
        binding.tvOrderText.text = appPreferences.getString("L_26")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[26] ?: "Your Order No.")
        // With no stored L_27 and no map entry 27, this label shows the fixed sample date text.
        binding.tvDataTime.text = appPreferences.getString("L_27")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[27] ?: "Monday, Dec 28 2020 at 4:13PM")
    }
}
