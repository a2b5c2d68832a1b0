/*
 * Gives typed references to the views of the activity_payment_option layout, so callers can use
 * them without looking up each id again. An instance comes from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or from calling bind directly on a root that
 * is already inflated. bind is the only caller of the private constructor. It looks up each
 * required view by id in a fixed order and stops at the first one it cannot find. A binding it
 * returns therefore has every field set, and its root must be a ConstraintLayout.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ActivityPaymentOptionBinding implements ViewBinding {
  /**
   * Holds the same object as container, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final ConstraintLayout clCardLayout;

  @NonNull
  public final ConstraintLayout clCardLayout2;

  @NonNull
  public final ConstraintLayout clCounterLayout;

  @NonNull
  public final ConstraintLayout clOrLineLayout;

  /**
   * bind does not look this up by id. It casts the root view itself, so container and rootView
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etCodeVerify;

  @NonNull
  public final ImageView ivScannerImg;

  @NonNull
  public final LinearLayout llAtCounter;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCardLayout;

  @NonNull
  public final LinearLayout llCardPay;

  @NonNull
  public final LinearLayout llCashLayout;

  @NonNull
  public final LinearLayout llCoupanLayout;

  @NonNull
  public final LinearLayout llLayout;

  /**
   * It is typed as a ConstraintLayout despite its prefix. bind assigns its lookup result to this
   * type, so if the layout puts another view class at R.id.ll_optionLayout, the assignment throws
   * a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llOptionLayout;

  @NonNull
  public final LinearLayout llPointLayout;

  @NonNull
  public final Button openClose;

  @NonNull
  public final RecyclerView rvImageData;

  @NonNull
  public final RecyclerView rvImageData2;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAtCouterTxt;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCoupan;

  @NonNull
  public final TextView tvEarnPoint;

  @NonNull
  public final TextView tvMessage;

  /**
   * This is an EditText although its prefix matches the TextView fields. Changing the view class
   * at R.id.tv_order in the layout means changing this type and the matching local in bind as
   * well.
   */
  @NonNull
  public final EditText tvOrder;

  @NonNull
  public final TextView tvPayHarTxt;

  @NonNull
  public final TextView tvRedeemPoint;

  @NonNull
  public final TextView tvScanToMeMessage;

  @NonNull
  public final TextView tvScanToMeMessagedf;

  @NonNull
  public final TextView tvSelectText;

  /**
   * The fields view, view1 and view2 are typed as plain View, so their lookups accept whatever
   * view class the layout uses at those ids.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Because this is private, instances are built only by bind, and bind passes only references it
   * has already checked for null.
   */
  private ActivityPaymentOptionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull Button btnSet, @NonNull ConstraintLayout clCardLayout,
      @NonNull ConstraintLayout clCardLayout2, @NonNull ConstraintLayout clCounterLayout,
      @NonNull ConstraintLayout clOrLineLayout, @NonNull ConstraintLayout container,
      @NonNull EditText etCodeVerify, @NonNull ImageView ivScannerImg,
      @NonNull LinearLayout llAtCounter, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCardLayout, @NonNull LinearLayout llCardPay,
      @NonNull LinearLayout llCashLayout, @NonNull LinearLayout llCoupanLayout,
      @NonNull LinearLayout llLayout, @NonNull ConstraintLayout llOptionLayout,
      @NonNull LinearLayout llPointLayout, @NonNull Button openClose,
      @NonNull RecyclerView rvImageData, @NonNull RecyclerView rvImageData2, @NonNull TextView tv,
      @NonNull TextView tvAtCouterTxt, @NonNull TextView tvCard, @NonNull TextView tvCash,
      @NonNull TextView tvCoupan, @NonNull TextView tvEarnPoint, @NonNull TextView tvMessage,
      @NonNull EditText tvOrder, @NonNull TextView tvPayHarTxt, @NonNull TextView tvRedeemPoint,
      @NonNull TextView tvScanToMeMessage, @NonNull TextView tvScanToMeMessagedf,
      @NonNull TextView tvSelectText, @NonNull View view, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSet = btnSet;
    this.clCardLayout = clCardLayout;
    this.clCardLayout2 = clCardLayout2;
    this.clCounterLayout = clCounterLayout;
    this.clOrLineLayout = clOrLineLayout;
    this.container = container;
    this.etCodeVerify = etCodeVerify;
    this.ivScannerImg = ivScannerImg;
    this.llAtCounter = llAtCounter;
    this.llBottom = llBottom;
    this.llCardLayout = llCardLayout;
    this.llCardPay = llCardPay;
    this.llCashLayout = llCashLayout;
    this.llCoupanLayout = llCoupanLayout;
    this.llLayout = llLayout;
    this.llOptionLayout = llOptionLayout;
    this.llPointLayout = llPointLayout;
    this.openClose = openClose;
    this.rvImageData = rvImageData;
    this.rvImageData2 = rvImageData2;
    this.tv = tv;
    this.tvAtCouterTxt = tvAtCouterTxt;
    this.tvCard = tvCard;
    this.tvCash = tvCash;
    this.tvCoupan = tvCoupan;
    this.tvEarnPoint = tvEarnPoint;
    this.tvMessage = tvMessage;
    this.tvOrder = tvOrder;
    this.tvPayHarTxt = tvPayHarTxt;
    this.tvRedeemPoint = tvRedeemPoint;
    this.tvScanToMeMessage = tvScanToMeMessage;
    this.tvScanToMeMessagedf = tvScanToMeMessagedf;
    this.tvSelectText = tvSelectText;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, which bind's cast of the root
    // guarantees.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes have no parent to build
    // LayoutParams from, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only for LayoutParams and returns
    // the layout's own root. Passing attachToParent through would make inflate return the parent
    // instead, and bind would then run against the wrong view.
    View root = inflater.inflate(R.layout.activity_payment_option, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_payment_option layout. Any required id that
   * is missing below it makes this throw instead of returning.
   */
  @NonNull
  public static ActivityPaymentOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Java keeps labels and local variables in separate namespaces, so this label and the String
    // declared after the block can share a name.
    missingId: {
      // Each step stores the id before its lookup. When a lookup returns null, the break leaves id
      // naming the view that failed: if R.id.btn_set were absent, id would still hold R.id.btn_set
      // at the throw below.
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cl_cardLayout;
      ConstraintLayout clCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCardLayout == null) {
        break missingId;
      }

      id = R.id.cl_cardLayout2;
      ConstraintLayout clCardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (clCardLayout2 == null) {
        break missingId;
      }

      id = R.id.cl_counterLayout;
      ConstraintLayout clCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCounterLayout == null) {
        break missingId;
      }

      id = R.id.cl_orLineLayout;
      ConstraintLayout clOrLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOrLineLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's children and would not find the root itself. A root that is not a ConstraintLayout
      // throws a ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_codeVerify;
      EditText etCodeVerify = ViewBindings.findChildViewById(rootView, id);
      if (etCodeVerify == null) {
        break missingId;
      }

      id = R.id.iv_scannerImg;
      ImageView ivScannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivScannerImg == null) {
        break missingId;
      }

      id = R.id.ll_atCounter;
      LinearLayout llAtCounter = ViewBindings.findChildViewById(rootView, id);
      if (llAtCounter == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_cardLayout;
      LinearLayout llCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_cardPay;
      LinearLayout llCardPay = ViewBindings.findChildViewById(rootView, id);
      if (llCardPay == null) {
        break missingId;
      }

      id = R.id.ll_cashLayout;
      LinearLayout llCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCashLayout == null) {
        break missingId;
      }

      id = R.id.ll_coupanLayout;
      LinearLayout llCoupanLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCoupanLayout == null) {
        break missingId;
      }

      id = R.id.llLayout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_optionLayout;
      ConstraintLayout llOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOptionLayout == null) {
        break missingId;
      }

      id = R.id.ll_pointLayout;
      LinearLayout llPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPointLayout == null) {
        break missingId;
      }

      id = R.id.open_close;
      Button openClose = ViewBindings.findChildViewById(rootView, id);
      if (openClose == null) {
        break missingId;
      }

      id = R.id.rv_imageData;
      RecyclerView rvImageData = ViewBindings.findChildViewById(rootView, id);
      if (rvImageData == null) {
        break missingId;
      }

      id = R.id.rv_imageData2;
      RecyclerView rvImageData2 = ViewBindings.findChildViewById(rootView, id);
      if (rvImageData2 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_atCouterTxt;
      TextView tvAtCouterTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvAtCouterTxt == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_coupan;
      TextView tvCoupan = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupan == null) {
        break missingId;
      }

      id = R.id.tv_earnPoint;
      TextView tvEarnPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPoint == null) {
        break missingId;
      }

      id = R.id.tv_Message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_order;
      EditText tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_payHarTxt;
      TextView tvPayHarTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHarTxt == null) {
        break missingId;
      }

      id = R.id.tv_redeemPoint;
      TextView tvRedeemPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPoint == null) {
        break missingId;
      }

      id = R.id.tv_scanToMeMessage;
      TextView tvScanToMeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToMeMessage == null) {
        break missingId;
      }

      id = R.id.tv_scanToMeMessagedf;
      TextView tvScanToMeMessagedf = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToMeMessagedf == null) {
        break missingId;
      }

      id = R.id.tv_selectText;
      TextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // This line is reached only after every lookup above returned non-null. The arguments must
      // follow the constructor's parameter order exactly, and since many neighbours share a type,
      // swapping two of them would still compile but bind the wrong views.
      return new ActivityPaymentOptionBinding((ConstraintLayout) rootView, btnSend, btnSet,
          clCardLayout, clCardLayout2, clCounterLayout, clOrLineLayout, container, etCodeVerify,
          ivScannerImg, llAtCounter, llBottom, llCardLayout, llCardPay, llCashLayout, llCoupanLayout,
          llLayout, llOptionLayout, llPointLayout, openClose, rvImageData, rvImageData2, tv,
          tvAtCouterTxt, tvCard, tvCash, tvCoupan, tvEarnPoint, tvMessage, tvOrder, tvPayHarTxt,
          tvRedeemPoint, tvScanToMeMessage, tvScanToMeMessagedf, tvSelectText, view, view1, view2);
    }
    // This is reached only by a break, with id holding the first missing view's id.
    // getResourceName turns it into its package:type/entry form, for example a name ending in
    // ":id/tv_cash" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because later ids are never checked once the block
    // is left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
