/*
 * Sets up an order-type screen from one of two business configurations and language lists stored
 * as JSON in preferences, then shows or hides the dine-in, take-out, cash and other-language
 * controls according to that business's flags. Choosing a language calls languageSecondApi, which
 * downloads translations, rewrites StaticSecondTable through LanguageDAO, rebuilds the language
 * strip and calls setLanguage to refresh the labels. The other-language path first fills
 * allLanguageList through getAllLanguages, then opens a grid dialog whose adapter reports the pick
 * through selectedData into langCode, and the dialog's OK button sends that code to
 * languageSecondApi. The network callbacks, dialogs and click handlers all share businessB1,
 * languagez, allLanguageList, langCode and alertDialog, so onCreate must assign the first two
 * before any of them run.
 */
package com.garrefen.time2sync.ui.activity.auth.plase_of_order

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.apiclient.APIclient
import com.garrefen.time2sync.apiclient.ApiService
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.database.LanguageDatabaseHelper
import com.garrefen.time2sync.databinding.ActivityPlaceOfOrderBinding
import com.garrefen.time2sync.databinding.SendToPayBinding
import com.garrefen.time2sync.interfaces.SelectItem
import com.garrefen.time2sync.ui.activity.auth.login.Businesse_b1
import com.garrefen.time2sync.ui.activity.auth.login.Languagez
import com.garrefen.time2sync.ui.activity.auth.login.model.LanguageResponce
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.adapter.LanguageAdapter
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.adapter.SimpleAdapter
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.model.GetAllLanguageResponce
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.model.GetAllLanguageResponceItem
import com.garrefen.time2sync.ui.activity.home.HomeActivity
import com.garrefen.time2sync.ui.activity.select_table.SelectTableActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaceOfOrderActivity : BaseActivity<ActivityPlaceOfOrderBinding>(),SelectItem{
    /**
     * Assigned in onCreate from the preference chosen by selectedBusiness, and read later by click
     * handlers and network callbacks.
     */
    lateinit var businessB1: Businesse_b1
    lateinit var languagez: List<Languagez>
    /**
     * A value of 0 selects the "Businesse_b1"/"Languagez_b1" preferences; any other value selects
     * the "_b2" pair.
     */
    var selectedBusiness: Int = 0

    /**
     * Stays empty until getAllLanguages gets a successful response, and that emptiness decides
     * whether the other-language tap fetches the list or opens the dialog at once.
     */
    var allLanguageList: List<GetAllLanguageResponceItem> = emptyList()
    /**
     * Replaced with a new dialog each time selectLanguageDilog runs, so the OK handler always
     * closes the dialog it belongs to.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * An empty value means nothing has been picked in the dialog, and OK then just closes it
     * without a request.
     */
    var langCode = ""
    companion object {
        /**
         * Lives in the companion object, so all instances share one value, and onCreate resets it
         * to 0 each time.
         */
        var selectedMenuCatGiri = 0
    }
    /**
     * Gson needs this TypeToken to deserialize a generic List<Languagez>, because the element type
     * is erased at runtime.
     */
    val type: Type = object : TypeToken<List<Languagez>>() {}.type

    override fun getInjectViewBinding(): ActivityPlaceOfOrderBinding {
        return ActivityPlaceOfOrderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        selectedMenuCatGiri = 0



        // onCreate already runs on the main thread, so runOnUiThread runs this block immediately
        // instead of queuing it.
        runOnUiThread {

            // The stored value must be an integer string, because toInt throws
            // NumberFormatException on anything else, including an empty string.
            selectedBusiness = appPreferences.getString("SELECTEDBUSINESS","").toInt()

            if (
                selectedBusiness == 0
            ){
                businessB1 = Gson().fromJson(appPreferences.getString("Businesse_b1",""),
                    Businesse_b1::class.java)
                languagez = Gson().fromJson(appPreferences.getString("Languagez_b1",""),type)
            }else{
                businessB1 = Gson().fromJson(appPreferences.getString("Businesse_b2",""),
                    Businesse_b1::class.java)
                languagez = Gson().fromJson(appPreferences.getString("Languagez_b2",""),type)
            }

            // languagez[0] throws when the stored list is empty, and the catch then falls back to
            // the "$" prefix and the "CAD" code.
            try {
                appPreferences.saveString("CurrencySELECT",languagez[0].languge_Currancy_Prefex)
                appPreferences.saveString("CurrencyCode",languagez[0].languge_Currancy)
            }catch (e:Exception){
                appPreferences.saveString("CurrencySELECT","$")
                appPreferences.saveString("CurrencyCode","CAD")
            }

            Utils.imageGlideLoader(businessB1.bLogo_File_Bytes, binding.root.context, binding.ivLogo)

            // When this block fails, it also requests the "EN" translations, so the labels still
            // get a translation set when the business lists no languages.
            try {
                appPreferences.saveString("CurrencySELECT",languagez[0].languge_Currancy_Prefex)
                appPreferences.saveString("CurrencyCode",languagez[0].languge_Currancy)
            }catch (e:Exception){
                appPreferences.saveString("CurrencySELECT","$")
                appPreferences.saveString("CurrencyCode","CAD")
                languageSecondApi("EN")
            }

            // A tap saves that language's currency and requests translations keyed by the first
            // two characters of its name; for example, "English" gives "En". Names shorter than
            // two characters throw IndexOutOfBoundsException at chars[1].
            val simpleAdapter1 = SimpleAdapter(languagez,{language: Languagez ->

                appPreferences.saveString("CurrencySELECT",language.languge_Currancy_Prefex)
                appPreferences.saveString("CurrencyCode",language.languge_Currancy)

                val chars = language.languge_name.toCharArray()

                val firstTwoLetters = "${chars[0]}${chars[1]}"

                languageSecondApi(firstTwoLetters)

            })
            binding.rvSomeLanguage.layoutManager = LinearLayoutManager(this,
                RecyclerView.HORIZONTAL,false)
            binding.rvSomeLanguage.adapter = simpleAdapter1




            // Each business flag maps to one view: a false flag removes the view from layout with
            // GONE, and a true flag shows it.
            if (!businessB1.business_Allow_DineIn){
                binding.clDineIn.visibility = View.GONE
            }else{
                binding.clDineIn.visibility = View.VISIBLE
            }

            if (!businessB1.business_TakeOut){
                binding.clTakeOut.visibility = View.GONE
            }else{
                binding.clTakeOut.visibility = View.VISIBLE
            }

            if (!businessB1.business_Cash) {
                binding.llPayAccept.visibility = View.GONE
            } else {
                binding.llPayAccept.visibility = View.VISIBLE
            }

            if (!businessB1.business_Allow_Select_OtherLanguges) {
                binding.tvOtherLang.visibility = View.GONE
            } else {
                binding.tvOtherLang.visibility = View.VISIBLE
            }

            if (!businessB1.business_Allow_Select_OtherLanguges){
                binding.tvOtherLang.visibility = View.GONE
            }

            // The flag is checked again when tapped. The language list is fetched only while it is
            // empty, so later taps reuse the cached list without another request.
            binding.tvOtherLang.setOnClickListener {

                    if (businessB1.business_Allow_Select_OtherLanguges) {

                        if (allLanguageList.isEmpty()) {

                            if (isInternetAvailable(this)) {
                                getAllLanguages()
                            } else {
                                Toast.makeText(
                                    this,
                                    "Check your Internet connection",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }else{

                        selectLanguageDilog()

                        }
                    } else {
                        binding.tvOtherLang.visibility = View.GONE
                    }

            }

            binding.clDineIn.setOnClickListener {
                // Any progress dialog left over from a language request is dismissed before the
                // table-selection screen opens.
                CoroutineScope(Dispatchers.Main).launch {
                    DialogUtils.mDialog?.dismiss()
                    startActivity(Intent(this@PlaceOfOrderActivity, SelectTableActivity::class.java))
                    overridePendingTransition(
                        com.garrefen.time2sync.R.anim.slide_in_fast,
                        com.garrefen.time2sync.R.anim.slide_out_fast
                    )
                }
            }

            binding.clTakeOut.setOnClickListener {
                // Take-out skips table selection and goes straight to HomeActivity with the same
                // slide animation.
                CoroutineScope(Dispatchers.Main).launch {
                    DialogUtils.mDialog?.dismiss()
                    startActivity(Intent(this@PlaceOfOrderActivity, HomeActivity::class.java))
                    overridePendingTransition(
                        com.garrefen.time2sync.R.anim.slide_in_fast,
                        com.garrefen.time2sync.R.anim.slide_out_fast
                    )
                }
            }


        }
    }

    /**
     * Shows a progress dialog, then asks the language API for the translations for code lan and
     * handles the reply asynchronously. Every branch ends by calling setLanguage and dismissing
     * the progress dialog, so the screen never stays blocked.
     */
    fun languageSecondApi(lan: String) {
        DialogUtils.showProgress(this)
        DialogUtils.mDialog?.show()

        val apiService = APIclient.getClient().create(ApiService::class.java)

        val bearerTokens =  appPreferences.getString("bearerTokens","")
        val call = apiService.languageApi(lan, true,"Bearer ${bearerTokens}") // Pass your API payload

        call.enqueue(object : Callback<LanguageResponce> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<LanguageResponce>, response: Response<LanguageResponce>) {

                val data = response.body()

                DialogUtils.mDialog?.dismiss()

                // The check is false for a null body as well as for status false, and both cases
                // go to the error branch.
                if (data?.status == true) {

                    val dbHelper = LanguageDatabaseHelper(this@PlaceOfOrderActivity)
                    val db = dbHelper.writableDatabase
                    // All old rows are deleted first, so an id missing from the new response can't
                    // keep a translation from the previous language.
                    db.delete("StaticSecondTable", null, null)
                    db.close()


                    val languageDAO = LanguageDAO(this@PlaceOfOrderActivity)

                    for (entry in data.data) {
                        val mainStaticTextId = entry.mainStaticTextId
                        val translatedText = entry.translatedText

                        // Check if the ID exists in your predefined static text map
                        val textFromMap = Constant.staticSecondMap[mainStaticTextId]
                        // Only ids found in staticSecondMap are stored, under the key "L_" plus
                        // the id; for example, id 5 is stored as "L_5", which setLanguage shows in
                        // binding.message.
                        if (textFromMap != null) {
                            languageDAO.insertStaticSecond("L_$mainStaticTextId", translatedText)
                        }
                    }

                    // The strip is rebuilt from the same languagez list with the same tap
                    // behaviour as in onCreate, so the next tap starts another request the same
                    // way.
                    val simpleAdapter1 = SimpleAdapter(languagez) { language: Languagez ->
                        appPreferences.saveString("CurrencySELECT", language.languge_Currancy_Prefex)
                        appPreferences.saveString("CurrencyCode", language.languge_Currancy)

                        val chars = language.languge_name.toCharArray()
                        val firstTwoLetters = "${chars[0]}${chars[1]}"
                        languageSecondApi(firstTwoLetters)
                    }

                    binding.rvSomeLanguage.layoutManager = LinearLayoutManager(this@PlaceOfOrderActivity, RecyclerView.HORIZONTAL, false)
                    binding.rvSomeLanguage.adapter = simpleAdapter1

                    DialogUtils.mDialog?.dismiss()

                    setLanguage()

                } else {
                    // On a rejected or empty reply, the server message (or "Unknown error") is
                    // shown and the labels are refreshed from whatever the tables still hold.
                    Toast.makeText(this@PlaceOfOrderActivity, data?.message ?: "Unknown error", Toast.LENGTH_SHORT).show()
                    Log.e("LoginResponse2", data?.message ?: "Unknown error")

                    setLanguage()

                    DialogUtils.mDialog?.dismiss()
                }
            }

            // A transport failure leaves StaticSecondTable as it was, so setLanguage shows the
            // previous translations.
            override fun onFailure(call: Call<LanguageResponce>, t: Throwable) {
                Toast.makeText(this@PlaceOfOrderActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
                Log.d("LoginResponse4", t.message.toString())
                setLanguage()
                DialogUtils.mDialog?.dismiss()

            }
        })
    }

    @SuppressLint("ServiceCast")
    fun getCountryCode(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val networkCountryIso = manager?.networkCountryIso
        val countryCode = if (networkCountryIso?.isNotEmpty() == true) {
            networkCountryIso.uppercase(Locale.ROOT)
        } else {
            Locale.getDefault().country.uppercase(Locale.ROOT)
        }

        return countryCode
    }

    /**
     * Requests the languages offered for the device's country. If the request succeeds and the
     * business allows other languages, it opens the selection dialog; otherwise it shows a toast.
     */
    fun getAllLanguages() {
        DialogUtils.showProgress(this)
        DialogUtils.mDialog?.show()

        val apiService = APIclient.getClient().create(ApiService::class.java)

        val bearerTokens = appPreferences.getString("bearerTokens", "")

        // getDeviceCountryCode returns a lowercase two-letter code, for example "ca", and that
        // code is passed to the API unchanged.
        val countryCode = getDeviceCountryCode(this).let {
            if (it == "") "CA" else it
        }

        val call = apiService.getAllLanguagesApi(countryCode, "Bearer $bearerTokens")
        call.enqueue(object : Callback<GetAllLanguageResponce> {
            override fun onResponse(call: Call<GetAllLanguageResponce>, response: Response<GetAllLanguageResponce>) {
                DialogUtils.mDialog?.dismiss()

                val data = response.body()
                // data!! throws if a successful response has no body. A non-successful HTTP status
                // only dismisses the progress dialog and leaves allLanguageList empty, so the next
                // tap fetches again.
                if (response.isSuccessful) {
                    allLanguageList = data!!
                    DialogUtils.mDialog?.dismiss()
                    if (allLanguageList.size== 0){
                        Toast.makeText(this@PlaceOfOrderActivity, "Other language not available", Toast.LENGTH_SHORT).show()
                    }else if (businessB1.business_Allow_Select_OtherLanguges) {
                        selectLanguageDilog()
                    }else{
                        Toast.makeText(this@PlaceOfOrderActivity, "Other language not available", Toast.LENGTH_SHORT).show()
                    }
                }
                DialogUtils.mDialog?.dismiss()

            }

            override fun onFailure(call: Call<GetAllLanguageResponce>, t: Throwable) {
                Toast.makeText(this@PlaceOfOrderActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
                Log.d("LoginResponse4", t.message.toString())

                DialogUtils.mDialog?.dismiss()
            }
        })
    }

    /**
     * Tries four sources in order (SIM, network, configuration locale, then "us") and accepts a
     * value only when it is exactly two characters, lowercasing it with the default locale. For
     * example, if the SIM gives "" and the network gives "CA", the result is "ca".
     */
    private fun getDeviceCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = tm.simCountryIso
        if (simCountryIso != null && simCountryIso.length == 2) {
            return simCountryIso.lowercase(Locale.getDefault())
        }

        // network country iso for CDMA phone type
        val networkCountryIso = if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            // get it from ro.cdma.home.operator.numeric system props
            getCDMACountryIso()
        } else {
            // For GSM phone, get network country iso directly from network
            tm.networkCountryIso
        }
        if (networkCountryIso != null && networkCountryIso.length == 2) {
            return networkCountryIso.lowercase(Locale.getDefault())
        }

        // Get country iso from configuration (Note: it is ISO 3166-1 alpha-2 country code)
        val locale = context.resources.configuration.locales[0]
        val localeCountry = locale.country
        if (localeCountry != null && localeCountry.length == 2) {
            return localeCountry.lowercase(Locale.getDefault())
        }

        // Default country code (null or invalid value returned)
        return "us" // For java.util.Locale: United States
    }

    private fun getCDMACountryIso(): String? {
        try {
            // SystemProperties is loaded by reflection, and get is static, so the class object
            // passed to invoke serves only as the receiver argument.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java)
            val result = get.invoke(systemProperties, "ro.cdma.home.operator.numeric") as String
            // The first three digits of the CDMA home operator numeric are the mobile country
            // code, e.g. "310260" gives 310 and returns "US". Codes not listed, a value too short or
            // not numeric, and any of the caught reflection failures, return null so the caller
            // falls through to the locale.
            val mcc = result.substring(0, 3).toInt()
            when (mcc) {
                204 -> return "NL"
                232 -> return "AT"
                247 -> return "LV"
                255 -> return "UA"
                262 -> return "DE"
                283 -> return "AM"
                310 -> return "US"
                311 -> return "US"
                312 -> return "US"
                316 -> return "US"
                330 -> return "PR"
                414 -> return "MM"
                434 -> return "UZ"
                450 -> return "KR"
                455 -> return "MO"
                460 -> return "CN"
                619 -> return "SL"
                634 -> return "SD"
            }
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        } catch (e: NullPointerException) {
        } catch (e: IndexOutOfBoundsException) {
        } catch (e: NumberFormatException) {
        }
        return null
    }

    /**
     * Shows allLanguageList in a three-column grid. The adapter gets this activity as its
     * SelectItem listener, so a tap in the grid only stores a code through selectedData, and the
     * code is applied when OK is pressed.
     */
    fun selectLanguageDilog(){

        val adapter = LanguageAdapter(allLanguageList,this,languagez)

        val dialogBinding = SendToPayBinding.inflate(LayoutInflater.from(this))
        dialogBinding.rvLanguageData.adapter = adapter
        dialogBinding.rvLanguageData.layoutManager = GridLayoutManager(
            this,
            3,RecyclerView.VERTICAL,false
        )

        val dialogBuilder = AlertDialog.Builder(this, com.garrefen.time2sync.R.style.CustomDialogStyle2)
            .setView(dialogBinding.root)

        alertDialog = dialogBuilder.create()
        // The OK label comes from the "L_45" preference when it is non-empty, then from
        // staticTextMap[45], and finally from "Ok".
        val dynamicText = appPreferences.getString("L_45").takeIf { !it.isNullOrEmpty() }
            ?: Constant.staticTextMap[45] ?: "Ok"

        dialogBinding.acbOkBtn.text = dynamicText
        alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialogBinding.acbOkBtn.setOnClickListener {

            // With a pending code, the dialog stays open when there is no connection, so the user
            // can retry; without a code, OK just closes it.
            if (langCode != ""){
                if (isInternetAvailable(this)){
                    languageSecondApi(langCode)
                    alertDialog.dismiss()
                }else{
                    Toast.makeText(this, "Check your Internet connection", Toast.LENGTH_SHORT).show()
                }
            }else{
                alertDialog.dismiss()
            }


        }

        // Taps outside the dialog don't close it, so it is normally closed through the OK button.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    override fun onResume() {
        super.onResume()

        // Refreshing here means that returning from another screen shows labels in the latest
        // downloaded language.
        setLanguage()
    }

    /**
     * Reads StaticSecondTable when it has rows and otherwise the static text table. Each key falls
     * back to its English literal when the chosen table has no translation for it.
     */
    private fun setLanguage() {
        val languageDAO = LanguageDAO(this)
        if (!languageDAO.isStaticSecondTableEmpty()) {
            binding.message.text = languageDAO.getStaticSecondTranslation("L_5") ?: "We only accept card payment here."
            binding.message2.text = languageDAO.getStaticSecondTranslation("L_2") ?: "Pay in cash? Please order at counter"
            binding.tvOtherLang.text = languageDAO.getStaticSecondTranslation("L_4") ?: "Other language"
            binding.tvName.text = languageDAO.getStaticSecondTranslation("L_8") ?: "You'll love it!"
            binding.tvDineIn.text = languageDAO.getStaticSecondTranslation("L_6") ?: "Dine In"
            binding.tvTakeOut.text = languageDAO.getStaticSecondTranslation("L_7") ?: "Take Out"
        }else{
            binding.message.text = languageDAO.getStaticTextTranslation("L_5") ?: "We only accept card payment here."
            binding.message2.text = languageDAO.getStaticTextTranslation("L_2") ?: "Pay in cash? Please order at counter"
            binding.tvOtherLang.text = languageDAO.getStaticTextTranslation("L_4") ?: "Other language"
            binding.tvName.text = languageDAO.getStaticTextTranslation("L_8") ?: "You'll love it!"
            binding.tvDineIn.text = languageDAO.getStaticTextTranslation("L_6") ?: "Dine In"
            binding.tvTakeOut.text = languageDAO.getStaticTextTranslation("L_7") ?: "Take Out"
        }

    }

    override fun selectedData(selectedLanguage: String) {
        // Only records the choice; nothing is fetched until the dialog's OK button passes langCode
        // to languageSecondApi.
        langCode = selectedLanguage
    }


}
