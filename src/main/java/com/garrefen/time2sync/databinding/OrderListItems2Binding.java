/*
 * Gives typed access to the four TextViews of order_list_items2 and its LinearLayout root. Either
 * inflate overload builds the layout and passes it to bind, which can also be given a view that is
 * already inflated, such as a recycled row. bind looks up the children one by one and stops at the
 * first absent one with a NullPointerException naming it, so an instance always has all four
 * views.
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
 * Binds order_list_items2, one read-only line of a combo's items (NestedOrderListAdapter): name,
 * size name, quantity and price, all TextViews inside a LinearLayout root.
 */
public final class OrderListItems2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodName2;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView qty2;

  @NonNull
  public final TextView tvSizeName;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private OrderListItems2Binding(@NonNull LinearLayout rootView, @NonNull TextView foodName2,
      @NonNull TextView price2, @NonNull TextView qty2, @NonNull TextView tvSizeName) {
    this.rootView = rootView;
    this.foodName2 = foodName2;
    this.price2 = price2;
    this.qty2 = qty2;
    this.tvSizeName = tvSizeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItems2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes are not used until the row is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItems2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached while inflating; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_list_items2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItems2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Lookups run name, price, quantity, size name; if both price2 and tv_sizeName were absent,
    // only price2 would be reported.
    missingId: {
      id = R.id.foodName2;
      TextView foodName2 = ViewBindings.findChildViewById(rootView, id);
      if (foodName2 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.qty2;
      TextView qty2 = ViewBindings.findChildViewById(rootView, id);
      if (qty2 == null) {
        break missingId;
      }

      // The size name is looked up last, so it is reached only when the other three exist.
      id = R.id.tv_sizeName;
      TextView tvSizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeName == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view message if the root of the layout is
      // not a LinearLayout.
      return new OrderListItems2Binding((LinearLayout) rootView, foodName2, price2, qty2,
          tvSizeName);
    }
    // Only a break reaches here, and id then holds the child that was not found, turned into its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
