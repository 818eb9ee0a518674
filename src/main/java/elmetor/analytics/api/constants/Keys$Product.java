package elmetor.analytics.api.constants;

/**
 * Product keys.
 */
public enum Keys$Product {
    PRODUCT_AFFILIATE("product_affiliate"),
    PRODUCT_PACKAGE("product_package"),
    PRODUCT_LICENSE("product_license");

    public String value;

    Keys$Product(final String value) {
        this.value = value;
    }
}
