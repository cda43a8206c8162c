// Stands in for AndroidAutoSize's CustomAdapt: an activity or fragment states the design size its
// layout was drawn for (by width or by height, in dp). Nothing here scales the density; the
// declaration only has to exist for the implementers.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
