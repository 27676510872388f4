/*
 * Holds a response made of an int Code, an untyped Body and a Message. It has accessors, value
 * equality over all three fields, and Parcelable support. Parceling writes only Code and Message,
 * so a copy rebuilt from a Parcel always has a null Body, and it is not equal to an original whose
 * Body was set.
 */
package com.bravaro.beida.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AnalyticalModel implements Parcelable {
    public int Code;
    /**
     * Equality and hashing rely on the Body object's own equals and hashCode.
     */
    public Object Body;
    public String Message;

    @Override
    @NonNull
    public String toString() {
        return "AnalyticalModel{" +
                "Code=" + Code +
                ", Body=" + Body +
                ", Message='" + Message + '\'' +
                '}';
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public Object getBody() {
        return Body;
    }

    public void setBody(Object body) {
        Body = body;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public AnalyticalModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnalyticalModel)) return false;

        AnalyticalModel that = (AnalyticalModel) o;

        if (getCode() != that.getCode()) return false;
        if (getBody() != null ? !getBody().equals(that.getBody()) : that.getBody() != null)
            return false;
        return getMessage() != null ? getMessage().equals(that.getMessage()) : that.getMessage() == null;
    }

    @Override
    public int hashCode() {
        // With Code 1 and both Body and Message null, the hash is 31 * (31 * 1 + 0) + 0 = 961.
        int result = getCode();
        result = 31 * result + (getBody() != null ? getBody().hashCode() : 0);
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor, Code first and then
        // Message.
        parcel.writeInt(Code);
        parcel.writeString(Message);
    }

    public AnalyticalModel(Parcel parcel) {
        Code = parcel.readInt();
        Message = parcel.readString();
    }

    /**
     * Android finds this creator through the static field named CREATOR when rebuilding instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<AnalyticalModel> CREATOR = new Parcelable.Creator<AnalyticalModel>() {
        @Override
        public AnalyticalModel createFromParcel(Parcel parcel) {
            return new AnalyticalModel(parcel);
        }

        @Override
        public AnalyticalModel[] newArray(int i) {
            return new AnalyticalModel[i];
        }
    };
}
