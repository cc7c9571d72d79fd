/*
 * Serializable record of a picture resource id, name, brief text and counter; its drawable field
 * is transient and not serialized.
 */
package com.fentavan.ethiopian_soccer_league.Algorithm;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class Image implements Serializable {

    public int image;
    public String name;
    public String brief;
    public Integer counter = null;
    public transient Drawable imageDrw;

}
