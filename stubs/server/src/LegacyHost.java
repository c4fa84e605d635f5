// Backend stand-in (stubs/server): stands in for the hosts of the app's earlier Java screens (Retrofit 1 and loopj):
// the "/api/publish" services (catalogue, session cart, orders, slots, radiology, lab locations, DCP, OncoPro,
// offers, feedback, blog preferences, search, corporate booking), the "minerva" account and report services
// (login, sign-up, password reset, profile, ordered reports as DiagnosticOrder/DiagnosticReport/Observation,
// report linking), the report/invoice "/api/json" services, DigiLocker and the blog's JSON API and wp-json.
// Every such host is served by this one handler, which picks the service by the path's last segment (minerva: the
// path after "minerva/"), so the same service answers on whichever of these hosts a screen names. Orders made here
// are Db.orders, the same orders the order host keeps.
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;

final class LegacyHost extends Host {
    static final Map<String, Handler> routes = new HashMap<>();
    static final Map<String, List<String>> carts = new HashMap<>();               // session -> test ids
    static final Map<String, Set<String>> declined = new HashMap<>();             // session -> glucose tests its glucose alert declined
    static final Map<String, String> cartCode = new HashMap<>(), cartCity = new HashMap<>(), corp = new HashMap<>();
    static final List<Map<String, Object>> radCart = new ArrayList<>(), people = new ArrayList<>(), lockers = new ArrayList<>(), olabs = new ArrayList<>(), uploads = new ArrayList<>(),
            feedback = new ArrayList<>(), dcpSlots = new ArrayList<>();
    static final Map<String, String[]> pins = new HashMap<>();                     // mobile -> {4-digit code, expiry millis}
    static final Map<String, List<String>> blogUsers = new HashMap<>();
    static int seq = 1;

    String[] names() {
        return new String[]{"www.labservice.example", "api.labservice.example", "search.labservice.example", "account.labservice.example", "myaccount.labservice.example",
                "www.zalberen.example", "www.diagnostics.example", "diagnostics.example", "api.diagnostics.example", "myaccount.diagnostics.example", "accounts.diagnostics.example",
                "account.diagnostics.example", "account.example", "www.shop.example", "www.healthorders.example", "www.labsite.example", "www.diagnostics-lab.example",
                "diagnostics-lab.example", "lab.example", "labs.example", "www.clinic-portal.example", "www.clinic-feedback.example", "www.labportal.example", "labportal.example",
                "www.offers-api.example", "dev.reports.example", "myaccount.reports.example", "www.reports.example", "www.labreports.example", "myaccount.labreports.example",
                "myaccount.labs-service.example", "api.clinic.example", "myaccount.clinic.example", "dev.invoice-service.example"};
    }

    @Override
    Res handle(Req r) throws Exception {
        String p = r.path.replaceAll("/+$", "");
        int m = p.indexOf("/minerva/");
        String key = m >= 0 ? p.substring(m + 9) : p.contains("/wp-json/wp/v2/posts") ? "wp-posts" : p.substring(p.lastIndexOf('/') + 1);
        Handler h = routes.get(key.toLowerCase());
        if (h == null) throw fail(404, "Not found");
        Object out = h.apply(r);
        return out instanceof Res res ? res : Res.json(200, out);
    }

    /** The lab locator's names of the facilities a lab record flags. */
    static final Map<String, String> FACILITIES = Map.of("is_female_technician", "Female Technician", "is_ramp_for_diff_able", "Ramp", "is_wash_room_available", "Wash Room",
            "is_power_backup", "Power Backup", "is_wheel_chair_available", "Wheel Chair", "is_parking_available", "Parking Available");

    static void on(String names, Handler h) { for (String n : names.split(",")) routes.put(n.trim().toLowerCase(), h); }

    // ---------------------------------------------------------------- request helpers

    /** The request's fields: form fields, JSON body (object) and query, keys as sent. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> in(Req r) {
        Map<String, Object> m = new LinkedHashMap<>(r.query);
        String ct = Objects.toString(r.header("Content-Type"), ""), t = r.bodyText().trim();
        if (ct.contains("form-urlencoded"))
            for (String kv : t.split("&")) { int e = kv.indexOf('='); if (e > 0) m.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8)); }
        else if (t.startsWith("{")) m.putAll(r.json());
        return m;
    }

    /** First non-blank value among the keys (case-insensitive). */
    static String v(Map<String, Object> m, String... keys) {
        for (String k : keys) for (Map.Entry<String, Object> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(k) && !blank(str(e.getValue()))) return str(e.getValue()).trim();
        return null;
    }

    static String need(Map<String, Object> m, String what, String... keys) {
        String s = v(m, keys);
        if (s == null) throw fail(400, what + " is required");
        return s;
    }

    /** The caller of a token-bearing call (minerva token or a patient token), or null. */
    static Db.Session who(Req r) {
        Db.Session s = r == null ? null : Db.session(r.header("x-auth-token"));
        return s == null || s.guest() ? null : s;
    }

    static Db.Session mustWho(Req r) {
        Db.Session s = who(r);
        if (s == null) throw fail(401, "Please login again");
        return s;
    }

    /** A counselling date as the DCP screens send it (MM/dd/yyyy), or any date Db.date reads. */
    static LocalDate mdy(String s) {
        try { return LocalDate.parse(s.trim(), java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")); } catch (DateTimeException e) { return Db.date(s); }
    }

    static Map<String, Object> ok2() { return map("Response", "Success"); }

    /** yyyy-MM-ddTHH:mm:ss of a stored timestamp. */
    static String ts(Object iso) { String s = Objects.toString(iso, ""); return s.length() > 19 ? s.substring(0, 19) : s; }

    static String d(Object iso) { String s = str(iso); return s == null ? "" : s.length() >= 10 ? s.substring(0, 10) : s; }

    // ---------------------------------------------------------------- catalogue

    static Map<String, Object> city(String cid) {
        for (Map<String, Object> c : Db.seed("cities"))
            if (cid != null && (cid.equals(str(c.get("city_id"))) || cid.equalsIgnoreCase(str(c.get("city_name"))) || containsIgnoreCase(c.get("city_name_alias"), cid.toLowerCase()) && !cid.isBlank())) return c;
        return null;
    }

    static List<Map<String, Object>> tests(String cid) {
        Map<String, Object> c = city(cid);
        return MasterHost.filter(Db.seed("tests"), t -> c == null || t.get("cities") == null || list(t.get("cities")).contains(c.get("city_id")));
    }

    /** A test as the old screens read it (TestListModel and its relatives). */
    static Map<String, Object> tl(Map<String, Object> t, Object cid) {
        double price = dbl(t.get("price"), 0), mrp = dbl(t.get("lsp_price"), price);
        String info = preTest(t);
        int sex = Db.num(t.get("sex"), 0);
        return map("PID", t.get("item_id"), "pid", t.get("item_id"), "TID", t.get("item_id"), "TestId", t.get("item_id"), "Code", t.get("item_id"), "cid", str(cid), "CID", str(cid),
                "cityid", str(cid), "CityId", str(cid), "TestName", t.get("item_name"), "DiseaseName", t.get("category_name"), "price", OrderHost.fmt(price), "mrp", OrderHost.fmt(mrp),
                "discount", OrderHost.fmt(mrp <= 0 ? 0 : Math.round((mrp - price) * 100 / mrp)), "Report", Objects.toString(t.get("report_tat"), "Within 24 hours"),
                "gender", sex == 0 ? "Both" : sex == 1 ? "Male" : "Female", "displayOrder", str(t.get("display_order")), "Test_pre_test_info", info,
                "isTest", String.valueOf(Db.num(t.get("x_is_package"), 0) == 0), "NoOfParameters", str(t.get("components_count")),
                "TestURL", BlogHost.SITE.replace("/blog/", "/test/") + t.get("item_id"), "TestDescription", obj(t.get("test_faq")).get("about_test"));
    }

    static String preTest(Map<String, Object> t) {
        return t == null || list(t.get("instructions")).isEmpty() ? "No special preparation" : str(obj(list(t.get("instructions")).get(0)).get("remarks"));
    }

    static List<String> cart(String session) { return carts.computeIfAbsent(Objects.toString(session, ""), k -> new ArrayList<>()); }

    static Set<String> analytes(Map<String, Object> t) {
        Set<String> s = new HashSet<>();
        for (Object a : list(t.get("parameters_analyte"))) s.add(str(obj(a).get("analyte_name")).toLowerCase());
        return s;
    }

    /** {test id, package id} pairs where the package in the cart already covers the test. */
    static List<String[]> duplicates(String session) {
        List<String[]> out = new ArrayList<>();
        for (String a : cart(session))
            for (String b : cart(session)) {
                Map<String, Object> t = OrderHost.test(a), pk = OrderHost.test(b);
                if (t != null && pk != null && !a.equals(b) && Db.num(pk.get("x_is_package"), 0) == 1 && Db.num(t.get("x_is_package"), 0) == 0
                        && !analytes(t).isEmpty() && analytes(pk).containsAll(analytes(t))) out.add(new String[]{a, b});
            }
        return out;
    }

    static String name(String id) { return str(OrderHost.test(id).get("item_name")); }

    static double price(String id) { return dbl(OrderHost.test(id).get("price"), 0); }

    /** The checkout's glucose check (onCartBeforeCheckout): a glucose test (seed "glucose_test") that a cart test calls for, that no cart test covers and that the cart has not declined; its id is the PID. */
    static Map<String, Object> glucoseCheck(String session) {
        for (String a : cart(session)) {
            String g = str(OrderHost.test(a).get("glucose_test"));
            if (g == null || declined.getOrDefault(session, Set.of()).contains(g) || cart(session).stream().anyMatch(id -> analytes(OrderHost.test(id)).containsAll(analytes(OrderHost.test(g))))) continue;
            return map("Valid", "false", "ButtonValue", "No, thanks", "PID", g,
                    "Message", name(a) + " is read together with " + name(g) + ". Add " + name(g) + " (₹ " + OrderHost.fmt(price(g)) + ") to your cart?");
        }
        return map("Valid", "true", "ButtonValue", "Proceed", "Message", "", "PID", "");
    }

    /** The checkout's duplicate check (onCartDuplicateTest): PID is the JSON the duplicate tests page reads (the packages, then the tests they cover, with their components; the cost before and the saving). */
    static Map<String, Object> duplicateCheck(String session) {
        List<String[]> dup = duplicates(session);
        if (dup.isEmpty()) return map("Valid", "true", "ButtonValue", "Proceed", "Message", "", "PID", "");
        Set<String> shown = new LinkedHashSet<>(), msg = new LinkedHashSet<>();
        double saving = 0;
        for (String[] x : dup) shown.add(x[1]);
        for (String[] x : dup) { if (shown.add(x[0])) saving += price(x[0]); msg.add(name(x[0]) + " is already included in " + name(x[1])); }
        List<Object> details = new ArrayList<>();
        for (String id : shown) details.add(map("TestName", name(id), "TestComponents", list(OrderHost.test(id).get("parameters_analyte")).stream().map(a -> map("Name", obj(a).get("analyte_name"))).toList()));
        return map("Valid", "false", "ButtonValue", "Remove duplicate", "Message", String.join("; ", msg), "PID", Json.write(map("TestDetails", details,
                "Initial_Cost", "Cost of your cart", "Initial_Cost_Amount", "₹ " + cartData(session).get("TestTotalPrice"), "Your_Saving", "Your saving", "Your_Saving_Amount", "₹ " + OrderHost.fmt(saving))));
    }

    /** The session cart with its totals (getNewCartData and relatives). */
    static Map<String, Object> cartData(String session) {
        List<Object> l = new ArrayList<>();
        double total = 0, disc = 0;
        Map<String, Object> c = cartCode.get(session) == null ? null : OrderHost.coupon(cartCode.get(session));
        String cid = cartCity.getOrDefault(session, "1");
        List<Map<String, Object>> tests = new ArrayList<>();
        for (String id : cart(session)) {
            Map<String, Object> t = OrderHost.test(id);
            if (t == null) continue;
            l.add(tl(t, cid));
            total += dbl(t.get("price"), 0);
            tests.add(map("test_code", id, "unit_price", dbl(t.get("price"), 0)));
        }
        if (c != null) try { disc = dbl(OrderHost.couponCalc(c, tests).get("discount"), 0); } catch (Fail f) { cartCode.remove(session); }
        Map<String, Object> ct = city(cid), hc = OrderHost.hcCharge(ct == null ? null : num(ct.get("city_id")));
        double hcc = l.isEmpty() || total - disc >= dbl(hc.get("min_amount"), 0) ? 0 : dbl(hc.get("hc_charge"), 0);
        String co = corp.get(session);
        return map("TestList", l, "TestTotalPrice", OrderHost.fmt(total), "HCC", OrderHost.fmt(hcc), "TotalPrice", OrderHost.fmt(total - disc + hcc), "Discount", OrderHost.fmt(disc),
                "cityname", ct == null ? "" : ct.get("city_name"), "CanApplyDiscountCode", co == null && cartCode.get(session) == null, "IsAnydiscount", cartCode.get(session) != null ? "1" : "-",
                "DiscountCode", cartCode.get(session), "corpTestCount", String.valueOf(l.size()),
                "corpPopUpMessage", co == null ? "Corporate booking covers the " + l.size() + " test(s) in your cart; verify your official e-mail to continue" : "Booking as " + co,
                "corpPopUpBtnMessage", co == null ? "Proceed with Corporate booking" : "Proceed");
    }

    // ---------------------------------------------------------------- people and orders

    /** The account patient of a legacy user id (patient id) or mobile number. */
    static Map<String, Object> user(Map<String, Object> in, Req r) {
        Db.Session s = who(r);
        if (s != null) return Db.patient(s.patientId);
        String uid = v(in, "UID", "uid", "userId"), mob = v(in, "mobileno", "MobileNo", "mobile", "mobilenumber", "phoneNo", "username");
        if (uid != null && Db.patient(uid) != null) return Db.patient(uid);
        Db.Account a = mob == null ? null : Db.accounts.get(mob.replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1"));
        return a == null ? null : Db.patient(a.patientId);
    }

    static List<Map<String, Object>> ordersOf(Map<String, Object> in, Req r) {
        Map<String, Object> u = user(in, r);
        String mob = v(in, "mobileno", "MobileNo", "mobile");
        List<Map<String, Object>> l = MasterHost.filter(Db.orders, o -> Db.num(o.get("status"), 0) != 0
                && (u != null && (Objects.equals(o.get("phone_number"), u.get("phone_number")) || Objects.equals(o.get("created_by"), u.get("_id"))) || mob != null && mob.equals(o.get("phone_number"))));
        l.sort(Comparator.comparing((Map<String, Object> o) -> str(o.get("created_date_time"))).reversed());
        return l;
    }

    static Map<String, Object> orderById(String id) {
        Map<String, Object> o = OrderHost.find(id);
        if (o == null) for (Map<String, Object> x : Db.orders) if (Objects.equals(x.get("lab_number"), id) || Objects.equals("INV" + x.get("order_unique_id"), id)) o = x;
        if (o == null) throw fail(404, "Order not found");
        return o;
    }

    /** Status events of an order in the old tracking codes: 40 booked, 60 phlebotomist assigned, 70 on the way, 80 collected, 90 report ready, 50 cancelled. */
    static List<Object> events(Map<String, Object> o, Req r) {
        Map<String, Object> s = obj(o.get("slot_info")), ph = OrderHost.phleboRec(str(o.get("phlebo_id")));
        List<Object> ev = new ArrayList<>();
        int ts = OrderHost.trackStatus(o);
        Object[][] steps = {{"40", "Booked", o.get("order_booked_date_time")}, {"60", "Phlebotomist assigned", o.get("phlebo_assigned_date_time")},
                {"70", "On the way", ts >= 2 && OrderHost.slotStart(o) != null && OrderHost.slotStart(o).minusMinutes(45).isBefore(LocalDateTime.now()) ? Db.now() : null},
                {"80", "Sample collected", OrderHost.timeAt(o, 1)}, {"90", "Report generated", ts == 6 ? Db.now() : null}};
        for (Object[] st : steps)
            if (st[2] != null && Db.num(o.get("status"), 0) != 5 && (!st[0].equals("60") || o.get("phlebo_id") != null))
                ev.add(event(o, (String) st[0], (String) st[1], str(st[2]), s, ph, r));
        if (Db.num(o.get("status"), 0) == 5) ev.add(event(o, "50", "Cancelled", str(o.get("cancelled_date_time")), s, ph, r));
        return ev;
    }

    static Map<String, Object> event(Map<String, Object> o, String code, String name, String at, Map<String, Object> s, Map<String, Object> ph, Req r) {
        Db.Session me = r == null ? null : who(r);
        return map("id", code + o.get("_id"), "order_id", o.get("_id"), "display_order_id", o.get("order_unique_id"), "status_code", code, "status_name", name, "created_at", at,
                "booking_date", d(o.get("created_date_time")), "visit_date", Objects.toString(s.get("slot_date"), ""), "visit_slot", s.get("from_time") == null ? "" : s.get("from_time") + " - " + s.get("to_time"),
                "lab_no", Objects.toString(o.get("lab_number"), ""), "report_generated", code.equals("90") ? "1" : "0", "patient_mobile_number", o.get("phone_number"),
                "phlebo_name", ph == null ? "" : ph.get("name"), "phlebo_mobile_number", ph == null ? "" : "90000" + str(ph.get("phlebo_id")).replaceAll("\\D", "") + "00",
                "map_link", "https://tracking.example/map/" + o.get("_id") + (me == null ? "" : "?token=" + me.token), "total_amount", OrderHost.fmt(dbl(o.get("total_pay_amount"), 0)));
    }

    static Map<String, Object> oldOrder(Map<String, Object> o) {
        int st = Db.num(o.get("status"), 0);
        return map("order_id", o.get("_id"), "display_order_id", o.get("order_unique_id"), "lab_no", Objects.toString(o.get("lab_number"), ""), "is_ecom", "1", "is_crm", "0",
                "origin_source", "APP", "patient_type", str(o.get("patient_type")), "total_amount", OrderHost.fmt(dbl(o.get("total_pay_amount"), 0)), "booked_date", d(o.get("created_date_time")),
                "is_cancelled", String.valueOf(st == 5), "cancelled_date", d(o.get("cancelled_date_time")), "cancel_reason", Objects.toString(o.get("cancel_reason"), ""),
                "show_cancel", String.valueOf(st == 1 && OrderHost.timeAt(o, 1) == null), "show_re_order", String.valueOf(st != 0), "reordercity", OrderHost.labCityName(o));
    }

    static Map<String, Object> invoiceDetails(Map<String, Object> o) {
        Map<String, Object> p = Db.patient(str(o.get("patient_id"))), ad = obj(o.get("address")), lab = obj(o.get("center_details"));
        List<Object> tests = new ArrayList<>();
        for (Object x : list(o.get("test_info"))) {
            Map<String, Object> t = obj(x);
            tests.add(map("TestCode", t.get("test_code"), "TestName", t.get("name"), "Price", OrderHost.fmt(dbl(t.get("net_amount"), 0)), "MRP", OrderHost.fmt(dbl(t.get("unit_price"), 0)),
                    "PerTestInfo", preTest(OrderHost.test(str(t.get("test_code")))), "discountCategory", o.get("coupon_info") == null ? "" : "coupon"));
        }
        int g = p == null ? -1 : Db.num(p.get("gender"), -1);
        return map("OrderId", o.get("order_unique_id"), "OrderTests", tests,
                "Patient", map("patientCode", p == null ? null : p.get("patient_unique_id"), "SALUTATION", p == null ? "" : p.get("salutation"), "FName", o.get("first_name"), "LName", o.get("last_name"),
                        "DOB", d(o.get("dob")), "gender", g == 0 ? "Male" : g == 1 ? "Female" : "Other", "mobile", o.get("phone_number"), "email", p == null ? "" : p.get("email"),
                        "HNo", Objects.toString(ad.get("h_no"), ""), "Society", Objects.toString(ad.get("society"), Objects.toString(ad.get("address"), "")), "Locality", Objects.toString(ad.get("locality"), ""),
                        "city", Objects.toString(ad.get("city"), ""), "state", Objects.toString(ad.get("state"), ""), "PIN", Objects.toString(str(ad.get("pincode")), ""),
                        "Preferred_Date", Objects.toString(obj(o.get("slot_info")).get("slot_date"), "")),
                "Center", map("center", lab.isEmpty() ? "Home collection" : lab.get("centre_name"), "CenterContact", lab.isEmpty() ? "1800-000-000" : lab.get("center_contact"),
                        "CenterAddress", lab.isEmpty() ? "" : lab.get("centre_address"), "CenterState", lab.isEmpty() ? ad.get("state") : lab.get("centre_state"),
                        "InvoiceCode", lab.get("invoice_code"), "HomeCollectionEmail", "homecollection@lab.example"),
                "Invoice", map("InvoiceID", "INV" + o.get("order_unique_id"), "InvId", o.get("_id"), "OrderID", o.get("order_unique_id"), "InvoiceDate", d(o.get("order_booked_date_time")),
                        "TRANSID", PaymentHost.payments(str(o.get("_id"))).stream().map(x -> str(obj(x).get("transaction_id"))).filter(Objects::nonNull).findFirst().orElse(""),
                        "PaymentType", truthy(o.get("is_cash_on_collection")) ? "Cash on collection" : "Online"),
                "Payment", map("actualAmt", OrderHost.fmt(dbl(o.get("actual_amount"), 0)), "payable_amt", OrderHost.fmt(dbl(o.get("total_pay_amount"), 0)),
                        "HCC", OrderHost.fmt(dbl(o.get("home_collection_charges"), 0))));
    }

    /** The order of a legacy booking: the session cart for patient details sent (PatientDetailRequestModel). */
    static Map<String, Object> bookOrder(Req r, Map<String, Object> in, List<String> codes, String lab) {
        if (codes.isEmpty()) throw fail(400, "Your cart is empty");
        String mob = need(in, "Mobile number", "mobile").replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1"), fn = need(in, "First name", "FName");
        Map<String, Object> u = user(in, r), p = Db.byPhoneAndName(mob, (fn + " " + Objects.toString(v(in, "LName"), "")).trim());
        if (p == null) p = Db.byPhoneAndName(mob, fn);
        if (p == null) {
            String g = Objects.toString(v(in, "gender"), "").toLowerCase(); // the legacy patient forms send "1" male, "2" female and an MM/dd/yyyy DOB
            Map<String, Object> np = map("first_name", fn, "last_name", Objects.toString(v(in, "LName"), ""), "email", v(in, "email"), "salutation", v(in, "SALUTATION"), "dob", v(in, "DOB") == null ? null : mdy(v(in, "DOB")),
                    "gender", g.equals("male") || g.equals("1") ? Integer.valueOf(0) : g.equals("female") || g.equals("2") ? Integer.valueOf(1) : null);
            if (np.get("dob") == null && num(v(in, "age")) != null) np.put("age", map("years", num(v(in, "age"))));
            p = Db.newPatient(np, mob, "91", u != null && mob.equals(u.get("phone_number")) ? "other" : "self");
            if (u != null) Db.link(u, p, "other", mob.equals(u.get("phone_number")) ? 1 : 0);
        }
        Map<String, Object> addr = map("h_no", v(in, "HNo"), "society", v(in, "Society"), "address", String.join(", ", Arrays.stream(new String[]{v(in, "HNo"), v(in, "Society"), v(in, "Locality")}).filter(Objects::nonNull).toList()),
                "locality", v(in, "Locality"), "city", v(in, "city"), "state", v(in, "state"), "pincode", num(pin(in)));
        Map<String, Object> o = OrderHost.newOrder(p, lab == null, u == null ? str(p.get("_id")) : str(u.get("_id")), null, null, addr, lab, lab == null ? codes : List.of());
        if (v(in, "DRFName") != null) o.put("doctor_info", map("name", (Objects.toString(v(in, "DRSalutation"), "") + " " + v(in, "DRFName") + " " + Objects.toString(v(in, "DRLName"), "")).trim()));
        LocalDate pd = Db.date(v(in, "PreferredDate"));
        String slot = OrderHost.hhmm(v(in, "PreferredSlot"));
        if (pd != null && slot != null) o.put("slot_info", map("slot_date", pd.toString(), "from_time", slot, "to_time", LocalTime.parse(slot).plusMinutes(30).toString()));
        o.put("legacy_session", v(in, "session"));
        people(in, u == null ? p : u);
        return o;
    }

    /** Keeps the patient details a booking sent, as the old address book (getpatient). */
    static void people(Map<String, Object> in, Map<String, Object> owner) {
        String id = v(in, "PAID", "refAddressID");
        Map<String, Object> e = null;
        for (Map<String, Object> x : people) if (id != null && id.equals(x.get("ID"))) e = x;
        if (e == null) { e = map("ID", String.valueOf(seq++)); people.add(e); }
        e.putAll(map("UID", owner.get("_id"), "FName", v(in, "FName"), "LName", v(in, "LName"), "HouseNumber", v(in, "HNo"), "Society", v(in, "Society"),
                "Locality", v(in, "Locality"), "City", v(in, "city"), "state", v(in, "state"), "pin", pin(in), "mobile", v(in, "mobile"), "email", v(in, "email")));
    }

    /** The PIN a booking sent, else that of its locality (the booking form sends none for a locality picked from the list). */
    static String pin(Map<String, Object> in) {
        if (v(in, "PIN") != null) return v(in, "PIN");
        for (Map<String, Object> l : Db.seed("localities"))
            if (str(l.get("locality_name")).equalsIgnoreCase(Objects.toString(v(in, "Locality"), "")) && (v(in, "city") == null || containsIgnoreCase(l.get("city_name"), v(in, "city"))))
                return str(l.get("pincode"));
        return null;
    }

    static Map<String, Object> booked(Map<String, Object> o) {
        Map<String, Object> ad = obj(o.get("address"));
        return map("ID", o.get("_id"), "UID", o.get("created_by"), "FName", o.get("first_name"), "LName", o.get("last_name"), "HouseNumber", ad.get("h_no"), "Society", ad.get("society"),
                "Locality", ad.get("locality"), "City", ad.get("city"), "state", ad.get("state"), "pin", str(ad.get("pincode")), "OrderDetails", invoiceDetails(o));
    }

    // ---------------------------------------------------------------- reports (minerva and /api/json)

    static List<Map<String, Object>> myReports(Db.Session s) {
        Set<Object> ids = new HashSet<>();
        ids.add(s.patientId);
        for (Map<String, Object> l : Db.family) if (s.patientId.equals(l.get("patient_id")) && Db.num(l.get("consent_status"), 0) == 1) ids.add(l.get("consent_patient_id"));
        return MasterHost.filter(Db.reports, x -> ids.contains(x.get("patient_id")));
    }

    static Map<String, Object> report(String labNo, String last) {
        for (Map<String, Object> x : Db.reports)
            if (Objects.equals(x.get("lab_number"), labNo) && (last == null || last.trim().equalsIgnoreCase(str(x.get("surname"))))) return x;
        return null;
    }

    static String reportUrl(Map<String, Object> rep) { return OrderHost.link("report", str(rep.get("_id")), "report-" + rep.get("lab_number") + ".pdf"); }

    static String fhirId(Map<String, Object> p) { return str(p.get("patient_unique_id")).replaceAll("\\D", ""); }

    /** Observations (FHIR-like) of a report's parameters, for a diagnostic report id "reportId.n". */
    static List<Object> observations(Map<String, Object> rep, String drId) {
        List<Object> out = new ArrayList<>();
        List<Object> tds = list(rep.get("test_details"));
        for (Object x : list(rep.get("parameters"))) {
            Map<String, Object> p = obj(x);
            int ti = 0;
            for (int i = 0; i < tds.size(); i++) if (Objects.equals(obj(tds.get(i)).get("name"), p.get("item_name"))) ti = i;
            String dr = rep.get("_id") + "." + ti;
            if (drId != null && !drId.equals(dr)) continue;
            double v = dbl(p.get("result"), Double.NaN);
            boolean abn = !Double.isNaN(v) && (v < dbl(p.get("low_range"), -1e9) || v > dbl(p.get("high_range"), 1e9));
            out.add(map("id", dr + "." + out.size(), "issued", map("value", rep.get("report_date") + "T10:00:00.000+0530"), "code", map("text", p.get("analyte")),
                    "value", map("value", p.get("result"), "unit", p.get("units")), "interpretation", map("coding", List.of(map("code", abn ? "A" : "N"))),
                    "extension", List.of(map("url", "SearchTag", "value", List.of(map("diagnosticOrderId", rep.get("_id"), "diagnosticReportId", dr, "sequenceNo", out.size()))),
                            map("url", "referenceRange", "value", List.of(p.get("low_range") + " - " + p.get("high_range"))))));
        }
        return out;
    }

    static Object sendPin(String mobile, String purpose) {
        String m = mobile.replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1");
        int len = purpose.equals("password reset") ? 6 : 4;                        // the reset screens take six boxes, sign-up four
        String code = String.format("%0" + len + "d", Db.RND.nextInt((int) Math.pow(10, len)));
        pins.put(m, new String[]{code, String.valueOf(System.currentTimeMillis() + Db.OTP_TTL * 1000)});
        System.out.println("[OTP] " + code + " sent to " + m + " (" + purpose + ")");
        return map("status", "SUCCESSFUL", "message", "OTP sent to " + m);
    }

    /** "SUCCESSFUL", "OTP_PIN_EXPIRED" or "INVALID_PIN" for a code; used up when use is set. */
    static String checkPin(String mobile, String code, boolean use) {
        String m = Objects.toString(mobile, "").replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1");
        String[] p = pins.get(m);
        if (p == null || code == null || !p[0].equals(code.trim())) return "INVALID_PIN";
        if (Long.parseLong(p[1]) < System.currentTimeMillis()) return "OTP_PIN_EXPIRED";
        if (use) pins.remove(m);
        return "SUCCESSFUL";
    }

    // ---------------------------------------------------------------- routes

    static {
        // catalogue and session cart
        on("ecom_cities_alias,ecom_cities", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : Db.seed("cities")) if (Db.num(c.get("active"), 1) == 1)
                l.add(map("CID", str(c.get("city_id")), "CityName", c.get("city_name"), "CityAlias", Arrays.asList(Objects.toString(c.get("city_name_alias"), "").split(","))));
            return l;
        });
        on("ecom_tests", r -> {
            String cid = Objects.toString(v(in(r), "CID", "cityid"), "1");
            return tests(cid).stream().map(t -> tl(t, cid)).toList();
        });
        on("ecom_disease", r -> {
            Set<String> s = new TreeSet<>();
            for (Map<String, Object> t : tests(v(in(r), "CID", "cityid"))) if (t.get("category_name") != null) s.add(str(t.get("category_name")));
            return s.stream().map(n -> map("DiseaseName", n, "DiseaseNameValue", n.toLowerCase().replace(' ', '-'))).toList();
        });
        on("ecomTestDetails", r -> {
            Map<String, Object> in = in(r), t = OrderHost.test(need(in, "Test", "TID", "PID", "TestId"));
            if (t == null) throw fail(404, "Test not found");
            String cid = Objects.toString(v(in, "CID", "cityid"), "1");
            Map<String, Object> m = tl(t, cid), faq = obj(t.get("test_faq"));
            List<Object> comps = new ArrayList<>(), also = new ArrayList<>();
            for (Object a : list(t.get("parameters_analyte"))) comps.add(obj(a).get("analyte_name"));
            for (Object x : list(t.get("related"))) { Map<String, Object> rt = OrderHost.test(str(x)); if (rt != null) { Map<String, Object> a = tl(rt, cid); a.put("TestComponents", ""); a.put("ReportAvailability", a.get("Report")); also.add(a); } }
            m.putAll(map("TestComponents", String.join(", ", comps.stream().map(Host::str).toList()), "ReportAvailability", m.get("Report"), "Usage", Objects.toString(faq.get("why_test"), ""),
                    "Specimen", Db.num(t.get("radiology"), 0) == 1 ? "Imaging" : "Blood", "Method", Objects.toString(t.get("method"), "Automated analyser"),
                    "StabilityRoom", "8 hours", "StabilityRefrigerated", "3 days", "StabilityFrozen", "1 month", "PDFLink", MediaHost.URL + "sample/test/" + t.get("item_id") + ".pdf",
                    "AlsoLikeTests", also, "PackageComponent", Db.num(t.get("x_is_package"), 0) == 1
                            ? tests(cid).stream().filter(c -> Db.num(c.get("x_is_package"), 0) == 0 && !analytes(c).isEmpty() && analytes(t).containsAll(analytes(c)))
                                    .map(c -> map("TestName", c.get("item_name"), "TestId", c.get("item_id"), "CityId", cid, "NoOfParameters", analytes(c).size())).toList() : List.of()));
            return m;
        });
        on("addTocart,addTocartMatrix,onCartUpdateNewTest", r -> {
            Map<String, Object> in = in(r);
            String id = need(in, "Test", "pid", "PID", "TestId", "TID"), session = need(in, "Session", "session");
            if (OrderHost.test(id) == null) throw fail(404, "Test not found");
            if (v(in, "cid", "CID", "cityid") != null) cartCity.put(session, v(in, "cid", "CID", "cityid"));
            boolean had = cart(session).contains(id);
            if (!had) cart(session).add(id);
            if (r.path.endsWith("onCartUpdateNewTest")) return cartData(session);
            return map("Response", "Success", "CartMessage", had ? "This test is already in your cart" : "", "CartCount", String.valueOf(cart(session).size()));
        });
        on("CartDelete,onCartDeleteTest", r -> {
            Map<String, Object> in = in(r);
            String session = need(in, "Session", "session"), id = need(in, "Test", "pid", "PID");
            boolean glucose = r.path.endsWith("onCartDeleteTest"); // the glucose alert's other button: the cart declines that glucose test (and drops it if it holds it)
            if (glucose) declined.computeIfAbsent(session, k -> new HashSet<>()).add(id);
            if (!cart(session).remove(id) && !glucose) throw fail(404, "Test is not in the cart");
            return glucose ? cartData(session) : map("Response", "Success", "CartCount", String.valueOf(cart(session).size()));
        });
        on("getNewCartData,getCartData", r -> {
            Map<String, Object> in = in(r);
            if (v(in, "CID") != null) cartCity.put(Objects.toString(v(in, "session"), ""), v(in, "CID"));
            return cartData(Objects.toString(v(in, "session"), ""));
        });
        on("getCartDataMatrix", r -> {
            String session = Objects.toString(v(in(r), "session"), "");
            Set<String> rel = new LinkedHashSet<>();
            for (String id : cart(session)) for (Object x : list(Objects.requireNonNullElse(OrderHost.test(id), map()).get("related"))) rel.add(str(x));
            cart(session).forEach(rel::remove);
            return rel.stream().map(OrderHost::test).filter(Objects::nonNull).map(t -> tl(t, cartCity.getOrDefault(session, "1"))).toList();
        });
        on("onCartBeforeCheckout,onCartDuplicateTest", r -> {
            String session = need(in(r), "Session", "session");
            if (cart(session).isEmpty()) return map("Valid", "false", "ButtonValue", "Add tests", "Message", "Your cart is empty", "PID", "");
            return r.path.endsWith("onCartDuplicateTest") ? duplicateCheck(session) : glucoseCheck(session);
        });
        on("onCartDuplicateTestRemove", r -> {
            String session = need(in(r), "Session", "session");
            for (String[] x : duplicates(session)) cart(session).remove(x[0]);
            return cartData(session);
        });
        on("Adddis", r -> {
            Map<String, Object> in = in(r);
            String session = need(in, "Session", "session"), code = need(in, "Discount code", "DisCode");
            Map<String, Object> c = OrderHost.coupon(code);
            if (c == null) return map("Response", "Invalid discount code");
            List<Map<String, Object>> tests = cart(session).stream().map(id -> map("test_code", id, "unit_price", dbl(OrderHost.test(id).get("price"), 0))).toList();
            try { OrderHost.couponCalc(c, new ArrayList<>(tests)); } catch (Fail f) { return map("Response", f.getMessage()); }
            cartCode.put(session, str(c.get("code")));
            Map<String, Object> m = cartData(session);
            m.putAll(map("Response", "Submitted", "DisId", str(c.get("lms_campaign_id"))));
            return m;
        });
        on("getpackageComparisonData", r -> {
            Map<String, Object> in = in(r), a = OrderHost.test(need(in, "Package", "pid1")), b = OrderHost.test(need(in, "Package", "pid2"));
            if (a == null || b == null) throw fail(404, "Package not found");
            List<Object> rows = new ArrayList<>();
            Set<String> all = new TreeSet<>();
            for (Object x : list(a.get("parameters_analyte"))) all.add(str(obj(x).get("analyte_name")));
            for (Object x : list(b.get("parameters_analyte"))) all.add(str(obj(x).get("analyte_name")));
            for (String n : all) rows.add(map("testname", n, "result1", analytes(a).contains(n.toLowerCase()) ? "1" : "0", "result2", analytes(b).contains(n.toLowerCase()) ? "1" : "0"));
            return rows;
        });
        // bookings
        on("Locality", r -> {
            Map<String, Object> c = city(need(in(r), "City", "City"));
            return MasterHost.filter(Db.seed("localities"), l -> c != null && c.get("city_name").equals(l.get("city_name"))).stream()
                    .map(l -> map("City", l.get("city_name"), "Locality", l.get("locality_name"))).toList();
        });
        on("MakeNewOrderReadV1", r -> {
            Map<String, Object> in = in(r);
            String session = Objects.toString(v(in, "session"), "");
            Map<String, Object> o = bookOrder(r, in, new ArrayList<>(cart(session)), null);
            if (cartCode.get(session) != null) {
                Map<String, Object> c = OrderHost.coupon(cartCode.get(session)), res = OrderHost.couponCalc(c, list(o.get("test_info")).stream().map(Host::obj).toList());
                Map<String, Object> by = obj(res.get("_by"));
                for (Object t : list(o.get("test_info"))) obj(t).put("coupon_item_discount", by.getOrDefault(str(obj(t).get("test_code")), 0.0));
                o.put("coupon_info", map("code", c.get("code"), "discounted_amount", res.get("discount"), "campaign_id", str(c.get("lms_campaign_id")), "is_free_hcc", truthy(c.get("is_free_hcc"))));
                o.put("is_coupon_success", true);
                OrderHost.price(o);
            }
            if (corp.get(session) != null) OrderHost.corporate(o, corp.get(session));
            OrderHost.price(o);
            return booked(o);
        });
        on("visit_slotnew", r -> {
            Map<String, Object> in = in(r);
            LocalDate d = Db.date(need(in, "Date", "date", "PreferredDate"));
            Map<String, Object> c = city(Objects.toString(v(in, "CID", "cityid", "city"), "1")), tpl = Db.seedObj("slots");
            List<Object> out = new ArrayList<>();
            for (Object g : list(tpl.get("home")))
                for (Object x : MasterHost.slots("home|" + (c == null ? 1 : c.get("city_id")), d, str(obj(g).get("from")), str(obj(g).get("to")), Db.num(tpl.get("step_minutes"), 30), Db.num(obj(g).get("capacity"), 1))) {
                    Map<String, Object> s = obj(x);
                    String to = LocalTime.parse(str(s.get("time"))).plusMinutes(Db.num(tpl.get("step_minutes"), 30)).toString();
                    out.add(map("SlotId", s.get("time"), "Slot", s.get("time") + " - " + to, "SlotType", obj(g).get("name"), "Available", str(s.get("available_count")),
                            "IsAvailable", Db.num(s.get("available_count"), 0) > 0 ? "1" : "0", "Price", str(obj(g).get("price"))));
                }
            return out;
        });
        on("book_slotnew", r -> {
            Map<String, Object> in = in(r), o = orderById(need(in, "Order", "OrderID", "order_id", "orderid"));
            LocalDate d = Db.date(need(in, "Date", "date", "visit_date"));
            String from = OrderHost.hhmm(need(in, "Slot", "slot", "SlotId", "visit_slot"));
            int cap = OrderHost.homeCap(null, from);
            OrderHost.hold(o, "home|" + Db.num(obj(o.get("address")).get("city_id"), 1), d, List.of(map("from_time", from)), cap);
            o.put("slot_info", map("slot_date", d.toString(), "from_time", from, "to_time", LocalTime.parse(from).plusMinutes(30).toString()));
            OrderHost.price(o);
            return map("Response", "Success", "OrderID", o.get("order_unique_id"), "Message", "Slot booked for " + d + " " + from);
        });
        on("cocpayment,RadiologyCOCPayment", r -> {
            Map<String, Object> in = in(r), o = orderById(need(in, "Order", "OrderID"));
            OrderHost.draft(o);
            o.put("is_cash_on_collection", true);
            OrderHost.confirm(o, "cash on collection");
            String s = v(in, "session");
            if (s != null) { carts.remove(s); declined.remove(s); cartCode.remove(s); radCart.removeIf(x -> s.equals(x.get("session"))); }
            return map("Response", "Success", "OrderID", o.get("order_unique_id"), "InvoiceID", "INV" + o.get("order_unique_id"), "LabNo", o.get("lab_number"),
                    "COCResponse", map("OrderID", o.get("order_unique_id"), "InvoiceID", "INV" + o.get("order_unique_id"), "session", s, "TransactionRefrance", "COC" + o.get("order_unique_id")));
        });
        on("DortaRixOrder", r -> {
            Map<String, Object> in = in(r), o = orderById(need(in, "Order", "OrderID", "order_id"));
            OrderHost.draft(o);
            double due = OrderHost.payable(o);
            Map<String, Object> p = map("_id", Db.id(), "kind", "order", "order_id", o.get("_id"), "dortarix_order_id", "DX" + Db.id().substring(10).toUpperCase(), "amount", due,
                    "patient_id", o.get("patient_id"), "customer_id", o.get("patient_id"), "phone", o.get("phone_number"), "status", "NEW", "client_auth_token", "tkn_" + Db.token(),
                    "client_auth_token_expiry", LocalDateTime.now(ZoneOffset.UTC).plusMinutes(15).format(Db.ISO), "created_date_time", Db.now(), "settled", false);
            PaymentHost.pays.add(p);
            return map("Response", "Success", "order_id", p.get("dortarix_order_id"), "OrderID", o.get("order_unique_id"), "amount", OrderHost.fmt(due), "status", "NEW",
                    "client_auth_token", p.get("client_auth_token"), "client_auth_token_expiry", p.get("client_auth_token_expiry"), "customer_id", p.get("customer_id"));
        });
        on("BookIdontKnowTest", r -> {
            Map<String, Object> in = in(r);
            String name = need(in, "Name", "Name"), mob = need(in, "Mobile number", "Mobile");
            Map<String, Object> l = map("_id", Db.id(), "lead_unique_id", "LD" + (100000 + OrderHost.leads.size() + 1), "lead_type", 1, "lead_status", 1, "source", "2", "name", name,
                    "mobile_number", mob, "email", v(in, "Email"), "city", v(in, "City"), "address", v(in, "Address"), "preferred_date", v(in, "PreferredDate"), "condition", v(in, "condition"),
                    "url", v(in, "imgAttach"), "file_name", v(in, "imgAttach"), "patient_id", obj(user(map("mobile", mob), r)).get("_id"), "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0);
            OrderHost.leads.add(l);
            return map("Response", "Submitted", "LeadId", l.get("lead_unique_id"));
        });
        on("getpatient", r -> {
            Map<String, Object> u = user(in(r), r);
            return u == null ? List.of() : MasterHost.filter(people, x -> Objects.equals(x.get("UID"), u.get("_id")));
        });
        on("deletepatient", r -> {
            String id = need(in(r), "Patient", "PAID");
            if (!people.removeIf(x -> id.equals(x.get("ID")))) throw fail(404, "Patient not found");
            return ok2();
        });
        // orders (Main)
        on("myorderlistbyuid", r -> {
            Map<String, Object> in = in(r);
            List<Map<String, Object>> l = ordersOf(in, r);
            int pg = Db.num(v(in, "page"), 1), sz = Db.num(v(in, "page_size"), 10);
            List<Object> page = l.subList(Math.min((pg - 1) * sz, l.size()), Math.min(pg * sz, l.size())).stream().map(o -> (Object) oldOrder(o)).toList();
            return map("response", map("status", "1", "total", l.size(), "data", page));
        });
        on("myorderstatusbyuid", r -> {
            List<Map<String, Object>> l = ordersOf(in(r), r);
            return map("response", map("status", "1", "data", l.isEmpty() ? List.of() : List.of(map("order_status", events(l.get(0), r)))));
        });
        on("myorderdetail", r -> {
            Map<String, Object> o = orderById(need(in(r), "Order", "orderid", "order_id")), p = Db.patient(str(o.get("patient_id"))), ad = obj(o.get("address")), lab = obj(o.get("center_details"));
            int g = Db.num(o.get("gender"), -1);
            return map("response", map("status", "1", "data", map("order_id", o.get("_id"), "display_order_id", o.get("order_unique_id"), "cancel_reason", o.get("cancel_reason"),
                    "order_status", events(o, r),
                    "patient_data", map("first_name", o.get("first_name"), "last_name", o.get("last_name"), "mobile", o.get("phone_number"), "email", p == null ? "" : p.get("email"),
                            "dob", d(o.get("dob")), "gender", g == 0 ? "Male" : g == 1 ? "Female" : "Other", "address", Objects.toString(ad.get("address"), ""), "city", Objects.toString(ad.get("city"), str(lab.get("centre_city"))),
                            "visit_date", Objects.toString(obj(o.get("slot_info")).get("slot_date"), "")),
                    "center_data", map("center_name", lab.isEmpty() ? "Home collection" : lab.get("centre_name"), "center_address", lab.get("centre_address"), "center_contact", lab.get("center_contact"),
                            "center_state", lab.get("centre_state"), "hc_email", "homecollection@lab.example", "hc_email_bcc", ""),
                    "payment_mode", map("payment_mode", truthy(o.get("is_cash_on_collection")) ? "Cash on collection" : "Online", "is_prepaid", Db.num(o.get("payment_status"), 0) == 1 ? "1" : "0",
                            "actual_amount", OrderHost.fmt(dbl(o.get("actual_amount"), 0)), "total_amount", OrderHost.fmt(dbl(o.get("total_pay_amount"), 0)), "hcc", OrderHost.fmt(dbl(o.get("home_collection_charges"), 0))),
                    "test_data", list(o.get("test_info")).stream().map(t -> map("test_code", obj(t).get("test_code"), "name", obj(t).get("name"), "final_price", OrderHost.fmt(dbl(obj(t).get("net_amount"), 0)),
                            "mrp", OrderHost.fmt(dbl(obj(t).get("unit_price"), 0)), "pre_test_info", preTest(OrderHost.test(str(obj(t).get("test_code")))))).toList())));
        });
        on("getinvoicedetails", r -> map("InvoiceDetails", invoiceDetails(orderById(need(in(r), "Invoice", "InvoiceID")))));
        on("GetInvoiceListWithCancelReOrder", r -> {
            Map<String, Object> in = in(r);
            return ordersOf(in, r).stream().map(o -> {
                Map<String, Object> x = oldOrder(o);
                return map("InvoiceID", "INV" + o.get("order_unique_id"), "InvId", o.get("_id"), "OrderID", o.get("order_unique_id"), "UID", o.get("created_by"), "InvoiceDate", x.get("booked_date"),
                        "orderAmt", x.get("total_amount"), "isCancelled", x.get("is_cancelled"), "cancelDT", x.get("cancelled_date"), "cancelReasion", x.get("cancel_reason"),
                        "showCancel", x.get("show_cancel"), "showReOrder", x.get("show_re_order"), "reOrderCity", x.get("reordercity"));
            }).toList();
        });
        on("myordercancel", r -> {
            Map<String, Object> in = in(r), o = orderById(need(in, "Order", "orderid"));
            double refund = OrderHost.cancel(o, need(in, "Reason", "reason"));
            return map("response", map("status", "1", "message", "Booking is successfully cancelled." + (refund > 0 ? " Rs " + OrderHost.fmt(refund) + " will be refunded." : "")));
        });
        on("myreorder,reorder", r -> {
            Map<String, Object> in = in(r), o = orderById(need(in, "Order", "orderid", "InvoiceID"));
            String session = need(in, "Session", "session");
            for (Object t : list(o.get("test_info"))) if (!cart(session).contains(str(obj(t).get("test_code"))) && OrderHost.test(str(obj(t).get("test_code"))) != null) cart(session).add(str(obj(t).get("test_code")));
            if (v(in, "CID") != null) cartCity.put(session, v(in, "CID"));
            Map<String, Object> out = cartData(session);
            out.put("Response", "Re Ordered");
            return out;
        });
        // notifications
        on("getpushmessage", r -> {
            String mob = need(in(r), "Mobile number", "MobileNo");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : OrderHost.notes) {
                Map<String, Object> p = Db.patient(str(n.get("patient_id")));
                if (p != null && mob.equals(p.get("phone_number")) && !truthy(n.get("_deleted")))
                    out.add(0, map("PNID", n.get("_id"), "Message", n.get("message_id"), "midt", n.get("created_date_time"), "isRead", str(n.get("is_read")), "MobileNo", mob));
            }
            return out;
        });
        on("updatepushmessageread", r -> {
            String id = need(in(r), "Notification", "PNID");
            for (Map<String, Object> n : OrderHost.notes) if (id.equals(n.get("_id"))) { n.put("is_read", 1); return ok2(); }
            throw fail(404, "Notification not found");
        });
        on("notificationlist", r -> {
            String mob = need(in(r), "Mobile number", "mobileno");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> x : Db.reports)
                if (mob.equals(x.get("mobile_no")))
                    data.add(map("purpose", "reports", "message", "Report of " + x.get("given_name") + " for lab number " + x.get("lab_number") + " is ready", "labno", x.get("lab_number"),
                            "pwd", x.get("surname"), "msgdt", x.get("report_date") + "T10:00:00"));
            // Home-collection steps of the user's orders, under the purposes the list opens order tracking for.
            Map<String, String> step = Map.of("60", "PhleboAssigned", "70", "PhleboEnroute", "80", "SampleCollected");
            for (Map<String, Object> o : ordersOf(map("mobileno", mob), null))
                for (Object e : events(o, null))
                    if (step.containsKey(str(obj(e).get("status_code"))))
                        data.add(map("purpose", step.get(str(obj(e).get("status_code"))), "message", "Order " + o.get("order_unique_id") + ": " + obj(e).get("status_name"), "labno", Objects.toString(o.get("lab_number"), ""),
                                "pwd", Objects.toString(o.get("last_name"), ""), "msgdt", ts(obj(e).get("created_at"))));
            // What every registered user is sent from sign-up on.
            Db.Account a = Db.accounts.get(mob.replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1"));
            if (a != null && Db.patient(a.patientId) != null)
                for (Object x : list(Db.seedObj("legacy").get("notifications")))
                    data.add(map("purpose", list(x).get(0), "message", list(x).get(1), "labno", "", "pwd", "", "msgdt", ts(Db.patient(a.patientId).get("created_date_time"))));
            data.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("msgdt"))).reversed());
            return map("Response", List.of(map("data", data)));
        });
        // search
        on("mainsearch", r -> {
            String q = need(in(r), "Search text", "search");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Db.seed("tests"))
                if (containsIgnoreCase(t.get("item_name"), q) || containsIgnoreCase(t.get("category_name"), q))
                    out.add(map("ID", t.get("item_id"), "Type", Db.num(t.get("x_is_package"), 0) == 1 ? "Package" : "Test", "SP1", t.get("item_name"), "SP2", t.get("price"), "SP3", t.get("category_name"), "SP4", "1",
                            "DataFields", map("SP1", t.get("item_name"), "SP2", t.get("price"), "SP3", t.get("category_name"), "SP4", "1")));
            for (Map<String, Object> l : Db.seed("labs"))
                if (containsIgnoreCase(l.get("centre_name"), q) || containsIgnoreCase(l.get("centre_address"), q) || containsIgnoreCase(l.get("centre_city"), q))
                    out.add(map("ID", l.get("id"), "Type", "Location", "SP1", l.get("centre_name"), "SP2", l.get("centre_address"), "SP3", l.get("centre_city"), "SP4", l.get("phone_number"),
                            "DataFields", map("SP1", l.get("centre_name"), "SP2", l.get("centre_address"), "SP3", l.get("centre_city"), "SP4", l.get("phone_number"))));
            return map("SearchResult", out);
        });
        on("searchtestcenterV1,search", r -> {
            Map<String, Object> in = in(r);
            String q = need(in, "Search text", "Keyword", "q");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Db.seed("tests"))
                if (containsIgnoreCase(t.get("item_name"), q)) out.add(map("label", t.get("item_name"), "category", Db.num(t.get("radiology"), 0) == 1 ? "RadiologyTest" : "PathologyTest", "id", t.get("item_id"), "city", "1"));
            for (Map<String, Object> l : Db.seed("labs"))
                if (containsIgnoreCase(l.get("centre_name"), q) || containsIgnoreCase(l.get("centre_city"), q)) out.add(map("label", l.get("centre_name"), "category", "PathologyLocation", "id", l.get("id"), "city", l.get("centre_city")));
            for (Object c : list(Db.seedObj("legacy").get("radiology_centers")))
                if (containsIgnoreCase(obj(c).get("PartnerName"), q) || containsIgnoreCase(obj(c).get("city"), q)) out.add(map("label", obj(c).get("PartnerName"), "category", "RadiologyLocation", "id", obj(c).get("centerId"), "city", obj(c).get("city")));
            int n = Db.num(v(in, "results"), out.size());
            return map("response_uid", Db.id(), "result", out.subList(0, Math.min(n, out.size())), "results", out.subList(0, Math.min(n, out.size())));
        });
        on("SaveSearchV1", r -> { feedback.add(map("kind", "search", "at", Db.now(), "data", in(r))); return ok2(); });
        // feedback and help
        on("feedback_type", r -> list(Db.seedObj("legacy").get("feedback_types")).stream().map(f -> map("Feedback", f)).toList());
        on("feedback", r -> {
            Map<String, Object> in = in(r);
            need(in, "Feedback", "Feedback_details");
            feedback.add(map("kind", "feedback", "at", Db.now(), "data", in));
            return map("Feedback_reponse", "1");
        });
        on("feedbackhome,feedbackcenter,feedbackrateus,AddHelpQuery,reportbug,rateus,comment", r -> {
            Map<String, Object> in = in(r);
            if (in.isEmpty()) throw fail(400, "Nothing was sent");
            String kind = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (kind.equals("rateus") && (Db.num(v(in, "Rating"), 0) < 1 || Db.num(v(in, "Rating"), 0) > 5)) throw fail(400, "Rating must be from 1 to 5");
            feedback.add(map("kind", kind, "at", Db.now(), "data", in));
            System.out.println("[" + kind + "] " + Json.write(in));
            return map("Response", "Success", "Message", "Thank you for your feedback");
        });
        // blog
        on("get_category_index", r -> BlogHost.categoryIndex());
        on("get_posts", r -> BlogHost.posts(r, p -> true, null));
        on("wp-posts", r -> {
            String last = r.path.replaceAll("/+$", "");
            String id = last.matches(".*/posts/\\d+") ? last.substring(last.lastIndexOf('/') + 1) : r.q("id") != null ? r.q("id") : r.q("include");
            if (id == null) return list(Db.seedObj("blog").get("posts")).stream().map(p -> BlogHost.wp(obj(p))).toList();
            Map<String, Object> p = BlogHost.seedPost(id);
            if (p == null) return Res.json(404, map("code", "rest_post_invalid_id", "message", "Invalid post ID."));
            return last.matches(".*/posts/\\d+") ? BlogHost.wp(p) : List.of(BlogHost.wp(p));
        });
        on("getBlogUser,addBlogUser,UpdateBlogUser", r -> {
            Map<String, Object> in = in(r);
            String user = need(in, "User name", "userName");
            if (!r.path.endsWith("getBlogUser")) {
                List<String> ids = new ArrayList<>();
                for (String c : Objects.toString(v(in, "catid"), "").split("[,\\s]+"))
                    if (!c.isBlank()) { if (BlogHost.categories().stream().noneMatch(x -> c.equals(str(x.get("id"))))) throw fail(400, "Unknown category " + c); ids.add(c); }
                blogUsers.put(user, ids);
            }
            List<String> ids = blogUsers.get(user);
            return map("Response", r.path.endsWith("getBlogUser") ? "Success" : "Preferences saved", "userName", ids == null ? "null" : user,
                    "categoryIdList", ids == null ? List.of() : ids.stream().map(c -> map("catid", c)).toList());
        });
        // radiology
        on("radiologyCentersList", r -> {
            Map<String, Object> c = city(v(in(r), "CityURL", "city"));
            return list(Db.seedObj("legacy").get("radiology_centers")).stream().map(Host::obj).filter(x -> c == null || c.get("city_name").equals(x.get("city"))).toList();
        });
        on("radiologyCenterDetails", r -> List.of(radCenter(need(in(r), "Centre", "centerId"))));
        on("radiologyTests", r -> {
            Map<String, Object> in = in(r);
            String cen = need(in, "Centre", "centerId");
            radCenter(cen);
            return radTests().stream().filter(t -> list(t.get("centers")).contains(cen)).map(t -> radTest(t, cen)).toList();
        });
        on("RadiologyTestDetails", r -> {
            Map<String, Object> in = in(r);
            String tid = need(in, "Test", "TID");
            for (Map<String, Object> t : radTests()) if (tid.equals(t.get("testId"))) { Map<String, Object> m = radTest(t, str(list(t.get("centers")).get(0))); m.put("cityId", v(in, "CID")); return m; }
            throw fail(404, "Test not found");
        });
        on("addToradiologycart", r -> {
            Map<String, Object> in = in(r);
            String s = need(in, "Session", "session"), t = need(in, "Test", "testId", "TID"), c = need(in, "Centre", "centerId");
            if (radTests().stream().noneMatch(x -> t.equals(x.get("testId")) && list(x.get("centers")).contains(c))) throw fail(404, "This centre does not do this test");
            if (radCart.stream().anyMatch(x -> s.equals(x.get("session")) && !c.equals(x.get("centerId")))) return map("Response", "Your cart has tests of another centre", "CartMessage", "Remove them to add this test");
            if (radCart.stream().noneMatch(x -> s.equals(x.get("session")) && t.equals(x.get("testId"))))
                radCart.add(map("CartID", String.valueOf(seq++), "session", s, "testId", t, "centerId", c, "cityId", v(in, "cityId", "CityId")));
            return map("Response", "Added To Cart", "CartMessage", "");
        });
        on("deleteRadiologyCart", r -> {
            String id = need(in(r), "Cart item", "CartID");
            if (!radCart.removeIf(x -> id.equals(x.get("CartID")))) throw fail(404, "Not in the cart");
            return ok2();
        });
        on("getRadiologyCartData", r -> {
            String s = Objects.toString(v(in(r), "session"), "");
            List<Object> l = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> x : radCart)
                if (s.equals(x.get("session")))
                    for (Map<String, Object> t : radTests()) if (t.get("testId").equals(x.get("testId"))) { Map<String, Object> m = radTest(t, str(x.get("centerId"))); m.put("CartID", x.get("CartID")); l.add(m); total += dbl(t.get("price"), 0); }
            return map("TestList", l, "TestTotalPrice", OrderHost.fmt(total));
        });
        on("CheckRadiologyTestInCenter", r -> {
            Map<String, Object> in = in(r);
            String s = Objects.toString(v(in, "session"), ""), c = v(in, "centerId");
            boolean other = radCart.stream().anyMatch(x -> s.equals(x.get("session")) && !Objects.equals(c, x.get("centerId")));
            return map("Response", other ? "Your cart has tests of another centre; remove them first" : "Ok");
        });
        on("MakeNewRadiologyOrderRead", r -> {
            Map<String, Object> in = in(r);
            String s = Objects.toString(v(in, "session"), "");
            List<Map<String, Object>> items = MasterHost.filter(radCart, x -> s.equals(x.get("session")));
            if (items.isEmpty()) throw fail(400, "Your cart is empty");
            Map<String, Object> o = bookOrder(r, in, List.of("-"), str(radCenter(str(items.get(0).get("centerId"))).get("lab_code")));
            List<Object> ti = new ArrayList<>();
            for (Map<String, Object> x : items)
                for (Map<String, Object> t : radTests())
                    if (t.get("testId").equals(x.get("testId")))
                        ti.add(OrderHost.testInfo(map("item_id", t.get("testId"), "item_name", t.get("Investigation"), "price", t.get("price"), "radiology", 1, "x_is_package", 0, "category_name", t.get("TestType")), o, ti.size() + 1));
            o.put("test_info", ti);
            OrderHost.price(o);
            return booked(o);
        });
        // lab locations
        on("get_state", r -> Db.seed("labs").stream().map(l -> str(l.get("centre_state"))).distinct().map(s -> map("StateName", s)).toList());
        on("get_city", r -> {
            String st = v(in(r), "state", "StateName", "State");
            return Db.seed("labs").stream().filter(l -> st == null || st.equalsIgnoreCase(str(l.get("centre_state")))).map(l -> str(l.get("centre_city"))).distinct().map(c -> map("CityName", c)).toList();
        });
        on("get_region", r -> {
            String c = v(in(r), "city", "CityName", "City");
            return Db.seed("labs").stream().filter(l -> c == null || c.equalsIgnoreCase(str(l.get("centre_city")))).map(l -> map("CenterLocation", l.get("centre_name"), "Locid", l.get("id"))).toList();
        });
        on("nearbylocation", r -> {
            Map<String, Object> in = in(r);
            double la = dbl(v(in, "latitude", "lat"), 0), lo = dbl(v(in, "longitude", "long", "lng"), 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : Db.seed("labs"))
                l.add(map("Locid", x.get("id"), "CenterName", x.get("centre_name"), "Address", x.get("centre_address"), "CenterContact", x.get("center_contact"), "Latitude", x.get("latitude"),
                        "Longitude", x.get("longitude"), "City", x.get("centre_city"), "Distance", String.format(Locale.ROOT, "%.1f", MasterHost.km(la, lo, dbl(x.get("latitude"), 0), dbl(x.get("longitude"), 0))),
                        "store_id", str(x.get("id")), "center_name", x.get("centre_name"), "address", x.get("centre_address"), "geo_near_distance", String.format(Locale.ROOT, "%.3f", MasterHost.km(la, lo, dbl(x.get("latitude"), 0), dbl(x.get("longitude"), 0)))));
            l.sort(Comparator.comparingDouble(x -> dbl(x.get("Distance"), 0)));
            return l;
        });
        on("location_detail,locationdetail,LocationDetailV2", r -> {
            Map<String, Object> l = MasterHost.lab(need(in(r), "Location", "locid", "Locid", "id", "locationId"));
            if (l == null) throw fail(404, "Location not found");
            String day = LocalDate.now().getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH), timing = "";
            List<Object> lt = new ArrayList<>();
            for (Object t : list(l.get("timings"))) {
                Map<String, Object> op = obj(obj(t).get("Operaton"));
                String s = op.get("open") + "-" + op.get("close");
                lt.add(map("Day", obj(t).get("Day"), "OpenTime", s));
                if (day.equals(obj(t).get("Day"))) timing = s;
            }
            Map<String, Object> hc = OrderHost.hcCharge(num(obj(city(str(l.get("centre_city")))).get("city_id"))), f = obj(l.get("facilities"));
            List<Object> fac = new ArrayList<>();
            for (Map.Entry<String, Object> e : f.entrySet())
                if (e.getValue() instanceof Number) fac.add(map("key", FACILITIES.getOrDefault(e.getKey(), e.getKey().replaceFirst("^is_", "").replace('_', ' ')), "value", String.valueOf(Db.num(e.getValue(), 0) == 1)));
            double rating = 0;
            int n = 0;
            for (Map<String, Object> x : feedback) if ("rateus".equals(x.get("kind")) && Objects.equals(v(obj(x.get("data")), "locid"), str(l.get("id")))) { rating += Db.num(v(obj(x.get("data")), "Rating"), 0); n++; }
            String rate = n == 0 ? str(l.get("rating")) : String.format(Locale.ROOT, "%.1f", (dbl(l.get("rating"), 0) * Db.num(l.get("reviews_count"), 0) + rating) / (Db.num(l.get("reviews_count"), 0) + n));
            Map<String, Object> detail = map("Locid", l.get("id"), "Centername", l.get("centre_name"), "CenterAddress", l.get("centre_address"), "CenterContact", l.get("center_contact"), "NearbyLandmark", l.get("near_by_landmark"),
                    "CityId", str(obj(city(str(l.get("centre_city")))).get("city_id")), "TodaysDay", day, "CurrentTime", LocalTime.now().withSecond(0).withNano(0).toString(), "LabTiming", lt, "HCTiming", lt,
                    "Radiology", Db.num(l.get("is_radiology"), 0) == 1 ? "Yes" : "No", "WalkinAppointment", "Yes", "HomecollectionFacility", Db.num(l.get("is_home_collection"), 0) == 1 ? "Yes" : "No",
                    "HomecollectionCharge", str(hc.get("hc_charge")), "HomecollectionNumber", "1800-000-000", "Latitude", l.get("latitude"), "Longitude", l.get("longitude"),
                    "PaymentMode", Arrays.stream(Objects.toString(l.get("payment_mode"), "").split(",")).map(p -> map("Type", p.trim())).toList(), "Facility", fac,
                    "CenterImage", List.of(map("ImagePath", MediaHost.URL + "labs/" + l.get("lab_code") + ".jpg")));
            // The lab locator's detail reads the centre under "response"; the older detail screen reads LocationDetails.
            return map("response", detail, "LocationDetails", map("Locid", l.get("id"), "CenterName", l.get("centre_name"), "CenterAddress", l.get("centre_address"), "CenterContact", l.get("center_contact"),
                            "CenterTimings", timing, "HomeCollectionTiming", "06:00-18:00", "HomeCollectionNumber", "1800-000-000", "PaymentMode", l.get("payment_mode"), "Rating", rate, "HCC", str(hc.get("hc_charge"))),
                    "coordinates", map("Latitued", l.get("latitude"), "Longitude", l.get("longitude")), "Images", list(Db.seedObj("legacy").get("images")));
        });
        on("LocationByPin", r -> {
            String pin = need(in(r), "PIN code", "pincode");
            List<Map<String, Object>> l = MasterHost.filter(Db.seed("labs"), x -> pin.equals(str(x.get("pincode"))));
            // No lab at the PIN itself: the labs of its sorting district (same first three digits).
            if (l.isEmpty()) l = MasterHost.filter(Db.seed("labs"), x -> pin.length() == 6 && str(x.get("pincode")).startsWith(pin.substring(0, 3)));
            return l.stream().map(x -> map("LocId", str(x.get("id")), "CenterName", x.get("centre_name"), "CenterAddress", x.get("centre_address"), "CenterCity", x.get("centre_city"),
                    "CenterState", x.get("centre_state"), "CenterContact", x.get("center_contact"))).toList();
        });
        // home screen, offers
        on("landingImages", r -> map("Images", list(Db.seedObj("legacy").get("images"))));
        on("appStart", r -> {
            String s = v(in(r), "session");
            return map("Response", "Success", "session", blank(s) ? Db.token() : s);
        });
        on("OfferList", r -> map("Offersdata", list(Db.seedObj("legacy").get("offers")).stream().map(x -> {
            Map<String, Object> o = obj(x);
            o.put("OfferTerms", list(o.remove("terms")).stream().map(t -> map("Oterm", t)).toList());
            return o;
        }).toList()));
        // DCP
        on("dcpStaticData", r -> dcpStatic());
        on("dcpReportCounselling", r -> {
            String mob = need(in(r), "Mobile number", "mobile");
            Map<String, Object> dc = obj(Db.seedObj("legacy").get("dcp"));
            List<Object> pk = new ArrayList<>(), left = new ArrayList<>(), booked = new ArrayList<>(), diet = new ArrayList<>(), reps = new ArrayList<>();
            for (Object x : list(Db.seedObj("commerce").get("dcp_cards"))) {
                Map<String, Object> c = obj(x), p = Db.patient(str(c.get("patient_id")));
                if (p == null || !mob.equals(p.get("phone_number"))) continue;
                String id = str(c.get("dcp_card_id")), code = str(c.get("panel_code"));
                List<Map<String, Object>> mine = MasterHost.filter(Db.reports, rp -> p.get("_id").equals(rp.get("patient_id")) && d(c.get("created_date_time")).compareTo(str(rp.get("report_date"))) <= 0);
                mine.sort(Comparator.comparing((Map<String, Object> rp) -> str(rp.get("report_date"))).reversed());
                List<Map<String, Object>> slots = MasterHost.filter(dcpSlots, b -> id.equals(b.get("dcp")));
                String labNo = mine.isEmpty() ? "" : str(mine.get(0).get("lab_number"));
                pk.add(map("Name", dc.get("package_name"), "Age", str(obj(Db.age(Db.date(p.get("dob")))).get("years")), "DCPID", id, "BookingDate", d(c.get("created_date_time")),
                        "ValidDate", d(c.get("valid_to")), "PatientName", p.get("name"), "Code", code));
                left.add(map("DCPID", id, "code", code, "Labno", labNo, "totalCounselling", str(dc.get("counselling_total")),
                        "leftCounselling", String.valueOf(Math.max(0, Db.num(dc.get("counselling_total"), 0) - slots.size())), "isLabUsed", String.valueOf(slots.stream().anyMatch(b -> labNo.equals(b.get("labno"))))));
                for (Map<String, Object> b : slots)
                    if (!LocalDate.parse(str(b.get("date"))).isBefore(LocalDate.now()))
                        booked.add(map("DCPID", id, "Date", LocalDate.parse(str(b.get("date"))).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                                "Slot", b.get("slot"), "CounsellerName", dc.get("counsellor")));
                for (Map<String, Object> rp : mine) {
                    diet.add(map("DCPID", id, "LabNo", rp.get("lab_number"), "Date", rp.get("report_date"), "FileLink", "https://www.diagnostics.example/api/publish/dcpDietChart?LabNo=" + rp.get("lab_number")));
                    reps.add(map("labno", rp.get("lab_number"), "date", rp.get("report_date"), "dcpid", id, "code", code));
                }
            }
            return map("isDCPCustomer", String.valueOf(!pk.isEmpty()), "Packages", pk, "CounsellingLeft", left, "CounsellingBooked", booked, "DietChart", diet, "Reports", reps);
        });
        on("dcpDietChart", r -> {
            Map<String, Object> rp = report(need(in(r), "Lab number", "LabNo"), null);
            if (rp == null) throw fail(404, "No diet chart for this lab number");
            List<String> lines = new ArrayList<>(List.of("Diet chart for " + rp.get("given_name") + " " + rp.get("surname") + ", after the report of " + rp.get("report_date"), ""));
            for (Object x : list(rp.get("parameters"))) lines.add(obj(x).get("analyte") + ": " + obj(x).get("result") + " " + obj(x).get("units"));
            lines.add("");
            lines.addAll(list(obj(Db.seedObj("legacy").get("dcp")).get("diet")).stream().map(Host::str).toList());
            return new Res(200, "application/pdf", Pdf.make("Diet chart " + rp.get("lab_number"), lines));
        });
        on("dcpSlot", r -> {
            LocalDate d = mdy(need(in(r), "Date", "date"));
            List<Object> out = new ArrayList<>();
            for (Object s : list(obj(Db.seedObj("legacy").get("dcp")).get("slots")))
                if (dcpSlots.stream().noneMatch(b -> b.get("date").equals(String.valueOf(d)) && b.get("slot").equals(s))) out.add(map("AvailableSlot", s));
            return out;
        });
        on("dcpBookSlot", r -> {
            Map<String, Object> in = in(r);
            LocalDate d = mdy(need(in, "Date", "Date"));
            String slot = need(in, "Slot", "Slot");
            if (d == null || d.isBefore(LocalDate.now())) return map("isBooked", "false", "Message", "Pick a date from today");
            if (dcpSlots.stream().anyMatch(b -> b.get("date").equals(d.toString()) && b.get("slot").equals(slot))) return map("isBooked", "false", "Message", "This slot is taken, pick another");
            dcpSlots.add(map("date", d.toString(), "slot", slot, "dcp", v(in, "DCPID"), "labno", v(in, "LabNo"), "mobile", v(in, "Mobile"), "code", v(in, "Code")));
            return map("isBooked", "true", "Message", "Counselling booked for " + d + " at " + slot);
        });
        on("dcpCancelSlot", r -> {
            Map<String, Object> in = in(r);
            boolean done = dcpSlots.removeIf(b -> Objects.equals(b.get("dcp"), v(in, "DCPID")) && Objects.equals(b.get("labno"), v(in, "LabNo")));
            return map("isCancelled", String.valueOf(done), "Message", done ? "Counselling cancelled" : "No counselling was booked");
        });
        // OncoPro
        on("Oncoprohome", r -> {
            Map<String, Object> h = obj(Db.seedObj("legacy").get("onco_home"));
            List<Object> posts = new ArrayList<>();
            for (Object p : list(Db.seedObj("blog").get("posts"))) posts.add(BlogHost.post(obj(p)));
            return map("BannerSection", map("path", MediaHost.URL + "onco/banner.png"),
                    "CancerSection", map("TestCategory", list(h.get("categories")).stream().map(c -> map("categoryname", list(c).get(0), "cancername", list(c).get(1), "iconpath", MediaHost.URL + "onco/" + list(c).get(1) + ".png")).toList()),
                    "BlogSection", map("description", map("posts", posts)),
                    "ResearchPaperSection", map("ResearchPapers", list(h.get("papers")).stream().map(c -> map("Title", list(c).get(0), "Description", list(c).get(1))).toList()),
                    "TestimonialSection", map("testimonials", list(h.get("testimonials")).stream().map(c -> map("Name", list(c).get(0), "Content", list(c).get(1))).toList()));
        });
        on("OncoproCancer", r -> onco(need(in(r), "Cancer", "cancername")));
        // corporate
        on("CorpCustName", r -> MasterHost.filter(Db.seed("corporates"), c -> Db.num(c.get("is_active"), 1) == 1 && Db.num(c.get("is_for_ecommerce"), 1) == 1).stream()
                .map(c -> map("companyId", str(c.get("id")), "companyName", c.get("name"), "companyDomain", c.get("domain"))).toList());
        on("SendOTP", r -> {
            Map<String, Object> in = in(r), c = company(need(in, "Company", "companyId"));
            String email = need(in, "E-mail", "email");
            if (!email.toLowerCase().endsWith("@" + c.get("domain"))) return map("status", "false", "msg", "Use your official " + c.get("domain") + " e-mail", "OTP", "");
            Db.sendOtp(6, "corporate booking", email);                 // its screen takes it in a plain field
            return map("status", "true", "msg", "OTP sent to " + email, "OTP", "sent");
        });
        on("VerifyOTP", r -> {
            Map<String, Object> in = in(r), c = company(need(in, "Company", "companyId"));
            if (!Db.checkOtp(need(in, "OTP", "OTP"), need(in, "E-mail", "email"))) return map("status", "false", "msg", "Invalid or expired OTP");
            if (v(in, "session") != null) corp.put(v(in, "session"), str(c.get("invoice_account")));
            return map("status", "true", "msg", "Verified", "data", map("companyId", str(c.get("id")), "companyName", c.get("name")));
        });
        on("AddNewCorporateUser", r -> {
            Map<String, Object> in = in(r), c = company(need(in, "Company", "companyId"));
            need(in, "Official e-mail", "ComOfficialEmail");
            String s = v(in, "session");
            if (s != null) corp.put(s, str(c.get("invoice_account")));
            feedback.add(map("kind", "corporate", "at", Db.now(), "data", in));
            return map("Response", "Submitted", "filedetails", uploads.stream().filter(f -> "corporate".equals(f.get("category")) && (f.get("Name").equals(v(in, "AttachFile1")) || f.get("Name").equals(v(in, "AttachFile2")))).toList());
        });
        // DigiLocker and other labs' reports
        on("UploadCorporateFile,UploadBookTestFile", r -> {
            List<Object> out = new ArrayList<>();
            String mob = "", kind = r.path.endsWith("UploadCorporateFile") ? "corporate" : "booking";
            for (Req.Part p : r.parts()) if (p.filename() == null && p.name().toLowerCase().contains("mobile")) mob = new String(p.data(), StandardCharsets.UTF_8).trim();
            for (Req.Part p : r.parts())
                if (p.filename() != null) {
                    String name = Db.id().substring(16) + "_" + p.filename().replaceAll("^.*/", "").replaceAll("[^\\w.-]", "_");
                    Map<String, Object> f = map("Name", name, "Path", HcHost.store(p), "Size", String.valueOf(p.data().length));
                    out.add(f);
                    Map<String, Object> kept = new LinkedHashMap<>(f);
                    kept.putAll(map("category", kind, "mobilenumber", mob, "date", d(Db.now())));
                    uploads.add(kept);
                }
            if (out.isEmpty()) throw fail(400, "No file was uploaded");
            return out;
        });
        on("GetDigilockerFile", r -> {
            String mob = Objects.toString(v(in(r), "mobilenumber"), "");
            List<Map<String, Object>> l = MasterHost.filter(lockers, f -> mob.equals(f.get("mobilenumber")));
            return l.isEmpty() ? map("mobileNo", mob) : map("mobileNo", mob, "filedetails", l);
        });
        on("DowloadDigilockerFile,DowloadOLabRecord", r -> {
            String n = need(in(r), "File name", "FileName");
            for (Map<String, Object> f : lockers) if (n.equals(f.get("FileName"))) return map("filepath", f.get("filepath"));
            for (Map<String, Object> f : olabs) if (n.equals(f.get("NewFileName")) || n.equals(f.get("UserFileName"))) return map("filepath", f.get("filepath"));
            throw fail(404, "File not found");
        });
        on("AddOLabRecord", r -> {
            Map<String, Object> in = in(r);
            need(in, "Mobile number", "mobilenumber");
            need(in, "Test name", "testname");
            Map<String, Object> f = new LinkedHashMap<>(in);
            f.put("fid", String.valueOf(seq++));
            f.put("date", d(Db.now()));
            olabs.add(f);
            return map("Response", "Success", "fid", f.get("fid"));
        });
        on("GetOLabRecord", r -> {
            String mob = need(in(r), "Mobile number", "mobilenumber");
            return map("mobileNo", mob, "filedetails", MasterHost.filter(olabs, f -> mob.equals(v(f, "mobilenumber"))));
        });
        on("DeleteOLabRecord", r -> {
            String fid = need(in(r), "Record", "fid");
            if (!olabs.removeIf(f -> fid.equals(f.get("fid")))) throw fail(404, "Record not found");
            return ok2();
        });
        // report and invoice services (/api/json)
        on("displayreport", r -> {
            Map<String, Object> in = in(r), rep = report(need(in, "Lab number", "labno", "LabNo"), v(in, "lastname", "LastName"));
            if (rep == null) return map("status", "failure", "labNo", v(in, "labno"), "reportMessage", "No report found for this lab number and last name", "pdfURL", "");
            boolean done = "Completed".equalsIgnoreCase(str(rep.get("report_status")));
            return map("status", done ? "success" : "failure", "labNo", rep.get("lab_number"), "reportMessage", done ? "Report ready" : "Report in process", "pdfURL", done ? reportUrl(rep) : "");
        });
        on("url", r -> {
            Map<String, Object> in = in(r);
            Db.Session s = mustWho(r);
            String ln = need(in, "Lab number", "LabNunber", "LabNo");
            for (Map<String, Object> rep : myReports(s)) if (ln.equals(rep.get("lab_number"))) return map("status", "1", "LabNo", ln, "pdfURL", reportUrl(rep), "url", reportUrl(rep));
            throw fail(404, "Report not found");
        });
        on("reportInvoice,displayReportInvoice", r -> {
            Map<String, Object> in = in(r);
            String ln = need(in, "Lab number", "LabNunber", "LabNo"), last = v(in, "lastname", "LastName");
            Map<String, Object> rep = report(ln, last), o = null;
            for (Map<String, Object> x : Db.orders) if (ln.equals(x.get("lab_number")) && (last == null || last.equalsIgnoreCase(str(x.get("last_name"))))) o = x;
            if (rep == null && o == null) return map("LabNo", ln, "IsReportAvailable", "false", "ReportMessage", "No record for this lab number and last name", "IsInvoiceAvailable", "false", "ReportList", List.of());
            boolean done = rep != null && "Completed".equalsIgnoreCase(str(rep.get("report_status")));
            return map("LabNo", ln, "IsReportAvailable", String.valueOf(done), "ReportMessage", done ? "Report ready" : "Report in process",
                    "ReportList", done ? List.of(map("Device", "SL", "LabNo", ln, "ReportURL", reportUrl(rep))) : List.of(),
                    "IsInvoiceAvailable", String.valueOf(o != null), "InvoiceURL", o == null ? "" : OrderHost.link("invoice", str(o.get("_id")), "invoice-" + o.get("order_unique_id") + ".pdf"));
        });
        on("invoice", r -> {
            String mob = need(in(r), "Mobile number", "MobileNo");
            return MasterHost.filter(Db.orders, o -> mob.equals(o.get("phone_number")) && Db.num(o.get("status"), 0) >= 1 && Db.num(o.get("status"), 0) != 5).stream()
                    .map(o -> map("Name", o.get("patient_name"), "InvoiceDate", d(o.get("order_booked_date_time")), "LabNo", o.get("lab_number"),
                            "InvoiceURL", OrderHost.link("invoice", str(o.get("_id")), "invoice-" + o.get("order_unique_id") + ".pdf"))).toList();
        });
        // minerva: accounts
        on("api/login", r -> {
            Map<String, Object> in = in(r);
            String u = need(in, "Mobile number", "username"), pw = need(in, "Password", "password");
            Db.Account a = Db.accounts.get(u.replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1"));
            if (a == null || a.password == null || !a.password.equals(pw)) return Res.json(401, map("error", "Bad credentials", "message", "Invalid mobile number or password"));
            Db.Session s = Db.newSession(a);
            return map("token", s.token, "username", a.phone, "id", a.patientId, "expires", s.expires);
        });
        on("user/getUserDetails", r -> {
            Db.Session s = mustWho(r);
            Map<String, Object> p = Db.patient(s.patientId);
            int g = Db.num(p.get("gender"), -1);
            boolean dcp = list(Db.seedObj("commerce").get("dcp_cards")).stream().anyMatch(c -> s.patientId.equals(obj(c).get("patient_id")));
            return map("id", p.get("_id"), "username", s.phone, "firstName", p.get("first_name"), "lastName", p.get("last_name"), "phoneNo", s.phone, "email", p.get("email"),
                    "dob", d(p.get("dob")), "gender", g == 0 ? "male" : g == 1 ? "female" : "other", "isDCPCustomer", dcp);
        });
        on("user/updateUserProfile", r -> {
            Db.Session s = mustWho(r);
            Map<String, Object> u = obj(in(r).get("user")), p = Db.patient(s.patientId), up = new LinkedHashMap<>();
            if (u.isEmpty()) throw fail(400, "Profile is required");
            if (u.get("id") != null && !s.patientId.equals(str(u.get("id")))) throw fail(403, "You can change only your own profile");
            for (String[] k : new String[][]{{"firstName", "first_name"}, {"lastName", "last_name"}, {"email", "email"}, {"dob", "dob"}}) if (!blank(str(u.get(k[0])))) up.put(k[1], u.get(k[0]));
            if (u.get("gender") != null) up.put("gender", "male".equalsIgnoreCase(str(u.get("gender"))) ? 0 : "female".equalsIgnoreCase(str(u.get("gender"))) ? 1 : num(u.get("gender")));
            Db.update(p, up);
            return map("msg", "successful");
        });
        on("user/search", r -> {
            String ph = Objects.toString(v(in(r), "phoneNo", "username"), "").replaceAll("\\D", "");
            return map("resultList", Db.accounts.containsKey(ph) ? List.of(map("username", ph, "phoneNo", ph)) : List.of());
        });
        on("signUp/generateOneTimePassword", r -> sendPin(need(in(r), "Mobile number", "contact"), "sign-up"));
        on("signUp/verifyOneTimePassword", r -> {
            Map<String, Object> in = in(r);
            String c = need(in, "Mobile number", "contact");
            return map("isValidOTP", String.valueOf(checkPin(c, v(in, "otp"), false).equals("SUCCESSFUL")), "contact", c);
        });
        on("signUp/saveNewUser", r -> {
            Map<String, Object> in = in(r);
            String ph = need(in, "Mobile number", "phoneNo", "username").replaceAll("\\D", ""), pw = need(in, "Password", "password");
            if (Db.accounts.containsKey(ph)) return Res.json(409, map("status", "USER_EXISTS", "message", "This mobile number is already registered"));
            String st = checkPin(ph, v(in, "otp"), true);
            if (!st.equals("SUCCESSFUL")) return Res.json(400, map("status", st, "message", "Invalid or expired OTP"));
            if (pw.length() < 6) return Res.json(400, map("status", "INVALID_PASSWORD", "message", "Password must have at least 6 characters"));
            Map<String, Object> np = map("first_name", need(in, "First name", "firstName"), "last_name", v(in, "lastName"), "email", v(in, "email"), "dob", v(in, "dob"),
                    "gender", "male".equalsIgnoreCase(v(in, "gender")) ? 0 : "female".equalsIgnoreCase(v(in, "gender")) ? 1 : num(v(in, "gender")));
            Db.Account a = Db.account(ph, "91", Db.newPatient(np, ph, "91", "self"));
            a.password = pw;
            return map("status", "SUCCESSFUL", "username", ph, "id", a.patientId);
        });
        on("user/sendResetPasswordPin", r -> {
            String u = need(in(r), "Mobile number", "username").replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1");
            if (!Db.accounts.containsKey(u)) return Res.json(404, map("status", "USER_NOT_FOUND", "message", "This mobile number is not registered"));
            return sendPin(u, "password reset");
        });
        on("user/validateResetPasswordPin", r -> {
            Map<String, Object> in = in(r);
            String u = need(in, "Mobile number", "username"), st = checkPin(u, v(in, "pin"), false);
            if (st.equals("INVALID_PIN")) return Res.json(404, map("status", "OTP_NOT_FOUND", "message", "The PIN does not match"));
            return map("status", st, "mobile_number", u);
        });
        on("user/updatePassword", r -> {
            Map<String, Object> in = in(r);
            String u = need(in, "Mobile number", "username").replaceAll("\\D", "").replaceAll("^91(\\d{10})$", "$1"), pw = need(in, "New password", "newPassword");
            Db.Account a = Db.accounts.get(u);
            if (a == null) return Res.json(404, map("status", "USER_NOT_FOUND"));
            if (pw.length() < 6) return Res.json(400, map("status", "INVALID_PASSWORD", "message", "Password must have at least 6 characters"));
            String st = checkPin(u, v(in, "pin"), true);
            if (st.equals("INVALID_PIN")) return Res.json(404, map("status", "OTP_NOT_FOUND", "message", "The PIN does not match"));
            if (!st.equals("SUCCESSFUL")) return map("status", st);
            a.password = pw;
            return map("status", "SUCCESSFUL", "message", "Password updated");
        });
        // minerva: reports
        on("DiagnosticOrder/search", r -> {
            Db.Session s = mustWho(r);
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> reps = myReports(s);
            reps.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("report_date"))).reversed());
            for (Map<String, Object> rep : reps) {
                Map<String, Object> p = Db.patient(str(rep.get("patient_id")));
                int g = Db.num(rep.get("gender"), -1);
                out.add(map("id", rep.get("_id"), "status", "completed".equalsIgnoreCase(str(rep.get("report_status"))) ? "completed" : "in-progress",
                        "item", list(rep.get("test_details")).stream().map(t -> map("code", map("text", obj(t).get("name"), "coding", List.of(map("code", obj(t).get("test_code")))))).toList(),
                        "extension", List.of(map("url", "orderDetails", "value", List.of(map("id", rep.get("_id"), "orderId", rep.get("lab_number"), "labNo", rep.get("lab_number"),
                                "patientName", rep.get("given_name") + " " + rep.get("surname"), "patientId", p == null ? null : fhirId(p), "patientDob", d(rep.get("dob")),
                                "patientSex", g == 0 ? "M" : g == 1 ? "F" : "O", "scheduledDate", rep.get("report_date"), "status", rep.get("report_status"), "filepath", reportUrl(rep)))))));
            }
            return map("list", out, "count", out.size());
        });
        on("DiagnosticReport/search", r -> {
            Db.Session s = mustWho(r);
            String id = Json.write(in(r).get("constraints"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> rep : myReports(s))
                if (id.contains(str(rep.get("_id"))) || id.contains(str(rep.get("lab_number")))) {
                    List<Object> tds = list(rep.get("test_details"));
                    for (int i = 0; i < tds.size(); i++)
                        out.add(map("id", rep.get("_id") + "." + i, "code", map("text", obj(tds.get(i)).get("name")), "issued", map("value", rep.get("report_date") + "T10:00:00.000+0530"),
                                "status", "final", "extension", List.of(map("url", "diagnosticOrderId", "value", List.of(map("diagnosticOrderId", rep.get("_id")))))));
                }
            return map("list", out, "count", out.size());
        });
        on("Observation/search", r -> {
            Db.Session s = mustWho(r);
            String c = Json.write(in(r)), asked = str(obj(in(r).get("constraints")).get("request"));
            // A report id as "request" (the cumulative view) asks for that patient's readings across all their reports.
            Object patient = null;
            for (Map<String, Object> rep : myReports(s)) if (str(rep.get("_id")).equals(asked)) patient = rep.get("patient_id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> rep : myReports(s)) {
                if (patient != null) { if (patient.equals(rep.get("patient_id"))) out.addAll(observations(rep, null)); continue; }
                String dr = null;
                List<Object> tds = list(rep.get("test_details"));
                for (int i = 0; i < tds.size(); i++) if (c.contains(rep.get("_id") + "." + i)) dr = rep.get("_id") + "." + i;
                boolean all = c.contains(str(rep.get("_id"))) || c.contains(str(rep.get("lab_number")));
                if (dr != null || all) out.addAll(observations(rep, dr));
                else for (Object o : observations(rep, null)) if (c.toLowerCase().contains(str(obj(obj(o).get("code")).get("text")).toLowerCase())) out.add(o);
            }
            return map("list", out, "count", out.size());
        });
        on("patientLinking/searchPatientForLinking", r -> {
            mustWho(r);
            Map<String, Object> in = in(r), rep = report(need(in, "Lab number", "labNumber"), need(in, "Last name", "lastName"));
            if (rep == null) return new Res(200, "application/json", "null".getBytes(StandardCharsets.UTF_8));
            Map<String, Object> p = Db.patient(str(rep.get("patient_id")));
            int g = Db.num(p.get("gender"), -1);
            LocalDate dob = Db.date(p.get("dob"));
            return map("resourceType", "Patient", "id", fhirId(p), "name", List.of(map("text", p.get("name"))), "gender", g == 0 ? "M" : g == 1 ? "F" : "O",
                    "birthDate", map("value", dob == null ? "" : dob.atStartOfDay(ZoneId.of("Asia/Kolkata")).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))), "telecom", List.of(map("system", "phone", "value", p.get("phone_number"))));
        });
        on("patientLinking/linkDependentPatientWithUser", r -> {
            Db.Session s = mustWho(r);
            Map<String, Object> in = in(r), me = Db.patient(s.patientId), p = null;
            String pid = need(in, "Patient", "patientId");
            for (Map<String, Object> x : Db.patients.values()) if (pid.equals(fhirId(x)) && x.get("deleted") == null) p = x;
            if (p == null) throw fail(404, "Patient not found");
            Map<String, Object> l = PatientHost.link(me, str(p.get("_id")));
            boolean already = l != null || p == me;
            // The lab number and last name the user found the patient by grant access to the reports.
            if (!already) l = Db.link(me, p, Objects.toString(v(in, "relationship"), "other"), 1);
            // The app reads "isAlreadyLink" when present, and the determination only when it is absent.
            if (already) return map("isAlreadyLink", true);
            return map("accessRequestDetermination", "GRANTED", "relationship", l.get("relation_type"), "dependentPatientId", fhirId(p), "accessRequestedOn", Db.now());
        });
    }

    // ---------------------------------------------------------------- static content

    static Map<String, Object> company(String id) {
        for (Map<String, Object> c : Db.seed("corporates")) if (id.equals(str(c.get("id"))) && Db.num(c.get("is_active"), 1) == 1) return c;
        throw fail(404, "Company not found");
    }

    static List<Map<String, Object>> radTests() { return list(Db.seedObj("legacy").get("radiology_tests")).stream().map(Host::obj).toList(); }

    static Map<String, Object> radCenter(String id) {
        for (Object c : list(Db.seedObj("legacy").get("radiology_centers"))) if (id.equals(obj(c).get("centerId"))) return obj(c);
        throw fail(404, "Centre not found");
    }

    static Map<String, Object> radTest(Map<String, Object> t, String center) {
        double mrp = dbl(t.get("mrp"), 0), p = dbl(t.get("price"), 0);
        return map("testId", t.get("testId"), "TestCode", t.get("TestCode"), "Investigation", t.get("Investigation"), "TestType", t.get("TestType"), "mrp", t.get("mrp"), "price", t.get("price"),
                "discount", OrderHost.fmt(mrp <= 0 ? 0 : Math.round((mrp - p) * 100 / mrp)), "Appointment", t.get("Appointment"), "ReportingTAT", t.get("ReportingTAT"), "centerId", center,
                "cityid", str(radCenter(center).get("city_id")), "InvestigationUrl", BlogHost.SITE.replace("/blog/", "/radiology/") + t.get("testId"));
    }

    static Map<String, Object> dcpStatic() {
        Map<String, Object> dc = obj(Db.seedObj("legacy").get("dcp"));
        List<Object> pk = new ArrayList<>(), posts = new ArrayList<>();
        for (Map<String, Object> t : Db.seed("tests"))
            if (Db.num(t.get("x_is_package"), 0) == 1 || Db.num(t.get("x_have_recommendations"), 0) == 1) {
                double mrp = dbl(t.get("lsp_price"), 0), p = dbl(t.get("price"), 0);
                pk.add(map("PID", t.get("item_id"), "Code", t.get("item_id"), "Name", t.get("item_name"), "MRP", OrderHost.fmt(mrp), "Price", OrderHost.fmt(p), "Discount", OrderHost.fmt(mrp - p),
                        "Descriptions", List.of(map("displayOrder", "1", "Title", "About", "Text", obj(t.get("test_faq")).get("about_test")),
                                map("displayOrder", "2", "Title", "Parameters", "Text", t.get("components_count") + " parameters"))));
            }
        for (Object p : list(Db.seedObj("blog").get("posts"))) posts.add(BlogHost.post(obj(p)));
        return map("PackagesInfo", map("Packages", pk), "PackageBenefits", map("PackageBenefitsImages", list(dc.get("benefits")).stream().map(b -> map("Title", list(b).get(0), "image", list(b).get(1), "pdf", list(b).get(2))).toList()),
                "Tipoftheweek", map("Caption", list(dc.get("tip")).get(0), "Text", list(dc.get("tip")).get(1)), "FeaturedArticles", map("Articals", map("posts", posts), "posts", posts),
                "LPLAdvantage", map("LPLAdvantageImages", list(dc.get("advantages")).stream().map(b -> map("Title", list(b).get(0), "image", list(b).get(1))).toList()),
                "FeaturedVideos", map("Videos", list(dc.get("videos")).stream().map(b -> map("Title", list(b).get(0), "image", list(b).get(1), "youtube", list(b).get(2))).toList()),
                "Feedbacks", map("customersFeedback", list(dc.get("feedbacks")).stream().map(b -> map("CustomerName", list(b).get(0), "CustomerComment", list(b).get(1))).toList()));
    }

    /** A cancer page: the seed's facts under every section and list name the OncoPro screens read. */
    static Map<String, Object> onco(String name) {
        Map<String, Object> c = obj(obj(Db.seedObj("legacy").get("onco")).get(name.trim().toUpperCase()));
        if (c.isEmpty()) throw fail(404, "No page for " + name);
        String img = MediaHost.URL + "onco/" + name.trim().toUpperCase();
        List<Object> sym = new ArrayList<>(), risk = new ArrayList<>(), stage = new ArrayList<>(), diag = new ArrayList<>(), type = new ArrayList<>(), banner = new ArrayList<>();
        int i = 0;
        for (Object s : list(c.get("symptoms"))) sym.add(map("path", img + "/symptom" + (++i) + ".png", "description", s, "name", s, "title", s));
        for (Object s : list(c.get("risks"))) risk.add(map("path", img + "/risk" + (++i) + ".png", "title", list(s).get(0), "description", list(s).get(1), "descrition", list(s).get(1), "text", list(s).get(1)));
        for (Object s : list(c.get("stages"))) {
            Object desc = str(s).contains(":") ? str(s).split(":", 2)[1].trim() : s;
            stage.add(map("path", img + "/stage" + (++i) + ".png", "title", s, "stage", str(s).split(":")[0], "description", desc, "StageDescription", List.of(map("description", desc))));
        }
        for (Object s : list(c.get("diagnosis"))) {
            Map<String, Object> cd = map("description", list(s).get(1), "path", img + "/diag" + (++i) + ".png");
            diag.add(map("path", cd.get("path"), "title", list(s).get(0), "type", list(s).get(0), "heading", list(s).get(0), "diagnosisname", list(s).get(0), "name", list(s).get(0),
                    "description", list(s).get(1), "ContentData", List.of(cd), "Diagnosis", List.of(cd), "DiagnosisDescription", List.of(map("description", list(s).get(1)))));
        }
        for (Object s : list(c.get("types"))) type.add(map("path", img + "/type" + (++i) + ".png", "title", list(s).get(0), "type", list(s).get(0), "description", list(s).get(1),
                "TypeData", List.of(map("text", list(s).get(1), "title", list(s).get(0))), "descrition", list(s).get(1), "heading", list(s).get(0)));
        List<Object> subtypes = type.stream().map(x -> (Object) map("title", obj(x).get("title"), "path", obj(x).get("path"))).toList();
        for (Object x : type) obj(x).put("Typedata", subtypes);
        for (Object s : list(c.get("banner"))) banner.add(map("text", s));
        Map<String, Object> intro = map("description", c.get("intro"), "DueTofactors", risk.stream().map(x -> map("description", obj(x).get("title") + ": " + obj(x).get("description"))).toList());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("IntroductionSection", intro);
        page.put("InroductionSection", intro);
        page.put("BannerSection", map("path", img + "/banner.png", "barpath", img + "/bar.png", "imgpath", img + "/banner.png", "BannerText", banner));
        Map<String, Object> symS = map("description", c.get("name") + ": common symptoms", "Symptom", sym, "SymptomCervical", sym, "SymptomsType", sym);
        page.put("SymptomSection", symS);
        page.put("SymptomsSection", symS);
        page.put("RiskFactorSection", map("RiskFactors", risk, "RiskFactor", risk, "RiskFacters", risk));
        Map<String, Object> st = map("Stages", stage, "StageCervical", stage, "StageDescription", stage, "TestsandprocedureData", diag);
        page.put("StageSection", st);
        page.put("StagesSection", st);
        page.put("DiagnosisSection", map("DiagnosisBreast", diag, "DiagnosisType", diag, "type", diag,
                "DiagnosisDetails", diag.isEmpty() ? map() : map("heading", "Diagnosis of " + str(c.get("name")).toLowerCase(), "description", obj(diag.get(0)).get("description"), "path", obj(diag.get(0)).get("path"))));
        page.put("DiagnosisandScreeningSection", map("DiagnosisScreening", diag));
        page.put("ScreeningSection", map("ScreeningCancer", diag));
        page.put("ScreeningForBeginSection", map("AgeScalBegin", stage.isEmpty() ? List.of() : List.of(map("title", "Begin screening from age 45", "path", img + "/age.png"))));
        page.put("TypeSection", map("Type", type, "TypeDescritpion", type, "Typedata", type));
        page.put("TypesofCervicalCancerSection", map("Types", type));
        page.put("CancerSyndromesSection", map("title", "Inherited syndromes", "CancerSyndrom", type));
        page.put("ConditionsAssociatedSection", map("ConditionDetails", risk.stream().map(x -> map("title", obj(x).get("title"), "heading", obj(x).get("description"))).toList()));
        page.put("InheritedSection", map("InheritedBreast", risk.stream().map(x -> map("text", obj(x).get("title") + ": " + obj(x).get("description"))).toList()));
        page.put("CorebiopsyStagingSection", map("CorebiopsyAndStaging", List.of(map("CorebiopsyStagingData", diag), map("CorebiopsyStagingData", stage))));
        page.put("LabtestSection", map("TestType", List.of(map("name", "Biomarker testing", "biomarker_testing", diag, "ContentData", diag))));
        page.put("EndoscopySection", map("description", diag.isEmpty() ? "" : obj(diag.get(diag.size() - 1)).get("description")));
        return page;
    }
}
