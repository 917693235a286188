package am.planogr.corelib.model;

/**
 * The shareable link of a product.
 */
public class ProductLink {
    private String url;

    public String getUrl() {
        return url;
    }
}
