// Backend stand-in (stubs/server): stands in for https://master.api.example/v1/ — master data from the seed files
// (cities, states, countries, banners, config, labs, centres, tests, categories, subscriptions) and slot availability
// worked out from the slot templates and the bookings the order host records in Db.slotBookings.
import java.time.*;
import java.util.*;
import java.util.function.Predicate;

final class MasterHost extends Host {
    String[] names() { return new String[]{"master.api.example"}; }

    MasterHost() {
        on("GET", "city", TOKEN, MasterHost::cities);
        on("GET", "country", OPEN, r -> ok("Success", paged(Db.seed("countries"), r)));
        on("GET", "config", TOKEN, r -> Res.json(200, Db.seedObj("config")));
        on("GET", "version-check", TOKEN, r -> {
            Map<String, Object> v = Db.seedObj("version");
            v.put("config_updated_date_time", LocalDateTime.ofInstant(java.nio.file.Files.getLastModifiedTime(Db.dir.resolve("data/config.json")).toInstant(), ZoneOffset.UTC).format(Db.ISO));
            return ok("Success", v);
        });
        on("GET", "content", TOKEN, r -> {
            LocalDate today = LocalDate.now();
            return ok("Success", paged(filter(Db.seed("banners"), b -> Objects.equals(b.get("type"), r.q("type")) && Db.num(b.get("status"), 1) == 1
                    && (b.get("city_id") == null || r.qi("city_id") == null || Objects.equals(num(b.get("city_id")), r.qi("city_id")))
                    && (Db.date(b.get("valid_from")) == null || !Db.date(b.get("valid_from")).isAfter(today))
                    && (Db.date(b.get("valid_to")) == null || !Db.date(b.get("valid_to")).isBefore(today))), r));
        });
        on("GET", "center/search", TOKEN, r -> ok("Success", map("result", filter(Db.seed("centers"), c -> blank(r.q("search_string"))
                || containsIgnoreCase(c.get("center_name"), r.q("search_string")) || containsIgnoreCase(c.get("center_city"), r.q("search_string"))
                || containsIgnoreCase(c.get("pincode"), r.q("search_string")) || containsIgnoreCase(c.get("center_address"), r.q("search_string"))))));
        on("GET", "hc-charge/city/{id}", TOKEN, r -> {
            Map<String, Object> dflt = null;
            for (Map<String, Object> c : list(Db.seedObj("slots").get("hc_charges")).stream().map(Host::obj).toList()) {
                if (Objects.equals(num(c.get("city_id")), num(r.p("id")))) return ok("Success", c);
                if (Db.num(c.get("is_default"), 0) == 1) dflt = c;
            }
            return ok("Success", dflt);
        });
        on("GET", "subscription-program", TOKEN, r -> ok("Success", paged(filter(Db.seed("subscriptions"),
                s -> r.qi("city_id") == null || s.get("cities") == null || list(s.get("cities")).stream().anyMatch(c -> Objects.equals(num(c), r.qi("city_id")))), r)));
        on("GET", "pre-signed-url", TOKEN, r -> ok("Success", "https://media.api.example/v1/sample/" + enc(r.q("type")) + "/" + enc(r.q("value")) + ".pdf"));
        on("GET", "lab/visit", TOKEN, MasterHost::labs);
        on("POST", "slots-availability", TOKEN, MasterHost::homeSlots);
        on("POST", "lab/slots-availability", TOKEN, MasterHost::labSlots);
        on("GET", "test/categories", TOKEN, r -> ok("Success", paged(filter(Db.seed("categories"),
                c -> containsIgnoreCase(c.get("name"), r.q("search_string")) || containsIgnoreCase(c.get("sub_name"), r.q("search_string"))), r)));
        on("GET", "test/city", TOKEN, r -> tests(r, cityTests(r)));
        on("GET", "test/lab", TOKEN, r -> tests(r, labTests(r.q("lab_id"))));
        on("GET", "test/global-search", TOKEN, r -> tests(r, cityTests(r)));
        on("GET", "test/all", TOKEN, r -> tests(r, Db.seed("tests")));
        on("GET", "test/recommendations", TOKEN, r -> {
            Set<String> had = new HashSet<>();
            for (Map<String, Object> o : Db.orders)
                if (Objects.equals(o.get("patient_id"), r.q("patient_id")))
                    for (Object t : list(o.get("test_info"))) had.add(str(obj(t).get("test_code")));
            int age = Db.num(r.q("age"), -1);
            return tests(r, filter(r.q("lab_id") != null ? labTests(r.q("lab_id")) : cityTests(r), t -> Db.num(t.get("x_have_recommendations"), 0) == 1
                    && !had.contains(str(t.get("item_id"))) && (age < 0 || (age >= Db.num(t.get("low_age_limit"), 0) && age <= Db.num(t.get("high_age_limit"), 200)))));
        });
        on("GET", "test/mba", TOKEN, r -> {
            Set<String> items = new HashSet<>(Arrays.asList(Objects.toString(r.q("item_id"), "").split(",")));
            Set<String> related = new LinkedHashSet<>();
            for (Map<String, Object> t : Db.seed("tests")) if (items.contains(str(t.get("item_id")))) for (Object x : list(t.get("related"))) related.add(str(x));
            related.removeAll(items);
            return tests(r, filter(r.q("lab_id") != null ? labTests(r.q("lab_id")) : cityTests(r), t -> related.contains(str(t.get("item_id")))), null);
        });
        on("GET", "test/multi-tables", TOKEN, r -> {
            Map<String, Object> o = Db.seedObj("offers");
            o.put("test_city_wellness", filter(list(o.get("test_city_wellness")).stream().map(Host::obj).toList(), w -> Objects.equals(num(w.get("city_id")), r.qi("city_id"))));
            return ok("Success", o);
        });
    }

    static String enc(String s) { return java.net.URLEncoder.encode(Objects.toString(s, ""), java.nio.charset.StandardCharsets.UTF_8); }

    static List<Map<String, Object>> filter(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) { return new ArrayList<>(l.stream().filter(p).toList()); }

    // ---- places (also served by the media host) ----

    static Map<String, Object> city(Integer id) {
        for (Map<String, Object> c : Db.seed("cities")) if (id != null && Objects.equals(num(c.get("city_id")), id)) return c;
        return null;
    }

    static Object cities(Req r) {
        String alias = r.q("city_name_alias");
        return ok("Success", paged(filter(Db.seed("cities"), c -> Db.num(c.get("active"), 1) == 1
                && (blank(alias) || containsIgnoreCase(c.get("city_name_alias"), alias) || containsIgnoreCase(c.get("city_name"), alias))), r));
    }

    static Object states(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : Db.seed("states")) {
            List<Object> ci = new ArrayList<>();
            for (Map<String, Object> c : Db.seed("cities"))
                if (Objects.equals(num(c.get("state_id")), num(s.get("state_id")))) ci.add(map("city_name", c.get("city_name"), "city_id", c.get("city_id")));
            s.put("city_info", ci);
            out.add(s);
        }
        return ok("Success", paged(out, r));
    }

    static Object localities(Req r) {
        String city = r.q("city_name"), state = r.q("state_name"), q = r.q("locality_search_string");
        List<Map<String, Object>> l = filter(Db.seed("localities"), x -> (blank(city) || city.equalsIgnoreCase(str(x.get("city_name"))))
                && (blank(state) || state.equalsIgnoreCase(str(x.get("state_name")))) && containsIgnoreCase(x.get("locality_name"), q));
        if (r.q("latitude") != null && r.q("longitude") != null) {
            double la = dbl(r.q("latitude"), 0), lo = dbl(r.q("longitude"), 0);
            l.sort(Comparator.comparingDouble(x -> km(la, lo, dbl(x.get("latitude"), 0), dbl(x.get("longitude"), 0))));
        }
        return ok("Success", paged(l, r));
    }

    static double km(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLo / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- labs ----

    static Map<String, Object> lab(String code) {
        for (Map<String, Object> l : Db.seed("labs")) if (Objects.equals(l.get("lab_code"), code) || Objects.equals(l.get("id"), code)) return l;
        return null;
    }

    /** Today's opening hours of a lab, or null when closed. */
    static Map<String, Object> hours(Map<String, Object> lab, LocalDate day) {
        String d = day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
        for (Object t : list(lab.get("timings"))) if (d.equalsIgnoreCase(str(obj(t).get("Day")))) return obj(obj(t).get("Operaton"));
        return null;
    }

    static Object labs(Req r) {
        boolean near = r.q("latitude") != null && r.q("longitude") != null;
        double la = dbl(r.q("latitude"), 0), lo = dbl(r.q("longitude"), 0);
        LocalTime now = LocalTime.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Db.seed("labs")) {
            if (near) l.put("distance", Math.round(km(la, lo, dbl(l.get("latitude"), 0), dbl(l.get("longitude"), 0)) * 100) / 100.0);
            Map<String, Object> h = hours(l, LocalDate.now());
            boolean open = h != null && !now.isBefore(LocalTime.parse(str(h.get("open")))) && now.isBefore(LocalTime.parse(str(h.get("close"))));
            if ((blank(r.q("city")) || r.q("city").equalsIgnoreCase(str(l.get("centre_city"))))
                    && (blank(r.q("state")) || r.q("state").equalsIgnoreCase(str(l.get("centre_state"))))
                    && (blank(r.q("centre_slug")) || r.q("centre_slug").equals(l.get("centre_slug")))
                    && (blank(r.q("lab_code_walkin")) || r.q("lab_code_walkin").equals(l.get("lab_code_walkin")))
                    && (blank(r.q("warehouse_code_walkin")) || r.q("warehouse_code_walkin").equals(l.get("warehouse_code_walkin")))
                    && (blank(r.q("invoice_code")) || r.q("invoice_code").equals(l.get("invoice_code")))
                    && (blank(r.q("search_string")) || containsIgnoreCase(l.get("centre_name"), r.q("search_string"))
                    || containsIgnoreCase(l.get("centre_address"), r.q("search_string")) || containsIgnoreCase(l.get("pincode"), r.q("search_string")))
                    && (r.qi("radiology") == null || r.qi("radiology") == 0 || Db.num(l.get("is_radiology"), 0) == 1)
                    && (!"true".equals(r.q("open_labs")) || open)
                    && (!"true".equals(r.q("is_lab_orders_enabled")) || truthy(l.get("is_lab_orders_enabled")))
                    && (!near || r.qi("distance") == null || dbl(l.get("distance"), 0) <= r.qi("distance")))
                out.add(l);
        }
        if (near) out.sort(Comparator.comparingDouble(l -> dbl(l.get("distance"), 0)));
        return ok("Success", paged(out, r));
    }

    // ---- slots ----

    static List<Object> slots(String key, LocalDate date, String from, String to, int step, int capacity) {
        List<Object> out = new ArrayList<>();
        LocalDateTime earliest = LocalDateTime.now().plusMinutes(60);
        for (LocalTime t = LocalTime.parse(from); t.isBefore(LocalTime.parse(to)); t = t.plusMinutes(step)) {
            if (date.atTime(t).isBefore(earliest)) continue;
            String time = t.toString();
            int left = capacity - Db.slotBookings.getOrDefault(key + "|" + date + "|" + time, 0);
            out.add(map("available_count", Math.max(left, 0), "name", t.getHour() < 12 ? "Morning" : t.getHour() < 16 ? "Afternoon" : "Evening", "time", time));
            if (t.plusMinutes(step).isBefore(t)) break;
        }
        return out;
    }

    static LocalDate slotDate(Map<String, Object> a) {
        LocalDate d = Db.date(a.get("date"));
        if (d == null) throw fail(400, "A valid date is required");
        return d;
    }

    static Object homeSlots(Req r) {
        Map<String, Object> a = obj(r.json().get("attributes")), tpl = Db.seedObj("slots");
        LocalDate d = slotDate(a);
        Integer city = num(a.get("city_id"));
        if (city == null || city(city) == null) throw fail(400, "Home collection is not available in this city");
        List<Object> out = new ArrayList<>();
        for (Object g : list(tpl.get("home"))) {
            Map<String, Object> gm = obj(g);
            out.add(map("name", gm.get("name"), "type", gm.get("type"), "price", gm.get("price"),
                    "slots", slots("home|" + city, d, str(gm.get("from")), str(gm.get("to")), Db.num(tpl.get("step_minutes"), 30), Db.num(gm.get("capacity"), 1))));
        }
        return map("status", 200, "data", map("result", out, "message", out.isEmpty() ? "No slots available" : "Success"));
    }

    static Object labSlots(Req r) {
        Map<String, Object> a = obj(r.json().get("attributes")), tpl = Db.seedObj("slots");
        LocalDate d = slotDate(a);
        Map<String, Object> lab = lab(str(a.get("lab_code")));
        if (lab == null) throw fail(404, "Lab not found");
        Map<String, Object> h = hours(lab, d);
        List<Object> s = h == null ? List.of() : slots("lab|" + lab.get("lab_code"), d, str(h.get("open")), str(h.get("close")),
                Db.num(tpl.get("step_minutes"), 30), Db.num(tpl.get("lab_capacity"), 4));
        return map("status", 200, "data", map("result", s, "message", s.isEmpty() ? "The lab is closed on this day" : "Success"));
    }

    // ---- tests ----

    static List<Map<String, Object>> cityTests(Req r) {
        Integer city = r.qi("city_id");
        Map<String, Object> c = city(city);
        return filter(Db.seed("tests"), t -> {
            if (t.get("cities") != null && list(t.get("cities")).stream().noneMatch(x -> Objects.equals(num(x), city))) return false;
            if (c != null) t.put("city_name", c.get("city_name"));
            return true;
        });
    }

    static List<Map<String, Object>> labTests(String labId) {
        Map<String, Object> lab = lab(labId);
        if (lab == null) throw fail(404, "Lab not found");
        List<Object> ids = list(lab.get("tests"));
        return filter(Db.seed("tests"), t -> lab.get("tests") == null || ids.contains(t.get("item_id")));
    }

    /** The filters every test list takes (item_id, search_string, category_id, package, gender) and the corporate price. */
    static Object tests(Req r, List<Map<String, Object>> all) { return tests(r, all, r.q("item_id")); }

    static Object tests(Req r, List<Map<String, Object>> all, String item) {
        String q = r.q("search_string");
        Integer cat = r.qi("category_id"), pkg = r.qi("package"), gender = r.qi("gender");
        Set<String> items = item == null ? null : new HashSet<>(Arrays.asList(item.split(",")));
        Double disc = null;
        if (r.q("invoice_account") != null)
            for (Map<String, Object> c : Db.seed("corporates"))
                if (r.q("invoice_account").equals(c.get("invoice_account")) && !list(c.get("customers")).isEmpty())
                    disc = dbl(obj(list(c.get("customers")).get(0)).get("line_disc"), 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : all) {
            int sex = Db.num(t.get("sex"), 0);
            if ((items == null || items.contains(str(t.get("item_id")))) && (cat == null || Objects.equals(num(t.get("test_category")), cat))
                    && (pkg == null || Db.num(t.get("x_is_package"), 0) == pkg)
                    && (blank(q) || containsIgnoreCase(t.get("item_name"), q) || containsIgnoreCase(t.get("item_id"), q) || containsIgnoreCase(t.get("category_name"), q))
                    && (gender == null || sex == 0 || sex == gender + 1)) {
                if (disc != null && disc > 0) t.put("price", String.valueOf(Math.round(dbl(t.get("price"), 0) * (100 - disc) / 100)));
                t.remove("cities");
                t.remove("related");
                t.put("sex", sex == 0 ? 2 : sex - 1);                 // the app's codes: 0 male, 1 female, 2 either (the seed's 0 either, 1 male, 2 female)
                t.putIfAbsent("sex_age_action", sex == 0 ? 2 : 3);    // 2 checks the age limits, 3 the sex and the age limits
                out.add(t);
            }
        }
        out.sort(Comparator.comparingInt(t -> Db.num(t.get("display_order"), 999)));
        Map<String, Object> d = paged(out, r);
        d.put("available_order_methods", List.of("home_collection", "lab_visit"));
        return ok("Success", d);
    }
}
