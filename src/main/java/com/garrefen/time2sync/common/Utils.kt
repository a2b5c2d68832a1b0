package com.garrefen.time2sync.common

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG

object Utils {
    /**
     * Shows a server image: the *_file_bytes fields hold a Base64 PNG/JPEG (or SVG, as the card
     * logos are) and anything else is taken as a URL for Glide. Empty input leaves the view as is.
     */
    fun imageGlideLoader(image: String?, context: Context, imageView: ImageView) {
        if (image.isNullOrEmpty()) return
        val bytes = try {
            Base64.decode(image, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (bytes == null) {
            Glide.with(context).load(image).into(imageView)
        } else if (String(bytes, 0, minOf(bytes.size, 256), Charsets.UTF_8).contains("<svg")) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            imageView.setImageDrawable(PictureDrawable(SVG.getFromString(String(bytes, Charsets.UTF_8)).renderToPicture()))
        } else {
            Glide.with(context).load(bytes).into(imageView)
        }
    }
}
