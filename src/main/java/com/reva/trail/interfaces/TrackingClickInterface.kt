package com.reva.trail.interfaces

import com.garrefen.time2sync.ui.activity.auth.login.ITem
import com.garrefen.time2sync.ui.activity.auth.login.ITemsCompo

/** What MenuSubItemsAdapter reports to the screen showing the menu (HomeActivity). */
interface TrackingClickInterface {
    /** A plain item card was tapped; its qty is already raised. */
    fun trackingItem(iTem: ITem, selectedItemPosition: Int)

    /** A combo card was pressed. */
    fun trackingItemCompo(iTemsCompo: ITemsCompo)

    /** The search found nothing (a message) or found rows again (""). */
    fun notFoundData(value: String)
}
