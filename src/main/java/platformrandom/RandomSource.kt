package platformrandom

/**
 * A Kotlin random generator that draws from a java.util.Random supplied by the subclass.
 */
abstract class RandomSource : kotlin.random.Random() {

    abstract fun getRandom(): java.util.Random

    /**
     * The top bitCount bits of the next int, as Kotlin's generators take them.
     */
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextDouble(): Double = getRandom().nextDouble()
}
