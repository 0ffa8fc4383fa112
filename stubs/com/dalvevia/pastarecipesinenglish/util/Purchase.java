// Stand-in for the in-app billing helper (billing services are not rebuilt): a purchase of one SKU.
package com.dalvevia.pastarecipesinenglish.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
