package textformat

/**
 * Names the files of a multipart upload: prefix, index and the PNG extension BitmapUtils writes.
 */
object FileNameFormatter {
    @JvmStatic
    fun formatName(prefix: String, index: Int): String = "${prefix}_$index.png"
}
