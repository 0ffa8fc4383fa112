// Stand-in for the in-app billing helper (billing services are not rebuilt): a product's details.
package com.dalvevia.pastarecipesinenglish.util;

public class SkuDetails {
    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
