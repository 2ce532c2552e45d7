package ob

/**
 * The item ShareOptionsLambda's id-0 body hands to i5.x_2.a (an app model under a scrambled name; what it
 * holds is not in the tree). Nothing in the tree builds ShareOptionsLambda with id 0, so none is made.
 */
class l_2
