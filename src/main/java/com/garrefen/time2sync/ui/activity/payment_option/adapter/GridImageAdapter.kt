/*
 * Shows card types as clickable image cells whose pictures arrive as Base64 text holding SVG
 * markup. RecyclerView reads the count from the fixed list, inflates one row binding per holder
 * and calls bind for each position, which decodes the text, renders it into the first image view
 * and wires the click callback to that card type.
 */
package com.garrefen.time2sync.ui.activity.payment_option.adapter

import android.graphics.drawable.PictureDrawable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVG
import com.garrefen.time2sync.databinding.ImageRowOneBinding
import com.garrefen.time2sync.ui.activity.auth.login.model.CardType

class GridImageAdapter(private val imageList: List<CardType>, private val onImageClick: (CardType) -> Unit) : RecyclerView.Adapter<GridImageAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(val binding: ImageRowOneBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(cardType: CardType) {
            // Base64.DEFAULT tolerates line breaks in the text, and malformed input makes decode
            // throw IllegalArgumentException.
            val decodedBytes = Base64.decode(cardType.gatewayCardTypes_image_file_bytes, Base64.DEFAULT)

            // The bytes are read as UTF-8 markup, and AndroidSVG throws SVGParseException on
            // invalid SVG, which bind does not catch.
            val svg = SVG.getFromString(decodedBytes.toString(Charsets.UTF_8))
            // Enable software rendering to support SVG on Android
            binding.ivImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.ivImageView.setImageDrawable(PictureDrawable(svg.renderToPicture()))

            // The listener is replaced on every bind, so a recycled holder reports the card type
            // it currently shows.
            binding.root.setOnClickListener { onImageClick(cardType) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageRowOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imageList[position])
    }

    override fun getItemCount(): Int = imageList.size
}
