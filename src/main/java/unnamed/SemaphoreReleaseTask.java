package unnamed;

import java.util.concurrent.Semaphore;

public class SemaphoreReleaseTask implements Runnable {
    public final GlRenderHelper owner;
    public final Semaphore semaphore;

    /**
     * Constructor
     * @param owner The helper whose filter is destroyed
     * @param sem The semaphore to be released
     */
    public SemaphoreReleaseTask(GlRenderHelper owner, Semaphore sem) {
        this.owner = owner;
        semaphore = sem;

    }
    
    /**
     * Releasing after destroy lets a thread waiting on the semaphore resume only once the filter
     * is gone. If destroy throws, no permit is released.
     */
    @Override
    public void run() {
        
        owner.filter.destroy();
        semaphore.release();
    }
}
