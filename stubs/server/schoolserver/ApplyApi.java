/*
 * Stand-in school server, part of the API (to be filled by its issue).
 */
package schoolserver;

public class ApplyApi {
    public static void register(final SchoolServer s) {
    }
}
