/*
 * Immutable address breakdown made of seven nullable strings, from ISO country code down to postal
 * code. The mask constructor takes each value only when its bit is set and uses null otherwise, so
 * every field is optional. The plain constructor stores the values as given. equals, hashCode and
 * toString all cover the seven fields in declaration order, and hashCode counts a null as 0.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class LocationContextTemplate {
    public static final LocationContextTemplateCompanion Companion = new LocationContextTemplateCompanion();
    public final String isoCountryCode;
    public final String country;
    public final String administrativeArea;
    public final String subAdministrativeArea;
    public final String locality;
    public final String subLocality;
    public final String postalCode;

    public LocationContextTemplate(int seenFields, String isoCountryCode, String country, String administrativeArea, String subAdministrativeArea, String locality, String subLocality, String postalCode) {
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, LocationContextTemplateSerializer.descriptor);
            throw null;
        }
        // Bits 1, 2, 4, 8, 16, 32 and 64 map to the seven fields in declaration order; mask 65 (1
        // + 64) keeps isoCountryCode and postalCode and sets the other five to null, even when
        // arguments were passed for them.
        if ((seenFields & 1) == 0) {
            this.isoCountryCode = null;
        } else {
            this.isoCountryCode = isoCountryCode;
        }
        if ((seenFields & 2) == 0) {
            this.country = null;
        } else {
            this.country = country;
        }
        if ((seenFields & 4) == 0) {
            this.administrativeArea = null;
        } else {
            this.administrativeArea = administrativeArea;
        }
        if ((seenFields & 8) == 0) {
            this.subAdministrativeArea = null;
        } else {
            this.subAdministrativeArea = subAdministrativeArea;
        }
        if ((seenFields & 16) == 0) {
            this.locality = null;
        } else {
            this.locality = locality;
        }
        if ((seenFields & 32) == 0) {
            this.subLocality = null;
        } else {
            this.subLocality = subLocality;
        }
        if ((seenFields & 64) == 0) {
            this.postalCode = null;
        } else {
            this.postalCode = postalCode;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationContextTemplate)) {
            return false;
        }
        LocationContextTemplate locationContextTemplate = (LocationContextTemplate) obj;
        if (!Intrinsics.areEqual(this.isoCountryCode, locationContextTemplate.isoCountryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, locationContextTemplate.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.administrativeArea, locationContextTemplate.administrativeArea)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subAdministrativeArea, locationContextTemplate.subAdministrativeArea)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locality, locationContextTemplate.locality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subLocality, locationContextTemplate.subLocality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, locationContextTemplate.postalCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the seven fields with multiplier 31, each null adding 0. With every field null the
        // result is 0. With only postalCode set it is postalCode.hashCode(), because every earlier
        // term is 0.
        int hash;
        String value = this.isoCountryCode;
        int postalHash = 0;
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }
        // The locals hash and partial take turns as the running total times 31 before the next
        // field's hash is added, so the field order here must stay in step with equals.
        int partial = hash * 31;
        String field = this.country;
        if (field == null) {
            hash = 0;
        } else {
            hash = field.hashCode();
        }
        hash = (partial + hash) * 31;
        field = this.administrativeArea;
        if (field == null) {
            partial = 0;
        } else {
            partial = field.hashCode();
        }
        hash = (hash + partial) * 31;
        field = this.subAdministrativeArea;
        if (field == null) {
            partial = 0;
        } else {
            partial = field.hashCode();
        }
        partial = (hash + partial) * 31;
        field = this.locality;
        if (field == null) {
            hash = 0;
        } else {
            hash = field.hashCode();
        }
        hash = (partial + hash) * 31;
        field = this.subLocality;
        if (field == null) {
            partial = 0;
        } else {
            partial = field.hashCode();
        }
        partial = (hash + partial) * 31;
        value = this.postalCode;
        // A null postal code adds nothing; as the last term it is not multiplied by 31.
        if (value != null) {
            postalHash = value.hashCode();
        }
        return partial + postalHash;
    }

    @Override
    public final String toString() {
        // For the first six fields, a null value prints as the text null, because
        // StringBuilder.append(String) writes it that way.
        StringBuilder stringBuilder = new StringBuilder("LocationContextTemplate(isoCountryCode=");
        stringBuilder.append(this.isoCountryCode);
        stringBuilder.append(", country=");
        stringBuilder.append(this.country);
        stringBuilder.append(", administrativeArea=");
        stringBuilder.append(this.administrativeArea);
        stringBuilder.append(", subAdministrativeArea=");
        stringBuilder.append(this.subAdministrativeArea);
        stringBuilder.append(", locality=");
        stringBuilder.append(this.locality);
        stringBuilder.append(", subLocality=");
        stringBuilder.append(this.subLocality);
        stringBuilder.append(", postalCode=");
        return HashUtils.appendString(stringBuilder, this.postalCode, ')');
    }

    /**
     * Performs no null checks, so any of the seven values may be null.
     */
    public LocationContextTemplate(String isoCountryCode, 
                                   String country, 
                                   String administrativeArea, 
                                   String subAdministrativeArea, 
                                   String locality, 
                                   String subLocality, 
                                   String postalCode) {
        this.isoCountryCode = isoCountryCode;
        this.country = country;
        this.administrativeArea = administrativeArea;
        this.subAdministrativeArea = subAdministrativeArea;
        this.locality = locality;
        this.subLocality = subLocality;
        this.postalCode = postalCode;
    }
}
