/*
 * Holds the parts of a presigned upload: target URL, content type, object key, access key id,
 * policy and signature, all set directly through public fields.
 */
package qrscan.result;

public final class PreSignedInfo {

    public String mUrl;
    public String mContentType;
    public String mKey;
    public String mAWSAccessKeyId;
    public String mPolicy;
    public String mSignature;

    /**
     * Prints every field inside single quotes under the FindByPicPreSignedInfo label; fields never
     * assigned print as null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FindByPicPreSignedInfo{");
        sb.append("mUrl='");
        sb.append(mUrl);
        sb.append("', mContentType='");
        sb.append(mContentType);
        sb.append("', mKey='");
        sb.append(mKey);
        sb.append("', mAWSAccessKeyId='");
        sb.append(mAWSAccessKeyId);
        sb.append("', mPolicy='");
        sb.append(mPolicy);
        sb.append("', mSignature='");
        sb.append(mSignature);
        sb.append("'}");
        return sb.toString();
    }
}
