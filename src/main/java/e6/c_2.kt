package e6

/**
 * Stands in for an unidentified library type under its R8 name (shared/names.md: L): the result type of
 * LoginUtils.ensureWrapped, which both the source (k4.e_2) and its wrapper (l4.a_2) are.
 */
interface c_2
