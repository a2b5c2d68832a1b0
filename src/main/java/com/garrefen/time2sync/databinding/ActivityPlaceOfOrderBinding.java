/*
 * Gives typed access to the views of the activity_place_of_order layout, so callers can reach them
 * without looking each one up again. An instance comes from one of the inflate methods, which
 * build the view tree from the layout resource and pass its root to bind, or from bind applied to
 * a tree that already exists. bind looks up fourteen child views by id in a fixed order and builds
 * the object only when every one is found. The references are final, so they keep pointing at the
 * same views for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garrefen.time2sync.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and each instance is
 * guaranteed to hold a non-null reference in every field.
 */
public final class ActivityPlaceOfOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, and bind casts it
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView clDineIn;

  @NonNull
  public final MaterialCardView clTakeOut;

  @NonNull
  public final ImageView ivDineIn;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTakeOut;

  @NonNull
  public final LinearLayout llCardLayout;

  /**
   * Declared as MaterialCardView, so the view with this id in the layout must be that type or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MaterialCardView llPayAccept;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView message2;

  @NonNull
  public final RecyclerView rvSomeLanguage;

  @NonNull
  public final TextView tvDineIn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherLang;

  @NonNull
  public final TextView tvTakeOut;

  /**
   * Only stores the references, because bind has already checked that none of them is null.
   */
  private ActivityPlaceOfOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView clDineIn, @NonNull MaterialCardView clTakeOut,
      @NonNull ImageView ivDineIn, @NonNull ImageView ivLogo, @NonNull ImageView ivTakeOut,
      @NonNull LinearLayout llCardLayout, @NonNull MaterialCardView llPayAccept,
      @NonNull TextView message, @NonNull TextView message2, @NonNull RecyclerView rvSomeLanguage,
      @NonNull TextView tvDineIn, @NonNull TextView tvName, @NonNull TextView tvOtherLang,
      @NonNull TextView tvTakeOut) {
    this.rootView = rootView;
    this.clDineIn = clDineIn;
    this.clTakeOut = clTakeOut;
    this.ivDineIn = ivDineIn;
    this.ivLogo = ivLogo;
    this.ivTakeOut = ivTakeOut;
    this.llCardLayout = llCardLayout;
    this.llPayAccept = llPayAccept;
    this.message = message;
    this.message2 = message2;
    this.rvSomeLanguage = rvSomeLanguage;
    this.tvDineIn = tvDineIn;
    this.tvName = tvName;
    this.tvOtherLang = tvOtherLang;
    this.tvTakeOut = tvTakeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityPlaceOfOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceOfOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // instead of the parent. The parent, when given, is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_place_of_order, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceOfOrderBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that failed.
    // For example, if only tv_Name is absent, the eleven lookups before it pass and the block is
    // left with id equal to R.id.tv_Name.
    missingId: {
      id = R.id.cl_dineIn;
      // The result is cast to the declared type on assignment, so a view with this id but of an
      // unrelated type throws ClassCastException before the null check is reached.
      MaterialCardView clDineIn = ViewBindings.findChildViewById(rootView, id);
      if (clDineIn == null) {
        break missingId;
      }

      id = R.id.cl_takeOut;
      MaterialCardView clTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (clTakeOut == null) {
        break missingId;
      }

      id = R.id.iv_dineIn;
      ImageView ivDineIn = ViewBindings.findChildViewById(rootView, id);
      if (ivDineIn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_takeOut;
      ImageView ivTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeOut == null) {
        break missingId;
      }

      id = R.id.ll_cardLayout;
      LinearLayout llCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_payAccept;
      MaterialCardView llPayAccept = ViewBindings.findChildViewById(rootView, id);
      if (llPayAccept == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.rv_someLanguage;
      RecyclerView rvSomeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvSomeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_dineIn;
      TextView tvDineIn = ViewBindings.findChildViewById(rootView, id);
      if (tvDineIn == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_otherLang;
      TextView tvOtherLang = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLang == null) {
        break missingId;
      }

      id = R.id.tv_takeOut;
      TextView tvTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOut == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have found a view. The cast requires the layout's
      // root element to be a ConstraintLayout.
      return new ActivityPlaceOfOrderBinding((ConstraintLayout) rootView, clDineIn, clTakeOut,
          ivDineIn, ivLogo, ivTakeOut, llCardLayout, llPayAccept, message, message2, rvSomeLanguage,
          tvDineIn, tvName, tvOtherLang, tvTakeOut);
    }
    // getResourceName turns the failing integer id into its full package:id/entry name, for
    // example ending in id/tv_Name, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
