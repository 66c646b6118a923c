/*
 * Keeps one horoscope entry as a flat Realm record that can also travel in an Android Parcel. The
 * constructors, setContent and setColorOfDay split a HoroscopeContent into plain columns: lock
 * texts, astrologer fields, and color and number of the day. getContent builds a fresh
 * HoroscopeContent from those columns on every call. Show and rate actions store epoch-millisecond
 * times, and syncDate marks the last sync. A show or rate time later than syncDate counts as
 * pending and is reported by the isSyncNeeded family until setSynced moves syncDate past it.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.utils.Convertors;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class HoroscopeContainer extends RealmObject implements Parcelable {


    /**
     * Realm primary key; it is boxed, but getId and writeToParcel unbox it, so it must be set
     * before either is called.
     */
    @SuppressWarnings("unused")
    @PrimaryKey
    private Long id;
    /**
     * Date the entry is for, kept as ISO local date text (year-month-day) and parsed back by
     * getActualDate.
     */
    private String actualDate;
    /**
     * ContentPeriod stored as an Integer through Convertors; clearPeriod can set it to null.
     */
    private Integer period;
    /**
     * Epoch millis at which the main constructor built this object.
     */
    private Long dateOfReceiving;
    /**
     * When both lock texts are non-null, getContent treats the whole horoscope as locked;
     * setContent nulls the astrologer fields in that case.
     */
    private String lockHorReasonHeader;
    private String lockHorReasonText;
    private Long astrologerPhotoId;
    private String astrologerName;
    private String text;
    private RealmList<ShareInfo> shareInfos;
    /**
     * Epoch millis of the first show; null means not shown yet.
     */
    private Long showDate;
    /**
     * Epoch millis of the last sync; a show or rate time after it is still waiting to be synced.
     */
    private long syncDate;

    /**
     * setColorOfDay fills either this lock pair or the color and number pair, and nulls the other.
     */
    private String lockColorReasonHeader;
    private String lockColorReasonText;
    private String colorOfDay;
    private Integer numberOfDay;

    /**
     * rateStatus only has meaning while rateDate is non-null: true is LIKE, false is DISLIKE.
     */
    private boolean rateStatus;
    private Long rateDate;

    /**
     * Realm requires a public no-argument constructor to create managed instances.
     */
    public HoroscopeContainer() {
    }

    /**
     * Builds an entry with no rating that is not marked as shown.
     */
    public HoroscopeContainer(long id, LocalDate date, ContentPeriod period, HoroscopeContent horoscopeContent) {
        this(id, date, period, horoscopeContent, Optional.absent(), false);
    }

    public HoroscopeContainer(long id, LocalDate date, ContentPeriod period, HoroscopeContent horoscopeContent, Optional<LikeDislike> likeDislike,
                              boolean isShowed) {
        // A null date, period or content fails with NullPointerException before any field is set.
        Preconditions.checkNotNull(date, "actualDate date is mandatory");
        Preconditions.checkNotNull(period, "period is mandatory");
        Preconditions.checkNotNull(horoscopeContent, "horoscopeContent is mandatory");

        this.id = id;
        this.actualDate = DateTimeFormatter.ISO_LOCAL_DATE.format(date);
        this.period = Convertors.convertFromEnum(period);
        this.dateOfReceiving = Instant.now().toEpochMilli();
        // One millisecond before receiving, so a show or rate stamped with the receiving time
        // counts as unsynced. For example, receiving at 5000 gives syncDate 4999; with isShowed,
        // showDate 5000 is after 4999 and isShowingSyncNeeded is true.
        this.syncDate = this.dateOfReceiving - 1;

        if (isShowed) {
            this.showDate = this.dateOfReceiving;
        }

        // transform is used only for its side effect: absent does nothing, present stores the
        // rating at the receiving time. The lambda returns rateDate because Guava's transform
        // rejects a null result.
        likeDislike.transform(v -> {
            this.rateStatus = v == LikeDislike.LIKE;
            this.rateDate = this.dateOfReceiving;
            return this.rateDate;
        });
        setContent(horoscopeContent);
    }

    /**
     * A locked container keeps only its lock texts; an unlocked one keeps only color and number.
     * If both pairs were ever filled, getContent would give the lock priority.
     */
    public final void setColorOfDay(final ColorOfTheDayContainer colorOfTheDayContainer) {
        if (colorOfTheDayContainer.isLocked()) {
            final LockInfo lockInfo = colorOfTheDayContainer.getLockInfo();

            this.colorOfDay = null;
            this.numberOfDay = null;

            this.lockColorReasonHeader = lockInfo.getLockReasonHeader();
            this.lockColorReasonText = lockInfo.getLockReasonText();
        } else {
            final ColorOfTheDay colorOfTheDay = colorOfTheDayContainer.getContent();

            this.lockColorReasonHeader = null;
            this.lockColorReasonText = null;

            this.colorOfDay = colorOfTheDay.getColorOfDay();
            this.numberOfDay = colorOfTheDay.getNumberOfDay();
        }
    }

    /**
     * Copies content, period, actual date and show date from another container. id,
     * dateOfReceiving, syncDate and shareInfos stay as they are. showDate is copied even when
     * null, so this can clear a local show mark.
     */
    public final void updateData(HoroscopeContainer containerData) {
        setContent(containerData.getContent());
        this.period = containerData.period;
        this.actualDate = containerData.actualDate;
        this.showDate = containerData.showDate;
        // The rating is copied only when the source has one, so a source without a rating keeps
        // the local rating.
        if (containerData.rateDate != null) {
            this.rateStatus = containerData.rateStatus;
            this.rateDate = containerData.rateDate;
        }
    }

    public final List<ShareInfo> getShareInfos() {
        return shareInfos;
    }

    /**
     * Appends to the Realm list with no duplicate check.
     */
    public final void addSharingInfo(ShareInfo shareInfo) {
        shareInfos.add(shareInfo);
    }

    /**
     * Whether a rating exists is decided by rateDate, not by rateStatus.
     */
    public final Optional<LikeDislike> getRate() {
        return Optional.fromNullable(this.rateDate).transform(v -> this.rateStatus ? LikeDislike.LIKE : LikeDislike.DISLIKE);
    }

    public final void setRate(LikeDislike likeDislike) {
        setRate(likeDislike, Instant.now());
    }

    /**
     * @param date        - дата оценки; setRate(LikeDislike) передаёт текущую.
     */
    public final void setRate(LikeDislike likeDislike, Instant date) {
        boolean rate = likeDislike == LikeDislike.LIKE;
        // Repeating the same rating keeps the first date; only a first rating or a changed one
        // updates the fields.
        if (this.rateDate == null || this.rateStatus != rate) {
            this.rateStatus = likeDislike == LikeDislike.LIKE;
            this.rateDate = date.toEpochMilli();
            // When the rate time is older than the last sync, syncDate is pulled back to one
            // second before it, so isRateSyncNeeded stays true. Example: syncDate 10000 and a rate
            // at 8000 give syncDate 7000, and 7000 is before 8000.
            if (this.rateDate < syncDate) {
                this.syncDate = this.rateDate - 1000;
            }
        }
    }

    /**
     * Rebuilds the content on each call to check its lock.
     */
    public final boolean canBeShowed() {
        return showDate == null && !getContent().isLocked();
    }

    public final boolean isShowed() {
        return showDate != null;
    }


    public final void setShowed() {
        // Does nothing once shown or while locked, so the first show time is kept.
        if (canBeShowed()) {
            showDate = Instant.now().toEpochMilli();
            // Same pull-back as in setRate, so a show time older than the last sync still counts
            // as pending.
            if (this.showDate < syncDate) {
                this.syncDate = this.showDate - 1000;
            }
        }
    }

    /**
     * Pending changes at or before the given time are cleared, later ones remain. Example:
     * showDate 5000 and setSynced at 5000 leave isShowingSyncNeeded false.
     */
    public final void setSynced(Instant instant) {
        Preconditions.checkNotNull(instant, "syncDate is mandatory");
        syncDate = instant.toEpochMilli();

    }

    public final boolean isShowingSyncNeeded() {
        // isBefore is strict, so a show time equal to syncDate counts as synced.
        return this.showDate != null && Instant.ofEpochMilli(this.syncDate).isBefore(Instant.ofEpochMilli(this.showDate));
    }

    public final boolean isRateSyncNeeded() {
        return this.rateDate != null && Instant.ofEpochMilli(this.syncDate).isBefore(Instant.ofEpochMilli(this.rateDate));
    }


    public final boolean isSyncNeeded() {
        return isShowingSyncNeeded() || isRateSyncNeeded();
    }

    public final long getId() {
        return id;
    }

    public final LocalDate getActualDate() {
        // Reverses the ISO formatting done in the constructor.
        return LocalDate.from(DateTimeFormatter.ISO_LOCAL_DATE.parse(actualDate));
    }

    public final ContentPeriod getPeriod() {
        return Convertors.convertToEnum(period, ContentPeriod.class);
    }

    public final Optional<Instant> getDateOfReceiving() {
        // Absent when no receiving time was stored, as with the no-argument constructor.
        return Optional.fromNullable(dateOfReceiving).transform(v -> Instant.ofEpochMilli(dateOfReceiving));
    }

    public final HoroscopeContent getContent() {
        HoroscopeContent horoscopeContent;
        // Both lock texts are required; a single non-null one is read as unlocked content.
        if (lockHorReasonHeader != null && lockHorReasonText != null) {
            LockInfo lockInfo = new LockInfo(lockHorReasonHeader, lockHorReasonText);
            horoscopeContent = new HoroscopeContent(lockInfo);
        } else {
            Horoscope horoscope = new Horoscope(astrologerPhotoId, astrologerName, text);
            LockInfo lockInfoColor = null;
            ColorOfTheDay colorOfTheDay = null;

            if (lockColorReasonHeader != null && lockColorReasonText != null) {
                lockInfoColor = new LockInfo(lockColorReasonHeader, lockColorReasonText);
            }

            if (colorOfDay != null && numberOfDay != null) {
                colorOfTheDay = new ColorOfTheDay(colorOfDay, numberOfDay);
            }

            // When both a color lock and color values are present, the lock wins.
            if (lockInfoColor != null || colorOfTheDay != null) {
                final ColorOfTheDayContainer colorOfTheDayContainer;
                if (lockInfoColor == null) {
                    colorOfTheDayContainer = new ColorOfTheDayContainer(colorOfTheDay);
                } else {
                    colorOfTheDayContainer = new ColorOfTheDayContainer(lockInfoColor);
                }
                horoscopeContent = new HoroscopeContent(horoscope, colorOfTheDayContainer);
            } else {
                horoscopeContent = new HoroscopeContent(horoscope);
            }

        }
        return horoscopeContent;
    }

    private void setContent(HoroscopeContent content) {
        // Locked content nulls the astrologer fields but leaves the color columns as they are.
        if (content.isLocked()) {
            this.lockHorReasonHeader = content.getLockInfo().getLockReasonHeader();
            this.lockHorReasonText = content.getLockInfo().getLockReasonText();
            this.astrologerPhotoId = null;
            this.astrologerName = null;
            this.text = null;

        } else {
            this.lockHorReasonHeader = null;
            this.lockHorReasonText = null;

            final Horoscope horoscope = content.getHoroscope();
            this.astrologerPhotoId = horoscope.getAstrologerPhotoId();
            this.astrologerName = horoscope.getAstrologerName();
            this.text = horoscope.getText();
            // With no color container the color columns are left as stored, so earlier values
            // remain.
            final Optional<ColorOfTheDayContainer> colorOfTheDayContainerOpt = content.getColorOfTheDayContainer();
            if (colorOfTheDayContainerOpt.isPresent()) {
                final ColorOfTheDayContainer colorOfTheDayContainer = colorOfTheDayContainerOpt.get();
                setColorOfDay(colorOfTheDayContainer);
            }
        }
    }

    /**
     * Compares every persisted column except dateOfReceiving and shareInfos; hashCode uses the
     * same set, so equal objects hash alike.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final HoroscopeContainer that = (HoroscopeContainer) o;
        return rateStatus == that.rateStatus &&
                Objects.equal(id, that.id) &&
                Objects.equal(actualDate, that.actualDate) &&
                Objects.equal(period, that.period) &&
                Objects.equal(lockHorReasonHeader, that.lockHorReasonHeader) &&
                Objects.equal(lockHorReasonText, that.lockHorReasonText) &&
                Objects.equal(astrologerPhotoId, that.astrologerPhotoId) &&
                Objects.equal(astrologerName, that.astrologerName) &&
                Objects.equal(text, that.text) &&
                Objects.equal(showDate, that.showDate) &&
                Objects.equal(syncDate, that.syncDate) &&
                Objects.equal(lockColorReasonHeader, that.lockColorReasonHeader) &&
                Objects.equal(lockColorReasonText, that.lockColorReasonText) &&
                Objects.equal(colorOfDay, that.colorOfDay) &&
                Objects.equal(numberOfDay, that.numberOfDay) &&
                Objects.equal(rateDate, that.rateDate);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(id, actualDate, period, lockHorReasonHeader, lockHorReasonText, astrologerPhotoId, astrologerName, text, showDate,
            syncDate, lockColorReasonHeader, lockColorReasonText, colorOfDay, numberOfDay, rateStatus, rateDate);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order and types that the Parcel constructor must read back
     * exactly. A new field must be added at the same position in both.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.actualDate);
        dest.writeValue(this.period);
        dest.writeValue(this.dateOfReceiving);
        dest.writeString(this.lockHorReasonHeader);
        dest.writeString(this.lockHorReasonText);
        dest.writeValue(this.astrologerPhotoId);
        dest.writeString(this.astrologerName);
        dest.writeString(this.text);
        dest.writeValue(this.showDate);
        // The primitive syncDate is boxed by writeValue and read back as a Long.
        dest.writeValue(this.syncDate);
        dest.writeString(this.lockColorReasonHeader);
        dest.writeString(this.lockColorReasonText);
        dest.writeString(this.colorOfDay);
        dest.writeValue(this.numberOfDay);
        // rateStatus is sent as a single byte, 1 or 0.
        dest.writeByte(this.rateStatus ? (byte) 1 : (byte) 0);
        dest.writeValue(this.rateDate);
    }

    /**
     * readValue returns null for values written as null, so nullable fields stay null.
     */
    protected HoroscopeContainer(Parcel in) {
        this.id = in.readLong();
        this.actualDate = in.readString();
        this.period = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dateOfReceiving = (Long) in.readValue(Long.class.getClassLoader());
        this.lockHorReasonHeader = in.readString();
        this.lockHorReasonText = in.readString();
        this.astrologerPhotoId = (Long) in.readValue(Long.class.getClassLoader());
        this.astrologerName = in.readString();
        this.text = in.readString();
        this.showDate = (Long) in.readValue(Long.class.getClassLoader());
        this.syncDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lockColorReasonHeader = in.readString();
        this.lockColorReasonText = in.readString();
        this.colorOfDay = in.readString();
        this.numberOfDay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rateStatus = in.readByte() != 0;
        this.rateDate = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Parcelable factory that Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HoroscopeContainer> CREATOR = new Creator<HoroscopeContainer>() {
        @Override
        public HoroscopeContainer createFromParcel(Parcel source) {
            return new HoroscopeContainer(source);
        }

        @Override
        public HoroscopeContainer[] newArray(int size) {
            return new HoroscopeContainer[size];
        }
    };

    public final Long getShowDate() {
        return showDate;
    }

    public final void clearPeriod() {
        this.period = null;
    }
}
