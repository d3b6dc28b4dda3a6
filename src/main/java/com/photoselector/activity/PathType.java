/*
 * Declares two constants, folder and files, with no other members.
 */
package com.photoselector.activity;

public enum PathType {
    folder, files
}
