package elmetor.analytics.api.conveniences;

import elmetor.analytics.api.constants.Keys$Product;

/**
 * Provides easy access to track specific product events.
 */
@SuppressWarnings("unused")
public class Track$Product{

    /**
     * Each call builds and finishes its own "product_tracking" event holding one product key, and
     * returns what finish() reports.
     */
    public static boolean affiliate(final String affiliate) {

        return Track.event("product_tracking").add(Keys$Product.PRODUCT_AFFILIATE.value, affiliate).finish();
    }

    public static boolean license(final String license) {

        return Track.event("product_tracking").add(Keys$Product.PRODUCT_LICENSE.value, license).finish();
    }

    public static boolean packageId(final String packageValue) {

        return Track.event("product_tracking").add(Keys$Product.PRODUCT_PACKAGE.value, packageValue).finish();

    }
}
