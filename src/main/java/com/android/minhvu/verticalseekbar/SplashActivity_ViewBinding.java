/*
 * Connects SplashActivity's annotated views and click handler under a root view and releases them
 * in unbind. The constructor finds each required view by id and casts it to its field's type. The
 * close icon and go-to-app button also get a debouncing listener that forwards to onViewClicked.
 * unbind clears the nine view fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.android.minhvu.verticalseekbar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View imgCloseView;

  private View btnGoToAppView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the decor view as the root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with this description naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.btnClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.icon_text = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'icon_text'", ImageView.class);
    target.icon_child = Utils.findRequiredViewAsType(source, R.id.img_child, "field 'icon_child'", ImageView.class);
    target.mask_group_1_2 = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mask_group_1_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_to_app, "field 'btnGoToApp' and method 'onViewClicked'");
    target.btnGoToApp = Utils.castView(view, R.id.btn_go_to_app, "field 'btnGoToApp'", Button.class);
    btnGoToAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    target.txtLoading = Utils.findRequiredViewAsType(source, R.id.txt_loading, "field 'txtLoading'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.imgClose = null;
    target.icon_text = null;
    target.icon_child = null;
    target.mask_group_1_2 = null;
    target.btnGoToApp = null;
    target.pbLoading = null;
    target.layoutAds = null;
    target.txtLoading = null;
    target.txtPoint = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnGoToAppView.setOnClickListener(null);
    btnGoToAppView = null;
  }
}
