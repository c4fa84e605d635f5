/*
 * Encodes message text, raw bytes and digit strings into sequences of chars, each holding a small
 * numeric value. encodeText walks the text through four submodes, emits values 0 to 29 and packs
 * them in pairs. encodeBytes packs six bytes at a time into five base-900 values, and
 * encodeNumeric turns runs of digits into base-900 values. The static block fills reverseA and
 * reverseB once from tableA and tableB, and these decide which characters text submodes 2 and 3
 * accept.
 */
package barcode;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class TextCompaction {

  public static final byte tableA[] = {};
  public static final byte tableB[] = {};
  public static final byte[] reverseA = new byte[128];
  public static final byte[] reverseB = new byte[128];

  public static final Charset LATIN_1 = StandardCharsets.ISO_8859_1;

  static {
    // Any slot not set below stays -1, which encodeText reads as absent from the table;
    // reverseA[c] becomes the index of c in tableA, and zero or negative entries are skipped.
    Arrays.fill(reverseA, (byte) -1);
    for (int i = 0; i < tableA.length; i++) {
      if (tableA[i] > 0) {
        reverseA[tableA[i]] = (byte) i;
      }
    }

    Arrays.fill(reverseB, (byte) -1);
    for (int i = 0; i < tableB.length; i++) {
      if (tableB[i] > 0) {
        reverseB[tableB[i]] = (byte) i;
      }
    }
  }

  public static int encodeText(CharSequence msgBuf, int startpos, int max, StringBuilder result,
      int initialSubmode) {

    StringBuilder tmpBuffer = new StringBuilder(max);

    int submode = initialSubmode;
    int idx = 0;

    for (; ; ) {
      // Each continue below leaves idx unchanged, so the same char is read again under the new
      // submode.
      char ch = msgBuf.charAt(startpos + idx);
      switch (submode) {
        case 0: // upper-case letters
          if (isUpperAlpha(ch)) {
            if (ch == ' ') {
              // A space is 26 in both letter submodes and letters map to 0..25, so 'C' gives 2.
              tmpBuffer.append((char) 26);
            } else {
              tmpBuffer.append((char) (ch - 'A'));
            }
            break;
          }
          if (isLowerAlpha(ch)) {
            tmpBuffer.append((char) 27);
            submode = 1;
            continue;
          }
          if (reverseA[ch] != -1) {
            tmpBuffer.append((char) 28);
            submode = 2;
            continue;
          }
          // A char handled through reverseB gets 29 followed by its reverseB value, and submode
          // stays 0.
          tmpBuffer.append((char) 29);
          tmpBuffer.append((char) reverseB[ch]);
          break;
        case 1: // lower-case letters
          if (isLowerAlpha(ch)) {
            if (ch == ' ') {
              tmpBuffer.append((char) 26);
            } else {
              tmpBuffer.append((char) (ch - 'a'));
            }
          } else if (isUpperAlpha(ch)) {
            // An upper-case letter inside submode 1 is written as 27 plus its value without
            // leaving submode 1.
            tmpBuffer.append((char) 27);
            tmpBuffer.append((char) (ch - 'A'));
          } else {
            if (reverseA[ch] != -1) {
              tmpBuffer.append((char) 28);
              submode = 2;
              continue;
            }
            tmpBuffer.append((char) 29);
            tmpBuffer.append((char) reverseB[ch]);
          }
          break;
        case 2: // characters of table A
          byte b = reverseA[ch];
          if (b != -1) {
            tmpBuffer.append((char) b);
          } else {
            if (isUpperAlpha(ch)) {
              tmpBuffer.append((char) 28);
              submode = 0;
              continue;
            }
            if (isLowerAlpha(ch)) {
              tmpBuffer.append((char) 27);
              submode = 1;
              continue;
            }
            // Submode 3 is entered with 25 only when the next char, still below max, is also in
            // reverseB; otherwise a single 29 plus the value is written.
            if (startpos + idx + 1 < max) {
              char next = msgBuf.charAt(startpos + idx + 1);
              if (reverseB[next] != -1) {
                submode = 3;
                tmpBuffer.append((char) 25);
                continue;
              }
            }
            tmpBuffer.append((char) 29);
            tmpBuffer.append((char) reverseB[ch]);
          }
          break;
        default: // characters of table B
          b = reverseB[ch];
          if (b == -1) {
            tmpBuffer.append((char) 29);
            submode = 0;
            continue;
          }
          tmpBuffer.append((char) b);
      }
      idx++;
      if (idx >= max) {
        break;
      }
    }

    // Values are packed in pairs as first * 30 + second, so 1, 2, 3 gives 32, and the odd leftover
    // gives 3 * 30 + 29 = 119.
    char h = 0;
    int len = tmpBuffer.length();
    for (int i = 0; i < len; i++) {
      boolean odd = (i % 2) != 0;
      if (odd) {
        h = (char) ((h * 30) + tmpBuffer.charAt(i));
        result.append(h);
      } else {
        h = tmpBuffer.charAt(i);
      }
    }
    if (len % 2 != 0) {
      result.append((char) ((h * 30) + 29));
    }
    // The final submode is returned so the caller can continue from it.
    return submode;
  }

  public static void encodeBytes(byte[] msgBytes, int count, int startMode, StringBuilder result) {

    // The leading marker depends on count and startMode: count 1 with startMode 0 picks the first,
    // any multiple of six such as 12 picks the second, and anything else such as 7 picks the
    // third.
    if (count == 1 && startMode == 0) {
      result.append('\u0391');
    } else if (count % 6 == 0) {
      result.append('\u039c');
    } else {
      result.append('\u0385');
    }

    int idx = 0;

    char[] tmp = new char[5];
    long num900 = 0;

    // every six bytes become five base-900 values
    while (count - idx >= 6) {
      num900 = 0;
      for (int j = 0; j < 6; j++) {
        // Six bytes form a value below 2^48, and 900^5 exceeds that, so five base-900 digits
        // always suffice; digits come out least significant first and are appended in reverse.
        num900 = num900 << 8;
        num900 = num900 + (0xFF & (int) msgBytes[idx + j]);
      }

      for (int i = 0; i < 5; i++) {
        tmp[i] = (char) (num900 % 900);
        num900 /= 900;
      }
      for (int i = 4; i >= 0; i--) {
        result.append(tmp[i]);
      }

      idx += 6;
    }
    // Fewer than six leftover bytes are appended one char each, so count 7 yields five packed
    // values followed by one raw byte.
    for (int i = idx; i < count; i++) {
      result.append((char) (0xFF & (int) msgBytes[i]));
    }
  }

  public static void encodeNumeric(int startpos, int count, String SrcMsg, StringBuilder DstMsg) {

    StringBuilder tmp = new StringBuilder(count / 3 + 1);
    BigInteger num900 = BigInteger.valueOf(900);
    BigInteger zero = BigInteger.valueOf(0);
    int i = 0;

    while (i < count) {
      tmp.setLength(0);
      // Digits are taken 44 at a time, so 100 digits split into chunks of 44, 44 and 12.
      int end = Math.min(44, count - i);
      // The leading '1' keeps leading zeros: "007" becomes 1007 = 1 * 900 + 107, which is written
      // as 1 then 107.
      String part = '1' + SrcMsg.substring(startpos + i, startpos + i + end);
      BigInteger bigint = new BigInteger(part);
      do {
        tmp.append((char) bigint.mod(num900).intValue());
        bigint = bigint.divide(num900);
      } while (!bigint.equals(zero));
      for (int j = tmp.length() - 1; j >= 0; j--) {
        DstMsg.append(tmp.charAt(j));
      }
      i += end;
    }
  }

  /**
   * A space counts as both lower and upper case, so either letter submode encodes it without
   * switching.
   */
  public static boolean isLowerAlpha(char ch) {
    return ch == ' ' || (ch >= 'a' && ch <= 'z');
  }

  public static boolean isUpperAlpha(char ch) {
    return ch == ' ' || (ch >= 'A' && ch <= 'Z');
  }
}
