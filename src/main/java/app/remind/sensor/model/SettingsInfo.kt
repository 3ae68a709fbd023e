package app.remind.sensor.model

/** The reminder settings the sensor-lib screens read: the device's RemindInfo. */
typealias SettingsInfo = app.remind.model.RemindInfo
