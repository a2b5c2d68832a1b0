/*
 * Wraps error_dialog, a ConstraintLayout root containing a nested ConstraintLayout and one
 * TextView. bind resolves cl_successLayout and then tv_orderStatus under the root and hands both
 * to the private constructor. If either lookup returns null, it throws with that view's resource
 * name.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView. This is a nested layout found by id, while the root is the view the
   * inflater returned.
   */
  @NonNull
  public final ConstraintLayout clSuccessLayout;

  @NonNull
  public final TextView tvOrderStatus;

  private ErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSuccessLayout, @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.clSuccessLayout = clSuccessLayout;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the dialog's own ConstraintLayout. attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.cl_successLayout;
      ConstraintLayout clSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessLayout == null) {
        break missingId;
      }

      id = R.id.tv_orderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ErrorDialogBinding((ConstraintLayout) rootView, clSuccessLayout, tvOrderStatus);
    }
    // For example, if tv_orderStatus is absent but cl_successLayout exists, id holds
    // R.id.tv_orderStatus and the message ends with its package:id/tv_orderStatus name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
