/*
 * Gives typed access to the image, calorie and name views of the ingredient_item3 card layout. The
 * inflate overloads inflate the layout and route its root through bind, which also works on an
 * already inflated root. bind requires all three children and builds an immutable holder;
 * otherwise it throws with the resource name of the first id that is missing.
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

public final class IngredientItem3Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivFoodImage;

  @NonNull
  public final TextView tvFoodCal;

  @NonNull
  public final TextView tvFoodName;

  private IngredientItem3Binding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivFoodImage, @NonNull TextView tvFoodCal, @NonNull TextView tvFoodName) {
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
  public static IngredientItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated, so the root's layout_ attributes are not
    // applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own view for bind; the manual addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.ingredient_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientItem3Binding bind(@NonNull View rootView) {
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

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException here rather than earlier.
      return new IngredientItem3Binding((MaterialCardView) rootView, ivFoodImage, tvFoodCal,
          tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
