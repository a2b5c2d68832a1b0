/*
 * Gives typed field access to the views of the combo item layout, including a nested
 * AddDelLayoutBinding for the view with ID qty. The inflate overloads inflate
 * R.layout.activity_combo_item_view and pass the root to bind. bind looks up each required child
 * in a fixed order and wraps the qty view with AddDelLayoutBinding.bind. It builds the binding
 * only when every lookup succeeds. The first ID that is not found is reported through a
 * NullPointerException, and no partly filled binding is ever returned.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ActivityComboItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComboItem;

  @NonNull
  public final AppCompatImageView ivItemImg;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final CardView llDoneLayout;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final TextView message;

  /**
   * A binding object rather than a View, built by AddDelLayoutBinding.bind from the view with ID
   * qty.
   */
  @NonNull
  public final AddDelLayoutBinding qty;

  @NonNull
  public final RecyclerView rvSelectedItem;

  @NonNull
  public final TextView tvAddBtn;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvFoodCal;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodPrice;

  /**
   * Declared as a plain View, so bind assigns it without narrowing to any widget class.
   */
  @NonNull
  public final View view;

  /**
   * Reached only from bind, once every lookup, including the qty sub-binding, has produced a
   * non-null value.
   */
  private ActivityComboItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComboItem, @NonNull AppCompatImageView ivItemImg,
      @NonNull AppCompatImageView ivTopImage, @NonNull CardView llDoneLayout,
      @NonNull LinearLayout llQty, @NonNull TextView message, @NonNull AddDelLayoutBinding qty,
      @NonNull RecyclerView rvSelectedItem, @NonNull TextView tvAddBtn,
      @NonNull TextView tvCancelBtn, @NonNull TextView tvFoodCal, @NonNull TextView tvFoodName,
      @NonNull TextView tvFoodPrice, @NonNull View view) {
    this.rootView = rootView;
    this.clComboItem = clComboItem;
    this.ivItemImg = ivItemImg;
    this.ivTopImage = ivTopImage;
    this.llDoneLayout = llDoneLayout;
    this.llQty = llQty;
    this.message = message;
    this.qty = qty;
    this.rvSelectedItem = rvSelectedItem;
    this.tvAddBtn = tvAddBtn;
    this.tvCancelBtn = tvCancelBtn;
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
  public static ActivityComboItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComboItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand below. A true flag
    // with a null parent therefore ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_combo_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComboItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block runs the lookups in declaration order. Any null result breaks out to the code
    // after the block, with id set to the ID just tried; reaching the end returns the finished
    // binding.
    missingId: {
      id = R.id.cl_comboItem;
      // The generic result is cast to the variable's type on assignment. A view with this ID but a
      // different class in the layout causes a ClassCastException here rather than reaching the
      // null check.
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

      id = R.id.ll_doneLayout;
      CardView llDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_qty;
      LinearLayout llQty = ViewBindings.findChildViewById(rootView, id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.qty;
      // The include's root is fetched as a plain View and handed to AddDelLayoutBinding.bind on
      // the next line.
      View qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }
      AddDelLayoutBinding binding_qty = AddDelLayoutBinding.bind(qty);

      id = R.id.rv_selectedItem;
      RecyclerView rvSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedItem == null) {
        break missingId;
      }

      id = R.id.tv_addBtn;
      TextView tvAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBtn == null) {
        break missingId;
      }

      id = R.id.tv_cancelBtn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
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
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityComboItemViewBinding((ConstraintLayout) rootView, clComboItem, ivItemImg,
          ivTopImage, llDoneLayout, llQty, message, binding_qty, rvSelectedItem, tvAddBtn,
          tvCancelBtn, tvFoodCal, tvFoodName, tvFoodPrice, view);
    }
    // Example: if tv_foodCal is absent, id holds R.id.tv_foodCal at the break, and the message
    // ends with a resource name in the form package:id/tv_foodCal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
