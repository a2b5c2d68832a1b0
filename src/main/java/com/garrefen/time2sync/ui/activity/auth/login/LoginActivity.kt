/*
 * Lets a kiosk sign in with a typed code. A tap on the login button shows the shared progress
 * dialog and sends the code, with two stored tokens, through the Retrofit login call. The
 * asynchronous reply goes to LoginApiCallback, which is given this activity and the time of the
 * tap. handleErrorResponse closes the dialog and shows a message for a refused request. The labels
 * are refilled from stored text on every resume.
 */
package com.garrefen.time2sync.ui.activity.auth.login

import android.os.Bundle
import android.widget.Toast
import com.garrefen.time2sync.apiclient.APIclient
import com.garrefen.time2sync.apiclient.ApiService
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.ActivityLoginBinding
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce
import com.google.gson.Gson
import retrofit2.Response

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun getInjectViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // LoginApiCallback stores the kiosk's data and opens the order screen on success.
        binding.mbLoginBtn.setOnClickListener {
            // The dialog is shown through the shared DialogUtils.mDialog, the same reference that
            // handleErrorResponse later dismisses; the ?. shows nothing if that reference is still
            // null.
            DialogUtils.showProgress(this)
            DialogUtils.mDialog?.show()
            // enqueue runs the request asynchronously, so the click handler returns at once. The
            // code is trimmed so spaces around it are not sent, the stored Firebase token goes as
            // it is, and the stored bearer token gets the "Bearer " prefix.
            APIclient.getClient().create(ApiService::class.java).loginApi(
                binding.etCode.text.toString().trim(),
                appPreferences.getString(Constant.tokenFireBase),
                "Bearer " + appPreferences.getString(Constant.bearerTokens)
            ).enqueue(LoginApiCallback(System.currentTimeMillis(), this))
        }
    }

    /** Shows the message of a refused request (the server's error body), else its HTTP status. */
    fun handleErrorResponse(response: Response<LoginResponce>) {
        DialogUtils.mDialog?.dismiss()
        val message = try {
            // The error body is read as a string and parsed into the same LoginResponce shape as a
            // success reply. A missing body, malformed JSON or any other exception here all give a
            // null message.
            Gson().fromJson(response.errorBody()?.string(), LoginResponce::class.java)?.message
        } catch (e: Exception) {
            null
        }
        // Example: a 401 reply whose body has no message field shows "Error: 401".
        Toast.makeText(this, message ?: "Error: ${response.code()}", Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * Each label takes the stored "L_n" text when it is present and not empty, else entry n of
     * Constant.staticTextMap, else the built-in English text. An empty stored string therefore
     * falls through instead of blanking the label.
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
