// Stand-in for the TikTok OpenSDK (not served): the media of a share request.
package com.bytedance.sdk.open.tiktok.base;

public class MediaContent {
    public MediaObject mMediaObject;

    public interface MediaObject {
    }
}
