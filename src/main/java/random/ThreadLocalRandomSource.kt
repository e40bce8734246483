/*
 * Gives RandomSource values from ThreadLocalRandom.current(), which fetches the calling thread's
 * generator on each call, so one instance serves many threads without sharing state.
 */
package random

import platformrandom.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {

    override fun getRandom(): Random = ThreadLocalRandom.current()

    override fun nextDouble(size: Double): Double {
        return ThreadLocalRandom.current().nextDouble(size)
    }

    override fun nextInt(from: Int, until: Int): Int {
        // Upper bounds are exclusive, and ThreadLocalRandom throws IllegalArgumentException when
        // from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long): Long {
        return ThreadLocalRandom.current().nextLong(from)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
