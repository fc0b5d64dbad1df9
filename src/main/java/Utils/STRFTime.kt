/*
 * Converts a strftime pattern once, at construction, into a SimpleDateFormat pattern, and then
 * formats every date through that one SimpleDateFormat. timeZone reads and writes that formatter's
 * zone, so set it before calling format when the default zone is not wanted.
 */
package Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats dates with a strftime-style pattern, the form in which the server gives its users' date
 * formats: "%e/%b/%y %l:%M %p" formats like "d/MMM/yy h:mm a".
 */
class STRFTime(pattern: String, locale: Locale) {
    private val dateFormat = SimpleDateFormat(toSimpleDateFormatPattern(pattern), locale)

    var timeZone: TimeZone
        get() = dateFormat.timeZone
        set(value) {
            dateFormat.timeZone = value
        }

    fun format(date: Date): String = dateFormat.format(date)

    private companion object {
        // Maps each strftime code letter to SimpleDateFormat letters. %h gives the short month, as
        // %b does, and %p and %P both give a.
        val codes = mapOf(
            'a' to "EEE", 'A' to "EEEE", 'b' to "MMM", 'h' to "MMM", 'B' to "MMMM", 'd' to "dd", 'e' to "d",
            'H' to "HH", 'k' to "H", 'I' to "hh", 'l' to "h", 'm' to "MM", 'M' to "mm", 'S' to "ss",
            'p' to "a", 'P' to "a", 'y' to "yy", 'Y' to "yyyy", 'j' to "DDD", 'u' to "u", 'Z' to "zzz", 'z' to "Z"
        )

        // Text between the codes is quoted so SimpleDateFormat prints it as it is.
        fun toSimpleDateFormatPattern(pattern: String): String {
            val result = StringBuilder()
            val literal = StringBuilder()
            fun flush() {
                if (literal.isNotEmpty()) result.append('\'').append(literal.toString().replace("'", "''")).append('\'')
                literal.setLength(0)
            }
            var i = 0
            while (i < pattern.length) {
                val c = pattern[i]
                // A % that ends the pattern has no code letter after it and is kept as literal
                // text.
                if (c == '%' && i + 1 < pattern.length) {
                    val next = pattern[i + 1]
                    val code = codes[next]
                    if (code != null) {
                        // Pending literal text is closed off before each code, so "%d-%m" becomes
                        // "dd'-'MM".
                        flush()
                        result.append(code)
                    } else {
                        // Codes that are not in the map print as text: %% gives %, %n and %t give
                        // a newline and a tab, and an unknown %q prints as "%q".
                        literal.append(when (next) { '%' -> "%"; 'n' -> "\n"; 't' -> "\t"; else -> "%$next" })
                    }
                    i += 2
                } else {
                    literal.append(c)
                    i++
                }
            }
            flush()
            return result.toString()
        }
    }
}
