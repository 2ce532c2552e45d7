package aa

/**
 * Stands in for an unidentified library type under its R8 name (shared/names.md: "unknown type", L):
 * the code only names it as the parameter type of the abstract LoginUtils.measureAt.
 */
class t_2
