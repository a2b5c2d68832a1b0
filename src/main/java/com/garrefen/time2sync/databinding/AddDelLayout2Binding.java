/*
 * Holds typed references to the three TextViews of add_del_layout2 and its LinearLayout root,
 * built either by inflating that layout or by binding a view that is already inflated. Both
 * inflate overloads end in bind, which looks up each child by id and throws if one is missing, so
 * a finished binding never holds a null view.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

/**
 * Binds add_del_layout2, the smaller quantity stepper that item_food includes as qty: a
 * horizontal LinearLayout root with the minus button, the count and the plus button.
 */
public final class AddDelLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivAddBtn;

  @NonNull
  public final TextView ivDeleteBtn;

  @NonNull
  public final TextView tvQty;

  /**
   * Private, so bind is the only place instances are created, and only after all three views were
   * found.
   */
  private AddDelLayout2Binding(@NonNull LinearLayout rootView, @NonNull TextView ivAddBtn,
      @NonNull TextView ivDeleteBtn, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.ivAddBtn = ivAddBtn;
    this.ivDeleteBtn = ivDeleteBtn;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDelLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root take effect only once the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDelLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attach is false; the root is added by hand
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_del_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDelLayout2Binding bind(@NonNull View rootView) {
    // When included, rootView is the include's root (its id replaced by the include's id), so only
    // the children are looked up here.
    int id;
    // The order of lookups decides which id is reported when several views are missing: add, then
    // delete, then quantity.
    missingId: {
      id = R.id.iv_addBtn;
      TextView ivAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBtn == null) {
        break missingId;
      }

      id = R.id.iv_deleteBtn;
      TextView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AddDelLayout2Binding((LinearLayout) rootView, ivAddBtn, ivDeleteBtn, tvQty);
    }
    // getResourceName gives the full name in package:id/entry form, for example ending in
    // id/tv_qty, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
