package app.capture

/** Kotlin's named-argument copy of the configuration, through the class's own copy$default. */
fun CaptureShareConfiguration.copy(
    toggles: CaptureShareToggleDefaults = this.toggles,
    activityLabel: String = this.activityLabel,
    heading: String = this.heading,
    notes: String = this.notes
): CaptureShareConfiguration =
    CaptureShareConfiguration.`copy$default`(this, toggles, activityLabel, heading, notes, null, 0L, null, 16 or 32 or 64)

/** Kotlin's named-argument copy of the toggles, through the class's own static copy. */
fun CaptureShareToggleDefaults.copy(
    showMap: Boolean = this.showMap, showPolygon: Boolean = this.showPolygon, showTotalArea: Boolean = this.showTotalArea,
    showTotalDistance: Boolean = this.showTotalDistance, showStartLocation: Boolean = this.showStartLocation,
    showEndLocation: Boolean = this.showEndLocation, showCenterLocation: Boolean = this.showCenterLocation,
    showDuration: Boolean = this.showDuration, showAveragePace: Boolean = this.showAveragePace,
    showAverageSpeed: Boolean = this.showAverageSpeed, showTopSpeed: Boolean = this.showTopSpeed,
    showActivity: Boolean = this.showActivity, showDate: Boolean = this.showDate, showHeading: Boolean = this.showHeading,
    showNotes: Boolean = this.showNotes
): CaptureShareToggleDefaults = CaptureShareToggleDefaults.copy(
    this, showMap, showPolygon, showTotalArea, showTotalDistance, showStartLocation, showEndLocation, showCenterLocation,
    showDuration, showAveragePace, showAverageSpeed, showTopSpeed, showActivity, showDate, showHeading, showNotes, 0
)
