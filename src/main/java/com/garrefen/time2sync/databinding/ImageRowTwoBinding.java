/*
 * Wraps image_row_two, whose root element is itself an ImageView. The binding therefore does no
 * child lookups and exposes the root a second time as ivImageView.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrefen.time2sync.R;

public final class ImageRowTwoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImageView;

  private ImageRowTwoBinding(@NonNull ImageView rootView, @NonNull ImageView ivImageView) {
    this.rootView = rootView;
    this.ivImageView = ivImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRowTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_row_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowTwoBinding bind(@NonNull View rootView) {
    // Without child lookups this explicit check is the only null guard. It throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivImageView and rootView are the same object, so changing the image through either affects
    // the single view. The cast throws ClassCastException if the root is not an ImageView.
    ImageView ivImageView = (ImageView) rootView;
    return new ImageRowTwoBinding((ImageView) rootView, ivImageView);
  }
}
