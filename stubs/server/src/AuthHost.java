// Backend stand-in (stubs/server): stands in for https://auth.api.example/ — OTPs, password and OTP login, guest
// login, token refresh, sign-up, password reset/change and the patient's feature flags.
import java.util.*;

final class AuthHost extends Host {
    String[] names() { return new String[]{"auth.api.example"}; }

    String base() { return "/"; }

    AuthHost() {
        on("POST", "api/auth/patient/otp", OPEN, r -> {
            Map<String, Object> b = r.json();
            String phone = phone(b);
            int type = Db.num(b.get("otpType"), 1);
            if (type == 2 && !Db.accounts.containsKey(phone)) throw fail(404, "This mobile number is not registered");
            Db.sendOtp(4, type == 2 ? "password reset" : "login", phone);
            return ok("OTP sent successfully", null);
        });
        on("POST", "api/auth/patient/otp/verify", OPEN, r -> {
            Map<String, Object> b = r.json();
            String phone = phone(b);
            if (!Db.checkOtp(pick(b, "otp", "code"), phone)) throw fail(400, "Invalid or expired OTP");
            String identity = Db.id();
            Db.identities.put(identity, phone);
            return ok("OTP verified successfully", map("identityId", identity));
        });
        on("POST", "api/auth/patient/login", OPEN, this::login);
        on("POST", "patient/login/guest", OPEN, r -> guest());
        on("POST", "api/auth/patient/refresh-token", OPEN, r -> {
            String rt = pick(r.json(), "refresh", "token");
            Db.Session old = rt == null ? null : Db.refreshTokens.get(rt);
            if (old == null || old.refreshExpires < System.currentTimeMillis() || !Db.accounts.containsKey(old.phone))
                throw fail(406, "Session expired, please login again");
            Db.tokens.values().removeIf(s -> s == old);
            old.token = Db.token();
            old.expires = System.currentTimeMillis() + Db.TOKEN_TTL * 1000;
            Db.tokens.put(old.token, old);
            return ok("Token refreshed", map("token", old.token, "refreshToken", old.refresh, "isGuest", false));
        });
        on("POST", "api/auth/patient/signup/register", OPEN, this::signup);
        on("POST", "api/auth/patient/reset-password", OPEN, r -> {
            Map<String, Object> b = r.json();
            String phone = Db.identities.get(Objects.toString(pick(b, "identity"), ""));
            if (phone == null) throw fail(400, "Please verify your mobile number with an OTP first");
            Db.Account a = Db.accounts.get(phone);
            if (a == null) throw fail(404, "This mobile number is not registered");
            a.password = password(pick(b, "password", "pass"));
            Db.identities.values().removeIf(phone::equals);
            return ok("Password updated successfully", null);
        });
        on("POST", "api/auth/patient/change-password", USER, r -> {
            Map<String, Object> b = r.json();
            Db.Account a = Db.accounts.get(r.session.phone);
            List<String> pw = new ArrayList<>();
            for (Map.Entry<String, Object> e : b.entrySet())
                if (!e.getKey().toLowerCase().matches(".*(mob|phone|number).*") && e.getValue() instanceof String s) pw.add(s);
            if (pw.size() < 2) throw fail(400, "Current and new password are required");
            if (a.password != null && !a.password.equals(pw.get(0))) throw fail(400, "Current password is incorrect");
            a.password = password(pw.get(1));
            return ok("Password changed successfully", null);
        });
        on("POST", "api/auth/patient/change-password-allowed", USER,
                r -> ok("Success", map("is_change_password_allowed", Db.accounts.get(r.session.phone).password != null)));
        on("GET", "api/auth/patient/features", TOKEN, r -> ok("Success", map("features", Db.seed("features"))));
        on("POST", "api/auth/patient/logout", TOKEN, r -> {
            Db.logout(r.session);
            return ok("Logged out successfully", null);
        });
    }

    /** The mobile number of a request: "phone" (a number in OTPRequest) or any mobile/phone field. */
    static String phone(Map<String, Object> b) {
        String p = b.get("phone") != null ? str(b.get("phone")) : pick(b, "mobile", "phone", "mob");
        if (p == null || !p.trim().matches("\\+?\\d{6,15}")) throw fail(400, "Please enter a valid mobile number");
        return p.trim();
    }

    static String password(String p) {
        if (p == null || p.length() < 6) throw fail(400, "Password must have at least 6 characters");
        return p;
    }

    Object guest() {
        Db.Session s = Db.newSession(null);
        return ok("Guest login successful", map("token", s.token, "refreshToken", null, "isGuest", true));
    }

    Object login(Req r) {
        Map<String, Object> b = r.json();
        String type = Objects.toString(pick(b, "loginType", "grant_type", "authenticationType", "requestFor", "type"), "").toLowerCase();
        if (type.contains("guest")) return guest();
        String phone = phone(b);
        Db.Account a = Db.accounts.get(phone);
        String otp = pick(b, "otp");
        if (type.contains("otp") || (otp != null && !type.contains("mobile"))) {
            if (!Db.checkOtp(otp != null ? otp : pick(b, "password"), phone)) throw fail(400, "Invalid or expired OTP");
            if (a == null) {
                String identity = Db.id();
                Db.identities.put(identity, phone);
                Map<String, Object> d = map("is_not_registered", true, "identity_id", identity, "patient_number", phone);
                Map<String, Object> emp = employee(phone);
                if (emp != null) {
                    d.put("is_lpl_employee", true);
                    d.put("lpl_employee", map("gender", num(emp.get("gender")), "name", emp.get("full_name"), "phone_number", phone,
                            "email", emp.get("employee_mail_id"), "dob", emp.get("dob"), "employee_id", emp.get("employee_id")));
                }
                return ok("Please complete your registration", d);
            }
        } else {
            if (a == null || a.password == null || !a.password.equals(pick(b, "password")))
                throw fail(400, a != null && a.password == null ? "No password is set for this number, please login with OTP" : "Invalid mobile number or password");
        }
        return ok("Login successful", loginData(a, Db.newSession(a)));
    }

    static Map<String, Object> employee(String phone) {
        for (Map<String, Object> e : Db.seed("employees"))
            if (phone.equals(str(e.get("employee_mobile_no"))) && "self".equals(e.get("relation_type"))) return e;
        return null;
    }

    static Map<String, Object> loginData(Db.Account a, Db.Session s) {
        Map<String, Object> p = Db.patient(a.patientId);
        Map<String, Object> city = MasterHost.city(num(p.get("city_id")));
        boolean emp = employee(a.phone) != null;
        return map("firstName", p.get("first_name"), "middleName", p.get("middle_name"), "lastName", p.get("last_name"), "source", "2",
                "token", s.token, "refreshToken", s.refresh, "patient_id", a.patientId, "patient_number", a.phone,
                "city_id", city == null ? null : str(city.get("city_id")), "state_id", city == null ? null : str(city.get("state_id")),
                "city_name", city == null ? null : city.get("city_name"), "state_name", city == null ? null : city.get("state_name"),
                "is_not_registered", false, "is_lpl_employee", emp, "show_lpl_employee_profiles", emp, "email", p.get("email"));
    }

    Object signup(Req r) {
        Map<String, Object> b = r.json();
        String identity = pick(b, "identity");
        String phone = identity == null ? null : Db.identities.get(identity);
        if (phone == null) throw fail(400, "Please verify your mobile number with an OTP first");
        String given = pick(b, "phoneNumber", "phone_number");
        if (given != null && !given.equals(phone)) throw fail(400, "Mobile number does not match the verified number");
        if (Db.accounts.containsKey(phone)) throw fail(409, "This mobile number is already registered");
        if (blank(str(b.get("name")))) throw fail(400, "Name is required");
        Map<String, Object> in = new LinkedHashMap<>(b);
        in.put("patient_type", b.get("patient_type") != null ? b.get("patient_type") : b.get("patientType"));
        in.put("patient_type_info", b.get("patient_type_info") != null ? b.get("patient_type_info") : b.get("patientTypeInfo"));
        String code = pick(b, "phoneCode", "phone_code");
        Map<String, Object> self = Db.newPatient(in, phone, code, "self");
        Db.Account a = Db.account(phone, code, self);
        Db.identities.remove(identity);
        String ref = pick(b, "referred_by_code", "referral");
        Map<String, Object> d = loginData(a, Db.newSession(a));
        d.put("middle_name", d.remove("middleName"));
        if (!blank(ref) && PatientHost.referrer(ref) != null) {
            Object pts = Db.seedObj("config").get("data") instanceof Map<?, ?> c ? c.get("signup_swasth_points") : null;
            d.put("signup_earn_notification_title", "Welcome bonus");
            d.put("signup_earn_notification_msg", "You earned " + pts + " points for signing up with a referral code");
        }
        return ok("Registered successfully", map("status", 200, "message", "Registered successfully", "data", d));
    }
}
