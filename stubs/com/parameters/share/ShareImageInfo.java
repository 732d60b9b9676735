// Stand-in for the 37 SDK's image share (outside code).
package com.parameters.share;

import android.graphics.Bitmap;

public class ShareImageInfo implements IShareInfo {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
