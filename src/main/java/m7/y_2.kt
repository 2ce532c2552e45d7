package m7

/**
 * Stands in for an unidentified library type under its R8 name (shared/names.md: L): the code only
 * names it as the item type that LoginUtils.replaceLast appends to a list.
 */
class y_2
