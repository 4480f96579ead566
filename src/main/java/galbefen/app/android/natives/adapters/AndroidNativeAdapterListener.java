/*
 * Callbacks for an ad view being attached and for a click on it.
 */
package galbefen.app.android.natives.adapters;

import android.view.ViewGroup;

public abstract interface AndroidNativeAdapterListener
{
  public abstract void onAttachAdView(ViewGroup adView);

  public abstract void onClickAd();
}
