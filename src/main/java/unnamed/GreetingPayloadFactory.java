/*
 * Supplies PayloadFactory with a TextDrawer that shows the fixed text "Hello Sunshine", built from
 * the factory's context.
 */
package unnamed;

public class GreetingPayloadFactory implements PayloadFactory.PayloadProvider {
    public final PayloadFactory factory;

    public GreetingPayloadFactory(PayloadFactory payloadFactory) {
        this.factory = payloadFactory;
    }

    @Override
    public TextDrawer createPayload() {
        return new TextDrawer(PayloadFactory.getContext(this.factory), "Hello Sunshine");
    }
}
