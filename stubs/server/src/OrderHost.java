// Backend stand-in (stubs/server): stands in for https://order.api.example/v1/ — the cart, orders (create, update,
// summary, track, cancel, lab change), their totals (coupons, discounts, employee discounts, loyalty wallet, home
// collection charges), slot holds against the seed capacity, notifications and promotions, invoices and report
// PDFs, prescriptions and leads, DCP cards and add-on eligibility. Orders live in Db.orders in the app's OrderItem
// shape; an order is booked only when it is paid (payment host), needs no payment, or is billed to a corporate.
import java.time.*;
import java.util.*;

final class OrderHost extends Host {
    static final String URL = "https://order.api.example/v1/";
    static final List<Map<String, Object>> cart = new ArrayList<>(), holds = new ArrayList<>(), notes = new ArrayList<>(),
            leads = new ArrayList<>(), loyalty = new ArrayList<>(), dcpUsed = new ArrayList<>();
    static final Map<String, String[]> links = new HashMap<>();          // access key -> {kind, id} of a served PDF
    static final Map<String, Set<String>> promoRead = new HashMap<>(), promoDeleted = new HashMap<>();
    static int orderNo = 1000, labNo = 5000;
    static boolean loaded;

    String[] names() { return new String[]{"order.api.example"}; }

    OrderHost() {
        // ---- cart ----
        on("POST", "cart/add", USER, r -> {
            Map<String, Object> a = r.attrs();
            Map<String, Object> p = PatientHost.visible(r, str(a.get("patient_id")));
            List<Object> in = a.get("test_list") != null ? list(a.get("test_list")) : List.of(a);
            if (in.isEmpty()) throw fail(400, "Select a test to add");
            Map<String, Object> last = null;
            for (Object o : in) {
                String code = str(obj(o).get("test_code"));
                Map<String, Object> t = test(code);
                if (t == null) throw fail(404, "Test " + code + " is not available");
                last = cartItem(p, code);
                if (last == null) {
                    last = map("_id", Db.id(), "patient_id", p.get("_id"), "phone_number", p.get("phone_number"), "test_code", code, "test_name", t.get("item_name"),
                            "unit_price", str(t.get("price")), "price_type", Objects.toString(t.get("price_type"), "normal"), "is_test", Db.num(t.get("x_is_package"), 0) == 0,
                            "status", 1, "source", 2, "icon_name", t.get("icon_name"), "supplementary_tests", list(t.get("supplementary_tests")),
                            "is_hc_available", !Boolean.FALSE.equals(t.get("is_hc_available")), "hc_validate_age", t.get("hc_validate_age"),
                            "sample_path", t.get("sample_path"), "components_count", t.get("components_count"), "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0);
                    cart.add(last);
                }
            }
            return map("status", 200, "message", in.size() == 1 ? "Test added to cart" : in.size() + " tests added to cart", "data", map("cartResponse", last));
        });
        on("GET", "cart/list", USER, r -> {
            Object pid = PatientHost.visible(r, r.q("patient_id")).get("_id");
            return ok("Success", paged(MasterHost.filter(cart, c -> pid.equals(c.get("patient_id"))), r));
        });
        on("POST", "cart/remove", USER, r -> {
            Map<String, Object> a = r.attrs();
            Object pid = PatientHost.visible(r, str(a.get("patient_id"))).get("_id");
            Set<String> codes = new HashSet<>();
            if (a.get("test_code") != null) codes.add(str(a.get("test_code")));
            for (Object c : list(a.get("test_codes"))) codes.add(str(c));
            if (!cart.removeIf(c -> pid.equals(c.get("patient_id")) && codes.contains(str(c.get("test_code"))))) throw fail(404, "Test is not in the cart");
            return map("status", 200, "message", "Removed from cart", "data", map("any", codes.size()));
        });
        // ---- orders ----
        on("POST", "order", USER, OrderHost::create);
        on("GET", "order/{id}", USER, r -> ok("Success", detail(order(r, r.p("id")))));
        on("PUT", "order/{id}", USER, r -> ok("Order updated", update(r, order(r, r.p("id")), r.attrs())));
        on("POST", "change-patient-type", USER, r -> {
            Map<String, Object> a = r.attrs(), o = draft(order(r, str(a.get("order_id"))));
            Integer t = num(a.get("patient_type"));
            if (t == null) throw fail(400, "Patient type is required");
            o.put("is_patient_type_modified", !t.equals(num(o.get("patient_type"))));
            o.put("last_patient_type", o.get("patient_type"));
            o.put("patient_type", t);
            corporate(o, str(a.get("invoice_account")));
            price(o);
            return ok("Patient type updated", o);
        });
        on("POST", "lab-change", USER, r -> {
            Map<String, Object> a = r.attrs(), o = order(r, str(a.get("order_id")));
            if (Db.num(o.get("status"), 0) >= 2) throw fail(400, "The lab can no longer be changed for this order");
            setLab(o, str(a.get("lab_code")));
            release(str(o.get("_id")), false);
            return ok("Lab updated", null);
        });
        on("POST", "order-cancel", USER, r -> {
            Map<String, Object> a = r.attrs();
            double refund = cancel(order(r, str(a.get("order_id"))), str(a.get("reason")));
            return map("status", 200, "message", "Order cancelled", "data", map("refund_amount", refund));
        });
        on("GET", "order-track", USER, r -> ok("Success", track(order(r, r.q("id")))));
        on("GET", "order/parent", USER, r -> {
            LocalDate d = Db.date(r.q("slot_date"));
            String phone = r.q("patient_phone_number");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Db.orders)
                if (Objects.equals(o.get("phone_number"), phone) && Db.num(o.get("status"), 0) == 1 && truthy(o.get("is_home_collection"))
                        && !Objects.equals(o.get("_id"), r.q("order_id")) && d != null && d.equals(Db.date(obj(o.get("slot_info")).get("slot_date")))
                        && (r.q("pincode") == null || Objects.equals(str(obj(o.get("address")).get("pincode")), r.q("pincode")))) {
                    Map<String, Object> p = copy(o);
                    p.putAll(map("patient_first_name", o.get("first_name"), "patient_last_name", o.get("last_name"), "patient_middle_name", o.get("middle_name"),
                            "patient_gender", o.get("gender"), "patient_dob", o.get("dob"), "patient_phone_number", o.get("phone_number"),
                            "patient_id", map("_id", o.get("patient_id")), "task_id", o.get("task_id"), "is_prepaid", Db.num(o.get("payment_status"), 0) == 1));
                    out.add(p);
                }
            Map<String, Object> d2 = new LinkedHashMap<>();
            for (String k : new String[]{"address", "city", "state", "latitude", "locality", "longitude", "patient_phone_number", "pincode", "slot_date", "test_types"}) d2.put(k, r.q(k));
            d2.put("result", out);
            return map("status", 200, "data", d2);
        });
        on("POST", "incomplete/lead-create", USER, r -> {
            Map<String, Object> a = r.attrs();
            Map<String, Object> o = a.get("order_id") == null ? null : find(str(a.get("order_id")));
            Map<String, Object> l = lead(r, 2, str(a.get("name")), str(a.get("mobile_number")), str(a.get("city")), null, null);
            l.put("order_id", o == null ? a.get("order_id") : o.get("_id"));
            return ok("Lead created", map("_id", l.get("_id"), "lead_unique_id", l.get("lead_unique_id"), "lead_type", 2, "lead_status", 1, "source", "2",
                    "order_id", l.get("order_id"), "order_unique_id", o == null ? null : o.get("order_unique_id"), "order_status", o == null ? null : o.get("status"),
                    "patient_id", o == null ? l.get("patient_id") : o.get("patient_id")));
        });
        on("POST", "prescription", USER, r -> {
            Req.Part file = null;
            for (Req.Part p : r.parts()) if (p.filename() != null) file = p;
            if (file == null) throw fail(400, "Please attach the prescription");
            Map<String, Object> me = PatientHost.me(r);
            lead(r, 1, str(me.get("name")), r.session.phone, str(r.header("data_area_id")), file.filename(), HcHost.store(file));
            return ok("Prescription uploaded; our team will call you to book the tests", null);
        });
        // ---- slots ----
        on("POST", "block-slots", USER, r -> {
            Map<String, Object> a = r.attrs();
            Map<String, Object> o = a.get("order_id") == null ? null : order(r, str(a.get("order_id")));
            LocalDate d = MasterHost.slotDate(a);
            Integer city = num(a.get("city_id"));
            if (city == null && o != null) city = num(obj(o.get("address")).get("city_id"));
            if (MasterHost.city(city) == null) throw fail(400, "Home collection is not available in this city");
            List<Object> si = list(a.get("slots_info"));
            if (si.isEmpty()) throw fail(400, "Select a slot");
            String key = "home|" + city;
            List<Map<String, Object>> made = hold(o, key, d, si, homeCap(a.get("booking_type"), str(obj(si.get(0)).get("from_time"))));
            String phlebo = phlebo(city, d);
            for (Map<String, Object> h : made) h.put("phlebo_id", phlebo);
            return ok("Slot blocked", map("date", d.toString(), "booking_id", made.get(0).get("_id"), "phlebo_id", phlebo,
                    "expiry_date", made.get(0).get("expiry_date"), "order_id", o == null ? null : o.get("_id"), "city_id", city));
        });
        on("POST", "lab/block-slots", USER, r -> {
            Map<String, Object> a = r.attrs();
            Map<String, Object> o = a.get("order_id") == null ? null : order(r, str(a.get("order_id")));
            LocalDate d = MasterHost.slotDate(a);
            Map<String, Object> lab = MasterHost.lab(str(a.get("lab_code")));
            if (lab == null) throw fail(404, "Lab not found");
            Map<String, Object> s = obj(a.get("slots_info")), h = MasterHost.hours(lab, d);
            String from = hhmm(s.get("from_time"));
            if (h == null || from == null || from.compareTo(str(h.get("open"))) < 0 || from.compareTo(str(h.get("close"))) >= 0)
                throw fail(400, "The lab is closed at this time");
            List<Map<String, Object>> made = hold(o, "lab|" + lab.get("lab_code"), d, List.of(s), Db.num(Db.seedObj("slots").get("lab_capacity"), 4));
            return ok("Slot blocked", map("date", d.toString(), "booking_id", made.get(0).get("_id"), "expiry_date", made.get(0).get("expiry_date"),
                    "order_id", o == null ? null : o.get("_id")));
        });
        for (String p : new String[]{"unblock-slots", "lab/unblock-slots"})
            on("PUT", p, USER, r -> {
                Map<String, Object> o = order(r, str(r.attrs().get("order_id")));
                if (release(str(o.get("_id")), false) == 0) throw fail(404, "No blocked slot for this order");
                return ok("Slot released", null);
            });
        // ---- coupons and discounts ----
        on("POST", "coupon", TOKEN, r -> {
            Map<String, Object> a = r.attrs();
            double amt = dbl(a.get("order_amount"), 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : coupons())
                if ((c.get("cities") == null || list(c.get("cities")).stream().anyMatch(x -> Objects.equals(num(x), num(a.get("city_id")))))
                        && truthy(c.get("is_bank_offer")) == truthy(a.get("is_bank_offer")) && !(truthy(c.get("home_only")) && truthy(a.get("is_lab_visit")))
                        && (c.get("tests") == null || list(a.get("test_list")).stream().anyMatch(t -> list(c.get("tests")).contains(str(obj(t).get("code")))))) {
                    for (String k : new String[]{"cities", "tests", "bins", "home_only", "lms_campaign_id"}) c.remove(k);
                    c.put("is_applicable", amt >= dbl(c.get("min_cartvalue"), 0));
                    out.add(c);
                }
            return ok("Success", out);
        });
        on("POST", "coupon/apply", USER, r -> {
            Map<String, Object> a = r.attrs();
            Map<String, Object> o = a.get("order_id") == null ? null : order(r, str(a.get("order_id")));
            Map<String, Object> c = coupon(str(a.get("lms_campaign_code")));
            if (c == null) throw fail(400, "Invalid coupon code");
            if (o != null) draft(o);
            List<Map<String, Object>> tests = new ArrayList<>();
            if (o != null) for (Object t : list(o.get("test_info"))) tests.add(obj(t));
            else for (Object t : list(a.get("test_list"))) tests.add(map("test_code", obj(t).get("code"), "unit_price", obj(t).get("mrp"), "price_type", obj(t).get("price_type")));
            if (c.get("cities") != null && o != null && !list(c.get("cities")).contains((long) Db.num(obj(o.get("address")).get("city_id"), -1)) && !list(c.get("cities")).contains((long) Db.num(labCity(o), -1)))
                throw fail(400, "This coupon is not valid in your city");
            if (truthy(c.get("home_only")) && o != null && !truthy(o.get("is_home_collection"))) throw fail(400, "This coupon is valid only for home collection");
            Map<String, Object> res = couponCalc(c, tests);
            if (o != null) {
                o.put("coupon_info", map("code", c.get("code"), "is_free_hcc", truthy(c.get("is_free_hcc")), "discounted_amount", res.get("discount"),
                        "campaign_id", str(c.get("lms_campaign_id")), "camp_applied_unique_id", res.get("camp_applied_unique_id"),
                        "start_date_time", Db.now(), "end_date_time", null));
                o.put("is_coupon_success", true);
                Map<String, Object> by = obj(res.get("_by"));
                for (Map<String, Object> t : tests) t.put("coupon_item_discount", by.getOrDefault(str(t.get("test_code")), 0.0));
                price(o);
                res.put("order_amount", o.get("amount_after_discount"));
            }
            res.remove("_by");
            res.putAll(map("discount_type_name", c.get("discount_type_name"), "campaign_type_name", c.get("campaign_type_name"), "lms_campaign_id", c.get("lms_campaign_id"),
                    "is_free_hcc", truthy(c.get("is_free_hcc")), "max_discount", str(c.get("max_discount")), "min_cartvalue", c.get("min_cartvalue"),
                    "is_bank_offer", truthy(c.get("is_bank_offer")), "bank_name", c.get("bank_name"), "platform_name", "APP", "is_code_applied", true, "report_required", false));
            return ok("Coupon applied", map("status", true, "message", "Coupon " + c.get("code") + " applied", "data", res));
        });
        on("POST", "coupon/remove", USER, r -> {
            Map<String, Object> o = draft(order(r, str(r.attrs().get("order_id"))));
            if (o.get("coupon_info") == null) throw fail(400, "No coupon is applied to this order");
            o.put("coupon_info", null);
            o.put("is_coupon_success", false);
            for (Object t : list(o.get("test_info"))) obj(t).put("coupon_item_discount", 0.0);
            price(o);
            return ok("Coupon removed", map("status", true, "message", "Coupon removed", "data", map("order_amount", o.get("amount_after_discount"))));
        });
        on("POST", "discount/apply", USER, r -> {
            Map<String, Object> a = r.attrs(), di = obj(a.get("discount_info"));
            Map<String, Object> o = a.get("order_id") == null ? null : draft(order(r, str(a.get("order_id"))));
            double pct = percent(r, o, di);
            if (pct <= 0) throw fail(400, "This discount is not available for you");
            List<Object> tests = o != null ? list(o.get("test_info")) : list(a.get("test_info"));
            double total = 0, disc = 0;
            for (Object x : tests) {
                Map<String, Object> t = obj(x);
                double p = dbl(t.get("unit_price"), 0), d = Db.num(t.get("fixed_price"), 0) == 1 || Db.num(t.get("is_supplementary_test"), 0) == 1 ? 0 : round(p * pct / 100);
                total += p;
                disc += d;
                if (o != null) { t.put("discount_amount", d); t.put("discount_percentage", fmt(pct)); }
            }
            if (o != null) {
                o.put("discount_info", map("discount_type", di.get("discount_type"), "discount_id", di.get("discount_id"), "employee_id", di.get("employee_id"),
                        "discount_percentage", fmt(pct), "amount", fmt(disc), "invoice_account", o.get("invoice_account")));
                price(o);
            }
            return ok("Discount applied", map("total_amount", fmt(total), "discount_amount", fmt(disc), "amount_after_discount", fmt(total - disc), "discount_percentage", pct));
        });
        on("POST", "discount/remove", USER, r -> {
            Map<String, Object> o = draft(order(r, str(r.attrs().get("order_id"))));
            double d = 0;
            for (Object t : list(o.get("test_info"))) { d += dbl(obj(t).get("discount_amount"), 0); obj(t).put("discount_amount", 0.0); obj(t).put("discount_percentage", "0"); }
            o.put("discount_info", null);
            price(o);
            return ok("Discount removed", map("total_amount", fmt(dbl(o.get("actual_amount"), 0)), "removed_discount_amount", fmt(d)));
        });
        on("POST", "test/discount", USER, r -> {
            Map<String, Object> a = r.attrs(), p = PatientHost.visible(r, str(a.get("patient_id")));
            Map<String, Object> emp = employeeOf(p);
            if (emp == null) throw fail(404, "This patient is not covered by an employee benefit");
            Map<String, Object> b = obj(emp.get("benefits"));
            double l1 = dbl(b.get("LEVEL1PERCENT"), 0), l2 = dbl(b.get("LEVEL2PERCENT"), 0), left = PatientHost.available(emp), sum = 0, s1 = 0, s2 = 0;
            List<Object> out = new ArrayList<>();
            for (Object x : list(a.get("test_info"))) {
                Map<String, Object> t = copy(obj(x));
                boolean e1 = Db.num(t.get("is_radiology"), 0) == 0 && Db.num(t.get("is_free_dcp_test"), 0) == 0 && Db.num(t.get("is_addon"), 0) == 0,
                        e2 = e1 && Db.num(t.get("is_package"), 0) == 0 && Db.num(t.get("is_fixed_price_test"), 0) == 0;
                double price = dbl(t.get("net_price") != null ? t.get("net_price") : t.get("unit_price"), 0);
                double v1 = e1 ? round(price * l1 / 100) : 0, v2 = e2 ? round((price - v1) * l2 / 100) : 0, d = Math.min(v1 + v2, Math.max(left - sum, 0));
                t.putAll(map("is_l1_eligible", e1, "is_l2_eligible", e2, "level1_amount", v1, "level2_amount", v2, "discount_amount", d, "is_wallet_eligible", e1));
                sum += d;
                s1 += v1;
                s2 += v2;
                out.add(t);
            }
            return ok("Success", map("discount_amount", sum, "l1_discount", s1, "l2_discount", s2, "test_info", out));
        });
        on("GET", "addons/eligibility", USER, r -> {
            Map<String, Object> p = PatientHost.visible(r, r.q("patient_id"));
            List<Object> out = new ArrayList<>();
            LocalDate since = LocalDate.now().minusDays(30);
            for (String code : Objects.toString(r.q("addons"), "").split(",")) {
                if (code.isBlank()) continue;
                boolean done = Db.orders.stream().anyMatch(o -> Objects.equals(o.get("patient_id"), p.get("_id")) && Db.num(o.get("status"), 0) != 5
                        && Db.num(o.get("status"), 0) > 0 && !Db.date(o.get("created_date_time")).isBefore(since)
                        && list(o.get("test_info")).stream().anyMatch(t -> code.trim().equals(obj(t).get("test_code"))));
                out.add(map("addon", code.trim(), "is_eligible", test(code.trim()) != null && !done));
            }
            return ok("Success", map("patient_id", p.get("_id"), "addons_info", out));
        });
        on("GET", "dcp/available-test", USER, r -> {
            Object pid = PatientHost.visible(r, r.q("patient_id")).get("_id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : dcp()) if (pid.equals(c.get("patient_id"))) { c.remove("panel_code"); out.add(c); }
            return ok("Success", out);
        });
        on("GET", "dcp/panel-details", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : dcp())
                if (Objects.equals(c.get("panel_code"), r.q("panel_code")) && PatientHost.mineIds(r).contains(c.get("patient_id")))
                    for (Object b : list(c.get("balance")))
                        out.add(map("item_id", obj(b).get("item_id"), "item_name", obj(b).get("item_name"), "open_tests_count", str(obj(b).get("open_tests_count")), "valid_to", c.get("valid_to")));
            if (out.isEmpty()) throw fail(404, "No DCP panel " + r.q("panel_code") + " on your cards");
            return ok("Success", out);
        });
        // ---- loyalty wallet ----
        on("POST", "wallet/amount-details", USER, r -> {
            Map<String, Object> p = PatientHost.visible(r, str(r.attrs().get("patient_id")));
            String phone = str(p.get("phone_number"));
            double bal = balance(phone), cb = 0;
            String exp = null;
            for (Map<String, Object> t : ledgerOf(phone)) {
                if ("cashback".equals(t.get("transaction_type"))) cb += dbl(t.get("cash_value"), 0);
                if (truthy(t.get("is_earn")) && (exp == null || str(t.get("expiry_date")).compareTo(exp) < 0)) exp = str(t.get("expiry_date"));
            }
            return ok("Success", map("total_points", bal, "total_cashback", cb, "points_cashvalue", bal, "wallet_balance", bal, "mobile_number", phone,
                    "upcoming_expiry_date", exp, "upcoming_expiry_point", exp == null ? 0 : bal));
        });
        on("POST", "wallet/ledger/amount", USER, r -> {
            Map<String, Object> a = r.attrs();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : ledgerOf(str(PatientHost.visible(r, str(a.get("patient_id"))).get("phone_number")))) {
                Map<String, Object> c = copy(t);
                c.keySet().removeIf(k -> k.startsWith("_"));
                l.add(0, c);
            }
            Map<String, Object> pg = paged(l, num(a.get("page")), num(a.get("size")));
            return map("status", 200, "message", "Success", "data", pg.get("result"), "page", pg.get("page"), "size", pg.get("size"));
        });
        on("POST", "wallet/eligibility", USER, r -> {
            Map<String, Object> a = r.attrs(), rules = obj(Db.seedObj("commerce").get("wallet_rules"));
            Map<String, Object> p = PatientHost.visible(r, str(a.get("patient_id")));
            double total = dbl(a.get("total_order_amount"), 0), reward = Math.min(balance(str(p.get("phone_number"))), round(total * dbl(rules.get("max_redeem_percent"), 20) / 100));
            boolean ok = reward > 0 && !truthy(a.get("is_child_order")) && num(a.get("patient_type")) != null && Db.num(a.get("patient_type"), 0) == 0;
            return map("status", 200, "message", ok ? "Eligible" : "Not eligible", "data", map("wallet_reward_value", fmt(ok ? reward : 0), "total_order_amount", fmt(total),
                    "is_prepaid", a.get("is_prepaid"), "relation_type", a.get("relation_type"), "patient_type", str(a.get("patient_type")), "mobile_number", p.get("phone_number"),
                    "platform_name", rules.get("platform_name"), "event_name", "redeem", "lab_number", a.get("lab_number"), "status", ok ? "eligible" : "not_eligible"));
        });
        on("POST", "wallet/apply", USER, r -> {
            Map<String, Object> a = r.attrs(), o = draft(order(r, str(a.get("order_id")))), rules = obj(Db.seedObj("commerce").get("wallet_rules"));
            String phone = str(o.get("phone_number"));
            double due = payable(o), use = Math.min(balance(phone), Math.min(due, round(dbl(o.get("amount_after_discount"), 0) * dbl(rules.get("max_redeem_percent"), 20) / 100)));
            if (use <= 0) throw fail(400, "No wallet balance can be used for this order");
            String uid = "WA" + Db.id().substring(12);
            Map<String, Object> wr = map("wallet_applied_unique_id", uid, "order_amount", due, "redeem_from_wallet", use, "redeem_from_wallet_points", use, "order_payable_amt", due - use,
                    "platform_name", rules.get("platform_name"), "redeem_type_adopt", Objects.toString(a.get("redeem_type_adopt"), "points"), "city_name", labCityName(o), "test_list", a.get("test_list"));
            o.put("wallet_info", map("wallet_applied_unique_id", uid, "redeemed_from_wallet", use, "loyal_reward_name", Objects.toString(a.get("loyal_reward_name"), str(rules.get("loyal_reward_name"))), "wallet_response", wr));
            o.put("is_wallet_success", false);
            Db.sendOtp(6, "wallet redemption", phone);                 // no screen of the app takes this code
            return map("status", 200, "message", "Enter the OTP sent to your mobile to redeem", "data", map("order_amount", due, "order_payable_amt", due - use, "platform_name", rules.get("platform_name"),
                    "wallet_applied_unique_id", uid, "redeem_from_wallet", use));
        });
        on("POST", "wallet/order-create", USER, r -> {
            Map<String, Object> a = r.attrs(), o = draft(order(r, str(a.get("order_id")))), wi = obj(o.get("wallet_info"));
            if (!Objects.equals(wi.get("wallet_applied_unique_id"), a.get("wallet_applied_unique_id"))) throw fail(400, "Apply the wallet to this order first");
            if (truthy(o.get("is_wallet_success"))) throw fail(400, "The wallet is already redeemed for this order");
            if (!Db.checkOtp(str(a.get("otp")), str(o.get("phone_number")))) throw fail(400, "Invalid or expired OTP");
            double use = dbl(wi.get("redeemed_from_wallet"), 0);
            if (use > balance(str(o.get("phone_number")))) throw fail(400, "Insufficient wallet balance");
            ledger(str(o.get("phone_number")), "Redeemed on order " + o.get("order_unique_id"), -use, "redeem", str(o.get("_id")));
            o.put("is_wallet_success", true);
            price(o);
            if (payable(o) <= 0.005) confirm(o, "wallet");
            return ok("Wallet redeemed", null);
        });
        on("POST", "wallet/cancel", USER, r -> {
            Map<String, Object> a = r.attrs(), o = draft(order(r, str(a.get("order_id")))), wi = obj(o.get("wallet_info"));
            if (wi.isEmpty()) throw fail(400, "No wallet is applied to this order");
            double pts = walletRedeemed(o);
            if (pts > 0) ledger(str(o.get("phone_number")), "Reversed on order " + o.get("order_unique_id"), pts, "reversal", str(o.get("_id")));
            o.put("wallet_info", null);
            o.put("is_wallet_success", false);
            price(o);
            return map("status", 200, "message", "Wallet removed", "data", map("order_amount", payable(o), "order_payable_amt", payable(o),
                    "wallet_applied_unique_id", wi.get("wallet_applied_unique_id"), "redeem_from_wallet", 0));
        });
        on("POST", "wallet/refer-earn-availability", USER, r -> {
            Map<String, Object> p = PatientHost.visible(r, str(r.attrs().get("patient_id")));
            int used = 0, limit = Db.num(obj(Db.seedObj("commerce").get("wallet_rules")).get("referral_limit"), 10);
            for (Map<String, Object> t : ledgerOf(str(p.get("phone_number")))) if ("referral".equals(t.get("transaction_type"))) used++;
            return ok("Success", map("used_count", used, "total_count", limit, "status", used < limit));
        });
        // ---- invoices, reports ----
        on("GET", "invoice/order/{id}", USER, r -> invoice(order(r, r.p("id"))));
        on("GET", "invoice/{lab_number}", USER, r -> {
            for (Map<String, Object> o : Db.orders)
                if (r.p("lab_number").equals(o.get("lab_number")) && str(o.get("last_name")) != null && str(o.get("last_name")).equalsIgnoreCase(Objects.toString(r.q("last_name"), "").trim()))
                    return invoice(o);
            throw fail(404, "No invoice for this lab number and last name");
        });
        on("POST", "report/labno-password", TOKEN, r -> {
            Map<String, Object> a = r.attrs();
            String ln = str(a.get("lab_number")), last = Objects.toString(str(a.get("last_name")), "").trim();
            for (Map<String, Object> rep : Db.reports)
                if (Objects.equals(rep.get("lab_number"), ln) && last.equalsIgnoreCase(str(rep.get("surname")))) return ok("Success", labReport(List.of(rep)));
            throw fail(404, "No report found for this lab number and last name");
        });
        on("GET", "files/{key}/{name}", OPEN, r -> {
            String[] k = links.get(r.p("key"));
            if (k == null) throw fail(404, "File not found");
            if (k[0].equals("invoice")) return new Res(200, "application/pdf", invoicePdf(find(k[1])));
            for (Map<String, Object> rep : Db.reports) if (rep.get("_id").equals(k[1])) return new Res(200, "application/pdf", reportPdf(rep));
            throw fail(404, "File not found");
        });
        // ---- notifications ----
        on("GET", "push-notification", USER, r -> {
            List<Map<String, Object>> l = MasterHost.filter(notes, n -> PatientHost.mineIds(r).contains(n.get("patient_id")) && !truthy(n.get("_deleted")));
            Collections.reverse(l);
            Map<String, Object> d = paged(l, r);
            d.put("unread_count", (int) l.stream().filter(n -> Db.num(n.get("is_read"), 0) == 0).count());
            return map("status", 200, "message", "Success", "data", d);
        });
        on("PUT", "push-notification", USER, r -> {
            Map<String, Object> a = r.json();
            List<Object> ids = list(a.get("notification_id"));
            int n = 0;
            for (Map<String, Object> x : notes)
                if (PatientHost.mineIds(r).contains(x.get("patient_id")) && (truthy(a.get("all_read")) || ids.contains(x.get("_id")))) {
                    if (a.get("is_read") != null || truthy(a.get("all_read"))) x.put("is_read", truthy(a.get("all_read")) ? 1 : Db.num(a.get("is_read"), 1));
                    if (truthy(a.get("is_deleted"))) x.put("_deleted", true);
                    n++;
                }
            if (n == 0) throw fail(404, "Notification not found");
            return ok("Notifications updated", null);
        });
        on("GET", "promotion-data/patient", USER, r -> {
            Set<String> read = promoRead.computeIfAbsent(r.session.patientId, k -> new HashSet<>()), del = promoDeleted.computeIfAbsent(r.session.patientId, k -> new HashSet<>());
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object x : list(Db.seedObj("commerce").get("promotions"))) {
                Map<String, Object> p = obj(x);
                if (del.contains(str(p.get("_id"))) || ("true".equals(r.q("featured")) && !truthy(p.get("featured")))) continue;
                p.put("is_read", read.contains(str(p.get("_id"))));
                p.put("patient_id", r.session.patientId);
                l.add(p);
            }
            l.sort(Comparator.comparing((Map<String, Object> p) -> str(p.get("created_date_time"))).reversed());
            Map<String, Object> d = paged(l, r);
            d.put("unread_count", (int) l.stream().filter(p -> !truthy(p.get("is_read"))).count());
            return ok("Success", d);
        });
        on("POST", "promotion-data/update", USER, r -> {
            Map<String, Object> a = r.json();
            Set<String> ids = new HashSet<>();
            if (a.get("notification_id") != null) ids.add(str(a.get("notification_id")));
            for (Object o : list(a.get("notification_ids"))) ids.add(str(o));
            for (Object x : list(Db.seedObj("commerce").get("promotions")))
                if (truthy(a.get("markAll")) || ids.contains(str(obj(x).get("_id")))) {
                    String id = str(obj(x).get("_id"));
                    if (truthy(a.get("is_deleted"))) promoDeleted.computeIfAbsent(r.session.patientId, k -> new HashSet<>()).add(id);
                    else if (Db.num(a.get("is_read"), 1) == 1) promoRead.computeIfAbsent(r.session.patientId, k -> new HashSet<>()).add(id);
                    else promoRead.computeIfAbsent(r.session.patientId, k -> new HashSet<>()).remove(id);
                }
            return ok("Updated", null);
        });
        on("POST", "promotion-data/delete", USER, r -> {
            for (Object o : list(r.json().get("notification_ids"))) promoDeleted.computeIfAbsent(r.session.patientId, k -> new HashSet<>()).add(str(o));
            return ok("Deleted", null);
        });
    }

    // ---------------------------------------------------------------- orders

    static Object create(Req r) {
        Map<String, Object> a = r.attrs(), p = PatientHost.visible(r, str(a.get("patient_id")));
        boolean home = !"lab_visit".equals(str(a.get("order_type")));
        List<Map<String, Object>> items = MasterHost.filter(cart, c -> p.get("_id").equals(c.get("patient_id")));
        Map<String, Object> parent = a.get("parent_order_id") == null ? null : find(str(a.get("parent_order_id")));
        if (items.isEmpty()) throw fail(400, "Your cart is empty");
        if (home && obj(a.get("address")).isEmpty() && parent == null) throw fail(400, "Select an address for home collection");
        if (!home && MasterHost.lab(str(a.get("lab_code"))) == null) throw fail(400, "Select a lab to visit");
        // an unpaid order made earlier from this cart is replaced by the new one
        for (Map<String, Object> o : new ArrayList<>(Db.orders))
            if (o.get("patient_id").equals(p.get("_id")) && Db.num(o.get("status"), 0) == 0 && Db.num(o.get("payment_status"), 0) == 0 && dbl(o.get("paid_amount"), 0) == 0) {
                release(str(o.get("_id")), true);
                if (walletRedeemed(o) > 0) ledger(str(o.get("phone_number")), "Reversed on order " + o.get("order_unique_id"), walletRedeemed(o), "reversal", str(o.get("_id")));
                Db.orders.remove(o);
            }
        Map<String, Object> o = newOrder(p, home, r.session.patientId, num(a.get("patient_type")), parent, obj(a.get("address")), str(a.get("lab_code")),
                items.stream().map(c -> str(c.get("test_code"))).toList());
        o.put("lead_id", a.get("lead_id"));
        o.put("vendor_code", a.get("vendor_code"));
        return ok("Order created", o);
    }

    /** Cancels an order: gives back its slot, wallet points, cashback and DCP use, and refunds what was paid. */
    static double cancel(Map<String, Object> o, String reason) {
        int st = Db.num(o.get("status"), 0);
        if (st == 5) throw fail(400, "This order is already cancelled");
        if (st >= 2) throw fail(400, "The sample is already collected; this order cannot be cancelled");
        double refund = dbl(o.get("paid_amount"), 0);
        o.put("status", 5);
        o.put("cancel_reason", reason);
        o.put("cancelled_date_time", Db.now());
        o.put("edit_disable", true);
        o.put("refund_amount", refund);
        release(str(o.get("_id")), true);
        double pts = walletRedeemed(o);
        if (pts > 0) ledger(str(o.get("phone_number")), "Refund for order " + o.get("order_unique_id"), pts, "refund", str(o.get("_id")));
        for (Map<String, Object> t : ledgerOf(str(o.get("phone_number"))))
            if ("cashback".equals(t.get("transaction_type")) && Objects.equals(t.get("order_id"), o.get("_id")))
                ledger(str(o.get("phone_number")), "Cashback reversed, order " + o.get("order_unique_id") + " cancelled", -dbl(t.get("_amount"), 0), "reversal", str(o.get("_id")));
        dcpUsed.removeIf(u -> Objects.equals(u.get("order_id"), o.get("_id")));
        if (refund > 0) {
            o.put("payment_status", 3);
            PaymentHost.refund(o, refund);
        }
        employeeTx(o, -1);
        note(o, "Order cancelled", "Your order " + o.get("order_unique_id") + " is cancelled" + (refund > 0 ? "; Rs " + fmt(refund) + " will be refunded" : ""));
        return refund;
    }

    /** A new unbooked order of patient p for the tests, at home (address, or the parent order's) or at a lab. */
    static Map<String, Object> newOrder(Map<String, Object> p, boolean home, String by, Integer type, Map<String, Object> parent, Map<String, Object> addr, String lab, List<String> codes) {
        String id = Db.id();
        Map<String, Object> o = map("_id", id, "order_id", id, "order_unique_id", "ORD" + LocalDate.now().toString().replace("-", "").substring(2) + (++orderNo),
                "patient_id", p.get("_id"), "status", 0, "payment_status", 0, "paid_amount", 0.0, "refund_amount", 0.0, "source", 2, "currency", "INR", "timezone", "Asia/Kolkata",
                "timezone_offset", "+05:30", "offline", false, "is_franchise", false, "is_cash_on_collection", false, "is_vip_slot", false, "is_coupon_success", false,
                "is_wallet_success", false, "is_wallet_mycash_success", false, "order_type", home ? "home_collection" : "lab_visit",
                "order_type_description", home ? "Home collection" : "Lab visit", "is_home_collection", home, "is_lab_visit", !home, "parent_order_id", parent == null ? null : parent.get("_id"), "created_by", by,
                "modified_by", by, "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0, "edit_disable", false,
                "show_slot_visit", true, "collected_by_service_type", List.of(home ? 1 : 2), "vials", List.of(), "documents", List.of());
        patientFields(o, p, type);
        corporate(o, str(obj(p.get("patient_type_info")).get("invoice_account")));
        if (home) {
            Map<String, Object> ad = parent != null ? copy(obj(parent.get("address"))) : address(addr);
            o.put("address", ad);
            if (parent != null) o.put("slot_info", copy(obj(parent.get("slot_info"))));
        } else setLab(o, lab);
        List<Object> ti = new ArrayList<>();
        int seq = 0;
        for (String c : codes) ti.add(testInfo(test(c), o, ++seq));
        o.put("test_info", ti);
        price(o);
        Db.orders.add(o);
        return o;
    }

    /** Applies an order update (slot, address, tests, doctor, remarks, ...) and works the totals out again. */
    static Map<String, Object> update(Req r, Map<String, Object> o, Map<String, Object> a) {
        int st = Db.num(o.get("status"), 0);
        if (st >= 2) throw fail(400, st == 5 ? "This order is cancelled" : "This order can no longer be changed");
        if (a.get("slot_info") != null) {
            Map<String, Object> s = copy(obj(a.get("slot_info")));
            LocalDate d = Db.date(s.get("slot_date"));
            String from = hhmm(s.get("from_time"));
            if (d == null || from == null) throw fail(400, "A valid slot is required");
            if (d.atTime(LocalTime.parse(from)).isBefore(LocalDateTime.now())) throw fail(400, "This slot is in the past");
            s.put("slot_date", d.toString());
            o.put("is_vip_slot", !list(s.get("vip_slot_ids")).isEmpty() || "vip".equalsIgnoreCase(str(s.get("type"))) || Db.num(s.get("type"), 0) == 2);
            o.put("is_slot_updated", o.get("slot_info") != null);
            o.put("slot_info", s);
            if (st == 1) { // a booked order moves its booking to the new slot
                release(str(o.get("_id")), true);
                book(o);
            }
        }
        if (a.get("address") != null && truthy(o.get("is_home_collection"))) o.put("address", address(obj(a.get("address"))));
        if (a.get("phlebo_id") != null) o.put("phlebo_id", a.get("phlebo_id"));
        for (String k : new String[]{"doctor_info", "remarks", "ascvd_survey_id", "offline"}) if (a.containsKey(k)) o.put(k, a.get(k));
        if (a.get("parent_order_id") != null) o.put("parent_order_id", a.get("parent_order_id"));
        if (a.get("invoice_account") != null) corporate(o, str(a.get("invoice_account")));
        if (a.get("test_info") != null || a.get("remove_test_id") != null) {
            if (st == 1 && dbl(o.get("paid_amount"), 0) > 0 && a.get("test_info") != null) o.put("is_modified_after_payment", true);
            Map<String, Map<String, Object>> old = new LinkedHashMap<>();
            for (Object t : list(o.get("test_info"))) old.put(str(obj(t).get("test_code")), obj(t));
            List<Object> ti = new ArrayList<>();
            Set<Object> drop = new HashSet<>(list(a.get("remove_test_id")));
            int seq = 0;
            for (Object x : a.get("test_info") != null ? list(a.get("test_info")) : new ArrayList<>(old.values())) {
                Map<String, Object> in = obj(x);
                String code = str(in.get("test_code"));
                if (code == null || drop.contains(in.get("_id")) || drop.contains(code)) continue;
                Map<String, Object> t = old.get(code) != null ? old.get(code) : testInfo(test(code), o, 0);
                if (t == null) throw fail(404, "Test " + code + " is not available");
                for (String k : new String[]{"lmp_date", "documents", "addons"}) if (in.get(k) != null) t.put(k, in.get(k));
                t.put("sequence_no", ++seq);
                ti.add(t);
            }
            if (ti.isEmpty()) throw fail(400, "An order needs at least one test");
            o.put("test_info", ti);
        }
        if (a.get("discount_info") != null) {
            Map<String, Object> di = obj(a.get("discount_info"));
            if (Db.num(di.get("discount_type"), 0) == 3) { // employee benefit: worked out again, never taken from the client
                Map<String, Object> emp = employeeOf(Db.patient(str(o.get("patient_id"))));
                if (emp == null) throw fail(400, "This patient is not covered by an employee benefit");
                o.put("discount_info", map("discount_type", 3, "employee_id", emp.get("employee_id"), "lpl_emp_id", emp.get("employee_id"), "relation_type", emp.get("relation_type")));
            } else if (Db.num(di.get("discount_type"), 0) == 0) o.put("discount_info", null);
        }
        price(o);
        o.put("modified_date_time", Db.now());
        o.put("modified_by", r.session.patientId);
        return o;
    }

    static void patientFields(Map<String, Object> o, Map<String, Object> p, Integer type) {
        o.putAll(map("phone_number", p.get("phone_number"), "patient_unique_id", p.get("patient_unique_id"), "first_name", p.get("first_name"),
                "middle_name", p.get("middle_name"), "last_name", p.get("last_name"), "patient_name", p.get("name"), "patient_last_name", p.get("last_name"),
                "gender", p.get("gender"), "dob", p.get("dob"), "relation_type", p.get("relation_type"),
                "patient_type", type != null ? type : Db.num(p.get("patient_type"), 0), "is_patient_type_validated", truthy(p.get("is_patient_type_validated"))));
    }

    /** Sets the corporate billing of an order from an invoice account (or clears it). */
    static void corporate(Map<String, Object> o, String inv) {
        Map<String, Object> c = null;
        for (Map<String, Object> x : Db.seed("corporates")) if (inv != null && inv.equals(x.get("invoice_account")) && Db.num(x.get("is_active"), 1) == 1) c = x;
        o.put("invoice_account", c == null ? null : inv);
        o.put("company_name", c == null ? null : c.get("name"));
        o.put("is_credit_customer", c != null && truthy(c.get("credit_customer")));
        o.put("is_cghs_customer", c != null && truthy(c.get("cghs_customer")));
    }

    static Map<String, Object> address(Map<String, Object> in) {
        Map<String, Object> ad = copy(in);
        if (blank(str(ad.get("address"))) && blank(str(ad.get("street")))) throw fail(400, "Address is required");
        if (ad.get("city_id") == null)
            for (Map<String, Object> c : Db.seed("cities")) if (containsIgnoreCase(c.get("city_name_alias"), str(ad.get("city"))) || Objects.equals(str(c.get("city_name")), str(ad.get("city")))) ad.put("city_id", c.get("city_id"));
        return ad;
    }

    static void setLab(Map<String, Object> o, String code) {
        Map<String, Object> lab = MasterHost.lab(code);
        if (lab == null) throw fail(404, "Lab not found");
        o.putAll(map("lab_code", lab.get("lab_code"), "warehouse_code", lab.get("warehouse_code"), "lab_name", lab.get("centre_name"), "lab_address", lab.get("centre_address"),
                "registration_lab", lab.get("centre_name"), "registration_lab_code", lab.get("lab_code"), "center_details", lab));
        for (Object t : list(o.get("test_info"))) obj(t).put("processing_lab", lab.get("lab_code"));
    }

    static Map<String, Object> testInfo(Map<String, Object> t, Map<String, Object> o, int seq) {
        if (t == null) return null;
        double p = dbl(t.get("price"), 0);
        boolean dcpFree = dcpBalance(str(o.get("patient_id")), str(t.get("item_id"))) > 0;
        return map("_id", Db.id(), "test_code", t.get("item_id"), "name", t.get("item_name"), "price_type", Objects.toString(t.get("price_type"), "normal"),
                "unit_price", dcpFree ? 0.0 : p, "msp_min_price", dbl(t.get("msp_min_price"), p), "msp_max_price", dbl(t.get("msp_max_price"), p), "nsp_price", t.get("nsp_price"),
                "discount_amount", 0.0, "coupon_item_discount", 0.0, "discount_percentage", "0", "net_amount", dcpFree ? 0.0 : p, "sequence_no", seq,
                "is_test", Db.num(t.get("x_is_package"), 0) == 0, "is_radiology", Db.num(t.get("radiology"), 0) == 1, "radiology", Db.num(t.get("radiology"), 0),
                "hc_factor", Db.num(t.get("hc_charge_factor"), 1), "test_date_mandatory", Db.num(t.get("test_date_mandatory"), 0), "fixed_price", 0,
                "is_supplementary_test", 0, "supplementary_tests", list(t.get("supplementary_tests")), "parameters_analyte", list(t.get("parameters_analyte")),
                "category_name", t.get("category_name"), "icon_name", t.get("icon_name"), "components_count", t.get("components_count"),
                "is_free_dcp_test", dcpFree, "is_dcp_free_test", dcpFree, "is_dcp_panel", false, "processing_lab", o.get("lab_code"), "status", 1,
                "patient_id", o.get("patient_id"), "order_id", o.get("_id"), "currency", "INR", "offline", false, "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0);
    }

    /** Works out the totals of an order from its tests, discounts, coupon, home collection charge and wallet. */
    static void price(Map<String, Object> o) {
        double actual = 0, disc = 0;
        for (Object x : list(o.get("test_info"))) {
            Map<String, Object> t = obj(x);
            double p = dbl(t.get("unit_price"), 0), d = Math.min(p, dbl(t.get("coupon_item_discount"), 0) + dbl(t.get("discount_amount"), 0));
            t.put("net_amount", round(p - d));
            actual += p;
            disc += d;
        }
        Map<String, Object> di = obj(o.get("discount_info"));
        if (Db.num(di.get("discount_type"), 0) == 3) { // employee benefit, limited by what is left of the employee's cap
            Map<String, Object> emp = employeeOf(Db.patient(str(o.get("patient_id"))));
            double l1 = emp == null ? 0 : dbl(obj(emp.get("benefits")).get("LEVEL1PERCENT"), 0), l2 = emp == null ? 0 : dbl(obj(emp.get("benefits")).get("LEVEL2PERCENT"), 0), e = 0;
            for (Object x : list(o.get("test_info"))) {
                Map<String, Object> t = obj(x);
                double n = dbl(t.get("net_amount"), 0), v1 = truthy(t.get("is_radiology")) ? 0 : round(n * l1 / 100), v2 = truthy(t.get("is_test")) ? round((n - v1) * l2 / 100) : 0;
                e += v1 + v2;
            }
            e = emp == null ? 0 : Math.min(e, PatientHost.available(emp) + (Db.num(o.get("status"), 0) == 1 ? dbl(di.get("amount"), 0) : 0));
            di.put("amount", fmt(e));
            disc += e;
        }
        double hc = 0;
        if (truthy(o.get("is_home_collection"))) {
            Map<String, Object> c = hcCharge(num(obj(o.get("address")).get("city_id")));
            hc = actual - disc >= dbl(c.get("min_amount"), 0) ? 0 : dbl(c.get("hc_charge"), 0);
            hc += dbl(obj(o.get("slot_info")).get("slot_charge"), 0);
            if (truthy(obj(o.get("coupon_info")).get("is_free_hcc")) || o.get("parent_order_id") != null) hc = 0;
        }
        o.put("actual_amount", round(actual));
        o.put("amount_after_discount", round(actual - disc));
        o.put("amount_after_disc", round(actual - disc));
        o.put("home_collection_charges", round(hc));
        o.put("is_discounted", disc > 0 ? "1" : "0");
        o.put("order_test_id", list(o.get("test_info")).stream().map(t -> obj(t).get("_id")).toList());
        o.put("total_pay_amount", round(actual - disc + hc - walletRedeemed(o)));
    }

    static double walletRedeemed(Map<String, Object> o) { return truthy(o.get("is_wallet_success")) ? dbl(obj(o.get("wallet_info")).get("redeemed_from_wallet"), 0) : 0; }

    /** What is still to be paid on an order. */
    static double payable(Map<String, Object> o) { return round(dbl(o.get("total_pay_amount"), 0) - dbl(o.get("paid_amount"), 0)); }

    static Map<String, Object> hcCharge(Integer city) {
        Map<String, Object> dflt = map();
        for (Object x : list(Db.seedObj("slots").get("hc_charges"))) {
            if (Objects.equals(num(obj(x).get("city_id")), city)) return obj(x);
            if (Db.num(obj(x).get("is_default"), 0) == 1) dflt = obj(x);
        }
        return dflt;
    }

    /** Books an order: it is paid, needs no payment or is billed to its corporate. Its slot hold becomes a booking. */
    static void confirm(Map<String, Object> o, String how) {
        if (Db.num(o.get("status"), 0) != 0) return;
        o.put("status", 1);
        o.put("confirmed_by", how);
        o.put("order_booked_date_time", Db.now());
        o.put("lab_number", String.format("LN%02d%05d", LocalDate.now().getYear() % 100, ++labNo));
        o.put("lab_number_prefix", "LN");
        o.put("task_id", Db.id());
        o.put("task_unique_id", "TSK" + o.get("order_unique_id"));
        purge();
        boolean held = false;
        for (Map<String, Object> h : holds) if (Objects.equals(h.get("order_id"), o.get("_id"))) { h.put("confirmed", true); held = true; if (h.get("phlebo_id") != null) o.put("phlebo_id", h.get("phlebo_id")); }
        if (!held) book(o);
        if (truthy(o.get("is_home_collection")) && o.get("phlebo_id") == null)
            o.put("phlebo_id", phlebo(num(obj(o.get("address")).get("city_id")), Db.date(obj(o.get("slot_info")).get("slot_date"))));
        if (o.get("phlebo_id") != null) o.put("phlebo_assigned_date_time", Db.now());
        cart.removeIf(c -> c.get("patient_id").equals(o.get("patient_id")) && list(o.get("test_info")).stream().anyMatch(t -> Objects.equals(obj(t).get("test_code"), c.get("test_code"))));
        for (Object t : list(o.get("test_info")))
            if (truthy(obj(t).get("is_free_dcp_test"))) dcpUsed.add(map("patient_id", o.get("patient_id"), "item_id", obj(t).get("test_code"), "order_id", o.get("_id")));
        employeeTx(o, 1);
        Map<String, Object> etr = map("max_etr_datetime", LocalDateTime.now().plusDays(1).format(Db.ISO), "max_etr_datetime_without_buffer", LocalDateTime.now().plusHours(20).format(Db.ISO), "tests",
                list(o.get("test_info")).stream().map(t -> map("_id", obj(t).get("_id"), "test_name", obj(t).get("name"), "group_code", obj(t).get("test_code"),
                        "etr_datetime", LocalDateTime.now().plusDays(1).format(Db.ISO), "etr_datetime_without_buffer", LocalDateTime.now().plusHours(20).format(Db.ISO))).toList());
        o.put("etr_info", etr);
        note(o, "Order booked", "Your order " + o.get("order_unique_id") + " is booked" + (o.get("slot_info") != null ? " for " + obj(o.get("slot_info")).get("slot_date") + " " + obj(o.get("slot_info")).get("from_time") : ""));
    }

    /** Records (sign 1) or reverses (sign -1) the employee-benefit use of an order in Db.walletTx. */
    static void employeeTx(Map<String, Object> o, int sign) {
        Map<String, Object> di = obj(o.get("discount_info"));
        double amt = dbl(di.get("amount"), 0);
        if (Db.num(di.get("discount_type"), 0) != 3 || amt <= 0 || (sign < 0 && !truthy(o.get("_employee_tx")))) return;
        o.put("_employee_tx", sign > 0);
        Map<String, Object> t = map("_id", Db.id(), "employee_id", di.get("employee_id"), "patient_id", o.get("patient_id"), "order_id", o.get("_id"),
                "order_unique_id", o.get("order_unique_id"), "order_amount", dbl(o.get("actual_amount"), 0), "discount_amount", sign * amt,
                "level1_discount", sign * amt, "level2_discount", 0.0, "status", sign > 0, "created_by", o.get("patient_id"), "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0);
        t.put("transactions_audit_list", List.of(map("_id", Db.id(), "order_id", o.get("_id"), "order_unique_id", o.get("order_unique_id"), "patient_id", o.get("patient_id"),
                "employee_id", di.get("employee_id"), "order_amount", o.get("actual_amount"), "discount_amount", sign * amt, "transaction_type", sign > 0 ? 1 : 2, "source", 2,
                "status", true, "created_date_time", Db.now())));
        Db.walletTx.add(t);
    }

    static Map<String, Object> employeeOf(Map<String, Object> p) {
        if (p == null) return null;
        Map<String, Object> self = AuthHost.employee(str(p.get("phone_number")));
        if (self != null) return self;
        String emp = str(obj(p.get("patient_type_info")).get("lpl_emp_id"));
        for (Map<String, Object> e : Db.seed("employees")) if ("self".equals(e.get("relation_type")) && Objects.equals(e.get("employee_id"), emp)) return e;
        return null;
    }

    /** The discount percentage of a patient-type discount (1 senior citizen, 2 doctor, 4/6/7 corporate, CTL, CGHS). */
    static double percent(Req r, Map<String, Object> o, Map<String, Object> di) {
        Map<String, Object> disc = obj(obj(Db.seedObj("config").get("data")).get("discount"));
        Map<String, Object> p = o != null ? Db.patient(str(o.get("patient_id"))) : PatientHost.me(r);
        int type = Db.num(di.get("discount_type"), 0);
        Map<String, Object> age = Db.age(Db.date(p.get("dob")));
        if (type == 1) {
            Map<String, Object> sc = obj(disc.get("seniorcitizen"));
            return age != null && Db.num(age.get("years"), 0) >= Db.num(sc.get("seniorcitizen_min_age"), 60) && "Y".equals(sc.get("seniorcitizen_disc")) ? dbl(sc.get("seniorcitizen_percent"), 0) : 0;
        }
        if (type == 2) {
            Map<String, Object> d = obj(disc.get("doctor"));
            return Db.num(p.get("patient_type"), 0) == 5 && truthy(p.get("is_patient_type_validated")) ? dbl(d.get(PatientHost.holder(p) ? "doctor_percent" : "doctor_family_percent"), 0) : 0;
        }
        String inv = o != null && o.get("invoice_account") != null ? str(o.get("invoice_account")) : str(obj(p.get("patient_type_info")).get("invoice_account"));
        for (Map<String, Object> c : Db.seed("corporates"))
            if ((Objects.equals(num(c.get("id")), num(di.get("discount_id"))) || Objects.equals(c.get("invoice_account"), inv)) && Db.num(c.get("is_active"), 1) == 1 && !list(c.get("customers")).isEmpty())
                return dbl(obj(list(c.get("customers")).get(0)).get("line_disc"), 0);
        return 0;
    }

    /** A still-unbooked order (totals and payment options may change only then). */
    static Map<String, Object> draft(Map<String, Object> o) {
        if (Db.num(o.get("status"), 0) != 0) throw fail(400, Db.num(o.get("status"), 0) == 5 ? "This order is cancelled" : "This order is already booked");
        return o;
    }

    static Map<String, Object> find(String id) {
        for (Map<String, Object> o : Db.orders) if (id != null && (id.equals(o.get("_id")) || id.equals(o.get("order_unique_id")))) return o;
        return null;
    }

    /** An order of the caller (or a family member of the caller, or on the caller's mobile number). */
    static Map<String, Object> order(Req r, String id) {
        if (blank(id)) throw fail(400, "Order id is required");
        Map<String, Object> o = find(id.trim());
        if (o == null || !(PatientHost.mineIds(r).contains(o.get("patient_id")) || Objects.equals(o.get("phone_number"), r.session.phone))) throw fail(404, "Order not found");
        return o;
    }

    /** An order as order/{id} returns it (OrderResponse and OrderSummaryResponse shapes). */
    static Map<String, Object> detail(Map<String, Object> o) {
        purge();
        List<Object> tests = new ArrayList<>();
        for (Object t : list(o.get("test_info"))) {
            Map<String, Object> m = copy(obj(t));
            m.put("required_documents", list(Objects.requireNonNullElse(test(str(m.get("test_code"))), map()).get("documents")));
            m.put("test_type", truthy(m.get("is_radiology")) ? "radiology" : "pathology");
            m.put("discount_percentage", dbl(m.get("discount_percentage"), 0));
            tests.add(m);
        }
        Map<String, Object> p = Db.out(Db.patient(str(o.get("patient_id"))));
        Map<String, Object> info = copy(o);
        info.remove("test_info");
        info.put("invoice", Db.num(o.get("status"), 0) >= 1 && Db.num(o.get("status"), 0) != 5 ? map("invoice_id", "INV" + o.get("order_unique_id"), "lab_number", o.get("lab_number")) : null);
        info.put("is_covid_order", false);
        info.put("eligible_for_lead", Db.num(o.get("status"), 0) == 0);
        Map<String, Object> h = hold(o);
        info.put("slot_expiry_date", h == null ? null : h.get("expiry_date"));
        List<Object> task = Db.num(o.get("status"), 0) == 0 ? List.of() : List.of(task(o));
        return map("order_test_info", tests, "patient_info", p == null ? List.of() : List.of(p), "payment_info", PaymentHost.payments(str(o.get("_id"))),
                "order_info", List.of(info), "task_details", task, "task_info", task);
    }

    static Map<String, Object> task(Map<String, Object> o) {
        Map<String, Object> s = obj(o.get("slot_info")), lab = obj(o.get("center_details"));
        return map("_id", o.get("task_id"), "task_unique_id", o.get("task_unique_id"), "task_type", truthy(o.get("is_home_collection")) ? 1 : 2, "task_creation_type", 1,
                "order_id", List.of(o.get("_id")), "order_test_id", o.get("order_test_id"), "patient_id", o.get("patient_id"), "phlebo_id", o.get("phlebo_id"),
                "slot_date", s.get("slot_date"), "slot_from_time", s.get("from_time"), "slot_to_time", s.get("to_time"), "is_cash_on_collection", o.get("is_cash_on_collection"),
                "home_collection_charges", Db.num(o.get("home_collection_charges"), 0), "status", Db.num(o.get("status"), 0) == 5 ? 5 : trackStatus(o), "source", 2,
                "status_time_tracker", map("started_time", o.get("phlebo_assigned_date_time"), "reached_time", timeAt(o, 0), "collected_time", timeAt(o, 1), "dropped_time", timeAt(o, 2), "completed_time", timeAt(o, 2)),
                "lab_id", lab.get("id"), "lab_details", lab.isEmpty() ? null : map("lab_code", lab.get("lab_code"), "name", lab.get("centre_name"), "address", lab.get("centre_address"),
                        "center_city", lab.get("centre_city"), "center_state", lab.get("centre_state"), "warehouse_code_hc", lab.get("warehouse_code")),
                "cancelled_order_id", Db.num(o.get("status"), 0) == 5 ? List.of(o.get("_id")) : List.of(), "is_credit_customer", o.get("is_credit_customer"),
                "is_cghs_customer", o.get("is_cghs_customer"), "is_patient_type_validated", o.get("is_patient_type_validated"), "created_by", o.get("created_by"),
                "created_date_time", o.get("order_booked_date_time"), "modified_date_time", o.get("modified_date_time"), "__v", 0);
    }

    // ---------------------------------------------------------------- tracking

    static LocalDateTime slotStart(Map<String, Object> o) {
        Map<String, Object> s = obj(o.get("slot_info"));
        LocalDate d = Db.date(s.get("slot_date"));
        String f = hhmm(s.get("from_time"));
        return d == null || f == null ? null : d.atTime(LocalTime.parse(f));
    }

    /** When the phlebotomist reaches (0), collects (1) and drops the sample at the lab (2), from the slot; null while ahead. */
    static String timeAt(Map<String, Object> o, int step) {
        LocalDateTime st = slotStart(o);
        if (st == null || Db.num(o.get("status"), 0) == 0 || Db.num(o.get("status"), 0) == 5) return null;
        LocalDateTime t = st.plusMinutes(new int[]{0, 15, 120}[step]);
        return t.isAfter(LocalDateTime.now()) ? null : t.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(Db.ISO);
    }

    /** 1 booked, 2 phlebotomist assigned, 3 collected, 4 submitted at the lab, 6 report ready. */
    static int trackStatus(Map<String, Object> o) {
        if (Db.reports.stream().anyMatch(x -> o.get("lab_number") != null && o.get("lab_number").equals(x.get("lab_number")))) return 6;
        if (timeAt(o, 2) != null) return 4;
        if (timeAt(o, 1) != null) return 3;
        return o.get("phlebo_id") != null ? 2 : 1;
    }

    /** Where the phlebotomist is: on the way from the lab (or the city's first lab) to the address, arriving at the slot's start. */
    static double[][] route(Map<String, Object> o) {
        Map<String, Object> ad = obj(o.get("address")), lab = obj(o.get("center_details"));
        if (lab.isEmpty()) for (Map<String, Object> l : Db.seed("labs")) if (lab.isEmpty() || containsIgnoreCase(l.get("centre_city"), str(ad.get("city")))) lab = l;
        double la = dbl(ad.get("latitude"), dbl(lab.get("latitude"), 0) + 0.03), lo = dbl(ad.get("longitude"), dbl(lab.get("longitude"), 0) + 0.03);
        double[] a = {dbl(lab.get("latitude"), la), dbl(lab.get("longitude"), lo)}, b = {la, lo};
        LocalDateTime st = slotStart(o), from = o.get("phlebo_assigned_date_time") == null ? null : LocalDateTime.parse(str(o.get("phlebo_assigned_date_time")), Db.ISO).atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        double f = 0;
        if (st != null && from != null) {
            LocalDateTime leave = st.minusMinutes(45).isAfter(from) ? st.minusMinutes(45) : from;
            long all = Duration.between(leave, st).getSeconds(), gone = Duration.between(leave, LocalDateTime.now()).getSeconds();
            f = all <= 0 ? 1 : Math.max(0, Math.min(1, (double) gone / all));
        }
        return new double[][]{a, b, {a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f}};
    }

    static Map<String, Object> track(Map<String, Object> o) {
        Map<String, Object> p = Db.out(Db.patient(str(o.get("patient_id"))));
        double[][] rt = route(o);
        Map<String, Object> ph = phleboRec(str(o.get("phlebo_id")));
        Map<String, Object> s = obj(o.get("slot_info")), t = copy(o);
        t.putAll(map("order_id", o.get("_id"), "status", Db.num(o.get("status"), 0) == 5 ? 5 : trackStatus(o), "age", p == null ? null : p.get("age"),
                "order_confirmed_date", s.get("slot_date"), "order_confirmed_from_time", s.get("from_time"), "order_confirmed_to_time", s.get("to_time"),
                "sample_collected_date_time", timeAt(o, 1), "sample_submitted_date_time", timeAt(o, 2), "phlebo_name", ph == null ? null : ph.get("name"),
                "start_location", ll(rt[0]), "end_location", ll(rt[1]), "current_location", truthy(o.get("is_home_collection")) && o.get("phlebo_id") != null ? ll(rt[2]) : null,
                "payment_info", PaymentHost.payments(str(o.get("_id")))));
        return t;
    }

    static Map<String, Object> ll(double[] p) { return map("lat", String.format(Locale.ROOT, "%.6f", p[0]), "long", String.format(Locale.ROOT, "%.6f", p[1])); }

    static Map<String, Object> phleboRec(String id) {
        for (Object x : list(Db.seedObj("commerce").get("phlebos"))) if (Objects.equals(obj(x).get("phlebo_id"), id)) return obj(x);
        return null;
    }

    /** The phlebotomist of the city with the fewest home visits that day. */
    static String phlebo(Integer city, LocalDate d) {
        String best = null;
        long least = Long.MAX_VALUE;
        for (Object x : list(Db.seedObj("commerce").get("phlebos"))) {
            Map<String, Object> ph = obj(x);
            if (!Objects.equals(num(ph.get("city_id")), city) && Db.num(ph.get("city_id"), 0) != 0) continue;
            long n = holds.stream().filter(h -> Objects.equals(h.get("phlebo_id"), ph.get("phlebo_id")) && Objects.equals(h.get("date"), String.valueOf(d))).count()
                    + (Db.num(ph.get("city_id"), 0) == 0 ? 1000 : 0);
            if (n < least) { least = n; best = str(ph.get("phlebo_id")); }
        }
        return best;
    }

    // ---------------------------------------------------------------- slot holds

    static String hhmm(Object t) {
        String s = str(t);
        if (blank(s)) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{2})\\s*([AaPp][Mm])?").matcher(s);
        if (!m.find()) return null;
        int h = Integer.parseInt(m.group(1)) % (m.group(3) != null ? 12 : 24);
        if (m.group(3) != null && m.group(3).equalsIgnoreCase("pm")) h += 12;
        return String.format("%02d:%s", h, m.group(2));
    }

    /** The places of the home slot at [from]: those of the group that [type] names, else the most of the groups whose hours hold it. */
    static int homeCap(Object type, String from) {
        int cap = 0, named = 0;
        String t = hhmm(from);
        for (Object g : list(Db.seedObj("slots").get("home"))) {
            Map<String, Object> gm = obj(g);
            if (t == null || t.compareTo(str(gm.get("from"))) < 0 || t.compareTo(str(gm.get("to"))) >= 0) continue;
            cap = Math.max(cap, Db.num(gm.get("capacity"), 1));
            if (type != null && (str(type).equalsIgnoreCase(str(gm.get("name"))) || str(type).equalsIgnoreCase(str(gm.get("type"))))) named = Db.num(gm.get("capacity"), 1);
        }
        if (cap == 0) throw fail(400, "There is no such slot");
        return named > 0 ? named : cap;
    }

    /** Drops holds not booked in time, giving their places back. */
    static void purge() {
        String now = Db.now();
        for (Iterator<Map<String, Object>> it = holds.iterator(); it.hasNext(); ) {
            Map<String, Object> h = it.next();
            if (!truthy(h.get("confirmed")) && str(h.get("expiry_date")).compareTo(now) < 0) { Db.slotBookings.merge(str(h.get("key")), -1, Integer::sum); it.remove(); }
        }
    }

    static List<Map<String, Object>> hold(Map<String, Object> o, String key, LocalDate d, List<Object> slots, int cap) {
        purge();
        if (o != null) { draftOrBooked(o); release(str(o.get("_id")), false); }
        List<Map<String, Object>> made = new ArrayList<>();
        for (Object x : slots) {
            String from = hhmm(obj(x).get("from_time"));
            if (from == null) throw fail(400, "A slot time is required");
            if (d.atTime(LocalTime.parse(from)).isBefore(LocalDateTime.now())) throw fail(400, "This slot is in the past");
            String k = key + "|" + d + "|" + from;
            if (Db.slotBookings.getOrDefault(k, 0) >= cap) {
                for (Map<String, Object> h : made) { Db.slotBookings.merge(str(h.get("key")), -1, Integer::sum); holds.remove(h); }
                throw fail(409, "This slot is no longer available, please pick another");
            }
            Db.slotBookings.merge(k, 1, Integer::sum);
            Map<String, Object> h = map("_id", Db.id(), "key", k, "date", d.toString(), "order_id", o == null ? null : o.get("_id"),
                    "expiry_date", LocalDateTime.now(ZoneOffset.UTC).plusMinutes(Db.num(Db.seedObj("commerce").get("slot_hold_minutes"), 10)).format(Db.ISO), "confirmed", false);
            holds.add(h);
            made.add(h);
        }
        return made;
    }

    static void draftOrBooked(Map<String, Object> o) { if (Db.num(o.get("status"), 0) > 1) throw fail(400, "The slot of this order can no longer be changed"); }

    static Map<String, Object> hold(Map<String, Object> o) {
        for (Map<String, Object> h : holds) if (Objects.equals(h.get("order_id"), o.get("_id"))) return h;
        return null;
    }

    /** Gives back the places an order holds (booked ones too when all). */
    static int release(String orderId, boolean all) {
        int n = 0;
        for (Iterator<Map<String, Object>> it = holds.iterator(); it.hasNext(); ) {
            Map<String, Object> h = it.next();
            if (Objects.equals(h.get("order_id"), orderId) && (all || !truthy(h.get("confirmed")))) { Db.slotBookings.merge(str(h.get("key")), -1, Integer::sum); it.remove(); n++; }
        }
        return n;
    }

    /** Books the slot of an order directly (no hold was taken). */
    static void book(Map<String, Object> o) {
        LocalDateTime st = slotStart(o);
        if (st == null) return;
        String key = truthy(o.get("is_home_collection")) ? "home|" + Db.num(obj(o.get("address")).get("city_id"), 0) : "lab|" + o.get("lab_code");
        String k = key + "|" + st.toLocalDate() + "|" + st.toLocalTime();
        Db.slotBookings.merge(k, 1, Integer::sum);
        holds.add(map("_id", Db.id(), "key", k, "date", st.toLocalDate().toString(), "order_id", o.get("_id"), "expiry_date", null, "confirmed", true, "phlebo_id", o.get("phlebo_id")));
    }

    // ---------------------------------------------------------------- coupons

    static List<Map<String, Object>> coupons() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object c : list(Db.seedObj("commerce").get("coupons"))) l.add(obj(c));
        return l;
    }

    static Map<String, Object> coupon(String code) {
        for (Map<String, Object> c : coupons()) if (code != null && code.trim().equalsIgnoreCase(str(c.get("code")))) return c;
        return null;
    }

    /** The discount a coupon gives on tests (spread over them by price), after its checks. */
    static Map<String, Object> couponCalc(Map<String, Object> c, List<Map<String, Object>> tests) {
        double total = 0, base = 0;
        List<Map<String, Object>> elig = new ArrayList<>();
        for (Map<String, Object> t : tests) {
            double p = dbl(t.get("unit_price"), 0);
            total += p;
            if (Db.num(t.get("fixed_price"), 0) == 1 || truthy(t.get("is_free_dcp_test")) || (c.get("tests") != null && !list(c.get("tests")).contains(str(t.get("test_code"))))) continue;
            elig.add(t);
            base += p - dbl(t.get("discount_amount"), 0);
        }
        if (total < dbl(c.get("min_cartvalue"), 0)) throw fail(400, "Add tests worth Rs " + fmt(dbl(c.get("min_cartvalue"), 0) - total) + " more to use this coupon");
        if (elig.isEmpty() && !truthy(c.get("is_free_hcc"))) throw fail(400, "This coupon does not apply to the tests in your order");
        double disc = "percentage".equals(c.get("discount_type_name")) ? round(base * dbl(c.get("discount"), 0) / 100) : dbl(c.get("discount"), 0);
        disc = Math.min(Math.min(disc, dbl(c.get("max_discount"), disc)), base);
        Map<String, Object> by = new LinkedHashMap<>();
        List<Object> tl = new ArrayList<>();
        double left = disc;
        for (int i = 0; i < tests.size(); i++) {
            Map<String, Object> t = tests.get(i);
            double p = dbl(t.get("unit_price"), 0), d = 0;
            if (elig.contains(t)) d = elig.indexOf(t) == elig.size() - 1 ? left : round(disc * (p - dbl(t.get("discount_amount"), 0)) / base);
            left -= d;
            by.put(str(t.get("test_code")), d);
            tl.add(map("code", t.get("test_code"), "mrp", (int) p, "discount", d, "final_price", p - d, "price_type", t.get("price_type"), "is_discount", elig.contains(t),
                    "is_specific_test", c.get("tests") != null, "is_radiology", truthy(t.get("is_radiology"))));
        }
        return map("code", c.get("code"), "discount", disc, "order_discount", disc, "order_amount", total - disc, "test_list", tl, "reward_value", fmt(disc),
                "camp_applied_unique_id", "CA" + Db.id().substring(14), "_by", by);
    }

    // ---------------------------------------------------------------- loyalty wallet

    static List<Map<String, Object>> ledgerOf(String phone) {
        if (!loaded) {
            loaded = true;
            for (Object x : list(Db.seedObj("commerce").get("wallet"))) {
                Map<String, Object> w = obj(x);
                ledger(str(w.get("phone")), str(w.get("description")), dbl(w.get("cash_value"), 0), str(w.get("transaction_type")), null).putAll(map("order_date", w.get("date"), "expiry_date", w.get("expiry_date")));
            }
        }
        return MasterHost.filter(loyalty, t -> Objects.equals(t.get("_phone"), phone));
    }

    static double balance(String phone) {
        double b = 0;
        for (Map<String, Object> t : ledgerOf(phone)) b += dbl(t.get("_amount"), 0);
        return round(b);
    }

    static Map<String, Object> ledger(String phone, String what, double amount, String type, String orderId) {
        if (!loaded) ledgerOf(phone);
        double bal = 0;
        for (Map<String, Object> t : loyalty) if (Objects.equals(t.get("_phone"), phone)) bal += dbl(t.get("_amount"), 0);
        Map<String, Object> t = map("_phone", phone, "_amount", amount, "order_date", Db.now(), "description", what, "cash_value", fmt(Math.abs(amount)),
                "closing_balance", fmt(bal + amount), "is_earn", amount > 0, "is_cashback", "cashback".equals(type), "is_refund", "refund".equals(type) || "reversal".equals(type),
                "transaction_type", type, "order_id", orderId, "expiry_date", amount > 0 ? LocalDateTime.now(ZoneOffset.UTC).plusYears(1).format(Db.ISO) : null, "expired_on", null);
        loyalty.add(t);
        return t;
    }

    // ---------------------------------------------------------------- notifications, leads, DCP

    static void note(Map<String, Object> o, String title, String msg) {
        Map<String, Object> ph = phleboRec(str(o.get("phlebo_id")));
        notes.add(map("_id", Db.id(), "patient_id", o.get("patient_id"), "created_date_time", Db.now(), "is_read", 0, "mod_id", o.get("_id"), "mod_typ", "order",
                "sub_mod_typ", title, "message_id", title + ": " + msg, "image", null, "phlebo_id", o.get("phlebo_id"), "phlebo_profile_url", ph == null ? null : ph.get("profile_url"),
                "phlebo_rating", o.get("phlebo_rating"), "phlebo_rating_comment", o.get("phlebo_rating_comment"),
                "actions", List.of(map("display_name", "View order", "type", "order", "value", o.get("_id"), "sub_module", "order_detail"))));
        System.out.println("[push] to " + o.get("phone_number") + ": " + title + " - " + msg);
    }

    static Map<String, Object> lead(Req r, int type, String name, String mobile, String city, String file, String url) {
        Map<String, Object> me = PatientHost.me(r);
        Map<String, Object> l = map("_id", Db.id(), "lead_unique_id", "LD" + (100000 + leads.size() + 1), "lead_type", type, "lead_status", 1, "source", "2", "source_code", 2,
                "name", blank(name) ? me.get("name") : name, "mobile_number", blank(mobile) ? r.session.phone : mobile, "email", me == null ? null : me.get("email"), "city", city,
                "relation_type", "self", "patient_type", me == null ? 1 : me.get("patient_type"), "patient_id", r.session.patientId, "file_name", file, "url", url,
                "reschedule_history", List.of(), "lead_unanswered_history", List.of(), "created_by", r.session.patientId, "modified_by", r.session.patientId,
                "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0);
        leads.add(l);
        return l;
    }

    static List<Map<String, Object>> dcp() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object x : list(Db.seedObj("commerce").get("dcp_cards"))) {
            Map<String, Object> c = obj(x);
            c.put("_id", c.get("dcp_card_id"));
            for (Object b : list(c.get("balance"))) {
                Map<String, Object> bm = obj(b);
                bm.put("dcp_card_id", c.get("dcp_card_id"));
                bm.put("open_tests_count", dcpBalance(str(c.get("patient_id")), str(bm.get("item_id"))));
            }
            out.add(c);
        }
        return out;
    }

    static int dcpBalance(String patientId, String item) {
        int n = 0;
        for (Object x : list(Db.seedObj("commerce").get("dcp_cards")))
            if (Objects.equals(obj(x).get("patient_id"), patientId) && Db.date(obj(x).get("valid_to")) != null && !Db.date(obj(x).get("valid_to")).isBefore(LocalDate.now()))
                for (Object b : list(obj(x).get("balance"))) if (Objects.equals(obj(b).get("item_id"), item)) n += Db.num(obj(b).get("open_tests_count"), 0);
        for (Map<String, Object> u : dcpUsed) if (Objects.equals(u.get("patient_id"), patientId) && Objects.equals(u.get("item_id"), item)) n--;
        return n;
    }

    // ---------------------------------------------------------------- invoices and report PDFs

    static String link(String kind, String id, String name) {
        for (Map.Entry<String, String[]> e : links.entrySet()) if (e.getValue()[0].equals(kind) && e.getValue()[1].equals(id)) return URL + "files/" + e.getKey() + "/" + name;
        String k = Db.token();
        links.put(k, new String[]{kind, id});
        return URL + "files/" + k + "/" + name;
    }

    static Object invoice(Map<String, Object> o) {
        if (Db.num(o.get("status"), 0) == 0 || Db.num(o.get("status"), 0) == 5) throw fail(400, "The invoice is made once the order is booked");
        String url = link("invoice", str(o.get("_id")), "invoice-" + o.get("order_unique_id") + ".pdf");
        return ok("Success", map("url", url, "signed_url", url, "lab_number", o.get("lab_number")));
    }

    static byte[] invoicePdf(Map<String, Object> o) {
        List<String> l = new ArrayList<>(List.of("Order " + o.get("order_unique_id") + "   Lab number " + o.get("lab_number"), "Patient: " + o.get("patient_name"), "Date: " + o.get("order_booked_date_time"), ""));
        for (Object t : list(o.get("test_info"))) l.add(String.format("%-50s Rs %10s", obj(t).get("name"), fmt(dbl(obj(t).get("net_amount"), 0))));
        l.addAll(List.of("", "Tests total: Rs " + fmt(dbl(o.get("actual_amount"), 0)), "After discounts: Rs " + fmt(dbl(o.get("amount_after_discount"), 0)),
                "Home collection: Rs " + fmt(dbl(o.get("home_collection_charges"), 0)), "Wallet: Rs " + fmt(walletRedeemed(o)), "Paid: Rs " + fmt(dbl(o.get("paid_amount"), 0)),
                "Refunded: Rs " + fmt(dbl(o.get("refund_amount"), 0))));
        return Pdf.make("Invoice INV" + o.get("order_unique_id"), l);
    }

    static byte[] reportPdf(Map<String, Object> rep) {
        List<String> l = new ArrayList<>(List.of("Patient: " + rep.get("given_name") + " " + rep.get("surname") + "   Lab number: " + rep.get("lab_number"),
                "Report date: " + rep.get("report_date") + "   Status: " + rep.get("report_status"), "", String.format("%-28s %10s %-8s %s", "Test", "Result", "Units", "Range")));
        for (Object x : list(rep.get("parameters"))) {
            Map<String, Object> p = obj(x);
            double v = dbl(p.get("result"), Double.NaN);
            String flag = Double.isNaN(v) ? "" : v < dbl(p.get("low_range"), -1e9) ? " L" : v > dbl(p.get("high_range"), 1e9) ? " H" : "";
            l.add(String.format("%-28s %10s %-8s %s - %s%s", p.get("analyte"), p.get("result"), Objects.toString(p.get("units"), ""), p.get("low_range"), p.get("high_range"), flag));
        }
        return Pdf.make("Lab report " + rep.get("lab_number"), l);
    }

    /** Reports in the LabReportData shape (labno-password and the hc host's report view). */
    static Map<String, Object> labReport(List<Map<String, Object>> reps) {
        Map<String, Object> first = reps.get(0), p = Db.patient(str(first.get("patient_id")));
        List<Object> rd = new ArrayList<>(), names = new ArrayList<>(), det = new ArrayList<>();
        for (Map<String, Object> rep : reps) {
            boolean done = "Completed".equalsIgnoreCase(str(rep.get("report_status")));
            rd.add(map("LabNo", rep.get("lab_number"), "Device", "Android", "CreationTime", rep.get("report_date"), "Label", "Lab report " + rep.get("lab_number"),
                    "ReportStatus", rep.get("report_status"), "EmailURL", done ? link("report", str(rep.get("_id")), "report-" + rep.get("lab_number") + ".pdf") : null));
            for (Object t : list(rep.get("test_details"))) { names.add(obj(t).get("name")); det.add(obj(t)); }
        }
        Map<String, Object> age = p == null ? null : Db.age(Db.date(p.get("dob")));
        return map("isAvailable", rd.stream().anyMatch(x -> obj(x).get("EmailURL") != null), "Message", "Success", "ReportData", rd, "LastName", first.get("surname"),
                "max_etr_date", first.get("report_date"), "order_amount", dbl(first.get("order_amount"), 0), "test_names", names, "test_details", det,
                "age", age == null ? null : age.get("years") + " Years", "dob", first.get("dob"), "gender", first.get("gender"), "patient_id", first.get("patient_id"), "reportdate", first.get("report_date"));
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> test(String code) {
        for (Map<String, Object> t : Db.seed("tests")) if (code != null && (code.equals(t.get("item_id")) || code.equals(str(t.get("wellness_item_id"))))) return t;
        return null;
    }

    static Map<String, Object> cartItem(Map<String, Object> p, String code) {
        for (Map<String, Object> c : cart) if (c.get("patient_id").equals(p.get("_id")) && code.equals(c.get("test_code"))) return c;
        return null;
    }

    static Object labCity(Map<String, Object> o) {
        for (Map<String, Object> c : Db.seed("cities")) if (Objects.equals(c.get("city_name"), obj(o.get("center_details")).get("centre_city"))) return c.get("city_id");
        return null;
    }

    static String labCityName(Map<String, Object> o) { return truthy(o.get("is_home_collection")) ? str(obj(o.get("address")).get("city")) : str(obj(o.get("center_details")).get("centre_city")); }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v); }
}
