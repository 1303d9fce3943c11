/*
 * Binds an EmulatorActivityUpdate's view fields to views found under a root view, routes clicks on
 * three views to its onViewClicked handler, and undoes all of it on unbind. The constructor looks
 * up each required view by id, casting it where the field needs a specific type. It keeps the
 * clickable views so their listeners can be cleared later. unbind may run at most once after
 * construction.
 */
package com.android.minhvu.verticalseekbar.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.minhvu.verticalseekbar.R;
import com.eco.tutorial_view.TutorialView;
import com.facebook.ads.NativeAdLayout;

public class EmulatorActivityUpdate_ViewBinding implements Unbinder {
  private EmulatorActivityUpdate target;

  /**
   * Clickable views are held here, not read back from target, because img_back has no target field
   * and unbind nulls target first.
   */
  private View imAudioView;

  private View btnTutorialView;

  private View imgBackView;

  public EmulatorActivityUpdate_ViewBinding(EmulatorActivityUpdate target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public EmulatorActivityUpdate_ViewBinding(final EmulatorActivityUpdate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, putting the
    // quoted description in the message.
    target.layoutBannerAds = Utils.findRequiredViewAsType(source, R.id.layoutBannerAds, "field 'layoutBannerAds'", RelativeLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutContainer'", RelativeLayout.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container_setting, "field 'nativeAdLayout'", NativeAdLayout.class);
    view = Utils.findRequiredView(source, R.id.im_audio, "field 'imAudio' and method 'onViewClicked'");
    target.imAudio = Utils.castView(view, R.id.im_audio, "field 'imAudio'", ImageView.class);
    imAudioView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgBgCliper = Utils.findRequiredViewAsType(source, R.id.img_bg_cliper, "field 'imgBgCliper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_tutorial, "field 'btnTutorial' and method 'onViewClicked'");
    target.btnTutorial = Utils.castView(view, R.id.ic_tutorial, "field 'btnTutorial'", ImageView.class);
    btnTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tutorialView = Utils.findRequiredViewAsType(source, R.id.tutorial_view, "field 'tutorialView'", TutorialView.class);
    target.imView = Utils.findRequiredViewAsType(source, R.id.im_view, "field 'imView'", ImageView.class);
    // img_back only gets a click handler; no field on target stores it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EmulatorActivityUpdate target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBannerAds = null;
    target.layoutContainer = null;
    target.nativeAdLayout = null;
    target.imAudio = null;
    target.imgBgCliper = null;
    target.btnTutorial = null;
    target.tutorialView = null;
    target.imView = null;

    // Clearing the listeners drops the anonymous classes' reference to target, so these views no
    // longer keep the activity reachable.
    imAudioView.setOnClickListener(null);
    imAudioView = null;
    btnTutorialView.setOnClickListener(null);
    btnTutorialView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
