package b1

/**
 * Stands in for an unidentified graphics type under its R8 name (shared/names.md: L): the code only
 * names it as the type of LoginUtils.themeState, an unused static that stays null.
 */
class c_2
