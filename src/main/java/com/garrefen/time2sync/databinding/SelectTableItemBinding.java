/*
 * Wraps one inflated select_table_item view and hands out its two typed children. Callers either
 * inflate through LayoutInflater or pass an existing view to bind; both routes end in bind. bind
 * finds each child by id under the given root and stops at the first one that is absent.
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

/**
 * Typed view references for select_table_item: the table image and its number under a
 * ConstraintLayout root.
 */
public final class SelectTableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTableImg;

  @NonNull
  public final TextView tableNo;

  private SelectTableItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTableImg,
      @NonNull TextView tableNo) {
    this.rootView = rootView;
    this.ivTableImg = ivTableImg;
    this.tableNo = tableNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.select_table_item, parent, false);
    // With attachToParent true, a null parent throws here rather than in inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. The
    // code after the block reports that id.
    missingId: {
      id = R.id.iv_tableImg;
      ImageView ivTableImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTableImg == null) {
        break missingId;
      }

      id = R.id.tableNo;
      TextView tableNo = ViewBindings.findChildViewById(rootView, id);
      if (tableNo == null) {
        break missingId;
      }

      // The root has to be the layout's ConstraintLayout; any other view type throws
      // ClassCastException.
      return new SelectTableItemBinding((ConstraintLayout) rootView, ivTableImg, tableNo);
    }
    // The id is turned into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
