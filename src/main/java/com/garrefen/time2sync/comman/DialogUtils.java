package com.garrefen.time2sync.comman;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.garrefen.time2sync.databinding.CustomProgressBarBinding;

/**
 * The app's one progress dialog. showProgress builds it over the given screen; callers show and
 * dismiss it through mDialog (or getMDialog()).
 */
public final class DialogUtils {
  public static Dialog mDialog;

  private DialogUtils() {
  }

  public static Dialog getMDialog() {
    return mDialog;
  }

  public static void showProgress(Context context) {
    if (mDialog != null) {
      mDialog.dismiss();
    }
    Dialog dialog = new Dialog(context);
    dialog.setContentView(CustomProgressBarBinding.inflate(LayoutInflater.from(context)).getRoot());
    dialog.setCancelable(false);
    mDialog = dialog;
  }
}
