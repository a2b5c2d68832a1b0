package com.garrefen.time2sync.comman

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garrefen.time2sync.R

/**
 * Turns a broadcast's "title", "message" and "image_url" string extras into an alert dialog; any of
 * the three may be absent. Registered by a screen, whose window the dialog shows on.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        val imageUrl = intent.getStringExtra("image_url")

        // Update the UI with the received data
        showInAppAlert(context, title, message, imageUrl)
    }

    /**
     * Inflated with a null parent, so the layout's root layout params are not applied.
     */
    private fun showInAppAlert(context: Context, title: String?, message: String?, imageUrl: String?) {

        // Get the layout inflater
        val dialogView = LayoutInflater.from(context).inflate(R.layout.custom_notification_dialog, null)

        // Find the views in the inflated layout
        val imageView = dialogView.findViewById<ImageView>(R.id.notification_image)
        val titleTextView = dialogView.findViewById<TextView>(R.id.notification_title)
        val messageTextView = dialogView.findViewById<TextView>(R.id.notification_message)

        // Set the notification title and message
        titleTextView.text = title ?: "In-App Alert"
        // A missing title or message falls back to fixed English text, never to an empty view.
        messageTextView.text = message ?: "This is an in-app notification."

        // Load the image using Glide
        if (imageUrl != null) {
            // logo_new shows until the URL finishes loading.
            Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.logo_new) // Placeholder image
                .into(imageView)
        } else {
            imageView.visibility = View.GONE // Hide the ImageView if no image URL is provided
        }
        AlertDialog.Builder(context).setView(dialogView).show()
    }
}
