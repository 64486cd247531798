package unnamed;

import java.util.concurrent.Callable;

public final class CallableRunner {
    /**
     * Runs the callable on the calling thread and hands back its result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(Callable<?> callable) throws Exception {
        return (T) callable.call();
    }
}
