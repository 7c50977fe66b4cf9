// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// Billing answers unpaid: no purchase is ever owned.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    private final List<Product> productList = new ArrayList<>();

    public List<Product> getProductList() {
        return productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Product> productList = new ArrayList<>();

        public Builder setProductList(List<Product> productList) {
            this.productList.clear();
            this.productList.addAll(productList);
            return this;
        }

        /**
         * Nothing is checked here, while the library rejects an empty product list or one that
         * mixes product types.
         */
        public QueryProductDetailsParams build() {
            QueryProductDetailsParams params = new QueryProductDetailsParams();
            params.productList.addAll(productList);
            return params;
        }
    }

    public static final class Product {
        private String productId;
        private String productType;

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * A null id or type passes here, while the library requires both.
             */
            public Product build() {
                Product product = new Product();
                product.productId = productId;
                product.productType = productType;
                return product;
            }
        }
    }
}
