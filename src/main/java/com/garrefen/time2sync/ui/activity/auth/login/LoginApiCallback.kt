/*
 * Handles the result of the kiosk login request. On a successful response whose body reports
 * status true, it stores the whole response as JSON, then stores separate JSON records for the
 * kiosk and for up to two businesses in the activity's appPreferences. It then marks the kiosk as
 * logged in and replaces LoginActivity with OrderHereActivity. A false status shows the server's
 * message. An unsuccessful or empty response goes to the activity's own error handler, and a
 * transport failure shows a toast with the exception text.
 */
package com.garrefen.time2sync.ui.activity.auth.login

import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * startTime is a System.currentTimeMillis() reading taken before the request; each handler
 * subtracts it from the current time. The activity supplies the preferences store and is the
 * context for toasts and navigation.
 */
class LoginApiCallback(private val startTime: Long, private val activity: LoginActivity) :  Callback<LoginResponce> {

    override fun onResponse(call: Call<LoginResponce>, response: Response<LoginResponce>)
    {

        val endTime = System.currentTimeMillis()
        // For example, a startTime of 1000 and an endTime of 1350 give 350 ms. This value is
        // logged only in the error branch below.
        val elapsedTime = endTime - startTime

        val data = response.body()

        // Both an HTTP 2xx code and a parsed body are needed; the status flag inside the body then
        // decides between success and a server-reported refusal.
        if (response.isSuccessful && data != null)
        {
            if (data.status){
                // The raw response is kept in full, alongside the smaller records split out of it
                // below.
                activity.appPreferences.saveString("LoginData",Gson().toJson(data))


                // Only the kiosk ID and main-screen media fields are copied into the UserData
                // record.
                var user =  UserData(data.data.kiosk_ID,data.data.kiosk_MainScreen_media_Type,data.data.kiosk_MainScreen_media_file_bytes,
                    data.data.kiosk_MainScreen_media_file_name)
                activity.appPreferences.saveString("UserData",Gson().toJson(user))

                // The first two businesses are cached under the _b1 and _b2 keys
                var businessB1 =  Businesse_b1(data.data.businesses.first().bLogo_File_Bytes,data.data.businesses.first().bLogo_File_name,data.data.businesses.first().business_Active,
                    data.data.businesses.first().business_Allow_DineIn,data.data.businesses.first().business_Allow_Select_OtherLanguges,
                    data.data.businesses.first().business_BrandName,data.data.businesses.first().business_CardPayments,
                    data.data.businesses.first().business_Cash,data.data.businesses.first().business_Close_Time,
                    data.data.businesses.first().business_HaveKitchenScreen,data.data.businesses.first().business_Have_Customer_App,
                    data.data.businesses.first().business_Have_WaitingList,data.data.businesses.first().business_TakeOut,data.data.businesses.first().id)
                // Each business has seven keys that share its suffix: the business summary, plus
                // its gateways, languages, main categories, printers, tables and taxes. If the
                // business list is empty, first() throws before any of them is written.
                activity.appPreferences.saveString("Businesse_b1",Gson().toJson(businessB1))
                activity.appPreferences.saveString("Gateway_b1",Gson().toJson(data.data.businesses.first().gateways))
                activity.appPreferences.saveString("Languagez_b1",Gson().toJson(data.data.businesses.first().languagez))
                activity.appPreferences.saveString("MainCategory_b1",Gson().toJson(data.data.businesses.first().mainCategories))
                activity.appPreferences.saveString("Printer_b1",Gson().toJson(data.data.businesses.first().printers))
                activity.appPreferences.saveString("Table_b1",Gson().toJson(data.data.businesses.first().tableList))
                activity.appPreferences.saveString("Taxe_b1",Gson().toJson(data.data.businesses.first().taxes))

                // A kiosk with one business has no _b2 keys.
                if (data.data.businesses.size > 1) {
                // The second business is built with the same Businesse_b1 type, so the _b1 and _b2
                // summaries have the same JSON shape.
                var businessB2 =  Businesse_b1(data.data.businesses.get(1).bLogo_File_Bytes,data.data.businesses.get(1).bLogo_File_name,data.data.businesses.get(1).business_Active,
                    data.data.businesses.get(1).business_Allow_DineIn,data.data.businesses.get(1).business_Allow_Select_OtherLanguges,
                    data.data.businesses.get(1).business_BrandName,data.data.businesses.get(1).business_CardPayments,
                    data.data.businesses.get(1).business_Cash,data.data.businesses.get(1).business_Close_Time,
                    data.data.businesses.get(1).business_HaveKitchenScreen,data.data.businesses.get(1).business_Have_Customer_App,
                    data.data.businesses.get(1).business_Have_WaitingList,data.data.businesses.get(1).business_TakeOut,data.data.businesses.get(1).id)
                activity.appPreferences.saveString("Businesse_b2",Gson().toJson(businessB2))
                activity.appPreferences.saveString("Gateway_b2",Gson().toJson(data.data.businesses.get(1).gateways))
                activity.appPreferences.saveString("Languagez_b2",Gson().toJson(data.data.businesses.get(1).languagez))
                activity.appPreferences.saveString("MainCategory_b2",Gson().toJson(data.data.businesses.get(1).mainCategories))
                activity.appPreferences.saveString("Printer_b2",Gson().toJson(data.data.businesses.get(1).printers))
                activity.appPreferences.saveString("Table_b2",Gson().toJson(data.data.businesses.get(1).tableList))
                activity.appPreferences.saveString("Taxe_b2",Gson().toJson(data.data.businesses.get(1).taxes))
                }
                // "isLogin" is saved once the business lists are stored, so a step that throws
                // leaves the kiosk logged out.
                activity.appPreferences.saveString("isLogin","true")


                Log.d("LoginResponsegfhgfh1", "All working")
                DialogUtils.mDialog?.dismiss()
                activity.startActivity(Intent(activity, OrderHereActivity::class.java))
                // Finishing LoginActivity removes it from the back stack, so pressing back does
                // not return to the login screen.
                activity.finish()
            }else{
                Log.d("LoginResponsegfhgfh1", "Error: Some issue")
                DialogUtils.mDialog?.dismiss()
                // Nothing is saved on this path, and the message text comes straight from the
                // response body.
                Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.d("LoginResponsegfhgfh1", "Error: Some false")
            // The error handler receives the raw Response, because there is no usable body to read
            // a message from.
            activity.handleErrorResponse(response)
            Log.d("LoginResponse1", "Request Time: ${elapsedTime}ms")
        }

    }

    /**
     * Retrofit calls this when no HTTP response was obtained, such as a network error, or when the
     * request or response could not be processed.
     */
    override fun onFailure(call: Call<LoginResponce>, t: Throwable) {

        Log.d("LoginResponsegfhgfh1", "Error: onFailure")
        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime
        Toast.makeText(activity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
        Log.d("LoginResponse", "Error: ${t.message}, Time: ${elapsedTime}ms")
        // The safe call skips the dismiss when DialogUtils holds no dialog.
        DialogUtils.mDialog?.dismiss()


    }


}
