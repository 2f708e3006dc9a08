/*
 * Immutable, parcelable promotional campaign holding an id, an active period, a value, several
 * text and link strings, a list of rule strings and a total campaigns count. Builder.build copies
 * the builder fields through the private constructor, and CREATOR rebuilds an instance from a
 * Parcel that writeToParcel filled in the same field order. equals and hashCode compare every
 * field except allCampaignsCount, so two campaigns that differ only in that count are equal and
 * hash alike.
 */
package ru.bribelia.restaurants.domain.certificates.promo_certificates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PromoCampaign implements Parcelable {
    private final int id;
    private final int activePeriod;
    private final int value;

    private final String header;
    private final String description;
    private final String logo;
    private final String rulesFile;

    /**
     * Holds the same list reference that was passed to the builder, not a copy, so changes to that
     * list after build show through getRules.
     */
    private final List<String> rules;

    private final String partnerPage;
    private final String partnerName;

    /**
     * Deliberately absent from equals and hashCode below.
     */
    private final int allCampaignsCount;

    private PromoCampaign(Builder builder) {
        id = builder.id;
        activePeriod = builder.activePeriod;
        value = builder.value;
        header = builder.header;
        description = builder.description;
        logo = builder.logo;
        rules = builder.rules;
        rulesFile = builder.rulesFile;
        partnerPage = builder.partnerPage;
        partnerName = builder.partnerName;
        allCampaignsCount = builder.allCampaignsCount;
    }

    /**
     * Reads in the order writeToParcel writes: three ints, four strings, the rules list, two more
     * strings and a final int.
     */
    protected PromoCampaign(Parcel in) {
        id = in.readInt();
        activePeriod = in.readInt();
        value = in.readInt();

        header = in.readString();
        description = in.readString();
        logo = in.readString();
        rulesFile = in.readString();
        // Pairs with writeStringList; yields a new list, or null when a null list was written.
        rules = in.createStringArrayList();
        partnerPage = in.readString();
        partnerName = in.readString();
        allCampaignsCount = in.readInt();
    }

    public static final Creator<PromoCampaign> CREATOR = new Creator<PromoCampaign>() {
        @Override
        public PromoCampaign createFromParcel(Parcel in) {
            return new PromoCampaign(in);
        }

        @Override
        public PromoCampaign[] newArray(int size) {
            return new PromoCampaign[size];
        }
    };

    public int getAllCampaignsCount() {
        return allCampaignsCount;
    }

    public int getId() {
        return id;
    }

    public int getActivePeriod() {
        return activePeriod;
    }

    public int getValue() {
        return value;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getRulesFile() {
        return rulesFile;
    }

    public List<String> getRules() {
        return rules;
    }

    public String getPartnerPage() {
        return partnerPage;
    }

    public String getPartnerName() {
        return partnerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(activePeriod);
        parcel.writeInt(value);

        parcel.writeString(header);
        parcel.writeString(description);
        parcel.writeString(logo);
        parcel.writeString(rulesFile);
        parcel.writeStringList(rules);
        parcel.writeString(partnerPage);
        parcel.writeString(partnerName);
        parcel.writeInt(allCampaignsCount);
    }

    /**
     * Compares the three ints directly and each nullable field with a null check, where two nulls
     * count as equal and one null does not. Because of the getClass comparison, an instance of a
     * subclass is never equal to a plain PromoCampaign.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromoCampaign campaign = (PromoCampaign) o;

        return id == campaign.id
                && activePeriod == campaign.activePeriod
                && value == campaign.value
                && (header != null ? header.equals(campaign.header) : campaign.header == null)
                && (description != null ? description.equals(campaign.description) : campaign.description == null)
                && (logo != null ? logo.equals(campaign.logo) : campaign.logo == null)
                && (rulesFile != null ? rulesFile.equals(campaign.rulesFile) : campaign.rulesFile == null)
                && (rules != null ? rules.equals(campaign.rules) : campaign.rules == null)
                && (partnerPage != null ? partnerPage.equals(campaign.partnerPage) : campaign.partnerPage == null)
                && (partnerName != null ? partnerName.equals(campaign.partnerName) : campaign.partnerName == null);
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, with null contributing 0, so equal
     * campaigns always give equal hashes; int overflow simply wraps. For example, a campaign with
     * id 0, all other ints 0 and all references null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + activePeriod;
        result = 31 * result + value;
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (rulesFile != null ? rulesFile.hashCode() : 0);
        result = 31 * result + (rules != null ? rules.hashCode() : 0);
        result = 31 * result + (partnerPage != null ? partnerPage.hashCode() : 0);
        result = 31 * result + (partnerName != null ? partnerName.hashCode() : 0);
        return result;
    }

    public static class Builder {
        private int id;
        private int activePeriod;
        private int value;

        private String header;
        private String description;
        private String logo;
        private String rulesFile;

        private List<String> rules;
        private String partnerPage;
        private String partnerName;

        private int allCampaignsCount;

        /**
         * id and setId are interchangeable: both overwrite the same field, and the last call wins.
         */
        public Builder id(int id) {
            this.id = id;
            return this;
        }
        public Builder setId(int id) {
            this.id = id;
            return this;
        }
        public Builder activePeriod(int activePeriod) {
            this.activePeriod = activePeriod;
            return this;
        }
        public Builder value(int value) {
            this.value = value;
            return this;
        }
        public Builder header(String value) {
            this.header = value;
            return this;
        }
        public Builder description(String value) {
            this.description = value;
            return this;
        }
        public Builder logo(String value) {
            this.logo = value;
            return this;
        }
        public Builder rulesFile(String value) {
            this.rulesFile = value;
            return this;
        }
        public Builder rules(List<String> value) {
            this.rules = value;
            return this;
        }
        public Builder partnerPage(String value) {
            this.partnerPage = value;
            return this;
        }
        public Builder partnerName(String value) {
            this.partnerName = value;
            return this;
        }

        /**
         * In the result, int fields that were never set are 0 and reference fields are null.
         */
        public PromoCampaign build() {
            return new PromoCampaign(this);
        }

        /**
         * This is the only way to set allCampaignsCount, which stays 0 when it is not called.
         */
        public Builder allCampaignCount(int value) {
            this.allCampaignsCount = value;
            return this;
        }
    }
}
