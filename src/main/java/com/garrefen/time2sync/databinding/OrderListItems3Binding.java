/*
 * Binds order_list_items3 by holding its name, price and quantity TextViews together with the
 * LinearLayout root. Both inflate overloads create the layout and then call bind, which also works
 * on a view that is already inflated. Each child is found by id in a fixed order, and the first
 * one missing ends binding with a NullPointerException that names it.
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
 * Binds order_list_items3, the read-only order row of the payment and confirmation screens
 * (OrderNormalAdapter2, OrderComboAdapter2, UnifiedOrderAdapter): name, quantity and price.
 */
public final class OrderListItems3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView qty;

  /**
   * Only bind calls this, so all three views are non-null by the time it runs.
   */
  private OrderListItems3Binding(@NonNull LinearLayout rootView, @NonNull TextView foodName,
      @NonNull TextView price, @NonNull TextView qty) {
    this.rootView = rootView;
    this.foodName = foodName;
    this.price = price;
    this.qty = qty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItems3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the root do not apply until the row joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItems3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; with attachToParent true the row is added by hand, which fails if parent
    // is null.
    View root = inflater.inflate(R.layout.order_list_items3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItems3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Checked in the order name, price, quantity; the first absent view in that order is the one
    // named.
    missingId: {
      id = R.id.foodName;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new OrderListItems3Binding((LinearLayout) rootView, foodName, price, qty);
    }
    // id still holds the view that broke out of the block, and is reported by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
