/*
 * Gives typed access to the views of the ingredient_item2 card layout. Both inflate overloads
 * inflate the layout and pass its root to bind, which can also be called on a root inflated
 * elsewhere. bind finds the three required children by id and builds an immutable holder, or
 * throws naming the first id it could not find.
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

public final class IngredientItem2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView ivFoodImage;

  @NonNull
  public final TextView tvFoodCal;

  @NonNull
  public final TextView tvSize;

  private IngredientItem2Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull ImageView ivFoodImage,
      @NonNull TextView tvFoodCal, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.container = container;
    this.ivFoodImage = ivFoodImage;
    this.tvFoodCal = tvFoodCal;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ingredient_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientItem2Binding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView fails here with ClassCastException before any child
    // lookup runs.
    MaterialCardView container = (MaterialCardView) rootView;

    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view; if
      // tv_foodCal is absent, the message names tv_foodCal and tv_size is never searched.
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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new IngredientItem2Binding((MaterialCardView) rootView, container, ivFoodImage,
          tvFoodCal, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
