/*
 * Holds a rectangle, an integer state and a recorded touch point, and carries all four through an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same field order (rect0,
 * state, downX, downY), because copy depends on that pairing. copy writes the object into a fresh
 * Parcel, rewinds it and reads it back through CREATOR. isInArea tests a point against rect0, and
 * setClickPosition stores a point separately.
 */
package com.weldeza.stepcount.home.data;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class AiResult implements Parcelable {
    public static final Creator<AiResult> CREATOR = new Creator<AiResult>() {
        public AiResult createFromParcel(Parcel in) {
            return new AiResult(in);
        }

        public AiResult[] newArray(int size) {
            return new AiResult[size];
        }
    };
    public float downX = 0.0F;
    public float downY = 0.0F;
    public RectF rect0 = null;
    public int state = 0;

    public AiResult(RectF rect) {
        // Passes a ratio of -1, but the two-argument constructor ignores ratio, so both
        // constructors build the same object.
        this(rect, -1.0F);
    }

    public AiResult(RectF rect, float ratio) {
        // Copies the caller's RectF, so later edits to that object do not move this area.
        this.rect0 = new RectF(rect);
    }


    public AiResult(Parcel in) {
        // Must read in exactly the order writeToParcel writes; otherwise state and the touch
        // coordinates get misread.
        this.rect0 = in.readParcelable(RectF.class.getClassLoader());
        this.state = in.readInt();
        this.downX = in.readFloat();
        this.downY = in.readFloat();
    }

    public AiResult copy() {
        try {
            Parcel parcel = Parcel.obtain();
            AiResult result;
            try {
                parcel.writeParcelable(this, 0);
                // Rewinding to position 0 is required, or the read would start after the data just
                // written.
                parcel.setDataPosition(0);
                result = parcel.readParcelable(this.getClass().getClassLoader());
            } finally {
                if (parcel != null) {
                    parcel.recycle();
                }

            }

            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    public int describeContents() {
        return 0;
    }


    public RectF getRect() {
        return this.rect0;
    }

    public float getDownX() {
        return this.downX;
    }

    public int getState() {
        return this.state;
    }

    public float getDownY() {
        return this.downY;
    }

    public boolean isInArea(float x, float y) {
        // RectF.contains also requires left < right and top < bottom, and it counts the left and
        // top edges as inside. For rect (0,0,10,10), the point (0,0) returns true and (10,10)
        // returns false.
        return this.rect0.contains(x, y);
    }

    public void setClickPosition(float x, float y) {
        this.downX = x;
        this.downY = y;
    }


    public void setState(int state) {
        this.state = state;
    }

    public String toString() {
        return "";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rect0, flags);
        dest.writeInt(this.state);
        dest.writeFloat(this.downX);
        dest.writeFloat(this.downY);
    }
}
