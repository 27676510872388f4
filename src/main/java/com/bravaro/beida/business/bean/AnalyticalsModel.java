/*
 * Same shape as the single-body response holder, except that Body is a raw List. It has accessors,
 * value equality over Code, Body and Message, and Parcelable support. Only Code and Message go
 * into a Parcel, so after a round trip Body is null. The copy then differs in equals from an
 * original carrying a list.
 */
package com.bravaro.beida.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class AnalyticalsModel implements Parcelable {
    public int Code;
    /**
     * Raw List, so the element type is unchecked. Equality compares lists element by element
     * through List.equals.
     */
    public List Body;
    public String Message;

    @Override
    @NonNull
    public String toString() {
        return "AnalyticalsModel{" +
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

    public List getBody() {
        return Body;
    }

    public void setBody(List body) {
        Body = body;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public AnalyticalsModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnalyticalsModel)) return false;

        AnalyticalsModel that = (AnalyticalsModel) o;

        if (getCode() != that.getCode()) return false;
        if (getBody() != null ? !getBody().equals(that.getBody()) : that.getBody() != null)
            return false;
        return getMessage() != null ? getMessage().equals(that.getMessage()) : that.getMessage() == null;
    }

    @Override
    public int hashCode() {
        int result = getCode();
        // With Code 0, an empty Body list (hash 1) and a null Message, the hash is 31 * (31 * 0 +
        // 1) + 0 = 31.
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
        // Must stay in the same order as the reads in the Parcel constructor below.
        parcel.writeInt(Code);
        parcel.writeString(Message);
    }

    public AnalyticalsModel(Parcel in) {
        Code = in.readInt();
        Message = in.readString();
    }

    /**
     * Looked up by Android under the name CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AnalyticalsModel> CREATOR = new Parcelable.Creator<AnalyticalsModel>() {
        @Override
        public AnalyticalsModel createFromParcel(Parcel in) {
            return new AnalyticalsModel(in);
        }

        @Override
        public AnalyticalsModel[] newArray(int size) {
            return new AnalyticalsModel[size];
        }
    };
}
