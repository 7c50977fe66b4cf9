package qrscan.result;

import java.util.ArrayList;
import java.util.List;

/**
 * What is known of a scanned product, as the product result screen (ScanResultProductActivity) and
 * its presenter merge and show it: the details with the shops' offers, sales ranks, the category
 * tree, the rating (tenths of a star, negative when unknown), the release date (yyyyMMdd), the
 * features and the price histories; -1 for a date that is not known. Another version of app.qrcode.Product, which the product web
 * page callbacks fill.
 */
public class ProductInfo {
    public ProductDetails2 details;
    public List<SalesRank> salesRanks;
    public List<CategoryNode> categoryTree;
    public int ratings;
    public int releaseDate;
    public List<String> features;
    public ArrayList<PriceRecord> amazonPrices;
    public ArrayList<PriceRecord> ebayNewPrices;

    /** Title, brand, maker, model, pictures and the shops' offers. */
    public static class ProductDetails2 {
        public String title;
        public String brand;
        public String manufacturer;
        public String model;
        public List<String> images;
        public List<ShopOffer> offers;
    }

    /** One shop's offer; price in the shop's currency units. */
    public static class ShopOffer {
        public String shopName;
        public String url;
        public String currency;
        public float price;
    }

    /** A point of a price history: price in cents at a time. */
    public static class PriceRecord {
        public long timestamp;
        public int price;
    }

    /** The product's rank in a category. */
    public static class SalesRank {
        public CategoryNode category;
        public int rank;
    }

    public static class CategoryNode {
        public int categoryId;
        public String name;
    }
}
