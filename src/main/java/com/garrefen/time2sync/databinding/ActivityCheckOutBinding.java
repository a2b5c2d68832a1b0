/*
 * Binds the checkout screen layout, rooted in a ConstraintLayout, to typed fields for its order
 * lists, totals, messages and action buttons. Either inflate overload builds the tree from
 * R.layout.activity_check_out, attaches it if asked, and passes it to bind. bind looks up eighteen
 * IDs in a fixed order and builds the instance only when all are present, otherwise throwing with
 * the first missing ID's name. Many layout IDs use underscores, such as cl_orderText or
 * tv_totalAmount, while the matching fields are camel case, so the R.id constant in bind and the
 * field name differ for the same view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ActivityCheckOutBinding implements ViewBinding {
  /**
   * Root of the layout; its type matches the cast in bind, so getRoot hands callers a
   * ConstraintLayout without further casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * clOrderText and llOrdersLayout are both held as ConstraintLayout, so code using them gets
   * ConstraintLayout methods directly.
   */
  @NonNull
  public final ConstraintLayout clOrderText;

  @NonNull
  public final TextView emptyOrderMessage;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final ConstraintLayout llOrdersLayout;

  @NonNull
  public final TextView message;

  /**
   * Two separate RecyclerView fields; the binding sets no adapter or layout manager on either, so
   * the caller must supply them before any rows appear.
   */
  @NonNull
  public final RecyclerView rvOrderListCombo;

  @NonNull
  public final RecyclerView rvOrderListNormal;

  /**
   * A NestedScrollView, the scroll container that takes part in nested scrolling with children
   * such as RecyclerView.
   */
  @NonNull
  public final NestedScrollView svDataScroll;

  /**
   * The three tv-prefixed action fields are typed AppCompatButton, not TextView, so
   * button-specific calls on them need no cast.
   */
  @NonNull
  public final AppCompatButton tvBackBtn;

  @NonNull
  public final AppCompatButton tvCancelBtn;

  @NonNull
  public final AppCompatButton tvCompleteBtn;

  @NonNull
  public final TextView tvOderListtxt;

  @NonNull
  public final TextView tvTaxTotal;

  @NonNull
  public final TextView tvTaxTotalTxt;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountTxt;

  /**
   * Private, so instances come only from bind, which has already checked that none of the eighteen
   * children is null.
   */
  private ActivityCheckOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ConstraintLayout clOrderText,
      @NonNull TextView emptyOrderMessage, @NonNull AppCompatImageView ivTopImage,
      @NonNull LinearLayout layoutData, @NonNull ConstraintLayout llOrdersLayout,
      @NonNull TextView message, @NonNull RecyclerView rvOrderListCombo,
      @NonNull RecyclerView rvOrderListNormal, @NonNull NestedScrollView svDataScroll,
      @NonNull AppCompatButton tvBackBtn, @NonNull AppCompatButton tvCancelBtn,
      @NonNull AppCompatButton tvCompleteBtn, @NonNull TextView tvOderListtxt,
      @NonNull TextView tvTaxTotal, @NonNull TextView tvTaxTotalTxt,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalAmountTxt) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.clOrderText = clOrderText;
    this.emptyOrderMessage = emptyOrderMessage;
    this.ivTopImage = ivTopImage;
    this.layoutData = layoutData;
    this.llOrdersLayout = llOrdersLayout;
    this.message = message;
    this.rvOrderListCombo = rvOrderListCombo;
    this.rvOrderListNormal = rvOrderListNormal;
    this.svDataScroll = svDataScroll;
    this.tvBackBtn = tvBackBtn;
    this.tvCancelBtn = tvCancelBtn;
    this.tvCompleteBtn = tvCompleteBtn;
    this.tvOderListtxt = tvOderListtxt;
    this.tvTaxTotal = tvTaxTotal;
    this.tvTaxTotalTxt = tvTaxTotalTxt;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTxt = tvTotalAmountTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams creation here; attaching happens through addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_check_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, leaving id set to that view's ID; for example, if only
    // tv_totalAmountTxt is absent, all seventeen earlier lookups succeed and id ends as
    // R.id.tv_totalAmountTxt.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cl_orderText;
      ConstraintLayout clOrderText = ViewBindings.findChildViewById(rootView, id);
      if (clOrderText == null) {
        break missingId;
      }

      id = R.id.emptyOrderMessage;
      TextView emptyOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrderMessage == null) {
        break missingId;
      }

      id = R.id.iv_topImage;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.layoutData;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.ll_OrdersLayout;
      ConstraintLayout llOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrdersLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rv_orderListCombo;
      RecyclerView rvOrderListCombo = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderListCombo == null) {
        break missingId;
      }

      id = R.id.rv_orderListNormal;
      RecyclerView rvOrderListNormal = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderListNormal == null) {
        break missingId;
      }

      id = R.id.sv_dataScroll;
      NestedScrollView svDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (svDataScroll == null) {
        break missingId;
      }

      id = R.id.tv_backBtn;
      AppCompatButton tvBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBackBtn == null) {
        break missingId;
      }

      id = R.id.tv_cancelBtn;
      AppCompatButton tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_completeBtn;
      AppCompatButton tvCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteBtn == null) {
        break missingId;
      }

      id = R.id.tv_oderListtxt;
      TextView tvOderListtxt = ViewBindings.findChildViewById(rootView, id);
      if (tvOderListtxt == null) {
        break missingId;
      }

      id = R.id.tv_taxTotal;
      TextView tvTaxTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTotal == null) {
        break missingId;
      }

      id = R.id.tv_taxTotalTxt;
      TextView tvTaxTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTotalTxt == null) {
        break missingId;
      }

      id = R.id.tv_totalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_totalAmountTxt;
      TextView tvTotalAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTxt == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      return new ActivityCheckOutBinding((ConstraintLayout) rootView, buttonLayout, clOrderText,
          emptyOrderMessage, ivTopImage, layoutData, llOrdersLayout, message, rvOrderListCombo,
          rvOrderListNormal, svDataScroll, tvBackBtn, tvCancelBtn, tvCompleteBtn, tvOderListtxt,
          tvTaxTotal, tvTaxTotalTxt, tvTotalAmount, tvTotalAmountTxt);
    }
    // The message uses the layout's ID spelling, not the field name: a missing tvCancelBtn reports
    // a name ending in "id/tv_cancelBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
