package unnamed;

/**
 * A known signing certificate.
 */
public final class ToneFilter extends Filter {
    public ToneFilter(byte[] bytes) {
        super(bytes);
    }
}
