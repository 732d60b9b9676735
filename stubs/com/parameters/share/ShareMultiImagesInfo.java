// Stand-in for the 37 SDK's multi-image share (outside code).
package com.parameters.share;

import java.util.ArrayList;

public class ShareMultiImagesInfo implements IShareInfo {
    private String title;
    private String content;
    private String failUrl;
    private ArrayList<String> imageUrls;
    private String groupId;
    private String tags;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
