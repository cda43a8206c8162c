/*
 * Holds a list of Bitmaps given at construction; getBitmaps returns that same list reference, not
 * a copy.
 */
package com.client.ytkorean.library_base.event;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapList {

    private ArrayList<Bitmap> bitmaps;

    public BitmapList(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

}
