/*
 * Keeps a shared static array of two filters: a LutFilter and a ToneFilter.
 */
package unnamed;

public final class FilterTable {
    public static final Filter filters[] = new Filter[]{
            new LutFilter(Filter.of("")),
            new ToneFilter(Filter.of(""))
    };
}
