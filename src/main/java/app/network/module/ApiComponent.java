/*
 * Marker interface with no members, implemented by ApiServiceProvider.
 */
package app.network.module;

public interface ApiComponent {
}
