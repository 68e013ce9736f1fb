package unnamed;

/**
 * The priority a fetcher is given when it opens its data.
 */
public enum gb {
    IMMEDIATE, HIGH, NORMAL, LOW
}
