/*
 * Wraps the bottom_sheet_dialog layout, a LinearLayout root holding three TextViews and two
 * RecyclerViews, so callers reach them as typed fields instead of repeated lookups. inflate builds
 * the tree and delegates to bind. bind resolves each id under the root and throws if one is
 * absent; only then does the private constructor store the views.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cbAddBtn;

  @NonNull
  public final TextView cbCancelBtn;

  /**
   * bind returns both RecyclerViews without an adapter or layout manager, so the caller must set
   * those before any items show.
   */
  @NonNull
  public final RecyclerView rvItemAdd;

  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final TextView tvSize;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cbAddBtn,
      @NonNull TextView cbCancelBtn, @NonNull RecyclerView rvItemAdd, @NonNull RecyclerView rvSizes,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbAddBtn = cbAddBtn;
    this.cbCancelBtn = cbCancelBtn;
    this.rvItemAdd = rvItemAdd;
    this.rvSizes = rvSizes;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching happens in the next step.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Checks run in the order cb_addBtn, cb_cancelBtn, rv_itemAdd, rv_sizes, tv_size. The first
    // null stops the block with id still set to that view's id.
    missingId: {
      id = R.id.cb_addBtn;
      TextView cbAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (cbAddBtn == null) {
        break missingId;
      }

      id = R.id.cb_cancelBtn;
      TextView cbCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cbCancelBtn == null) {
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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new BottomSheetDialogBinding((LinearLayout) rootView, cbAddBtn, cbCancelBtn,
          rvItemAdd, rvSizes, tvSize);
    }
    // Turns the id left by the break into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
