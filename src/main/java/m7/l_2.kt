package m7

/**
 * Stands in for an unidentified R8-merged singleton under its R8 name (shared/names.md: "switch-id
 * lambda", L): the code only creates it with its id (LoginUtils.pool) and never calls it.
 */
class l_2(@JvmField val id: Int)
