/*
 * Gives PayloadFactory a new TextDrawer with the fixed text "FONT OVER", built from the owner's
 * context.
 */
package unnamed;

public class FontOverHandler implements PayloadFactory.PayloadProvider {
    public final PayloadFactory owner;

    public FontOverHandler(PayloadFactory payloadFactory) {
        this.owner = payloadFactory;
    }

    @Override
    public TextDrawer createPayload() {
        return new TextDrawer(PayloadFactory.getContext(this.owner), "FONT OVER");
    }
}
