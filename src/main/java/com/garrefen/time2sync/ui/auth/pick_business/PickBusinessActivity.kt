/*
 * Asks which business to order from and moves on to PlaceOfOrderActivity when a company card is
 * tapped. This screen stays on the back stack. The heading is refreshed from stored text on every
 * resume, so a language change shows when the user returns here.
 */
package com.garrefen.time2sync.ui.auth.pick_business

import android.content.Intent
import android.os.Bundle
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.ActivityPickBusinessBinding
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity

class PickBusinessActivity : BaseActivity<ActivityPickBusinessBinding>() {

    override fun getInjectViewBinding(): ActivityPickBusinessBinding {
        return ActivityPickBusinessBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both cards start the same intent with no extras, so the next screen gets no sign of
        // which card was tapped.
        binding.cvCompanyOne.setOnClickListener {
            startActivity(Intent(this, PlaceOfOrderActivity::class.java))
        }

        binding.cvCompanyTwo.setOnClickListener {
            startActivity(Intent(this, PlaceOfOrderActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * Key "L_47" wins when it is stored and not empty, else Constant.staticTextMap[47], else the
     * English fallback; an empty stored value falls through.
     */
    private fun setLanguage() {
        binding.tvName.text =
            appPreferences.getString("L_47")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[47]
                        ?: "Which business ?"
    }

}
