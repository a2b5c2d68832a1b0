/*
 * Shows the launch screen and requests a permission. After 5 seconds it opens
 * CertificationActivity when the stored isLogin value is "true" and LoginActivity otherwise,
 * finishing itself in both cases. onDestroy clears the pending task, so leaving early cancels the
 * routing.
 */
package com.garrefen.time2sync.ui.activity.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.databinding.ActivitySplashScreenBinding
import com.garrefen.time2sync.ui.activity.auth.login.LoginActivity
import com.garrefen.time2sync.ui.activity.auth.pick_business.CertificationActivity
import com.tencent.mmkv.MMKV

class SplashScreenActivity: BaseActivity<ActivitySplashScreenBinding>() {
    override fun getInjectViewBinding(): ActivitySplashScreenBinding {
        return ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        MMKV.initialize(this)
        ActivityCompat.requestPermissions(this, arrayOf("com.usb.sample.USB_PERMISSION"), 1001)
        // This check runs right after the request, before the user can answer. It runs again
        // inside the delayed task, and both results are logged under the same tag.
        Log.i("423u5", " has permission ${ActivityCompat.checkSelfPermission(this, "com.usb.sample.USB_PERMISSION") == PackageManager.PERMISSION_GRANTED}")

        // Posted on the screen's handler, which drops it when the screen is destroyed.
        handler.postDelayed({

            val isLogin = appPreferences.getString("isLogin", "")


            Log.i("423u5", " has permission ${ActivityCompat.checkSelfPermission(this, "com.usb.sample.USB_PERMISSION") == PackageManager.PERMISSION_GRANTED}")

            // Only the exact string "true" counts as logged in. Any other stored value routes to
            // LoginActivity.
            if (isLogin == "true"){
                startActivity(Intent(this, CertificationActivity::class.java))
                finish()
            }else{
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }

        },5000)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, including the
        // 5-second routing task.
        handler.removeCallbacksAndMessages(null)
    }


}
