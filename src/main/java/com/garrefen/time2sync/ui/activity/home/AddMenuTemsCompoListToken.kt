/*
 * Lets Gson read a JSON array back into List<ITemsCompo>.
 */
package com.garrefen.time2sync.ui.activity.home

import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo

class AddMenuTemsCompoListToken : TypeToken<List<ITemsCompo>>()
