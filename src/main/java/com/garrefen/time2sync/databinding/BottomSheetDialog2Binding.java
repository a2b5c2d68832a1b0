/*
 * Gives typed access to the views of the bottom_sheet_dialog2 layout. inflate builds the view tree
 * from R.layout.bottom_sheet_dialog2 and passes its root to bind. bind looks up ten child views by
 * id under that root and passes them, with the root, to the private constructor. The constructor
 * is reached only through bind, so every public field refers to a view that existed when the
 * binding was made.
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

public final class BottomSheetDialog2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its static type is LinearLayout because bind casts the root to
   * that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyOrdersLayout;

  @NonNull
  public final LinearLayout llOrdersLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvEat;

  @NonNull
  public final TextView tvEmptyCheckOutBtn;

  @NonNull
  public final TextView tvEmptyOrderText;

  @NonNull
  public final TextView tvHaveCheckOutBtn;

  @NonNull
  public final TextView tvMyOrderEdt;

  @NonNull
  public final TextView tvRestartOrderBtn;

  /**
   * Only bind calls this, and only after checking every argument against null, so none of these
   * fields is ever null.
   */
  private BottomSheetDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyOrdersLayout, @NonNull LinearLayout llOrdersLayout,
      @NonNull TextView message, @NonNull TextView tvCancelBtn, @NonNull TextView tvEat,
      @NonNull TextView tvEmptyCheckOutBtn, @NonNull TextView tvEmptyOrderText,
      @NonNull TextView tvHaveCheckOutBtn, @NonNull TextView tvMyOrderEdt,
      @NonNull TextView tvRestartOrderBtn) {
    this.rootView = rootView;
    this.llEmptyOrdersLayout = llEmptyOrdersLayout;
    this.llOrdersLayout = llOrdersLayout;
    this.message = message;
    this.tvCancelBtn = tvCancelBtn;
    this.tvEat = tvEat;
    this.tvEmptyCheckOutBtn = tvEmptyCheckOutBtn;
    this.tvEmptyOrderText = tvEmptyOrderText;
    this.tvHaveCheckOutBtn = tvHaveCheckOutBtn;
    this.tvMyOrderEdt = tvMyOrderEdt;
    this.tvRestartOrderBtn = tvRestartOrderBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // XML layout attributes are not resolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout parameters. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialog2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming that
    // view. Lookups run in the order written, so if several views are missing only the first is
    // reported.
    missingId: {
      id = R.id.ll_emptyOrdersLayout;
      LinearLayout llEmptyOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyOrdersLayout == null) {
        break missingId;
      }

      id = R.id.ll_OrdersLayout;
      LinearLayout llOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrdersLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_cancelBtn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_eat;
      TextView tvEat = ViewBindings.findChildViewById(rootView, id);
      if (tvEat == null) {
        break missingId;
      }

      id = R.id.tv_emptyCheckOutBtn;
      TextView tvEmptyCheckOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCheckOutBtn == null) {
        break missingId;
      }

      id = R.id.tv_emptyOrderText;
      TextView tvEmptyOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrderText == null) {
        break missingId;
      }

      id = R.id.tv_haveCheckOutBtn;
      TextView tvHaveCheckOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveCheckOutBtn == null) {
        break missingId;
      }

      id = R.id.tv_myOrderEdt;
      TextView tvMyOrderEdt = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrderEdt == null) {
        break missingId;
      }

      id = R.id.tv_restartOrderBtn;
      TextView tvRestartOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartOrderBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new BottomSheetDialog2Binding((LinearLayout) rootView, llEmptyOrdersLayout,
          llOrdersLayout, message, tvCancelBtn, tvEat, tvEmptyCheckOutBtn, tvEmptyOrderText,
          tvHaveCheckOutBtn, tvMyOrderEdt, tvRestartOrderBtn);
    }
    // getResourceName returns the package:type/entry form. For example, if tv_eat is absent, id
    // still holds R.id.tv_eat and the message ends with a name of the form package:id/tv_eat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
