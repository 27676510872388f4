/*
 * Describes an image message by a file key, a remote url, a timestamp and a local image path, all
 * kept as strings. It supports value equality and hashing over all four fields, where null counts
 * as equal to null. It is Parcelable, writing all four fields and reading them back in the same
 * order. The Parcel constructor is private, so rebuilding from a Parcel goes through CREATOR.
 */
package com.bravaro.beida.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ImageMessageModel implements Parcelable {
    public String filekey;
    public String url;
    public String timestamp;
    public String localImgUrl;

    @Override
    @NonNull
    public String toString() {
        return "ImageMessageModel{" +
                "filekey='" + filekey + '\'' +
                ", url='" + url + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", localImgUrl='" + localImgUrl + '\'' +
                '}';
    }

    public String getFilekey() {
        return filekey;
    }

    public void setFilekey(String filekey) {
        this.filekey = filekey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageMessageModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageMessageModel)) return false;

        ImageMessageModel that = (ImageMessageModel) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal.
        if (getFilekey() != null ? !getFilekey().equals(that.getFilekey()) : that.getFilekey() != null)
            return false;
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null)
            return false;
        if (getTimestamp() != null ? !getTimestamp().equals(that.getTimestamp()) : that.getTimestamp() != null)
            return false;
        return getLocalImgUrl() != null ? getLocalImgUrl().equals(that.getLocalImgUrl()) : that.getLocalImgUrl() == null;
    }

    @Override
    public int hashCode() {
        // With all four fields null the hash is 0. With only filekey set, the hash is that
        // string's hash times 31 cubed.
        int result = getFilekey() != null ? getFilekey().hashCode() : 0;
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getTimestamp() != null ? getTimestamp().hashCode() : 0);
        result = 31 * result + (getLocalImgUrl() != null ? getLocalImgUrl().hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these four writes must match the four reads in the private Parcel
        // constructor.
        dest.writeString(this.filekey);
        dest.writeString(this.url);
        dest.writeString(this.timestamp);
        dest.writeString(this.localImgUrl);
    }

    private ImageMessageModel(Parcel in) {
        this.filekey = in.readString();
        this.url = in.readString();
        this.timestamp = in.readString();
        this.localImgUrl = in.readString();
    }

    /**
     * Android resolves this static field by the name CREATOR. It is the only way code outside this
     * class builds an instance from a Parcel.
     */
    public static final Parcelable.Creator<ImageMessageModel> CREATOR = new Parcelable.Creator<ImageMessageModel>() {
        @Override
        public ImageMessageModel createFromParcel(Parcel source) {
            return new ImageMessageModel(source);
        }

        @Override
        public ImageMessageModel[] newArray(int size) {
            return new ImageMessageModel[size];
        }
    };
}
