/*
 * Supplies PayloadFactory with a TextDrawer that shows the fixed text "Candy time", built from the
 * factory's context.
 */
package unnamed;

public class CandyTimePayloadFactory implements PayloadFactory.PayloadProvider {
    public final PayloadFactory factory;

    public CandyTimePayloadFactory(PayloadFactory payloadFactory) {
        this.factory = payloadFactory;
    }

    @Override
    public TextDrawer createPayload() {
        return new TextDrawer(PayloadFactory.getContext(this.factory), "Candy time");
    }
}
