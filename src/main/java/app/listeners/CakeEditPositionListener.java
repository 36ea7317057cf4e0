package app.listeners;

// Listener used by CakeEditActivity that ignores the reported value.
public final class CakeEditPositionListener implements com.flask.colorpicker.OnColorSelectedListener {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final CakeEditPositionListener INSTANCE = new CakeEditPositionListener();

    public CakeEditPositionListener() {
    }

    @Override
    public void onColorSelected(int selectedColor) {
        // no-op
    }
}
