/*
 * Shows the closed-hours screen. On create it reads the selected business index and the stored
 * login JSON from appPreferences, then loads that business's QR code image with Glide. On each
 * resume it refills five labels from LanguageDAO, taking them from the static-second table when it
 * has rows and from the static-text table otherwise.
 */
package com.garrefen.time2sync.ui.activity.auth

import android.os.Bundle
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivitySplashScreen2Binding
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce

class SplashScreen2Activity: BaseActivity<ActivitySplashScreen2Binding>() {

    var selectedBusiness:Int =0
    override fun getInjectViewBinding(): ActivitySplashScreen2Binding {
        return ActivitySplashScreen2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The stored value must be a decimal integer string, or toInt throws
        // NumberFormatException. It indexes the businesses list below; for example, "1" selects
        // the second business.
        selectedBusiness = appPreferences.getString("SELECTEDBUSINESS", "").toInt()
        clickListener()
    }


    private fun clickListener() {
        val loginData = appPreferences.getString("LoginData", "")
        // LoginData must hold JSON that Gson can map to LoginResponce.
        val loginResponse: LoginResponce =
            Gson().fromJson(loginData, LoginResponce::class.java)

        // An index outside businesses throws before loading starts. A failed image load shows the
        // Material error icon instead.
        Glide.with(this)
            .load(loginResponse.data.businesses[selectedBusiness].software_QrCode_URL)
            .error(com.google.android.material.R.drawable.mtrl_ic_error)
            .into(binding.ivScannerImg)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so the labels pick up translations that
        // changed while the screen was hidden.
        setLanguage()
    }

    private fun setLanguage() {

        val languageDAO = LanguageDAO(this)

        // Both branches look up keys L_52 to L_56 for the same five labels. The elvis default
        // applies to each key on its own, so one missing translation leaves the others intact.
        if(!languageDAO.isStaticSecondTableEmpty()){

            binding.tvWeClosedText.text = languageDAO.getStaticSecondTranslation("L_52") ?: "We are closed"
            binding.tvSeeYourNextText.text = languageDAO.getStaticSecondTranslation("L_53") ?: "See you the next business day :)"
            binding.tvScanToLoyaltyText.text = languageDAO.getStaticSecondTranslation("L_54") ?: "Scan to join loyalty program !"
            binding.tvScanToMeMessage.text = languageDAO.getStaticSecondTranslation("L_55") ?: "Scan to Download our restaurant app & start to reward and redeems points."
            binding.tvTouchToOrder.text = languageDAO.getStaticSecondTranslation("L_56") ?: "Thanks !"

        }else {

            binding.tvWeClosedText.text = languageDAO.getStaticTextTranslation("L_52") ?: "We are closed"
            binding.tvSeeYourNextText.text = languageDAO.getStaticTextTranslation("L_53") ?: "See you the next business day :)"
            binding.tvScanToLoyaltyText.text = languageDAO.getStaticTextTranslation("L_54") ?: "Scan to join loyalty program !"
            binding.tvScanToMeMessage.text = languageDAO.getStaticTextTranslation("L_55") ?: "Scan to Download our restaurant app & start to reward and redeems points."
            binding.tvTouchToOrder.text = languageDAO.getStaticTextTranslation("L_56") ?: "Thanks !"

        }

    }
}
