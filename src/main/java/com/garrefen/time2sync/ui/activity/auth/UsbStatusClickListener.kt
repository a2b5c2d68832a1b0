/*
 * Toggles the USB printer through state shared in OrderHereActivity's companion. When mBln_Open is
 * false, it asks usbDriverCheck for a status and reports -1 as not connected and 1 as
 * unauthorized. When mBln_Open is true, it disables the controls, closes mUsbDevice through
 * mUsbDriver and clears the device. onClick does this as a view listener and toasts on the
 * activity. userClick toasts on the caller's context and also calls GetClickListener().get() after
 * any other status and after closing.
 */
package com.garrefen.time2sync.ui.activity.auth

import android.content.Context
import android.view.View
import android.widget.Toast
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mBln_Open
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mUsbDevice
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.mUsbDriver
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.Companion.orderHereActivity
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity.GetClickListener

class UsbStatusClickListener : View.OnClickListener{
    /**
     * Holds the latest usbDriverCheck result; only -1 and 1 are handled as failures.
     */
    var iDriverCheck: Int = 0

    override fun onClick(view: View) {
        if (!mBln_Open)
        {
            iDriverCheck = orderHereActivity.usbDriverCheck()
            if (iDriverCheck == -1)
            {
                orderHereActivity.ShowMessage("Printer not connected!")
                Toast.makeText(orderHereActivity, "Printer not connected!", Toast.LENGTH_SHORT).show()
            }
            else if (iDriverCheck == 1)
            {
                orderHereActivity.ShowMessage("Printer unauthorized!")
                Toast.makeText(orderHereActivity, "Printer unauthorized!", Toast.LENGTH_SHORT).show()
            }
        }
        else
        {
            orderHereActivity.ctrlEnable(false);
            mUsbDriver?.closeUsbDevice(mUsbDevice);
            // The device reference is dropped right after closing it.
            mUsbDevice = null;
            orderHereActivity.ShowMessage("Close device.");
        }
    }

    fun userClick(context: Context) {
        if (!mBln_Open)
        {
            iDriverCheck = orderHereActivity.usbDriverCheck()
            if (iDriverCheck == -1)
            {
                orderHereActivity.ShowMessage("Printer not connected!")
                Toast.makeText(context, "Printer not connected!", Toast.LENGTH_SHORT).show()
            }
            else if (iDriverCheck == 1)
            {
                orderHereActivity.ShowMessage("Printer unauthorized!")
                Toast.makeText(context, "Printer unauthorized!", Toast.LENGTH_SHORT).show()
            }
            else
            {
                // Any status other than -1 and 1, such as 0, reaches this call.
                GetClickListener().get()
            }
        }
        else
        {
            orderHereActivity.ctrlEnable(false);
            mUsbDriver?.closeUsbDevice(mUsbDevice);
            mUsbDevice = null;
            orderHereActivity.ShowMessage("Close device.");
            GetClickListener().get()
        }
    }

}
