package photo.listeners.card;

/** @noinspection ALL*/
public final class NoOpColorSelectListener implements e.g.a.d_2 {
    /**
     * Empty a(int) callback with no state, so one shared instance is enough.
     */
    public static final NoOpColorSelectListener INSTANCE = new NoOpColorSelectListener();

    @Override
    public final void a(int i) {
    }
}
