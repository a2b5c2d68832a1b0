/*
 * Declares the Retrofit endpoints the kiosk app calls: login and token, languages and
 * translations, tables, orders, payments, receipts and loyalty points. The paths are relative, so
 * each resolves against the base URL of the Retrofit that creates the interface; ApiUtilities
 * builds it against api.stripe.com. Methods returning Call do nothing until the caller runs
 * execute or enqueue. The suspend methods return Response inside a coroutine, where an HTTP error
 * status shows in isSuccessful and is not thrown. Every method takes the full Authorization header
 * value from its caller.
 */
package com.garrefen.time2sync.apiclient

import com.garrefen.time2sync.ui.activity.auth.login.model.LanguageResponce
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce
import com.garrefen.time2sync.ui.activity.auth.login.model.TokanModel
import com.garrefen.time2sync.ui.activity.auth.model.OrderUpdateRequest
import com.garrefen.time2sync.ui.activity.auth.model.OrderUpdateResponce
import com.garrefen.time2sync.ui.activity.auth.model.PayIntentCancelResponce
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.model.GetAllLanguageResponce
import com.garrefen.time2sync.ui.activity.model.CustomerModels
import com.garrefen.time2sync.ui.activity.model.EphemeralKeysModel
import com.garrefen.time2sync.ui.activity.model.PayDetailResponce
import com.garrefen.time2sync.ui.activity.model.PayIntentModel
import com.garrefen.time2sync.ui.activity.model.ThermalReceiptModel
import com.garrefen.time2sync.ui.activity.payment_option.model.AddRemovePointResponse
import com.garrefen.time2sync.ui.activity.payment_option.model.CheckPointsResponce
import com.garrefen.time2sync.ui.activity.payment_option.model.CollectPayResponce
import com.garrefen.time2sync.ui.activity.payment_option.model.NewOrderResponse
import com.garrefen.time2sync.ui.activity.payment_option.model.PayIntentResponce
import com.garrefen.time2sync.ui.activity.payment_option.model.PaymentStatusResponce
import com.garrefen.time2sync.ui.activity.payment_option.model.WechatResponce
import com.garrefen.time2sync.ui.activity.select_table.model.TableListResponce
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The body is sent as the caller built it, with no converter step, so the caller sets its
     * media type.
     */
    @POST("GetAuth")
    fun TokenApi(@Body requestBody: RequestBody): Call<TokanModel>

    /**
     * Retrofit URL-encodes the password into the path; a caller that omits deviceVersion sends
     * "1.01".
     */
    @GET("CheckKioskLogin/{kioskLoginPwd}")
    fun loginApi(
        @Path("kioskLoginPwd") kioskLoginPwd: String,
        @Query("TokenID") tokenID: String,
        @Header("Authorization") token : String,
        @Query("DeviceSoftware_Version") deviceVersion: String = "1.01"
    ): Call<LoginResponce>


    @GET("GetAllLangugez")
    fun getAllLanguagesApi(
        @Query("countryIso")
        languageISO: String, @Header("Authorization") token: String
    ): Call<GetAllLanguageResponce>

    /**
     * A Boolean query value is written as its string, so isActive sends "true" or "false".
     */
    @GET("KoiskTableList")
    fun tableListApi(
        @Query("AddedBy_BusinessID") addedByBusinessID: Int,
        @Query("Table_status") tableStatus: String,
        @Query("is_active") isActive: Boolean,
        @Header("Authorization") token: String
    ): Call<TableListResponce>

    @GET("GetAllKioskTranslations")
    fun languageApi(
        @Query("languageISO") languageISO: String,
        @Query("IsMain") isMain: Boolean,
        @Header("Authorization") token: String
    ): Call<LanguageResponce>


    /**
     * Like GetAuth, it takes a prebuilt RequestBody and its response goes through the Gson
     * converter.
     */
    @POST("NewOrder")
    fun getNewOrder(
        @Body requestBody: RequestBody,
        @Header("Authorization") token: String
    ): Call<NewOrderResponse>

    @POST("CreatePaymentIntent")
    fun getPaymentIntent(
        @Body requestBody: RequestBody,
        @Header("Authorization") token: String
    ): Call<PayIntentResponce>


    /**
     * Gson serializes the OrderUpdateRequest into the body; updateOrder sends the same type to
     * another path.
     */
    @POST("CollectPayment")
    fun getCollectPayment(
        @Body request: OrderUpdateRequest,
        @Header("Authorization") token: String
    ): Call<CollectPayResponce>


    /**
     * The id here and in CancelPaymentIntent is presumably the one returned by
     * CreatePaymentIntent, passed back as a query value.
     */
    @GET("GetPaymentIntentStatus")
    fun getGetPaymentIntentStatus(
        @Query("paymentIntentId")  paymentIntentId:String,
        @Header("Authorization") token: String
    ): Call<PaymentStatusResponce>


    @GET("ThermalReceiptByID")
    fun getThermalReceipt(
        @Query("receiptId")  receiptId:Int,
        @Query("iSFirst")  iSFirst:Boolean,
        @Header("Authorization") token: String
    ): Call<ThermalReceiptModel>


    /**
     * The Double goes out through its string form, so an amount of 12.5 is sent as "12.5".
     */
    @GET("GetWeChatQrCode")
    fun getWechatQr(
        @Query("amount")  amount:Double,
        @Query("currency")  currency:String,
        @Header("Authorization") token: String
    ): Call<WechatResponce>

    @POST("UpdateOrderStatus")
    fun updateOrder(
        @Body request: OrderUpdateRequest,
        @Header("Authorization") token: String
    ): Call<OrderUpdateResponce>


    /**
     * The POST has no body; the id travels only in the query string.
     */
    @POST("CancelPaymentIntent")
    fun getPayIntentCancelResponce(
        @Query("paymentIntentId")  paymentIntentId:String,
        @Header("Authorization") token: String
    ): Call<PayIntentCancelResponce>

    /**
     * The customer id goes in the path as a String here, while addRemovePointApi sends it as an
     * Int query value.
     */
    @GET("CustomerBalance/{customerId}")
    fun checkBalanceApi(
        @Path("customerId") customerId: String,
        @Header("Authorization") token: String
    ): Call<CheckPointsResponce>


    /**
     * All four values go in the query string of a POST with no body.
     */
    @POST("NewPoint")
    fun addRemovePointApi(
        @Query("pointsTitleName") pointsTitleName: String,
        @Query("pointsGainLooseStatus") pointsGainLooseStatus: Boolean,
        @Query("pointsAmount") pointsAmount: Int,
        @Query("customerId") customerId: Int,
        @Header("Authorization") token: String
    ): Call<AddRemovePointResponse>


    /**
     * These v1 paths match Stripe's REST API; with the defaults, a call sends amount=100, which
     * Stripe reads in the currency's smallest unit, so 100 is 1.00 of a two-decimal currency.
     */
    @POST("v1/payment_intents")
    suspend fun getPayIntent(
        @Header("Authorization") token: String,
        @Query("customer") customer: String,
        @Query("amount") amount: String = "100",
        @Query("currency") currency: String,
        @Query("automatic_payment_methods[enabled]") automaticPayEnabled: Boolean = true
    ): Response<PayIntentModel>

    /**
     * The only parameter is the intent id in the path; no query or body is sent.
     */
    @POST("v1/payment_intents/{id}")
    suspend fun getPaymentIntentDetails(
        @Header("Authorization") token: String,
        @Path("id") paymentIntentId: String
    ): Response<PayDetailResponce>


    @POST("v1/customers")
    suspend fun getCustomer(@Header("Authorization") token: String): Response<CustomerModels>


    /**
     * The caller supplies the Stripe-Version header value itself; the result is a Call, so unlike
     * the three methods above it is not suspend.
     */
    @POST("v1/ephemeral_keys")
    fun createEphemeralKey(
        @Header("Authorization") secretKey: String,
        @Header("Stripe-Version") apiVersion: String,
        @Query("customer") customerId: String
    ): Call<EphemeralKeysModel>


}
