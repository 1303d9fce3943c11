/*
 * Connects PurcharseActivity's annotated fields and click handler to views found under a root
 * view, and releases them in unbind. The constructor looks up each required view by id and casts
 * it to its field's type. The back icon and buy button also get a debouncing listener that
 * forwards to onViewClicked. unbind clears the fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.android.minhvu.verticalseekbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PurcharseActivity_ViewBinding implements Unbinder {
  private PurcharseActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnBuyNowView;

  private View icBackView;

  public PurcharseActivity_ViewBinding(PurcharseActivity target) {
    // Takes the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurcharseActivity_ViewBinding(final PurcharseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    icBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap doesn't buy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'onViewClicked'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", TextView.class);
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtPriceSale = Utils.findRequiredViewAsType(source, R.id.txt_price_sale, "field 'txtPriceSale'", TextView.class);
    target.txtPriceOrigin = Utils.findRequiredViewAsType(source, R.id.txt_price_origin, "field 'txtPriceOrigin'", TextView.class);
    target.imIAP = Utils.findRequiredViewAsType(source, R.id.im_iap, "field 'imIAP'", ImageView.class);
  }

  @Override
  public void unbind() {
    PurcharseActivity target = this.target;
    // A null target marks a finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.btnBuyNow = null;
    target.txtPriceSale = null;
    target.txtPriceOrigin = null;
    target.imIAP = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
  }
}
