package com.welvelix.scanner.qrcode.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetail implements Parcelable {
    public String name;
    public String date;
    public String barcode;
    public String brand;
    public String category;
    public float rating;
    public String description;
    public String url;
    public String imageUrl;

    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel source) {
            // Fields must be read in exactly the order writeToParcel writes them: name, brand,
            // category, rating, description, url, imageUrl, barcode, date. This is not the
            // declaration order. Adding or reordering a field means changing both methods
            // together, otherwise later values land in the wrong fields.
            ProductDetail product = new ProductDetail();
            product.name = source.readString();
            product.brand = source.readString();
            product.category = source.readString();
            product.rating = source.readFloat();
            product.description = source.readString();
            product.url = source.readString();
            product.imageUrl = source.readString();
            product.barcode=source.readString();
            product.date = source.readString();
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
        dest.writeString(name);
        dest.writeString(brand);
        dest.writeString(category);
        dest.writeFloat(rating);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(barcode);
        dest.writeString(date);
    }
}
