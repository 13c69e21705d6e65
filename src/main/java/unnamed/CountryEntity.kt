/*
 * Immutable country record holding local and server-side amounts and update times side by side.
 */
package unnamed

data class CountryEntity(
    val countryCode: String,
    val countryName: String? = null,
    val version: String? = null,
    val amount: Int = 0,
    val amountOnServer: Int = 0,
    val status: String?,
    val updateTime: Long = 0,
    val serverUpdateTime: Long = 0,
)
