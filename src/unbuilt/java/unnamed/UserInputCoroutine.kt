/*
 * When invoked, runs block through mapper at UserInput priority.
 */
package unnamed

class UserInputCoroutine(val mapper: ValueMapper, val block: MutationBlock) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val priority = InputPriority.UserInput
        mapper.runWithPriority(priority, block)
    }
}
