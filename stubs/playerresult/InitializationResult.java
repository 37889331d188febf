// Stand-in for the YouTube player client: why a player failed to initialize.
package playerresult;

public enum InitializationResult {
    INVALID_KEY, SERVICE_MISSING
}
