/*
 * Construction throws GeneralSecurityException whenever the algorithm's compatibility check fails;
 * the algorithm is marked not FIPS-approved, so Tink restricted to FIPS refuses to build it.
 */
package crypto.cmac;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.security.GeneralSecurityException;

import primitive.MacPrimitive;

/**
 * AES-CMAC that refuses to be created in FIPS mode.
 */
public final class AesCmacFactory implements MacPrimitive {

    public static final TinkFipsUtil.AlgorithmFipsCompatibility algorithm = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;

    public AesCmacFactory() throws GeneralSecurityException {
        if (!algorithm.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
    }

}
