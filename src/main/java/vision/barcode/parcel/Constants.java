/*
 * Declares an empty final class with no fields or methods.
 */
package vision.barcode.parcel;

public final class Constants {
}
