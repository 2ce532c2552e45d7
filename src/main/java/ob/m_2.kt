package ob

/** The view model ShareOptionsLambda's id-0 body hands to k4.x0_2 (not in the tree; see ob.l_2). */
class m_2
