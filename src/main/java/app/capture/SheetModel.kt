package app.capture

/** The model of a bottom sheet that w7.u_2.L draws. The tree never builds one (WrappedLambda kind 4 is never made). */
class SheetModel
