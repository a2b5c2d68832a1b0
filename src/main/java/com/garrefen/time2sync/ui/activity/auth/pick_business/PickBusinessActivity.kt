/*
 * Lets the user pick one of up to two businesses whose details were saved earlier as JSON in app
 * preferences. onCreate parses both, shows each logo and brand name on its card, and hides the
 * second card when no second business is stored. Tapping a card saves that business's id and slot
 * to preferences, then opens the ordering screen if it is active or the splash screen if not. The
 * heading comes from the local language tables.
 */
package com.garrefen.time2sync.ui.activity.auth.pick_business

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.garrefen.time2sync.R
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivityPickBusinessBinding
import com.garrefen.time2sync.ui.activity.auth.SplashScreen2Activity
import com.garrefen.time2sync.ui.activity.auth.login.Businesse_b1
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickBusinessActivity : BaseActivity<ActivityPickBusinessBinding>() {

    override fun getInjectViewBinding(): ActivityPickBusinessBinding {
        return ActivityPickBusinessBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val jsonb1 = appPreferences.getString("Businesse_b1", "")
        val businessB1 = Gson().fromJson(jsonb1, Businesse_b1::class.java)
        // The second business is stored under its own key but parsed into the same Businesse_b1
        // type.
        val jsonb2 = appPreferences.getString("Businesse_b2", "")
        val businessB2 = Gson().fromJson(jsonb2, Businesse_b1::class.java)
        // A kiosk with one business stores no second one; its card is hidden.
        if (businessB2 == null) binding.cvCompanyTwo.visibility = View.GONE
        // The coroutine switches straight to Main, so logos and names are set on the UI thread;
        // Glide gets the raw logo bytes.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                Utils.imageGlideLoader(
                    businessB1.bLogo_File_Bytes,
                    binding.root.context,
                    binding.b1
                )
                // Safe calls pass a null logo and name when there is no second business, whose
                // card is already hidden.
                Utils.imageGlideLoader(
                    businessB2?.bLogo_File_Bytes,
                    binding.root.context,
                    binding.b2
                )
                binding.tvB1.text=businessB1.business_BrandName
                binding.tvB2.text=businessB2?.business_BrandName
            }
        }
        // The preference writes finish in withContext(IO) before the navigation block runs, so the
        // next screen can read SELECTEDBUSINESSId and SELECTEDBUSINESS, where "0" marks the first
        // slot.
        binding.cvCompanyOne.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    appPreferences.saveString(
                        "SELECTEDBUSINESSId",
                        businessB1.id.toString()
                    )
                    appPreferences.saveString(
                        "SELECTEDBUSINESS",
                        "0"
                    )
                }
                runOnUiThread {
                    // business_Active picks the target: active goes to PlaceOfOrderActivity,
                    // inactive to SplashScreen2Activity. This activity is not finished, so Back
                    // returns here.
                    val intent: Intent = if (businessB1.business_Active) {
                        Intent(this@PickBusinessActivity, PlaceOfOrderActivity::class.java)
                    } else {
                        Intent(this@PickBusinessActivity, SplashScreen2Activity::class.java)
                    }
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.slide_in_fast,
                        R.anim.slide_out_fast
                    )

                }

            }

        }
        // Same flow as the first card with slot "1"; it can only fire when a second business was
        // parsed, since the card is GONE otherwise.
        binding.cvCompanyTwo.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    appPreferences.saveString(
                        "SELECTEDBUSINESSId",
                        businessB2.id.toString()
                    )
                    appPreferences.saveString(
                        "SELECTEDBUSINESS",
                        "1"
                    )
                }
                runOnUiThread {
                    val intent: Intent = if (businessB2.business_Active) {
                        Intent(this@PickBusinessActivity, PlaceOfOrderActivity::class.java)
                    } else {
                        Intent(this@PickBusinessActivity, SplashScreen2Activity::class.java)
                    }
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.slide_in_fast,
                        R.anim.slide_out_fast
                    )

                }

            }

        }
        setLanguage()
    }
    /**@function to set language values **/
    private fun setLanguage() {
        val languageDAO= LanguageDAO(this)
        // The second static table wins whenever it holds any rows, else the main static text table
        // is used; a missing "L_47" in either falls back to the English default.
        val isStaticSecondTableEmpty = languageDAO.isStaticSecondTableEmpty()
        if (!isStaticSecondTableEmpty) {
            binding.tvName.text =
                languageDAO.getStaticSecondTranslation("L_47")?:"Which business ?"
        }else{
            binding.tvName.text =
                languageDAO.getStaticTextTranslation("L_47")?:"Which business ?"
        }
    }
}
