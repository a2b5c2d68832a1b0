/*
 * Holds app-wide constants in one singleton object: string names used as keys, two mutable tables
 * that map the numeric ids 1 to 65 to English interface text, and payment settings. The payment
 * values follow the shape of Google Pay API request fields: allowed card networks and auth
 * methods, shipping countries, country and currency, and parameters for gateway or direct
 * tokenization. Nothing here computes anything; the maps and lists are built once, when the object
 * is first accessed.
 */
package com.garrefen.time2sync.comman.SharedPrefrence

object Constant {

    /**
     * Apart from KEY_ISLOGIN, whose value is "isLogin", every key string down to ComboDataOrder
     * equals its constant's own name. All the values are distinct, so no two of these constants
     * name the same key.
     */
    const val KEY_ISLOGIN = "isLogin"
    /**
     * This is the one var in the object. It starts as "tokenFireBase", but any code may reassign
     * it, so readers get whatever value was last set. It also cannot be used where a compile-time
     * constant is required, such as an annotation argument.
     */
    var tokenFireBase = "tokenFireBase"
    const val bearerTokens = "bearerTokens"
    const val LoginData = "LoginData"
    const val SELECTEDBUSINESS = "SELECTEDBUSINESS"
    const val SELECTEDBUSINESSId = "SELECTEDBUSINESSId"
    const val INVOICE = "INVOICE"
    const val CurrencyCode = "CurrencyCode"
   const val CurrencySELECT = "CurrencySELECT"
   const val LANGUAGESECOND = "LANGUAGESECOND"
    const val ORDER_DATA = "ORDER_DATA"
    const val order = "order"
    const val id = "id"
    const val Tokens = "Tokens"
    const val customer_FName = "customer_FName"
    const val customer_Email = "customer_Email"
    const val customer_PhoneNumber = "customer_PhoneNumber"
    const val PAYMENT_INTENT = "PAYMENT_INTENT"

    const val ComboData = "ComboData"
    const val ComboDataOrder = "ComboDataOrder"


    // Maps and Configurations


    val staticTextMap: MutableMap<Int, String> = mutableMapOf(
        1 to "Touch to Order",
        2 to "Pay in cash? Please order at counter",
        3 to "French",
        4 to "Other language",
        5 to "We only accept card payment here.",
        6 to "Dine In",
        7 to "Take Out",
        8 to "You'll love it !",
        9 to "Small",
        10 to "Medium",
        11 to "Large",
        12 to "Register",
        13 to "Name",
        14 to "My Order - Eat In",
        15 to "Remove",
        16 to "Order List",
        17 to "Edit",

        18 to "Back",
        19 to "Pick your table",
        20 to "Please, select payment type",
        21 to "Card",
        22 to "Coupon",
        23 to "Cash",
        24 to "Scan",
        25 to "Thank you For the Order!",
        26 to "Your Order No.",
        27 to "Monday, Dec 28 2020 at 4:13PM",
        28 to "Earned",
        29 to "At Counter",
        30 to "Scan me to earn points !",
        31 to "Pay Here",
        32 to "If you have coupon code or you are registered to our app, please scan your QR code now to reward or redeems points.",
        33 to "Reserved",
        34 to "Available",
        35 to "2000 C alorie a day is used for general nutrition advice, but calorie needs vary. Additional nutrition Information available upon request.",
        36 to "Edit Email",
        37 to  "Reset Password",
        38 to "Check Out",
        39 to "Notifications",
        40 to "Restart Order",
        41 to "Privacy Policy",
        42 to "Complete",
        43 to "Cancel",
        44 to "Add",
        45 to "Apply",
        46 to "Forget Password",
        47 to "Which business ?",
        48 to "Login Screen",
        49 to "Kiosk Login Code",
        50 to "LOGIN",
        51 to "Self Serve Kiosk",
        52 to "Verify",
        53 to "Password",
        54 to "Important Documents",
        55 to "Cancel",
        56 to "Do you want to delete Account ?",
        57 to "Card Number",
        58 to "Yes",
        59 to "Ok",
        60 to "New Update Available :",
        61 to "Update",
        62 to "Add to Apple Wallet",
        63 to "Add to Google Wallet",
        64 to  "Do you want to logout ?",
        65 to  "Delete"

    )



    /**
     * Starts as an entry-for-entry copy of staticTextMap, but mutableMapOf builds a separate map,
     * so writing an entry here leaves staticTextMap unchanged, and the other way round. Both are
     * val, so the reference cannot be swapped, yet entries can be put or removed at runtime.
     * Iteration follows insertion order, ids 1 to 65; get on any other id returns null.
     */
    val staticSecondMap: MutableMap<Int, String> = mutableMapOf(
        1 to "Touch to Order",
        2 to "Pay in cash? Please order at counter",
        3 to "French",
        4 to "Other language",
        5 to "We only accept card payment here.",
        6 to "Dine In",
        7 to "Take Out",
        8 to "You'll love it !",
        9 to "Small",
        10 to "Medium",
        11 to "Large",
        12 to "Register",
        13 to "Name",
        14 to "My Order - Eat In",
        15 to "Remove",

        16 to "Order List",
        17 to "Edit",
        18 to "Back",
        19 to "Pick your table",
        20 to "Please, select payment type",
        21 to "Card",
        22 to "Coupon",
        23 to "Cash",
        24 to "Scan",
        25 to "Thank you For the Order!",
        26 to "Your Order No.",
        27 to "Monday, Dec 28 2020 at 4:13PM",
        28 to "Earned",
        29 to "At Counter",
        30 to "Scan me to earn points !",
        31 to "Pay Here",
        32 to "If you have coupon code or you are registered to our app, please scan your QR code now to reward or redeems points.",
        33 to "Reserved",
        34 to "Available",

        35 to "2000 C alorie a day is used for general nutrition advice, but calorie needs vary. Additional nutrition Information available upon request.",
        36 to "Edit Email",
        37 to  "Reset Password",
        38 to "Check Out",
        39 to "Notifications",
        40 to "Restart Order",
        41 to "Privacy Policy",
        42 to "Complete",
        43 to "Cancel",
        44 to "Add",
        45 to "Apply",
        46 to "Forget Password",
        47 to "Which business ?",
        48 to "Login Screen",
        49 to "Kiosk Login Code",
        50 to "LOGIN",
        51 to "Self Serve Kiosk",
        52 to "Verify",
        53 to "Password",
        54 to "Important Documents",
        55 to "Cancel",
        56 to "Do you want to delete Account ?",
        57 to "Card Number",
        58 to "Yes",
        59 to "Ok",
        60 to "New Update Available :",
        61 to "Update",
        62 to "Add to Apple Wallet",
        63 to "Add to Google Wallet",
        64 to  "Do you want to logout ?",
        65 to  "Delete"

    )


    // Supported Networks for Payment
    val SUPPORTED_NETWORKS = listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")

    // Supported Methods for Payment
    val SUPPORTED_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    // Shipping Supported Countries
    val SHIPPING_SUPPORTED_COUNTRIES = listOf("US", "GB")

    // Country and Currency Code
    const val COUNTRY_CODE = "US"
    /**
     * CURRENCY_CODE holds a currency value, "USD", whereas CurrencyCode near the top holds only a
     * key name. Likewise COUNTRY_CODE is fixed at "US", while SHIPPING_SUPPORTED_COUNTRIES above
     * also allows "GB", so the two do not cover the same set of countries.
     */
    const val CURRENCY_CODE = "USD"



    // Payment Gateway Tokenization
    private const val PAYMENT_GATEWAY_TOKENIZATION_NAME = "example"
    /**
     * This is a read-only map whose "gateway" entry comes from the private
     * PAYMENT_GATEWAY_TOKENIZATION_NAME, so other code can reach that name only through this map.
     * Entries iterate as gateway, then gatewayMerchantId, because mapOf keeps insertion order.
     */
    val PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS = mapOf(
        "gateway" to PAYMENT_GATEWAY_TOKENIZATION_NAME,
        "gatewayMerchantId" to "exampleGatewayMerchantId"
    )

    // Direct Tokenization
    const val DIRECT_TOKENIZATION_PUBLIC_KEY = "REPLACE_ME"
    /**
     * "protocolVersion" is fixed at "ECv1", and "publicKey" copies DIRECT_TOKENIZATION_PUBLIC_KEY
     * when the object initializes. Because both are constants, changing the key means editing that
     * const, and this map picks up the new value on the next build.
     */
    val DIRECT_TOKENIZATION_PARAMETERS = mapOf(
        "protocolVersion" to "ECv1",
        "publicKey" to DIRECT_TOKENIZATION_PUBLIC_KEY
    )
}
