package app.core

/** Two floats packed in a Long: the first in the high 32 bits, the second in the low 32 bits. */
fun pack(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

fun Long.width(): Float = Float.fromBits((this ushr 32).toInt())

fun Long.height(): Float = Float.fromBits(toInt())
