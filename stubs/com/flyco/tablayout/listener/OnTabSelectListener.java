// Stands in for FlycoTabLayout's OnTabSelectListener: told when a tab is tapped, onTabSelect for
// another tab and onTabReselect for the tab already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
