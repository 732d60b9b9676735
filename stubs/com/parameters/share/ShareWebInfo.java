// Stand-in for the 37 SDK's web-page share (outside code).
package com.parameters.share;

import android.graphics.Bitmap;

public class ShareWebInfo implements IShareInfo {
    private String title;
    private String desc;
    private String pageUrl;
    private Bitmap thumbBmp;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setThumbBmp(Bitmap thumbBmp) {
        this.thumbBmp = thumbBmp;
    }
}
