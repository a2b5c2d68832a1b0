/*
 * Lets Gson read a JSON array back into List<Taxe>.
 */
package com.garrefen.time2sync.ui.activity.home

import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.ui.activity.auth.login.Taxe

class TaxeListToken : TypeToken<List<Taxe>>()
