package com.elmevik.airliners;

// Holds texture names and their crop rectangles
public class Textures
{
    public int[] mTextureName;
    public int[][] mCrop;

    /**
     * Entry i pairs mTextureName[i] with its four-int crop row mCrop[i].
     */
    Textures(int size)
    {
        mCrop = new int[size][4];
        mTextureName = new int[size];
    }
}
