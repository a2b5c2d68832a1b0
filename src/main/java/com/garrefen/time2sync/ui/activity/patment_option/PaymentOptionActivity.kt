/*
 * Shows the payment type screen, which opens the waiting-payment screen when the container view is
 * tapped. The labels are set in onResume rather than onCreate, so text changed in preferences
 * while this screen was in the background is shown when it returns.
 */
package com.garrefen.time2sync.ui.activity.patment_option

import android.content.Intent
import android.os.Bundle
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.ActivityPaymentOptionBinding
import com.garrefen.time2sync.ui.activity.payment_option.WaitingPaymentActivity

class PaymentOptionActivity : BaseActivity<ActivityPaymentOptionBinding>() {
    override fun getInjectViewBinding(): ActivityPaymentOptionBinding {
        return ActivityPaymentOptionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Any tap on the container starts the waiting screen, and no chosen payment type is put
        // into the intent.
        binding.container.setOnClickListener {
            val intent = Intent(this, WaitingPaymentActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * Each label tries its preference key, then the static map, then English. For example, the
     * card label with no stored L_21 and no map entry 21 shows "Card". The preference key and map
     * index share one number per label, but the numbers do not follow the order of the labels.
     */
    fun setLanguage() {
        binding.tvSelectText.text = appPreferences.getString("L_20")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[20] ?: "Please, select payment type")
        binding.tvCash.text = appPreferences.getString("L_23")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[23] ?: "Cash")
        binding.tvCoupan.text = appPreferences.getString("L_22")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[22] ?: "Coupon")
        binding.tvCard.text = appPreferences.getString("L_21")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[21] ?: "Card")
        binding.tvPayHarTxt.text = appPreferences.getString("L_31")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[31] ?: "Pay Here")
        binding.tvAtCouterTxt.text = appPreferences.getString("L_29")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[29] ?: "At Counter")
        binding.tvScanToMeMessage.text = appPreferences.getString("L_30")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[30] ?: "Scan me to earn points !")
        binding.tvMessage.text = appPreferences.getString("L_32")?.takeIf { it.isNotEmpty() } ?: (Constant.staticTextMap[32] ?: "If you have coupon code or you are registered\n to our app, please scan your QR code \nnow to reward or redeems points.")
    }
}
