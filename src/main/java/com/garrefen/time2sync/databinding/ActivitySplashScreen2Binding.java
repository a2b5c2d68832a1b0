/*
 * Gives typed access to one image and five text views in the activity_splash_screen2 layout. The
 * inflate overloads create the tree from that resource and pass its root to bind, and bind can
 * also be applied to an already inflated tree. bind finds each view by id in a fixed order and
 * either returns a binding in which every field is non-null, or throws a NullPointerException
 * naming the first missing id.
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
 * bind is the only way to create an instance, because the constructor is private.
 */
public final class ActivitySplashScreen2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScannerImg;

  @NonNull
  public final TextView tvScanToLoyaltyText;

  @NonNull
  public final TextView tvScanToMeMessage;

  @NonNull
  public final TextView tvSeeYourNextText;

  @NonNull
  public final TextView tvTouchToOrder;

  @NonNull
  public final TextView tvWeClosedText;

  private ActivitySplashScreen2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScannerImg, @NonNull TextView tvScanToLoyaltyText,
      @NonNull TextView tvScanToMeMessage, @NonNull TextView tvSeeYourNextText,
      @NonNull TextView tvTouchToOrder, @NonNull TextView tvWeClosedText) {
    this.rootView = rootView;
    this.ivScannerImg = ivScannerImg;
    this.tvScanToLoyaltyText = tvScanToLoyaltyText;
    this.tvScanToMeMessage = tvScanToMeMessage;
    this.tvSeeYourNextText = tvSeeYourNextText;
    this.tvTouchToOrder = tvTouchToOrder;
    this.tvWeClosedText = tvWeClosedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root carries no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself, with parent used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.activity_splash_screen2, parent, false);
    // A non-null parent is needed in this branch, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreen2Binding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Because id is assigned before every lookup, a break leaves it set to the failing one. For
    // example, if only tv_touchToOrder is absent, four lookups succeed and id is
    // R.id.tv_touchToOrder when control reaches the error path.
    missingId: {
      id = R.id.iv_scannerImg;
      ImageView ivScannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivScannerImg == null) {
        break missingId;
      }

      id = R.id.tv_scanToLoyaltyText;
      TextView tvScanToLoyaltyText = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToLoyaltyText == null) {
        break missingId;
      }

      id = R.id.tv_scanToMeMessage;
      TextView tvScanToMeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToMeMessage == null) {
        break missingId;
      }

      id = R.id.tv_seeYourNextText;
      TextView tvSeeYourNextText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeYourNextText == null) {
        break missingId;
      }

      id = R.id.tv_touchToOrder;
      TextView tvTouchToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchToOrder == null) {
        break missingId;
      }

      id = R.id.tv_weClosedText;
      // Last of the six lookups. Passing it is the final condition for building the binding.
      TextView tvWeClosedText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeClosedText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivitySplashScreen2Binding((ConstraintLayout) rootView, ivScannerImg,
          tvScanToLoyaltyText, tvScanToMeMessage, tvSeeYourNextText, tvTouchToOrder,
          tvWeClosedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. The resource name built on the previous line gives the id as
    // text rather than as a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
