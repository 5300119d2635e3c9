/*
 * Parses timestamps of the form yyyy-MM-dd HH:mm:ss into a Calendar, with optional .SSS
 * milliseconds and an optional Z or signed HH:mm zone. The public method walks a position index
 * through the string. It checks each fixed separator with readChar and reads fixed-width digit
 * runs with readInt. Any mismatch or shortage becomes a ParseException carrying the offending
 * position. The date and time are separated by a space, not a T.
 */
package oracle.stellent.ridc.common.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import oracle.stellent.ridc.i18n.locale.RIDCMessages;

/**
 * A library to handle ISO (yyyy-MM-dd HH:mm:ss.SSS+HH:mm) conversion.
 */
public final class ISO8601
{
    /**
     * Parse a date from the given string in ISO 8601 format.
     *
     * @param dateStr the date string
     * @return the date
     * @throws java.text.ParseException on the invalid date string
     */
    public static Calendar parseISO8601(final String dateStr) throws ParseException {
      return parseISO8601(dateStr, null);
    }

    /**
     * Parse a date from the given string in ISO 8601 format.
     *
     * @param dateStr the date string
     * @param defaultTimezone assumed timezone for the given date in case if no
     *        timezone is mentioned
     * @return the date
     * @throws java.text.ParseException on the invalid date string
     */
    public static Calendar parseISO8601(final String dateStr, final TimeZone defaultTimezone) throws ParseException
    {
        // The unsigned year fills indices 0 to 3, so the first '-' is expected at index 4.
        int pos = 4;

        // extract year (a leading sign shifts the digits by one):
        int year;
        if (dateStr.charAt(0) == '+') {
          // With a sign, pos++ passes 4 as the digit count and then moves pos to 5. The year is
          // therefore read from indices 1 to 4, and every later field sits one place further on.
          year = readInt(dateStr, 1, pos++);
        } else if (dateStr.charAt(0) == '-') {
          year = -readInt(dateStr, 1, pos++);
        } else {
          year = readInt(dateStr, 0, pos);
        }
        // extract '-'
        readChar(dateStr, '-', pos++);

        // extract month:
        int month = readInt(dateStr, pos, 2);
        pos += 2;

        // extract '-'
        readChar(dateStr, '-', pos++);

        // extract day:
        int day = readInt(dateStr, pos, 2);
        pos += 2;

        // extract space:
        readChar(dateStr, ' ', pos++);

        // extract hours:
        int hours = readInt(dateStr, pos, 2);
        pos += 2;

        // extract ':'
        readChar(dateStr, ':', pos++);

        // extract minutes:
        int minutes = readInt(dateStr, pos, 2);
        pos += 2;

        // extract ':'
        readChar(dateStr, ':', pos++);

        // extract seconds:
        int seconds = readInt(dateStr, pos, 2);
        pos += 2;

        // extract milliseconds (if could be found)
        int milliseconds = 0;
        // For an unsigned year the seconds end at index 18. A '.' at 19 means milliseconds at 20
        // to 22 and any zone starting at 23; otherwise the zone starts at 19.
        if (canReadChar(dateStr, '.', pos)) {
          pos++;
          milliseconds = readInt(dateStr, pos, 3);
          pos += 3;
        }

        // parse timezone
        TimeZone timezone = defaultTimezone;
        // A zone written in the string wins, then the caller's default, then the JVM default zone.
        if (pos < dateStr.length()) {
          timezone = readTimeZone(dateStr, pos);
        }
        if (timezone == null) {
          timezone = TimeZone.getDefault();
        }

        // Calendar months are zero-based, hence month - 1. Setting the zone before getTimeInMillis
        // makes the fields be read in that zone. Milliseconds are added afterwards because this
        // constructor has no millisecond field.
        Calendar cal = new GregorianCalendar(year, month - 1, day, hours, minutes, seconds);
        cal.setTimeZone(timezone);
        cal.setTimeInMillis(cal.getTimeInMillis() + milliseconds);
        return cal;
    }
      
    /**
     * Read from a string a single char at the specified position.
     *
     * @param source the string
     * @param ch the expected character
     * @param pos the character position
     * @throws ParseException if the expected char is not present
     */
    private static void readChar(final String source, final char ch, final int pos) throws ParseException {
      if (!canReadChar(source, ch, pos)) {
        throw new ParseException(RIDCMessages.util_iso8601_unable_to_read_char(ch).toString(), pos);
      }
    }

    
    /**
     * Check whether the character can be read from the specified position.
     * Note that there is no EOF exception, if there is insufficient space in
     * the <code>source</code>, than the <code>false</code> will be returned.
     *
     * @param source the source string
     * @param ch the expected character
     * @param pos the character position
     * @return <code>true</code> if the expected character is found at the given
     *         position
     */
    private static boolean canReadChar(final String source, final char ch, final int pos) {
      return pos < source.length() && source.charAt(pos) == ch;
    }

    
    /**
     * Read from a string integer from specified position.
     *
     * @param source the source string
     * @param pos the start position
     * @param count the number of characters to read
     * @return the integer from the string
     * @throws ParseException if no integer is found or if the <code>pos+count</code> is larger than the source length.
     */
    private static int readInt(final String source, final int pos, final int count) throws ParseException {
      // The length is checked before any digit is read. Only ASCII 0 to 9 are accepted, so a sign
      // or space fails. Digits accumulate left to right, so '1','2' gives 1, then 1*10+2 = 12.
      if (source.length() < pos + count) {
        throw new ParseException(RIDCMessages.util_iso8601_unexpected_end_of_string(source).toString(), pos);
      }
      int result = 0;
      for (int i = pos; i < pos + count; i++) {
        char ch = source.charAt(i);
        if (ch < '0' || ch > '9') {
          throw new ParseException(RIDCMessages.util_iso8601_char_not_an_integer(ch).toString(), i);
        }
        result = result * 10 + (ch - '0');
      }
      return result;
    }

    /**
     * Parse the {@link TimeZone} from the string.
     *
     * @param timezoneStr the string
     * @param pos the starting position
     * @return the timezone extracted from the string
     * @throws ParseException if the string doesn't contain a valid timezone
     */
    private static TimeZone readTimeZone(final String timezoneStr, final int pos) throws ParseException {
      if (timezoneStr.length() <= pos) {
        throw new ParseException(RIDCMessages.util_iso8601_unexpected_end_of_string(timezoneStr).toString(), pos);
      }
      // 'Z' at the end mean GMT
      if (timezoneStr.charAt(pos) == 'Z' && timezoneStr.length() == pos + 1) {
        return TimeZone.getTimeZone("GMT");
      }
      // parse the string in format +HH:mm or -HH:mm
      if ((timezoneStr.charAt(pos) == '+' || timezoneStr.charAt(pos) == '-') && timezoneStr.length() == pos + 6) {
        return TimeZone.getTimeZone("GMT" + timezoneStr.substring(pos));
      }
      throw new ParseException(RIDCMessages.util_iso8601_invalid_timezone_char(timezoneStr.charAt(pos)).toString(), pos);
    }

}
