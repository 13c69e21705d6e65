package unnamed

import com.google.gson.reflect.TypeToken

/** The type of the server's list of online POIs, for Gson. */
class PoiListTypeToken : TypeToken<List<OnlinePoi>>()
