package com.garrefen.time2sync.ui.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.databinding.ActivitySplashScreenBinding
import com.garrefen.time2sync.ui.activity.auth.login.LoginActivity

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity<ActivitySplashScreenBinding>() {

    override fun getInjectViewBinding(): ActivitySplashScreenBinding {
        return ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // After 4000 ms on the main thread, this opens login only when "isLogin" is not exactly
        // "true". A missing key reads as "" and so counts as logged out.
        Handler(Looper.getMainLooper()).postDelayed({
            if (appPreferences.getString("isLogin", "") != "true") {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                // finish keeps Back from returning to the splash.
                finish()
            }

        }, 4000)
    }

}
