/*
 * Gives typed access to the icon and label of the item_lang row layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * iv_french and tv_french, exposes the root both as getRoot() and as llFrenchLayout, and throws
 * with the missing id's resource name if either child is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ItemLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFrench;

  /**
   * Same object as rootView; no child with its own id is looked up for this field.
   */
  @NonNull
  public final LinearLayout llFrenchLayout;

  @NonNull
  public final TextView tvFrench;

  private ItemLangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFrench,
      @NonNull LinearLayout llFrenchLayout, @NonNull TextView tvFrench) {
    this.rootView = rootView;
    this.ivFrench = ivFrench;
    this.llFrenchLayout = llFrenchLayout;
    this.tvFrench = tvFrench;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that root is the layout's own view; when attachToParent is true it is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_french;
      ImageView ivFrench = ViewBindings.findChildViewById(rootView, id);
      if (ivFrench == null) {
        break missingId;
      }

      // The cast sits between the two lookups: a root that is not a LinearLayout, with iv_french
      // present, throws ClassCastException before tv_french is searched.
      LinearLayout llFrenchLayout = (LinearLayout) rootView;

      id = R.id.tv_french;
      TextView tvFrench = ViewBindings.findChildViewById(rootView, id);
      if (tvFrench == null) {
        break missingId;
      }

      return new ItemLangBinding((LinearLayout) rootView, ivFrench, llFrenchLayout, tvFrench);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
