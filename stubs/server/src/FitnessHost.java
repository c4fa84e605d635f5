// Backend stand-in (stubs/server): stands in for the fitness services of the old Java screens — sleep, vitals
// (BMI, blood pressure), water, diet (calorie tracker, food search, goals, insights), exercise and blood sugar
// (sleep-api, vitals-api, water-api, diet-api, api.tracker, api.calorie, api.calorietracker, api.sugardiary,
// api.fitness, api.sleeplab, api.diet-service and api.example) — and for Fitbit's OAuth and the activity, sleep and
// heart-rate reads the app makes (api.fitbit.com, www.fitbit.com), answered from the same records. A user is the
// token_id the app sends (its patient id); records added are listed back with the day's totals.
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class FitnessHost extends Host {
    static final List<Map<String, Object>> recs = new ArrayList<>();
    /** The Fitbit app registration the stand-in knows (the app's own client id). */
    static final String CLIENT_ID = System.getProperty("stub.fitbitClientId", "YOUR_CLIENT_ID");
    static final Map<String, String> fitbitTokens = new HashMap<>(), fitbitCodes = new HashMap<>();   // token/code -> patient id
    static final String KEY = System.getProperty("stub.fitnessKey");
    static int seq = 1;
    static boolean seeded;

    String[] names() {
        return new String[]{"sleep-api.example", "vitals-api.example", "water-api.example", "diet-api.example", "api.tracker.example", "api.calorie.example",
                "api.calorietracker.example", "api.sugardiary.example", "api.fitness.example", "api.sleeplab.example", "api.diet-service.example", "api.example",
                "api.fitbit.com", "www.fitbit.com"};
    }

    @Override
    Res handle(Req r) throws Exception {
        if (!seeded) {
            seeded = true;
            for (Object b : list(Db.seedObj("fitness").get("bp"))) { Map<String, Object> m = obj(b); m.put("kind", "bp"); m.put("id", String.valueOf(seq++)); recs.add(m); }
        }
        if (r.host.endsWith("fitbit.com")) { Object f = fitbit(r); return f instanceof Res x ? x : Res.json(200, f); }
        if (r.header("key") == null || (KEY != null && !KEY.equals(r.header("key")))) throw fail(403, "Missing or invalid API key");
        String p = r.path.replaceAll("/+$", "").replaceFirst("^/(prod|dev)/", "");
        Map<String, Object> in = LegacyHost.in(r);
        String tok = v(in, "token_id");
        boolean open = p.contains("search") || p.endsWith("choices/measured_at");
        if (!open && (tok == null || Db.patient(tok) == null)) throw fail(401, "Unknown user");
        return Res.json(200, serve(p, in, tok));
    }

    static String v(Map<String, Object> m, String... k) { return LegacyHost.v(m, k); }

    static LocalDate day(Object o) {
        String s = str(o);
        LocalDate d = Db.date(s);
        if (d == null && s != null)
            for (String f : new String[]{"MM/dd/yyyy", "MM-dd-yyyy", "d MMM yyyy", "dd MMM yyyy", "d-M-yyyy"})
                try { return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(f, Locale.ENGLISH)); } catch (DateTimeException ignored) {}
        return d;
    }

    static LocalDate need(Map<String, Object> in, String... k) {
        LocalDate d = day(v(in, k));
        if (d == null) throw fail(400, "A valid date is required");
        return d;
    }

    static List<Map<String, Object>> of(String kind, String tok) { return MasterHost.filter(recs, x -> kind.equals(x.get("kind")) && Objects.equals(tok, x.get("token_id"))); }

    static List<Map<String, Object>> between(String kind, String tok, LocalDate from, LocalDate to) {
        return MasterHost.filter(of(kind, tok), x -> { LocalDate d = day(x.get("date")); return d != null && !d.isBefore(from) && !d.isAfter(to); });
    }

    static Map<String, Object> add(String kind, String tok, Map<String, Object> f) {
        Map<String, Object> m = new LinkedHashMap<>(f);
        m.put("kind", kind);
        m.put("token_id", tok);
        m.put("id", String.valueOf(seq++));
        m.put("timestamp", Db.now());
        recs.add(m);
        return m;
    }

    static Map<String, Object> find(String kind, String tok, String id) {
        for (Map<String, Object> x : of(kind, tok)) if (Objects.equals(x.get("id"), id)) return x;
        throw fail(404, "Record not found");
    }

    static Map<String, Object> okMsg(String msg) { return map("success", "true", "message", msg); }

    static Map<String, Object> clean(Map<String, Object> x) { Map<String, Object> m = new LinkedHashMap<>(x); m.remove("kind"); m.remove("token_id"); return m; }

    static LocalDateTime at(String date, String time) {
        LocalDate d = day(date);
        String t = OrderHost.hhmm(time);
        if (d == null || t == null) throw fail(400, "A valid date and time are required");
        return d.atTime(LocalTime.parse(t));
    }

    /** The sleep between going to bed and waking up, as "7h 30min" (the form the diary's edit screen reads). */
    static String netSleep(Map<String, Object> in, String sfx) {
        LocalDateTime a = at(v(in, "sleep_date" + sfx), v(in, "sleep_time" + sfx)), b = at(v(in, "wake_up_date" + sfx), v(in, "wake_up_time" + sfx));
        long min = Duration.between(a, b).toMinutes();
        if (min <= 0 || min > 24 * 60) throw fail(400, "Wake-up time must be after sleep time and within a day");
        return (min / 60) + "h " + (min % 60) + "min";
    }

    /** Bed and wake-up times as the diary sends them: "11:10PM - 06:40AM". */
    static String span(String bed, String wake) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("hh:mma", Locale.ENGLISH);
        return LocalTime.parse(OrderHost.hhmm(bed)).format(f) + " - " + LocalTime.parse(OrderHost.hhmm(wake)).format(f);
    }

    /** A diary row: its date as "Monday, March, 04, 2024", the wake-up day after a bed time past 20:00, else the day of going to bed. */
    static Map<String, Object> diaryRow(Map<String, Object> x) {
        Map<String, Object> m = clean(x);
        boolean evening = LocalTime.parse(OrderHost.hhmm(x.get("sleep_time"))).isAfter(LocalTime.of(20, 0));
        m.put("date", day(x.get(evening ? "wake_up_date" : "sleep_date")).format(DateTimeFormatter.ofPattern("EEEE, MMMM, dd, yyyy", Locale.ENGLISH)));
        return m;
    }

    static double bmr(Map<String, Object> u) {
        double w = dbl(u.get("weight"), 0), h = dbl(u.get("height"), 0);
        if ("ft".equalsIgnoreCase(str(u.get("height_units"))) || "feet".equalsIgnoreCase(str(u.get("height_units")))) h *= 30.48;
        LocalDate dob = day(u.get("dob"));
        int age = dob == null ? 30 : Period.between(dob, LocalDate.now()).getYears();
        return 10 * w + 6.25 * h - 5 * age + ("female".equalsIgnoreCase(str(u.get("gender"))) || "f".equalsIgnoreCase(str(u.get("gender"))) ? -161 : 5);
    }

    static double burnt(String tok, LocalDate d) {
        double s = 0;
        for (Map<String, Object> x : between("exercise", tok, d, d)) s += dbl(x.get("cal_burnt"), 0);
        return s;
    }

    static double consumed(String tok, LocalDate d) {
        double s = 0;
        for (Map<String, Object> x : between("diet", tok, d, d)) s += dbl(x.get("kcal"), 0) * dbl(x.get("qty"), 1);
        return Math.round(s * 10) / 10.0;
    }

    Object serve(String p, Map<String, Object> in, String tok) {
        switch (p) {
            // ---- sleep
            case "sleep/add": {
                String net = netSleep(in, "");
                add("sleep", tok, map("date", need(in, "wake_up_date").toString(), "time", span(v(in, "sleep_time"), v(in, "wake_up_time")), "net_sleep", net,
                        "sleep_time", v(in, "sleep_time"), "sleep_date", v(in, "sleep_date"), "wake_up_time", v(in, "wake_up_time"), "wake_up_date", v(in, "wake_up_date")));
                return okMsg("Sleep of " + net + " added");
            }
            case "sleep/update": {
                Map<String, Object> x = find("sleep", tok, v(in, "id"));
                String net = netSleep(in, "_update");
                x.putAll(map("date", need(in, "wake_up_date_update").toString(), "time", span(v(in, "sleep_time_update"), v(in, "wake_up_time_update")), "net_sleep", net,
                        "sleep_time", v(in, "sleep_time_update"), "sleep_date", v(in, "sleep_date_update"), "wake_up_time", v(in, "wake_up_time_update"), "wake_up_date", v(in, "wake_up_date_update")));
                return okMsg("Sleep updated");
            }
            case "sleep/diary": {
                LocalDate d = need(in, "date");
                return map("success", "true", "data", between("sleep", tok, d.minusDays(6), d).stream().map(FitnessHost::diaryRow).toList());
            }
            case "sleep/remove": case "exercise/remove": case "vitals/bp/remove": case "blood/delete": case "diet/ct/remove": {
                String kind = p.startsWith("sleep") ? "sleep" : p.startsWith("exercise") ? "exercise" : p.startsWith("vitals") ? "bp" : p.startsWith("blood") ? "blood" : "diet";
                String id = v(in, "item_id", "blood_id", "id");
                if (!recs.removeIf(x -> kind.equals(x.get("kind")) && tok.equals(x.get("token_id")) && Objects.equals(x.get("id"), id))) throw fail(404, "Record not found");
                return map("success", "true", "message", "Removed", "data", kind.equals("blood") ? of("blood", tok).stream().map(FitnessHost::clean).toList() : List.of());
            }
            case "sleep/insights": {
                // The week up to the date, a day a row, in minutes of sleep ("" for a day with none).
                LocalDate d = need(in, "date");
                List<Map<String, Object>> days = new ArrayList<>(), slept = new ArrayList<>();
                for (LocalDate x = d.minusDays(6); !x.isAfter(d); x = x.plusDays(1)) {
                    List<Map<String, Object>> l = between("sleep", tok, x, x);
                    long min = 0;
                    for (Map<String, Object> e : l) min += Duration.between(at(str(e.get("sleep_date")), str(e.get("sleep_time"))), at(str(e.get("wake_up_date")), str(e.get("wake_up_time")))).toMinutes();
                    Map<String, Object> day = map("date", x.toString(), "time", l.isEmpty() ? "" : String.valueOf(min));
                    days.add(day);
                    if (!l.isEmpty()) slept.add(day);
                }
                if (slept.isEmpty()) return map("average_sleep", "", "data", days);
                Comparator<Map<String, Object>> byTime = Comparator.comparingLong(x -> Long.parseLong(str(x.get("time"))));
                return map("average_sleep", String.format(Locale.ROOT, "%.1f", slept.stream().mapToLong(x -> Long.parseLong(str(x.get("time")))).average().orElse(0)),
                        "maximum_sleep", Collections.max(slept, byTime), "minimum_sleep", Collections.min(slept, byTime), "data", days);
            }
            // ---- vitals
            case "vitals/bmi/add": {
                double w = dbl(v(in, "weight"), 0), h = dbl(v(in, "height"), 0);
                if ("ft".equalsIgnoreCase(v(in, "height_units")) || "feet".equalsIgnoreCase(v(in, "height_units"))) h *= 30.48;
                if (w <= 0 || h <= 0) throw fail(400, "Weight and height are required");
                double bmi = Math.round(w / Math.pow(h / 100, 2) * 10) / 10.0;
                String cat = bmi < 18.5 ? "Underweight" : bmi < 25 ? "Normal" : bmi < 30 ? "Overweight" : "Obese";
                add("bmi", tok, map("date", LocalDate.now().toString(), "gender", v(in, "gender"), "dob", v(in, "dob"), "weight", v(in, "weight"),
                        "height", v(in, "height"), "height_units", v(in, "height_units"), "bmi", String.valueOf(bmi), "context", cat));
                return map("success", "true", "message", "Your BMI is " + bmi, "bmi", String.valueOf(bmi), "context", cat);
            }
            case "vitals/bmi/list-all": return map("success", "true", "context", of("bmi", tok).stream().map(FitnessHost::clean).toList());
            case "vitals/bmi/list": {
                List<Map<String, Object>> l = of("bmi", tok);
                return l.isEmpty() ? map("success", "false", "message", "No BMI recorded") : map("success", "true", "bmi", l.get(l.size() - 1).get("bmi"), "weight", l.get(l.size() - 1).get("weight"));
            }
            case "vitals/bp/add": case "vitals/bp/update": {
                Map<String, Object> f = map("date", need(in, "date").toString(), "time", OrderHost.hhmm(v(in, "time")), "bp_high", v(in, "bp_high"), "bp_low", v(in, "bp_low"));
                if (p.endsWith("add")) add("bp", tok, f); else find("bp", tok, v(in, "id")).putAll(f);
                return okMsg(p.endsWith("add") ? "Blood pressure added" : "Blood pressure updated");
            }
            case "vitals/bp/list": {
                LocalDate d = need(in, "date");
                return map("success", "true", "data", between("bp", tok, d.minusDays(29), d).stream().map(FitnessHost::clean).toList());
            }
            // ---- water
            case "water/add": {
                LocalDate d = need(in, "date");
                int qty = Db.num(v(in, "qty"), 0);   // the app sends the day's glasses inside "water": [{unit, capacity, qty}]
                for (Object w : list(in.get("water"))) qty = Math.max(qty, Db.num(obj(w).get("qty"), 0));
                Map<String, Object> x = between("water", tok, d, d).stream().findFirst().orElse(null);
                if (x == null) x = add("water", tok, map("date", d.toString(), "qty", 0));
                x.putAll(map("qty", Math.max(0, qty), "unit", v(in, "unit"), "capacity", v(in, "capacity"), "water", v(in, "water")));
                return map("message", "Water intake saved", "data", List.of(clean(x)));
            }
            case "water/list": {
                LocalDate d = need(in, "date");
                List<Map<String, Object>> l = between("water", tok, d, d);
                return map("message", l.isEmpty() ? "No water logged" : "Success", "data", l.isEmpty() ? List.of(map("qty", 0, "date", d.toString(), "goal", Db.seedObj("fitness").get("water_goal_glasses")))
                        : l.stream().map(FitnessHost::clean).toList());
            }
            // ---- diet
            case "diet/ct/add": {
                String meal = v(in, "meal");
                if (meal == null || v(in, "item_name") == null) throw fail(400, "Item and meal are required");
                add("diet", tok, map("date", need(in, "date").toString(), "meal", meal.toLowerCase().replace(' ', '_'), "item", v(in, "item_name"), "kcal", v(in, "item_kcal"),
                        "unit", v(in, "item_unit"), "carbs", v(in, "item_carbs"), "qty", v(in, "qty"), "time", LocalTime.now().withNano(0).toString()));
                return okMsg("Food added");
            }
            case "diet/ct/update": {
                Map<String, Object> x = find("diet", tok, v(in, "id"));
                // the app sends the row's kcal as listed (for the old qty) together with that qty, and the new qty as qty_new
                x.putAll(map("item", v(in, "item", "item_name"), "kcal", v(in, "kcal") != null ? OrderHost.fmt(dbl(v(in, "kcal"), 0) / Math.max(dbl(v(in, "qty"), 1), 0.01)) : v(in, "item_kcal"), "unit", v(in, "unit", "item_unit"),
                        "carbs", v(in, "carbs", "item_carbs"), "qty", v(in, "qty_new", "qty")));
                if (v(in, "meal") != null) x.put("meal", v(in, "meal").toLowerCase().replace(' ', '_'));
                return okMsg("Food updated");
            }
            case "diet/ct/list": {
                LocalDate d = need(in, "date");
                Map<String, Object> data = new LinkedHashMap<>(), kc = new LinkedHashMap<>();
                double total = 0;
                for (String meal : new String[]{"breakfast", "snacks_morning", "lunch", "snacks_evening", "dinner"}) {
                    List<Object> items = new ArrayList<>();
                    double s = 0;
                    for (Map<String, Object> x : between("diet", tok, d, d)) if (meal.equals(x.get("meal"))) {
                        Map<String, Object> it = clean(x);   // a listed item's kcal is for its qty
                        it.put("kcal", OrderHost.fmt(Math.round(dbl(x.get("kcal"), 0) * dbl(x.get("qty"), 1) * 10) / 10.0));
                        items.add(it);
                        s += dbl(x.get("kcal"), 0) * dbl(x.get("qty"), 1);
                    }
                    data.put(meal, items);
                    kc.put(meal, OrderHost.fmt(s));
                    total += s;
                }
                kc.put("total", OrderHost.fmt(total));
                data.put("kcal_consumed", kc);
                data.put("cal_burnt", OrderHost.fmt(burnt(tok, d)));
                Map<String, Object> goal = of("kcal", tok).stream().reduce((a, b) -> b).orElse(null);
                List<Map<String, Object>> cu = of("ctuser", tok);
                data.put("kcal_suggested", goal != null ? str(goal.get("kcal_value")) : cu.isEmpty() ? "" : str(cu.get(cu.size() - 1).get("kcal_suggested")));
                return map("success", "true", "data", Json.write(data));
            }
            case "diet/ct/search": case "diet/ct/search/suggest": {
                String q = v(in, "q");
                List<Object> sug = list(obj(Db.seedObj("fitness").get("suggest")).get("food"));
                return map("data", Db.seed("food").stream().filter(f -> q != null ? containsIgnoreCase(f.get("name"), q) : sug.contains(f.get("name")))
                        .map(f -> map("item_name", f.get("name"), "item_kcal", f.get("calories"), "item_unit", f.get("unit"), "item_carbs", f.get("carbs"), "default_qty", f.get("serving"))).toList());
            }
            case "diet/ct/kcal-save": {
                String v = v(in, "kcal_value");
                if (Db.num(v, 0) <= 0) throw fail(400, "Enter a calorie goal");
                add("kcal", tok, map("kcal_selected", v(in, "kcal_selected"), "kcal_value", v, "date", LocalDate.now().toString()));
                return map("message", "Calorie goal saved", "kcal_goal", v, "kcal_current", OrderHost.fmt(consumed(tok, LocalDate.now())));
            }
            case "diet/ct/kcal": {
                // the two choices of a daily target: calories that keep the current weight, and those that move it toward the goal
                Map<String, Object> u = of("ctuser", tok).stream().reduce((a, b) -> b).orElse(null);
                if (u == null) return map("message", "Enter your details first", "kcal_goal", "", "kcal_current", "");
                double keep = Math.round(bmr(u) * 1.2), w = dbl(u.get("weight"), 0), g = dbl(u.get("weight_goal"), 0);
                return map("message", "Success", "kcal_current", OrderHost.fmt(keep), "kcal_goal", OrderHost.fmt(g <= 0 || g == w ? keep : g < w ? keep - 500 : keep + 500));
            }
            case "diet/ct/userdata": {
                if (dbl(v(in, "weight"), 0) <= 0 || dbl(v(in, "height"), 0) <= 0) throw fail(400, "Weight and height are required");
                Map<String, Object> u = add("ctuser", tok, map("gender", v(in, "gender"), "dob", v(in, "dob"), "weight", v(in, "weight"),
                        "weight_goal", v(in, "weight_goal"), "height", v(in, "height"), "height_units", v(in, "height_units")));
                double s = Math.round(bmr(u) * 1.2 - (dbl(u.get("weight_goal"), 0) > 0 && dbl(u.get("weight_goal"), 0) < dbl(u.get("weight"), 0) ? 500 : 0));
                u.put("kcal_suggested", OrderHost.fmt(s));
                return map("message", "Your daily calorie need is " + OrderHost.fmt(s) + " kcal", "context", of("ctuser", tok).stream().map(FitnessHost::clean).toList());
            }
            case "diet/ct/user-list": return map("message", "Success", "context", of("ctuser", tok).stream().map(FitnessHost::clean).toList());
            case "diet/calorie-insight": {
                LocalDate d = need(in, "date");
                List<Object> days = new ArrayList<>();
                double c = 0, b = 0;
                for (int i = 6; i >= 0; i--) {
                    LocalDate x = d.minusDays(i);
                    double ci = consumed(tok, x), bi = burnt(tok, x);
                    c += ci;
                    b += bi;
                    days.add(map("date", x.toString(), "kcal_consumed", OrderHost.fmt(ci), "kcal_burnt", OrderHost.fmt(bi)));
                }
                return map("data", days, "avg_cal_consumed", OrderHost.fmt(Math.round(c / 7)), "avg_cal_burnt", OrderHost.fmt(Math.round(b / 7)), "net_cal", OrderHost.fmt(Math.round(c - b)));
            }
            // ---- exercise
            case "exercise/add": case "exercise/update": {
                String name = v(in, "activity_name", "activity");
                int dur = Db.num(v(in, "duration_new", "duration"), 0);
                if (name == null || dur <= 0) throw fail(400, "Activity and duration are required");
                double per = dbl(v(in, "female".equalsIgnoreCase(v(in, "gender")) || "f".equalsIgnoreCase(v(in, "gender")) ? "cal_burnt_f" : "cal_burnt_m"), 0)
                        / Math.max(1, Db.num(v(in, "time_spent"), 30));
                // An edit sends the entry's calories for its previous duration (and the new one as duration_new).
                if (p.endsWith("update") && v(in, "cal_burnt") != null) per = dbl(v(in, "cal_burnt"), 0) / Math.max(1, Db.num(v(in, "duration"), 1));
                Map<String, Object> f = map("date", need(in, "date").toString(), "activity", name, "duration", String.valueOf(dur), "cal_burnt", OrderHost.fmt(Math.round(per * dur)),
                        "time_spent", v(in, "time_spent"), "cal_burnt_m", v(in, "cal_burnt_m"), "cal_burnt_f", v(in, "cal_burnt_f"), "gender", v(in, "gender"));
                if (p.endsWith("add")) add("exercise", tok, f); else find("exercise", tok, v(in, "id")).putAll(f);
                return okMsg(p.endsWith("add") ? "Activity added" : "Activity updated");
            }
            case "exercise/list": {
                LocalDate d = need(in, "date");
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    LocalDate x = d.minusDays(i);
                    List<Map<String, Object>> l = between("exercise", tok, x, x);
                    if (!l.isEmpty()) out.add(map("date", x.toString(), "cal_burnt_total", OrderHost.fmt(burnt(tok, x)), "activities", l.stream().map(FitnessHost::clean).toList()));
                }
                return map("success", "true", "data", out);
            }
            case "exercise/search": case "exercise/search/suggest": {
                String q = v(in, "q");
                List<Object> sug = list(obj(Db.seedObj("fitness").get("suggest")).get("exercise"));
                return map("data", list(Db.seedObj("fitness").get("exercises")).stream().map(Host::obj)
                        .filter(e -> q != null ? containsIgnoreCase(e.get("activity_name"), q) : sug.contains(e.get("activity_name"))).map(e -> { e.remove("steps_per_min"); return e; }).toList());
            }
            // ---- blood sugar
            case "blood/add": case "blood/edit": {
                Map<String, Object> orig = in;   // an edit names the reading at the top level and sends the new values under "update"
                if (p.endsWith("edit") && in.get("update") instanceof Map) { in = new LinkedHashMap<>(in); in.putAll(obj(orig.get("update"))); }
                double s = dbl(v(in, "sugar"), -1);
                String at = v(in, "measured_at");
                if (s <= 0 || s > 1000) throw fail(400, "Enter a valid sugar value");
                if (at == null || !list(Db.seedObj("fitness").get("measured_at")).contains(at)) throw fail(400, "Choose when it was measured");
                Map<String, Object> f = map("date", need(in, "date").toString(), "time", OrderHost.hhmm(v(in, "time")), "measured_at", at, "sugar", OrderHost.fmt(s));
                Map<String, Object> x = p.endsWith("add") ? add("blood", tok, f) : find("blood", tok, v(in, "blood_id"));
                x.putAll(f);
                x.put("blood_id", x.get("id"));
                return map("success", "true", "message", "Saved", "data", List.of(clean(x)));
            }
            case "blood/list": {
                LocalDate a = need(in, "date_start"), b = need(in, "date_end");
                return map("success", "true", "data", between("blood", tok, a, b).stream().map(FitnessHost::clean).toList());
            }
            case "blood/choices/measured_at": return map("success", "true", "data", list(Db.seedObj("fitness").get("measured_at")));
            case "blood/insights": {
                LocalDate a = need(in, "date_start"), b = need(in, "date_end");
                Map<String, Object> data = new LinkedHashMap<>();
                for (Object m : list(Db.seedObj("fitness").get("measured_at"))) {
                    List<Object> days = new ArrayList<>();
                    for (LocalDate x = a; !x.isAfter(b); x = x.plusDays(1)) {
                        LocalDate xd = x;
                        OptionalDouble avg = between("blood", tok, x, x).stream().filter(r -> m.equals(r.get("measured_at"))).mapToDouble(r -> dbl(r.get("sugar"), 0)).average();
                        days.add(map("day", xd.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH), "date", xd.toString(), "avg_value", avg.isPresent() ? OrderHost.fmt(Math.round(avg.getAsDouble())) : "0"));
                    }
                    data.put(str(m), days);
                }
                return map("success", "true", "data", data);
            }
            default: throw fail(404, "Not found");
        }
    }

    // ---------------------------------------------------------------- Fitbit

    Object fitbit(Req r) {
        String p = r.path.replaceAll("/+$", "");
        if (p.equals("/oauth2/authorize")) {
            Db.Session s = LegacyHost.who(r);
            if (r.q("client_id") == null || r.q("redirect_uri") == null) throw fail(400, "client_id and redirect_uri are required");
            if (!r.q("client_id").equals(CLIENT_ID)) throw fail(400, "Unknown client_id");
            String pid = s == null ? null : s.patientId;
            if (pid == null && r.method.equals("POST")) {       // the sign-in form below, sent with the account's mobile number and password
                Map<String, Object> in = LegacyHost.in(r);
                Db.Account a = Db.accounts.get(Objects.toString(v(in, "username"), ""));
                if (a != null && a.password != null && a.password.equals(v(in, "password"))) pid = a.patientId;
            }
            if (pid == null) {
                String form = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in to link Fitbit</title></head><body><form method=\"post\">"
                        + (r.method.equals("POST") ? "<p>Wrong mobile number or password</p>" : "") + "<input name=\"username\" placeholder=\"Mobile number\">"
                        + "<input name=\"password\" type=\"password\" placeholder=\"Password\"><button type=\"submit\">Allow</button></form></body></html>";
                return new Res(r.method.equals("POST") ? 401 : 200, "text/html; charset=utf-8", form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            // Neither redirect link carries the request's state parameter. OAuth 2.0, which Fitbit
            // follows, returns state unchanged whenever the client sent one.
            String link;
            if ("token".equals(r.q("response_type"))) {            // implicit grant: the token goes back in the link's fragment
                String at = Db.token();
                fitbitTokens.put(at, pid);
                link = r.q("redirect_uri") + "#access_token=" + at + "&user_id=" + fitbitUser(pid) + "&scope=" + Objects.toString(r.q("scope"), "").replace(' ', '+')
                        + "&token_type=Bearer&expires_in=" + Objects.toString(r.q("expires_in"), "86400");
            } else {
                String code = Db.token().substring(0, 20);
                fitbitCodes.put(code, pid);
                link = r.q("redirect_uri") + "?code=" + code;
            }
            // Fitbit always answers the authorize step with a page or a redirect. Here a caller
            // with an app session gets JSON holding the link and scope instead.
            if (s != null) return map("redirect_uri", link, "scope", r.q("scope"));
            String page = "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + link + "\"></head><body><a id=\"redirect\" href=\"" + link + "\">Continue</a></body></html>";
            return new Res(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (p.equals("/oauth2/token")) {
            Map<String, Object> in = LegacyHost.in(r);
            String pid = fitbitCodes.remove(Objects.toString(v(in, "code"), ""));
            // Fitbit refresh tokens work once and then lapse. Here any token from fitbitTokens is
            // accepted as a refresh token, access tokens included. It stays valid after use, so
            // the same token can be refreshed again and again.
            if (pid == null) pid = fitbitTokens.get(Objects.toString(v(in, "refresh_token"), ""));
            if (pid == null) return Res.json(400, map("errors", List.of(map("errorType", "invalid_grant", "message", "Authorization code invalid"))));
            // A refresh here leaves the earlier access and refresh tokens working as well; Fitbit
            // invalidates them.
            String at = Db.token(), rt = Db.token();
            fitbitTokens.put(at, pid);
            fitbitTokens.put(rt, pid);
            // The scope is always the full list, whatever scope was asked for at authorize. Fitbit
            // reports only the scopes the user granted.
            return map("access_token", at, "refresh_token", rt, "expires_in", 28800, "token_type", "Bearer", "user_id", fitbitUser(pid), "scope", "activity heartrate sleep profile");
        }
        String auth = Objects.toString(r.header("Authorization"), "").replaceFirst("(?i)^Bearer\\s+", "");
        String pid = fitbitTokens.get(auth);
        // Tokens here never expire, though the token response says expires_in 28800. Fitbit
        // rejects an access token once that time has passed.
        if (pid == null) return Res.json(401, map("errors", List.of(map("errorType", "invalid_token", "message", "Access token invalid")), "Message", "Access token invalid"));
        // Only the sleep, heart-rate, calories and steps reads are served; every other Fitbit
        // resource path gets 404. The date part can be a single date, a start and end date, or a
        // start date with a period.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/1(?:\\.2)?/user/([^/]+)/(sleep|activities/heart|activities/calories|activities/steps)/date/([^/]+?)(?:\\.json)?(?:/([^/]+?)(?:\\.json)?)?$").matcher(p);
        if (!m.find()) throw fail(404, "Not found");
        if (!m.group(1).equals("-") && !m.group(1).equals(fitbitUser(pid))) return Res.json(403, map("Message", "Not your data"));
        // A period is any number followed by d, w or m, with a month taken as 30 days. Fitbit
        // accepts only a fixed set of periods, among them 1y, which is refused here. For example,
        // 2024-03-10/1w gives 2024-03-04 to 2024-03-10.
        LocalDate a = day(m.group(3)), b = m.group(4) == null ? a : m.group(4).matches("\\d+[dwm]") ? a : day(m.group(4));
        if (m.group(4) != null && m.group(4).matches("\\d+[dwm]")) {
            int n = Integer.parseInt(m.group(4).replaceAll("\\D", ""));
            a = b.minusDays((m.group(4).endsWith("w") ? 7L * n : m.group(4).endsWith("m") ? 30L * n : n) - 1);
        }
        if (a == null || b == null || a.isAfter(b)) throw fail(400, "Invalid date range");
        String kind = m.group(2);
        if (kind.equals("sleep")) {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> x : between("sleep", pid, a, b)) {
                LocalDateTime s = at(str(x.get("sleep_date")), str(x.get("sleep_time"))), e = at(str(x.get("wake_up_date")), str(x.get("wake_up_time")));
                long min = Duration.between(s, e).toMinutes();
                // The whole span from bed to wake-up is counted as asleep, so minutesAsleep always
                // equals timeInBed. No sleep levels or stages are given. Fitbit reports awake
                // minutes and stage data separately.
                l.add(map("dateOfSleep", x.get("date"), "startTime", s.toString(), "endTime", e.toString(), "minutesAsleep", min, "timeInBed", min, "duration", min * 60000, "isMainSleep", true, "logId", Long.parseLong(str(x.get("id")))));
            }
            return map("sleep", l, "summary", map("totalMinutesAsleep", l.stream().mapToLong(x -> (long) obj(x).get("minutesAsleep")).sum(), "totalSleepRecords", l.size()));
        }
        List<Object> series = new ArrayList<>();
        for (LocalDate x = a; !x.isAfter(b); x = x.plusDays(1)) {
            LocalDate xd = x;
            if (kind.endsWith("heart")) {
                // Resting heart rate here is the rounded average of the pulse values in the
                // patient's blood-pressure records for that day, and is left out on a day with
                // none. heartRateZones is always empty, where Fitbit fills in its zones.
                OptionalDouble hr = between("bp", pid, x, x).stream().filter(r2 -> r2.get("pulse") != null).mapToDouble(r2 -> dbl(r2.get("pulse"), 0)).average();
                Map<String, Object> v = map("customHeartRateZones", List.of(), "heartRateZones", List.of());
                if (hr.isPresent()) v.put("restingHeartRate", (int) Math.round(hr.getAsDouble()));
                series.add(map("dateTime", xd.toString(), "value", v));
            } else if (kind.endsWith("calories")) {
                Map<String, Object> u = of("ctuser", pid).stream().reduce((q, w) -> w).orElse(null);
                // Calories here are the BMR of the latest calorie-tracker profile plus that day's
                // logged exercise calories. With no profile the BMR counts as 0, so a day without
                // exercise reads "0".
                series.add(map("dateTime", xd.toString(), "value", OrderHost.fmt(Math.round((u == null ? 0 : bmr(u)) + burnt(pid, xd)))));
            } else {
                long steps = 0;
                // Steps are not recorded here; they are worked out for each logged exercise as
                // duration times the steps_per_min of the seed activity with the same name. For
                // example, 30 minutes of an activity with steps_per_min 100 gives 3000 steps.
                for (Map<String, Object> e : between("exercise", pid, xd, xd))
                    for (Object ex : list(Db.seedObj("fitness").get("exercises")))
                        if (Objects.equals(obj(ex).get("activity_name"), e.get("activity"))) steps += (long) Db.num(obj(ex).get("steps_per_min"), 0) * Db.num(e.get("duration"), 0);
                series.add(map("dateTime", xd.toString(), "value", String.valueOf(steps)));
            }
        }
        return map("activities-" + kind.substring(kind.indexOf('/') + 1), series);
    }

    static String fitbitUser(String pid) { return "FB" + Integer.toString(Math.abs(pid.hashCode()), 36).toUpperCase(); }
}
