/*
 * Gives typed access to the eight child views of the activity_select_size layout and to its
 * ConstraintLayout root. Both inflate overloads build the tree from the layout resource and hand
 * its root to bind, and bind can also be called directly on a tree that already exists. bind
 * checks the children in a fixed order and either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

/**
 * Instances exist only through bind, since the constructor is private. Once bind has returned,
 * every field is non-null.
 */
public final class ActivitySelectSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, separate from the private root reference.
   */
  @NonNull
  public final ConstraintLayout clComboItem;

  @NonNull
  public final AppCompatImageView ivItemImg;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final RecyclerView rvSelectedItem;

  @NonNull
  public final TextView tvFoodCal;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodPrice;

  /**
   * Typed as plain View, so any widget carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ActivitySelectSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComboItem, @NonNull AppCompatImageView ivItemImg,
      @NonNull AppCompatImageView ivTopImage, @NonNull RecyclerView rvSelectedItem,
      @NonNull TextView tvFoodCal, @NonNull TextView tvFoodName, @NonNull TextView tvFoodPrice,
      @NonNull View view) {
    this.rootView = rootView;
    this.clComboItem = clComboItem;
    this.ivItemImg = ivItemImg;
    this.ivTopImage = ivTopImage;
    this.rvSelectedItem = rvSelectedItem;
    this.tvFoodCal = tvFoodCal;
    this.tvFoodName = tvFoodName;
    this.tvFoodPrice = tvFoodPrice;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater returns the layout's own root, which bind
    // expects, while parent can still supply layout parameters.
    View root = inflater.inflate(R.layout.activity_select_size, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSizeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the missing view. For
    // example, if cl_comboItem and iv_itemImg exist but iv_topImage does not, id ends as
    // R.id.iv_topImage and the later lookups are skipped.
    missingId: {
      id = R.id.cl_comboItem;
      ConstraintLayout clComboItem = ViewBindings.findChildViewById(rootView, id);
      if (clComboItem == null) {
        break missingId;
      }

      id = R.id.iv_itemImg;
      AppCompatImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.iv_topImage;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.rv_selectedItem;
      RecyclerView rvSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedItem == null) {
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

      id = R.id.tv_foodPrice;
      TextView tvFoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodPrice == null) {
        break missingId;
      }

      id = R.id.view;
      // Last of the eight checks, and no cast narrower than View applies to it.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root element of activity_select_size to be a ConstraintLayout,
      // otherwise a ClassCastException is thrown here.
      return new ActivitySelectSizeBinding((ConstraintLayout) rootView, clComboItem, ivItemImg,
          ivTopImage, rvSelectedItem, tvFoodCal, tvFoodName, tvFoodPrice, view);
    }
    // Converts the numeric id into its package:id/entry resource name so the exception identifies
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
