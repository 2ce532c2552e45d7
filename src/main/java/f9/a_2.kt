package f9

/** Placeholder for a type names.md leaves unknown (StateUpdater kind 25 casts to it; nothing makes one). */
class a_2
