package com.garrefen.time2sync.ui.activity.auth

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.ui.activity.auth.login.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the kiosk's main-screen image (Base64 from the login answer) on the attract screen; the
 * bytes are decoded on the caller's background thread.
 */
internal suspend fun clickListenerJob(userData: UserData?, activity: OrderHereActivity) {
    val bytes = userData?.kiosk_MainScreen_media_file_bytes?.takeIf { it.isNotEmpty() }
        ?.let { Base64.decode(it, Base64.DEFAULT) } ?: return
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
    withContext(Dispatchers.Main) { activity.binding.ivLogo.setImageBitmap(bitmap) }
}

/** The left-over payment intent was cancelled: report the order's status for the business. */
internal suspend fun payStatusSuccessJob(activity: OrderHereActivity) {
    val businessId = activity.appPreferences.getString(Constant.SELECTEDBUSINESSId).toIntOrNull() ?: 0
    withContext(Dispatchers.Main) { activity.updateOrderStatus(businessId) }
}

/** The backend refused to cancel it: the intent stays stored, so the next start tries again. */
internal suspend fun payStatusFailJob(activity: OrderHereActivity) {
    withContext(Dispatchers.Main) {
        Toast.makeText(activity, "The last payment could not be cancelled", Toast.LENGTH_SHORT).show()
    }
}
