/*
 * Turns one server change-set JSON object into model objects, all inside the constructor, and
 * afterwards only hands them out through getters. The constructor reads the continuation token
 * first, then the application settings, the customer profile and the astrologer list, and only
 * then the content and chat messages, because both of those resolve author ids against the
 * astrologer list. Any JSONException raised along the way is rethrown as ResponseParseException,
 * which is also what the parser throws for the shape errors it finds itself. The lists come back
 * empty rather than null when their node is absent, while the customer profile and preferences can
 * be null.
 */
package com.lorvolor.dailyhoroscope.server;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.Constants;
import com.lorvolor.dailyhoroscope.banner.Banner;
import com.lorvolor.dailyhoroscope.customer.CustomerDetails;
import com.lorvolor.dailyhoroscope.customer.CustomerProfile;
import com.lorvolor.dailyhoroscope.customer.Gender;
import com.lorvolor.dailyhoroscope.horoscope.ColorOfTheDay;
import com.lorvolor.dailyhoroscope.horoscope.ColorOfTheDayContainer;
import com.lorvolor.dailyhoroscope.horoscope.ContentPeriod;
import com.lorvolor.dailyhoroscope.horoscope.Horoscope;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeContainer;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeContent;
import com.lorvolor.dailyhoroscope.horoscope.LikeDislike;
import com.lorvolor.dailyhoroscope.horoscope.LockInfo;
import com.lorvolor.dailyhoroscope.inbox.InboxItem;
import com.lorvolor.dailyhoroscope.more.astrologers.Astrologer;
import com.lorvolor.dailyhoroscope.more.preferences.Preferences;
import com.lorvolor.dailyhoroscope.utils.Convertors;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

import timber.log.Timber;

/**
 * Helps to parse JSON changeset
 */
@SuppressFBWarnings("WEM_WEAK_EXCEPTION_MESSAGING")
final class ChangeSetParser {
    private static final String JSON_NODE_CONTINUATION_TOKEN = "continuationToken";
    private static final String JSON_NODE_CUSTOMER_PROFILE = "customerProfile";
    private static final String JSON_ID = "id";
    private static final String JSON_NODE_EMPLOYEE_PROFILES = "employeeProfiles";
    private static final String JSON_NODE_MESSAGES = "messages";
    private static final String JSON_NODE_PREFERENCES = "preferences";
    private static final String JSON_PERIOD = "period";
    private static final String JSON_LOCKED = "locked";
    private static final String JSON_LOCK_REASON_HEADER = "lockReasonHeader";
    private static final String JSON_LOCK_REASON_TEXT = "lockReasonText";
    private static final String JSON_AUTHOR_ID = "authorId";
    private static final String JSON_INBOX_MESSAGE = "message";
    private static final String JSON_INBOX_DATE_OF_POST = "dateOfPost";
    private static final String JSON_INBOX_DELETE_DATE = "deleteDate";
    private static final String JSON_INBOX_READ_DATE = "readDate";
    private static final String JSON_HIDDEN_DATE = "hiddenDate";
    private static final String JSON_CONTENT = "content";
    private static final String JSON_TYPE = "type";
    private static final String JSON_NODE_BANNERS = "banners";
    /**
     * Suffixes that close a quoted field name in error messages; the caller's text supplies the
     * opening quote.
     */
    private static final String IS_MISSING_OR_NULL = "\" is missing or null.";
    private static final String ARE_MISSING_OR_NULL = "\" are missing or null.";

    private static final String APPLICATION_SETTINGS = "applicationSettings";

    private static final boolean DEFAULT_ACCURACY = true;

    /**
     * Null when the change set has no customerProfile node or that node's id is 0.
     */
    private final CustomerProfile customerProfileFromServer;
    private final List<Astrologer> astrologers;
    private final List<HoroscopeContainer> horoscopeContainers;
    private final List<InboxItem> inboxItems;
    /**
     * Always non-empty: the constructor fails before assigning it otherwise.
     */
    private final String continuationToken;
    private final Preferences preferencesFromServer;
    private final List<Banner> bannersFromServer;
    /**
     * Taken from applicationSettings, or Constants.DEFAULT_PROFILE_FILL_MODE when that node or the
     * key is absent.
     */
    private final int profileFillMode;

    private final boolean birthPlaceSearchOn;

    @SuppressFBWarnings("EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS")
    ChangeSetParser(JSONObject changeSet,
                    DateTimeFormatter birthDateFormatter,
                    DateTimeFormatter birthTimeFormatter) {

        // A null change set fails here with NullPointerException before any parsing starts.
        Preconditions.checkNotNull(changeSet, "changeSet is mandatory");

        try {
            // isNull is true both for a missing key and for a JSON null, so either case stops
            // parsing at once.
            if (changeSet.isNull(JSON_NODE_CONTINUATION_TOKEN)) {
                throw new ResponseParseException("No required node \"continuationToken\".");
            }
            final String srvToken = changeSet.getString(JSON_NODE_CONTINUATION_TOKEN);
            // An empty token is rejected as well, so only a present, non-empty token lets a parser
            // be built.
            if (srvToken.isEmpty()) {
                throw new ResponseParseException("\"continuationToken\" is empty.");
            }
            this.continuationToken = srvToken;
            this.profileFillMode = parseProfileFillMode(changeSet);
            this.birthPlaceSearchOn = parseBirthPlaceSearchOn(changeSet);
            this.customerProfileFromServer = parseCustomer(changeSet, birthDateFormatter, birthTimeFormatter);
            // Must run before parseContent and parseMessages, which look up horoscope and message
            // authors in this list and fail on an id it does not contain.
            this.astrologers = parseAstrologers(changeSet);
            this.horoscopeContainers = parseContent(changeSet, astrologers);
            this.inboxItems = parseMessages(changeSet, astrologers);
            this.preferencesFromServer = parsePreferences(changeSet);
            this.bannersFromServer = parseBanners(changeSet);

        } catch (JSONException e) {
            // ResponseParseException leaves these methods without a throws clause, so it is
            // unchecked; a JSONException from any getter, such as a missing key or a wrong type,
            // is wrapped here with its cause kept. Date and time parse errors are not
            // JSONExceptions and pass through unwrapped.
            throw new ResponseParseException("Unparsable JSON", e);
        }
    }

    /**
     * Sets a builder property only when its field is present and non-empty, so an absent or blank
     * birthDate, gender, country or birthLocation just leaves that property unset.
     */
    private static CustomerProfile parseCustomer(final JSONObject changeSet,
                                                 final DateTimeFormatter birthDateFormatter,
                                                 final DateTimeFormatter birthTimeFormatter) throws JSONException {
        final CustomerProfile result;
        if (!changeSet.isNull(JSON_NODE_CUSTOMER_PROFILE)) {
            final JSONObject customerJsonProfile = changeSet.getJSONObject(JSON_NODE_CUSTOMER_PROFILE);
            // Once the customerProfile node exists, its id becomes mandatory.
            if (customerJsonProfile.isNull(JSON_ID)) {
                throw new ResponseParseException("Required field \"" + JSON_ID + "\" in node \"" +
                        JSON_NODE_CUSTOMER_PROFILE + IS_MISSING_OR_NULL);
            }
            final Long id = customerJsonProfile.getLong(JSON_ID);
            if (id == 0L) { // a zero id yields no customer profile
                result = null;
            } else {
                final CustomerDetails.Builder builder = new CustomerDetails.Builder();
                if (!customerJsonProfile.isNull("birthDate")) {
                    final String birthDate = customerJsonProfile.getString("birthDate");
                    if (!birthDate.isEmpty()) {
                        // the birth date may carry a time part after 'T'
                        final int index = birthDate.indexOf('T');
                        // Without a 'T' the whole value is read as an ISO date, so only the date
                        // and its display text are set and the birth time stays unset.
                        if (index == -1) {
                            final LocalDate date = LocalDate.parse(birthDate);
                            builder.birthDate(date);
                            builder.birthDateUserView(birthDateFormatter.format(date));
                        } else {
                            // With a 'T', the text before the first 'T' is the date and the text
                            // after it is the time; a value whose part after 'T' is 08:30 yields a
                            // birth time of 08:30, and each part gets its own formatted user view.
                            final LocalDate date = LocalDate.parse(birthDate.substring(0, index));
                            builder.birthDate(date);
                            builder.birthDateUserView(birthDateFormatter.format(date));
                            final LocalTime time = LocalTime.parse(birthDate.substring(index + 1));
                            builder.birthTime(time);
                            builder.birthTimeUserView(birthTimeFormatter.format(time));
                        }
                    }
                }

                if (!customerJsonProfile.isNull("gender")) {
                    final String gender = customerJsonProfile.getString("gender");
                    if (!gender.isEmpty()) {
                        builder.gender(Convertors.convertFromStringToEnum(gender, Gender.class));
                    }
                }
                if (!customerJsonProfile.isNull("birthTimeIsAccurate")) {
                    // isNull has already ruled out absence, so the default of true applies only
                    // when the value exists but cannot be read as a boolean.
                    builder.accuracy(customerJsonProfile.optBoolean("birthTimeIsAccurate", DEFAULT_ACCURACY));
                }
                if (!customerJsonProfile.isNull("country")) {
                    final String country = customerJsonProfile.getString("country");
                    if (!country.isEmpty()) {
                        builder.country(country);
                    }
                }
                if (!customerJsonProfile.isNull("birthLocation")) {
                    final String birthLocation = customerJsonProfile.getString("birthLocation");
                    if (!birthLocation.isEmpty()) {
                        builder.birthLocation(birthLocation);
                    }
                }
                result = new CustomerProfile(id, builder.build());
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Turns every employee profile into an Astrologer in server order; an absent or null
     * employeeProfiles node yields an empty list.
     */
    private static List<Astrologer> parseAstrologers(final JSONObject json) throws JSONException {
        final List<Astrologer> result = new ArrayList<>();

        if (!json.isNull(JSON_NODE_EMPLOYEE_PROFILES)) {
            final JSONArray employeeProfiles = json.getJSONArray(JSON_NODE_EMPLOYEE_PROFILES);
            for (int index = 0; index < employeeProfiles.length(); index++) {
                final JSONObject profileJSON = employeeProfiles.getJSONObject(index);
                // id, name, surname and photoId must be non-null, but information only has to
                // exist as a key, so a JSON null there passes this check. A failing entry aborts
                // the whole change set rather than being skipped.
                if (profileJSON.isNull(JSON_ID) || profileJSON.isNull("name")
                        || profileJSON.isNull("surname")
                        || profileJSON.isNull("photoId")
                        || !profileJSON.has("information")) {
                    throw new ResponseParseException("Required fields \"" + JSON_ID + "\", \""
                            + "name" + "\", \"" + "surname"
                            + "\", \"" + "photoID"
                            + "\" or \"" + "information"
                            + "\" in node\"" + JSON_NODE_EMPLOYEE_PROFILES + ARE_MISSING_OR_NULL);
                }
                final long id = profileJSON.getLong(JSON_ID);
                // The display name is the name and surname joined by one space, so "A" and "B"
                // give "A B".
                final String name = profileJSON.getString("name")
                        + " " + profileJSON.getString("surname");
                final long photoId = profileJSON.getLong("photoId");
                final String information = profileJSON.getString("information");
                final String expertise;
                // expertise is optional and stays null when it is missing or null.
                if (profileJSON.isNull("expertise")) {
                    expertise = null;
                } else {
                    expertise = profileJSON.getString("expertise");
                }
                final Astrologer astrologer;
                // hiddenDate is read as epoch milliseconds, unlike the epoch seconds used for
                // inbox dates, so 1500 becomes 1.5 seconds after the epoch; without it the
                // astrologer is built with no hidden instant.
                if (profileJSON.isNull(JSON_HIDDEN_DATE)) {
                    astrologer = new Astrologer(id, name, photoId, information, expertise);
                } else {
                    final long hiddenDateMillis = profileJSON.getLong(JSON_HIDDEN_DATE);
                    astrologer = new Astrologer(id, name, photoId, information, expertise, Instant.ofEpochMilli(hiddenDateMillis));
                }
                result.add(astrologer);
            }
        }
        return result;
    }

    /**
     * Reads the content array in two passes: the first parses horoscopes into the result and
     * collects color-of-the-day entries by period, and the second attaches to each horoscope the
     * color stored for its period.
     */
    @SuppressFBWarnings("CC_CYCLOMATIC_COMPLEXITY")
    private static List<HoroscopeContainer> parseContent(final JSONObject json,
                                                         final List<Astrologer> astrologers) throws JSONException {
        final List<HoroscopeContainer> result = new ArrayList<>();
        if (!json.isNull(JSON_CONTENT)) {
            final JSONArray contentArray = json.getJSONArray(JSON_CONTENT);
            // Keyed by period, so a later ColorOfADay entry with the same period replaces an
            // earlier one.
            final Map<ContentPeriod, ColorOfTheDayContainer> colorOfDays = new EnumMap<>(ContentPeriod.class);
            for (int index = 0; index < contentArray.length(); index++) {
                final JSONObject contentJSON = contentArray.getJSONObject(index);
                // Every content entry needs a type; getString throws when it is missing.
                final String type = contentJSON.getString(JSON_TYPE);
                if ("Horoscope".equals(type)) {
                    final HoroscopeContainer horoscopeContainer = parseHoroscope(contentJSON, astrologers);
                    result.add(horoscopeContainer);
                } else if ("ColorOfADay".equals(type)) {
                    final ContentPeriod period = Convertors.convertFromStringToEnum(
                            contentJSON.getString(JSON_PERIOD),
                            ContentPeriod.class);
                    final ColorOfTheDayContainer colorOfTheDayContainer = parseColorOfTheDay(contentJSON);
                    colorOfDays.put(period, colorOfTheDayContainer);
                } else {
                    // Unknown types are logged at info level and skipped instead of failing the
                    // change set.
                    Timber.i("Unknown content type %s. Ignoring.", type);
                }
            }

            // Runs after the loop, so a color entry that comes after its horoscope in the array is
            // still attached; a horoscope whose period has no color is left unchanged.
            for (HoroscopeContainer horoscopeContainer : result) {
                final ColorOfTheDayContainer colorOfTheDay = colorOfDays.get(horoscopeContainer.getPeriod());
                if (colorOfTheDay != null) {
                    horoscopeContainer.setColorOfDay(colorOfTheDay);
                }
            }
        }
        return result;
    }

    /**
     * locked is required because getBoolean throws when it is missing; a locked entry carries only
     * the lock reason, and an unlocked one only the color and number.
     */
    private static ColorOfTheDayContainer parseColorOfTheDay(final JSONObject json) throws JSONException {
        final ColorOfTheDayContainer colorOfTheDayContainer;
        if (json.getBoolean(JSON_LOCKED)) {
            if (json.isNull(JSON_LOCK_REASON_HEADER) || json.isNull(JSON_LOCK_REASON_TEXT)) {
                throw new ResponseParseException("Required fields \"" + JSON_LOCK_REASON_HEADER + "\" or \""
                        + JSON_LOCK_REASON_TEXT + "\" in node \"" + JSON_CONTENT + ARE_MISSING_OR_NULL);
            }
            final LockInfo lockInfo = new LockInfo(json.getString(JSON_LOCK_REASON_HEADER), json.getString(JSON_LOCK_REASON_TEXT));
            colorOfTheDayContainer = new ColorOfTheDayContainer(lockInfo);
        } else {
            if (json.isNull("colorOfDay") || json.isNull("numberOfDay")) {
                throw new ResponseParseException("Required fields \"" + "colorOfDay" + "\" or \""
                        + "numberOfDay" + "\" in node \"" + JSON_CONTENT + ARE_MISSING_OR_NULL);
            }
            // numberOfDay must be convertible to an int, otherwise getInt throws.
            final ColorOfTheDay colorOfTheDay = new ColorOfTheDay(json.getString("colorOfDay"),
                    json.getInt("numberOfDay"));
            colorOfTheDayContainer = new ColorOfTheDayContainer(colorOfTheDay);
        }
        return colorOfTheDayContainer;
    }

    /**
     * Builds either a readable horoscope or a locked placeholder, depending on locked; id, period,
     * actualityDate, status and locked are required in both cases.
     */
    private static HoroscopeContainer parseHoroscope(final JSONObject json,
                                                     final List<Astrologer> astrologers) throws JSONException {
        final HoroscopeContainer result;
        if (json.isNull(JSON_ID) || json.isNull(JSON_PERIOD) || json.isNull("actualityDate")
                || json.isNull("status") || json.isNull(JSON_LOCKED)) {
            throw new ResponseParseException("Required fields \"" + JSON_ID + "\", \"" + JSON_PERIOD
                    + "\", \"" + "actualityDate" + "\", \"" + "status"
                    + "\" or \"" + JSON_LOCKED + "\" in node \"" + JSON_CONTENT + ARE_MISSING_OR_NULL);
        }

        final long id = json.getLong(JSON_ID);
        // actualityDate must be an ISO date, the format LocalDate.parse expects.
        final LocalDate actualityDate = LocalDate.parse(json.getString("actualityDate"));
        final ContentPeriod period = Convertors.convertFromStringToEnum(json.getString(JSON_PERIOD),
                ContentPeriod.class);
        if (!json.getBoolean(JSON_LOCKED)) {
            // authorId, and text further down, are not pre-checked; when missing, getLong or
            // getString throws a JSONException, which the constructor turns into
            // ResponseParseException.
            final long authorId = json.getLong(JSON_AUTHOR_ID);
            Astrologer author = null;
            // Linear search in which the first astrologer with a matching id wins; an id with no
            // match aborts parsing.
            for (Astrologer astrologer : astrologers) {
                if (astrologer.getAstrologerId() == authorId) {
                    author = astrologer;
                    break;
                }
            }
            if (author == null) {
                throw new ResponseParseException("Can't find author with id " + authorId + " for \""
                        + JSON_CONTENT + "\" with id " + id);
            }
            final Long photoId = author.getPhotoId();
            final String name = author.getName();
            final String text = json.getString("text");
            final Horoscope horoscope = new Horoscope(photoId, name, text);
            final HoroscopeContent content = new HoroscopeContent(horoscope);
            // opt does not throw, and only the exact string READ counts as read; any other status
            // gives false.
            final boolean isRead = "READ".equals(json.opt("status"));

            final Optional<LikeDislike> mark;
            // Missing, null and unrecognised marks all become absent, so only exactly LIKE or
            // DISLIKE yields a mark.
            if (json.isNull("mark")) {
                mark = Optional.absent();
            } else {
                final String value = json.getString("mark");
                if ("LIKE".equals(value)) {
                    mark = Optional.of(LikeDislike.LIKE);
                } else if ("DISLIKE".equals(value)) {
                    mark = Optional.of(LikeDislike.DISLIKE);
                } else {
                    mark = Optional.absent();
                }
            }
            result = new HoroscopeContainer(id, actualityDate, period, content, mark, isRead);
        } else {
            if (json.isNull(JSON_LOCK_REASON_HEADER) || json.isNull(JSON_LOCK_REASON_TEXT)) {
                throw new ResponseParseException("Required fields \"" + JSON_LOCK_REASON_HEADER
                        + "\" or \"" + JSON_LOCK_REASON_TEXT + "\" in node \"" + JSON_CONTENT
                        + ARE_MISSING_OR_NULL);
            }

            final LockInfo lockInfo = new LockInfo(json.getString(JSON_LOCK_REASON_HEADER),
                    json.getString(JSON_LOCK_REASON_TEXT));
            // A locked horoscope gets no author, text, mark or read flag, only its lock reason.
            result = new HoroscopeContainer(id, actualityDate, period, new HoroscopeContent(lockInfo));
        }
        return result;
    }

    /**
     * Reads chat.messages, and a missing chat node or messages array gives an empty list. Every
     * message needs id, authorId, message and dateOfPost, and its author must be in the astrologer
     * list, or the whole change set fails.
     */
    private static List<InboxItem> parseMessages(JSONObject json,
                                                 List<Astrologer> astrologers) throws JSONException {
        final List<InboxItem> result = new ArrayList<>();
        if (!json.isNull("chat")) {
            final JSONObject chatJSON = json.getJSONObject("chat");
            if (!chatJSON.isNull(JSON_NODE_MESSAGES)) {
                final JSONArray messagesArray = chatJSON.getJSONArray(JSON_NODE_MESSAGES);
                for (int index = 0; index < messagesArray.length(); index++) {
                    final JSONObject messageJSON = messagesArray.getJSONObject(index);

                    if (messageJSON.isNull(JSON_ID) || messageJSON.isNull(JSON_AUTHOR_ID)
                            || messageJSON.isNull(JSON_INBOX_MESSAGE) || messageJSON.isNull(JSON_INBOX_DATE_OF_POST)) {
                        throw new ResponseParseException("Required fields in \"" + JSON_NODE_MESSAGES + "\" are missing or null or wrong format.");
                    }

                    Astrologer messageAuthor = null;

                    long authorId = messageJSON.getLong(JSON_AUTHOR_ID);
                    for (Astrologer astrologer : astrologers) {
                        if (astrologer.getAstrologerId() == authorId) {
                            messageAuthor = astrologer;
                            break;
                        }
                    }

                    if (messageAuthor == null) {
                        throw new ResponseParseException("No astrologers found for this authorId in \"" + JSON_NODE_MESSAGES +"\"");
                    }

                    final long id = messageJSON.getLong(JSON_ID);
                    // The item receives the author's name and photo id, not the Astrologer object
                    // itself.
                    final String authorName = messageAuthor.getName();
                    final long authorPhotoId = messageAuthor.getPhotoId();
                    final String message = messageJSON.getString(JSON_INBOX_MESSAGE);
                    // Message dates are epoch seconds, so 90 becomes one minute and thirty seconds
                    // after the epoch.
                    final Instant postInstant = Instant.ofEpochSecond(messageJSON.getLong(JSON_INBOX_DATE_OF_POST));
                    final InboxItem item;
                    // deleteDate is optional and selects the constructor variant; readDate is also
                    // optional and is set afterwards.
                    if (messageJSON.isNull(JSON_INBOX_DELETE_DATE)) {
                        item = new InboxItem(
                                id,
                                authorName,
                                authorPhotoId,
                                message,
                                postInstant);
                    } else {
                        final Instant deleteInstant = Instant.ofEpochSecond(messageJSON.getLong(JSON_INBOX_DELETE_DATE));
                        item = new InboxItem(
                                id,
                                authorName,
                                authorPhotoId,
                                message,
                                postInstant,
                                deleteInstant);
                    }
                    if (!messageJSON.isNull(JSON_INBOX_READ_DATE)) {
                        item.setReadDate(Instant.ofEpochSecond(messageJSON.getLong(JSON_INBOX_READ_DATE)));
                    }
                    // Every parsed message is marked synced before it is returned.
                    item.setSynced();
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the preferences node is absent or null. Once that node is present,
     * horoscopePreferences is required, and within it wantToReceiveHoroscopePush and
     * horoscopePreferredRemindTime must be readable, or getBoolean or getString throws.
     */
    private static Preferences parsePreferences(JSONObject json) throws JSONException {
        final Preferences result;
        if (json.isNull(JSON_NODE_PREFERENCES)) {
            result = null;
        } else {
            final JSONObject jsonPrefs = json.getJSONObject(JSON_NODE_PREFERENCES);

            if (jsonPrefs.isNull("horoscopePreferences")) {
                throw new ResponseParseException("Required node \"" + "horoscopePreferences"
                        + "\" in \"" + JSON_NODE_PREFERENCES + IS_MISSING_OR_NULL);
            }

            final JSONObject jsonHoroscope = json
                    .getJSONObject(JSON_NODE_PREFERENCES)
                    .getJSONObject("horoscopePreferences");

            final boolean wantToReceive = jsonHoroscope.getBoolean("wantToReceiveHoroscopePush");

            final String remindTime = jsonHoroscope.getString("horoscopePreferredRemindTime");

            // ISO_LOCAL_TIME makes seconds optional, so both "09:30" and "09:30:15" parse; any
            // other text throws DateTimeParseException.
            final TemporalAccessor temporalAccessor = DateTimeFormatter.ISO_LOCAL_TIME.parse(remindTime);
            result = new Preferences(wantToReceive, LocalTime.from(temporalAccessor));
            result.setSynced();
        }
        return result;
    }

    /**
     * optInt falls back to the default when profileFillMode is missing or cannot be converted to
     * an int, and the same default applies when applicationSettings is absent.
     */
    private static int parseProfileFillMode(final JSONObject json) throws JSONException {
        if (!json.isNull(APPLICATION_SETTINGS)) {
            final JSONObject settingsJSON = json.getJSONObject(APPLICATION_SETTINGS);
            return settingsJSON.optInt("profileFillMode", Constants.DEFAULT_PROFILE_FILL_MODE);
        }
        return Constants.DEFAULT_PROFILE_FILL_MODE;
    }

    /**
     * Off by default: a missing applicationSettings node and a missing or non-boolean flag both
     * give false.
     */
    private static boolean parseBirthPlaceSearchOn(final JSONObject json) throws JSONException {
        if (!json.isNull(APPLICATION_SETTINGS)) {
            final JSONObject settingsJSON = json.getJSONObject(APPLICATION_SETTINGS);
            return settingsJSON.optBoolean("birthPlaceSearchOn", false);
        }
        return false;
    }

    /**
     * Banners live under applicationSettings, not at the top level; id and type are required on
     * every entry, even one that is skipped later.
     */
    private static List<Banner> parseBanners(JSONObject json) throws JSONException {
        final List<Banner> result = new ArrayList<>();
        if (!json.isNull(APPLICATION_SETTINGS)) {
            final JSONObject settingsJSON = json.getJSONObject(APPLICATION_SETTINGS);
            if (!settingsJSON.isNull(JSON_NODE_BANNERS)) {
                final JSONArray bannersJSON = settingsJSON.getJSONArray(JSON_NODE_BANNERS);
                for (int index = 0; index < bannersJSON.length(); index++) {
                    final JSONObject bannerJSON = bannersJSON.getJSONObject(index);

                    if (bannerJSON.isNull(JSON_ID) ||
                            bannerJSON.isNull(JSON_TYPE)) {
                        throw new ResponseParseException("Required fields \"" + JSON_ID
                                + "\", \"" + JSON_TYPE + "\" in node"
                                + "\"" + JSON_NODE_BANNERS + ARE_MISSING_OR_NULL);
                    }

                    final String type = bannerJSON.getString(JSON_TYPE);
                    // otherApplicationID is optional and also decides the banner type for SOLTETRA
                    // entries, so it is read before the type checks.
                    final String otherApplicationId = bannerJSON.isNull("otherApplicationID") ?
                            null :
                            bannerJSON.getString("otherApplicationID");
                    final Banner.Type bannerType;

                    // Only ADWORDS, or SOLTETRA with one of the two listed application ids, produces
                    // a banner. Anything else leaves bannerType null, and the entry is skipped
                    // without logging.
                    if ("ADWORDS".equals(type)) {
                        bannerType = Banner.Type.ADWORDS;
                    } else if ("SOLTETRA".equals(type)) {
                        if ("com.bravovel.soltetra".equals(otherApplicationId)) {
                            bannerType = Banner.Type.YODHALITE;
                        } else if ("com.bravovel.soltetra.pro".equals(otherApplicationId)) {
                            bannerType = Banner.Type.YODHAPRO;
                        } else {
                            bannerType = null;
                        }
                    } else {
                        bannerType = null;
                    }

                    if (bannerType != null) {
                        final String firstTextLine = bannerJSON.isNull("firstTextLine") ?
                                null :
                                bannerJSON.getString("firstTextLine");

                        final String secondTextLine = bannerJSON.isNull("secondTextLine") ?
                                null :
                                bannerJSON.getString("secondTextLine");

                        // downloadLink and id are read only for accepted entries, and a missing
                        // downloadLink there throws.
                        final String downloadLink = bannerJSON.getString("downloadLink");
                        final long id = bannerJSON.getLong(JSON_ID);

                        result.add(new Banner(id, bannerType, otherApplicationId, firstTextLine, secondTextLine, downloadLink));
                    }
                }
            }
        }

        return result;
    }

    /**
     * The getters return the very objects the constructor built, so a caller's change to a list is
     * seen by everyone else holding this parser.
     */
    String getContinuationToken() {
        return continuationToken;
    }

    int getProfileFillMode() {
        return profileFillMode;
    }

    boolean isBirthPlaceSearchOn() {
        return birthPlaceSearchOn;
    }

    /**
     * Null when the change set carried no profile or carried one with id 0.
     */
    CustomerProfile getCustomerProfile() {
        return customerProfileFromServer;
    }

    List<Astrologer> getAstrologers() {
        return astrologers;
    }

    List<HoroscopeContainer> getHoroscopeContainers() {
        return horoscopeContainers;
    }

    List<InboxItem> getMessages() {
        return inboxItems;
    }

    /**
     * Null when the change set has no preferences node.
     */
    Preferences getPreferences() {
        return preferencesFromServer;
    }

    List<Banner> getBanners() {
        return bannersFromServer;
    }
}
