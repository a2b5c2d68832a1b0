/*
 * Gives typed access to the eight child views of the activity_select_table layout and to its
 * ConstraintLayout root. inflate builds the tree from the layout resource and passes the root to
 * bind, which can also wrap a tree inflated elsewhere. bind looks the children up by id in a fixed
 * order, returns a binding only when all are present, and otherwise throws with the resource name
 * of the first one absent.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

/**
 * The private constructor leaves bind as the single entry point, so a binding never holds a null
 * view.
 */
public final class ActivitySelectTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, distinct from the private root field.
   */
  @NonNull
  public final ConstraintLayout clOrderText;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as AppCompatImageView, so the layout's view with this id must be that class or a
   * subclass, while ivLogo only needs to be an ImageView.
   */
  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvNotAvailable;

  @NonNull
  public final TextView tvPickTable;

  private ActivitySelectTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderText, @NonNull ImageView ivLogo,
      @NonNull AppCompatImageView ivTopImage, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView rvTableData, @NonNull TextView tvAvailable,
      @NonNull TextView tvNotAvailable, @NonNull TextView tvPickTable) {
    this.rootView = rootView;
    this.clOrderText = clOrderText;
    this.ivLogo = ivLogo;
    this.ivTopImage = ivTopImage;
    this.llContainer = llContainer;
    this.rvTableData = rvTableData;
    this.tvAvailable = tvAvailable;
    this.tvNotAvailable = tvNotAvailable;
    this.tvPickTable = tvPickTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root for bind rather than the
    // parent. Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_select_table, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTableBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // The break exits this block with id still set to the failing lookup. For example, if
    // rv_tableData is missing, the first four checks pass and id equals R.id.rv_tableData when the
    // block is left.
    missingId: {
      id = R.id.cl_orderText;
      ConstraintLayout clOrderText = ViewBindings.findChildViewById(rootView, id);
      if (clOrderText == null) {
        break missingId;
      }

      // Ids are shared across all layouts in R, but the lookup only searches this rootView, so the
      // same id being used in another layout does not interfere.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_topImage;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_tableData;
      RecyclerView rvTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvTableData == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_notAvailable;
      TextView tvNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_pickTable;
      TextView tvPickTable = ViewBindings.findChildViewById(rootView, id);
      if (tvPickTable == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivitySelectTableBinding((ConstraintLayout) rootView, clOrderText, ivLogo,
          ivTopImage, llContainer, rvTableData, tvAvailable, tvNotAvailable, tvPickTable);
    }
    // Resolves the integer id to its package:id/entry name so the thrown message names the missing
    // view's layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
