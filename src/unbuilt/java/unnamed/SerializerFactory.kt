/*
 * Wraps the given ArgSerializer in a new ParameterizedSerializer on each call.
 */
package unnamed

class SerializerFactory() {
    fun <T> serializer(typeSerial0: ArgSerializer): ArgSerializer =
        ParameterizedSerializer(typeSerial0)
}
