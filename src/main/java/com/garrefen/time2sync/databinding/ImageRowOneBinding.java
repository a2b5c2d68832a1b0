/*
 * Wraps image_row_one, a LinearLayout root with two ImageViews. inflate builds the row and passes
 * its root to bind. bind finds iv_imageView and then iv_imageView2 under the root and constructs
 * the binding only when both are present; otherwise it throws, naming the first one missing.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ImageRowOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageView;

  /**
   * bind resolves this by its own id, iv_imageView2, separately from ivImageView.
   */
  @NonNull
  public final ImageView ivImageView2;

  private ImageRowOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageView,
      @NonNull ImageView ivImageView2) {
    this.rootView = rootView;
    this.ivImageView = ivImageView;
    this.ivImageView2 = ivImageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRowOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the LinearLayout itself because attachToRoot is false. A requested
    // attach is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_row_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowOneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // If iv_imageView is missing, the second lookup never runs and only iv_imageView is reported.
    missingId: {
      id = R.id.iv_imageView;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.iv_imageView2;
      ImageView ivImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ImageRowOneBinding((LinearLayout) rootView, ivImageView, ivImageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
