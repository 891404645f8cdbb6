/*
 * Stand-in school server, part of the API (to be filled by its issue).
 */
package schoolserver;

public class MainApi {
    public static void register(final SchoolServer s) {
    }
}
