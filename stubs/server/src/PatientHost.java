// Backend stand-in (stubs/server): stands in for https://patient.api.example/v1/ — the patient's profile, family
// members and their consent, addresses, merging, reports, corporate/employee lookups and discounts, OTPs, wellness
// records, surveys, blog preferences and the rest of the patient service, all kept in Db.
import java.time.LocalDate;
import java.util.*;

/**
 * Patient-service handlers that keep all their state in Db's shared in-memory collections
 * (patients, family links, addresses, reports, orders, records) and change it in place. Access
 * goes through mine and visible: the caller's own patient plus family members whose link has
 * consent status 1, with a 404 for any other id. Family links added for a different phone number
 * start unconsented and are approved through the OTP endpoints. Generic records such as ratings,
 * issues, surveys, wellness entries, blog categories and bookmarks share one list and are told
 * apart by their kind field.
 */
final class PatientHost extends Host {
    String[] names() { return new String[]{"patient.api.example"}; }

    static final Map<Integer, String> DOC_TYPE = Map.of(2, "doctor", 3, "lpl_employee", 4, "corporate", 5, "senior_citizen", 6, "ctl", 7, "corporate");

    PatientHost() {
        // ---- profile ----
        on("POST", "patient/list", USER, r -> {
            Map<String, Object> a = r.attrs();
            String pid = str(a.get("patient_id")), phone = str(a.get("phone_number"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : mine(r, false))
                if ((blank(pid) || pid.equals(p.get("_id"))) && (blank(phone) || phone.equals(r.session.phone) || phone.equals(p.get("phone_number")))) out.add(Db.out(p));
            return ok("Success", paged(out, num(a.get("page")), num(a.get("size"))));
        });
        on("POST", "patient/update", USER, r -> {
            Map<String, Object> a = r.attrs(), p = visible(r, str(a.get("patient_id")));
            Map<String, Object> in = new LinkedHashMap<>(a);
            if (a.get("address_id") != null) for (Map<String, Object> x : Db.addresses) if (Objects.equals(x.get("_id"), a.get("address_id"))) in.put("address", x.get("address"));
            Db.update(p, in);
            return ok("Profile updated successfully", Db.out(p));
        });
        on("DELETE", "user/picture", USER, r -> {
            visible(r, r.q("id")).put("profile_pic", null);
            return ok("Profile picture removed", null);
        });
        on("GET", "patient/referral-code", USER, r -> {
            Map<String, Object> me = me(r);
            if (me.get("referral_code") == null) {
                String base = str(me.get("first_name")).replaceAll("[^A-Za-z]", "").toUpperCase();
                String code = (base.length() > 4 ? base.substring(0, 4) : base) + r.session.phone.substring(Math.max(0, r.session.phone.length() - 4));
                for (int n = 1; referrer(code) != null; n++) code = code.replaceAll("\\d+$", "") + r.session.phone.substring(Math.max(0, r.session.phone.length() - 4)) + n;
                me.put("referral_code", code);
            }
            return ok("Success", map("referral_code", me.get("referral_code")));
        });
        on("GET", "patient-documents", USER, r -> {
            Map<String, Object> p = visible(r, r.q("patient_id")), docs = obj(obj(p.get("patient_type_info")).get("documents"));
            String only = DOC_TYPE.get(r.qi("patient_type"));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Object> e : docs.entrySet())
                if (only == null || only.equals(e.getKey()) || "others".equals(e.getKey()))
                    for (Object d : list(e.getValue())) { Map<String, Object> m = copy(obj(d)); m.put("type", e.getKey()); out.add(m); }
            return ok("Success", out);
        });
        on("POST", "corporate/verification/save", USER, r -> {
            Map<String, Object> a = r.attrs(), p = visible(r, str(a.get("patient_id"))), info = obj(a.get("documents_info"));
            Map<String, Object> pti = obj(p.get("patient_type_info"));
            Integer type = num(a.get("patient_type"));
            if (type != null) p.put("patient_type", type);
            Map<String, Object> docs = obj(pti.get("documents"));
            docs.put(DOC_TYPE.getOrDefault(type, "corporate"), info.get("documents"));
            pti.put("documents", docs);
            for (String k : new String[]{"belongs_to", "invoice_account", "documents_valid_date"}) if (info.get(k) != null) pti.put(k, info.get(k));
            p.put("patient_type_info", pti);
            p.put("verification_status", "pending");
            p.put("is_patient_type_validated", false);
            return ok("Documents submitted for verification", Db.out(p));
        });
        // ---- family and consent ----
        on("GET", "family", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : links(me(r))) out.add(member(l));
            return ok("Success", paged(out, r));
        });
        on("POST", "family", USER, r -> {
            Map<String, Object> a = r.attrs(), me = me(r);
            String phone = Objects.toString(str(a.get("phone_number")), r.session.phone);
            if (blank(str(a.get("name")))) throw fail(400, "Name is required");
            Map<String, Object> p = Db.byPhoneAndName(phone, str(a.get("name")));
            if (p != null && (p == me || link(me, str(p.get("_id"))) != null)) throw fail(409, "This member is already in your family");
            if (p == null) p = Db.newPatient(a, phone, str(a.get("phone_code")), str(a.get("relation_type")));
            boolean same = phone.equals(r.session.phone);
            Map<String, Object> l = Db.link(me, p, str(a.get("relation_type")), same ? 1 : 0);
            if (!same) Db.sendOtp(4, "family consent", phone, str(p.get("_id")));
            return ok(same ? "Family member added" : "OTP sent to the member for consent", l);
        });
        on("PUT", "family/{id}", USER, r -> {
            Map<String, Object> l = findLink(r, r.p("id"));
            String rel = str(r.attrs().get("relation_type"));
            if (blank(rel)) throw fail(400, "Relation is required");
            l.put("relation_type", rel);
            Map<String, Object> p = Db.patient(str(l.get("consent_patient_id")));
            if (p != null && !holder(p)) p.put("relation_type", rel);
            l.put("modified_date_time", Db.now());
            return ok("Relation updated", l);
        });
        on("DELETE", "family", USER, r -> {
            Map<String, Object> l = findLink(r, r.q("id"));
            Db.family.remove(l);
            Map<String, Object> p = Db.patient(str(l.get("consent_patient_id")));
            boolean elsewhere = Db.family.stream().anyMatch(x -> Objects.equals(x.get("consent_patient_id"), l.get("consent_patient_id")));
            if (p != null && !elsewhere && !holder(p)) p.put("deleted", Db.now());
            return ok("Family member removed", null);
        });
        on("PUT", "consent/action/{id}", USER, r -> {
            Map<String, Object> l = findLink(r, r.p("id"));
            String t = Objects.toString(str(r.attrs().get("type")), "").toLowerCase();
            if (!t.startsWith("approv") && !t.startsWith("accept") && !t.startsWith("reject") && !t.startsWith("declin")) throw fail(400, "Unknown consent action " + t);
            Db.consent(l, t.startsWith("approv") || t.startsWith("accept") ? 1 : 2);
            return ok("Consent " + Db.CONSENT[Db.num(l.get("consent_status"), 0)].toLowerCase(), l);
        });
        on("DELETE", "consent/revoke", USER, r -> {
            Map<String, Object> l = findLink(r, r.q("id"));
            Db.consent(l, 3);
            return ok("Consent revoked", l);
        });
        on("POST", "patient", USER, r -> {
            Map<String, Object> a = r.attrs(), me = me(r);
            if (blank(str(a.get("name")))) throw fail(400, "Name is required");
            String phone = Objects.toString(str(a.get("phone_number")), r.session.phone), rel = Objects.toString(str(a.get("relation_type")), "other");
            Map<String, Object> same = Db.byPhoneAndName(phone, str(a.get("name")));
            if (same != null && (same == me || link(me, str(same.get("_id"))) != null)) throw fail(409, "Patient already exists");
            Map<String, Object> p = same != null ? same : Db.newPatient(a, phone, str(a.get("phone_code")), rel);
            boolean ok = phone.equals(r.session.phone) || truthy(a.get("is_consent_validated"));
            Map<String, Object> l = Db.link(me, p, rel, ok ? 1 : 0);
            if (!ok) Db.sendOtp(4, "family consent", phone, str(p.get("_id")));
            return ok("Patient added successfully", l);
        });
        on("POST", "patient-check", USER, r -> {
            Map<String, Object> a = r.attrs();
            String phone = Objects.toString(str(a.get("phone_number")), r.session.phone), name = str(a.get("name"));
            List<Object> found = new ArrayList<>();
            boolean exists = false;
            for (Map<String, Object> p : Db.patients.values())
                if (p.get("deleted") == null && phone.equals(p.get("phone_number"))) {
                    found.add(Db.out(p));
                    exists |= name != null && name.trim().equalsIgnoreCase(str(p.get("name")));
                }
            return ok(exists ? "Patient already exists" : "Patient does not exist", map("patientExists", exists, "data", found));
        });
        on("GET", "patient-merge", USER, r -> {
            Map<String, Object> parent = visible(r, r.q("patient_id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : mine(r, true))
                if (p != parent && Objects.equals(p.get("phone_number"), parent.get("phone_number")) && !holder(p)
                        && (p.get("merged_into") == null || p.get("merged_into").equals(parent.get("_id")))) {
                    Map<String, Object> l = link(me(r), str(p.get("_id")));
                    out.add(map("_id", l == null ? p.get("_id") : l.get("_id"), "patient_id", r.session.patientId, "consent_patient_id", Db.out(p),
                            "relation_type", p.get("relation_type"), "consent_status", 1, "patient_status", 1, "is_phone_number_same", true));
                }
            return ok("Success", paged(out, r));
        });
        on("POST", "patient-merge", USER, r -> {
            Map<String, Object> a = r.attrs(), parent = visible(r, str(a.get("parent_id")));
            List<Object> ids = list(a.get("merge_patient_ids"));
            if (ids.isEmpty()) throw fail(400, "Select the patients to merge");
            for (Object id : ids) {
                Map<String, Object> p = visible(r, str(id));
                if (p == parent || holder(p)) throw fail(400, "This patient cannot be merged");
                p.put("merged_into", parent.get("_id"));
            }
            return ok("Patients merged successfully", null);
        });
        on("POST", "patient-unmerge", USER, r -> {
            Map<String, Object> a = r.attrs(), parent = visible(r, str(a.get("parent_id")));
            List<Object> ids = list(a.get("merged_patient_ids"));
            int n = 0;
            for (Map<String, Object> p : Db.patients.values())
                if (Objects.equals(p.get("merged_into"), parent.get("_id")) && (truthy(a.get("complete_unmerge")) || ids.contains(p.get("_id")))) { p.remove("merged_into"); n++; }
            if (n == 0) throw fail(400, "No merged patients to unmerge");
            return ok("Patients unmerged successfully", null);
        });
        // ---- OTPs (family consent, profile and corporate verification) ----
        on("POST", "otp", USER, r -> {
            List<String> to = targets(r.attrs());
            Db.sendOtp(4, Objects.toString(pick(r.attrs(), "type"), "verification"), to.toArray(String[]::new));
            return ok("OTP sent successfully", null);
        });
        on("POST", "otp/validate", USER, r -> {
            Map<String, Object> a = r.attrs();
            List<String> to = targets(a);
            if (!Db.checkOtp(pick(a, "otp", "auth_value", "code"), to.toArray(String[]::new))) throw fail(400, "Invalid or expired OTP");
            Map<String, Object> me = me(r);
            for (Map<String, Object> l : links(me)) {
                Map<String, Object> p = Db.patient(str(l.get("consent_patient_id")));
                if (Db.num(l.get("consent_status"), 0) != 1 && p != null && (to.contains(str(p.get("_id"))) || to.contains(str(p.get("phone_number"))))) Db.consent(l, 1);
            }
            String auth = str(a.get("auth_type"));
            if (auth != null && !auth.contains("consent")) {
                Map<String, Object> pti = obj(me.get("patient_type_info"));
                pti.put("corporate_auth_type", auth);
                pti.put("corporate_auth_date", Db.now());
                if (a.get("email") != null) pti.put("email", a.get("email"));
                me.put("patient_type_info", pti);
                me.put("is_patient_type_validated", true);
            }
            return ok("OTP verified successfully", map("is_validated", true, "auth_type", auth));
        });
        // ---- corporate, employee, discounts ----
        on("GET", "corporate", TOKEN, r -> {
            String inv = r.q("invoice_account");
            return ok("Success", paged(MasterHost.filter(Db.seed("corporates"), c -> inv != null ? inv.equals(c.get("invoice_account"))
                    : (r.qi("is_active") == null || Db.num(c.get("is_active"), 1) == r.qi("is_active"))
                    && (r.qi("is_ecommerce") == null || Db.num(c.get("is_for_ecommerce"), 1) == r.qi("is_ecommerce"))
                    && containsIgnoreCase(c.get("name"), r.q("name")) && (r.qi("city_id") == null || c.get("city_id") == null || r.qi("city_id").equals(num(c.get("city_id"))))
                    && (r.qi("include_cghs") == null || r.qi("include_cghs") == 1 || !truthy(c.get("cghs_customer")))), r));
        });
        on("POST", "corporate/validate", USER, r -> {
            Map<String, Object> a = r.attrs();
            String type = Objects.toString(str(a.get("auth_type")), ""), email = str(a.get("email"));
            if (type.contains("email")) {
                if (email == null || !email.contains("@")) throw fail(400, "Please enter your official e-mail id");
                String domain = email.substring(email.indexOf('@') + 1).toLowerCase();
                if (Db.seed("corporates").stream().noneMatch(c -> domain.equalsIgnoreCase(str(c.get("domain"))) && Db.num(c.get("is_active"), 1) == 1))
                    throw fail(400, "This e-mail domain is not registered with any corporate");
                Db.sendOtp(4, "corporate verification", email);
                return ok("OTP sent to " + email, null);
            }
            Db.sendOtp(4, "corporate verification", Objects.toString(str(a.get("phone_number")), r.session.phone));
            return ok("OTP sent successfully", null);
        });
        on("GET", "employee-family", USER, r -> {
            Map<String, Object> self = AuthHost.employee(r.session.phone);
            if (self == null) throw fail(404, "You are not registered as an employee");
            List<Object> fam = new ArrayList<>();
            for (Map<String, Object> e : Db.seed("employees")) if (Objects.equals(e.get("employee_id"), self.get("employee_id"))) { e.remove("benefits"); fam.add(e); }
            Map<String, Object> b = obj(self.get("benefits"));
            b.put("available_amount", available(self));
            return ok("Success", map("employee_benefits", b, "employee_family_details", fam));
        });
        on("GET", "employee-wallet-transactions", USER, r -> {
            Map<String, Object> self = AuthHost.employee(r.session.phone);
            if (self == null) throw fail(404, "You are not registered as an employee");
            List<Map<String, Object>> tx = MasterHost.filter(Db.walletTx, t -> Objects.equals(t.get("employee_id"), self.get("employee_id")));
            Collections.reverse(tx);
            Map<String, Object> d = paged(tx, r);
            Map<String, Object> out = map("available_amount", available(self), "expiry_date", obj(self.get("benefits")).get("expiry_date"), "wallet_transactions", d.remove("result"));
            out.putAll(d);
            return ok("Success", out);
        });
        on("POST", "discounts", USER, r -> {
            Map<String, Object> a = r.attrs(), disc = obj(obj(Db.seedObj("config").get("data")).get("discount"));
            Map<String, Object> sc = obj(disc.get("seniorcitizen")), dr = obj(disc.get("doctor")), info = new LinkedHashMap<>(sc);
            int age = Db.num(a.get("age"), -1);
            if (age < Db.num(sc.get("seniorcitizen_min_age"), 60)) { info.put("seniorcitizen_disc", "N"); info.put("seniorcitizen_percent", "0"); }
            info.putAll(dr);
            String inv = str(a.get("invoice_account"));
            for (Map<String, Object> c : Db.seed("corporates"))
                if (inv != null && inv.equals(c.get("invoice_account"))) {
                    String ld = list(c.get("customers")).isEmpty() ? "0" : str(obj(list(c.get("customers")).get(0)).get("line_disc"));
                    info.putAll(map("invoice_account", inv, "line_disc", ld, "corporate_percent", ld));
                }
            Map<String, Object> self = AuthHost.employee(r.session.phone);
            String empId = Objects.toString(pick(a, "lpl_emp_id", "emp_id"), self == null ? "" : str(self.get("employee_id")));
            for (Map<String, Object> e : Db.seed("employees"))
                if ("self".equals(e.get("relation_type")) && empId.equals(e.get("employee_id"))) {
                    Map<String, Object> b = obj(e.get("benefits"));
                    info.putAll(map("level1", b.get("LEVEL1PERCENT"), "level2", b.get("LEVEL2PERCENT"), "amount_available", String.valueOf(available(e)),
                            "for_pathalogy_test", "Y", "for_radiology_test", "Y"));
                    break;
                }
            return ok("Success", List.of(info));
        });
        // ---- addresses ----
        on("GET", "patient/address", USER, r -> ok("Success", paged(MasterHost.filter(Db.addresses, x -> mineIds(r).contains(x.get("patient_id"))), r)));
        on("POST", "patient/address", USER, r -> {
            Map<String, Object> a = r.attrs(), in = obj(a.get("address")), p = visible(r, str(a.get("patient_id")));
            if (blank(str(in.get("address"))) && blank(str(in.get("street")))) throw fail(400, "Address is required");
            String id = Db.id();
            Map<String, Object> ad = new LinkedHashMap<>(in);
            ad.putAll(map("_id", id, "address_id", id, "patient_id", p.get("_id"), "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0));
            Map<String, Object> rec = map("_id", id, "patient_id", p.get("_id"), "tagging", in.get("tagging"), "address", ad,
                    "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", "0");
            Db.addresses.add(rec);
            return ok("Address saved", map("address", ad, "result", MasterHost.filter(Db.addresses, x -> mineIds(r).contains(x.get("patient_id")))));
        });
        on("PUT", "patient/address/{id}", USER, r -> {
            Map<String, Object> rec = address(r, r.p("id")), ad = obj(rec.get("address"));
            ad.putAll(obj(r.attrs().get("address")));
            ad.put("_id", rec.get("_id"));
            ad.put("modified_date_time", Db.now());
            rec.put("tagging", ad.get("tagging"));
            rec.put("modified_date_time", Db.now());
            return ok("Address updated", null);
        });
        on("DELETE", "patient/address", USER, r -> {
            Db.addresses.remove(address(r, r.q("id")));
            return ok("Address deleted", null);
        });
        // ---- reports and orders ----
        on("GET", "family/reports", USER, r -> {
            Set<Object> ids = new HashSet<>();
            String one = r.q("patient_id") != null ? r.q("patient_id") : r.q("consent_patient_id");
            if (one != null) ids.add(visible(r, one).get("_id"));
            else ids.addAll(mineIds(r));
            String type = Objects.toString(r.q("report_type"), "").toLowerCase();
            LocalDate from = Db.date(r.q("from_date")), to = Db.date(r.q("to_date"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rep : Db.reports) {
                LocalDate d = Db.date(rep.get("report_date"));
                boolean radio = list(rep.get("test_details")).stream().anyMatch(t -> truthy(obj(t).get("is_radiology")));
                if (ids.contains(rep.get("patient_id")) && (from == null || d == null || !d.isBefore(from)) && (to == null || d == null || !d.isAfter(to))
                        && (!type.contains("radio") || radio) && (!type.contains("path") || !radio)) out.add(report(rep));
            }
            out.sort(Comparator.comparing((Map<String, Object> x) -> Objects.toString(x.get("report_date"), "")).reversed());
            return ok("Success", paged(out, r));
        });
        on("POST", "family/reports/toggle-status", USER, r -> {
            Map<String, Object> a = r.attrs(), rep = labReport(r, null, str(a.get("lab_number")));
            String t = Objects.toString(str(a.get("toggle_type")), "").toLowerCase();
            rep.put("is_open", t.contains("open") || (!t.contains("close") && !truthy(rep.getOrDefault("is_open", true))));
            return ok("Report status updated", null);
        });
        on("GET", "labnumber/report-parameters", USER, r -> {
            Map<String, Object> rep = labReport(r, r.q("patient_id"), r.q("lab_number")), d = header(rep);
            List<Object> ps = new ArrayList<>();
            for (Object o : list(rep.get("parameters"))) { Map<String, Object> m = copy(obj(o)); m.put("report_date", rep.get("report_date")); ps.add(m); }
            d.put("parameters", ps);
            d.put("lab_number", rep.get("lab_number"));
            return ok("Success", d);
        });
        on("GET", "report-trends", USER, r -> {
            Map<String, Object> p = visible(r, r.q("patient_id"));
            Set<String> analytes = new HashSet<>();
            if (r.q("analyte") != null) analytes.add(r.q("analyte").toLowerCase());
            else if (r.q("lab_number") != null)
                for (Object o : list(labReport(r, str(p.get("_id")), r.q("lab_number")).get("parameters"))) analytes.add(str(obj(o).get("analyte")).toLowerCase());
            LocalDate from = Db.date(r.q("from_date")), to = Db.date(r.q("to_date"));
            List<Map<String, Object>> trends = new ArrayList<>();
            Map<String, Object> last = null;
            for (Map<String, Object> rep : Db.reports) {
                LocalDate d = Db.date(rep.get("report_date"));
                if (!Objects.equals(rep.get("patient_id"), p.get("_id")) || (from != null && d != null && d.isBefore(from)) || (to != null && d != null && d.isAfter(to))) continue;
                last = rep;
                for (Object o : list(rep.get("parameters"))) {
                    Map<String, Object> m = copy(obj(o));
                    if (!analytes.isEmpty() && !analytes.contains(str(m.get("analyte")).toLowerCase())) continue;
                    m.put("lab_number", rep.get("lab_number"));
                    m.put("report_date", rep.get("report_date"));
                    trends.add(m);
                }
            }
            trends.sort(Comparator.comparing(m -> Objects.toString(m.get("report_date"), "")));
            Map<String, Object> d = last == null ? map() : header(last);
            d.put("trends", trends);
            return ok("Success", d);
        });
        on("GET", "patient/orders", USER, r -> {
            Set<Object> ids = new HashSet<>();
            if (r.q("patient_id") != null) ids.add(visible(r, r.q("patient_id")).get("_id"));
            else ids.addAll(mineIds(r));
            LocalDate from = Db.date(r.q("from_date")), to = Db.date(r.q("to_date"));
            String type = Objects.toString(r.q("type"), "").toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Db.orders) {
                LocalDate d = Db.date(o.get("created_date_time"));
                if (ids.contains(o.get("patient_id")) && (r.q("order_type") == null || r.q("order_type").equals(str(o.get("order_type"))))
                        && (r.q("phone_number") == null || r.q("phone_number").equals(o.get("phone_number")))
                        && (!type.contains("home") || truthy(o.get("is_home_collection"))) && (!type.contains("lab") || truthy(o.get("is_lab_visit")))
                        && (from == null || d == null || !d.isBefore(from)) && (to == null || d == null || !d.isAfter(to))) out.add(o);
            }
            out.sort(Comparator.comparing((Map<String, Object> x) -> Objects.toString(x.get("created_date_time"), "")).reversed());
            return ok("Success", paged(out, r));
        });
        on("POST", "order-rating", USER, r -> {
            Map<String, Object> a = r.attrs();
            if (num(a.get("rating_value")) == null && num(a.get("rating_score")) == null) throw fail(400, "Rating is required");
            record(r, "rating", a);
            for (Map<String, Object> o : Db.orders)
                if (Objects.equals(o.get("_id"), a.get("order_id")) || Objects.equals(o.get("order_unique_id"), a.get("order_id")))
                    o.put("rating", a.get("rating_value") != null ? a.get("rating_value") : a.get("rating_score"));
            return ok("Thank you for your feedback", null);
        });
        // ---- misc ----
        on("GET", "google-direction", TOKEN, r -> directions(r.q("input")));
        on("POST", "report-issue", TOKEN, r -> {
            Map<String, Object> a = r.attrs();
            if (blank(str(a.get("issue")))) throw fail(400, "Please describe the issue");
            Map<String, Object> rec = record(r, "issue", a);
            System.out.println("[issue " + rec.get("_id") + "] " + a.get("name") + " " + a.get("phone_number") + ": " + a.get("issue"));
            return ok("Your issue has been reported", null);
        });
        on("GET", "survey", TOKEN, r -> ok("Success", map("result", MasterHost.filter(Db.seed("surveys"), s -> r.q("type") == null || r.q("type").equals(s.get("process"))))));
        on("POST", "survey", USER, r -> {
            Map<String, Object> a = r.attrs();
            if (list(a.get("question_answer")).isEmpty()) throw fail(400, "Please answer the survey");
            record(r, "survey", a);
            return ok("Thank you for your feedback", null);
        });
        on("GET", "wellness/food-items", TOKEN, r -> ok("Success", paged(MasterHost.filter(Db.seed("food"),
                f -> (r.q("type") == null || r.q("type").equalsIgnoreCase(str(f.get("type")))) && containsIgnoreCase(f.get("name"), r.q("name"))), r)));
        on("POST", "wellness/food-items", USER, r -> {
            Map<String, Object> a = r.attrs();
            LocalDate d = Db.date(a.get("date"));
            if (d == null || blank(str(a.get("type")))) throw fail(400, "Date and type are required");
            Map<String, Object> rec = null;
            for (Map<String, Object> x : Db.records)
                if ("wellness".equals(x.get("kind")) && r.session.patientId.equals(x.get("patient_id")) && d.toString().equals(x.get("date")) && a.get("type").equals(x.get("type"))) rec = x;
            if (rec == null) rec = record(r, "wellness", map("date", d.toString(), "type", a.get("type"), "items", new ArrayList<>(), "status", 1));
            List<Object> items = new ArrayList<>();
            for (Object i : list(a.get("items"))) if (!truthy(obj(i).get("is_deleted"))) items.add(i);
            rec.put("items", items);
            if (a.get("glasses") != null) rec.put("glasses", str(a.get("glasses")));
            rec.put("modified_date_time", Db.now());
            return ok("Saved successfully", rec);
        });
        on("GET", "patient/wellness-food-items", USER, r -> {
            LocalDate d = Db.date(r.q("date"));
            return ok("Success", paged(MasterHost.filter(Db.records, x -> "wellness".equals(x.get("kind")) && r.session.patientId.equals(x.get("patient_id"))
                    && (r.q("type") == null || r.q("type").equals(x.get("type"))) && (d == null || d.toString().equals(x.get("date")))), r));
        });
        // ---- blog preferences ----
        on("GET", "blog/category", USER, r -> {
            Map<String, Object> c = one(r, "blogcat");
            return ok("Success", c != null ? c : map("patient_id", r.session.patientId, "categories", List.of()));
        });
        on("POST", "blog/category", USER, r -> {
            Map<String, Object> c = one(r, "blogcat");
            if (c == null) c = record(r, "blogcat", map());
            c.put("categories", list(r.attrs().get("categories")));
            c.put("modified_date_time", Db.now());
            return ok("Preferences saved", c);
        });
        on("GET", "blog/bookmark", USER, r -> ok("Success", paged(MasterHost.filter(Db.records, x -> "bookmark".equals(x.get("kind")) && r.session.patientId.equals(x.get("patient_id"))), r)));
        on("POST", "blog/bookmark", USER, r -> {
            Map<String, Object> a = r.attrs(), post = obj(a.get("post"));
            if (post.get("id") == null) throw fail(400, "Post is required");
            for (Map<String, Object> x : Db.records)
                if ("bookmark".equals(x.get("kind")) && r.session.patientId.equals(x.get("patient_id")) && Objects.equals(num(obj(x.get("post")).get("id")), num(post.get("id"))))
                    return ok("Already bookmarked", x);
            return ok("Bookmarked", record(r, "bookmark", map("post", post, "category", a.get("category"), "category_id", str(obj(a.get("category")).get("id")), "is_deleted", false)));
        });
        on("DELETE", "blog/bookmark/{id}", USER, r -> {
            for (Map<String, Object> x : Db.records)
                if ("bookmark".equals(x.get("kind")) && r.session.patientId.equals(x.get("patient_id"))
                        && (r.p("id").equals(x.get("_id")) || r.p("id").equals(str(obj(x.get("post")).get("id"))))) {
                    Db.records.remove(x);
                    x.put("is_deleted", true);
                    return ok("Bookmark removed", x);
                }
            throw fail(404, "Bookmark not found");
        });
    }

    // ---- helpers ----

    /** True for the patient record of an account holder. */
    static boolean holder(Map<String, Object> p) { return Db.accounts.values().stream().anyMatch(a -> a.patientId.equals(p.get("_id"))); }

    static Map<String, Object> me(Req r) { return Db.patient(r.session.patientId); }

    /** The owner's family links, without members merged into another patient. */
    static List<Map<String, Object>> links(Map<String, Object> owner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Db.family) {
            Map<String, Object> p = Db.patient(str(l.get("consent_patient_id")));
            if (Objects.equals(l.get("patient_id"), owner.get("_id")) && p != null && p.get("merged_into") == null) out.add(l);
        }
        return out;
    }

    static Map<String, Object> link(Map<String, Object> owner, String patientId) {
        for (Map<String, Object> l : Db.family) if (Objects.equals(l.get("patient_id"), owner.get("_id")) && Objects.equals(l.get("consent_patient_id"), patientId)) return l;
        return null;
    }

    /** A link by its id or its member's id, of which the caller is the owner or the member. */
    static Map<String, Object> findLink(Req r, String id) {
        for (Map<String, Object> l : Db.family)
            if ((Objects.equals(l.get("_id"), id) || Objects.equals(l.get("consent_patient_id"), id))
                    && (r.session.patientId.equals(l.get("patient_id")) || r.session.patientId.equals(l.get("consent_patient_id")))) return l;
        throw fail(404, "Family member not found");
    }

    static Map<String, Object> member(Map<String, Object> l) {
        Map<String, Object> m = copy(l), p = Db.out(Db.patient(str(l.get("consent_patient_id"))));
        p.put("relation_type", l.get("relation_type"));
        p.put("is_phone_number_same", l.get("is_phone_number_same"));
        m.put("consent_patient_id", p);
        return m;
    }

    /** The caller's own patient and its family members (approved ones, or all with pending); merged ones when asked. */
    static List<Map<String, Object>> mine(Req r, boolean withMerged) {
        List<Map<String, Object>> out = new ArrayList<>(List.of(me(r)));
        for (Map<String, Object> l : Db.family) {
            Map<String, Object> p = Db.patient(str(l.get("consent_patient_id")));
            if (r.session.patientId.equals(l.get("patient_id")) && p != null && !out.contains(p) && Db.num(l.get("consent_status"), 0) == 1
                    && (withMerged || p.get("merged_into") == null)) out.add(p);
        }
        return out;
    }

    static Set<Object> mineIds(Req r) {
        Set<Object> s = new HashSet<>();
        for (Map<String, Object> p : mine(r, false)) s.add(p.get("_id"));
        return s;
    }

    /** The caller's patient (id null) or one of its approved family members. */
    static Map<String, Object> visible(Req r, String id) {
        if (blank(id)) return me(r);
        for (Map<String, Object> p : mine(r, true)) if (id.equals(p.get("_id"))) return p;
        throw fail(404, "Patient not found");
    }

    static Map<String, Object> address(Req r, String id) {
        for (Map<String, Object> x : Db.addresses) if (Objects.equals(x.get("_id"), id) && mineIds(r).contains(x.get("patient_id"))) return x;
        throw fail(404, "Address not found");
    }

    /** OTP targets in a request: its phone numbers, e-mail ids and patient ids (with those patients' phone numbers). */
    static List<String> targets(Map<String, Object> a) {
        List<String> to = new ArrayList<>();
        for (Object v : a.values()) {
            String s = v instanceof Map || v instanceof List ? null : str(v);
            if (blank(s)) continue;
            Map<String, Object> p = Db.patient(s);
            if (p != null) { to.add(s); to.add(str(p.get("phone_number"))); }
            else if (s.matches("\\+?\\d{7,15}") || s.contains("@")) to.add(s);
        }
        if (to.isEmpty()) throw fail(400, "Mobile number or e-mail is required");
        return to;
    }

    static Map<String, Object> record(Req r, String kind, Map<String, Object> fields) {
        Map<String, Object> m = map("kind", kind, "_id", Db.id(), "patient_id", r.session == null ? null : r.session.patientId, "created_by", r.session == null ? null : r.session.patientId,
                "created_date_time", Db.now(), "modified_date_time", Db.now(), "__v", 0);
        m.putAll(fields);
        Db.records.add(m);
        return m;
    }

    static Map<String, Object> one(Req r, String kind) {
        for (Map<String, Object> x : Db.records) if (kind.equals(x.get("kind")) && r.session.patientId.equals(x.get("patient_id"))) return x;
        return null;
    }

    static Map<String, Object> referrer(String code) {
        for (Map<String, Object> p : Db.patients.values()) if (code.equalsIgnoreCase(Objects.toString(p.get("referral_code"), ""))) return p;
        return null;
    }

    static double available(Map<String, Object> emp) {
        double used = 0;
        for (Map<String, Object> t : Db.walletTx) if (Objects.equals(t.get("employee_id"), emp.get("employee_id"))) used += dbl(t.get("discount_amount"), 0);
        return dbl(obj(emp.get("benefits")).get("available_amount"), 0) - used;
    }

    static Map<String, Object> labReport(Req r, String patientId, String labNumber) {
        Set<Object> ids = patientId == null ? mineIds(r) : Set.of(visible(r, patientId).get("_id"));
        for (Map<String, Object> rep : Db.reports) if (Objects.equals(rep.get("lab_number"), labNumber) && ids.contains(rep.get("patient_id"))) return rep;
        throw fail(404, "Report not found");
    }

    static Map<String, Object> report(Map<String, Object> rep) {
        Map<String, Object> m = copy(rep);
        m.remove("parameters");
        m.putIfAbsent("is_open", true);
        m.put("reportdate", rep.get("report_date"));
        m.putIfAbsent("dateentry", rep.get("report_date"));
        m.putIfAbsent("created_date_time", Db.iso(Db.date(rep.get("report_date"))));
        m.putIfAbsent("order_created_date_time", m.get("created_date_time"));
        List<Object> names = new ArrayList<>();
        for (Object t : list(rep.get("test_details"))) names.add(obj(t).get("name"));
        m.put("test_names", names);
        Map<String, Object> age = Db.age(Db.date(rep.get("dob")));
        m.put("age", age == null ? null : age.get("years") + " Years");
        return m;
    }

    static Map<String, Object> header(Map<String, Object> rep) {
        Map<String, Object> p = Db.patient(str(rep.get("patient_id"))), age = p == null ? null : Db.age(Db.date(p.get("dob")));
        int g = p == null ? -1 : Db.num(p.get("gender"), -1);
        return map("age_units", "Years", "age", age == null ? null : str(age.get("years")), "patient_unique_id", p == null ? null : p.get("patient_unique_id"),
                "given_name", rep.get("given_name"), "surname", rep.get("surname"), "dob", rep.get("dob"), "sex", g == 0 ? "Male" : g == 1 ? "Female" : "Other",
                "mobile_no", rep.get("mobile_no"), "pid", rep.get("patient_id"), "title", g == 0 ? "Mr." : g == 1 ? "Ms." : "");
    }

    /** A straight driving route between "origin=lat,lng&destination=lat,lng" as the directions API shapes it. */
    static Object directions(String input) {
        Map<String, double[]> pts = new HashMap<>();
        for (String kv : Objects.toString(input, "").split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2 && p[1].split(",").length == 2) pts.put(p[0], new double[]{dbl(p[1].split(",")[0], 0), dbl(p[1].split(",")[1], 0)});
        }
        double[] a = pts.get("origin"), b = pts.get("destination");
        if (a == null || b == null) throw fail(400, "origin and destination are required");
        // Unlike the Google Directions API, which routes along roads and geocodes each endpoint,
        // this stub draws one straight step between the two points. Distance is MasterHost.km
        // times 1300 metres and duration assumes 25 km/h. For example, 10 from km gives 13000 m,
        // shown as "13.0 km", and 13000 / (25000/3600) gives 1872 s, shown as "31 mins".
        long meters = Math.round(MasterHost.km(a[0], a[1], b[0], b[1]) * 1300), secs = Math.round(meters / (25000.0 / 3600));
        Map<String, Object> dist = map("text", String.format("%.1f km", meters / 1000.0), "value", meters), dur = map("text", Math.max(1, secs / 60) + " mins", "value", secs),
                start = map("lat", a[0], "lng", a[1]), end = map("lat", b[0], "lng", b[1]);
        String line = poly(a[0], a[1], b[0], b[1]);
        Map<String, Object> step = map("distance", dist, "duration", dur, "start_location", start, "end_location", end, "travel_mode", "DRIVING",
                "html_instructions", "Head to the destination", "polyline", map("points", line));
        // The start and end addresses are the raw "lat,lng" strings rather than the formatted
        // street addresses Google returns.
        Map<String, Object> leg = map("distance", dist, "duration", dur, "start_location", start, "end_location", end,
                "start_address", a[0] + "," + a[1], "end_address", b[0] + "," + b[1], "steps", List.of(step));
        Map<String, Object> route = map("summary", "Direct route", "legs", List.of(leg), "overview_polyline", map("points", line),
                "bounds", map("northeast", map("lat", Math.max(a[0], b[0]), "lng", Math.max(a[1], b[1])), "southwest", map("lat", Math.min(a[0], b[0]), "lng", Math.min(a[1], b[1]))));
        // geocoded_waypoints is always empty here, whereas Google lists one geocoding result per
        // waypoint.
        return ok("Success", map("routes", List.of(route), "geocoded_waypoints", List.of(), "status", "OK"));
    }

    /** Google's encoded polyline of the given lat,lng pairs. */
    static String poly(double... p) {
        StringBuilder b = new StringBuilder();
        long pla = 0, plo = 0;
        for (int i = 0; i + 1 < p.length; i += 2) {
            long la = Math.round(p[i] * 1e5), lo = Math.round(p[i + 1] * 1e5);
            for (long v : new long[]{la - pla, lo - plo}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) { b.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
                b.append((char) (v + 63));
            }
            pla = la;
            plo = lo;
        }
        return b.toString();
    }
}
