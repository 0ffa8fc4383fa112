// Stand-in for the in-app billing helper (billing services are not rebuilt): product details by SKU.
package com.dalvevia.pastarecipesinenglish.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    public Map<String, SkuDetails> mSkuMap = new HashMap<>();

    public boolean hasDetails(String sku) {
        return mSkuMap.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }
}
