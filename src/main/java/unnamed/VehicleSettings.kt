package unnamed

/** The landing screen's vehicle settings: the position marker shows a car when useCarIcon is set. */
class VehicleSettings(@JvmField val config: Config) {

    class Config(@JvmField val useCarIcon: Boolean)
}
