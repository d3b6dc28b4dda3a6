/*
 * Kinds of overlay item: Type_TieZhi, text or image.
 */
package editor.overlay;

public enum ItemType {
    Type_TieZhi,
    Type_Text,
    Type_Image,
}
