/*
 * Produces a new random request code above 65535 on each call and shares one INSTANCE.
 */
package unnamed

import kotlin.random.Random

class RandomRequestCodeLambda : Function0<Int>{
    override operator fun invoke(): Int =
        Random.nextInt(2147418112) + 65536 // Random request code in [65536, Int.MAX_VALUE]

    companion object {
        val INSTANCE = RandomRequestCodeLambda()
    }
}
