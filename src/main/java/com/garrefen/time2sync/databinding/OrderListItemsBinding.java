/*
 * Binds order_list_items: two buttons, three TextViews, a nested RecyclerView, and the included
 * quantity stepper, which is held as its own AddDelLayoutBinding rather than as a plain View. The
 * inflate overloads build the row and call bind. bind finds each child by id, wraps the include
 * through AddDelLayoutBinding.bind, and builds the binding only when every part exists. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

/**
 * Binds order_list_items, one checkout row (OrderNormalAdapter, OrderComboAdapter,
 * OrderListAdapter): name, quantity and price, the nested list of a combo's items, the Remove and
 * Edit buttons, and the quantity stepper included as qtyView (add_del_layout).
 */
public final class OrderListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton acbEditBtn;

  @NonNull
  public final AppCompatButton acbRemoveBtn;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView qty;

  /**
   * A nested binding, not a View: the stepper's buttons and count are reached through it, for
   * example qtyView.tvQty, and qtyView.getRoot() gives the included layout.
   */
  @NonNull
  public final AddDelLayoutBinding qtyView;

  /**
   * The list a row uses for a combo's items; it is found like any other child, and this binding
   * does not set an adapter or layout manager for it.
   */
  @NonNull
  public final RecyclerView rvNestedOrderList;

  /**
   * Private; bind creates instances only after every child and the stepper binding exist.
   */
  private OrderListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton acbEditBtn, @NonNull AppCompatButton acbRemoveBtn,
      @NonNull TextView foodName, @NonNull TextView price, @NonNull TextView qty,
      @NonNull AddDelLayoutBinding qtyView, @NonNull RecyclerView rvNestedOrderList) {
    this.rootView = rootView;
    this.acbEditBtn = acbEditBtn;
    this.acbRemoveBtn = acbRemoveBtn;
    this.foodName = foodName;
    this.price = price;
    this.qty = qty;
    this.qtyView = qtyView;
    this.rvNestedOrderList = rvNestedOrderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied until the row is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.order_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in the order the ids appear below, so the edit button is reported first when
      // several views are missing.
      id = R.id.acb_editBtn;
      AppCompatButton acbEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (acbEditBtn == null) {
        break missingId;
      }

      id = R.id.acb_removeBtn;
      AppCompatButton acbRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (acbRemoveBtn == null) {
        break missingId;
      }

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

      // qtyView is the include's root; AddDelLayoutBinding.bind checks the stepper's own children
      // and throws itself if one is missing.
      id = R.id.qtyView;
      View qtyView = ViewBindings.findChildViewById(rootView, id);
      if (qtyView == null) {
        break missingId;
      }
      // The include is bound before rvNestedOrderList is looked up, so a broken stepper is
      // reported even when the RecyclerView is also missing.
      AddDelLayoutBinding binding_qtyView = AddDelLayoutBinding.bind(qtyView);

      id = R.id.rvNestedOrderList;
      RecyclerView rvNestedOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvNestedOrderList == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view message if the row's root is not a
      // LinearLayout.
      return new OrderListItemsBinding((LinearLayout) rootView, acbEditBtn, acbRemoveBtn,
          foodName, price, qty, binding_qtyView, rvNestedOrderList);
    }
    // Reached only through a break; the stepper's own missing children throw inside
    // AddDelLayoutBinding.bind and never come here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
