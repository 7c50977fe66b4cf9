/*
 * Turns a product lookup response in JSON into a Product with nested ProductInfo, Offer,
 * PricePoint, Category and SalesRank objects. fromJson reads the "product" object field by field,
 * mostly with opt getters that fall back to defaults, builds lists from its arrays, pairs sales
 * ranks with category-tree entries and creates Amazon and eBay offers from the current prices. All
 * results are held in locals and copied onto the Product only at the end, so a JSONException
 * leaves a Product whose fields are all null or 0.
 */
package app.qrcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key info about a scanned product, parsed from a JSON response.
 */
public class Product {

  /**
   * Filled from "asin" with optString, so a missing key gives an empty string rather than null.
   */
  public String asin;

  public String amazonUrl;
  /**
   * Read from the key "ratting" with optInt; an absent or non-numeric value gives 0.
   */
  public int rating;

  public List<String> features;

  public String ebayNewUrl;
  public String productGroup;
  /**
   * Taken as an int through optInt, 0 when absent.
   */
  public int releaseDate;

  /**
   * One PricePoint per object in "amazon_prices"; non-object entries are dropped, so the list can
   * be shorter than the array.
   */
  public List<PricePoint> amazonPrices;
  public List<PricePoint> ebayNewPrices;

  /**
   * Filled from "category_tree", not from the integer "categories" array, and kept in the tree's
   * order.
   */
  public List<Category> categories;
  /**
   * Holds only categories with a positive rank, in category-tree order.
   */
  public List<SalesRank> salesRanks;

  public ProductInfo info;
  public PriceInfo priceInfo;

  public static final class ProductInfo {
    public String title;
    public List<String> images;
    public String manufacturer;
    public String brand;
    public String model;
    public List<Offer> offers;
  }

  /**
   * One store's current price; fromJson builds these only for the Amazon and eBay new prices, and
   * only in dollars.
   */
  public static final class Offer {
    public String store;
    public String url;
    public String currency;
    /**
     * Dollars as a float, e.g. 1999 cents becomes 19.99.
     */
    public float amount;
    public boolean available;
    /**
     * Only the Amazon offer sets this to true.
     */
    public boolean featured = false;
  }

  public static final class PriceInfo {
    public List<PricePoint> priceList;
  }

  /**
   * One point of a price history, taken from an entry's "price" and "timestamp"; each is 0 when
   * missing.
   */
  public static final class PricePoint {
    public long timestamp;
    public int price;
  }

  public static final class Category {
    /**
     * From "catId"; also the key used to look up this category's sales rank.
     */
    public int categoryId;

    public String name;
  }

  /**
   * Pairs a category-tree entry with its rank; fromJson creates one only when the rank is above 0.
   */
  public static final class SalesRank {
    public Category category;
    public int rank;
  }

  @NonNull
  public static Product fromJson(JSONObject json) {
    Product product = new Product();

    try {
      // Required: without a "product" object the whole parse stops here.
      final JSONObject productObj = json.getJSONObject("product");

      productObj.optInt("last_update_timestamp");
      final String asin = productObj.optString("asin");
      productObj.optString("ebay_new_id");
      productObj.optString("ebay_used_id");
      productObj.optInt("availability_amazon");

      final JSONArray availabilityAmazonDelayArr = productObj.optJSONArray("availability_amazon_delay");
      final ArrayList<Integer> availabilityAmazonDelay = new ArrayList<>();
      // optJSONArray returns null for a missing or non-array key, hence the null checks; in that
      // case the list stays empty.
      if (availabilityAmazonDelayArr != null) {
        for (int i = 0; i < availabilityAmazonDelayArr.length(); i++) {
          availabilityAmazonDelay.add(availabilityAmazonDelayArr.optInt(i));
        }
      }

      final String amazonUrl = productObj.optString("amazon_url");
      final String ebayUrl = productObj.optString("ebay_new_url");
      productObj.optString("ebay_used_url");

      final String productGroup = productObj.optString("product_group");
      productObj.optString("binding");
      final int releaseDate = productObj.optInt("release_date");

      final String title = productObj.optString("title");
      final JSONArray imagesArr = productObj.optJSONArray("images");
      final ArrayList<String> images = new ArrayList<>();
      if (imagesArr != null) {
        for (int i = 0; i < imagesArr.length(); i++) {
          images.add(imagesArr.optString(i));
        }
      }

      final int amazonPrice = productObj.optInt("amazon_price_current");
      final int ebayPriceNew = productObj.optInt("ebay_new_price_current");
      productObj.optInt("ebay_used_price_current");

      productObj.optInt("amazon_price_avg");
      productObj.optInt("ebay_new_price_avg");
      productObj.optInt("ebay_used_price_avg");
      final int rating = productObj.optInt("ratting");
      productObj.optInt("count_reviews");
      productObj.optString("author");

      final JSONArray contributorsArr = productObj.optJSONArray("contributors");
      final ArrayList<List<String>> contributors = new ArrayList<>();
      if (contributorsArr != null) {
        for (int i = 0; i < contributorsArr.length(); i++) {
          // Each contributor entry must itself be an array; a plain string or object here throws
          // and discards the whole result.
          final JSONArray contributor = contributorsArr.getJSONArray(i);
          final ArrayList<String> tmpList = new ArrayList<>();
          for (int j = 0; j < contributor.length(); j++) {
            tmpList.add(contributor.optString(j));
          }
          contributors.add(tmpList);
        }
      }

      final String manufacturer = productObj.optString("manufacturer");
      final String brand = productObj.optString("brand");
      final String model = productObj.optString("model");
      productObj.optString("part_number");
      productObj.optString("color");

      if (!productObj.isNull("size")) {
        productObj.optString("size");
      }
      if (!productObj.isNull("edition")) {
        productObj.optString("edition");
      }
      if (!productObj.isNull("format")) {
        productObj.optString("format");
      }

      final JSONArray featuresArr = productObj.optJSONArray("features");
      final ArrayList<String> features = new ArrayList<>();
      if (featuresArr != null) {
        for (int i = 0; i < featuresArr.length(); i++) {
          features.add(featuresArr.optString(i));
        }
      }

      productObj.optString("description");

      productObj.optInt("package_height");
      productObj.optInt("package_length");
      productObj.optInt("package_width");
      productObj.optInt("package_weight");
      productObj.optInt("package_quantity");
      productObj.optInt("item_height");
      productObj.optInt("item_length");
      productObj.optInt("item_width");
      productObj.optInt("item_weight");

      productObj.optBoolean("is_adult_product");
      productObj.optString("audience_rating");
      productObj.optBoolean("is_eligible_for_trade_in");

      final String currency = productObj.optString("currency");

      final JSONArray promotionsArr = productObj.optJSONArray("promotions");
      final ArrayList<String> pas = new ArrayList<>();
      if (promotionsArr != null) {
        for (int i = 0; i < promotionsArr.length(); i++) {
          // A non-object entry is skipped.
          final JSONObject promotions = promotionsArr.optJSONObject(i);
          if (promotions == null) {
            continue;
          }
          promotions.optString("type");
          promotions.optLong("amount");
          promotions.optInt("discount_percent");
        }
      }

      final JSONArray couponArr = productObj.optJSONArray("coupon");
      final ArrayList<Integer> coupons = new ArrayList<>();
      if (couponArr != null) {
        for (int i = 0; i < couponArr.length(); i++) {
          coupons.add(couponArr.optInt(i));
        }
      }

      final JSONArray amazonPricesArr = productObj.optJSONArray("amazon_prices");
      final ArrayList<PricePoint> amazonPrices = new ArrayList<>();
      if (amazonPricesArr != null) {
        for (int i = 0; i < amazonPricesArr.length(); i++) {
          // optJSONObject returns null for entries that are not objects; those are skipped.
          final JSONObject val = amazonPricesArr.optJSONObject(i);
          if (val != null) {
            PricePoint amazonPricePoint = new PricePoint();
            amazonPricePoint.price = val.optInt("price");
            amazonPricePoint.timestamp = val.optLong("timestamp");
            amazonPrices.add(amazonPricePoint);
          }
        }
      }


      final JSONArray ebayNewPricesArr = productObj.optJSONArray("ebay_new_prices");
      final ArrayList<PricePoint> ebayNewPrices = new ArrayList<>();
      if (ebayNewPricesArr != null) {
        for (int i = 0; i < ebayNewPricesArr.length(); i++) {
          final JSONObject val = ebayNewPricesArr.optJSONObject(i);
          if (val != null) {
            PricePoint price = new PricePoint();
            // eBay points keep timestamp and price in the same way as the Amazon ones.
            price.timestamp = val.optLong("timestamp");
            price.price = val.optInt("price");
            val.optInt("freight");
            ebayNewPrices.add(price);
          }
        }
      }

      final JSONArray ebayUsedPricesArr = productObj.optJSONArray("ebay_used_prices");
      final ArrayList<PricePoint> ebayUsedPrices = new ArrayList<>();
      if (ebayUsedPricesArr != null) {
        for (int i = 0; i < ebayUsedPricesArr.length(); i++) {
          final JSONObject val = ebayUsedPricesArr.optJSONObject(i);
          if (val != null) {
            PricePoint price = new PricePoint();
            price.timestamp = val.optLong("timestamp");
            price.price = val.optInt("price");
            val.optInt("freight");
            ebayUsedPrices.add(price);
          }
        }
      }

      productObj.optInt("root_category");

      final JSONArray categoriesArr = productObj.optJSONArray("categories");
      final ArrayList<Integer> categories = new ArrayList<>();
      if (categoriesArr != null) {
        for (int i = 0; i < categoriesArr.length(); i++) {
          categories.add(categoriesArr.optInt(i));
        }
      }

      final JSONArray categoryTreeArr = productObj.optJSONArray("category_tree");

      final ArrayList<Category> categoryTree = new ArrayList<>();
      if (categoryTreeArr != null) {
        for (int i = 0; i < categoryTreeArr.length(); i++) {
          // Entries that are not objects are skipped, so they never get a Category or a sales
          // rank.
          final JSONObject category = categoryTreeArr.optJSONObject(i);
          if (category == null) {
            continue;
          }
          Category treeCategory = new Category();
          treeCategory.categoryId = category.optInt("catId");
          treeCategory.name = category.optString("name");

          categoryTree.add(treeCategory);
        }
      }

      // Sales ranks are keyed by category id
      final JSONObject salesRankObj = productObj.optJSONObject("sales_ranks");

      final ArrayList<SalesRank> salesRanks = new ArrayList<>();
      if (salesRankObj != null) {
        for (Category category : categoryTree) {
          // Keys are category ids as strings; optInt gives 0 for a missing key, so the > 0 test
          // keeps only ranked categories. Example: catId 172282 with sales_ranks {"172282": 15}
          // gives a SalesRank of 15.
          final int categoryRank = salesRankObj.optInt(category.categoryId + "");
          if (categoryRank > 0) {
            SalesRank salesRank = new SalesRank();
            salesRank.category = category;
            salesRank.rank = categoryRank;
            salesRanks.add(salesRank);
          }
        }
      }

      // Offers are only built for prices in US dollars; prices are given in cents
      ArrayList<Offer> offers = new ArrayList<>();
      // An Offer is created for any positive price but added only when currency is "$" or "USD",
      // both stored as "$"; with "EUR" nothing is added. Example: amazon_price_current 2599 with
      // "USD" gives a featured Amazon offer of 25.99 linked to amazon_url.
      if (amazonPrice > 0) {
        final Offer offer = new Offer();
        offer.store = "amazon";

        if ("$".equals(currency) || "USD".equals(currency)) {
          offer.currency = "$";

          offer.featured = true;
          offer.amount = (float) amazonPrice / 100f;
          offer.url = amazonUrl;
          offer.available = true;

          offers.add(offer);
        }
      }

      // The eBay offer follows the same rules but is never featured and links to ebay_new_url.
      if (ebayPriceNew > 0) {
        final Offer offer = new Offer();
        offer.store = "eBay";

        if ("$".equals(currency) || "USD".equals(currency)) {
          offer.currency = "$";

          offer.amount = (float) ebayPriceNew / 100f;
          offer.url = ebayUrl;
          offer.available = true;

          offers.add(offer);
        }
      }

      // ProductInfo gathers title, images, maker details and the offers list built above.
      ProductInfo productInfo = new ProductInfo();
      productInfo.title = title;
      productInfo.images = images;
      productInfo.manufacturer = manufacturer;
      productInfo.brand = brand;
      productInfo.model = model;
      productInfo.offers = offers;

      product.asin = asin;
      product.amazonUrl = amazonUrl;
      product.rating = rating;

      product.features = features;
      product.ebayNewUrl = ebayUrl;
      product.productGroup = productGroup;
      product.releaseDate = releaseDate;
      product.amazonPrices = amazonPrices;
      product.ebayNewPrices = ebayNewPrices;
      // categories receives the Category objects from the tree, not the integer ids parsed
      // earlier.
      product.categories = categoryTree;
      product.salesRanks = salesRanks;
      product.info = productInfo;
    } catch (JSONException ex) {
      // The stack trace is printed and every parsed local is dropped; the caller still gets the
      // empty Product.
      ex.printStackTrace();
    }

    return product;
  }
}
