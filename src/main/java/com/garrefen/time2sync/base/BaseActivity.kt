package com.garrefen.time2sync.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.garrefen.time2sync.R
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity

/**
 * Base for kiosk screens. It provides an immersive full-screen window, a token fetch on creation,
 * and a two-minute inactivity timer that clears the order and returns to OrderHereActivity.
 */
abstract class BaseActivity<VB : ViewBinding> : BaseActivity2<VB>() {
   lateinit var handler: Handler


   lateinit var runnable: Runnable


   override fun onCreate(savedInstanceState: Bundle?) {
      // BaseActivity2 sets up the window, the binding and the token fetch.
      super.onCreate(savedInstanceState)

      // onResume posts the runnable again right after onCreate; each post first removes the one
      // queued, so one copy runs.
      handler = Handler(Looper.getMainLooper())
      // Initialize the runnable for auto-redirect
      runnable = Runnable {
         // Clear the pending order and go back to OrderHereActivity
         appPreferences.saveString("ORDER_DATA", "[]")
         // Both order keys are reset to an empty JSON array rather than removed.
         appPreferences.saveString("ComboDataOrder", "[]")
         startActivity(Intent(this@BaseActivity, OrderHereActivity::class.java))
         overridePendingTransition(
            R.anim.slide_in_fast, R.anim.slide_out_fast
         )
         // Finishing prevents Back from returning to the abandoned order.
         finish()
      }
      // Start the inactivity timer
      startInactivityTimer()
   }


   /**
    * Runs for every touch, key or trackball event dispatched to this activity, so any tap pushes
    * the redirect back a full two minutes.
    */
   override fun onUserInteraction() {
      super.onUserInteraction()
      Log.d("BaseActivity", "User interaction detected, resetting timer")
      resetInactivityTimer()
   }

   private fun startInactivityTimer() {
      handler.removeCallbacks(runnable)
      handler.postDelayed(runnable, 120000) // 2 minutes (120000 ms)
   }

   private fun resetInactivityTimer() {
      handler.removeCallbacks(runnable) // Clear existing callbacks
      startInactivityTimer() // Restart the timer
   }

   override fun onPause() {
      super.onPause()
      // No redirect fires while paused; onResume starts a fresh two-minute wait.
      handler.removeCallbacks(runnable) // Clear callbacks on pause
   }

   override fun onResume() {
      super.onResume()
      startInactivityTimer() // Restart on resume
   }
}
