/*
 * Declares an empty class with no fields or methods.
 */
package app.net.logging;

public class LogHelper {

}
