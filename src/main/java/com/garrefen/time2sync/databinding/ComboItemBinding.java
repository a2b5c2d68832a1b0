/*
 * Gives typed access to the combo_item layout. Its ConstraintLayout root holds a MaterialCardView,
 * three ImageViews, two TextViews and one plain View. Control runs from inflate to bind to the
 * private constructor, and bind builds a binding only if all seven ids resolve under the root. The
 * three-argument inflate with attachToParent false lets a caller take layout parameters from a
 * parent without adding the view to it.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garrefen.time2sync.R;

public final class ComboItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView ivArrowImg1;

  @NonNull
  public final ImageView ivArrowImg2;

  @NonNull
  public final ImageView ivFoodImage;

  @NonNull
  public final TextView tvFoodCal;

  @NonNull
  public final TextView tvFoodName;

  /**
   * Typed only as View, so callers get just the base View API. bind accepts whatever view class
   * sits under R.id.view.
   */
  @NonNull
  public final View view;

  private ComboItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView container, @NonNull ImageView ivArrowImg1,
      @NonNull ImageView ivArrowImg2, @NonNull ImageView ivFoodImage, @NonNull TextView tvFoodCal,
      @NonNull TextView tvFoodName, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrowImg1 = ivArrowImg1;
    this.ivArrowImg2 = ivArrowImg2;
    this.ivFoodImage = ivFoodImage;
    this.tvFoodCal = tvFoodCal;
    this.tvFoodName = tvFoodName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own ConstraintLayout. When
    // attaching is requested, addView does it, so bind still receives that root and not the
    // parent.
    View root = inflater.inflate(R.layout.combo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Seven lookups run in field order. For example, if only iv_arrowImg2 is absent, container and
    // iv_arrowImg1 succeed, id becomes R.id.iv_arrowImg2, and the break skips the constructor.
    missingId: {
      id = R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_arrowImg1;
      ImageView ivArrowImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowImg1 == null) {
        break missingId;
      }

      id = R.id.iv_arrowImg2;
      ImageView ivArrowImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowImg2 == null) {
        break missingId;
      }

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new ComboItemBinding((ConstraintLayout) rootView, container, ivArrowImg1, ivArrowImg2,
          ivFoodImage, tvFoodCal, tvFoodName, view);
    }
    // id here is always the first id whose lookup returned null, turned into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
