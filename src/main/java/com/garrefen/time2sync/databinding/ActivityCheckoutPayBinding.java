/*
 * Holds typed references to the views of the checkout pay layout, so callers read them as fields
 * instead of looking them up by ID. Either inflate overload inflates
 * R.layout.activity_checkout_pay and hands the root to bind. bind looks up each required child and
 * passes them all to the private constructor. If a child cannot be found, it throws a
 * NullPointerException naming the first missing ID. A built instance never changes, and getRoot
 * returns the ConstraintLayout the caller places on screen.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ActivityCheckoutPayBinding implements ViewBinding {
    /**
     * The top view of the layout, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final Button googlePayButton;

    @NonNull
    public final TextView productDescription;

    @NonNull
    public final TextView productDescriptionLabel;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView productTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private ActivityCheckoutPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                                       @NonNull Button googlePayButton, @NonNull TextView productDescription,
                                       @NonNull TextView productDescriptionLabel, @NonNull ImageView productImage,
                                       @NonNull TextView productPrice, @NonNull TextView productTitle) {
        this.rootView = rootView;
        this.button = button;
        this.googlePayButton = googlePayButton;
        this.productDescription = productDescription;
        this.productDescriptionLabel = productDescriptionLabel;
        this.productImage = productImage;
        this.productPrice = productPrice;
        this.productTitle = productTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no layout params from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static ActivityCheckoutPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckoutPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false here and calling addView below lets the parent supply layout params during
        // inflation while this method controls attachment. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_checkout_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckoutPayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID in id before the lookup. When a lookup returns null and breaks
        // out of this block, id still names the view that was absent.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.googlePayButton;
            Button googlePayButton = ViewBindings.findChildViewById(rootView, id);
            if (googlePayButton == null) {
                break missingId;
            }

            id = R.id.productDescription;
            TextView productDescription = ViewBindings.findChildViewById(rootView, id);
            if (productDescription == null) {
                break missingId;
            }

            id = R.id.productDescriptionLabel;
            TextView productDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (productDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.productImage;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.productPrice;
            TextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.productTitle;
            TextView productTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityCheckoutPayBinding((ConstraintLayout) rootView, button, googlePayButton,
                    productDescription, productDescriptionLabel, productImage, productPrice,
                    productTitle);
        }
        // Example: if only productPrice is absent, the lookups from button through productImage
        // succeed and id is R.id.productPrice at the break. getResourceName then gives a name in
        // the form package:id/productPrice for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
