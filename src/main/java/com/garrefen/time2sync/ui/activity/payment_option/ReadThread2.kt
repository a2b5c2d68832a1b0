/*
 * Runs a polling loop on its own thread: while the shared run flag is true, it reads up to 4096
 * bytes from the shared USB driver and pauses 50 ms after each read, or 100 ms when no driver is
 * set. Each read of one or more bytes is sent to the order screen's handler with what 0 and the
 * current status check in arg1.
 */
package com.garrefen.time2sync.ui.activity.payment_option

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mBln_Run
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mUsbDriver
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.m_iStatusCheck

class ReadThread2 : Activity(), Runnable {
    var mainActivity: OrderHereActivity = OrderHereActivity.orderHereActivity
    var handler: Handler = OrderHereActivity.MyHandler(mainActivity)
    override fun run() {
        Looper.prepare()
        var iLen :Int
        var bObj:ByteArray?
        val bRead = ByteArray(4096)
        try {
            while (mBln_Run) {
                if (mUsbDriver != null) {
                    iLen = mUsbDriver!!.read(bRead)
                    if (iLen > 0) {
                        val msg = Message()
                        msg.what = 0
                        msg.arg1 = m_iStatusCheck
                        // The array is sized to iLen so the message holds only the bytes just
                        // read, not stale ones left in the reused buffer.
                        bObj = ByteArray(iLen)
                        System.arraycopy(bRead, 0, bObj, 0, iLen)
                        msg.obj = bObj
                        handler.sendMessage(msg)
                    }
                    Thread.sleep(50)
                } else Thread.sleep(100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Nothing posts to this looper (the handler runs on the main one): quit, so loop() returns.
        Looper.myLooper()?.quit()
        Looper.loop()
    }
}
