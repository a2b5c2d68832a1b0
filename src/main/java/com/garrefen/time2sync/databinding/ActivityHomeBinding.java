/*
 * Collects typed references to the views of the home layout, among them two RecyclerViews, several
 * buttons and text views, and a nested CustomSearchBarBinding for the view with ID searchView.
 * Both inflate overloads inflate R.layout.activity_home and delegate to bind. bind looks up each
 * required child in turn and constructs the binding only when all are present. When one is
 * missing, bind converts its ID to a resource name and throws a NullPointerException, so callers
 * get either a fully populated binding or none. The fields are final and public, and getRoot
 * exposes the ConstraintLayout root for the caller to place on screen.
 */
package com.garrefen.time2sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrefen.time2sync.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bCloseBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatButton cbCancelBtn;

  @NonNull
  public final AppCompatButton cbHaveCheckOutBtn;

  @NonNull
  public final AppCompatButton cbRestartOrderBtn;

  /**
   * clMenu and llOrdersLayout are both ConstraintLayout containers under the root. bind finds them
   * by their own IDs, cl_menu and ll_OrdersLayout.
   */
  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final LinearLayout idOrderLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final ConstraintLayout llOrdersLayout;

  @NonNull
  public final LinearLayout llViewMyOrder;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout rlTopLayout;

  /**
   * rvMenu and rvMenuItems are separate RecyclerView instances with distinct IDs, rv_menu and
   * rv_menuItems, and bind fills them independently.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvMenuItems;

  /**
   * A binding object rather than a View. bind locates the view with ID searchView, passes it to
   * CustomSearchBarBinding.bind and stores the result here.
   */
  @NonNull
  public final CustomSearchBarBinding searchView;

  @NonNull
  public final TextView tvEat;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final TextView tvSelectedItem;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountTxt;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvTotalItemsText;

  @NonNull
  public final TextView tvTotalTex;

  @NonNull
  public final TextView tvTotalTexTxt;

  @NonNull
  public final TextView tvViewMyOrder;

  /**
   * Private, so bind is the only way in. It receives every view already checked non-null and only
   * stores them.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bCloseBtn,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatButton cbCancelBtn,
      @NonNull AppCompatButton cbHaveCheckOutBtn, @NonNull AppCompatButton cbRestartOrderBtn,
      @NonNull ConstraintLayout clMenu, @NonNull LinearLayout idOrderLayout,
      @NonNull ImageView ivLogo, @NonNull AppCompatImageView ivTopImage,
      @NonNull ConstraintLayout llOrdersLayout, @NonNull LinearLayout llViewMyOrder,
      @NonNull TextView message, @NonNull RelativeLayout rlTopLayout, @NonNull RecyclerView rvMenu,
      @NonNull RecyclerView rvMenuItems, @NonNull CustomSearchBarBinding searchView,
      @NonNull TextView tvEat, @NonNull TextView tvEmptyMessage, @NonNull TextView tvNotFound,
      @NonNull TextView tvSelectedItem, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountTxt, @NonNull TextView tvTotalItems,
      @NonNull TextView tvTotalItemsText, @NonNull TextView tvTotalTex,
      @NonNull TextView tvTotalTexTxt, @NonNull TextView tvViewMyOrder) {
    this.rootView = rootView;
    this.bCloseBtn = bCloseBtn;
    this.bottomLayout = bottomLayout;
    this.cbCancelBtn = cbCancelBtn;
    this.cbHaveCheckOutBtn = cbHaveCheckOutBtn;
    this.cbRestartOrderBtn = cbRestartOrderBtn;
    this.clMenu = clMenu;
    this.idOrderLayout = idOrderLayout;
    this.ivLogo = ivLogo;
    this.ivTopImage = ivTopImage;
    this.llOrdersLayout = llOrdersLayout;
    this.llViewMyOrder = llViewMyOrder;
    this.message = message;
    this.rlTopLayout = rlTopLayout;
    this.rvMenu = rvMenu;
    this.rvMenuItems = rvMenuItems;
    this.searchView = searchView;
    this.tvEat = tvEat;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvNotFound = tvNotFound;
    this.tvSelectedItem = tvSelectedItem;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTxt = tvTotalAmountTxt;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalItemsText = tvTotalItemsText;
    this.tvTotalTex = tvTotalTex;
    this.tvTotalTexTxt = tvTotalTexTxt;
    this.tvViewMyOrder = tvViewMyOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; the binding creates no new views after
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. The parent, if given, only
    // lends layout params during inflation, and attachment happens through addView below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // bind may still throw after the view has been attached, which leaves the view in the parent
    // with no binding returned.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first failure, so when several views are
    // missing only the earliest one is reported.
    missingId: {
      id = R.id.b_closeBtn;
      // id is overwritten before each lookup, so after a break it names exactly the lookup that
      // returned null.
      TextView bCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (bCloseBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cb_cancelBtn;
      // The assignment casts the generic result to AppCompatButton. A view with this ID of an
      // unrelated class throws ClassCastException instead of reaching the null check.
      AppCompatButton cbCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cbCancelBtn == null) {
        break missingId;
      }

      id = R.id.cb_haveCheckOutBtn;
      AppCompatButton cbHaveCheckOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (cbHaveCheckOutBtn == null) {
        break missingId;
      }

      id = R.id.cb_restartOrderBtn;
      AppCompatButton cbRestartOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cbRestartOrderBtn == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.id_orderLayout;
      LinearLayout idOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_topImage;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.ll_OrdersLayout;
      ConstraintLayout llOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrdersLayout == null) {
        break missingId;
      }

      id = R.id.ll_viewMyOrder;
      LinearLayout llViewMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llViewMyOrder == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rl_topLayout;
      RelativeLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rv_menuItems;
      RecyclerView rvMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuItems == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Fetched as a plain View because its typed form is the nested binding built on the next
      // line.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // This call comes before the remaining lookups, so it runs even if a later view such as
      // tv_eat turns out to be missing and the whole bind fails.
      CustomSearchBarBinding binding_searchView = CustomSearchBarBinding.bind(searchView);

      id = R.id.tv_eat;
      TextView tvEat = ViewBindings.findChildViewById(rootView, id);
      if (tvEat == null) {
        break missingId;
      }

      id = R.id.tv_emptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_notFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = R.id.tv_selectedItem;
      TextView tvSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedItem == null) {
        break missingId;
      }

      id = R.id.tv_totalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_totalAmountTxt;
      TextView tvTotalAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTxt == null) {
        break missingId;
      }

      id = R.id.tv_totalItems;
      TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tv_totalItemsText;
      TextView tvTotalItemsText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItemsText == null) {
        break missingId;
      }

      id = R.id.tv_totalTex;
      TextView tvTotalTex = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTex == null) {
        break missingId;
      }

      id = R.id.tv_totalTexTxt;
      TextView tvTotalTexTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTexTxt == null) {
        break missingId;
      }

      // The last lookup; once it passes, every required view has been found.
      id = R.id.tv_viewMyOrder;
      TextView tvViewMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMyOrder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another class
      // passes every check above and then throws ClassCastException.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bCloseBtn, bottomLayout,
          cbCancelBtn, cbHaveCheckOutBtn, cbRestartOrderBtn, clMenu, idOrderLayout, ivLogo,
          ivTopImage, llOrdersLayout, llViewMyOrder, message, rlTopLayout, rvMenu, rvMenuItems,
          binding_searchView, tvEat, tvEmptyMessage, tvNotFound, tvSelectedItem, tvTotalAmount,
          tvTotalAmountTxt, tvTotalItems, tvTotalItemsText, tvTotalTex, tvTotalTexTxt,
          tvViewMyOrder);
    }
    // Example: a layout lacking tv_totalTex gets through the earlier lookups and breaks with id
    // equal to R.id.tv_totalTex. It then throws with a message ending in a name of the form
    // package:id/tv_totalTex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
