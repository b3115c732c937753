/*
 * Connects MainFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's field. Eight clickable views get debounced listeners
 * that forward to either onButtonClick or onSocialClick with the clicked view. Those eight views
 * are also kept here so unbind can detach their listeners. unbind clears every fragment field and
 * listener it set and marks the binding as cleared, so it must run once, after the constructor.
 */
package com.welnelin.opentun;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and a second call checks for this.
   */
  private MainFragment target;

  /**
   * The clickable views are retained only so that unbind can remove their listeners.
   */
  private View serverSelectLayoutView;

  private View connectButtonView;

  private View socialWebView;

  private View socialFacebookView;

  private View socialTwitterView;

  private View socialYoutubeView;

  private View socialShareView;

  private View getMoreTimeView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description when the id is absent from
    // the layout. The description names both the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.server_select_layout, "field 'server_selector' and method 'onButtonClick'");
    target.server_selector = Utils.castView(view, R.id.server_select_layout, "field 'server_selector'", LinearLayout.class);
    serverSelectLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a rapid double tap yields one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // Shares onButtonClick with the server selector, so that handler must tell the two apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.button_connect, "field 'connect_button' and method 'onButtonClick'");
    target.connect_button = Utils.castView(view, R.id.button_connect, "field 'connect_button'", Button.class);
    connectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // Views without listeners are looked up and cast in one call. They are not kept here because
    // unbind only has to clear the fragment's field.
    target.connect_status = Utils.findRequiredViewAsType(source, R.id.connect_stat_text, "field 'connect_status'", TextView.class);
    target.rxText = Utils.findRequiredViewAsType(source, R.id.rx_text, "field 'rxText'", TextView.class);
    target.txText = Utils.findRequiredViewAsType(source, R.id.tx_text, "field 'txText'", TextView.class);
    target.server_image = Utils.findRequiredViewAsType(source, R.id.server_select_image, "field 'server_image'", ImageView.class);
    target.server_text = Utils.findRequiredViewAsType(source, R.id.server_select_text, "field 'server_text'", TextView.class);
    target.stealth_text = Utils.findRequiredViewAsType(source, R.id.stealth_stat_text, "field 'stealth_text'", TextView.class);
    // The cast fails if the layout element at this id is not a RelativeLayout.
    target.banner_ad_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'banner_ad_layout'", RelativeLayout.class);
    target.timer_layout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timer_layout'", LinearLayout.class);
    target.timer_hour = Utils.findRequiredViewAsType(source, R.id.timer_hour, "field 'timer_hour'", TextView.class);
    target.timer_minute = Utils.findRequiredViewAsType(source, R.id.timer_minute, "field 'timer_minute'", TextView.class);
    target.timer_second = Utils.findRequiredViewAsType(source, R.id.timer_second, "field 'timer_second'", TextView.class);
    // Every social button routes to onSocialClick, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.btn_web, "field 'social_web' and method 'onSocialClick'");
    target.social_web = Utils.castView(view, R.id.btn_web, "field 'social_web'", ImageView.class);
    socialWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSocialClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_social_facebook, "field 'social_facebook' and method 'onSocialClick'");
    target.social_facebook = Utils.castView(view, R.id.btn_social_facebook, "field 'social_facebook'", ImageView.class);
    socialFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSocialClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_social_twitter, "field 'social_twitter' and method 'onSocialClick'");
    target.social_twitter = Utils.castView(view, R.id.btn_social_twitter, "field 'social_twitter'", ImageView.class);
    socialTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSocialClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_social_youtube, "field 'social_youtube' and method 'onSocialClick'");
    target.social_youtube = Utils.castView(view, R.id.btn_social_youtube, "field 'social_youtube'", ImageView.class);
    socialYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSocialClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_social_share, "field 'social_share' and method 'onSocialClick'");
    target.social_share = Utils.castView(view, R.id.btn_social_share, "field 'social_share'", ImageView.class);
    socialShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSocialClick(clicked);
      }
    });
    // Only a click method is bound to this view, with no fragment field. That is why the
    // description names just the method and why this private field is its only reference.
    view = Utils.findRequiredView(source, R.id.get_more_time_view, "method 'onButtonClick'");
    getMoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first. A second call sees null and throws instead
    // of clearing the bindings twice.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a hierarchy that has been
    // destroyed.
    target.server_selector = null;
    target.connect_button = null;
    target.connect_status = null;
    target.rxText = null;
    target.txText = null;
    target.server_image = null;
    target.server_text = null;
    target.stealth_text = null;
    target.banner_ad_layout = null;
    target.timer_layout = null;
    target.timer_hour = null;
    target.timer_minute = null;
    target.timer_second = null;
    target.social_web = null;
    target.social_facebook = null;
    target.social_twitter = null;
    target.social_youtube = null;
    target.social_share = null;

    // Each anonymous listener captures the fragment, so removing it breaks the reference from the
    // views back to the fragment.
    serverSelectLayoutView.setOnClickListener(null);
    serverSelectLayoutView = null;
    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
    socialWebView.setOnClickListener(null);
    socialWebView = null;
    socialFacebookView.setOnClickListener(null);
    socialFacebookView = null;
    socialTwitterView.setOnClickListener(null);
    socialTwitterView = null;
    socialYoutubeView.setOnClickListener(null);
    socialYoutubeView = null;
    socialShareView.setOnClickListener(null);
    socialShareView = null;
    getMoreTimeView.setOnClickListener(null);
    getMoreTimeView = null;
  }
}
