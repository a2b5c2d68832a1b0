/*
 * Holds typed references to seventeen child views of the activity_order_conform layout: a
 * ConstraintLayout, an ImageView, two LinearLayouts, a RecyclerView, a NestedScrollView and eleven
 * TextViews. inflate builds the tree from the layout and passes it to bind, and bind can also be
 * called on a tree built elsewhere. bind looks every view up by id and throws if any is absent, so
 * a returned binding has no null fields. The root has no public field of its own and is reached
 * only through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ActivityOrderConformBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; bind casts the view it was given, so this is the same object the
   * caller passed in or the inflater produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMemoBill;

  @NonNull
  public final ImageView ivScannerImg;

  @NonNull
  public final LinearLayout llBillMemo;

  @NonNull
  public final LinearLayout llBottomDesign;

  @NonNull
  public final RecyclerView rvOrderListNormal;

  @NonNull
  public final NestedScrollView svFdgdfg;

  @NonNull
  public final TextView tvDataTime;

  @NonNull
  public final TextView tvDiscountPoints;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderText;

  @NonNull
  public final TextView tvSelectText;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxTotalTxt;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalAmountTxt;

  /**
   * Only bind calls this, once all seventeen lookups have succeeded, so every field is set to a
   * real view.
   */
  private ActivityOrderConformBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemoBill, @NonNull ImageView ivScannerImg,
      @NonNull LinearLayout llBillMemo, @NonNull LinearLayout llBottomDesign,
      @NonNull RecyclerView rvOrderListNormal, @NonNull NestedScrollView svFdgdfg,
      @NonNull TextView tvDataTime, @NonNull TextView tvDiscountPoints,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderText, @NonNull TextView tvSelectText,
      @NonNull TextView tvSubTotal, @NonNull TextView tvTax, @NonNull TextView tvTaxTotalTxt,
      @NonNull TextView tvTips, @NonNull TextView tvTotal, @NonNull TextView tvTotalAmountTxt) {
    this.rootView = rootView;
    this.clMemoBill = clMemoBill;
    this.ivScannerImg = ivScannerImg;
    this.llBillMemo = llBillMemo;
    this.llBottomDesign = llBottomDesign;
    this.rvOrderListNormal = rvOrderListNormal;
    this.svFdgdfg = svFdgdfg;
    this.tvDataTime = tvDataTime;
    this.tvDiscountPoints = tvDiscountPoints;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderText = tvOrderText;
    this.tvSelectText = tvSelectText;
    this.tvSubTotal = tvSubTotal;
    this.tvTax = tvTax;
    this.tvTaxTotalTxt = tvTaxTotalTxt;
    this.tvTips = tvTips;
    this.tvTotal = tvTotal;
    this.tvTotalAmountTxt = tvTotalAmountTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityOrderConformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build fitting layout params; false stops the
   * inflater from attaching, and addView below does it when asked. attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityOrderConformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_conform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a ConstraintLayout holding all seventeen ids somewhere below it; the
   * root's own id is not searched, since findChildViewById skips the view it is given.
   */
  @NonNull
  public static ActivityOrderConformBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Each step stores the id before the lookup so that, if the view is absent, the code after
      // the block knows which one to name; lookups stop at the first gap.
      id = R.id.cl_memoBill;
      ConstraintLayout clMemoBill = ViewBindings.findChildViewById(rootView, id);
      if (clMemoBill == null) {
        break missingId;
      }

      id = R.id.iv_scannerImg;
      ImageView ivScannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivScannerImg == null) {
        break missingId;
      }

      id = R.id.ll_billMemo;
      LinearLayout llBillMemo = ViewBindings.findChildViewById(rootView, id);
      if (llBillMemo == null) {
        break missingId;
      }

      id = R.id.ll_bottomDesign;
      LinearLayout llBottomDesign = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDesign == null) {
        break missingId;
      }

      id = R.id.rv_orderListNormal;
      RecyclerView rvOrderListNormal = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderListNormal == null) {
        break missingId;
      }

      id = R.id.sv_fdgdfg;
      NestedScrollView svFdgdfg = ViewBindings.findChildViewById(rootView, id);
      if (svFdgdfg == null) {
        break missingId;
      }

      id = R.id.tv_dataTime;
      TextView tvDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTime == null) {
        break missingId;
      }

      id = R.id.tv_discountPoints;
      TextView tvDiscountPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPoints == null) {
        break missingId;
      }

      id = R.id.tv_orderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_orderText;
      TextView tvOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderText == null) {
        break missingId;
      }

      id = R.id.tv_selectText;
      TextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectText == null) {
        break missingId;
      }

      id = R.id.tv_subTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      // This id and R.id.tvTotalAmountTxt have no underscore, unlike the others, so renaming
      // either id in the layout changes the R.id name this lookup must use.
      id = R.id.tvTaxTotalTxt;
      TextView tvTaxTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTotalTxt == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTxt;
      TextView tvTotalAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTxt == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type with every child
      // present throws ClassCastException rather than the missing-view error.
      return new ActivityOrderConformBinding((ConstraintLayout) rootView, clMemoBill, ivScannerImg,
          llBillMemo, llBottomDesign, rvOrderListNormal, svFdgdfg, tvDataTime, tvDiscountPoints,
          tvOrderNo, tvOrderText, tvSelectText, tvSubTotal, tvTax, tvTaxTotalTxt, tvTips, tvTotal,
          tvTotalAmountTxt);
    }
    // For example, if the first twelve views are found but tv_tax is not, id is R.id.tv_tax and
    // the message ends with the full resource name ending in :id/tv_tax.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
