package ads.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.mediation.AdEvent;

/**
 * Rewarded video ("watch a video to unlock"). No rewarded-video SDK is part of this build, so no
 * video ever loads: playVideo reports AdLoadStart, then AdLoadFailed, unless a test has set
 * finishNextVideo, in which case that one video reports AdWatchFinish.
 */
public class AdController {

    public interface VideoListener {
        void onVideoEvent(AdEvent event);
    }

    /** Test hook: the next video plays to the end. */
    public static boolean finishNextVideo = false;

    private static AdController instance;

    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public void init() {
        // Nothing to start: there is no rewarded-video SDK.
    }

    /** The outcome arrives on the main thread, as SDK callbacks do. */
    public void playVideo(Context context, VideoListener listener) {
        final boolean finish = finishNextVideo;
        finishNextVideo = false;
        listener.onVideoEvent(AdEvent.AdLoadStart);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onVideoEvent(finish ? AdEvent.AdWatchFinish : AdEvent.AdLoadFailed));
    }
}
