/*
 * Shows a waiting-for-payment screen and opens the order confirmation screen three seconds after
 * creation. No tap or result is awaited: the 3000 ms callback posted to the main looper is the
 * only thing that moves the flow on.
 */
package com.garrefen.time2sync.ui.activity.patment_option

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.databinding.ActivityWaitingPaymentBinding
import com.garrefen.time2sync.ui.activity.payment_option.OrderConformActivity

class WaitingPaymentActivity : BaseActivity<ActivityWaitingPaymentBinding>(){
    override fun getInjectViewBinding(): ActivityWaitingPaymentBinding {
        return ActivityWaitingPaymentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(this, OrderConformActivity::class.java)
            startActivity(intent)
        }, 3000)
    }
}
