/*
 * Hands the business logo bytes, the view context and ivLogo to Utils.imageGlideLoader.
 */
package com.garrefen.time2sync.ui.activity.home

import com.garrefen.time2sync.common.Utils

internal fun HomeActivity.loadLogo() {


    Utils.imageGlideLoader(
        businessB1.bLogo_File_Bytes,
        binding.root.context,
        binding.ivLogo
    )
}
