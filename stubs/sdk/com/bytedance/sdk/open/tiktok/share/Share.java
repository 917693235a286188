// Stand-in for the TikTok OpenSDK (not served): the share request.
package com.bytedance.sdk.open.tiktok.share;

import com.bytedance.sdk.open.tiktok.base.MediaContent;

public class Share {
    public static class Request {
        public MediaContent mMediaContent;
    }
}
