package photo.listeners.card;

/** @noinspection ALL*/
public final class NoOpColorSelectListener implements com.flask.colorpicker.OnColorSelectedListener {
    /**
     * Empty onColorSelected callback with no state, so one shared instance is enough.
     */
    public static final NoOpColorSelectListener INSTANCE = new NoOpColorSelectListener();

    @Override
    public final void onColorSelected(int selectedColor) {
    }
}
