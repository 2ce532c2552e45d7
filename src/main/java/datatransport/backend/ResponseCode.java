/*
 * The four outcomes a BackendResponse status can hold.
 */
package datatransport.backend;

public enum ResponseCode {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD;
}
