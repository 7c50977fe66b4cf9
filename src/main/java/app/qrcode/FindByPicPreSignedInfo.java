/*
 * Plain holder for six strings that describe an upload target, with a toString that prints them
 * for debugging.
 */
package app.qrcode;

public final class FindByPicPreSignedInfo {

    public String mUrl;

    public String mContentType;

    public String mKey;

    public String mAWSAccessKeyId;

    public String mPolicy;

    public String mSignature;

    @Override
    public String toString() {
        // Prints the fields in declaration order, each quoted, so a null field shows as 'null'.
        return "FindByPicPreSignedInfo{" +
                "mUrl='" + mUrl + '\'' +
                ", mContentType='" + mContentType + '\'' +
                ", mKey='" + mKey + '\'' +
                ", mAWSAccessKeyId='" + mAWSAccessKeyId + '\'' +
                ", mPolicy='" + mPolicy + '\'' +
                ", mSignature='" + mSignature + '\'' +
                '}';
    }

}
