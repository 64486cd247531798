package unnamed;

public class NiceLifeTemplateFactory implements PayloadFactory.PayloadProvider {
    public final PayloadFactory factory;

    @Override
    public TextDrawer createPayload() {
        new TextDrawer(PayloadFactory.getContext(this.factory), "NICE LIFE");
        throw null;
    }

    public NiceLifeTemplateFactory(PayloadFactory payloadFactory) {
        this.factory = payloadFactory;
    }
}
