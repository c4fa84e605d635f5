/*
 * The function object itself does nothing when called; its only behaviour is the "getValue" member
 * registered at construction.
 */
package app.measurement;

import java.util.List;

/**
 * The "internal.remoteConfig" function, offering a "getValue" member.
 */
public final class RemoteConfigFunction extends NativeFunction {
  public RemoteConfigFunction(RemoteConfig remoteConfig) {
    super("internal.remoteConfig");
    // The member shares the RemoteConfig given here.
    functions.put("getValue", new GetValueFunction(remoteConfig));
  }

  @Override
  public final Value evaluate(androidx.fragment.app.p0_2 scope, List<Value> parameterList) {
    // Calling the function directly, with any arguments, yields undefined.
    return Value.UNDEFINED;
  }
}
