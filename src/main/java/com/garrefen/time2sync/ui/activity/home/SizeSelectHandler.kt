/*
 * Acts as a size-selection callback that records the chosen size's price and name into shared
 * mutable Ref holders.
 */
package com.garrefen.time2sync.ui.activity.home

import com.garrefen.time2sync.ui.activity.auth.login.Size
import kotlin.jvm.internal.Ref

class SizeSelectHandler(
    private val sizePrice: Ref.DoubleRef,
    private val sizeName: Ref.ObjectRef<String>
) : Function2<Size, Int, Unit> {
    /**
     * Position is ignored, and each call overwrites the previous choice.
     */
    override fun invoke(sizesSelect: Size, position: Int) {
        sizePrice.element = sizesSelect.size_Price
        sizeName.element = sizesSelect.size_Name
    }


}
