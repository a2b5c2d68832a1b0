/*
 * Toggles the shared USB printer connection from a click. When the shared open flag is set, it
 * disables the screen's controls, closes the device through the driver if one exists and clears
 * the shared device. Otherwise it asks the order screen to check the driver and reports a missing
 * or unauthorized printer. Neither path changes the open flag itself.
 */
package com.garrefen.time2sync.ui.activity.payment_option

import android.content.Context
import android.view.View
import android.widget.Toast

import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mBln_Open
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mUsbDevice
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mUsbDriver
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.orderHereActivity

class UsbStatusClickListener: View.OnClickListener {
    /**
     * Holds the result of the last driver check: -1 means not connected and 1 means unauthorized,
     * and any other value ends the click with no message.
     */
    var iDriverCheck:Int = 0

    override fun onClick(view: View) {
        if (mBln_Open) // Close
        {
            orderHereActivity.ctrlEnable(false);
            if (mUsbDriver != null) run { mUsbDriver!!.closeUsbDevice(mUsbDevice) };
            mUsbDevice = null;
            orderHereActivity.ShowMessage("Close device.");
        } else {
            iDriverCheck = orderHereActivity.usbDriverCheck();
            if(iDriverCheck == -1)
            {
                orderHereActivity.ShowMessage( "Printer not connected!");
                Toast.makeText(orderHereActivity, "Printer not connected!", Toast.LENGTH_SHORT).show();
                return;
            }
            else if(iDriverCheck == 1)
            {
                orderHereActivity.ShowMessage( "Printer unauthorized!");
                Toast.makeText(orderHereActivity, "Printer unauthorized!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Runs the same steps as onClick but can be called without a view, and its toasts use the
     * given context instead of the order screen.
     */
    fun userClick(context: Context){
        if (mBln_Open) // Close
        {
            orderHereActivity.ctrlEnable(false);
            if (mUsbDriver != null) run { mUsbDriver!!.closeUsbDevice(mUsbDevice) };
            mUsbDevice = null;
            orderHereActivity.ShowMessage("Close device.");
        } else {
            iDriverCheck = orderHereActivity.usbDriverCheck();
            if(iDriverCheck == -1)
            {
                orderHereActivity.ShowMessage( "Printer not connected!");
                Toast.makeText(context, "Printer not connected!", Toast.LENGTH_SHORT).show();
                return;
            }
            else if(iDriverCheck == 1)
            {
                orderHereActivity.ShowMessage( "Printer unauthorized!");
                Toast.makeText(context, "Printer unauthorized!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }



}
