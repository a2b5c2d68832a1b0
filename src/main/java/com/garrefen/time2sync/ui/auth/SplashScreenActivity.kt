package com.garrefen.time2sync.ui.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.databinding.ActivitySplashScreenBinding
import com.garrefen.time2sync.ui.activity.auth.login.LoginActivity
import com.garrefen.time2sync.ui.activity.auth.pick_business.CertificationActivity

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity<ActivitySplashScreenBinding>() {

    override fun getInjectViewBinding(): ActivitySplashScreenBinding {
        return ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // After 4000 ms on the main thread, this opens login when "isLogin" is not exactly "true"
        // (a missing key reads as "" and so counts as logged out), else the certification screen.
        // It is posted on the screen's handler, which drops it when the screen is destroyed.
        handler.postDelayed({
            if (appPreferences.getString("isLogin", "") != "true") {
                startActivity(Intent(this, LoginActivity::class.java))
                // finish keeps Back from returning to the splash.
                finish()
            } else {
                startActivity(Intent(this, CertificationActivity::class.java))
                finish()
            }

        }, 4000)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

}
