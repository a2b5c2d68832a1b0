/*
 * Forwards a click on a view to HomeActivity.handleItemClick, along with the item, its bottom
 * sheet dialog and the size holders. The Ref holders are passed on as boxes, not as their current
 * values, so handleItemClick sees whatever size was written into them after this listener was
 * built.
 */
package com.garrefen.time2sync.ui.activity.home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrefen.time2sync.ui.activity.auth.login.ITem
import kotlin.jvm.internal.Ref

class HomeActivityClickListener(
    private val sizePrice: Ref.DoubleRef,
    private val sizeName: Ref.ObjectRef<String>,
    private val activity: HomeActivity,
    private val item: ITem,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The activity argument is positional between named ones, so it must stay in this slot.
        HomeActivity.handleItemClick(
            sizePrice = sizePrice,
            sizeName = sizeName,
            activity,
            item = item,
            dialog = dialog,
            view = view
        )
    }


}
