/*
 * Runs two ordered groups of handlers against one scope, passing every handler the same wrapped
 * scope. Pre-handlers run first and may have their changes to the scope state rolled back;
 * post-handlers run afterwards with no rollback. Both groups are TreeMaps, so handlers run in
 * ascending key order.
 */
package app.measurement;

import androidx.fragment.app.p0_2;
import java.util.Collections;
import java.util.TreeMap;

public final class ActionRegistry {
    public final TreeMap<Integer, PopularCitiesAdapter> postHandlers = new TreeMap<>();
    public final TreeMap<Integer, PopularCitiesAdapter> preHandlers = new TreeMap<>();

    public final void dispatch(p0_2 runtime, ScriptScope scope) throws CloneNotSupportedException {
        ScopeValue scopeValue = new ScopeValue(scope);
        for (Integer num : this.preHandlers.keySet()) {
            // The snapshot is cloned again before each pre-handler, so a rollback undoes only that
            // handler's changes. A single snapshot for the whole loop would also discard changes
            // kept from earlier handlers.
            ScopeState snapshot = (ScopeState) scope.state.clone();
            RichNotificationData result = this.preHandlers.get(num).call(runtime, Collections.singletonList(scopeValue));
            int code;
            if (result instanceof CommentTextWatcher) {
                code = ResultCodes.parse(result.stringValue());
            } else {
                // A result that is not a CommentTextWatcher counts as -1, which the check below
                // treats like code 2 and rolls back.
                code = -1;
            }
            // restore the state taken before the handler ran
            if (code == 2 || code == -1) {
                scope.state = snapshot;
            }
        }
        for (Integer num2 : this.postHandlers.keySet()) {
            RichNotificationData result2 = this.postHandlers.get(num2).call(runtime, Collections.singletonList(scopeValue));
            if (result2 instanceof CommentTextWatcher) {
                ResultCodes.parse(result2.stringValue());
            }
        }
    }
}
