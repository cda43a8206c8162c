// Stands in for youth Banner 1.4's OnBannerListener: told the index of the banner page tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
