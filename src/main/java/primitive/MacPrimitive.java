package primitive;

/**
 * Tink's ChunkedMac as the app's build shrank it: no member is called, so none is left
 * (AesCmacFactory implements it; the real interface would ask for createComputation and
 * createVerification, which the copy does not carry).
 */
public interface MacPrimitive {
}
