/*
 * Polls the shared USB driver on a background thread and hands each non-empty read to the order
 * screen's handler as a message: what 0, arg1 the status check value at send time, obj the
 * received bytes. Polling continues while the shared run flag stays true, and stops when the flag
 * turns false or any exception is thrown.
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

class ReadThread : Activity(), Runnable {
    var mainActivity: OrderHereActivity = OrderHereActivity.orderHereActivity
    var handler: Handler = OrderHereActivity.MyHandler(mainActivity)
    override fun run() {
        Looper.prepare()
        var iLen :Int
        var bObj:ByteArray?
        val bRead = ByteArray(4096)
        try {
            while (mBln_Run)
            {
                if(mUsbDriver!=null) {
                    iLen = mUsbDriver!!.read(bRead);
                    if(iLen>0)
                    {
                        var msg = Message();
                        msg.what = 0;
                        msg.arg1 = m_iStatusCheck;
                        bObj = ByteArray(iLen);
                        // The copy is needed because bRead is reused by the next read, so a
                        // 12-byte read becomes its own 12-element array that the handler can keep.
                        System.arraycopy(bRead,0, bObj,0,iLen);
                        msg.obj = bObj;
                        handler.sendMessage(msg);
                    }
                    Thread.sleep(50);
                }
                else
                    Thread.sleep(100);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Nothing posts to this looper (the handler runs on the main one): quit, so loop() returns.
        Looper.myLooper()?.quit()
        Looper.loop()
    }
}
