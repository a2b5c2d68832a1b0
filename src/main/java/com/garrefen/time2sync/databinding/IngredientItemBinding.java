/*
 * Holds direct references to the food image, calorie text and name text inside the ingredient_item
 * layout, whose root is a MaterialCardView. Callers either inflate the layout or pass an existing
 * root to bind, which looks up each child by ID once so the fields can be used without further
 * lookups.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garrefen.time2sync.R;

public final class IngredientItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivFoodImage;

  @NonNull
  public final TextView tvFoodCal;

  @NonNull
  public final TextView tvFoodName;

  private IngredientItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivFoodImage,
      @NonNull TextView tvFoodCal, @NonNull TextView tvFoodName) {
    this.rootView = rootView;
    this.ivFoodImage = ivFoodImage;
    this.tvFoodCal = tvFoodCal;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ingredient_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the latest lookup, so after any break it identifies the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_foodImage;
      ImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.tv_foodCal;
      TextView tvFoodCal = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCal == null) {
        break missingId;
      }

      id = R.id.tv_foodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's card root; another view type throws
      // ClassCastException.
      return new IngredientItemBinding((MaterialCardView) rootView, ivFoodImage, tvFoodCal,
          tvFoodName);
    }
    // Converts the missing ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
