/*
 * Adapts a view click into a static MainFragment call. It carries a fragment and a URL string,
 * both fixed at construction, along with the clicked view.
 */
package app.ads;

import android.view.View;

import com.welnelin.opentun.MainFragment;

/**
 * Keeps the fragment and a URL. On click it hands both, together with the clicked view, to
 * MainFragment.forwardStringView.
 */
public class UrlClickListener implements View.OnClickListener {
    private final MainFragment fragment;
    private final String url;

    public UrlClickListener(MainFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        MainFragment.forwardStringView(fragment, url, view);
    }
}
