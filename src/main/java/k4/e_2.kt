package k4

/**
 * Stands in for an unidentified library type under its R8 name (shared/names.md: L): the source that
 * LoginUtils.ensureWrapped wraps once.
 */
class e_2 : e6.c_2
