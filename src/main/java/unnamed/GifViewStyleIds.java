package unnamed;

/**
 * Fixed resource id constant; it must match the app's compiled resources.
 */
public final class GifViewStyleIds {
	/** Resource ID of the 'Widget_GifView' style. */
	public static final int Widget_GifView = 2131689932;
}
