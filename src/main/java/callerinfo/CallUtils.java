package callerinfo;

/**
 * Caller helpers of the number locator; the locator only creates it.
 */
public class CallUtils {
}
