/*
 * Implements the comparison operators of the expression language as one function object that
 * evaluates two-argument calls. evaluate checks the argument count, passes both arguments through
 * the scope, and maps the operator to one of three static helpers: isEqual for loose equality,
 * isLessThan for strict ordering, and isLessOrEqual, which is built on isLessThan. The
 * greater-than forms reuse the less-than helpers with the operands swapped. The identity operators
 * go to Operators.isIdentical. The boolean result becomes the shared Value.TRUE or Value.FALSE.
 */
package app.measurement;

import java.util.ArrayList;

public final class ComparisonFunction extends BaseFunction {

  /**
   * Registers the eight operator names this function answers to; evaluate's switch has a case for
   * each of them.
   */
  public ComparisonFunction() {
    this.operators.add(Operator.EQUALS);
    this.operators.add(Operator.GREATER_THAN);
    this.operators.add(Operator.GREATER_THAN_EQUALS);
    this.operators.add(Operator.IDENTITY_EQUALS);
    this.operators.add(Operator.IDENTITY_NOT_EQUALS);
    this.operators.add(Operator.LESS_THAN);
    this.operators.add(Operator.LESS_THAN_EQUALS);
    this.operators.add(Operator.NOT_EQUALS);
  }

  /**
   * Loose equality used by '==' and '!='. Operands of different types are converted until
   * their types match; undefined and null equal each other and NaN equals nothing.
   */
  public static boolean isEqual(Value value1, Value value2) {
    // Each pass converts one operand toward the other's type and loops again. For example, Boolean
    // true vs String "1" first turns true into Number 1, then turns "1" into Number 1, and ends up
    // comparing 1 with 1.
    while (!value1.getClass().equals(value2.getClass())) {
      // Undefined and null are equal to each other only here, where their classes differ; when the
      // classes match, the check after the loop handles them.
      if ((value1 instanceof UndefinedValue || value1 instanceof NullValue) && (value2 instanceof UndefinedValue || value2 instanceof NullValue)) {
        return true;
      }
      if (value1 instanceof NumberValue && value2 instanceof StringValue) {
        value2 = new NumberValue(value2.toNumber());
        continue;
      } else if (value1 instanceof StringValue && value2 instanceof NumberValue) {
        value1 = new NumberValue(value1.toNumber());
        continue;
      } else if (value1 instanceof BooleanValue) {
        value1 = new NumberValue(value1.toNumber());
        continue;
      } else if (value2 instanceof BooleanValue) {
        value2 = new NumberValue(value2.toNumber());
        continue;
      } else if ((value1 instanceof StringValue || value1 instanceof NumberValue) && value2 instanceof Identifier) {
        value2 = new StringValue(value2.toStringValue());
        continue;
      } else if (value1 instanceof Identifier && (value2 instanceof StringValue || value2 instanceof NumberValue)) {
        value1 = new StringValue(value1.toStringValue());
        continue;
      }
      // Any other mix of types, such as an Identifier against a Boolean that has already become a
      // Number, is unequal without further conversion.
      return false;
    }
    if (value1 instanceof UndefinedValue || value1 instanceof NullValue) {
      return true;
    } else if (value1 instanceof NumberValue) {
      // NaN is tested on both sides, so NaN == NaN is false even though both operands are numbers.
      return !Double.isNaN(value1.toNumber().doubleValue()) && !Double.isNaN(value2.toNumber().doubleValue())
          && value1.toNumber().doubleValue() == value2.toNumber().doubleValue();
    } else if (value1 instanceof StringValue) {
      return value1.toStringValue().equals(value2.toStringValue());
    } else if (value1 instanceof BooleanValue) {
      return value1.toBoolean().equals(value2.toBoolean());
    } else {
      // For any other same-class values, equality means the same object reference.
      return value1 == value2;
    }
  }

  /**
   * Computes < for two values
   */
  public static boolean isLessThan(Value value1, Value value2) {
    // Identifiers become strings on both sides, so two identifiers compare lexicographically.
    if (value1 instanceof Identifier) {
      value1 = new StringValue(value1.toStringValue());
    }
    if (value2 instanceof Identifier) {
      value2 = new StringValue(value2.toStringValue());
    }
    if (value1 instanceof StringValue && value2 instanceof StringValue) {
      return value1.toStringValue().compareTo(value2.toStringValue()) < 0;
    }
    // Mixed or non-string operands compare numerically, so "10" < 9 compares 10 with 9 and is
    // false.
    double value1Number = value1.toNumber();
    double value2Number = value2.toNumber();
    if (Double.isNaN(value1Number) || Double.isNaN(value2Number)) {
      return false;
    } else if (value1Number == 0.0 && value2Number == -0.0 || value1Number == -0.0 && value2Number == 0.0) {
      return false;
    } else if (Double.compare(value1Number, value2Number) < 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Computes <= for two values
   */
  public static boolean isLessOrEqual(Value value1, Value value2) {
    if (value1 instanceof Identifier) {
      value1 = new StringValue(value1.toStringValue());
    }
    if (value2 instanceof Identifier) {
      value2 = new StringValue(value2.toStringValue());
    }
    // The NaN guard is needed because isLessThan returns false for NaN, and negating that would
    // make NaN <= x true.
    if (!(value1 instanceof StringValue && value2 instanceof StringValue)) {
      if (Double.isNaN(value1.toNumber().doubleValue()) || Double.isNaN(value2.toNumber().doubleValue())) {
        return false;
      }
    }
    // a <= b is computed as not (b < a); for "a" <= "b", isLessThan("b", "a") is false, so the
    // result is true.
    return !isLessThan(value2, value1);
  }

  @Override
  public final Value evaluate(String str, androidx.fragment.app.p0_2 scope, ArrayList parameterList) {
    // The argument count is checked before either parameter is read, so get(0) and get(1) are
    // reached only after that check.
    Operators.checkArgs(2, Operators.fromName(str).name(), parameterList);
    Value resolveValue0 = scope.l((Value) parameterList.get(0));
    Value resolveValue1 = scope.l((Value) parameterList.get(1));
    boolean result;
    switch (Operators.fromName(str)) {
      case EQUALS:
        result = isEqual(resolveValue0, resolveValue1);
        break;
      // a > b is evaluated as b < a, and a >= b as b <= a, which keeps the NaN and signed-zero
      // rules of the helpers.
      case GREATER_THAN:
        result = isLessThan(resolveValue1, resolveValue0);
        break;
      case GREATER_THAN_EQUALS:
        result = isLessOrEqual(resolveValue1, resolveValue0);
        break;
      case IDENTITY_EQUALS:
        result = Operators.isIdentical(resolveValue0, resolveValue1);
        break;
      case IDENTITY_NOT_EQUALS:
        result = !Operators.isIdentical(resolveValue0, resolveValue1);
        break;
      case LESS_THAN:
        result = isLessThan(resolveValue0, resolveValue1);
        break;
      case LESS_THAN_EQUALS:
        result = isLessOrEqual(resolveValue0, resolveValue1);
        break;
      case NOT_EQUALS:
        result = !isEqual(resolveValue0, resolveValue1);
        break;
      default:
        // The throw statement ends this branch, so result is assigned on every path that reaches
        // the check below.
        throwUnknown(str);
        throw null;
    }
    if (result) {
      return Value.TRUE;
    } else {
      return Value.FALSE;
    }
  }
}
