package com.garrefen.time2sync.ui.auth.login

import android.content.Intent
import android.os.Bundle
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.ActivityLoginBinding
import com.garrefen.time2sync.ui.auth.OrderHereActivity

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun getInjectViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This opens the order screen without finishing, so Back returns here.
        binding.mbLoginBtn.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    OrderHereActivity::class.java
                )
            )
        }
    }

    /**
     * Called on every resume, so label changes made on later screens show after Back.
     */
    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * Keys 48–51 fill the four labels. Each uses the stored "L_n" text if non-empty, else
     * staticTextMap[n], else the English literal. An empty stored string counts as missing.
     */
    fun setLanguage() {
        binding.tvName.text =
            appPreferences.getString("L_51")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[51]
                        ?: "Self Serve Kiosk"

        binding.tvLoginScreen.text =
            appPreferences.getString("L_48")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[48]
                        ?: "Login Screen"


        binding.tvCodeLabel.text =
            appPreferences.getString("L_49")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[49]
                        ?: "Kiosk Login Code"

        binding.mbLoginBtn.text =
            appPreferences.getString("L_50")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[50]
                        ?: "LOGIN"
    }

}
