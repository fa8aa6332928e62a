// cancelConsumed is internal to kotlinx.coroutines, so its visibility check is suppressed here
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalUnsignedTypes::class)

package com.meldelio.ym

import android.graphics.Canvas
import android.os.Parcel
import android.os.RemoteException
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzaym
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Stores a fresh empty list under key, replacing any value already there, and returns that same
 * list, so items the caller adds afterwards are visible through the map.
 */
fun <K, V> putNewArrayList(
    map: LinkedHashMap<K, in ArrayList<V>>,
    key: K
): ArrayList<V> =
    (ArrayList<V>()).also { map.put(key, it) }

fun <K, V> putNewArrayListInMap(
    map: MutableMap<K, in ArrayList<V>>,
    key: K
): ArrayList<V> =
    (ArrayList<V>()).also { map.put(key, it) }

/**
 * Pops every canvas save made after saveCount was taken, so the matrix and clip go back to that
 * earlier state; a saveCount below 1 makes restoreToCount throw.
 */
fun restoreCanvasSafely(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    canvas.restoreToCount(saveCount)
}

/**
 * Logs str1 immediately followed by int1 under TAG; a null str1 is written as "null", and capacity
 * only sizes the builder's first buffer, not the message.
 */
fun logWarning(capacity: Int, str1: String?, int1: Int, TAG: String?) {
    Log.w(TAG, StringBuilder(capacity).append(str1).append(int1).toString())
}

fun <K> putFourEntries(
    value1: Int,
    map: HashMap<K, in Int>,
    key1: K,
    value2: Int,
    key2: K,
    value3: Int,
    key3: K,
    value4: Int,
    key4: K
) {
    // Entries go in key order 1 to 4, so when keys repeat the later value wins: key1 == key3
    // leaves value3 under that key.
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
    map.put(key4, value4)
}

fun cancelChannelConsumed(startMarker: Int, channel: ReceiveChannel<*>, cause: Throwable?, endMarker: Int) {
    channel.cancelConsumed(cause)
}

/**
 * Throws NullPointerException when versionNumber is null; the increment is reinterpreted as
 * unsigned and the sum wraps modulo 2^32, so 5u with increment -1 gives 4u.
 */
fun plusAssignVersionNumber(versionNumber: UInt?, increment: Int): UInt =
    versionNumber!! + increment.toUInt()

/**
 * str and cause go only to zzaym.zzc; the returned RemoteException carries no message and no
 * cause.
 */
fun createRemoteException(str: String?, cause: Throwable?): RemoteException {
    zzaym.zzc(str, cause)
    return RemoteException()
}

fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
    val objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    // The parcel is recycled before returning, so the caller gives it up and must not read from it
    // again.
    parcel.recycle()
    return objectWrapper
}

fun <R> CharSequence.applyToCharAt(index: Int, function: (Char) -> R): R =
    function(get(index))

/**
 * Reads the element through an unsigned view of the same storage, so byte -1 reaches function as
 * 255u; an index outside the array throws.
 */
fun <R> ByteArray.applyToUByteAt(index: Int, function: (UByte) -> R): R =
    function(asUByteArray()[index])

fun <R> IntArray.applyToUIntAt(index: Int, function: (UInt) -> R): R =
    function(asUIntArray()[index])

/**
 * Example: dragRatio 0.8, downScaleRatio 0.5, downScaleValue 100 and offset 10 give 0.3 × 100 + 10
 * = 40.
 */
fun scaledOffsetFloat(dragRatio: Float, downScaleRatio: Float, downScaleValue: Float, offset: Float): Float =
    (dragRatio - downScaleRatio) * downScaleValue + offset

/**
 * Multiplying before the integer division keeps precision: value 7, scaleNum 3, widthToBeDivided 4
 * and offset 2 give 21 / 4 + 2 = 7; a zero divisor throws ArithmeticException.
 */
fun scaledOffsetInt(value: Int, scaleNum: Int, widthToBeDivided: Int, offset: Int): Int =
    (value * scaleNum) / widthToBeDivided + offset

fun <R> LongArray.applyToULongAt(index: Int, function: (ULong) -> R): R =
    function(asULongArray()[index])

fun <R> ShortArray.applyToUShortAt(index: Int, function: (UShort) -> R): R =
    function(asUShortArray()[index])

fun concatStringInt(capacity: Int, str: String?, i: Int): String =
    StringBuilder(capacity).append(str).append(i).toString()

fun concatStringIntStringInt(capacity: Int, str: String?, i: Int, str2: String?, i2: Int): String =
    StringBuilder(capacity).append(str).append(i).append(str2).append(i2).toString()

fun concatStringString(capacity: Int, str: String?, str2: String?): String =
    StringBuilder(capacity).append(str).append(str2).toString()

fun concatThreeStrings(capacity: Int, str: String?, str2: String?, str3: String?): String =
    StringBuilder(capacity).append(str).append(str2).append(str3).toString()

fun concatFourStrings(capacity: Int, str: String?, str2: String?, str3: String?, str4: String?): String =
    StringBuilder(capacity).append(str).append(str2).append(str3).append(str4).toString()

/**
 * Appends the label to the caller's builder, which stays changed, and returns everything it now
 * holds.
 */
fun appendViewText(recyclerView: RecyclerView, stringBuilder: StringBuilder): String {
    stringBuilder.append(recyclerView.exceptionLabel())
    return stringBuilder.toString()
}

/**
 * The recycler view's label for messages: the view itself, its adapter, layout manager and context.
 */
fun RecyclerView.exceptionLabel(): String =
    " " + toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + context

fun concatStringAndInt(str: String?, i: Int): String =
    str + i

fun concatStringIntString(str: String?, i: Int, str2: String?): String =
    str + i + str2

/**
 * A null responseCode becomes "null", so null with i = 2 gives 4 + 2 = 6.
 */
fun lengthPlus(responseCode: String?, i: Int): Int =
    responseCode.toString().length + i

fun concatStringLong(str: String?, j: Long): String =
    str + j

fun concatFragment(str: String?, fragment: Fragment?, str2: String?): String =
    str + fragment + str2

fun concatObject(str: String?, obj: Any?): String =
    str + obj

fun concatStrings(str: String?, str2: String?): String =
    str + str2

fun concatThreeStringsPlain(str: String?, str2: String?, str3: String?): String =
    str + str2 + str3

/**
 * Writes into the given builder rather than a copy, so earlier contents stay in front: "x"
 * followed by 3 and "y" returns "x3y".
 */
fun appendIntAndString(stringBuilder: StringBuilder, i: Int, message: String?): String {
    stringBuilder.append(i)
    stringBuilder.append(message)
    return stringBuilder.toString()
}

fun appendTwoStrings(stringBuilder: StringBuilder, str: String?, str2: String?): String {
    stringBuilder.append(str)
    stringBuilder.append(str2)
    return stringBuilder.toString()
}

fun newBuilderWithMixedParts(capacity: Int, prefix: String?, value: Int, middle: String?, i: Int): StringBuilder =
    StringBuilder(capacity).append(prefix).append(value).append(middle).append(i)

fun newBuilderWithStrings(capacity: Int, prefix: String?, middle: String?, str: String?, suffix: String?): StringBuilder =
    StringBuilder(capacity).append(prefix).append(middle).append(str).append(suffix)

fun newBuilderWithString(prefix: String?): StringBuilder =
    StringBuilder().append(prefix)

/**
 * Example: "a" hashes to 97, so i = 1 and i2 = 31 give 98 × 31 = 3038; large results wrap around
 * Int.
 */
fun hashCodeScaled(str: String, i: Int, i2: Int): Int =
    (str.hashCode() + i) * i2

fun newBuilderStringIntString(str: String?, i: Int, str2: String?): StringBuilder =
    StringBuilder().append(str).append(i).append(str2)

fun newBuilderStrings(str: String?, str2: String?): StringBuilder =
    StringBuilder().append(str).append(str2)
