/*
 * A ViewBinding type that declares no view fields or factories.
 */
package io.garvotix.exchange.databinding;

public final class ItemOverviewMarketsLayoutBinding implements androidx.viewbinding.ViewBinding {

  @Override
  public android.view.View getRoot() {
    return null;
  }
}
