/*
 * Gives typed access to the Ok button and the language RecyclerView of one send_to_pay view. Both
 * inflate overloads delegate to bind. bind looks up each required child by id in order and builds
 * the binding only when every one is found.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

/**
 * Typed view references for send_to_pay, the language picker dialog: the language grid and the
 * Ok button under a ConstraintLayout root.
 */
public final class SendToPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acbOkBtn;

  @NonNull
  public final RecyclerView rvLanguageData;

  private SendToPayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton acbOkBtn,
      @NonNull RecyclerView rvLanguageData) {
    this.rootView = rootView;
    this.acbOkBtn = acbOkBtn;
    this.rvLanguageData = rvLanguageData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.send_to_pay, parent, false);
    // The view was inflated with attachToParent false, so it is added here. A null parent fails
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendToPayBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null leaves this labelled block early. At that point id names
    // the view that was not found.
    missingId: {
      id = R.id.acb_okBtn;
      AppCompatButton acbOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (acbOkBtn == null) {
        break missingId;
      }

      id = R.id.rv_languageData;
      RecyclerView rvLanguageData = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageData == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new SendToPayBinding((ConstraintLayout) rootView, acbOkBtn, rvLanguageData);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
