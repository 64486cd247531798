/*
 * Provider that builds a new TextDrawer with the fixed text "FASHION" on each call, using the
 * context taken from its PayloadFactory.
 */
package unnamed;

public class FashionTemplateFactory implements PayloadFactory.PayloadProvider {
    public final PayloadFactory factory;

    @Override
    public TextDrawer createPayload() {
        return new TextDrawer(PayloadFactory.getContext(this.factory), "FASHION");
    }

    public FashionTemplateFactory(PayloadFactory payloadFactory) {
        this.factory = payloadFactory;
    }
}
