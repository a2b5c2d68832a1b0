/*
 * Gives typed references to the views of the activity_pick_business layout. Both inflate methods
 * inflate the layout and pass its root to bind, and bind is the only caller of the private
 * constructor. bind looks up each view by id in order and throws, naming the first missing id,
 * before any binding exists. The root is cast to a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garrefen.time2sync.R;

public final class ActivityPickBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView b1;

  @NonNull
  public final ImageView b2;

  /**
   * The layout must hold a MaterialCardView at this id, or assigning bind's lookup result fails
   * with a ClassCastException.
   */
  @NonNull
  public final MaterialCardView cvCompanyOne;

  @NonNull
  public final MaterialCardView cvCompanyTwo;

  @NonNull
  public final LinearLayout llCardLayout;

  @NonNull
  public final TextView tvB1;

  @NonNull
  public final TextView tvB2;

  @NonNull
  public final TextView tvName;

  private ActivityPickBusinessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView b1,
      @NonNull ImageView b2, @NonNull MaterialCardView cvCompanyOne,
      @NonNull MaterialCardView cvCompanyTwo, @NonNull LinearLayout llCardLayout,
      @NonNull TextView tvB1, @NonNull TextView tvB2, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.cvCompanyOne = cvCompanyOne;
    this.cvCompanyTwo = cvCompanyTwo;
    this.llCardLayout = llCardLayout;
    this.tvB1 = tvB1;
    this.tvB2 = tvB2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root and not the parent. Attaching, when
    // asked for, happens separately below.
    View root = inflater.inflate(R.layout.activity_pick_business, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickBusinessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so a break leaves id holding
    // the first view that could not be found.
    missingId: {
      id = R.id.b1;
      ImageView b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      ImageView b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.cv_company_one;
      MaterialCardView cvCompanyOne = ViewBindings.findChildViewById(rootView, id);
      if (cvCompanyOne == null) {
        break missingId;
      }

      id = R.id.cv_company_two;
      MaterialCardView cvCompanyTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvCompanyTwo == null) {
        break missingId;
      }

      id = R.id.ll_cardLayout;
      LinearLayout llCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardLayout == null) {
        break missingId;
      }

      id = R.id.tv_b1;
      TextView tvB1 = ViewBindings.findChildViewById(rootView, id);
      if (tvB1 == null) {
        break missingId;
      }

      id = R.id.tv_b2;
      TextView tvB2 = ViewBindings.findChildViewById(rootView, id);
      if (tvB2 == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is not looked up, since the lookups search only its children. A root that is not
      // a ConstraintLayout throws a ClassCastException here, after every lookup has succeeded.
      return new ActivityPickBusinessBinding((ConstraintLayout) rootView, b1, b2, cvCompanyOne,
          cvCompanyTwo, llCardLayout, tvB1, tvB2, tvName);
    }
    // This is reached only by a break. The resource name is in package:type/entry form, for
    // example ending in ":id/tv_b2" when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
