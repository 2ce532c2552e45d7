package j0

/**
 * Stands in for an unidentified Compose-runtime object under its R8 name (shared/names.md: L): the code
 * only creates one with no arguments for LoginUtils.emptyKey, where its identity serves as the key.
 */
class t0_2
