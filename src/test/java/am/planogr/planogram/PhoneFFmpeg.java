package am.planogr.planogram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's FFmpeg metadata reader, whose native libraries do not load on the host's JVM: it reads any video as the
 * 15 s, 9:16 clip of {@link PhoneVideoFrames}. A test asks for it with
 * {@code @Config(shadows = [PhoneFFmpeg::class], instrumentedPackages = ["wseemann.media"])}.
 */
@Implements(className = "wseemann.media.FFmpegMediaMetadataRetriever", isInAndroidSdk = false)
public class PhoneFFmpeg {

    @Implementation
    protected static void __staticInitializer__() {
        // the native libraries are loaded here on a phone
    }

    @Implementation
    public String extractMetadata(String key) {
        switch (key) {
            case "duration": return "15000";
            case "video_width": return "90";
            case "video_height": return "160";
            case "framerate": return "30";
            case "filesize": return "4096";
            default: return null;
        }
    }
}
