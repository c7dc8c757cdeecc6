/**
 * The element type of GuildSettings.slots, which stay null.
 */
public final class ListEntry {
}
