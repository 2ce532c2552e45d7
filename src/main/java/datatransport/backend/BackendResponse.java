/*
 * Immutable value pairing a ResponseCode with a wait time in milliseconds. Equality, hash and text
 * all use both fields.
 */
package datatransport.backend;

public final class BackendResponse {

    public final ResponseCode status;
    public final long nextRequestWaitMillis;


    public BackendResponse(ResponseCode status, long nextRequestWaitMillis) {

        // Rejecting null here lets equals and hashCode dereference status without a check.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            BackendResponse that = (BackendResponse) o;
            return this.status.equals(that.status)
                    && this.nextRequestWaitMillis == that.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        // Multiplying by 1000003 before each XOR mixes the fields, so swapped values give
        // different hashes.
        h$ *= 1000003;
        h$ ^= this.status.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit wait into 32 bits by XORing its high and low halves. For example, 5
        // gives 0 ^ 5 = 5.
        h$ ^= (int) (this.nextRequestWaitMillis >>> 32 ^ this.nextRequestWaitMillis);
        return h$;
    }

    @Override
    public final String toString() {
        return "BackendResponse{"
                + "status=" + status
                + ", nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }
}
