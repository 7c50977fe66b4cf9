/*
 * Turns a decoded barcode string into a typed result with display text and a list of tap actions.
 * create runs ZXing's ResultParser on the raw text and picks a subclass by parsed type; for URIs
 * it also matches the text against app-specific scheme patterns, and anything unmatched becomes a
 * TextResult. Each subclass's getActions starts from the shared Copy and Share actions and inserts
 * its own actions at the front. Several subclasses also build the Android Intent their action
 * launches, re-reading the raw scan text that create stores in the CryptoContext's engine field.
 */
package qrscan.result;

import app.qrcode.QrContentType;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.util.Patterns;
import android.widget.Toast;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.lifecycle2.Logger2;
import app.shop.ShareHelper;
import news.router.ContentRouter;
import country.CountryCodes;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import one.browser.video.downloader.web.navigation.R;

public abstract class ScanResultItem {

    /**
     * Shared by all result types; create logs every parsed type and, for retail barcodes, the
     * looked-up country.
     */
    public static final Logger2 LOGGER = Logger2.fromClass(ScanResultItem.class);
    /**
     * Category chosen by create together with the subclass, so for example a PRODUCT parse is
     * typed BARCODE.
     */
    public final QrContentType type;
    /**
     * Text shown to the user; often a formatted version of the scan, such as labelled email or
     * Wi-Fi lines, rather than the raw string.
     */
    public final Spannable text;
    public final Context context;
    /**
     * Set up by create with the untouched scan text in engine and the barcode format ordinal in
     * keyLength; the intent builders re-parse engine, not text.
     */
    public final CryptoContext data;
    /**
     * Assigned by create only for EAN-13 and UPC-A codes; stays null for every other format.
     */
    public String countryCode;

    public ScanResultItem(Context context, CryptoContext data, QrContentType type, Spannable text) {
        // Keeping the application context means a result item never holds on to an Activity after
        // that screen is closed.
        this.context = context.getApplicationContext();
        this.data = data;
        this.type = type;
        this.text = text;
    }

    public static Spannable toSpannable(String text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }

    // Collects "KEY:value;" pairs for the given keys; a backslash escapes the next character.
    public static HashMap parseKeyValues(String data, String[] keys) {
        HashMap result = new HashMap<String, String>();
        StringBuilder str_build = new StringBuilder();
        // Set after a backslash, so the next character is appended literally even when it is ';'
        // or another backslash.
        boolean isSlash = false;
        // Example: data SUB:Hi;BODY:a\;b; with keys SUB and BODY gives SUB=Hi and BODY=a;b,
        // because the escaped ';' becomes text instead of ending the pair.
        for (int i = 0; i < data.length(); i++) {
            if (isSlash) {
                str_build.append(data.charAt(i));
                isSlash = false;
                continue;
            }
            // A pair is stored only when its ';' is reached, so any text after the last ';' is
            // dropped, and a key that appears twice keeps its later value.
            if (data.charAt(i) == ';') {
                //Finish key value pair
                String line = str_build.toString();
                for (String key : keys) {
                    if (line.startsWith(key + ":")) {
                        result.put(key, line.substring(key.length() + 1));
                    }
                }
                str_build = new StringBuilder();
                continue;
            }
            if (data.charAt(i) == '\\') {
                isSlash = true;
                continue;
            }
            str_build.append(data.charAt(i));
        }
        return result;
    }

    /**
     * Subclasses return actions in display order, with their type-specific actions ahead of the
     * shared ones.
     */
    public abstract ArrayList getActions();

    /**
     * Copy comes before Share; subclasses then insert at index 0, so their own actions appear
     * ahead of both.
     */
    public final ArrayList buildCommonActions() {
        ArrayList actions = new ArrayList();
        Context ctx = context;
        actions.add(new CopyAction(this, ctx.getString(io.bidmachine.R.string.copy)));
        actions.add(new ShareAction(this, ctx.getString(R.string.share)));
        return actions;
    }

    /**
     * Opens a Google search for the raw scan text through the router's URL handler; when no
     * handler is registered, the call does nothing.
     */
    public static void searchWeb(ScanResultActivity scanResultActivity, CryptoContext cryptoContext) {
        ContentRouter cp = ContentRouter.getInstance();
        if (cp.urlHandler != null) {
            // Spaces, '&' and '#' are encoded so they stay inside the query; ':' and '/' may stay as scanned.
            String query = "https://www.google.com/search?q=" + Uri.encode((String) cryptoContext.engine, ":/");
            cp.urlHandler.openUrl(scanResultActivity, query);
        }
    }

    public static final class TextResult extends ScanResultItem {

        public TextResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            // Inserting at index 0 gives the order UrlAction, Copy, Share; every other subclass
            // places its primary action the same way.
            actions.add(0, new UrlAction(this, context.getString(R.string.action_text)));
            return actions;
        }
    }

    public static final class UrlResult extends ScanResultItem {

        /**
         * Holds the pattern text of Android's WEB_URL matcher; create applies it with
         * String.matches, so the whole scanned string must match, not just part of it.
         */
        public final static String WEB_URL_PATTERN = Patterns.WEB_URL.pattern();

        public UrlResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new WebSearchAction(this, context.getString(R.string.action_url)));
            return actions;
        }
    }

    public static final class YoutubeResult extends ScanResultItem {

        public YoutubeResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new YoutubeAction(this, context.getString(R.string.action_youtube)));
            return actions;
        }
    }

    public static final class WhatsappResult extends ScanResultItem {

        public WhatsappResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new WhatsappAction(this, context.getString(R.string.action_whatsapp)));
            return actions;
        }
    }

    public static final class TwitterResult extends ScanResultItem {

        public TwitterResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new TwitterAction(this, context.getString(R.string.action_twitter)));
            return actions;
        }
    }

    public static final class InstagramResult extends ScanResultItem {

        public InstagramResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new InstagramAction(this, context.getString(R.string.action_instagram)));
            return actions;
        }
    }

    public static final class FacebookResult extends ScanResultItem {

        public FacebookResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new FacebookAction(this, context.getString(R.string.action_facebook)));
            return actions;
        }
    }

    public static final class MarketResult extends ScanResultItem {

        public MarketResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new GooglePlayAction(this, context.getString(R.string.action_market)));
            return actions;
        }
    }

    public static final class ProductResult extends ScanResultItem {

        public ProductResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new WebLinkAction(this, context.getString(R.string.action_product)));
            Context ctx = context;
            actions.add(0, new AmazonAction(this, ctx.getString(R.string.action_product_search_amazon)));
            // Each insert at index 0 pushes earlier entries back, giving AmazonCn (only when
            // ShareHelper reports an unknown region), then Amazon, WebLink, Copy, Share.
            if (ShareHelper.isRegionUnknown(ctx)) {
                actions.add(0, new AmazonCnAction(this, ctx.getString(R.string.action_product_search_amazon_cn)));
            }
            return actions;
        }
    }

    public static final class IsbnResult extends ScanResultItem {

        public IsbnResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            Context ctx = context;
            actions.add(0, new IsbnAction(this, ctx.getString(R.string.action_isbn)));
            actions.add(0, new AmazonIsbnAction(this, ctx.getString(R.string.action_product_search_amazon)));
            // Follows the same front-insertion pattern as ProductResult: AmazonCnIsbn only for an
            // unknown region, then AmazonIsbn, Isbn, Copy, Share.
            if (ShareHelper.isRegionUnknown(ctx)) {
                actions.add(0, new AmazonCnIsbnAction(this, ctx.getString(R.string.action_product_search_amazon_cn)));
            }
            return actions;
        }
    }

    public static final class WifiResult extends ScanResultItem {

        public final static String[] wifiKeys = new String[]{"", "", ""};

        /**
         * Labels for the security, network-name and password lines, paired by index with wifiKeys
         * when create formats the display text.
         */
        public final static int[] wifiLabels = new int[]{
                R.string.wifi_qr_security_title,
                R.string.wifi_qr_ssid_title,
                R.string.wifi_qr_password_title,
        };

        public WifiResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        /**
         * Drops the first five characters, the WIFI: prefix of the common Wi-Fi QR format, and
         * copies any password found to the clipboard with a toast. It returns an Intent for the
         * system Wi-Fi settings screen, which the caller must start.
         */
        public static Intent handleWifiAction(WifiResult wifiResult, ScanResultActivity scanResultActivity) {
            HashMap info = parseKeyValues(((String) wifiResult.data.engine).substring(5), wifiKeys);
            String password = (String) info.get("");
            if (password != null) {
                ShareHelper.copyToClipboard(scanResultActivity, password);
                Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.toast_copy_to_clipboard), Toast.LENGTH_LONG).show();
            }
            return new Intent("android.settings.WIFI_SETTINGS");
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new WifiConnectAction(this, context.getString(R.string.action_wifi)));
            return actions;
        }
    }

    public static final class GeoResult extends ScanResultItem {

        public GeoResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new GeoAction(this, context.getString(R.string.action_geo)));
            return actions;
        }
    }

    public static final class ContactResult extends ScanResultItem {

        /**
         * Parsed address-book data from ZXing; createContactIntent reads names, phone numbers,
         * addresses and organisation from it.
         */
        public final AddressBookParsedResult contactInfo;

        public ContactResult(Context context, CryptoContext data, AddressBookParsedResult contactInfo) {
            // The display text is ZXing's own summary of the card rather than the raw scan string.
            super(context, data, QrContentType.CONTACT, toSpannable(contactInfo.getDisplayResult()));
            this.contactInfo = contactInfo;
        }

        /**
         * Builds an insert-contact Intent whose extras pre-fill the contacts app's new-contact
         * form; each array from the parsed card may be null and is then skipped.
         */
        public static Intent createContactIntent(ContactResult contactResult) {
            Intent intent = new Intent("android.intent.action.INSERT");
            intent.setType("vnd.android.cursor.dir/contact");
            AddressBookParsedResult sh = contactResult.contactInfo;
            String[] names = sh.getNames();
            String[] addresses = sh.getAddresses();

            if (names != null) {
                // putExtra replaces any earlier value under the same key, so with several names
                // only the last one reaches the form; numbers and addresses below behave the same
                // way.
                for (String name : names) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
                }
            }
            String[] numbers = sh.getPhoneNumbers();
            if (numbers != null) {
                for (String number : numbers) {
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
                }
            }
            if (addresses != null) {
                for (String address : addresses) {
                    intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);
                }
            }
            if (addresses != null) {
                for (String address : addresses) {
                    intent.putExtra(ContactsContract.Intents.Insert.EMAIL, address);
                }
            }
            // The organisation is added only when the card has one.
            if (sh.getOrg() != null) {
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY, sh.getOrg());
            }
            return intent;
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new ContactAction(this, context.getString(R.string.action_contact)));
            return actions;
        }
    }

    public static final class SmsResult extends ScanResultItem {

        public SmsResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        /**
         * Splits the raw text on ':'; for example SMSTO:12345:Hello gives the recipient URI
         * smsto:12345 and the body Hello. The text needs at least one ':', and a message that
         * itself contains ':' is cut at its first colon.
         */
        public static Intent createSmsIntent(SmsResult sms) {
            String[] smsParams = ((String) sms.data.engine).split(":");
            String smsTo = "smsto:" + smsParams[1];
            final Intent msgIntent = new Intent(
                    "android.intent.action.SENDTO", Uri.parse(smsTo));
            msgIntent.putExtra("compose_mode", true);
            // The body extra is set only when the split yields a third part.
            if (smsParams.length > 2) {
                msgIntent.putExtra("sms_body", smsParams[2]);
            }
            return msgIntent;
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new SmsAction(this, context.getString(R.string.action_sms)));
            return actions;
        }
    }

    public static final class PhoneResult extends ScanResultItem {

        public PhoneResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new PhoneAction(this, context.getString(R.string.action_phone)));
            return actions;
        }
    }

    public static final class EmailResult extends ScanResultItem {

        /**
         * Keys looked up in the email payload, paired by index with emailLabels; SUB and BODY
         * supply the subject and body.
         */
        public final static String[] contactAction = new String[]{"", "SUB", "BODY"};

        public final static int[] emailLabels = new int[]{
                R.string.email_qr_to,
                R.string.email_qr_subject,
                R.string.email_qr_body,
        };

        public EmailResult(Context context, CryptoContext data, QrContentType type, Spannable text) {
            super(context, data, type, text);
        }

        /**
         * Skips up to seven leading characters, the MATMSG: prefix of the common email QR format;
         * Math.min keeps shorter strings from throwing. It parses the rest into recipient, subject
         * and body, then wraps a SEND Intent in a chooser titled from resources.
         */
        public static Intent createEmailIntent(EmailResult emailResult, ScanResultActivity scanResultActivity) {
            Intent msgIntent = new Intent("android.intent.action.SEND");
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            msgIntent.setType("message/rfc822");

            String text = (String) emailResult.data.engine;
            HashMap values = parseKeyValues(text.substring(Math.min(7, text.length())), contactAction);
            msgIntent.putExtra(
                    "android.intent.extra.EMAIL",
                    new String[]{(String) values.get("")});
            msgIntent.putExtra("android.intent.extra.SUBJECT",
                    (String) values.get("SUB"));
            msgIntent.putExtra("android.intent.extra.TEXT",
                    (String) values.get("BODY"));

            return Intent.createChooser(msgIntent,
                    scanResultActivity.getString(R.string.email_qr_send_dlg_title));
        }

        @Override
        public final ArrayList getActions() {
            ArrayList actions = buildCommonActions();
            actions.add(0, new EmailAction(this, context.getString(R.string.action_email)));
            return actions;
        }
    }

    /**
     * Base type for the buttons under a result: an icon resource and title for display, plus
     * perform, which the result screen calls with itself as the launching activity.
     */
    public abstract static class ResultAction {

        public int iconResId;
        public String title;

        public ResultAction(int iconResId, String title) {
            this.iconResId = iconResId;
            this.title = title;
        }

        public abstract void perform(ScanResultActivity scanResultActivity);

        public ResultAction() {
        }
    }

    public static ScanResultItem create(Context context, BarcodeFormat format, String rawResult) {
        BarcodeFormat barcodeFormat = format;
        String query = rawResult;
        CryptoContext cryptoContext = new CryptoContext();
        // engine keeps the untouched scan text for later intent building, and keyLength keeps the
        // barcode format's ordinal.
        cryptoContext.engine = query;
        cryptoContext.keyLength = barcodeFormat.ordinal();

        // getBytes uses the platform default charset; the Result carries no result points because
        // only its text is parsed here.
        byte[] rawBytes = query.getBytes();
        Result result = new Result(query, rawBytes, new ResultPoint[0], barcodeFormat);
        // The first parser that accepts the text wins; plain text when none does.
        ParsedResult pt = ResultParser.parseResult(result);
        ParsedResultType resultType = pt.getType();
        LOGGER.debug("text: " + rawResult + ", " + "type: " + resultType.name());

        ScanResultItem resultItem;
        // Each field found adds a line of label, space, value and newline, in the order of
        // contactAction.
        if(resultType == ParsedResultType.EMAIL_ADDRESS){
            StringBuilder builder = new StringBuilder();
            HashMap values = parseKeyValues(query.substring(Math.min(7, query.length())), EmailResult.contactAction);
            for (int i = 0; i < 3; i++) {
                if (values.get(EmailResult.contactAction[i]) != null) {
                    builder.append(context.getString(EmailResult.emailLabels[i]));
                    builder.append(' ');
                    builder.append((String) values.get(EmailResult.contactAction[i]));
                    builder.append('\n');
                }
            }
            resultItem = new EmailResult(context, cryptoContext, QrContentType.EMAIL, toSpannable(builder.toString()));
        }else if(resultType == ParsedResultType.TEL){
            // Drops the four-character tel: prefix, so tel:12345 is shown as 12345.
            resultItem = new PhoneResult(context, cryptoContext, QrContentType.PHONE, toSpannable(query.substring(4)));
        }else if(resultType == ParsedResultType.SMS){
            // Uses the same colon split as createSmsIntent: the second part is shown as the phone
            // number, and a third part, when present, as the message on its own line.
            String[] smsParams = query.split(":");
            String phoneLine = context.getString(R.string.sms_qr_phone_title) + "" + smsParams[1];
            resultItem = new SmsResult(context, cryptoContext, QrContentType.SMS, toSpannable(smsParams.length > 2
                    ? phoneLine + "\n" + context.getString(R.string.sms_qr_message_title) + " " + smsParams[2] : phoneLine));
        }else if(resultType == ParsedResultType.ADDRESSBOOK){
            // The parsed card is passed on whole so createContactIntent can read its fields
            // directly.
            resultItem = new ContactResult(context, cryptoContext, (AddressBookParsedResult) pt);
        }else if(resultType == ParsedResultType.GEO){
            String[] geoParts = query.substring(4).split("");
            StringBuilder builder = new StringBuilder();
            if (geoParts.length == 2 && geoParts[1].length() > 0) {
                builder.append(context.getString(R.string.geo_qr_title_title));
                builder.append(" ");
                builder.append(geoParts[1]);
                builder.append("\n");
            }
            String[] coordinates = geoParts[0].split(",");
            String geoText;
            // Two values give latitude and longitude, and a third adds altitude; any other count,
            // or a value that Float.parseFloat rejects, yields the unsupported-data text instead.
            if (coordinates.length >= 2 && coordinates.length <= 3) {
                try {
                    float latitude = Float.parseFloat(coordinates[0]);
                    String south = context.getString(R.string.geo_qr_latitude_south);
                    String north = context.getString(R.string.geo_qr_latitude_north);
                    builder.append(context.getString(R.string.geo_qr_latitude_title));
                    builder.append(" ");
                    // The sign picks the hemisphere label and the absolute value is shown, so
                    // -33.9 reads as 33.9 with the south label; longitude below works the same
                    // with west and east.
                    builder.append(Math.abs(latitude));
                    builder.append("");
                    builder.append(latitude < 0.0F ? south : north);
                    float longitude = Float.parseFloat(coordinates[1]);
                    String west = context.getString(R.string.geo_qr_longitude_west);
                    String east = context.getString(R.string.geo_qr_longitude_east);
                    builder.append("\n");
                    builder.append(context.getString(R.string.geo_qr_longitude_title));
                    builder.append(" ");
                    builder.append(Math.abs(longitude));
                    builder.append("");
                    builder.append(longitude < 0.0F ? west : east);
                    if (coordinates.length == 3) {
                        float altitude = Float.parseFloat(coordinates[2]);
                        builder.append("\n");
                        builder.append(context.getString(R.string.geo_qr_altitude_title));
                        builder.append(" ");
                        builder.append(altitude);
                        builder.append(" ");
                        builder.append(context.getString(R.string.geo_qr_altitude_suffix));
                    }
                    geoText = builder.toString();
                } catch (NumberFormatException ex) {
                    // geoText is replaced, not appended to, so lines already built before the
                    // failing number are discarded.
                    geoText = context.getString(R.string.unsupported_data_text);
                }
            } else {
                geoText = context.getString(R.string.unsupported_data_text);
            }
            resultItem = new GeoResult(context, cryptoContext, QrContentType.GEO, toSpannable(geoText));
        }else if(resultType == ParsedResultType.WIFI){
            StringBuilder builder = new StringBuilder();
            // substring(5) drops the WIFI: prefix; each key that parsed to a value adds one
            // labelled line.
            HashMap values = parseKeyValues(query.substring(5), WifiResult.wifiKeys);
            for (int i = 0; i < 3; i++) {
                if (values.get(WifiResult.wifiKeys[i]) != null) {
                    builder.append(context.getString(WifiResult.wifiLabels[i]));
                    builder.append(' ');
                    builder.append((String) values.get(WifiResult.wifiKeys[i]));
                    builder.append('\n');
                }
            }
            resultItem = new WifiResult(context, cryptoContext, QrContentType.WIFI, toSpannable(builder.toString()));
        }else if(resultType == ParsedResultType.ISBN){
            // ISBN and product codes show the raw digits unchanged.
            resultItem = new IsbnResult(context, cryptoContext, QrContentType.ISBN, toSpannable(query));
        }else if(resultType == ParsedResultType.PRODUCT){
            resultItem = new ProductResult(context, cryptoContext, QrContentType.BARCODE, toSpannable(query));
        }else if(resultType == ParsedResultType.URI){
            Uri uri = Uri.parse(query);
            String scheme = uri.getScheme();
            // A URI with no scheme falls through to plain text.
            if (scheme != null && !scheme.isEmpty()) {
                if (query.matches("market://(details\\?id=)?(.*)")) {
                    Matcher matcher = Pattern.compile("market://(details\\?id=)?(.*)").matcher(query);
                    Spannable marketText = matcher.matches() && matcher.group(1) != null
                            ? toSpannable(matcher.group(2)) : toSpannable(query);
                    resultItem = new MarketResult(context, cryptoContext, QrContentType.APP, marketText);
                } else if (query.matches("fb://profile/(.*)")) {
                    resultItem = new FacebookResult(context, cryptoContext, QrContentType.FACEBOOK, toSpannable(query));
                } else if (query.matches("instagram://user\\?username=(.*)")) {
                    resultItem = new InstagramResult(context, cryptoContext, QrContentType.INSTAGRAM, toSpannable(query));
                } else if (query.matches("twitter://user\\?screen_name=(.*)")) {
                    resultItem = new TwitterResult(context, cryptoContext, QrContentType.TWITTER, toSpannable(query));
                } else if (query.matches("whatsapp://send\\?phone=(.*)")) {
                    resultItem = new WhatsappResult(context, cryptoContext, QrContentType.WHATSAPP, toSpannable(query));
                } else if (query.matches("vnd.youtube://youtube.com/results\\?search_query=(.*)")) {
                    resultItem = new YoutubeResult(context, cryptoContext, QrContentType.YOUTUBE, toSpannable(query));
                } else if (query.matches(UrlResult.WEB_URL_PATTERN)) {
                    resultItem = new UrlResult(context, cryptoContext, QrContentType.URL, toSpannable(
                            !query.regionMatches(true, 0, "http:", 0, 5) && !query.regionMatches(true, 0, "https:", 0, 6)
                                    && !query.regionMatches(true, 0, "ftp:", 0, 4)
                                    ? "http://".concat(query) : query));
                } else {
                    // A URI whose scheme matches none of the patterns is turned into plain text
                    // below.
                    resultItem = null;
                }
            } else {
                resultItem = null;
            }
        }else{
            resultItem = null;
        }

        // Parse types without their own branch, and URIs that matched nothing, end up here as a
        // TextResult carrying the raw text.
        if (resultItem == null) {
            resultItem = new TextResult(context, cryptoContext, QrContentType.TEXT, toSpannable(query));
        }
        // Only EAN-13 and UPC-A codes carry the country prefix that CountryCodes looks up; other
        // formats leave countryCode null.
        if (barcodeFormat == BarcodeFormat.EAN_13 || barcodeFormat == BarcodeFormat.UPC_A) {
            resultItem.countryCode = CountryCodes.fromBarcode(query);
            LOGGER.info("Country: " + resultItem.countryCode + ", " + ShareHelper.toFlagEmoji(resultItem.countryCode));
        }
        return resultItem;
    }
}
