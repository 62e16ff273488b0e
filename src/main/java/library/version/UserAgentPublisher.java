/*
 * A contract for any source of a user-agent string, read through getUserAgent.
 */
package library.version;

public interface UserAgentPublisher {
    String getUserAgent();
}
