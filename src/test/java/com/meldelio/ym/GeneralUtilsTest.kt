/*
 * Plain JUnit checks of the top-level map, number and string helpers in this package. Each
 * assertion pins one result or one exception, and no Android runtime is involved.
 */
package com.meldelio.ym

import kotlinx.coroutines.channels.Channel
import org.junit.Assert.*
import org.junit.Test

class GeneralUtilsTest {
    private inline fun <reified T : Throwable> fails(crossinline block: () -> Unit) =
        assertThrows(T::class.java) { block() }

    @Test
    fun mapAndNumberHelpersComputeWhatTheirCommentsSay() {
        val map = LinkedHashMap<String, ArrayList<Int>>()
        map["k"] = arrayListOf(1)
        // putNewArrayList replaces an existing list with a fresh empty one and returns it.
        val fresh = putNewArrayList<String, Int>(map, "k")
        assertSame(fresh, map["k"])
        assertTrue(fresh.isEmpty())
        assertSame(putNewArrayListInMap<String, Int>(map, "j"), map["j"])
        val four = HashMap<String, Int>()
        // The arguments after the map are value-key pairs (1,a) (2,b) (3,c) (4,a); the later a
        // wins, so a maps to 4.
        putFourEntries(1, four, "a", 2, "b", 3, "c", 4, "a")
        assertEquals(mapOf("a" to 4, "b" to 2, "c" to 3), four)
        assertEquals(4u, plusAssignVersionNumber(5u, -1))
        // Unsigned arithmetic wraps, so UInt.MAX_VALUE plus 1 gives 0, while 5 plus -1 gives 4.
        assertEquals(0u, plusAssignVersionNumber(UInt.MAX_VALUE, 1))
        fails<NullPointerException> { plusAssignVersionNumber(null, 1) }
        // The byte -1 read as unsigned is 255, and the wider array helpers read -1 as their type's
        // maximum.
        assertEquals(255u.toUByte(), byteArrayOf(0, -1).applyToUByteAt(1) { it })
        fails<IndexOutOfBoundsException> { byteArrayOf(0).applyToUByteAt(1) { it } }
        assertEquals(UShort.MAX_VALUE, shortArrayOf(-1).applyToUShortAt(0) { it })
        assertEquals(UInt.MAX_VALUE, intArrayOf(-1).applyToUIntAt(0) { it })
        assertEquals(ULong.MAX_VALUE, longArrayOf(-1).applyToULongAt(0) { it })
        assertEquals('b', "ab".applyToCharAt(1) { it })
        assertEquals(5.0f, scaledOffsetFloat(0.8f, 0.5f, 10f, 2f), 1e-5f)
        assertEquals(6, scaledOffsetInt(7, 3, 4, 1))
        assertEquals(-4, scaledOffsetInt(-7, 3, 4, 1))
        fails<ArithmeticException> { scaledOffsetInt(1, 1, 0, 0) }
        // A null string counts as the four letters of null, so 4 + 2 = 6, while abc gives 3 + 2 =
        // 5.
        assertEquals(6, lengthPlus(null, 2))
        assertEquals(5, lengthPlus("abc", 2))
        // Both results fit (hashCode + second) × third with Int overflow: (97 + 1) × 2 = 196, and
        // (0 + Int.MAX_VALUE) × 2 wraps to -2.
        assertEquals(196, hashCodeScaled("a", 1, 2))
        assertEquals(-2, hashCodeScaled("", Int.MAX_VALUE, 2))
        val channel = Channel<Int>(1)
        cancelChannelConsumed(0, channel, null, 0)
        // With a null cause, the channel still ends up closed for receiving.
        assertTrue(channel.isClosedForReceive)
    }

    @Test
    fun stringHelpersConcatenateInOrderAndShowNullAsNull() {
        assertEquals("null5", concatStringInt(0, null, 5))
        // A negative first argument throws NegativeArraySizeException instead of building a
        // string.
        fails<NegativeArraySizeException> { concatStringInt(-1, "a", 1) }
        assertEquals("a1b2", concatStringIntStringInt(1, "a", 1, "b", 2))
        assertEquals("ab", concatStringString(0, "a", "b"))
        assertEquals("abnull", concatThreeStrings(0, "a", "b", null))
        assertEquals("abcd", concatFourStrings(0, "a", "b", "c", "d"))
        assertEquals("a1", concatStringAndInt("a", 1))
        assertEquals("a1b", concatStringIntString("a", 1, "b"))
        assertEquals("a9", concatStringLong("a", 9L))
        assertEquals("anullb", concatFragment("a", null, "b"))
        assertEquals("a[1]", concatObject("a", listOf(1)))
        assertEquals("nullb", concatStrings(null, "b"))
        assertEquals("abc", concatThreeStringsPlain("a", "b", "c"))
        val builder = StringBuilder("x")
        assertEquals("x1m", appendIntAndString(builder, 1, "m"))
        assertEquals("x1mab", appendTwoStrings(builder, "a", "b"))
        // The append helpers change the builder passed in and return its full text, so the second
        // call finds x1m already there.
        assertEquals("x1mab", builder.toString())
        assertEquals("p1m2", newBuilderWithMixedParts(0, "p", 1, "m", 2).toString())
        assertEquals("pmsn", newBuilderWithStrings(0, "p", "m", "s", "n").toString())
        assertEquals("null", newBuilderWithString(null).toString())
        assertEquals("a1b", newBuilderStringIntString("a", 1, "b").toString())
        assertEquals("ab", newBuilderStrings("a", "b").toString())
    }
}
