/*
 * Holds typed references to the views of the certification screen layout, whose root is a
 * ScrollView, so callers reach its buttons, serial-number inputs, QR image and text panes without
 * doing their own ID lookups. Either inflate overload builds the view tree from
 * R.layout.activity_certification and passes it to bind. bind resolves all fifteen child IDs and
 * calls the private constructor only when every one is found. An instance keeps the root and the
 * child views in final fields and does no other work; getRoot returns the tree for the caller to
 * display.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ActivityCertificationBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot with its concrete
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The nine Button fields up to btnTransactionRequest are only held here; the binding sets no
   * listeners, so any click handling must be wired by the caller.
   */
  @NonNull
  public final Button btnAddUserApi;

  @NonNull
  public final Button btnCallCertApi;

  @NonNull
  public final Button btnDeleteUser;

  @NonNull
  public final Button btnGCMevCode;

  @NonNull
  public final Button btnGenerateCert;

  @NonNull
  public final Button btnGenerateQRCode;

  @NonNull
  public final Button btnLoadCertificate;

  @NonNull
  public final Button btnResetLogs;

  @NonNull
  public final Button btnTransactionRequest;

  /**
   * etSerialNumber and sRSSerialNumber are separate EditText views with distinct IDs, and bind
   * fails if either is absent from the layout.
   */
  @NonNull
  public final EditText etSerialNumber;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final EditText sRSSerialNumber;

  @NonNull
  public final TextView tvLoadedCertificate;

  @NonNull
  public final TextView tvLogs;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityCertificationBinding(@NonNull ScrollView rootView, @NonNull Button btnAddUserApi,
      @NonNull Button btnCallCertApi, @NonNull Button btnDeleteUser, @NonNull Button btnGCMevCode,
      @NonNull Button btnGenerateCert, @NonNull Button btnGenerateQRCode,
      @NonNull Button btnLoadCertificate, @NonNull Button btnResetLogs,
      @NonNull Button btnTransactionRequest, @NonNull EditText etSerialNumber,
      @NonNull ImageView ivQRCode, @NonNull EditText sRSSerialNumber,
      @NonNull TextView tvLoadedCertificate, @NonNull TextView tvLogs,
      @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnAddUserApi = btnAddUserApi;
    this.btnCallCertApi = btnCallCertApi;
    this.btnDeleteUser = btnDeleteUser;
    this.btnGCMevCode = btnGCMevCode;
    this.btnGenerateCert = btnGenerateCert;
    this.btnGenerateQRCode = btnGenerateQRCode;
    this.btnLoadCertificate = btnLoadCertificate;
    this.btnResetLogs = btnResetLogs;
    this.btnTransactionRequest = btnTransactionRequest;
    this.etSerialNumber = etSerialNumber;
    this.ivQRCode = ivQRCode;
    this.sRSSerialNumber = sRSSerialNumber;
    this.tvLoadedCertificate = tvLoadedCertificate;
    this.tvLogs = tvLogs;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting LayoutParams while false defers attaching,
    // which addView does next; attachToParent true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labelled block on
    // the first null leaves id naming the missing view, and later IDs are never looked up.
    missingId: {
      id = R.id.btnAddUserApi;
      Button btnAddUserApi = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUserApi == null) {
        break missingId;
      }

      id = R.id.btnCallCertApi;
      Button btnCallCertApi = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCertApi == null) {
        break missingId;
      }

      id = R.id.btnDeleteUser;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.btnGCMevCode;
      Button btnGCMevCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGCMevCode == null) {
        break missingId;
      }

      id = R.id.btnGenerateCert;
      Button btnGenerateCert = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateCert == null) {
        break missingId;
      }

      id = R.id.btnGenerateQRCode;
      Button btnGenerateQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateQRCode == null) {
        break missingId;
      }

      id = R.id.btnLoadCertificate;
      Button btnLoadCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadCertificate == null) {
        break missingId;
      }

      id = R.id.btnResetLogs;
      Button btnResetLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnResetLogs == null) {
        break missingId;
      }

      id = R.id.btnTransactionRequest;
      Button btnTransactionRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionRequest == null) {
        break missingId;
      }

      id = R.id.etSerialNumber;
      EditText etSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNumber == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.sRSSerialNumber;
      EditText sRSSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (sRSSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvLoadedCertificate;
      TextView tvLoadedCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadedCertificate == null) {
        break missingId;
      }

      id = R.id.tvLogs;
      TextView tvLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvLogs == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed; a layout whose root is not a
      // ScrollView fails here with ClassCastException instead of the missing-view error.
      return new ActivityCertificationBinding((ScrollView) rootView, btnAddUserApi, btnCallCertApi,
          btnDeleteUser, btnGCMevCode, btnGenerateCert, btnGenerateQRCode, btnLoadCertificate,
          btnResetLogs, btnTransactionRequest, etSerialNumber, ivQRCode, sRSSerialNumber,
          tvLoadedCertificate, tvLogs, tvSerialNumber);
    }
    // getResourceName turns the numeric ID into its qualified name, so if btnCallCertApi is
    // missing the message ends in "id/btnCallCertApi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
