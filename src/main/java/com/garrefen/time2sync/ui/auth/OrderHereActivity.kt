/*
 * Shows the touch-to-order start screen. Tapping the logo opens PickBusinessActivity, and the one
 * label is refreshed from stored text on every resume, so a language change made on another screen
 * shows when the user comes back.
 */
package com.garrefen.time2sync.ui.auth

import android.content.Intent
import android.os.Bundle
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.ActivityOrderHereBinding
import com.garrefen.time2sync.ui.activity.auth.pick_business.PickBusinessActivity

class OrderHereActivity : BaseActivity<ActivityOrderHereBinding>() {

    override fun getInjectViewBinding(): ActivityOrderHereBinding {
        return ActivityOrderHereBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each tap starts a new PickBusinessActivity on top. This screen is not finished, so Back
        // returns here.
        binding.ivLogo.setOnClickListener {
            startActivity(Intent(this, PickBusinessActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * Uses key "L_1", then falls back to Constant.staticTextMap[1] and then to "Touch to Order"
     * when the stored value is missing or empty.
     */
    fun setLanguage() {
        binding.tvTouchToOrder.text =
            appPreferences.getString("L_1")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[1]
                        ?: "Touch to Order"
    }
}
