// Stand-in for the 37 SDK's text share (outside code).
package com.parameters.share;

public class ShareTextInfo implements IShareInfo {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
