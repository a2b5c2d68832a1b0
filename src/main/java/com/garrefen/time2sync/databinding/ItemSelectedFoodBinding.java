/*
 * Gives typed access to every required view of the item_selected_food layout. This is a
 * ConstraintLayout holding two constraint sections, three RecyclerViews, several labels and image
 * views, and an included quantity control bound through AddDelLayoutBinding. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up all 22 children in a fixed order and
 * stops at the first one missing, throwing a NullPointerException with that id's resource name.
 * Otherwise it builds a holder whose fields never change after construction.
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

import com.garrefen.time2sync.R;

public final class ItemSelectedFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final ImageView ivFoodImage;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivLineImage;

  @NonNull
  public final ImageView ivLineImage2;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final LinearLayout llIndex2;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final LinearLayout llSizeIngredientLayout;

  /**
   * Kept as the nested binding, so the quantity control's own children are reached through qty
   * rather than by id lookups here.
   */
  @NonNull
  public final AddDelLayoutBinding qty;

  /**
   * The three RecyclerViews are only located; this class attaches no adapter or layout manager to
   * them.
   */
  @NonNull
  public final RecyclerView rvIngredientList;

  @NonNull
  public final RecyclerView rvItemAdd;

  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvIndexNo;

  @NonNull
  public final TextView tvIndexNo2;

  @NonNull
  public final TextView tvMessageForChange;

  @NonNull
  public final TextView tvMessageForChange2;

  @NonNull
  public final TextView tvSize;

  /**
   * Typed as a plain View, so callers need a cast for any widget-specific call.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemSelectedFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTwo,
      @NonNull ImageView ivFoodImage, @NonNull ImageView ivImg, @NonNull ImageView ivLineImage,
      @NonNull ImageView ivLineImage2, @NonNull LinearLayout llIndex,
      @NonNull LinearLayout llIndex2, @NonNull LinearLayout llLayout, @NonNull LinearLayout llQty,
      @NonNull LinearLayout llSizeIngredientLayout, @NonNull AddDelLayoutBinding qty,
      @NonNull RecyclerView rvIngredientList, @NonNull RecyclerView rvItemAdd,
      @NonNull RecyclerView rvSizes, @NonNull TextView tvFoodName, @NonNull TextView tvIndexNo,
      @NonNull TextView tvIndexNo2, @NonNull TextView tvMessageForChange,
      @NonNull TextView tvMessageForChange2, @NonNull TextView tvSize, @NonNull View view) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.ivFoodImage = ivFoodImage;
    this.ivImg = ivImg;
    this.ivLineImage = ivLineImage;
    this.ivLineImage2 = ivLineImage2;
    this.llIndex = llIndex;
    this.llIndex2 = llIndex2;
    this.llLayout = llLayout;
    this.llQty = llQty;
    this.llSizeIngredientLayout = llSizeIngredientLayout;
    this.qty = qty;
    this.rvIngredientList = rvIngredientList;
    this.rvItemAdd = rvItemAdd;
    this.rvSizes = rvSizes;
    this.tvFoodName = tvFoodName;
    this.tvIndexNo = tvIndexNo;
    this.tvIndexNo2 = tvIndexNo2;
    this.tvMessageForChange = tvMessageForChange;
    this.tvMessageForChange2 = tvMessageForChange2;
    this.tvSize = tvSize;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated from the root's layout_ attributes, and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root, which bind requires. When attachToParent
    // is true, addView is called on parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_selected_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id on the view that
      // failed. For example, if ll_qty is absent, the lookups from ll_sizeIngredientLayout onward
      // never run and the message names ll_qty.
      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.ivFoodImage;
      ImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_lineImage;
      ImageView ivLineImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLineImage == null) {
        break missingId;
      }

      id = R.id.iv_lineImage2;
      ImageView ivLineImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineImage2 == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.ll_index2;
      LinearLayout llIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (llIndex2 == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_qty;
      LinearLayout llQty = ViewBindings.findChildViewById(rootView, id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.ll_sizeIngredientLayout;
      LinearLayout llSizeIngredientLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSizeIngredientLayout == null) {
        break missingId;
      }

      id = R.id.qty;
      // Found as a plain View because the field keeps only the AddDelLayoutBinding built from it.
      View qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested bind happens even if a later view such
      // as rv_sizes then turns out to be missing.
      AddDelLayoutBinding binding_qty = AddDelLayoutBinding.bind(qty);

      id = R.id.rv_ingredientList;
      RecyclerView rvIngredientList = ViewBindings.findChildViewById(rootView, id);
      if (rvIngredientList == null) {
        break missingId;
      }

      id = R.id.rv_itemAdd;
      RecyclerView rvItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvItemAdd == null) {
        break missingId;
      }

      id = R.id.rv_sizes;
      RecyclerView rvSizes = ViewBindings.findChildViewById(rootView, id);
      if (rvSizes == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_indexNo;
      TextView tvIndexNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexNo == null) {
        break missingId;
      }

      id = R.id.tv_indexNo2;
      TextView tvIndexNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexNo2 == null) {
        break missingId;
      }

      id = R.id.tv_messageForChange;
      TextView tvMessageForChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageForChange == null) {
        break missingId;
      }

      id = R.id.tv_messageForChange2;
      TextView tvMessageForChange2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageForChange2 == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The last lookup uses the plain View type, matching the field, so any view class with this
      // id is accepted.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only here, after all 22 lookups pass, is the root cast to ConstraintLayout; a root of
      // another type throws ClassCastException at this point.
      return new ItemSelectedFoodBinding((ConstraintLayout) rootView, clOne, clTwo, ivFoodImage,
          ivImg, ivLineImage, ivLineImage2, llIndex, llIndex2, llLayout, llQty,
          llSizeIngredientLayout, binding_qty, rvIngredientList, rvItemAdd, rvSizes, tvFoodName,
          tvIndexNo, tvIndexNo2, tvMessageForChange, tvMessageForChange2, tvSize, view);
    }
    // The label and this local can share the name missingId because Java keeps labels apart from
    // variable names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
