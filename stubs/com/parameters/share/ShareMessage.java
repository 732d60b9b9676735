// Stand-in for the 37 SDK's share request (outside code): the content, the platform and whether to
// skip the preview.
package com.parameters.share;

public class ShareMessage {
    private IShareInfo shareMessage;
    private boolean skipPreview;
    private int platform;

    public IShareInfo getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(IShareInfo shareMessage) {
        this.shareMessage = shareMessage;
    }

    public void setSkipPreview(boolean skipPreview) {
        this.skipPreview = skipPreview;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
