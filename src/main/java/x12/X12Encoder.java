/*
 * Encodes text in the X12 mode. Each allowed character maps to one value from 0 to 39, and values
 * are written three at a time through writeNextTriplet. After each full triplet, encode stops when
 * lookAhead no longer picks mode 3, and handleEnd then settles the position and the trailing
 * codeword.
 */
package x12;

import measurement2.EncoderUtil;
import measurement2.ItemActions;

public final class X12Encoder extends ItemActions {
  @Override
  public final int encodeChar(char c, StringBuilder sb) {
    // Mapping: CR→0, '*'→1, '>'→2, space→3, '0'–'9'→4–13 and 'A'–'Z'→14–39. For example, 'C'
    // becomes 67−65+14=16.
    if (c == '\r') {
      sb.append((char) 0);
    } else if (c == '*') {
      sb.append((char) 1);
    } else if (c == '>') {
      sb.append((char) 2);
    } else if (c == ' ') {
      sb.append((char) 3);
    } else if (c >= '0' && c <= '9') {
      sb.append((char) (c - 48 + 4));
    } else if (c >= 'A' && c <= 'Z') {
      sb.append((char) (c - 65 + 14));
    } else {
      EncoderUtil.illegalCharacter(c);
      throw null;
    }
    return 1;
  }

  @Override
  public final void encode(EncoderContext encoderContext) {
    StringBuilder buffer = new StringBuilder();
    while (encoderContext.hasMoreCharacters()) {
      char c = encoderContext.getCurrentChar();
      encoderContext.pos++;
      encodeChar(c, buffer);
      // Values are written out in groups of three
      if (buffer.length() % 3 == 0) {
        ItemActions.writeNextTriplet(encoderContext, buffer);
        // Mode 3 is this encoder's own mode, as getEncodingMode returns 3. Any other result
        // switches newEncoding to 0.
        if (EncoderUtil.lookAhead(encoderContext.message, encoderContext.pos, 3) != 3) {
          encoderContext.newEncoding = 0;
          break;
        }
      }
    }
    handleEnd(encoderContext, buffer);
  }

  @Override
  public final void handleEnd(EncoderContext encoderContext, StringBuilder sb) {
    encoderContext.updateSymbolInfo(encoderContext.getCodewordCount());
    int available = encoderContext.symbolInfo.dataCapacity - encoderContext.getCodewordCount();
    int length = sb.length();
    // pos moves back by the length still in sb, so those characters are encoded again by the next
    // mode.
    encoderContext.pos -= length;
    // Codeword 254 is skipped only when the remaining characters equal the available capacity and
    // both are at most 1. For example, 1 and 1 skip it, while 0 remaining with 2 available writes
    // it.
    if (encoderContext.message.length() - encoderContext.skipAtEnd - encoderContext.pos > 1
        || available > 1
        || encoderContext.message.length() - encoderContext.skipAtEnd - encoderContext.pos != available) {
      encoderContext.writeCodeword((char) 254);
    }
    if (encoderContext.newEncoding < 0) {
      encoderContext.newEncoding = 0;
    }
  }

  @Override
  public final int getEncodingMode() {
    return 3;
  }
}
