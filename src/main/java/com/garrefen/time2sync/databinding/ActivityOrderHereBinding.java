/*
 * Binds the activity_order_here layout, whose root ConstraintLayout is exposed both through
 * getRoot and as container, alongside a logo ImageView and a TextView. inflate builds the tree and
 * calls bind, which returns only when both children are found and otherwise throws, naming the
 * first missing one.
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

import com.garrefen.time2sync.R;

public final class ActivityOrderHereBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTouchToOrder;

  private ActivityOrderHereBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivLogo,
      @NonNull TextView tvTouchToOrder) {
    this.rootView = rootView;
    this.container = container;
    this.ivLogo = ivLogo;
    this.tvTouchToOrder = tvTouchToOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_here, parent, false);
    // Attaching is done here rather than by the inflater; a true flag with a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHereBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The root stands in for container because findChildViewById looks only below the given
      // view; a root of any other type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_touchToOrder;
      TextView tvTouchToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchToOrder == null) {
        break missingId;
      }

      return new ActivityOrderHereBinding((ConstraintLayout) rootView, container, ivLogo,
          tvTouchToOrder);
    }
    // If ivLogo is found but tvTouchToOrder is not, id is R.id.tv_touchToOrder and the message
    // ends with the full resource name ending in :id/tv_touchToOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
