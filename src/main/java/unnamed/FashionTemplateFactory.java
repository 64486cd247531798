package unnamed;

/**
 * PayloadProvider bound to one PayloadFactory, whose context is passed to the TextDrawer it
 * builds.
 */
public class FashionTemplateFactory implements PayloadFactory.PayloadProvider {
    public final PayloadFactory factory;

    @Override
    public TextDrawer createPayload() {
        new TextDrawer(PayloadFactory.getContext(this.factory), "FASHION");
        throw null;
    }

    public FashionTemplateFactory(PayloadFactory payloadFactory) {
        this.factory = payloadFactory;
    }
}
