/*
 * Gives typed access to the views of the item_food row layout, including a nested binding for its
 * quantity control. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * the name, calorie and image views, then binds the view with id qty through AddDelLayout2Binding,
 * and either builds the holder or throws naming the first missing id.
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

import com.garrefen.time2sync.R;

public final class ItemFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final ImageView ivFoodImg;

  /**
   * Held as the nested binding rather than as the View, so callers reach the quantity control's
   * own children through qty.
   */
  @NonNull
  public final AddDelLayout2Binding qty;

  private ItemFoodBinding(@NonNull LinearLayout rootView, @NonNull TextView calories,
      @NonNull TextView foodName, @NonNull ImageView ivFoodImg, @NonNull AddDelLayout2Binding qty) {
    this.rootView = rootView;
    this.calories = calories;
    this.foodName = foodName;
    this.ivFoodImg = ivFoodImg;
    this.qty = qty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A break leaves id at the last value set, so the message names the first missing view in
      // the order calories, foodName, iv_foodImg, qty.
      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.foodName;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.iv_foodImg;
      ImageView ivFoodImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImg == null) {
        break missingId;
      }

      id = R.id.qty;
      // Looked up as a plain View, since the field keeps only what AddDelLayout2Binding.bind
      // returns for it.
      View qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }
      AddDelLayout2Binding binding_qty = AddDelLayout2Binding.bind(qty);

      // The LinearLayout cast of the root happens last, after all four lookups succeed.
      return new ItemFoodBinding((LinearLayout) rootView, calories, foodName, ivFoodImg, binding_qty
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
