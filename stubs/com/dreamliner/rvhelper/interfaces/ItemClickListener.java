// Stands in for Dreamliner RvHelper's item-click listener (the app's call sites name it by an
// obfuscated letter): told the row view tapped and its adapter position.
package com.dreamliner.rvhelper.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
