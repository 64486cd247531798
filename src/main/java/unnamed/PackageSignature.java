package unnamed;

/**
 * The signing certificate of an installed package.
 */
public final class PackageSignature extends Filter {
    public PackageSignature(byte[] bytes) {
        super(bytes);
    }
}
