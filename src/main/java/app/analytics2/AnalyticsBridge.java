/*
 * Forwards measurement calls to the l2_2 in serviceConnector. Each method wraps its arguments in a
 * task object and passes it to serviceConnector.b. The void methods a, c, d, e and g stop there.
 * The query methods also put a fresh x1_2 into the task and read that holder back through h or r1,
 * passing a number that differs per method (5000, 10000, 500 or 50). A null answer is replaced by
 * a default: an empty list or map, the count 25, or a locally derived long.
 */
package app.analytics2;

import app.measurement.a3_2;
import app.measurement.c3_2;
import app.measurement.f3_2;
import app.measurement.l2_2;
import app.measurement.m2_2;
import app.measurement.p2_2;
import app.measurement.q2_2;
import app.measurement.t2_2;
import app.measurement.u2_2;
import app.measurement.v2_2;
import app.measurement.w2_2;
import app.measurement.x1_2;
import app.measurement.x2_2;
import app.measurement.y2_2;
import app.measurement.z2_2;

import android.os.BaseBundle;
import android.os.Bundle;

import app.measurement2.u6_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsBridge implements u6_2 {
    /**
     * Every method shares this instance, and each task object receives it as its first argument.
     * zzf also touches its field b and increments its counter f.
     */
    public final l2_2 serviceConnector;

    public AnalyticsBridge(l2_2 serviceConnector) {
        this.serviceConnector = serviceConnector;
    }

    @Override
    public final void a(String origin, String name, Bundle bundle) {
        l2_2 serviceConnector = this.serviceConnector;
        serviceConnector.b(new q2_2(serviceConnector, origin, name, bundle));
    }

    @Override
    public final List<Bundle> b(String origin, String name) {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new p2_2(serviceConnector, origin, name, resultHolder));
        // A null from x1_2.l1 becomes an immutable empty list, so callers never receive null but
        // must not add to the result.
        List list = x1_2.l1(resultHolder.h(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final void c(Bundle bundle) {
        l2_2 serviceConnector = this.serviceConnector;
        serviceConnector.b(new m2_2(serviceConnector, bundle));
    }

    @Override
    public final void d(String value) {
        l2_2 serviceConnector = this.serviceConnector;
        serviceConnector.b(new t2_2(serviceConnector, value));
    }

    @Override
    public final void e(String value) {
        l2_2 serviceConnector = this.serviceConnector;
        serviceConnector.b(new u2_2(serviceConnector, value));
    }

    @Override
    public final Map<String, Object> f(String origin, String name, boolean includeInternal) {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new z2_2(serviceConnector, origin, name, includeInternal, resultHolder));
        BaseBundle bundle = resultHolder.h(5000L);
        // A null result and an empty result both give an immutable empty map. Only a non-empty
        // bundle gets a new HashMap sized to its entry count.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap<String, Object> hashMap = new HashMap<>(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only Double, Long and String values are copied, and any other type is dropped
            // without notice. For example, {a=1.5, b=true, c="x"} yields {a=1.5, c="x"}.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }

    @Override
    public final void g(String origin, String name, Bundle bundle) {
        l2_2 serviceConnector = this.serviceConnector;
        serviceConnector.b(new f3_2(serviceConnector, origin, name, bundle));
    }

    @Override
    public final int zza(String origin) {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new c3_2(serviceConnector, origin, resultHolder));
        Integer num = x1_2.l1(resultHolder.h(10000L), Integer.class);
        // 25 is the fallback, so a caller cannot tell it apart from a real answer of 25.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final long zzf() {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new y2_2(serviceConnector, resultHolder));
        Long l = x1_2.l1(resultHolder.h(500L), Long.class);
        if (l == null) {
            // No answer in time: derive a value from a time-seeded random plus a local counter.
            long nanoTime = System.nanoTime();
            serviceConnector.b.getClass();
            // The seed mixes wall-clock milliseconds with nanoTime by XOR, so two fallbacks in the
            // same millisecond still get different seeds when their nanoTime values differ.
            long currentTimeMillis = System.currentTimeMillis() ^ nanoTime;
            // f is raised by one before it is added, and the raised value stays on
            // serviceConnector for the next fallback. Long addition wraps on overflow instead of
            // throwing.
            return new Random(currentTimeMillis).nextLong() + ++serviceConnector.f;
        }
        return l.longValue();
    }

    @Override
    public final String zzg() {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new v2_2(serviceConnector, resultHolder));
        // Unlike the other string queries, this one passes 50 to r1 rather than 500. Whatever r1
        // yields, null included, is returned unchanged.
        return resultHolder.r1(50L);
    }

    @Override
    public final String zzh() {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new a3_2(serviceConnector, resultHolder));
        return resultHolder.r1(500L);
    }

    @Override
    public final String zzi() {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new x2_2(serviceConnector, resultHolder));
        return resultHolder.r1(500L);
    }

    @Override
    public final String zzj() {
        l2_2 serviceConnector = this.serviceConnector;
        x1_2 resultHolder = new x1_2();
        serviceConnector.b(new w2_2(serviceConnector, resultHolder));
        return resultHolder.r1(500L);
    }
}
