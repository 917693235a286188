// Stand-in for the TikTok OpenSDK (not served): the videos of a share request, as path or
// content-URI strings.
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class VideoObject implements MediaContent.MediaObject {
    public ArrayList<String> mVideoPaths;
}
