/*
 * Gson fills these package-private fields by name from the host's share JSON. A field absent from
 * the JSON keeps its Java default: 0 for the two ints, which matches no shareType, and null for
 * the strings.
 */
package com.cn.selvinex.a8090;

import com.google.gson.Gson;

/**
 * The share request that the host passes to share() as JSON, with the field names as keys.
 * shareType is 1 image, 2 web page, 3 text or 4 multiple images.
 */
public class ShareExtraInfo {
    int sharePlatform;
    int shareType;
    String title;
    String describe;
    String url;
    String imageUrl;
    String imageLocalPath;
    String thumbLocalPath;
    String groupId;
    String tags;

    /**
     * Throws JsonSyntaxException for unparseable JSON, and gives null for an empty string.
     */
    public static ShareExtraInfo parseJson(String json) {
        return new Gson().fromJson(json, ShareExtraInfo.class);
    }
}
