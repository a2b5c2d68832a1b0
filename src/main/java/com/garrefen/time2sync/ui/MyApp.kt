/*
 * Initializes MMKV storage when the application process starts.
 */
package com.garrefen.time2sync.ui

import android.app.Application
import com.tencent.mmkv.MMKV

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()

        MMKV.initialize(this)

    }
}
