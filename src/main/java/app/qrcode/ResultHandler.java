/*
 * Turns a decoded barcode string into a typed handler that holds readable display text and builds
 * the buttons shown for that result. createHandler wraps the string in a ZXing Result and lets
 * ResultParser classify it. For each parsed type it formats a Spannable and picks a subclass, and
 * anything unclassified or unmatched becomes a TextHandler. Every subclass's getActions starts
 * from buildActions (copy, share) and inserts its own actions at index 0, so the type-specific
 * ones come first. Actions later read result.text, the raw string, and re-parse it to build
 * intents, so display text and intent data are derived separately from the same content.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import scan.ScanContent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.ParsedResult;

import country.CountryCodes;
import app.lifecycle2.Logger2;
import app.session2.Session2;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Spannable;
import android.util.Patterns;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ResultHandler {

	/**
	 * Shared by createHandler to log the parsed type and the barcode country.
	 */
	public static final Logger2 log = Logger2.forClass(ResultHandler.class);

	public final Context context;
	/**
	 * Raw scan record; its text field keeps the original content string, which actions cast and
	 * parse again.
	 */
	public final ScanContent result;
	public final QrContentType type;
	/**
	 * Readable form built by createHandler, such as labelled lines or formatted coordinates; the
	 * intent builders shown here read result instead.
	 */
	public final Spannable text;
	/**
	 * Set only by createHandler, and only for EAN-13 and UPC-A formats; it stays null for every
	 * other format.
	 */
	public String country;

	public ResultHandler(final Context context, final ScanContent result, final QrContentType type,
			final Spannable text) {
		// Keeps the application context rather than the caller's, so a handler that outlives an
		// activity does not pin that activity.
		this.context = context.getApplicationContext();
		this.result = result;
		this.type = type;
		this.text = text;
	}

	/**
	 * Gives every handler's display text the same Spannable type through the platform factory.
	 */
	public static Spannable toSpannable(final String text) {
		return Spannable.Factory.getInstance().newSpannable(text);
	}

	/**
	 * Splits "KEY:value;" pairs of the payload, honouring backslash escapes,
	 * and keeps the values of the given keys.
	 */
	public static HashMap parseKeyValues(final String payload, final String[] keys) {
		// Maps key name to value; a key missing from the payload has no entry, so callers read
		// null for it.
		final HashMap map = new HashMap();
		StringBuilder builder = new StringBuilder();
		// A backslash sets this flag so that the next character, even ';' or '\', is copied
		// literally.
		boolean escaped = false;
		for (int i = 0; i < payload.length(); i++) {
			if (escaped) {
				builder.append(payload.charAt(i));
				escaped = false;
			} else if (payload.charAt(i) == ';') {
				final String payloadPart = builder.toString();
				for (final String key : keys) {
					if (payloadPart.startsWith(key + ":")) {
						// Matching is case-sensitive, and a repeated key overwrites the earlier
						// value, so the last occurrence wins.
						map.put(key, payloadPart.substring(key.length() + 1));
					}
				}
				builder = new StringBuilder();
			} else if (payload.charAt(i) == '\\') {
				escaped = true;
			} else {
				builder.append(payload.charAt(i));
			}
		}
		// Text after the final ';' is never flushed, so a trailing pair with no terminating
		// semicolon is dropped; an empty payload returns an empty map.
		return map;
	}

	/**
	 * Builds a Google search URL from the URI-encoded raw content and hands it to the session
	 * listener to open; nothing happens when no listener is registered.
	 */
	public static void searchWeb(final Activity activity, final ScanContent result) {
		if (Session2.getInstance().listener == null) {
			return;
		}

		final String uri = "https://www.google.com/search?q=" + Uri.encode((String) result.text);
		Session2.getInstance().listener.openUrl(activity, uri);
	}

	/**
	 * Never returns null, because every branch that picks no handler falls through to the
	 * TextHandler fallback below.
	 */
	public static ResultHandler createHandler(final Context context, final String content,
			final BarcodeFormat format) {

		// Stores the enum ordinal as the format code, so the stored number depends on the
		// declaration order of BarcodeFormat.
		final int formatCode = format.ordinal();

		final ScanContent scanContent = new ScanContent(0);
		scanContent.text = content;
		scanContent.format = formatCode;
		// These bytes come from the platform default charset and only fill the Result that
		// ResultParser inspects and the debug log reads.
		final byte[] rawBytes = content.getBytes();
		final Result barcodeSource = new Result(content, rawBytes,
				new ResultPoint[]{}, format);

		// the first parser that recognises the content wins, plain text otherwise
		// Parser order matters: an earlier parser that accepts the content hides any later one.
		ParsedResult parsedResult = ResultParser.parseResult(barcodeSource);

		log.debug("text: " + barcodeSource.getText() + ", type: "
				+ parsedResult.getType().name());
		final ParsedResultType type = parsedResult.getType();

		ResultHandler handler;
		if (type == ParsedResultType.EMAIL_ADDRESS) {
			final QrContentType qrType = QrContentType.EMAIL;
			final String contents = (String) scanContent.text;
			final StringBuilder text = new StringBuilder();
			// Skips the first seven characters, clamped to the content length so that short
			// content yields an empty payload rather than an index error.
			final String payload = contents.substring(Math.min(7, contents.length()));
			final HashMap map = parseKeyValues(payload, EmailHandler.KEYS);
			// Appends one "label value" line per key found, in KEYS order, so LABEL_IDS must stay
			// index-aligned with KEYS.
			for (int i = 0; i < EmailHandler.KEYS.length; i++) {
				if (map.get(EmailHandler.KEYS[i]) != null) {
					text.append(context.getString(EmailHandler.LABEL_IDS[i])).append(' ')
							.append((String) map.get(EmailHandler.KEYS[i])).append('\n');
				}
			}

			handler = new EmailHandler(context, scanContent, qrType, toSpannable(text.toString()));
		} else if (type == ParsedResultType.TEL) {
			final QrContentType qrType = QrContentType.PHONE;
			final String contents = (String) scanContent.text;
			// remove the first 4 chars 'tel:'
			final String text = contents.substring(4);
			handler = new PhoneHandler(context, scanContent, qrType, toSpannable(text));
		} else if (type == ParsedResultType.SMS) {
			final QrContentType qrType = QrContentType.SMS;
			final String contents = (String) scanContent.text;
			// Splits on every ':', so parts[1] is the recipient and parts[2] the body; for
			// example, smsto:12345:Hello shows recipient 12345 and body Hello. Any text after a
			// third ':' is not shown.
			final String[] parts = contents.split(":");
			StringBuilder builder = new StringBuilder();
			builder.append(context.getString(R.string.label_sms_to)).append(" ").append(parts[1]);
			if (parts.length > 2) {
				builder.append("\n").append(context.getString(R.string.label_sms_body)).append(" ")
						.append(parts[2]);
			}
			handler = new SmsHandler(context, scanContent, qrType, toSpannable(builder.toString()));
		} else if (type == ParsedResultType.ADDRESSBOOK) {
			// Keeps ZXing's address-book result whole so that ContactHandler can fill the insert
			// intent from its fields and take its display text from getDisplayResult.
			final AddressBookParsedResult addressBookResult = (AddressBookParsedResult) parsedResult;
			handler = new ContactHandler(context, scanContent, addressBookResult);
		} else if (type == ParsedResultType.GEO) {
			final QrContentType qrType = QrContentType.GEO;
			final String contents = (String) scanContent.text;
			// Drops the first four characters and splits on "?q=". For example,
			// geo:48.85,-2.35?q=cafe gives the parts 48.85,-2.35 and cafe, and a non-empty query
			// becomes the first line.
			final String[] parts = contents.substring(4).split("\\?q=");
			StringBuilder text = new StringBuilder();
			if (parts.length == 2 && parts[1].length() > 0) {
				text.append(context.getString(R.string.label_geo_query)).append(" ")
						.append(parts[1]).append("\n");
			}

			// Two values are read as latitude and longitude and a third as altitude; any other
			// count replaces the whole text, query line included, with the parse-error message.
			final String[] latlng = parts[0].split(",");
			if (latlng.length < 2 || latlng.length > 3) {
				text = new StringBuilder(context.getString(R.string.alert_parse_geo));
			} else {
				try {
					// The sign picks the hemisphere label and the absolute value is printed, so a
					// longitude of -2.35 shows 2.35° with the west label.
					float latitude = Float.parseFloat(latlng[0]);
					String latitudeRef = context.getString(R.string.label_geo_latitude_N);
					if (latitude < 0) {
						latitudeRef = context.getString(R.string.label_geo_latitude_S);
					}

					text.append(context.getString(R.string.label_geo_latitude)).append(" ")
							.append(Math.abs(latitude)).append("° ").append(latitudeRef);

					float longitude = Float.parseFloat(latlng[1]);
					String longitudeRef = context.getString(R.string.label_geo_longitude_E);
					if (longitude < 0) {
						longitudeRef = context.getString(R.string.label_geo_longitude_W);
					}

					text.append("\n").append(context.getString(R.string.label_geo_longitude))
							.append(" ").append(Math.abs(longitude)).append("° ").append(longitudeRef);

					// Altitude keeps its sign and is followed by the unit label.
					if (latlng.length == 3) {
						float altitude = Float.parseFloat(latlng[2]);
						text.append("\n").append(context.getString(R.string.label_geo_altitude))
								.append(" ").append(altitude).append(" ")
								.append(context.getString(R.string.label_geo_altitude_unit));
					}
				} catch (NumberFormatException nfe) {
					// A non-numeric part throws away everything appended so far, the query and any
					// coordinate lines included, and leaves only the error message.
					text = new StringBuilder(context.getString(R.string.alert_parse_geo));
				}
			}
			handler = new GeoHandler(context, scanContent, qrType, toSpannable(text.toString()));
		} else if (type == ParsedResultType.WIFI) {
			final QrContentType qrType = QrContentType.WIFI;
			final String contents = (String) scanContent.text;
			final StringBuilder text = new StringBuilder();
			// Drops the first five characters, then shows T, S and P in that order with their
			// labels; for example, a remainder of T:WPA;S:Home;P:pw; gives three lines.
			final String payload = contents.substring(5);
			final HashMap map = parseKeyValues(payload, WifiHandler.KEYS);
			for (int i = 0; i < WifiHandler.KEYS.length; i++) {
				if (map.get(WifiHandler.KEYS[i]) != null) {
					text.append(context.getString(WifiHandler.LABEL_IDS[i])).append(' ')
							.append((String) map.get(WifiHandler.KEYS[i])).append('\n');
				}
			}
			handler = new WifiHandler(context, scanContent, qrType, toSpannable(text.toString()));
		} else if (type == ParsedResultType.ISBN) {
			final QrContentType qrType = QrContentType.ISBN;
			final String contents = (String) scanContent.text;
			// ISBN and product results display the raw content unchanged.
			handler = new IsbnHandler(context, scanContent, qrType, toSpannable(contents));
		} else if (type == ParsedResultType.PRODUCT) {
			final QrContentType qrType = QrContentType.BARCODE;
			final String contents = (String) scanContent.text;
			handler = new ProductHandler(context, scanContent, qrType, toSpannable(contents));
		} else if (type == ParsedResultType.URI) {
			final String url = (String) scanContent.text;
			// A handler is picked only when the content has a non-empty scheme. The patterns are
			// tried in order and the first full match wins, and the generic web pattern comes last
			// so that the app schemes are claimed first. No match leaves handler null for the text
			// fallback.
			final String scheme = Uri.parse(url).getScheme();
			handler = null;
			if (scheme != null && !scheme.isEmpty()) {
				if (content.matches("market://(details\\?id=)?(.*)")) {
					final QrContentType qrType = QrContentType.APP;
					final String contents = (String) scanContent.text;
					final String searchTerm = "market://(details\\?id=)?(.*)";
					final Pattern pattern = Pattern.compile(searchTerm);
					final Matcher matcher = pattern.matcher(contents);
					final Spannable text;
					if (matcher.matches() && matcher.group(1) != null) {
						text = toSpannable(matcher.group(2));
					} else {
						// Fallback show raw market string
						text = toSpannable(contents);
					}

					handler = new AppHandler(context, scanContent, qrType, text);
				} else if (content.matches("fb://profile/(.*)")) {
					final QrContentType qrType = QrContentType.FACEBOOK;
					final String contents = (String) scanContent.text;
					handler = new FacebookHandler(context, scanContent, qrType, toSpannable(contents));
				} else if (content.matches("instagram://user\\?username=(.*)")) {
					final QrContentType qrType = QrContentType.INSTAGRAM;
					final String contents = (String) scanContent.text;
					handler = new InstagramHandler(context, scanContent, qrType, toSpannable(contents));
				} else if (content.matches("twitter://user\\?screen_name=(.*)")) {
					final QrContentType qrType = QrContentType.TWITTER;
					final String contents = (String) scanContent.text;
					handler = new TwitterHandler(context, scanContent, qrType, toSpannable(contents));
				} else if (content.matches("whatsapp://send\\?phone=(.*)")) {
					final QrContentType qrType = QrContentType.WHATSAPP;
					final String contents = (String) scanContent.text;
					handler = new WhatsAppHandler(context, scanContent, qrType, toSpannable(contents));
				} else if (content.matches("vnd.youtube://youtube.com/results\\?search_query=(.*)")) {
					final QrContentType qrType = QrContentType.YOUTUBE;
					final String contents = (String) scanContent.text;
					handler = new YouTubeHandler(context, scanContent, qrType, toSpannable(contents));
				} else if (content.matches(UrlHandler.WEB_URL_PATTERN)) {
					final QrContentType qrType = QrContentType.URL;
					String contents = (String) scanContent.text;
					if (!(contents.regionMatches(true, 0, "http:", 0, 5)
							|| contents.regionMatches(true, 0, "https:", 0, 6)
							|| contents.regionMatches(true, 0, "ftp:", 0, 4))) {
						contents = "http://" + contents;
					}

					handler = new UrlHandler(context, scanContent, qrType, toSpannable(contents));
				}
			}
		} else {
			// Every other parsed type, such as calendar or plain text, gets no handler here and
			// falls to the text fallback.
			handler = null;
		}

		if (handler == null) {
			final QrContentType qrType = QrContentType.TEXT;
			final String contents = (String) scanContent.text;
			handler = new TextHandler(context, scanContent, qrType, toSpannable(contents));
		}

		// Only EAN-13 and UPC-A get a country, looked up by CountryCodes from the content. This
		// runs after the type is chosen, so it applies whichever handler was built.
		if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
			handler.country = CountryCodes.fromBarcode(content);
			log.i("Country: " + handler.country + ", "
					+ AppUtils.toFlagEmoji(handler.country));
		}

		return handler;
	}

	/**
	 * Each subclass shown here returns buildActions with its own actions inserted at the front.
	 */
	public abstract ArrayList getActions();

	/**
	 * Returns a fresh list holding copy then share, so subclasses may change it; because they
	 * insert at index 0, these two always end up last.
	 */
	public final ArrayList buildActions() {
		final ArrayList actions = new ArrayList();

		actions.add(new CopyResultAction(ResultHandler.this, context
				.getString(R.string.label_copy)));
		actions.add(new ShareResultAction(ResultHandler.this, context
				.getString(R.string.label_share)));

		return actions;
	}

	/**
	 * Base for one button: an icon resource, a title, and perform, which runs with the hosting
	 * activity. The no-arg constructor leaves iconRes at 0 and title null.
	 */
	public static abstract class ResultAction {
		public int iconRes;
		public String title;

		public ResultAction() {

		}

		public ResultAction(final int iconRes, final String title) {
			this.iconRes = iconRes;
			this.title = title;
		}

		public abstract void perform(Activity activity);
	}

	/**
	 * To output result as email
	 */
	public static final class EmailHandler extends ResultHandler {

		/**
		 * Index-aligned with LABEL_IDS. createHandler pairs KEYS[i] with LABEL_IDS[i], and
		 * createEmailIntent reads the three entries as recipient, subject and body.
		 */
		public static final String[] KEYS = {"TO", "SUB", "BODY"};
		public static final int[] LABEL_IDS = {R.string.label_to, R.string.label_subject,
				R.string.label_body};

		public EmailHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new EmailAction(this, context.getString(R.string.label_send_email)));
			return actions;
		}

		/**
		 * Parses the raw content again with the same seven-character skip used by createHandler,
		 * so the intent follows result.text rather than the displayed text. The recipient is
		 * wrapped in a one-element array, as EXTRA_EMAIL takes a String array, and a missing key
		 * gives a null extra value.
		 */
		public static Intent createEmailIntent(final EmailHandler emailHandler, final Activity activity) {
			final Intent intent = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that accept mail messages.
			intent.setType("message/rfc822");
			final String payload = ((String) emailHandler.result.text)
					.substring(Math.min(7, ((String) emailHandler.result.text).length()));
			final HashMap map = parseKeyValues(payload, KEYS);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{(String) map.get(KEYS[0])});
			intent.putExtra(Intent.EXTRA_SUBJECT, (String) map.get(KEYS[1]));
			intent.putExtra(Intent.EXTRA_TEXT, (String) map.get(KEYS[2]));
			return Intent.createChooser(intent, activity.getString(R.string.msg_share_email));
		}
	}

	/**
	 * To output result as phone call
	 */
	public static final class PhoneHandler extends ResultHandler {

		public PhoneHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new CallAction(this, context
					.getString(R.string.label_call)));
			return actions;
		}

	}

	/**
	 * To output result as sms
	 */
	public static final class SmsHandler extends ResultHandler {

		public SmsHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new SmsAction(this, context
					.getString(R.string.label_send_sms)));
			return actions;
		}

		/**
		 * Rebuilds an smsto: URI from parts[1] of the raw content split on ':'; for example,
		 * sms:12345:Hi becomes smsto:12345 with sms_body Hi. compose_mode and sms_body are plain
		 * string-keyed extras, not Intent constants.
		 */
		public static Intent createSmsIntent(final SmsHandler smsHandler) {
			String contents = (String) smsHandler.result.text;
			final String[] parts = contents.split(":");
			contents = "smsto:" + parts[1];
			final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(contents));
			intent.putExtra("compose_mode", true);
			if (parts.length > 2) {
				intent.putExtra("sms_body", parts[2]);
			}
			return intent;
		}
	}

	/**
	 * Outputs result as an address book contact.
	 */
	public static final class ContactHandler extends ResultHandler {

		public final AddressBookParsedResult contact;

		public ContactHandler(final Context context, final ScanContent result,
				final AddressBookParsedResult contact) {
			super(context, result, QrContentType.CONTACT,
					toSpannable(contact.getDisplayResult()));
			this.contact = contact;
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new ContactAction(this, context.getString(R.string.label_create_contact)));
			return actions;
		}

		/**
		 * Any null list or null organisation is skipped, so a contact carrying only a name yields
		 * an insert intent with just the NAME extra.
		 */
		public static Intent createContactIntent(final ContactHandler contactHandler) {
			final Intent intent = new Intent(Intent.ACTION_INSERT);
			intent.setType("vnd.android.cursor.dir/contact");
			final AddressBookParsedResult contact = contactHandler.contact;
			if (contact.getNames() != null) {
				for (final String name : contact.getNames()) {
					intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
				}
			}
			if (contact.getPhoneNumbers() != null) {
				for (final String phone : contact.getPhoneNumbers()) {
					intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
				}
			}
			if (contact.getAddresses() != null) {
				for (final String address : contact.getAddresses()) {
					intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);
				}
			}
			if (contact.getEmails() != null) {
				for (final String email : contact.getEmails()) {
					intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
				}
			}

			if (contact.getOrg() != null) {
				intent.putExtra(ContactsContract.Intents.Insert.COMPANY, contact.getOrg());
			}
			return intent;
		}
	}

	/**
	 * Outputs result as geo coordinates.
	 */
	public static final class GeoHandler extends ResultHandler {

		public GeoHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new MapAction(this, context
					.getString(R.string.label_view_map)));
			return actions;
		}

	}

	/**
	 * Output result as an navigate to google site
	 */
	public static final class ProductHandler extends ResultHandler {

		public ProductHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		/**
		 * Each insert at index 0 pushes the earlier ones right, so the final order is the CN
		 * Amazon search (when added), Amazon, Google, copy, share.
		 */
		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new UrlAction(this, context
					.getString(R.string.label_search_google)));
			actions.add(0, new AmazonAction(this, context
					.getString(R.string.label_search_amazon)));
			// The extra CN action is added only when AppUtils.isRegionUnknown returns true for
			// this context.
			if (AppUtils.isRegionUnknown(context)) {
				actions.add(0, new AmazonCnAction(this, context
						.getString(R.string.label_search_amazon_cn)));
			}
			return actions;
		}

	}

	/**
	 * Output result as an navigate to amazon
	 */
	public static final class IsbnHandler extends ResultHandler {

		public IsbnHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		/**
		 * Same front-insertion order as ProductHandler: the CN Amazon search when added, then
		 * Amazon, the ISBN search, copy and share.
		 */
		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new IsbnSearchAction(this, context
					.getString(R.string.label_search_isbn)));
			actions.add(0, new AmazonSearchAction(this, context
					.getString(R.string.label_search_amazon)));
			if (AppUtils.isRegionUnknown(context)) {
				actions.add(0, new AmazonCnSearchAction(this, context
						.getString(R.string.label_search_amazon_cn)));
			}
			return actions;
		}

	}

	/**
	 * Outputs result as a Wi-Fi network config.
	 */
	public static final class WifiHandler extends ResultHandler {

		/**
		 * T, S and P pair with the type, SSID and password labels by index; connectWifi reads
		 * KEYS[2] as the password.
		 */
		public static final String[] KEYS = {"T", "S", "P"};
		public static final int[] LABEL_IDS = {R.string.label_wifi_type,R.string.label_ssid, R.string.label_password};

		public WifiHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new ConnectAction(this, context.getString(R.string.label_connect)));
			return actions;
		}

		/**
		 * Does not join the network itself. It copies the password, if present, to the clipboard
		 * with a long toast, then returns an intent for the system Wi-Fi settings screen, where
		 * the user picks the network. The toast shows before the caller launches that intent.
		 */
		public static Intent connectWifi(final WifiHandler wifiHandler, final Activity activity) {
			final String content = (String) wifiHandler.result.text;
			final String payload = content.substring(5);
			final HashMap map = parseKeyValues(payload, KEYS);
			final String password = (String) map.get(KEYS[2]);
			if (password != null) {
				AppUtils.copyToClipboard(activity, password);
				Toast.makeText(activity, activity.getString(R.string.msg_password_copied),
						Toast.LENGTH_LONG).show();
			}
			return new Intent(Settings.ACTION_WIFI_SETTINGS);
		}
	}

	/**
	 * Output result as plain text
	 */
	public static final class TextHandler extends ResultHandler {

		public TextHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new OpenUrlAction(this, context
					.getString(R.string.label_open_url)));
			return actions;
		}
	}

	/**
	 * Output result as an website
	 */
	public static final class UrlHandler extends ResultHandler {

		/**
		 * The platform's web-URL regex as a string, so createHandler can test content with
		 * String.matches, which needs the whole string to match.
		 */
		public static final String WEB_URL_PATTERN = Patterns.WEB_URL.pattern();

		public UrlHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new WebAction(this, context.getString(R.string.label_visit_site)));
			return actions;
		}

	}

	/**
	 * Output result as an navigate to facebook
	 */
	public static final class FacebookHandler extends ResultHandler {

		public FacebookHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new FacebookAction(this, context
					.getString(R.string.label_open_in_facebook)));
			return actions;
		}
	}

	/**
	 * Output result as an navigate to instagram
	 */
	public static final class InstagramHandler extends ResultHandler {

		public InstagramHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new InstagramAction(this, context
					.getString(R.string.label_open_in_instagram)));
			return actions;
		}
	}

	/**
	 * Output result as an navigate to twitter
	 */
	public static final class TwitterHandler extends ResultHandler {

		public TwitterHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new TwitterAction(this, context
					.getString(R.string.label_open_in_twitter)));
			return actions;
		}
	}

	/**
	 * Output result as an navigate to whatsapp
	 */
	public static final class WhatsAppHandler extends ResultHandler {

		public WhatsAppHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new WhatsappAction(this, context
					.getString(R.string.label_open_in_whatsapp)));
			return actions;
		}
	}

	/**
	 * Output result as an navigate to youtube
	 */
	public static final class YouTubeHandler extends ResultHandler {

		public YouTubeHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new YoutubeAction(this, context
					.getString(R.string.label_open_in_youtube)));
			return actions;
		}
	}

	/**
	 * Output result as an navigate to google play
	 */
	public static final class AppHandler extends ResultHandler {

		public AppHandler(final Context context, final ScanContent result,
				final QrContentType type, final Spannable text) {
			super(context, result, type, text);
		}

		@Override public final ArrayList getActions() {
			final ArrayList actions = buildActions();
			actions.add(0, new GooglePlayAction(this, context
					.getString(R.string.label_open_google_play)));
			return actions;
		}
	}

}
