// Stand-in for JieCao's fm.jiecao.jcvideoplayer_lib.JCVideoPlayer: a FrameLayout holding a VideoView
// that plays the given file, with a thumbnail image over it until playback starts.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public abstract class JCVideoPlayer extends FrameLayout {
    public static final int SCREEN_LAYOUT_NORMAL = 0;

    private static WeakReference<JCVideoPlayer> current = new WeakReference<>(null);

    public final VideoView videoView;
    public final ImageView thumbImageView;
    public String url;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the URL and always returns true, and ignores screen and the extra objects, which
     * the library uses for layout and the title.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        return true;
    }

    public void startVideo() {
        JCVideoPlayer previous = current.get();
        if (previous != null && previous != this) {
            previous.release();
        }
        current = new WeakReference<>(this);
        // The controls are the platform MediaController, not the library's own control bar.
        MediaController controller = new MediaController(getContext());
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(url);
        thumbImageView.setVisibility(View.GONE);
        videoView.start();
    }

    void release() {
        videoView.stopPlayback();
        thumbImageView.setVisibility(View.VISIBLE);
    }

    /** There is no full-screen mode here, so a back press is never used up by the player. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        JCVideoPlayer player = current.get();
        if (player != null) {
            player.release();
        }
        current = new WeakReference<>(null);
    }
}
