/*
 * Single-method contract for one encoding step over an EncoderContext.
 */
package x12;

public interface EncodeStep {
  void encode(EncoderContext encoderContext);
}
