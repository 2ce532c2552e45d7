package l4

/**
 * Stands in for an unidentified wrap-once adapter under its R8 name (shared/names.md: L): it holds the
 * source that LoginUtils.ensureWrapped hands it.
 */
class a_2(@JvmField val source: e6.c_2) : e6.c_2
