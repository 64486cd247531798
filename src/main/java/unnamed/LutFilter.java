package unnamed;

/**
 * A known signing certificate.
 */
public final class LutFilter extends Filter {
    public LutFilter(byte[] bytes) {
        super(bytes);
    }
}
