package com.welvelix.scanner.qrcode.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetail implements Parcelable {
    public String title;
    public String releaseDate;
    public String rawContent;
    public String manufacturer;
    public String category;
    public float rating;
    public String feature;
    public String leaderBoard;
    public String imageUrl;

    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel source) {
            // Fields must be read in exactly the order writeToParcel writes them: title,
            // manufacturer, category, rating, feature, leaderBoard, imageUrl, rawContent, releaseDate. This is not the
            // declaration order. Adding or reordering a field means changing both methods
            // together, otherwise later values land in the wrong fields.
            ProductDetail product = new ProductDetail();
            product.title = source.readString();
            product.manufacturer = source.readString();
            product.category = source.readString();
            product.rating = source.readFloat();
            product.feature = source.readString();
            product.leaderBoard = source.readString();
            product.imageUrl = source.readString();
            product.rawContent = source.readString();
            product.releaseDate = source.readString();
            return product;
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in CREATOR, so keep the two in step.
        dest.writeString(title);
        dest.writeString(manufacturer);
        dest.writeString(category);
        dest.writeFloat(rating);
        dest.writeString(feature);
        dest.writeString(leaderBoard);
        dest.writeString(imageUrl);
        dest.writeString(rawContent);
        dest.writeString(releaseDate);
    }
}
