/*
 * Shows card types as clickable rows whose pictures arrive as Base64 text holding bitmap image
 * bytes. RecyclerView takes the count from the fixed list, inflates the same row layout used for
 * the SVG grid, and calls bind for each position, which decodes the bytes and wires the click
 * callback to that card type.
 */
package com.garrefen.time2sync.ui.activity.payment_option.adapter

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.databinding.ImageRowOneBinding
import com.garrefen.time2sync.ui.activity.auth.login.model.CardType

class LinearImageAdapter(private val imageList: List<CardType>, private val onImageClick: (CardType) -> Unit) : RecyclerView.Adapter<LinearImageAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(val binding: ImageRowOneBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(cardType: CardType) {
            val decodedBytes = Base64.decode(cardType.gatewayCardTypes_image_file_bytes, Base64.DEFAULT)
            // decodeByteArray returns null for bytes it cannot read as an image, and
            // setImageBitmap(null) then leaves the view empty.
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

            binding.ivImageView2.setImageBitmap(bitmap)

            // The shared row holds two image views, so this adapter hides the first and shows the
            // second. It sets both views on every bind so that recycled rows stay consistent.
            binding.ivImageView.visibility = View.GONE
            binding.ivImageView2.visibility = View.VISIBLE

            // FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
            binding.ivImageView2.scaleType = ImageView.ScaleType.FIT_XY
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
