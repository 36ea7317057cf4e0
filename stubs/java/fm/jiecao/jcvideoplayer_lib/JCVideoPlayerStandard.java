// Stand-in for JieCao's fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard: the standard player view.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bare subclass in this stub, unlike JieCao's, which adds title, thumbnail and control views.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
