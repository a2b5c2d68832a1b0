/*
 * Wraps the views of the activity_login layout in typed final fields. inflate builds the view tree
 * from the layout and hands it to bind, and bind can also be called on a tree built elsewhere.
 * bind looks up each required child in turn and either returns a fully filled binding or throws,
 * so a returned binding never holds a null view.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garrefen.time2sync.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Always the same object as container, because bind passes the root view for both; getRoot hands
   * it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout loginText;

  @NonNull
  public final MaterialButton mbLoginBtn;

  @NonNull
  public final TextView tvCodeLabel;

  @NonNull
  public final TextView tvLoginScreen;

  @NonNull
  public final ImageView tvLogo;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after every lookup has returned a view, which is why each field can be
   * marked non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etCode,
      @NonNull LinearLayout loginText, @NonNull MaterialButton mbLoginBtn,
      @NonNull TextView tvCodeLabel, @NonNull TextView tvLoginScreen, @NonNull ImageView tvLogo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.etCode = etCode;
    this.loginText = loginText;
    this.mbLoginBtn = mbLoginBtn;
    this.tvCodeLabel = tvCodeLabel;
    this.tvLoginScreen = tvLoginScreen;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to it, while false keeps it from
   * attaching; attaching then happens here if asked. attachToParent true with a null parent throws
   * at addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The root is taken as container directly because findChildViewById searches only below the
      // given view and would not match the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first missing view, so only that one is
      // reported.
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.loginText;
      LinearLayout loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.mb_loginBtn;
      MaterialButton mbLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (mbLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_codeLabel;
      TextView tvCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_loginScreen;
      TextView tvLoginScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginScreen == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      ImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, container, etCode, loginText,
          mbLoginBtn, tvCodeLabel, tvLoginScreen, tvLogo, tvName);
    }
    // For example, if etCode is found but loginText is not, id still holds R.id.loginText and the
    // message ends with the full resource name ending in :id/loginText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
