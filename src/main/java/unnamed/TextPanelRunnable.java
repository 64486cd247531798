package unnamed;

/**
 * Posted 500 ms after the text dialog opens; it has nothing left to do then.
 */
public class TextPanelRunnable implements Runnable {
    public final CollageActivity activity;

    public TextPanelRunnable(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
