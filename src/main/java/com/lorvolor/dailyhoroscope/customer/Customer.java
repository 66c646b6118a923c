/*
 * Persists one customer's birth profile as a Realm object and tracks whether local edits have
 * reached the server. Gender is stored as an integer, and dates and times are stored as ISO
 * strings; the getters turn them back into Optional values. Two update paths share innerUpdate.
 * updateFromServer records a sync time and never copies the location details from the input.
 * updateFromLocal copies everything and bumps the change time only when something differed.
 * isSynced compares those two epoch-millisecond stamps.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.google.common.base.Objects;
import com.google.common.base.Optional;

import io.realm.RealmObject;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.lorvolor.dailyhoroscope.utils.Convertors.convertFromEnum;
import static com.lorvolor.dailyhoroscope.utils.Convertors.convertToEnum;
import static org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE;
import static org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_TIME;

public class Customer extends RealmObject {

    private int realmID;
    //region server representation
    private Integer gender;
    /**
     * ISO_LOCAL_DATE text, e.g. a LocalDate of 17 May 1990 is stored as "1990-05-17"; null means
     * unknown.
     */
    private String birthDate;
    private String birthTime;
    private String birthDateUserView;
    private String birthTimeUserView;
    private Boolean birthTimeIsAccurate;
    private String country;
    private String displayedCountry;
    private String birthLocation;
    /**
     * Set only by the server-id constructor in this class; getServerID exposes it.
     */
    private Long serverID;
    /**
     * Epoch millis of the last server sync; Instant.EPOCH (0) means never synced.
     */
    private long syncDate;
    /**
     * Epoch millis of the last local edit that actually changed a value.
     */
    private long changeDate;
    //endregion
    //region rare
    private String sourceServiceLocationID;
    /**
     * Location details below are copied only on local updates; a server update can only leave them
     * as they are or clear them.
     */
    private String userTypedBirthLocation;
    private Double latitude;
    private Double longitude;
    private String fullNormalizedAddress;
    private String engFullNormalizedAddress;
    private String parsedCountry;
    private String parsedRegion;
    private String parsedSubRegion;
    private String parsedCity;
    private String parsedSubCity;
    //endregion

    public Customer() {
        // Both stamps start at epoch, so a new customer reports isSynced false until a real sync
        // time is recorded.
        changeDate = syncDate = Instant.EPOCH.toEpochMilli();
    }

    @SuppressWarnings("WeakerAccess")
    public Customer(Long idFromServer) {
        changeDate = syncDate = Instant.EPOCH.toEpochMilli();
        // Runs after the stamps are set, so a null id throws NullPointerException with this
        // message.
        checkNotNull(idFromServer, "idFromServer is mandatory");
        serverID = idFromServer;
    }

    /**
     * The sync stamp is written before comparing. The result ignores the location details, and
     * changeDate is never touched here, so a local edit made after the given instant still counts
     * as unsynced.
     */
    final boolean updateFromServer(CustomerDetails customerDetails, boolean hasRareData, Instant syncDate) {
        checkNotNull(customerDetails, "customerDetails is mandatory");
        checkNotNull(syncDate, "syncDate is mandatory");
        this.syncDate = syncDate.toEpochMilli();
        return innerUpdate(customerDetails, hasRareData, false);
    }

    /**
     * Compares the location details too, so editing only coordinates counts as a change.
     */
    final boolean updateFromLocal(CustomerDetails customerDetails) {
        checkNotNull(customerDetails, "customerDetails is mandatory");
        boolean changed = innerUpdate(customerDetails, null, true);
        // Only a real difference moves changeDate; re-saving identical data keeps an already
        // synced customer synced.
        if (changed)
            changeDate = Instant.now().toEpochMilli();

        return changed;
    }

    private boolean innerUpdate(CustomerDetails customerDetails, Boolean hasRaraData, boolean fromLocal) {
        // Must run before the fields are overwritten below; comparing afterwards would always find
        // them equal and report no change.
        boolean changed = !equalsToThis(customerDetails, fromLocal);

        gender = convertFromEnum(customerDetails.getGender());
        birthDate = Optional.fromNullable(customerDetails.getBirthDate()).transform(localDate -> DateTimeFormatter.ISO_LOCAL_DATE.format(localDate)).orNull();
        // The time is formatted with ISO_LOCAL_TIME; equalsToThis formats the same way, so the two
        // comparisons stay consistent.
        birthTime = Optional.fromNullable(customerDetails.getBirthTime()).transform(localTime -> DateTimeFormatter.ISO_LOCAL_TIME.format(localTime)).orNull();
        birthDateUserView = Optional.fromNullable(customerDetails.getBirthDateUserView()).orNull();
        birthTimeUserView = Optional.fromNullable(customerDetails.getBirthTimeUserView()).orNull();
        // Kept as a nullable Boolean; isComplete treats null as missing, while
        // isBirthTimeIsAccurate reads it as true.
        birthTimeIsAccurate = customerDetails.isBirthTimeIsAccurate();
        country = customerDetails.getCountry();
        displayedCountry = customerDetails.getDisplayedCountry();
        // The details' city becomes birthLocation.
        birthLocation = customerDetails.getCity();
        if (fromLocal) {
            sourceServiceLocationID = customerDetails.getSourceServiceLocationID();
            userTypedBirthLocation = customerDetails.getUserTypedBirthLocation();
            latitude = customerDetails.getLatitude();
            longitude = customerDetails.getLongitude();
            fullNormalizedAddress = customerDetails.getFullNormalizedAddress();
            engFullNormalizedAddress = customerDetails.getEngFullNormalizedAddress();
            parsedCountry = customerDetails.getParsedCountry();
            parsedRegion = customerDetails.getParsedRegion();
            parsedSubRegion = customerDetails.getParsedSubRegion();
            parsedCity = customerDetails.getParsedCity();
            parsedSubCity = customerDetails.getParsedSubCity();
        } else {
            // The server path always passes a non-null Boolean. false wipes every location detail;
            // true keeps the locally stored ones. The local path passes null, but it never reaches
            // this branch.
            if (hasRaraData != null && !hasRaraData) {
                sourceServiceLocationID = null;
                userTypedBirthLocation = null;
                latitude = null;
                longitude = null;
                fullNormalizedAddress = null;
                engFullNormalizedAddress = null;
                parsedCountry = null;
                parsedRegion = null;
                parsedSubRegion = null;
                parsedCity = null;
                parsedSubCity = null;
            }
        }
        //check changed even when it "from local" now
        return changed;
    }

    /**
     * With equalRareData false only the core fields count. Dates and times are compared as
     * formatted strings against the stored text, so a stored value in any other format never
     * matches.
     */
    private boolean equalsToThis(CustomerDetails customerDetails, boolean equalRareData) {
        boolean equals = true;
        if (equalRareData) {
            equals = Objects.equal(customerDetails.getSourceServiceLocationID(), this.sourceServiceLocationID) &&
                    Objects.equal(customerDetails.getUserTypedBirthLocation(), this.userTypedBirthLocation) &&
                    Objects.equal(customerDetails.getLatitude(), this.latitude) &&
                    Objects.equal(customerDetails.getLongitude(), this.longitude) &&
                    Objects.equal(customerDetails.getFullNormalizedAddress(), this.fullNormalizedAddress) &&
                    Objects.equal(customerDetails.getEngFullNormalizedAddress(), this.engFullNormalizedAddress) &&
                    Objects.equal(customerDetails.getParsedCountry(), this.parsedCountry) &&
                    Objects.equal(customerDetails.getParsedRegion(), this.parsedRegion) &&
                    Objects.equal(customerDetails.getParsedSubRegion(), this.parsedSubRegion) &&
                    Objects.equal(customerDetails.getParsedCity(), this.parsedCity) &&
                    Objects.equal(customerDetails.getParsedSubCity(), this.parsedSubCity);
        }
        return equals &&
                Objects.equal(convertFromEnum(customerDetails.getGender()), this.gender) &&
                Optional.fromNullable(customerDetails.getBirthDate()).transform(localDate -> DateTimeFormatter.ISO_LOCAL_DATE.format(localDate)).equals(Optional.fromNullable(this.birthDate)) &&
                Optional.fromNullable(customerDetails.getBirthTime()).transform(localTime -> DateTimeFormatter.ISO_LOCAL_TIME.format(localTime)).equals(Optional.fromNullable(this.birthTime)) &&
                Objects.equal(customerDetails.getBirthDateUserView(), this.birthDateUserView) &&
                Objects.equal(customerDetails.getBirthTimeUserView(), this.birthTimeUserView) &&
                Objects.equal(customerDetails.isBirthTimeIsAccurate(), this.birthTimeIsAccurate) &&
                Objects.equal(customerDetails.getCountry(), this.country) &&
                Objects.equal(customerDetails.getDisplayedCountry(), this.displayedCountry) &&
                Objects.equal(customerDetails.getCity(), this.birthLocation);
    }

    public final boolean isSynced() {
        // Example: changeDate 5000 and syncDate 6000 give true; syncDate 4000 gives false; a fresh
        // object (both 0) gives false because of the epoch check.
        return syncDate >= changeDate && syncDate != Instant.EPOCH.toEpochMilli();
    }

    /**
     * The instant is not checked against changeDate; passing one earlier than the last edit leaves
     * isSynced false.
     */
    public final void markSynced(Instant syncDate) {
        checkNotNull(syncDate, "time is mandatory");
        this.syncDate = syncDate.toEpochMilli();
    }

    public final Optional<Gender> getGender() {
        // Absent when converting the stored integer yields null.
        return Optional.fromNullable(convertToEnum(gender, Gender.class));
    }

    public final Optional<LocalDate> getBirthDate() {
        // Parses the stored ISO text back; text that is not ISO_LOCAL_DATE makes the parse throw
        // DateTimeParseException.
        return Optional.fromNullable(birthDate).transform(s -> LocalDate.from(ISO_LOCAL_DATE.parse(s)));
    }

    public final Optional<LocalTime> getBirthTime() {
        return Optional.fromNullable(birthTime).transform(s -> LocalTime.from(ISO_LOCAL_TIME.parse(s)));
    }

    public final Optional<String> getBirthDateUserView() {
        return Optional.fromNullable(birthDateUserView);
    }

    public final Optional<String> getBirthTimeUserView() {
        return Optional.fromNullable(birthTimeUserView);
    }

    public final boolean isBirthTimeIsAccurate() {
        // An unknown flag (null) is reported as accurate.
        return birthTimeIsAccurate == null || birthTimeIsAccurate;
    }

    public final Optional<String> getCountry() {
        return Optional.fromNullable(country);
    }

    public final Optional<String> getBirthLocation() {
        return Optional.fromNullable(birthLocation);
    }

    public final Optional<Long> getServerID() {
        return Optional.fromNullable(serverID);
    }

    /**
     * Requires exactly these six core fields; displayedCountry, the user-view strings and the
     * location details may all be null.
     */
    public final boolean isComplete() {
        return gender != null
                && birthDate != null
                && birthTime != null
                && birthTimeIsAccurate != null
                && country != null
                && birthLocation != null;
    }

    public final Optional<String> getSourceServiceLocationID() {
        return Optional.fromNullable(sourceServiceLocationID);
    }

    public final Optional<String> getDisplayedCountry() {
        return Optional.fromNullable(displayedCountry);
    }

    public final Optional<String> getUserTypedBirthLocation() {
        return Optional.fromNullable(userTypedBirthLocation);
    }

    public final Optional<Double> getLatitude() {
        return Optional.fromNullable(latitude);
    }

    public final Optional<Double> getLongitude() {
        return Optional.fromNullable(longitude);
    }

    public final Optional<String> getFullNormalizedAddress() {
        return Optional.fromNullable(fullNormalizedAddress);
    }

    public final Optional<String> getEngFullNormalizedAddress() {
        return Optional.fromNullable(engFullNormalizedAddress);
    }

    public final Optional<String> getParsedCountry() {
        return Optional.fromNullable(parsedCountry);
    }

    public final Optional<String> getParsedRegion() {
        return Optional.fromNullable(parsedRegion);
    }

    public final Optional<String> getParsedSubRegion() {
        return Optional.fromNullable(parsedSubRegion);
    }

    public final Optional<String> getParsedCity() {
        return Optional.fromNullable(parsedCity);
    }

    public final Optional<String> getParsedSubCity() {
        return Optional.fromNullable(parsedSubCity);
    }

    @Override
    final public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // Customer.
        if (o == null || getClass() != o.getClass()) return false;
        Customer customer = (Customer) o;
        // Every field is compared, including realmID and both timestamps, so identical birth data
        // with different sync times is not equal.
        return realmID == customer.realmID &&
                Objects.equal(gender, customer.gender) &&
                Objects.equal(birthDate, customer.birthDate) &&
                Objects.equal(birthTime, customer.birthTime) &&
                Objects.equal(birthDateUserView, customer.birthDateUserView) &&
                Objects.equal(birthTimeUserView, customer.birthTimeUserView) &&
                Objects.equal(birthTimeIsAccurate, customer.birthTimeIsAccurate) &&
                Objects.equal(country, customer.country) &&
                Objects.equal(displayedCountry, customer.displayedCountry) &&
                Objects.equal(birthLocation, customer.birthLocation) &&
                Objects.equal(serverID, customer.serverID) &&
                Objects.equal(syncDate, customer.syncDate) &&
                Objects.equal(changeDate, customer.changeDate) &&
                Objects.equal(sourceServiceLocationID, customer.sourceServiceLocationID) &&
                Objects.equal(userTypedBirthLocation, customer.userTypedBirthLocation) &&
                Objects.equal(latitude, customer.latitude) &&
                Objects.equal(longitude, customer.longitude) &&
                Objects.equal(fullNormalizedAddress, customer.fullNormalizedAddress) &&
                Objects.equal(engFullNormalizedAddress, customer.engFullNormalizedAddress) &&
                Objects.equal(parsedCountry, customer.parsedCountry) &&
                Objects.equal(parsedRegion, customer.parsedRegion) &&
                Objects.equal(parsedSubRegion, customer.parsedSubRegion) &&
                Objects.equal(parsedCity, customer.parsedCity) &&
                Objects.equal(parsedSubCity, customer.parsedSubCity);
    }

    @Override
    final public int hashCode() {
        // Hashes the same fields that equals compares, keeping the equals/hashCode contract.
        return Objects.hashCode(realmID, gender, birthDate, birthTime, birthDateUserView, birthTimeUserView, birthTimeIsAccurate, country, birthLocation, serverID,
                syncDate, changeDate, sourceServiceLocationID, displayedCountry, userTypedBirthLocation, latitude, longitude, fullNormalizedAddress, engFullNormalizedAddress,
                parsedCountry, parsedRegion, parsedSubRegion, parsedCity, parsedSubCity);
    }
}
