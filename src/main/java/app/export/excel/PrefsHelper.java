package app.export.excel;

/**
 * The app's preferences under the name most screens call them by: the same store and methods as {@link AppPrefs}.
 */
public class PrefsHelper extends AppPrefs {
}
