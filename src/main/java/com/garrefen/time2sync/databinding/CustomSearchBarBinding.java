/*
 * Wraps custom_search_bar, a MaterialCardView root holding an EditText and an ImageView. inflate
 * creates the card and passes it to bind. bind finds the search box first and the icon second, and
 * builds the binding only if both exist; otherwise it throws, naming the missing id.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garrefen.time2sync.R;

public final class CustomSearchBarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds a reference to the EditText, so text read through it is what the field contains at the
   * time of reading, not at bind time.
   */
  @NonNull
  public final EditText etSearchBox;

  @NonNull
  public final ImageView ivSearchIcon;

  private CustomSearchBarBinding(@NonNull MaterialCardView rootView, @NonNull EditText etSearchBox,
      @NonNull ImageView ivSearchIcon) {
    this.rootView = rootView;
    this.etSearchBox = etSearchBox;
    this.ivSearchIcon = ivSearchIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.et_searchBox;
      EditText etSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBox == null) {
        break missingId;
      }

      id = R.id.iv_searchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      // Reached after both lookups pass. The cast throws ClassCastException if the root is not a
      // MaterialCardView.
      return new CustomSearchBarBinding((MaterialCardView) rootView, etSearchBox, ivSearchIcon);
    }
    // If et_searchBox is absent, its id is the one reported, since the icon lookup is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
