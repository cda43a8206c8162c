// Stands in for lzy ImagePicker's ImageItem: one picked image, as returned in the picker's result
// extra "extra_result_items". path is a readable file; getUri() is its file:// Uri (so its path is
// that file). Serializable; the Uri is kept as text.
package com.lzy.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public String mimeType;
    public long size;
    public long addTime;
    private String uriString;

    public Uri getUri() {
        return uriString == null ? null : Uri.parse(uriString);
    }

    public void setUri(Uri uri) {
        uriString = uri == null ? null : uri.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return uriString != null ? uriString.equals(other.uriString) : other.uriString == null;
    }

    @Override
    public int hashCode() {
        return uriString == null ? 0 : uriString.hashCode();
    }
}
