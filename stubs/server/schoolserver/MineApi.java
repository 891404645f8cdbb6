/*
 * Stand-in school server, part of the API (to be filled by its issue).
 */
package schoolserver;

public class MineApi {
    public static void register(final SchoolServer s) {
    }
}
