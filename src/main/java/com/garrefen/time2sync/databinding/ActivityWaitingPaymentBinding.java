/*
 * Connects the views of activity_waiting_payment to typed fields: inflate creates the view tree
 * and hands its root to bind, which finds the six child views by id in a fixed order, then casts
 * the root and builds the binding. A binding exists only when every lookup succeeded, so its
 * fields are never null; otherwise bind throws, naming the first id it could not find.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

/**
 * Binds activity_waiting_payment (WaitingPaymentActivity): the waiting and scan messages, the
 * payment QR code, the payment method's logo and the cancel button, in a ConstraintLayout root.
 */
public final class ActivityWaitingPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayNameImg;

  @NonNull
  public final ImageView ivScannerImg;

  @NonNull
  public final AppCompatButton tvCancelOrderBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvScanToMeMessage;

  @NonNull
  public final TextView tvWaitMessage;

  /**
   * Private, so bind is the only way in; it passes only views it has already checked for null.
   */
  private ActivityWaitingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayNameImg, @NonNull ImageView ivScannerImg,
      @NonNull AppCompatButton tvCancelOrderBtn, @NonNull TextView tvMessage,
      @NonNull TextView tvScanToMeMessage, @NonNull TextView tvWaitMessage) {
    this.rootView = rootView;
    this.ivPayNameImg = ivPayNameImg;
    this.ivScannerImg = ivScannerImg;
    this.tvCancelOrderBtn = tvCancelOrderBtn;
    this.tvMessage = tvMessage;
    this.tvScanToMeMessage = tvScanToMeMessage;
    this.tvWaitMessage = tvWaitMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root the binding was built from, the view an activity passes to
    // setContentView.
    return rootView;
  }

  /**
   * With no parent, attributes of the root that need one, such as its layout_width, are not
   * applied when inflating.
   */
  @NonNull
  public static ActivityWaitingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_waiting_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so with both iv_payNameImg and tv_message missing, the error
      // names iv_payNameImg.
      id = R.id.iv_payNameImg;
      // findChildViewById returns a generic View type, so a view under this id that is not an
      // ImageView throws ClassCastException on assignment.
      ImageView ivPayNameImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPayNameImg == null) {
        break missingId;
      }

      id = R.id.iv_scannerImg;
      ImageView ivScannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivScannerImg == null) {
        break missingId;
      }

      id = R.id.tv_cancelOrderBtn;
      AppCompatButton tvCancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_scanToMeMessage;
      TextView tvScanToMeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToMeMessage == null) {
        break missingId;
      }

      id = R.id.tv_waitMessage;
      TextView tvWaitMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitMessage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityWaitingPaymentBinding((ConstraintLayout) rootView, ivPayNameImg,
          ivScannerImg, tvCancelOrderBtn, tvMessage, tvScanToMeMessage, tvWaitMessage);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into its
    // package:type/entry name, and throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
