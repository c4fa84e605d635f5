/*
 * Evaluates the logical operators AND, OR and NOT on operand results, with AND and OR
 * short-circuiting on their first operand.
 */
package app.measurement;

import java.util.ArrayList;

import androidx.fragment.app.p0_2;

public final class LogicalOperatorEvaluator extends OperatorBase
{
	/**
	 * Registers the same three operators that evaluate's switch handles in the inherited operators
	 * collection.
	 */
	public LogicalOperatorEvaluator() {
		operators.add(ActivityReferBinding.AND);
		operators.add(ActivityReferBinding.NOT);
		operators.add(ActivityReferBinding.OR);
	}
	@Override
	public final EvaluationResult evaluate(String operator, p0_2 context, ArrayList operands) {
		switch(OperatorUtils.parseOperator(operator)) {
			case AND: {
				OperatorUtils.checkArity(ActivityReferBinding.AND, 2, operands);
				EvaluationResult first = context.l((EvaluationResult) operands.get(0));
				// Short-circuit: a false first result is returned as that same object and the
				// second operand never reaches context.l, so false AND anything yields the first
				// result itself, not a new BooleanValue.
				if (!first.asBoolean()) return first;
				return context.l((EvaluationResult) operands.get(1));
			}
			case NOT: {
				OperatorUtils.checkArity(ActivityReferBinding.NOT, 1, operands);
				EvaluationResult val = context.l((EvaluationResult) operands.get(0));
				// Unlike AND and OR, NOT always returns a new BooleanValue rather than an operand
				// result.
				return new BooleanValue(!val.asBoolean());
			}
			case OR: {
				OperatorUtils.checkArity(ActivityReferBinding.OR, 2, operands);
				EvaluationResult first = context.l((EvaluationResult) operands.get(0));
				// Mirror of AND: a true first result is returned as is and the second operand is
				// skipped.
				if (first.asBoolean()) return first;
				return context.l((EvaluationResult) operands.get(1));
			}
			default:
				// throwUnsupported is expected to throw; reaching the next line is an error
				throwUnsupported(operator);
				throw null;
		}
	}
}
