// Backend stand-in (stubs/server): the server's in-memory state, shared by every host handler, and the seed
// data read from data/*.json. Handlers run one at a time (Server holds the Db lock), so nothing here locks.
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class Db {
    static Path dir;                                   // stubs/server
    static final SecureRandom RND = new SecureRandom();
    static final long TOKEN_TTL = Long.getLong("stub.tokenTtl", 3600), REFRESH_TTL = Long.getLong("stub.refreshTtl", 30L * 86400),
            OTP_TTL = Long.getLong("stub.otpTtl", 600);

    /** A login session: its access token, refresh token (none for guests) and whose it is. */
    static final class Session {
        String token, refresh, phone, patientId;
        boolean guest;
        long expires, refreshExpires;

        boolean guest() { return guest; }
    }

    /** A registered patient login: phone, password (null until set) and the patient record of the account holder. */
    static final class Account { String phone, code, password, patientId, identityId; }

    record Otp(String code, String purpose, long expires) {}

    static final Map<String, Account> accounts = new LinkedHashMap<>();          // phone -> account
    static final Map<String, Map<String, Object>> patients = new LinkedHashMap<>(); // _id -> patient record (PatientItem fields)
    static final Map<String, Session> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    static final Map<String, Otp> otps = new HashMap<>();                          // phone/e-mail/id -> last OTP sent
    static final Map<String, String> identities = new HashMap<>();                 // identity id -> phone proven by OTP
    static final List<Map<String, Object>> family = new ArrayList<>();             // links: patient_id (owner) -> consent_patient_id
    static final List<Map<String, Object>> addresses = new ArrayList<>();
    static final List<Map<String, Object>> reports = new ArrayList<>();            // lab reports (ReportItem + LabNumbersItem fields)
    /** Orders in the app's OrderItem shape; the order host adds them, patient/orders lists them. */
    static final List<Map<String, Object>> orders = new ArrayList<>();
    /** Booked slot counts by "home|city_id|date|time" or "lab|lab_code|date|time"; the order host's block/unblock calls change them. */
    static final Map<String, Integer> slotBookings = new HashMap<>();
    static final List<Map<String, Object>> walletTx = new ArrayList<>();           // employee wallet transactions (WalletTransactionsItem)
    static final List<Map<String, Object>> records = new ArrayList<>();            // everything else a patient posts, tagged by "kind"
    static final Map<String, byte[]> files = new HashMap<>();                      // uploaded files by id
    static final Map<String, String> fileTypes = new HashMap<>();
    private static final Map<String, Object> seeds = new HashMap<>();
    private static int counter = RND.nextInt(0xffff), patientNo = 100000;

    // ---- seeds ----

    static Object seedRaw(String name) {
        return seeds.computeIfAbsent(name, n -> {
            try { return Json.parse(Files.readString(dir.resolve("data/" + n + ".json"))); }
            catch (java.io.IOException e) { throw new IllegalStateException("seed file data/" + n + ".json: " + e); }
        });
    }

    /** A seed list, copied so callers may change what they return. */
    static List<Map<String, Object>> seed(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Host.list(seedRaw(name))) out.add(Host.copy(Host.obj(o)));
        return out;
    }

    static Map<String, Object> seedObj(String name) { return Host.copy(Host.obj(seedRaw(name))); }

    /** Accounts, their families and reports from data/users.json and data/reports.json. */
    static void load() {
        for (Map<String, Object> u : seed("users")) {
            Map<String, Object> self = newPatient(u, str(u.get("phone_number")), str(u.get("phone_code")), "self");
            Account a = account(str(u.get("phone_number")), str(u.get("phone_code")), self);
            a.password = str(u.get("password"));
            for (Object m : Host.list(u.get("members"))) {
                Map<String, Object> mm = Host.obj(m);
                String ph = mm.get("phone_number") == null ? a.phone : str(mm.get("phone_number"));
                Map<String, Object> p = newPatient(mm, ph, a.code, str(mm.get("relation_type")));
                link(self, p, str(mm.get("relation_type")), ph.equals(a.phone) ? 1 : num(mm.get("consent_status"), 0));
            }
        }
        for (Map<String, Object> r : seed("reports")) {
            Map<String, Object> p = byPhoneAndName(str(r.remove("phone_number")), str(r.remove("first_name")));
            if (p == null) continue;
            r.put("_id", id());
            r.put("patient_id", p.get("_id"));
            r.putIfAbsent("consent_patient_id", new ArrayList<>());
            r.put("given_name", p.get("first_name"));
            r.put("surname", p.get("last_name"));
            r.put("gender", p.get("gender"));
            r.put("dob", p.get("dob"));
            r.put("mobile_no", p.get("phone_number"));
            reports.add(r);
        }
    }

    // ---- ids, time ----

    static String id() {
        return String.format("%08x%010x%06x", System.currentTimeMillis() / 1000, RND.nextLong() & 0xffffffffffL, ++counter & 0xffffff);
    }

    static String token() {
        byte[] b = new byte[24];
        RND.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static String now() { return LocalDateTime.now(ZoneOffset.UTC).format(ISO); }

    static String iso(LocalDate d) { return d == null ? null : d.atStartOfDay().format(ISO); }

    /** A date the app sent: yyyy-MM-dd, dd-MM-yyyy, dd/MM/yyyy or an ISO timestamp. */
    static LocalDate date(Object o) {
        String s = str(o);
        if (Host.blank(s)) return null;
        s = s.trim();
        for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "dd MMM yyyy"})
            try { return LocalDate.parse(s.length() > 10 && f.equals("yyyy-MM-dd") ? s.substring(0, 10) : s, DateTimeFormatter.ofPattern(f, Locale.ENGLISH)); }
            catch (DateTimeException ignored) {}
        return null;
    }

    static Map<String, Object> age(LocalDate dob) {
        if (dob == null) return null;
        Period p = Period.between(dob, LocalDate.now());
        return Host.map("years", p.getYears(), "months", p.getMonths(), "days", p.getDays());
    }

    static String str(Object o) { return Host.str(o); }

    static int num(Object o, int dflt) { Integer n = Host.num(o); return n == null ? dflt : n; }

    // ---- OTPs ----

    /** "Sends" an OTP: makes a code of that many digits, keeps it for each target given and prints it as the SMS/e-mail would carry it. */
    static String sendOtp(int digits, String purpose, String... targets) {
        String code = String.format("%0" + digits + "d", RND.nextInt((int) Math.pow(10, digits)));
        List<String> to = new ArrayList<>();
        for (String t : targets)
            if (!Host.blank(t)) { otps.put(t.trim().toLowerCase(), new Otp(code, purpose, System.currentTimeMillis() + OTP_TTL * 1000)); to.add(t.trim()); }
        if (to.isEmpty()) throw Host.fail(400, "Mobile number or e-mail is required");
        System.out.println("[OTP] " + code + " sent to " + String.join(" / ", to) + " (" + purpose + ")");
        System.out.flush();
        return code;
    }

    /** True when code is the live OTP last sent to one of the targets; that OTP is then used up. */
    static boolean checkOtp(String code, String... targets) {
        if (Host.blank(code)) return false;
        String c = code.trim();
        for (String t : targets) {
            if (Host.blank(t)) continue;
            Otp o = otps.get(t.trim().toLowerCase());
            if (o != null && o.expires > System.currentTimeMillis() && (o.code.equals(c) || o.code.equals(String.format("%0" + o.code.length() + "d", Host.num(c) == null ? -1 : Host.num(c))))) {
                otps.values().removeIf(x -> x == o);
                return true;
            }
        }
        return false;
    }

    // ---- sessions ----

    static Session newSession(Account a) {
        Session s = new Session();
        s.token = token();
        s.expires = System.currentTimeMillis() + TOKEN_TTL * 1000;
        if (a == null) s.guest = true;
        else {
            s.phone = a.phone;
            s.patientId = a.patientId;
            s.refresh = token();
            s.refreshExpires = System.currentTimeMillis() + REFRESH_TTL * 1000;
            refreshTokens.put(s.refresh, s);
        }
        tokens.put(s.token, s);
        return s;
    }

    /** The live session of an access token, or null. */
    static Session session(String token) {
        Session s = token == null ? null : tokens.get(token.trim());
        if (s != null && (s.expires < System.currentTimeMillis() || (!s.guest && !accounts.containsKey(s.phone)))) return null;
        return s;
    }

    static void logout(Session s) {
        tokens.values().removeIf(x -> x == s);
        if (s.refresh != null) refreshTokens.remove(s.refresh);
    }

    // ---- patients ----

    static Account account(String phone, String code, Map<String, Object> self) {
        Account a = new Account();
        a.phone = phone;
        a.code = Host.blank(code) ? "91" : code;
        a.patientId = str(self.get("_id"));
        accounts.put(phone, a);
        return a;
    }

    /** A patient record from the fields the app sends (name or first/middle/last name, gender, dob or age, e-mail, ...). */
    static Map<String, Object> newPatient(Map<String, Object> in, String phone, String code, String relation) {
        Map<String, Object> p = new LinkedHashMap<>();
        String id = in.get("_id") != null ? str(in.get("_id")) : id();
        p.put("_id", id);
        p.put("patient_id", id);
        p.put("patient_unique_id", "PT" + (++patientNo));
        p.put("phone_number", phone);
        p.put("phone_code", Host.blank(code) ? "91" : code);
        p.put("relation_type", Host.blank(relation) ? "self" : relation);
        p.put("patient_type", 0);
        p.put("species_type", 1);
        p.put("source", 2);
        p.put("offline", false);
        p.put("is_mobile_app", true);
        p.put("is_patient_type_validated", false);
        p.put("created_date_time", now());
        p.put("__v", "0");
        update(p, in);
        patients.put(id, p);
        return p;
    }

    /** Applies the profile fields present in in to patient p. */
    static void update(Map<String, Object> p, Map<String, Object> in) {
        String name = str(in.get("name"));
        if (!Host.blank(name)) {
            String[] w = name.trim().split("\\s+");
            p.put("first_name", w[0]);
            p.put("middle_name", w.length > 2 ? String.join(" ", Arrays.copyOfRange(w, 1, w.length - 1)) : "");
            p.put("last_name", w.length > 1 ? w[w.length - 1] : "");
        }
        for (String k : new String[]{"first_name", "middle_name", "last_name", "email", "salutation", "profile_pic", "patient_type_info", "address", "dont_know_dob", "city_id"})
            if (in.containsKey(k)) p.put(k, in.get(k));
        if (in.get("gender") != null) p.put("gender", Host.num(in.get("gender")));
        if (in.get("patient_type") != null) p.put("patient_type", Host.num(in.get("patient_type")));
        if (in.get("species_type") != null) p.put("species_type", Host.num(in.get("species_type")));
        if (!Host.blank(str(in.get("relation_type")))) p.put("relation_type", str(in.get("relation_type")));
        LocalDate dob = date(in.get("dob"));
        if (dob == null && in.get("age") instanceof Map<?, ?> a) {
            dob = LocalDate.now().minusYears(num(a.get("years"), 0)).minusMonths(num(a.get("months"), 0)).minusDays(num(a.get("days"), 0));
            p.put("dont_know_dob", true);
        }
        if (dob != null) p.put("dob", iso(dob));
        p.put("name", String.join(" ", Arrays.stream(new Object[]{p.get("first_name"), p.get("middle_name"), p.get("last_name")})
                .map(Db::str).filter(s -> !Host.blank(s)).toList()));
        p.put("modified_date_time", now());
    }

    /** A patient as the app reads it (PatientItem), with its age worked out from its date of birth. */
    static Map<String, Object> out(Map<String, Object> p) {
        if (p == null) return null;
        Map<String, Object> o = Host.copy(p);
        o.remove("merged_into");
        o.remove("deleted");
        o.put("age", age(date(p.get("dob"))));
        o.put("is_linked", p.get("merged_into") != null);
        return o;
    }

    static Map<String, Object> patient(String id) {
        Map<String, Object> p = id == null ? null : patients.get(id);
        return p == null || p.get("deleted") != null ? null : p;
    }

    /** A patient with this phone number and this full name (or first name, when name is one word). */
    static Map<String, Object> byPhoneAndName(String phone, String name) {
        String n = name == null ? null : name.trim().replaceAll("\\s+", " ");
        for (Map<String, Object> p : patients.values())
            if (p.get("deleted") == null && Objects.equals(str(p.get("phone_number")), phone)
                    && (n == null || n.equalsIgnoreCase(str(p.get("name"))) || !n.contains(" ") && n.equalsIgnoreCase(str(p.get("first_name")))))
                return p;
        return null;
    }

    static final String[] CONSENT = {"Pending", "Approved", "Rejected", "Revoked"};

    /** Links member p to owner's family. consent: 0 pending, 1 approved, 2 rejected, 3 revoked. */
    static Map<String, Object> link(Map<String, Object> owner, Map<String, Object> p, String relation, int consent) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("_id", id());
        l.put("patient_id", owner.get("_id"));
        l.put("consent_patient_id", p.get("_id"));
        l.put("relation_type", relation);
        l.put("phone_number", p.get("phone_number"));
        l.put("phone_code", p.get("phone_code"));
        l.put("is_phone_number_same", Objects.equals(owner.get("phone_number"), p.get("phone_number")));
        l.put("auth_type", consent == 1 ? "same_number" : "otp");
        l.put("patient_status", 1);
        l.put("patient_status_desc", "Active");
        l.put("created_by", owner.get("_id"));
        l.put("created_date_time", now());
        l.put("__v", 0);
        consent(l, consent);
        family.add(l);
        return l;
    }

    static void consent(Map<String, Object> l, int status) {
        l.put("consent_status", status);
        l.put("consent_status_desc", CONSENT[status]);
        l.put("consentee_status", status);
        l.put("consentee_status_desc", CONSENT[status]);
        l.put("is_validated", status == 1 ? 1 : 0);
        l.put("modified_date_time", now());
    }
}
