package unnamed

/**
 * Defers a call that takes [value]; [kind] selects which call is made on [target].
 */
internal class DeferredCall(
      private val target: Any,
      private val value: Long,
      private val kind: Int,
) : () -> Any? {
   /**
    * Kind 0 returns a shader; other kinds need a non-null current job and return Unit.
    */
   override fun invoke(): Any? = when (kind) {
      0 -> ((target as ShaderPainter) as BrushSource).createShader(value)
      else -> {
         val defer = (target as AppComponent).jobHolder.get().currentJob()
         defer!!.cancelAfter(value)
         Unit
      }
   }
}
