/*
 * Sets up a full-screen kiosk window around a subclass's view binding and, when a network is
 * reachable, fetches a bearer token in the background and stores it in AppPreferences. onCreate
 * asks for the no-title window before super.onCreate, applies the immersive flags, gets the
 * binding from getInjectViewBinding, makes its root the content view, then checks connectivity
 * with isInternetAvailable before calling callTokenApi. The token ends up both in bearerTokens and
 * under the "bearerTokens" preference key. onWindowFocusChanged sets the same immersive flags
 * again whenever focus comes back.
 */
package com.garrefen.time2sync.base

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.garrefen.time2sync.apiclient.APIclient
import com.garrefen.time2sync.apiclient.ApiService
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.comman.SharedPrefrence.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * The kiosk screen without an inactivity timer: an immersive full-screen window and a token fetch
 * on creation. BaseActivity adds the two-minute redirect; WaitingPaymentActivity runs its own timer
 * and declares handler and runnable itself.
 */
abstract class BaseActivity2<VB : ViewBinding> : AppCompatActivity() {
   /**
    * Set in onCreate from getInjectViewBinding; reading it before then throws
    * UninitializedPropertyAccessException.
    */
   lateinit var binding: VB

   val handler2: Handler = Handler(Looper.getMainLooper())
   lateinit var runnable2: Runnable
   val delay: Long = 5000
   /**
    * SupervisorJob keeps one failed coroutine from cancelling the others launched in this scope;
    * launches start on the main thread unless they name another dispatcher.
    */
   private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


   /**
    * Assigned in onCreate before callTokenApi is started, because that coroutine saves the token
    * through it.
    */
   lateinit var appPreferences: AppPreferences


   /**
    * Called once from onCreate; the returned binding is stored in binding and its root becomes the
    * content view.
    */
   abstract fun getInjectViewBinding(): VB


   var appUpdateMSG = ""
   var dialog: Dialog? = null

   var bearerTokens: String = ""
   var Token: String = ""


   override fun onCreate(savedInstanceState: Bundle?) {
      // Window features have to be requested before any content is added, so this comes ahead of
      // super.onCreate and setContentView.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      super.onCreate(savedInstanceState)

      // Immersive full screen: hide the navigation and status bars
      window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)

      // Hides the status bar at the window level as well as through the view flags above.
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

      // The display-cutout mode exists only from API 28; older devices keep the default cutout
      // handling.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      }


      binding = getInjectViewBinding()

      setContentView(binding.root)

      // DialogUtils keeps the progress dialog in a static field across screens, so one left open
      // by the previous screen is closed here; nothing happens when none was built.
      DialogUtils.mDialog?.dismiss()


      appPreferences = AppPreferences.getInstance(this@BaseActivity2)



      // Without a Wi-Fi, cellular or Ethernet network the token fetch is skipped and only a toast
      // is shown.
      if (isInternetAvailable(this@BaseActivity2)) {
         coroutineScope.launch(Dispatchers.Main) {
            callTokenApi(
               "USER_NAME_TKEY_PLACEHOLDER", "PASSWORD_TKEY_PLACEHOLDER"
            )
         }
      } else {
         Toast.makeText(
               this@BaseActivity2, "Check your Internet connection", Toast.LENGTH_SHORT
            )

            .show()
      }
   }


   /**
    * True only when there is an active network whose capabilities list Wi-Fi, cellular or Ethernet
    * transport; a missing network or missing capabilities gives false. It checks the transport
    * type, not whether the network reaches the internet.
    */
   fun isInternetAvailable(context: Context): Boolean {
      val connectivityManager =
         context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val network = connectivityManager.activeNetwork ?: return false
      val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

      return when {
         capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
         capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
         capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
         else -> false
      }
   }


   /**
    * Posts the two keys as a JSON body with fields userNameTKey and passwordTKey. On a 2xx
    * response with a body, the token goes into bearerTokens and is saved under "bearerTokens". A
    * failed response or a null body changes nothing, and any exception is only logged.
    */
   fun callTokenApi(userNameTKey: String, passwordTKey: String) {
      coroutineScope.launch(Dispatchers.IO) {
         try {
            val apiService = APIclient.getClient().create(ApiService::class.java)


            val jsonObject = JSONObject().apply {
               put("userNameTKey", userNameTKey)
               put("passwordTKey", passwordTKey)
            }
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(mediaType, jsonObject.toString())

            // execute() blocks until the reply arrives, which is why this runs on Dispatchers.IO
            // rather than the main thread.
            val response = apiService.TokenApi(requestBody).execute()

            if (response.isSuccessful) {
               response.body()?.let { tokenModel ->
                  bearerTokens = tokenModel.token
                  appPreferences.saveString("bearerTokens", bearerTokens)
               }
            }

         } catch (e: Exception) {
            Log.e("BaseActivity", "Token API Error: ${e.message}")
         }
      }

   }

   /**
    * Immersive flags can be dropped when the system bars appear or another window takes focus, so
    * they are set again each time this window regains focus.
    */
   override fun onWindowFocusChanged(hasFocus: Boolean) {
      super.onWindowFocusChanged(hasFocus)
      if (hasFocus) {
         window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
      }

   }
}
