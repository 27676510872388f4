/*
 * Holds one emoji as an integer id plus its character string, and lets it travel between Android
 * components as a Parcelable. Equality and hashing use both fields, so two instances with the same
 * id but a different character are not equal. Writing to and reading from a Parcel must keep the
 * same field order: id first, then character.
 */
package com.bravaro.beida.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MsgEmojiModle implements Parcelable {

    /**
     * Android calls this to rebuild an instance through the Parcel constructor and to allocate
     * typed arrays of the given size.
     */
    public static final Creator<MsgEmojiModle> CREATOR = new Creator<MsgEmojiModle>() {
        @Override
        public MsgEmojiModle createFromParcel(Parcel in) {
            return new MsgEmojiModle(in);
        }

        @Override
        public MsgEmojiModle[] newArray(int size) {
            return new MsgEmojiModle[size];
        }
    };

    public int emojiId;
    public String emojiCharacter;

    public String getEmojiCharacter() {
        return emojiCharacter;
    }

    public int getEmojiId() {
        return emojiId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsgEmojiModle)) return false;

        MsgEmojiModle emoji = (MsgEmojiModle) o;

        if (getEmojiId() != emoji.getEmojiId()) return false;
        // A null character matches only another null character; otherwise String.equals decides.
        return getEmojiCharacter() != null ? getEmojiCharacter().equals(emoji.getEmojiCharacter()) : emoji.getEmojiCharacter() == null;
    }

    @Override
    public int hashCode() {
        int result = getEmojiId();
        // Combines both fields with multiplier 31, e.g. id 5 with a null character gives 5 * 31 +
        // 0 = 155.
        result = 31 * result + (getEmojiCharacter() != null ? getEmojiCharacter().hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "MsgEmojiModle{" +
                "id=" + emojiId +
                ", character='" + emojiCharacter + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor, which reads the int before the string;
        // swapping either side corrupts both fields.
        parcel.writeInt(emojiId);
        parcel.writeString(emojiCharacter);
    }

    public MsgEmojiModle() {
    }

    public MsgEmojiModle(Parcel in) {
        emojiId = in.readInt();
        emojiCharacter = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
