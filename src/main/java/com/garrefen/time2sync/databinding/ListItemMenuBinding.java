/*
 * Gives typed access to the views of one list_item_menu card. Either inflate overload builds the
 * view tree and calls bind, which looks up the six children by id from calories to counter,
 * stopping at the first that is missing, and only then casts the root to LinearLayout. Callers
 * read the public fields directly and get the root through getRoot.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garrefen.time2sync.R;

/**
 * Binds list_item_menu, one menu card: a MaterialCardView inside a LinearLayout root holding the
 * image, name, calories, price and the quantity counter.
 */
public final class ListItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caloriesTextView;

  @NonNull
  public final MaterialCardView cvCardContainer;

  @NonNull
  public final TextView foodNameTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView tvCounter;

  /**
   * Only bind calls this, after every argument passed its null check.
   */
  private ListItemMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView caloriesTextView,
      @NonNull MaterialCardView cvCardContainer, @NonNull TextView foodNameTextView,
      @NonNull ImageView imageView, @NonNull TextView priceTextView, @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.caloriesTextView = caloriesTextView;
    this.cvCardContainer = cvCardContainer;
    this.foodNameTextView = foodNameTextView;
    this.imageView = imageView;
    this.priceTextView = priceTextView;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root comes back
   * detached and the caller adds it.
   */
  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Success returns from inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.caloriesTextView;
      TextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.cv_cardContainer;
      // The generic result is cast to MaterialCardView at this assignment; a different view type
      // under cv_cardContainer throws ClassCastException instead of reaching the null check.
      MaterialCardView cvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvCardContainer == null) {
        break missingId;
      }

      id = R.id.foodNameTextView;
      TextView foodNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (foodNameTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // tv_counter is checked last, so it is reported only when the five views before it were all
      // found.
      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ListItemMenuBinding((LinearLayout) rootView, caloriesTextView, cvCardContainer,
          foodNameTextView, imageView, priceTextView, tvCounter);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_counter is named
    // with its package and type rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
