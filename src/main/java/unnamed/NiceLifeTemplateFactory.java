/*
 * Provider that builds a new TextDrawer with the fixed text "NICE LIFE" on each call, using the
 * context taken from its PayloadFactory.
 */
package unnamed;

public class NiceLifeTemplateFactory implements PayloadFactory.PayloadProvider {
    public final PayloadFactory factory;

    @Override
    public TextDrawer createPayload() {
        return new TextDrawer(PayloadFactory.getContext(this.factory), "NICE LIFE");
    }

    public NiceLifeTemplateFactory(PayloadFactory payloadFactory) {
        this.factory = payloadFactory;
    }
}
