package app.capture2

/** How the territory map marks the user's own territories: not at all, or with a pin at each one's centre. */
enum class MapMarkerStyle { NONE, PIN }
